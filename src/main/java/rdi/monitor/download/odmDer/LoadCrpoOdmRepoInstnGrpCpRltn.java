/*
 * Loads repo group records from a protobuf file into a map keyed by group id.
 * ProtobufFileUtil.readFromStream hands each record's stream to an anonymous ILoadFile callback.
 * Unlike the loaders here that return null, an outer read failure is logged and the map is
 * returned as it stands.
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

import rdi.monitor.bean.odm.CrpoOdmRepoInstnGrpCpRltnOuterClass.CrpoOdmRepoInstnGrpCpRltn;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

/**
 * 加载RDI文件到Map
 */
public class LoadCrpoOdmRepoInstnGrpCpRltn extends AbstractLoadFromRdi {

	private static Logger LOG = LoggerFactory.getLogger(LoadCrpoOdmRepoInstnGrpCpRltn.class);

	@Override
	public Map<String, CrpoOdmRepoInstnGrpCpRltn> loadRdiToMap(String filePath) {
		final Map<String, CrpoOdmRepoInstnGrpCpRltn> baseMap = new HashMap<String, CrpoOdmRepoInstnGrpCpRltn>();
		InputStream input = null;
		try {
			input = new FileInputStream(filePath);
			CodedInputStream cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						// The record is parsed into a local variable rather than a shared field,
						// so nothing outlives the call. A repeated group id replaces the earlier
						// record.
						CrpoOdmRepoInstnGrpCpRltn info = CrpoOdmRepoInstnGrpCpRltn.parseFrom(limitStream);

						baseMap.put(info.getGrpId(), info);

					} catch (IOException e) {
						// A parse failure is printed and that record is skipped.
						e.printStackTrace();
					}
				}
			});
		} catch (IOException e1) {
			LOG.error(e1.getMessage(), e1);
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
