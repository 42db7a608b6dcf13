/*
 * Reads a file of CbtBsktMkkAcntPreInfo protobuf records into a map keyed by trading account code
 * and trader code. loadRdiToMap opens the file and hands it to ProtobufFileUtil.readFromStream,
 * which calls the anonymous ILoadFile with a stream for each record; the callback parses that
 * record into the map the method returns.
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

import rdi.monitor.bean.CbtBsktMkkAcntPreInfoOuterClass;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;
import rdi.monitor.util.StringsUtil;

public class LoadCbtBsktMkkAcntPreInfo extends AbstractLoadFromRdi<Map<String,CbtBsktMkkAcntPreInfoOuterClass.CbtBsktMkkAcntPreInfo>>{

	private static Logger LOG = LoggerFactory.getLogger(LoadCbtBsktMkkAcntPreInfo.class);

	@Override
	public Map<String,CbtBsktMkkAcntPreInfoOuterClass.CbtBsktMkkAcntPreInfo> loadRdiToMap(String filePath) {
		Map<String,CbtBsktMkkAcntPreInfoOuterClass.CbtBsktMkkAcntPreInfo> cbtBsktMkkAcntPreInfo = new HashMap<String,CbtBsktMkkAcntPreInfoOuterClass.CbtBsktMkkAcntPreInfo>();
		InputStream input = null;
		try {
			input = new FileInputStream(filePath);
            CodedInputStream cis = CodedInputStream.newInstance(input);
            ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						CbtBsktMkkAcntPreInfoOuterClass.CbtBsktMkkAcntPreInfo cbtBsktPreInfo = CbtBsktMkkAcntPreInfoOuterClass.CbtBsktMkkAcntPreInfo.parseFrom(limitStream);
						// The key is built by StringsUtil.montStr from the account code, "_" and
						// the trader code; a later record with the same pair replaces the earlier
						// one.
						cbtBsktMkkAcntPreInfo.put(StringsUtil.montStr(cbtBsktPreInfo.getTrdngAcntCd(),"_",cbtBsktPreInfo.getTrdrCd()),cbtBsktPreInfo);
					} catch (IOException e) {
						// A record that fails to parse is logged and dropped, and reading goes on
						// with the next.
						LOG.error(e.getMessage(),e);
					}
				}
			});
		} catch (IOException e) {
			LOG.error(e.getMessage(),e);
		}finally{
			try {
				if (input != null){
					input.close();
				}
			} catch (IOException e) {
				LOG.error(e.getMessage(),e);
			}
		}
		return cbtBsktMkkAcntPreInfo;
	}
}
