/*
 * Finds the newest local data file for a name prefix and suffix and loads it into a map through
 * the given loader. Also maps quote type codes to a deal method code.
 */
package rdi.monitor.util;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.download.inter.ILoadFormRdi;

public class DealRdiDataUtils {
	private static final Logger LOG = LoggerFactory
			.getLogger(DealRdiDataUtils.class);

	public static Map loadDataToMapCache(String savePath,String fileName,
			String endName,ILoadFormRdi loadFormRdi,List<String> fileNameList){
		
		Map dataMap=null;
		String rdiDataName=null;
		
		if(fileNameList !=null && fileNameList.size() !=0){
 			
			// When any listed file matches the prefix and suffix, RdiFtpUtil chooses the newest
			// matching name. With no match, or an empty or null list, nothing is loaded and null
			// is returned.
			for(int i=0;i<fileNameList.size();i++){
 					if(fileNameList.get(i).startsWith(fileName) 
 							&& fileNameList.get(i).endsWith(endName)){
 						rdiDataName= RdiFtpUtil.getLocalMaxDateFileName(fileNameList,fileName,endName);
 					}
 				}
			
			LOG.info("Load data file name is {}",(savePath+rdiDataName));
			
			if(StringUtils.isNoneBlank(rdiDataName)){
	   		  
				dataMap=loadFormRdi.loadRdiToMap(savePath+rdiDataName);  
				
			}else{
				LOG.error("There is no  {} file under the {} folder.",
						fileName,savePath);
			}
		}
		
		if(dataMap == null || dataMap.isEmpty()){
			LOG.error("unable to initialize field {} data",fileName);
		}
		return dataMap;
	}

	/**
	 * 根据多笔类型和主类型得出达成方式
	 *
	 * @return 达成方式，无法判断时返回null
	 */
	public static String dealSubType(String mulType, String mastType) {
		// mulType takes precedence: "1" gives "3" and "2" gives "2". Only otherwise does a
		// mastType of "2" give "1", and anything else gives null.
		if ("1".equals(mulType)) {
			return "3";
		}else if("2".equals(mulType)){
			return "2";
		} else if ("2".equals(mastType)) {
			return "1";
		}
		return null;
	}

}
