/*
 * Reads QdmBaseEfctvParamVl protobuf records, keeps those whose product code is "CRPO" in any
 * letter case, and builds two maps from them in the anonymous callback that
 * ProtobufFileUtil.readFromStream calls per record. efctMap gathers the distinct value strings for
 * each parameter description and is returned. termMap holds one value per composite key for
 * descriptions with the spread prefix and goes out through DataUtils.setDataMap once the file is
 * fully read.
 */
package rdi.monitor.download.qdmBond;

import com.google.protobuf.CodedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.qdmBond.QdmBaseEfctvParamVlOuterClass;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.download.inter.AbstractLoadFromRdi;
import rdi.monitor.download.inter.ILoadFile;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.ProtobufFileUtil;
import rdi.monitor.util.StringsUtil;

public class LoadQdmCrpoEfctvParamVl extends AbstractLoadFromRdi<Map<String,Set<String>>>{

	private static Logger LOG = LoggerFactory.getLogger(LoadQdmCrpoEfctvParamVl.class);

	@Override
	public Map<String,Set<String>> loadRdiToMap(String filePath) {
		InputStream input = null;
		final Map<String,Set<String>> efctMap = new HashMap<String,Set<String>>();
		// Never returned; it leaves only through setDataMap, and holds only CRPO rows.
		final Map<String,String> termMap = new HashMap<String,String>();
		try {
			input = new FileInputStream(filePath);
            CodedInputStream cis = CodedInputStream.newInstance(input);
            ProtobufFileUtil.readFromStream(cis, new ILoadFile() {
				@Override
				public void doLoadFile(CodedInputStream limitStream) {
					try {
						QdmBaseEfctvParamVlOuterClass.QdmBaseEfctvParamVl efctvparamvl =  
								QdmBaseEfctvParamVlOuterClass.QdmBaseEfctvParamVl.parseFrom(limitStream);
						// Case-insensitive, so "crpo" and "Crpo" are kept too.
						if("CRPO".equalsIgnoreCase(efctvparamvl.getPrdctCd())){
							// A set per description: values "1", "2" and "2" for one description
							// give {"1", "2"}.
							if(efctMap.containsKey(efctvparamvl.getParamKeyDesc())){
								Set<String> set = efctMap.get(efctvparamvl.getParamKeyDesc());
								set.add(efctvparamvl.getParamVlStrng());
							}else{
								Set<String> set = new HashSet<String>();
								set.add(efctvparamvl.getParamVlStrng());
								efctMap.put(efctvparamvl.getParamKeyDesc(),set);
							}
							//最大双边报价价差 parameters, keyed by quote type, subclasses and description
							if(efctvparamvl.getParamKeyDesc().startsWith("最大双边报价价差")){
								// The key is built by StringsUtil.conStrs from quote type, both
								// subclasses and description, joined with "_"; a repeated key
								// keeps the last value read.
								termMap.put(StringsUtil.conStrs(efctvparamvl.getQtTp(),"_",efctvparamvl.getFrstParamSbcls(),"_",efctvparamvl.getScndParamSbcls(),"_",efctvparamvl.getParamKeyDesc())
								, efctvparamvl.getParamVlStrng());
							}
						}
					} catch (IOException e) {
						// A parse error skips this record for both maps.
						LOG.error(e.getMessage(),e);
					}
				}
			});
		} catch (IOException e) {
			LOG.error(e.getMessage(),e);
			// A read that stops partway gives no map, so the table loaded before stays in place.
			return null;
		}finally{
			try {
				if (input != null){
					input.close();
				}
			} catch (IOException e) {
				LOG.error(e.getMessage(),e);
			}
		}
		// LoadQdmBondRDIEfctvParamVl publishes under the same table name.
		DataUtils.setDataMap(TableNameEnum.QDM_ESP_MAX_DIFF,termMap);
		return efctMap;
	}
}
