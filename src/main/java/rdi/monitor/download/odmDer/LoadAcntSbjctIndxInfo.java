/*
 * Reads a file of protobuf-encoded account subject index records into a map keyed by each record's
 * subject code. ProtobufFileUtil.readFromStream drives an anonymous ILoadFile callback that parses
 * one record per call. Failures are logged as warnings, not thrown.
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

import rdi.monitor.bean.odm.OdmIrsBaseAcntSbjctIndxOuterClass.OdmIrsBaseAcntSbjctIndx;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

/**
 * 加载RDI文件到Map
 */
public class LoadAcntSbjctIndxInfo extends AbstractLoadFromRdi {
	
	private static Logger LOG = LoggerFactory.getLogger(LoadAcntSbjctIndxInfo.class);


	@Override
	public Map<String, OdmIrsBaseAcntSbjctIndx> loadRdiToMap(String filePath) {
		// Keys come from getAcntSbjctCd. put replaces the entry on a repeated code, so the record
		// read last wins.
		Map<String, OdmIrsBaseAcntSbjctIndx> map = new HashMap<String, OdmIrsBaseAcntSbjctIndx>();
		InputStream input = null;
		try {
			input = new FileInputStream(filePath);		
			CodedInputStream cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						tmpIndx = OdmIrsBaseAcntSbjctIndx.parseFrom(limitStream);
						map.put(tmpIndx.getAcntSbjctCd(), tmpIndx);
					} catch (IOException e) {
						LOG.warn("", e);
					}
				}
			});
		} catch (IOException e1) {
			// An open or read failure is only logged, and the map is returned as filled so far,
			// which may be empty.
			LOG.warn("", e1);
		}finally {
			try {
				if(null != input){
					input.close();
				}
			} catch (Exception e) {
				LOG.warn("", e);
			}
		}
		return map;
	}
	
	
	/**
	 * This field is static, so it holds the last record parsed by any call on any instance.
	 */
	private static OdmIrsBaseAcntSbjctIndx tmpIndx = null;

}
