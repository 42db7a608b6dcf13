/*
 * Loads a protobuf record file into a map of NdmIrsBaseRefIntrstRateRltn keyed by benchmark
 * interest rate name. readFromStream runs over a CodedInputStream built on the file, and the
 * callback parses and stores each message it receives in the final local map it captures.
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

import rdi.monitor.bean.ndmIrs.NdmIrsBaseRefIntrstRateRltnOuterClass.NdmIrsBaseRefIntrstRateRltn;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.ProtobufFileUtil;

public class LoadFromNdmIrsRefIntrstRateRltn extends AbstractLoadFromRdi {

	private static Logger LOG = LoggerFactory.getLogger(LoadFromNdmIrsRefIntrstRateRltn.class);
	private static NdmIrsBaseRefIntrstRateRltn intrstRateRltn = null;
	
	/**
	 * 载入pb文件到MAP
	 */
	@Override
	public Map<String,NdmIrsBaseRefIntrstRateRltn> loadRdiToMap(String filePath){
		InputStream input = null;
		CodedInputStream cis = null;
		// Must be final (or effectively final) for the anonymous callback to write into it.
		final Map<String,NdmIrsBaseRefIntrstRateRltn> ndmIrsRefIntrstRateRltnMap = new HashMap<String,NdmIrsBaseRefIntrstRateRltn>();
		try {
			input = new FileInputStream(filePath);
			cis = CodedInputStream.newInstance(input);
			ProtobufFileUtil.readFromStream(cis, new ILoadFile() {			
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						intrstRateRltn = NdmIrsBaseRefIntrstRateRltn.parseFrom(limitStream);
						// A benchmark name that appears twice keeps only its later record.
						ndmIrsRefIntrstRateRltnMap.put(intrstRateRltn.getBnchmkIntrstRateNm(),intrstRateRltn );
					} catch (IOException e) {
						LOG.warn("", e);
					}
				}
			});
		} catch (IOException e) {
			// A missing path raises FileNotFoundException here, so the method returns an empty map
			// rather than throwing.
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
		// An empty map comes back both for a file with no records and for one that could not be
		// opened.
		return ndmIrsRefIntrstRateRltnMap;
	}
}
