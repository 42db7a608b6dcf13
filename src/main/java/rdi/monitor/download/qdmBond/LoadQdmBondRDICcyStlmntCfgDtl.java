/*
 * Collects settlement currencies from a file of QdmBaseCcy protobuf records, keyed by currency
 * code. Each record is parsed in the anonymous callback driven by ProtobufFileUtil.readFromStream,
 * and only those whose settlement indicator is exactly "1" are kept. loadRdiToMap returns the map,
 * or null when the file cannot be opened or read.
 */
package rdi.monitor.download.qdmBond;

import com.google.protobuf.CodedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.qdmBond.QdmBaseCcyOuterClass;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

public class LoadQdmBondRDICcyStlmntCfgDtl extends AbstractLoadFromRdi<Map<String,QdmBaseCcyOuterClass.QdmBaseCcy>> {

	private static Logger LOG = LoggerFactory.getLogger(LoadQdmBondRDICcyStlmntCfgDtl.class);

	@Override
	public Map<String,QdmBaseCcyOuterClass.QdmBaseCcy> loadRdiToMap(String filePath) {
		final Map<String,QdmBaseCcyOuterClass.QdmBaseCcy> ccyMap = new HashMap<String,QdmBaseCcyOuterClass.QdmBaseCcy>();
		InputStream input = null;
		try {
			input = new FileInputStream(filePath);
            CodedInputStream cis = CodedInputStream.newInstance(input);
            ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						QdmBaseCcyOuterClass.QdmBaseCcy baseCcy = QdmBaseCcyOuterClass.QdmBaseCcy.parseFrom(limitStream);
						if ("1".equals(baseCcy.getStlmntCcyIndctr())){
							// A repeated currency code keeps the last qualifying record read.
							ccyMap.put(baseCcy.getCcyCd(), baseCcy);
						}
					} catch (IOException e) {
						// A record that fails to parse is logged and skipped.
						LOG.error(e.getMessage(),e);
					}
				}
			});
		} catch (IOException e) {
			LOG.error(e.getMessage(),e);
			// A read that stops partway gives no map, so the table loaded before stays in place.
			return null;
		}finally{
			try {
				if (input != null){
					input.close();
				}
			} catch (IOException e) {
				// A close failure is only logged; the filled map is still returned.
				LOG.error(e.getMessage(),e);
			}
		}
		// Empty if the file holds no settlement currency.
		return ccyMap;
	}
}
