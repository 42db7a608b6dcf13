/*
 * Reads a file of protobuf holiday messages and collects the holiday dates of product code CRPO
 * into lists keyed by product, holiday type and currency. ProtobufFileUtil.readFromStream drives a
 * callback that parses each message and appends its date to the list for its key. A failed read
 * yields null; otherwise the method returns the filled map.
 */
package rdi.monitor.download.ndmCrpo;

import com.google.protobuf.CodedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.HldyOuterClass;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

public class loadFromRDIHldy extends AbstractLoadFromRdi {
	private static Logger LOG = LoggerFactory.getLogger(loadFromRDIHldy.class); 
	private static HldyOuterClass.Hldy hldy = null;
	
	@Override
	public Map<String, List<String>> loadRdiToMap(String filePath) {
		final Map<String, List<String>> mapHldy = new HashMap<>();
		InputStream input = null;
		
		try {
			input = new FileInputStream(filePath);
			CodedInputStream cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
				
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						hldy = HldyOuterClass.Hldy.parseFrom(limitStream);
						if ("CRPO".equals(hldy.getPrdctCd())) {
							// The parts are joined directly, so holiday type 1 and currency USD
							// give the key CRPO1USD.
							String key = "CRPO" + hldy.getHldyTp() + hldy.getCcyCd();
							List<String> list = null;
							// The lookup and the null test happen in one step. A missing key gets
							// a new list holding its first date, later dates are appended, and a
							// repeated date is stored twice.
							if ((list = mapHldy.get(key)) == null) {
								List<String> dateList = new ArrayList<>();
								dateList.add(hldy.getHldyDt());
								mapHldy.put(key, dateList);
							} else {
								list.add(hldy.getHldyDt());
							}
						}
					} catch (IOException e) {
						// A message that fails to parse is logged and skipped.
						LOG.warn("", e);
					}
				}
			});
		} catch (IOException e) {
			LOG.warn("", e);
			// A read that stops partway gives no map, so the table loaded before stays in place.
			return null;
		} finally {
			// Runs on both paths; input is still null only when the file could not be opened.
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
				LOG.warn("", e);
			}
		}
		
		return mapHldy;
	}
}
