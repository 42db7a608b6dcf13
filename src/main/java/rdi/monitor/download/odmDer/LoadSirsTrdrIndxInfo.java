/*
 * Reads a binary file of OdmSirsBaseTrdrIndx protobuf messages into a map keyed by trader code.
 * ProtobufFileUtil.readFromStream feeds the file to an ILoadFile callback that parses one message
 * per call, and the stream is closed in finally.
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

import rdi.monitor.bean.odm.OdmSirsBaseTrdrIndxOuterClass.OdmSirsBaseTrdrIndx;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

/**
 * 对应类名：OdmSirsBaseTrdrIndx
 * 
 */
public class LoadSirsTrdrIndxInfo extends AbstractLoadFromRdi {

	private static Logger LOG = LoggerFactory.getLogger(LoadSirsTrdrIndxInfo.class);

	private static OdmSirsBaseTrdrIndx pre = null;

	@Override
	public Map<String, OdmSirsBaseTrdrIndx> loadRdiToMap(String filePath) {

		final Map<String, OdmSirsBaseTrdrIndx> map = new HashMap<>();
		InputStream input = null;
		// 读取二进制文件
		try {
			input = new FileInputStream(filePath);
			CodedInputStream cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {

				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						pre = OdmSirsBaseTrdrIndx.parseFrom(limitStream);
						// When trader codes repeat, the last record read for that code is kept.
						map.put(pre.getTrdrCd(), pre);
					} catch (IOException e) {
						// A message that fails to parse is logged and dropped, and loading
						// continues.
						LOG.error(e.getMessage(), e);
					}
				}
			});
		} catch (IOException e) {
			// Open or read errors are only logged, so the caller gets a partial or empty map
			// rather than an exception.
			LOG.error(e.getMessage(), e);
		} finally {
			try {
				if (input != null) {
					input.close();
				}
			} catch (Exception e) {
				LOG.error(e.getMessage(), e);
			}
		}

		return map;
	}

}
