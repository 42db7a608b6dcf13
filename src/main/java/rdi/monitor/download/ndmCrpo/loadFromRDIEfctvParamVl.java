/*
 * Reads a file of protobuf effective parameter value messages and groups those with product code
 * CRPO, in any letter case, into lists keyed by parameter key description. loadRdiToMap passes a
 * callback to ProtobufFileUtil.readFromStream, and each call parses one message and appends it to
 * its key's list. Each list keeps the order in which its messages were parsed. A failed read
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

import rdi.monitor.bean.EfctvParamVlOuterClass;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

public class loadFromRDIEfctvParamVl extends AbstractLoadFromRdi {
	private static Logger LOG = LoggerFactory.getLogger(loadFromRDIEfctvParamVl.class); 
	private static EfctvParamVlOuterClass.EfctvParamVl efctvParamVl = null;
	
	@Override
	public HashMap<String, List<EfctvParamVlOuterClass.EfctvParamVl>> loadRdiToMap(String filePath) {
		InputStream input = null;
		CodedInputStream cis = null;
		final Map<String, List<EfctvParamVlOuterClass.EfctvParamVl>> efctvParamVlMap = new HashMap<String, List<EfctvParamVlOuterClass.EfctvParamVl>>();
		
		try {
			input = new FileInputStream(filePath);
			cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
				
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						// A fresh list is made for every message but is used only when the key is
						// new; for a known key it is swapped for the stored list.
						List<EfctvParamVlOuterClass.EfctvParamVl> list = new ArrayList<>();
						efctvParamVl = EfctvParamVlOuterClass.EfctvParamVl.parseFrom(limitStream);
						if ("CRPO".equalsIgnoreCase(efctvParamVl.getPRDCTCD())) {
							if (efctvParamVlMap.containsKey(efctvParamVl.getPARAMKEYDESC())) {
								list = efctvParamVlMap.get(efctvParamVl.getPARAMKEYDESC());
								list.add(efctvParamVl);
								// The stored list is the same object the map holds, so the add
								// above already updates the map. For example, messages m1 and m2
								// with key A, then m3 with key B, give {A: [m1, m2], B: [m3]}.
								efctvParamVlMap.put(efctvParamVl.getPARAMKEYDESC(), list);
							} else {
								list.add(efctvParamVl);
								efctvParamVlMap.put(efctvParamVl.getPARAMKEYDESC(), list);
							}
						}
					} catch (IOException e) {
						// A message that fails to parse is logged and skipped without ending the
						// load.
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
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
				LOG.warn("", e);
			}
		}
		
		// The cast holds because the map was created as a HashMap.
		return (HashMap<String, List<EfctvParamVlOuterClass.EfctvParamVl>>) efctvParamVlMap;
	}
}
