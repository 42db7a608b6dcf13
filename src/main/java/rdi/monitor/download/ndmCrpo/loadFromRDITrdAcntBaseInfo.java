/*
 * Reads a file of protobuf trading account base info messages and maps every message, with no
 * product filter, by the value of getCfetsInstnCd. The callback passed to
 * ProtobufFileUtil.readFromStream parses each message into the class-level field and puts it into
 * the returned map.
 */
package rdi.monitor.download.ndmCrpo;

import com.google.protobuf.CodedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import rdi.monitor.bean.NdmTrdAcntBaseInfoOuterClass;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

public class loadFromRDITrdAcntBaseInfo extends AbstractLoadFromRdi{

	private static NdmTrdAcntBaseInfoOuterClass.NdmTrdAcntBaseInfo trdAcntBaseInfo = null;
	
	@Override
	public HashMap<String, NdmTrdAcntBaseInfoOuterClass.NdmTrdAcntBaseInfo> loadRdiToMap(String filePath) {
		final HashMap<String, NdmTrdAcntBaseInfoOuterClass.NdmTrdAcntBaseInfo> trdAcntBaseInfoMap = new HashMap<>();
		InputStream input = null;
		CodedInputStream cis = null;
		
		try {
			input = new FileInputStream(filePath);
			cis = CodedInputStream.newInstance(input);;
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
				
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						loadFromRDITrdAcntBaseInfo.trdAcntBaseInfo = NdmTrdAcntBaseInfoOuterClass.NdmTrdAcntBaseInfo.parseFrom(limitStream);
						// A later message with the same institution code overwrites the earlier
						// one.
						trdAcntBaseInfoMap.put(trdAcntBaseInfo.getCfetsInstnCd(), trdAcntBaseInfo); 
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (IOException e) {
			// The error is printed and the method goes on. It returns the map built so far, which
			// is empty if the file could not be opened.
			e.printStackTrace();
		} finally {
			// Runs on both paths; closing input releases the file, since the CodedInputStream only
			// reads through it.
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return trdAcntBaseInfoMap;
	}

}
