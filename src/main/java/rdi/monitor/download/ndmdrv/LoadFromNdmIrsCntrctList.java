/*
 * Loads a protobuf record file into a map of NdmIrsBaseCntrctList keyed by tag name. The file
 * stream is wrapped in a CodedInputStream, ProtobufFileUtil.readFromStream drives the read, and
 * the anonymous ILoadFile callback parses and stores each message it is handed.
 */
package rdi.monitor.download.ndmdrv;

import com.google.protobuf.CodedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.ndmIrs.NdmIrsBaseCntrctListOuterClass.NdmIrsBaseCntrctList;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

public class LoadFromNdmIrsCntrctList extends AbstractLoadFromRdi {

	private static Logger LOG = LoggerFactory.getLogger(LoadFromNdmIrsCntrctList.class);
	/**
	 * Shared by every instance; holds the most recently parsed record.
	 */
	private static NdmIrsBaseCntrctList cntrctList = null;
	
	/**
	 * 载入pb文件到MAP
	 */
	@Override
	public Map<String,NdmIrsBaseCntrctList> loadRdiToMap(String filePath){
		InputStream input = null;
		CodedInputStream cis = null;
		final Map<String,NdmIrsBaseCntrctList> ndmIrsCntrctListMap = new HashMap<String,NdmIrsBaseCntrctList>();
		try {
			input = new FileInputStream(filePath);
			cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {			
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						cntrctList = NdmIrsBaseCntrctList.parseFrom(limitStream);
						ndmIrsCntrctListMap.put(cntrctList.getTagNm(),cntrctList );
					} catch (IOException e) {
						// A message that fails to parse is logged and dropped, because
						// InvalidProtocolBufferException is an IOException; the callback then
						// returns normally.
						LOG.warn("", e);
					}
				}
			});
		} catch (IOException e) {
			LOG.warn("", e);
		} finally {
			try {
				if (input != null){
					// CodedInputStream has no close method, so closing input is what releases the
					// file.
					input.close();
				}
			} catch (IOException e) {
				LOG.warn("", e);
			}
		}
		return ndmIrsCntrctListMap;
	}
}
