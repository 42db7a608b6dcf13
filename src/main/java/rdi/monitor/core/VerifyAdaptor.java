/*
 * Maps rule strings to verifier objects and runs them against messages. The singleton's
 * constructor fills a table from rule key to class name, either through ClassUtils or from the
 * lines of Transform.cfg, and splits the keys into those ending in a colon and the rest.
 * transformMsgOut asks getTransform for a verifier. getTransform takes the rule's text through its
 * first colon, looks it up in a cache, and on a miss creates the mapped class by reflection and
 * caches it. Keys without a colon are matched as plain prefixes of the whole rule.
 */
package rdi.monitor.core;

import imix.Message;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.Constant;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.ClassUtils;
import rdi.monitor.util.StringsUtil;

public class VerifyAdaptor {

    public static final Logger LOG = LoggerFactory.getLogger(VerifyAdaptor.class);
    private static final VerifyAdaptor VERIFY = new VerifyAdaptor();

    /**
     * Package name placed in front of each class name read from Transform.cfg.
     */
    private String special_class_path = "rdi.monitor.core.impl";
    private String localTransformCfg = "rules/transform/Transform.cfg";
    
    private Map<String, String> transformRuleMap;
    private Set<String> keysWithColon;
    
    /**
     * Holds one verifier instance per matched key, shared by every caller. getTransform fills it
     * lazily.
     */
    private Map<String, AbstractVerify> abstractVerifyMaps = new ConcurrentHashMap<String, AbstractVerify>();
    /**
     * Holds the Transform.cfg keys that do not end in a colon. It stays empty in the ClassUtils
     * mode, so in that mode only exact colon keys can resolve.
     */
    private Set<String> otherVerifyKeys = new HashSet<String>(0);

    private VerifyAdaptor() {
        // Mode 0 reads the key map and key set from ClassUtils after every package in CLASS_PATHS
        // has been passed to getClasses. Mode 1 parses Transform.cfg.
        if("0".equals(Constant.CLASSES_READING_MODEL)){
            for(String classPath : Constant.CLASS_PATHS.split(",")){
                ClassUtils.getClasses(classPath);
            }
            transformRuleMap = ClassUtils.getClassKeyMap();
            keysWithColon = ClassUtils.getClassKeySet();
        }else if("1".equals(Constant.CLASSES_READING_MODEL)){
            transformRuleMap = new HashMap<String, String>();
            keysWithColon = new HashSet<String>();
            InputStream inputStream = null;  
            InputStreamReader inputStreamReader = null;  
            BufferedReader buffer = null;  
            try {  
                // In test mode the config is read from a path relative to the working directory,
                // otherwise from the classpath.
                if("1".equals(Constant.TEST_SIGN)){
                  File file = new File(localTransformCfg);
                  FileInputStream fis = new FileInputStream(file);
                  inputStreamReader = new InputStreamReader(fis,"UTF-8");  
                  buffer = new BufferedReader(inputStreamReader);
                }else{
                  inputStream = ReadMapping.class.getClassLoader().getResourceAsStream(localTransformCfg);
                  inputStreamReader = new InputStreamReader(inputStream,"UTF-8");  
                  buffer = new BufferedReader(inputStreamReader);
                }
                String ruleStr;  
                while ((ruleStr = buffer.readLine()) != null) {  
                    ruleStr = ruleStr.trim();  
                    if (StringUtils.isBlank(ruleStr)) {
                        continue;
                    }
                    // each rule line reads "key-->ClassName"
                    String[] parts = ruleStr.split("-->", 2);
                    // The limit of 2 keeps any further '-->' in the class part. A line without an
                    // arrow gives one part and is skipped. For example 'Len:-->LenVerify' stores
                    // key 'Len:' with a value built from rdi.monitor.core.impl, '.' and LenVerify.
                    if (parts.length == 2) {
                        String clazz = parts[0];
                        if (clazz.endsWith(":")){
                            keysWithColon.add(clazz);
                        }else{
                            otherVerifyKeys.add(clazz);
                        }
                        transformRuleMap.put(clazz, StringsUtil.montStr(special_class_path, ".", parts[1]));  
                    }
                }
            } catch (FileNotFoundException e) {
                LOG.error("File {} not found!!!",localTransformCfg,e);
            } catch (UnsupportedEncodingException e) {
                LOG.error("File {} read error!!!",localTransformCfg,e);
            } catch (IOException e) {
                LOG.error("catch an ioException!!!", e);  
            } finally {
                try {
                    if (buffer != null && inputStreamReader != null && inputStream != null) {
                        buffer.close();
                        inputStreamReader.close();
                        inputStream.close();
                    }
                } catch (IOException e) {
                    LOG.error("IO close error!!!", e);
                    System.exit(1);
                }
            }
        }

    }
    

    public static VerifyAdaptor getInstance() {
  	return VERIFY;
    }
    
    /**
     * Returns false when the rule is blank or no key matches it, and otherwise the verifier's own
     * result. Exceptions from class loading or verification propagate to the caller.
     */
    public boolean transformMsgOut(Message message,String strMessage, String rule) throws Exception {
        boolean falg = false;
        AbstractVerify vfClazz = getTransform(rule);
        if (vfClazz != null){
            falg = vfClazz.verificationRule(message,strMessage, rule);
        }
        return falg;
    }
    
    private AbstractVerify getTransform(String rule) throws Exception {
  	if(StringUtils.isBlank(rule)){
  	    LOG.info("The rules {} is null .", rule);
  	    return null;
  	}else{
              // The key is the text up to and including the first colon, trimmed, so 'Len:10'
              // gives 'Len:'. A rule with no colon gives indexOf -1, so the key is empty and only
              // the prefix keys can match it.
              String clzName = rule.substring(0, rule.indexOf(":") + 1).trim();
              AbstractVerify transform = abstractVerifyMaps.get(clzName);
              if(transform!=null){
          	return transform;
              }else{
          	// Colon keys are matched exactly. The class is loaded by name and built through its
          	// no-argument constructor.
          	if(keysWithColon.contains(clzName)){
                	    String value = transformRuleMap.get(clzName);
                	    Class<?> verClass = Class.forName(value);
                	    transform = (AbstractVerify) verClass.newInstance();
                    	    abstractVerifyMaps.put(clzName, transform);
          	}else{
          	    // keys without a colon match by prefix of the rule
          	    for (String otherKey : otherVerifyKeys) {
          		// The first prefix match wins. Because the set is a HashSet, the order in which
          		// two overlapping keys are tried is not fixed. The instance is cached under the
          		// prefix key rather than clzName, so a rule without a colon rescans this set on
          		// every call.
          		if(rule.startsWith(otherKey)){
		    	    transform = abstractVerifyMaps.get(otherKey);
			    if(transform == null){
                		String value = transformRuleMap.get(otherKey);  
                		Class<?> verClass = Class.forName(value);
                		transform = (AbstractVerify) verClass.newInstance();
                		abstractVerifyMaps.put(otherKey, transform);
		    	    }
		    	    break;
          		}
              	    }
          	}
              }
              // Null when no key matched the rule.
              return transform;
  	}
    }
}
