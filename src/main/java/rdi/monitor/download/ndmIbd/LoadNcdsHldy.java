/*
 * Reads a file of protobuf holiday messages and keeps only those with product code CBT and holiday
 * type 1. It collects their dates into sets keyed by currency code. Each callback call from
 * ProtobufFileUtil.readFromStream parses one message into a local variable and adds its date to
 * its currency's set. A failed read yields null; otherwise the method returns the filled map.
 */
package rdi.monitor.download.ndmIbd;

import com.google.protobuf.CodedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.HldyOuterClass;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

public class LoadNcdsHldy extends AbstractLoadFromRdi{
	private static final Logger LOG = LoggerFactory.getLogger(LoadNcdsHldy.class);
	
	@Override
	public Map<String, Set<String>> loadRdiToMap(String filePath) {
		final Map<String, Set<String>> mapHldy = new HashMap<>();
		InputStream input = null;
		
		try {
			input = new FileInputStream(filePath);
			CodedInputStream cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
				
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						HldyOuterClass.Hldy hldy = HldyOuterClass.Hldy.parseFrom(limitStream);
						
						//添加同业存单产品节假日数据
						if ("CBT".equals(hldy.getPrdctCd()) && "1".equals(hldy.getHldyTp())) {
							// The currency code alone is enough for the key because the filter
							// above fixes product and type.
							String key = hldy.getCcyCd();
							if(mapHldy.containsKey(key)) {
								// A set drops repeats, so a date listed twice for one currency is
								// stored once. A new currency gets a fresh set holding its first
								// date.
								mapHldy.get(key).add(hldy.getHldyDt());
							}else{
								Set<String> hSet = new HashSet<>();
								hSet.add(hldy.getHldyDt());
								mapHldy.put(key, hSet);
							}
						}
					} catch (IOException e) {
						// A message that fails to parse is logged with its message text and
						// skipped.
						LOG.error(e.getMessage(), e);
					}
				}
			});
		} catch (IOException e) {
			LOG.error(e.getMessage(), e);
			// A read that stops partway gives no map, so the table loaded before stays in place.
			return null;
		} finally {
			// Runs on both paths; input is still null only when opening the file failed.
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
				LOG.error(e.getMessage(), e);
			}
		}
		
		return mapHldy;
	}
	
}
