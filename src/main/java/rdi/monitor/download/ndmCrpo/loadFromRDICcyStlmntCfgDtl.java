/*
 * Reads a file of protobuf currency settlement configuration messages and builds a map from
 * currency code to the record, keeping only product code CRPO. loadRdiToMap opens the file, wraps
 * it in a CodedInputStream and hands an ILoadFile callback to ProtobufFileUtil.readFromStream.
 * Each callback call parses one message and may add it to the map that loadRdiToMap returns.
 */
package rdi.monitor.download.ndmCrpo;

import com.google.protobuf.CodedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.CcyStlmntCfgDtlOuterClass;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

public class loadFromRDICcyStlmntCfgDtl extends AbstractLoadFromRdi {
	private static Logger LOG = LoggerFactory.getLogger(loadFromRDICcyStlmntCfgDtl.class); 
	private static CcyStlmntCfgDtlOuterClass.CcyStlmntCfgDtl ccyStlmntCfgDtl = null;
	
	@Override
	public HashMap<String, CcyStlmntCfgDtlOuterClass.CcyStlmntCfgDtl> loadRdiToMap(String filePath) {
		final HashMap<String, CcyStlmntCfgDtlOuterClass.CcyStlmntCfgDtl> ccyStlmntCfgDtlMap = new HashMap<>();
		InputStream input = null;
		CodedInputStream cis = null;
		
		try {
			input = new FileInputStream(filePath);
			cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {

				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						// The parsed message is stored in the class-level field and read back from
						// it on the following lines.
						loadFromRDICcyStlmntCfgDtl.ccyStlmntCfgDtl = CcyStlmntCfgDtlOuterClass.CcyStlmntCfgDtl.parseFrom(limitStream);
						// The match is exact and case-sensitive, and a later record with the same
						// currency code replaces the earlier one.
						if ("CRPO".equals(ccyStlmntCfgDtl.getPrdctCd())) {
							ccyStlmntCfgDtlMap.put(ccyStlmntCfgDtl.getCcyCd(), ccyStlmntCfgDtl);
						}
					} catch (IOException e) {
						// A message that fails to parse is logged and left out, and the exception
						// does not leave the callback.
						LOG.warn("", e);
					}
				}
			});
			
		} catch (IOException e) {
			LOG.warn("", e);
			// A read that stops partway gives no map, so the table loaded before stays in place.
			return null;
		} finally {
			// Runs on both paths; input is still null only when opening the file failed, and the
			// CodedInputStream has no close of its own, so closing input releases the file.
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
				LOG.warn("", e);
			}
		}
		
		return ccyStlmntCfgDtlMap;
	}

}
