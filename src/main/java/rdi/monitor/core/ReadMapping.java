package rdi.monitor.core;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.Constant;

public class ReadMapping {
    
    private static final ReadMapping MAPPING = new ReadMapping();
    public static Logger LOG = LoggerFactory.getLogger(ReadMapping.class);
    private volatile Map<String,Map<String,Map<String, ArrayList<String>>>> allRules = new HashMap<String,Map<String,Map<String, ArrayList<String>>>>(3);
    private Object olock = new Object();
    
    private ReadMapping(){
    }
    
    public static ReadMapping getInstance(){
  	return MAPPING;
    }

    @SuppressWarnings("resource")
    public Map<String,Map<String, ArrayList<String>>> returnRuleMaps(String mappingFilePath){
  	Map<String,Map<String, ArrayList<String>>> tmpMap = null;
  	if(!allRules.containsKey(mappingFilePath)){
  	    synchronized (olock) {
  		if(allRules.containsKey(mappingFilePath)){  
  		    tmpMap = allRules.get(mappingFilePath);  
  		} else { 
  		    tmpMap = loadFile(mappingFilePath);	    									  
  		    allRules.put(mappingFilePath, tmpMap);  
  		}  
  	    }
  	}else{
  	    tmpMap = allRules.get(mappingFilePath);
  	}
  	return tmpMap;
    }
    
    private Map<String,Map<String, ArrayList<String>>> loadFile(String mappingFilePath) {
        ArrayList<String> rulesList = null;
        ArrayList<String> keyAreaList = null;
        Map<String,ArrayList<String>> businessRules = new HashMap<String,ArrayList<String>>();
        Map<String,ArrayList<String>> keyAreaRules = new HashMap<String,ArrayList<String>>();
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader mappingFile = null;
        try {
            if("1".equals(Constant.TEST_SIGN)){
        	mappingFile = new BufferedReader(new FileReader(mappingFilePath));
              }else{
        	inputStream = ReadMapping.class.getClassLoader().getResourceAsStream(mappingFilePath);
        	inputStreamReader = new InputStreamReader(inputStream,"UTF-8");  
        	mappingFile = new BufferedReader(inputStreamReader);
              }
  	String line;
  	while((line = mappingFile.readLine()) != null){
  	    String content = line.trim();
  	    if (StringUtils.isBlank(line) || content.startsWith("#")) {
  		continue;
  	    }
  	    if (content.startsWith("<keyAreaCkeck>")){
  		LOG.info("read keyAreaCheck begin");
  		continue;
  	    }else if (content.startsWith("<SOH>")){
  		content = content.replaceAll("<SOH>", "\u0001");
  		String[] keyAreas = content.split("-->");
  		if(keyAreaRules.containsKey(keyAreas[0])){
  		    keyAreaRules.get(keyAreas[0]).add(keyAreas[1]);
  		}else{
  		    keyAreaList = new ArrayList<String>();
  		    keyAreaList.add(keyAreas[1]);
  		    keyAreaRules.put(keyAreas[0], keyAreaList);
  		}
  		continue;
  	    }else if (content.startsWith("</keyAreaCkeck>")){
  		LOG.info("read keyAreaCheck end");
  		continue;
  	    }else if (content.startsWith("[") && content.endsWith("]")){
  		content = content.substring(1,	content.length());  
  		content = content.substring(0, content.length() - 1);
  		content = content.replaceAll("<SOH>", "\u0001");
  		rulesList = new ArrayList<String>();
  		businessRules.put(content, rulesList);
  	    }else{
  		rulesList.add(content);
  		continue;
  	    }
  	}
        } catch (FileNotFoundException e) {
  	LOG.error("Rule mapping file:Mapping.txt is not found\uff01\uff01\uff01", e);
  	System.exit(1);
        } catch (IOException e) {
  	LOG.error("Error during reading mapping file:", e);
  	System.exit(1);
        } catch (Exception e) {
  	LOG.error(e.getMessage(), e);
  	System.exit(1);
        } finally {
  	try {
  	    if (mappingFile != null && inputStreamReader != null && inputStream != null) {
  		mappingFile.close();
  		inputStreamReader.close();
  		inputStream.close();
  	    }
  	} catch (IOException e) {
  	    LOG.error("IO close error!!!", e);
  	    System.exit(1);
  	}
        }
        Map<String,Map<String, ArrayList<String>>> tempMap = new HashMap<String,Map<String,ArrayList<String>>>(2);
        tempMap.put("keyAreaRules", keyAreaRules);
        tempMap.put("businessRules", businessRules);
        return tempMap;
    }
}
