/*
 * Loads contract list records from a protobuf file into a map keyed by tag name, parsing one
 * record per ILoadFile callback invoked by ProtobufFileUtil.readFromStream. Parse and read errors
 * are logged rather than thrown.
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

import rdi.monitor.bean.odm.IrsCntrctListOuterClass.IrsCntrctList;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

/**
 * 加载RDI文件到Map
 */
public class LoadIrsCntrctList extends AbstractLoadFromRdi {

	private static Logger LOG = LoggerFactory.getLogger(LoadIrsCntrctList.class);

	@Override
	public Map<String, IrsCntrctList> loadRdiToMap(String filePath) {
		final Map<String, IrsCntrctList> map = new HashMap<String, IrsCntrctList>();
		InputStream input = null;
		try {
			input = new FileInputStream(filePath);		
			CodedInputStream cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						tmpIndx = IrsCntrctList.parseFrom(limitStream);						
						// put replaces an entry with the same tag, so the record read last is
						// kept.
						map.put(tmpIndx.getTagNm(),tmpIndx);
					} catch (IOException e) {
						LOG.error(e.getMessage(),e);
					}
				}
			});
		} catch (IOException e1) {
			// A missing file leaves the map empty, but it is still returned rather than null.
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
	 * This field is static, so it holds the last record parsed by any instance or call.
	 */
	private static IrsCntrctList tmpIndx = null;

}
