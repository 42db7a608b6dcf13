/*
 * Collects the string values of CRPO product records from a protobuf file of parameter value
 * records, grouped by parameter description. ProtobufFileUtil.readFromStream feeds each record to
 * an anonymous ILoadFile callback, which appends to a per-key list in the shared map. A failure on
 * the outer read makes the method return null.
 */
package rdi.monitor.download.odmDer;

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

import rdi.monitor.bean.odm.OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

/**
 * 加载RDI文件到Map
 */
public class LoadCrBaseEfctvParamVl extends AbstractLoadFromRdi {

	private static Logger LOG = LoggerFactory.getLogger(LoadCrBaseEfctvParamVl.class);

	@Override
	public Map<String, List<String>> loadRdiToMap(String filePath) {
		final Map<String, List<String>> baseMap = new HashMap<String, List<String>>();
		InputStream input = null;
		try {
			input = new FileInputStream(filePath);
			CodedInputStream cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						OdmBaseEfctvParamVl vl = OdmBaseEfctvParamVl.parseFrom(limitStream);
						// The product code is matched ignoring case, so crpo counts too. Values
						// keep their file order and repeats: two records with description K and
						// values a then b give K mapped to [a, b].
						if ("CRPO".equalsIgnoreCase(vl.getPRDCTCD())){
							if (baseMap.containsKey(vl.getPARAMKEYDESC())){
								baseMap.get(vl.getPARAMKEYDESC()).add(vl.getPARAMVLSTRNG());
							}else{
								List<String> list = new ArrayList<String>();
								list.add(vl.getPARAMVLSTRNG());
								baseMap.put(vl.getPARAMKEYDESC(),list);
							}
						}

					} catch (IOException e) {
						// A record that fails to parse is printed to standard error and skipped.
						e.printStackTrace();
					}
				}
			});
		} catch (IOException e1) {
			LOG.error(e1.getMessage(), e1);
			// A read that stops partway gives no map, so the table loaded before stays in place.
			return null;
		} finally {
			try {
				if (null != input) {
					input.close();
				}
			} catch (Exception e) {
				LOG.error(e.getMessage(), e);
			}
		}
		return baseMap;
	}
}
