/*
 * Loads parameter value records from a protobuf file into a map keyed by product prefix plus
 * parameter description, keeping only the IRS, SIRS and SBFWD products. An anonymous ILoadFile
 * callback passed to ProtobufFileUtil.readFromStream parses and files each record. A record that
 * fails to parse is logged and left out, while a failure on the outer read returns null.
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

import rdi.monitor.bean.odm.OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

/**
 * loads the RDI file into a map
 */
public class LoadBaseEfctvParamVl extends AbstractLoadFromRdi {

	private static Logger LOG = LoggerFactory.getLogger(LoadBaseEfctvParamVl.class);

	@Override
	public Map<String, OdmBaseEfctvParamVl> loadRdiToMap(String filePath) {
		final Map<String, OdmBaseEfctvParamVl> baseMap = new HashMap<String, OdmBaseEfctvParamVl>();
		InputStream input = null;
		try {
			input = new FileInputStream(filePath);
			CodedInputStream cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						vl = OdmBaseEfctvParamVl.parseFrom(limitStream);

						// Only IRS is matched ignoring case. SIRS and SBFWD must match exactly,
						// and any other code is dropped. For example, code irs with description
						// RATE gives key IRS_RATE, while code sirs is skipped.
						if ("IRS".equalsIgnoreCase(vl.getPRDCTCD())) {
							baseMap.put("IRS_" + vl.getPARAMKEYDESC(), vl);
						} else if ("SIRS".equals(vl.getPRDCTCD())) {
							baseMap.put("SIRS_" + vl.getPARAMKEYDESC(), vl);
						} else if ("SBFWD".equals(vl.getPRDCTCD())) {
							baseMap.put("SBFWD_" + vl.getPARAMKEYDESC(), vl);
						}
					} catch (IOException e) {
						LOG.error(e.getMessage(), e);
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

	private static OdmBaseEfctvParamVl vl = null;
}
