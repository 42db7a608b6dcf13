/*
 * Reads a file of protobuf interbank trading account base info messages and maps every message,
 * with no filter, by the value of getCfetsInstnCd. Each callback call from
 * ProtobufFileUtil.readFromStream parses one message into a local variable and stores it in the
 * map that loadRdiToMap returns.
 */
package rdi.monitor.download.ndmIbd;

import com.google.protobuf.CodedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.NdmIbdTrdAcntBaseInfoOuterClass;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

public class LoadNdmIbdTrdAcntBaseInfo extends AbstractLoadFromRdi {
	private static  Logger LOG = LoggerFactory.getLogger(LoadNdmIbdTrdAcntBaseInfo.class);
	
	@Override
	public Map<String, NdmIbdTrdAcntBaseInfoOuterClass.NdmIbdTrdAcntBaseInfo> loadRdiToMap(String filePath) {
		final Map<String, NdmIbdTrdAcntBaseInfoOuterClass.NdmIbdTrdAcntBaseInfo> ndmIbdTrdAcntBaseInfo = new HashMap<>();
		InputStream input = null;
		
		try {
			input = new FileInputStream(filePath);
			CodedInputStream cis = CodedInputStream.newInstance(input);;
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
				
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						NdmIbdTrdAcntBaseInfoOuterClass.NdmIbdTrdAcntBaseInfo ibdTrdAcntBaseInfo = NdmIbdTrdAcntBaseInfoOuterClass.NdmIbdTrdAcntBaseInfo.parseFrom(limitStream);
						// Messages that share an institution code overwrite each other, so the
						// last one parsed is the one kept.
						ndmIbdTrdAcntBaseInfo.put(ibdTrdAcntBaseInfo.getCfetsInstnCd(), ibdTrdAcntBaseInfo); 
					} catch (IOException e) {
						LOG.error(e.getMessage(), e);
					}
				}
			});
		} catch (IOException e) {
			// There is no early return here, so after a logged read error the method still returns
			// the map built so far, which is empty if the file never opened.
			LOG.error(e.getMessage(), e);
		} finally {
			// Runs on both paths; closing input releases the file.
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
				LOG.error(e.getMessage(), e);
			}
		}
		
		return ndmIbdTrdAcntBaseInfo;
	}
	
}
