/*
 * Reads a file of length-framed protobuf records into a map of NdmIrsBaseCcpClrngCntrctRngCfg
 * keyed by reference interest rate name. loadRdiToMap opens the file, wraps it in a
 * CodedInputStream and hands it to ProtobufFileUtil.readFromStream together with an ILoadFile
 * callback. Each time the callback runs, it parses one message from the stream it is given and
 * stores it.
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

import rdi.monitor.bean.ndmIrs.NdmIrsBaseCcpClrngCntrctRngCfgOuterClass.NdmIrsBaseCcpClrngCntrctRngCfg;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

public class LoadFromNdmIrsCcpCntrctData extends AbstractLoadFromRdi {

	private static Logger LOG = LoggerFactory.getLogger(LoadFromNdmIrsCcpCntrctData.class);
	/**
	 * Static, so all instances and calls share it; after a load it holds the last record parsed.
	 */
	private static NdmIrsBaseCcpClrngCntrctRngCfg cntrctcfg = null;
	
	/**
	 * 载入pb文件到MAP
	 */
	@Override
	public Map<String,NdmIrsBaseCcpClrngCntrctRngCfg> loadRdiToMap(String filePath){
		InputStream input = null;
		CodedInputStream cis = null;
		final Map<String,NdmIrsBaseCcpClrngCntrctRngCfg> ndmIrsCntrctListMap = new HashMap<String,NdmIrsBaseCcpClrngCntrctRngCfg>();
		try {
			input = new FileInputStream(filePath);
			cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {			
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						cntrctcfg = NdmIrsBaseCcpClrngCntrctRngCfg.parseFrom(limitStream);
						// HashMap.put keeps only the last record seen for a repeated name.
						ndmIrsCntrctListMap.put(cntrctcfg.getRefIntrstRateNm(),cntrctcfg );
					} catch (IOException e) {
						LOG.warn("", e);
					}
				}
			});
		} catch (IOException e) {
			// A file that cannot be opened or read is only logged, and the map is returned with
			// whatever it holds so far, possibly nothing.
			LOG.warn("", e);
		} finally {
			try {
				if (input != null){
					input.close();
				}
			} catch (IOException e) {
				LOG.warn("", e);
			}
		}
		return ndmIrsCntrctListMap;
	}
}
