/*
 * Loads OdmSbfwdBaseTrdrIndx protobuf records from a binary file into a map keyed by trader code;
 * ProtobufFileUtil.readFromStream calls doLoadFile for each record in turn.
 */
package rdi.monitor.download.odmDer;

import com.google.protobuf.CodedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.odm.OdmSbfwdBaseTrdrIndxOuterClass.OdmSbfwdBaseTrdrIndx;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

/**
 * 对应类名：OdmSbfwdBaseTrdrIndx
 * 
 */
public class LoadSbfwdTrdrIndxInfo extends AbstractLoadFromRdi {

	private static Logger LOG = LoggerFactory.getLogger(LoadSbfwdTrdrIndxInfo.class);

	/**
	 * Static reference to the record most recently parsed, shared by all callers.
	 */
	private static OdmSbfwdBaseTrdrIndx pre = null;

	@Override
	public Map<String, OdmSbfwdBaseTrdrIndx> loadRdiToMap(String filePath) {

		final Map<String, OdmSbfwdBaseTrdrIndx> map = new HashMap<>();
		InputStream input = null;
		// 读取二进制文件
		try {
			input = new FileInputStream(filePath);
			CodedInputStream cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {

				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						pre = OdmSbfwdBaseTrdrIndx.parseFrom(limitStream);
						// For a repeated trader code the map ends with the last record read.
						map.put(pre.getTrdrCd(), pre);
					} catch (IOException e) {
						// Bad records are logged and omitted; the records already mapped remain.
						LOG.error(e.getMessage(), e);
					}
				}
			});
		} catch (IOException e) {
			LOG.error(e.getMessage(), e);
		} finally {
			try {
				if (input != null) {
					// Null here means FileInputStream threw before assignment.
					input.close();
				}
			} catch (Exception e) {
				LOG.error(e.getMessage(), e);
			}
		}

		return map;
	}

}
