/*
 * Reads contract list records from a protobuf file into a HashMap keyed by contract name, parsing
 * one record per ILoadFile callback from ProtobufFileUtil.readFromStream.
 */
package rdi.monitor.download.odmDer;

import com.google.protobuf.CodedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import rdi.monitor.bean.odm.CrpoOdmCntrctListOuterClass.CrpoOdmCntrctList;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

public class LoadCrpoOdmCntrctList  extends AbstractLoadFromRdi{

	//加载到Map里
	@Override
	public HashMap<String, CrpoOdmCntrctList> loadRdiToMap(String filePath) {
		final HashMap<String, CrpoOdmCntrctList> map = new HashMap<String, CrpoOdmCntrctList>();
		InputStream input = null;
		CodedInputStream cis = null;
		try {
			input = new FileInputStream(filePath);
			cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						info = CrpoOdmCntrctList.parseFrom(limitStream);
						// A repeated contract name overwrites the earlier entry.
						map.put(info.getCntrctNm(), info);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (IOException e1) {
			// A missing or unreadable file is only printed, and the map is returned as far as it
			// was filled, which may be empty.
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
	 * This field is static, so it keeps the last record parsed by any call.
	 */
	private static CrpoOdmCntrctList info = null;
}
