/*
 * Keeps three String-keyed maps of generic Record messages, for bond, account and trader data,
 * behind a static instance() accessor. Each map starts empty; getters return the live maps and
 * setters replace them whole.
 */
package rdi.monitor.data;

import java.util.HashMap;
import java.util.Map;

import rdi.monitor.bean.common.RecoredContainerOuterClass;

/**
 * 保存ORPO的3个表的data数据
 * */
public class NdmOrpoData {

	public NdmOrpoData() {
		

	}
	
	private Map<String,RecoredContainerOuterClass.Record> bondMap = new HashMap<>();
	
	private Map<String,RecoredContainerOuterClass.Record> accountMap = new HashMap<>();
	
	private Map<String,RecoredContainerOuterClass.Record> traderMap = new HashMap<>();
	
	
	
	/**
	 * Declared after the instance fields, but that order is harmless: the constructor call runs
	 * the field initializers, so the three maps are non-null in this instance.
	 */
	private static final NdmOrpoData ndmOrpoData = new NdmOrpoData();
	
	public static NdmOrpoData instance(){
		
		return ndmOrpoData;
		
	}

	public Map<String, RecoredContainerOuterClass.Record> getBondMap() {
		return bondMap;
	}

	public void setBondMap(Map<String, RecoredContainerOuterClass.Record> bondMap) {
		this.bondMap = bondMap;
	}

	public Map<String, RecoredContainerOuterClass.Record> getAccountMap() {
		return accountMap;
	}

	public void setAccountMap(Map<String, RecoredContainerOuterClass.Record> accountMap) {
		this.accountMap = accountMap;
	}

	public Map<String, RecoredContainerOuterClass.Record> getTraderMap() {
		return traderMap;
	}

	public void setTraderMap(Map<String, RecoredContainerOuterClass.Record> traderMap) {
		this.traderMap = traderMap;
	}
	
}
