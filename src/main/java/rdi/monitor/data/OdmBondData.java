/*
 * Caches operations data in one shared object. It holds hldyMap (a String key to a set of Dates),
 * two String-keyed bond list maps for the OdmBaseBondList and NewOdmBaseBondList record types, and
 * a String-to-String parameter map. Every map starts as an empty HashMap, so reads before loading
 * find no entries instead of a null map. Setters replace maps whole, and getters expose the live
 * map.
 */
package rdi.monitor.data;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import rdi.monitor.bean.odmBond.NewOdmBaseBondListOuterClass;
import rdi.monitor.bean.odmBond.OdmBaseBondListOuterClass;

/**   
 * @Description 缓存运营相关数据
 */
public class OdmBondData {
	
	/**
	 * Not final, but only this class could reassign it and nothing here does, so instance() keeps
	 * returning the object made at class load.
	 */
	private static OdmBondData data = new OdmBondData(); 
	
	
	/**
	 * A Date in a Set matches only a Date with the same millisecond value: the same day at 00:00
	 * and at 09:30 are different members.
	 */
	private Map<String,Set<Date>> hldyMap = new HashMap<String,Set<Date>>();
	
	private Map<String, OdmBaseBondListOuterClass.OdmBaseBondList> bondListMap = new HashMap<String, OdmBaseBondListOuterClass.OdmBaseBondList>();

	private Map<String, NewOdmBaseBondListOuterClass.NewOdmBaseBondList> newBondListMap = new HashMap<String, NewOdmBaseBondListOuterClass.NewOdmBaseBondList>();
	
	
	private Map<String,String> paramsMap = new HashMap<String,String>();
	
	/**
	 * 私有化构造
	 */
	private OdmBondData(){
	}
	
	public static OdmBondData instance(){
		return data;
	}

	public Map<String, Set<Date>> getHldyMap() {
		return hldyMap;
	}

	public void setHldyMap(Map<String, Set<Date>> hldyMap) {
		this.hldyMap = hldyMap;
	}

	public Map<String, OdmBaseBondListOuterClass.OdmBaseBondList> getBondListMap() {
		return bondListMap;
	}

	public void setBondListMap(Map<String, OdmBaseBondListOuterClass.OdmBaseBondList> bondListMap) {
		this.bondListMap = bondListMap;
	}
	
	public Map<String, String> getParamsMap() {
		return paramsMap;
	}

	public void setParamsMap(Map<String, String> paramsMap) {
		this.paramsMap = paramsMap;
	}

	public Map<String, NewOdmBaseBondListOuterClass.NewOdmBaseBondList> getNewBondListMap() {
		return newBondListMap;
	}

	public void setNewBondListMap(Map<String, NewOdmBaseBondListOuterClass.NewOdmBaseBondList> newBondListMap) {
		this.newBondListMap = newBondListMap;
	}
}
