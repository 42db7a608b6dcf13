/*
 * Loads QdmBaseBondList protobuf records from a file into a map keyed by quote type and bond code.
 * Each record stream that ProtobufFileUtil.readFromStream gives the anonymous callback is parsed
 * and put into the map, which loadRdiToMap returns.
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

import rdi.monitor.bean.qdmBond.QdmBaseBondListOuterClass;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;
import rdi.monitor.util.StringsUtil;

public class LoadQdmBondList extends AbstractLoadFromRdi<Map<String,QdmBaseBondListOuterClass.QdmBaseBondList>>{

	private static Logger LOG = LoggerFactory.getLogger(LoadQdmBondList.class);

	@Override
	public Map<String,QdmBaseBondListOuterClass.QdmBaseBondList> loadRdiToMap(String filePath) {
		final Map<String,QdmBaseBondListOuterClass.QdmBaseBondList> hashBondlist = new HashMap<String,QdmBaseBondListOuterClass.QdmBaseBondList>();
		InputStream input = null;
		try {
			input = new FileInputStream(filePath);
            CodedInputStream cis = CodedInputStream.newInstance(input);
            ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						QdmBaseBondListOuterClass.QdmBaseBondList bondlist = QdmBaseBondListOuterClass.QdmBaseBondList.parseFrom(limitStream);
						// The key is built by StringsUtil.montStr from quote type, "_" and bond
						// code; on a repeated pair the last record read is kept.
						hashBondlist.put(StringsUtil.montStr(bondlist.getQtTp(),"_",bondlist.getBondCd()), bondlist);
					} catch (IOException e) {
						// A parse error drops only this record.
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
		return hashBondlist;
	}

}
