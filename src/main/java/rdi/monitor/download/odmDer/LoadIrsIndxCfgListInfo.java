/*
 * Reads index configuration records from a protobuf file into a map keyed by parameter key.
 * ProtobufFileUtil.readFromStream drives an anonymous ILoadFile callback that parses each record
 * and stores it.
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

import rdi.monitor.bean.odm.IrsIndxCfgListOuterClass.IrsIndxCfgList;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

/**
 * 加载RDI文件到Map
 */
public class LoadIrsIndxCfgListInfo extends AbstractLoadFromRdi {

	private static Logger LOG = LoggerFactory.getLogger(LoadIrsIndxCfgListInfo.class);

	@Override
	public Map<String, IrsIndxCfgList> loadRdiToMap(String filePath) {
		final Map<String, IrsIndxCfgList> map = new HashMap<String, IrsIndxCfgList>();
		InputStream input = null;
		try {
			input = new FileInputStream(filePath);		
			CodedInputStream cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						pre = IrsIndxCfgList.parseFrom(limitStream);												
						// The last record read for a repeated parameter key replaces earlier ones.
						// A record that fails to parse is logged and left out.
						map.put(pre.getParamKey(),pre);
					} catch (IOException e) {
						LOG.error(e.getMessage(),e);
					}
				}
			});
		} catch (IOException e1) {
			// A read or open failure is logged, and the map is returned as filled so far.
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
	 * This static field is shared by every call and ends up holding the last record parsed.
	 */
	private static IrsIndxCfgList pre = null;
}
