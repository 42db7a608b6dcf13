/*
 * Builds a HashMap of session records from a protobuf file, keyed by trading session category.
 * ProtobufFileUtil.readFromStream calls an ILoadFile callback that parses each record.
 */
package rdi.monitor.download.odmDer;

import com.google.protobuf.CodedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import rdi.monitor.bean.odm.CrpoOdmEfctvSesnInfoOuterClass.CrpoOdmEfctvSesnInfo;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

/**
 * 加载RDI文件到Map
 */
public class LoadCrpoOdmEfctvSesnInfo  extends AbstractLoadFromRdi{


	//加载到Map里
	@Override
	public HashMap<String, CrpoOdmEfctvSesnInfo> loadRdiToMap(String filePath) {
		final HashMap<String, CrpoOdmEfctvSesnInfo> map = new HashMap<String, CrpoOdmEfctvSesnInfo>();
		InputStream input = null;
		CodedInputStream cis = null;
		try {
			input = new FileInputStream(filePath);
			cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						info = CrpoOdmEfctvSesnInfo.parseFrom(limitStream);
						// Each category keeps only the last record read for it, and earlier ones
						// are replaced.
						map.put(info.getTrdngSesnCtgry(), info);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (IOException e1) {
			// Errors are printed, not thrown, so a failed open still returns the empty map.
			e1.printStackTrace();
		} finally {
			try {
				if(null != input){
					input.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return map;
	}

	/**
	 * This static field is shared by all calls and ends up holding the last record parsed.
	 */
	private static CrpoOdmEfctvSesnInfo info = null;
}
