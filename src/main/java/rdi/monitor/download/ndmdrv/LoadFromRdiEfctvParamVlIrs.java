/*
 * Loads effective parameter values from a protobuf record file, keeping only those whose product
 * code is "IRS", keyed by "IRS_" plus the parameter key description. It reads through
 * ProtobufFileUtil.readFromStream and an ILoadFile callback in the same way as the other loaders.
 * If opening or reading the file fails, it returns null instead of a partial map.
 */
package rdi.monitor.download.ndmdrv;

import com.google.protobuf.CodedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.EfctvParamVlOuterClass.EfctvParamVl;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

public class LoadFromRdiEfctvParamVlIrs extends AbstractLoadFromRdi {

	/**
	 * Log lines from this class appear under the LoadFromNdmIrsTrdrBscInfo logger name.
	 */
	private static Logger LOG = LoggerFactory.getLogger(LoadFromNdmIrsTrdrBscInfo.class);
	private static EfctvParamVl efctvparamvl = null;
	
	/**
	 * 载入pb文件到MAP
	 */
	@Override
	public Map<String,EfctvParamVl> loadRdiToMap(String filePath){
		InputStream input = null;
		CodedInputStream cis = null;
		final Map<String,EfctvParamVl> ndmIrsEfctvparamvlMap = new HashMap<String,EfctvParamVl>();
		try {
			input = new FileInputStream(filePath);
			cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {			
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						efctvparamvl = EfctvParamVl.parseFrom(limitStream);
						// The match is exact and case-sensitive; records for any other product are
						// parsed but not stored.
						if("IRS".equals(efctvparamvl.getPRDCTCD())){
							// A description of "MAX_QTY" becomes the key "IRS_MAX_QTY"; a repeated
							// description keeps its later record.
							ndmIrsEfctvparamvlMap.put("IRS_" + efctvparamvl.getPARAMKEYDESC(), efctvparamvl);
						}
					} catch (IOException e) {
						LOG.warn("", e);
					}
				}
			});
			
		} catch (IOException e) {
			LOG.warn("", e);
			// A read that stops partway gives no map, so the table loaded before stays in place.
			return null;
		} finally {
			try {
				if (input != null){
					// Runs after the null return as well, so the file is closed on every path.
					input.close();
				}
			} catch (IOException e) {
				LOG.warn("", e);
			}
		}
		return ndmIrsEfctvparamvlMap;
	}

}
