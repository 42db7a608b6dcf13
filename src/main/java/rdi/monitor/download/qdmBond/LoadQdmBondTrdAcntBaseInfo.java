/*
 * Loads QdmBaseQdmTrdAcntBaseInfo protobuf records from a file into a map keyed by the value of
 * getCfetsInstnCd. It passes a ProtobufFileUtil.Runnable rather than an ILoadFile to
 * readFromStream; its run method parses each record stream and puts the record into the map that
 * loadRdiToMap returns.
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

import rdi.monitor.bean.qdmBond.QdmBaseQdmTrdAcntBaseInfoOuterClass;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.util.ProtobufFileUtil;

public class LoadQdmBondTrdAcntBaseInfo extends AbstractLoadFromRdi<Map<String,QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo>>{
	private static Logger LOG = LoggerFactory.getLogger(LoadQdmBondTrdAcntBaseInfo.class);
	@Override
	public Map<String,QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo> loadRdiToMap(String filePath) {
		final Map<String,QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo> qdmTrdAcntBaseInfoMap = 
				new HashMap<String,QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo>();
		InputStream input = null;
		try {
			input = new FileInputStream(filePath);
            CodedInputStream cis = CodedInputStream.newInstance(input);
            ProtobufFileUtil.readFromStream(cis, new ProtobufFileUtil.Runnable() {
				@Override
				public void run(CodedInputStream limitStream) {
					try {
						QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo trdacntbaseinfo =  
								QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo.parseFrom(limitStream);
						// A repeated institution code keeps the last record read.
						qdmTrdAcntBaseInfoMap.put(trdacntbaseinfo.getCfetsInstnCd(),trdacntbaseinfo);
					} catch (IOException e) {
						// A record that fails to parse is logged and dropped.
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
		return qdmTrdAcntBaseInfoMap;
	}

}
