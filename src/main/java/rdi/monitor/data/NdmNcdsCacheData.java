/*
 * Caches, in one shared instance, a map from a String key to a set of holiday strings and a map
 * from a String key to NdmBaseCcy records. Both maps start as empty HashMaps, so a lookup before
 * loading returns null for the key rather than failing on a null map.
 */
package rdi.monitor.data;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import rdi.monitor.bean.bond.NdmBaseCcyOuterClass;

/**   
 * @Description 缓存ncds处理的节假日
 */
public class NdmNcdsCacheData {
	
	private static final NdmNcdsCacheData DATA = new NdmNcdsCacheData();
	
	private Map<String, Set<String>> holidayMap = new HashMap<String, Set<String>>();
	
	private Map<String, NdmBaseCcyOuterClass.NdmBaseCcy> ccyMap = new HashMap<String, NdmBaseCcyOuterClass.NdmBaseCcy>(); 
	
	private NdmNcdsCacheData() {
	}
	
	public static NdmNcdsCacheData instance() {
		return DATA;
	}

	public Map<String, Set<String>> getHolidayMap() {
		return holidayMap;
	}

	public void setHolidayMap(Map<String, Set<String>> holidayMap) {
		this.holidayMap = holidayMap;
	}

	public Map<String, NdmBaseCcyOuterClass.NdmBaseCcy> getCcyMap() {
		return ccyMap;
	}

	public void setCcyMap(Map<String, NdmBaseCcyOuterClass.NdmBaseCcy> ccyMap) {
		this.ccyMap = ccyMap;
	}

}
