/*
 * Reads a protobuf file whose messages are record containers and indexes every record in them by
 * the value of its TAG_NM column. ProtobufFileUtil.readFromStream calls the anonymous ILoadFile
 * callback, which parses one container and files all of its records into the shared map. Errors
 * are logged, and the map is returned.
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

import rdi.monitor.bean.common.RecoredContainerOuterClass.RecoredContainer;
import rdi.monitor.bean.common.RecoredContainerOuterClass.Record;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

/**
 * 加载RDI文件到Map
 */
public class LoadHHTIrsCntrctList extends AbstractLoadFromRdi {

	private static Logger LOG = LoggerFactory.getLogger(LoadHHTIrsCntrctList.class);

	@Override
	public Map<String, Record> loadRdiToMap(String filePath) {
		final Map<String, Record> map = new HashMap<String, Record>();
		InputStream input = null;
		try {
			input = new FileInputStream(filePath);		
			CodedInputStream cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						tmpIndx = RecoredContainer.parseFrom(limitStream);
						
						for ( Record r : tmpIndx.getRecordsList()) {
							// A record without a TAG_NM column yields a null key, which HashMap
							// accepts. Across containers, the last record with a given tag wins.
							map.put(r.getColumnsMap().get("TAG_NM"), r);
						}
						
					} catch (IOException e) {
						LOG.error(e.getMessage(),e);
					}
				}
			});
		} catch (IOException e1) {
			LOG.error(e1.getMessage(),e1);
		}finally {
			try {
				if(null != input){
					input.close();
				}
			} catch (Exception e) {
				LOG.error(e.getMessage(),e);
			}
		}
		return map;
	}
	
	
	/**
	 * This field is static and holds the last container parsed by any call.
	 */
	private static RecoredContainer tmpIndx = null;

}
