/*
 * Loads a protobuf record file into a map of NdmIrsBaseTrdrBscInfo keyed by trader code. A
 * CodedInputStream over the file is passed to ProtobufFileUtil.readFromStream, whose callback
 * parses each message it is given and puts it into the local map, which is returned even when the
 * read fails.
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

import rdi.monitor.bean.ndmIrs.NdmIrsBaseTrdrBscInfoOuterClass.NdmIrsBaseTrdrBscInfo;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

public class LoadFromNdmIrsTrdrBscInfo extends AbstractLoadFromRdi {

	private static Logger LOG = LoggerFactory.getLogger(LoadFromNdmIrsTrdrBscInfo.class);
	/**
	 * Static, so it is shared by all instances and calls.
	 */
	private static NdmIrsBaseTrdrBscInfo bscInfo = null;
	
	/**
	 * 载入pb文件到MAP
	 */
	@Override
	public Map<String,NdmIrsBaseTrdrBscInfo> loadRdiToMap(String filePath){
		InputStream input = null;
		CodedInputStream cis = null;
		final Map<String,NdmIrsBaseTrdrBscInfo> bscInfoMap = new HashMap<String,NdmIrsBaseTrdrBscInfo>();
		try {
			input = new FileInputStream(filePath);
			cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {			
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						bscInfo = NdmIrsBaseTrdrBscInfo.parseFrom(limitStream);
						// A trader code that repeats keeps only its last record.
						bscInfoMap.put(bscInfo.getTrdrCd(),bscInfo );
					} catch (IOException e) {
						LOG.warn("", e);
					}
				}
			});
		} catch (IOException e) {
			// Logged only; the method then returns the map as filled so far.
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
		return bscInfoMap;
	}
}
