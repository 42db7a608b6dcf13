/*
 * Loads a protobuf record file into a map of NdmIrsBaseTrdrAcntPrePrcsng keyed by trader code
 * joined to trading account code. Unlike the loaders that return a partial map, this one returns
 * null when opening or reading the file fails. Parsing is driven by
 * ProtobufFileUtil.readFromStream through an ILoadFile callback.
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

import rdi.monitor.bean.ndmIrs.NdmIrsBaseTrdrAcntPrePrcsngOuterClass.NdmIrsBaseTrdrAcntPrePrcsng;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

public class LoadFromNdmIrsTrdrAcntPrePrcsng extends AbstractLoadFromRdi {

	private static Logger LOG = LoggerFactory.getLogger(LoadFromNdmIrsTrdrAcntPrePrcsng.class);
	/**
	 * Static and shared; left holding the last record parsed.
	 */
	private static NdmIrsBaseTrdrAcntPrePrcsng pre = null;
	
	/**
	 * 载入pb文件到MAP
	 */
	@Override
	public Map<String,NdmIrsBaseTrdrAcntPrePrcsng> loadRdiToMap(String filePath){
		InputStream input = null;
		CodedInputStream cis = null;
		final Map<String,NdmIrsBaseTrdrAcntPrePrcsng> preMap = new HashMap<String,NdmIrsBaseTrdrAcntPrePrcsng>();
		try {
			input = new FileInputStream(filePath);
			cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {			
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						pre = NdmIrsBaseTrdrAcntPrePrcsng.parseFrom(limitStream);
						// The two codes are concatenated with no separator, so trader "T01" with
						// account "A9" gives the key "T01A9".
						preMap.put(pre.getTrdrCd()+pre.getTrdngAcntCd(),pre );
					} catch (IOException e) {
						// Only this one record is skipped; the records already stored stay in
						// preMap.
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
					// The finally block still runs when the catch returns null, so the file is
					// closed on both paths.
					input.close();
				}
			} catch (IOException e) {
				LOG.warn("", e);
			}
		}
		return preMap;
	}
}
