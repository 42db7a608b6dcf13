/*
 * Shared holder for four String-keyed lookups: lists of EfctvParamVl records, CcyStlmntCfgDtl
 * records, lists of strings in hashHldy, and NdmTrdAcntBaseInfo records. The only instance is
 * built at class load and returned by instance(). No field is initialized, so each getter returns
 * null until its setter has run, and code that reads these must run after loading. Two of the maps
 * hold a list per key, so one key can carry several entries, while the other two hold a single
 * record per key.
 */
package rdi.monitor.data;

import java.util.List;
import java.util.Map;

import rdi.monitor.bean.CcyStlmntCfgDtlOuterClass;
import rdi.monitor.bean.EfctvParamVlOuterClass;
import rdi.monitor.bean.NdmTrdAcntBaseInfoOuterClass;

public class NdmPledgedRepo {
	
	private static final NdmPledgedRepo data = new NdmPledgedRepo();
	
	private NdmPledgedRepo() {
	}
	
	public static NdmPledgedRepo instance(){
		return data;
	}
	
	private Map<String, List<EfctvParamVlOuterClass.EfctvParamVl>> hashEfctvparamvl;
	private Map<String, CcyStlmntCfgDtlOuterClass.CcyStlmntCfgDtl> hashCcystlmntcfgdtl;
	private Map<String, List<String>> hashHldy;
	private Map<String, NdmTrdAcntBaseInfoOuterClass.NdmTrdAcntBaseInfo> hashTrdacntbaseinfo;
	
	/**
	 * Returns the stored map or null; the lists inside are the stored lists, so appending to one
	 * changes the shared data.
	 */
	public Map<String, List<EfctvParamVlOuterClass.EfctvParamVl>> getHashEfctvparamvl() {
		return hashEfctvparamvl;
	}
	public void setHashEfctvparamvl(
			Map<String, List<EfctvParamVlOuterClass.EfctvParamVl>> hashEfctvparamvl) {
		this.hashEfctvparamvl = hashEfctvparamvl;
	}
	public Map<String, CcyStlmntCfgDtlOuterClass.CcyStlmntCfgDtl> getHashCcystlmntcfgdtl() {
		return hashCcystlmntcfgdtl;
	}
	public void setHashCcystlmntcfgdtl(
			Map<String, CcyStlmntCfgDtlOuterClass.CcyStlmntCfgDtl> hashCcystlmntcfgdtl) {
		this.hashCcystlmntcfgdtl = hashCcystlmntcfgdtl;
	}
	public Map<String, List<String>> getHashHldy() {
		return hashHldy;
	}
	public void setHashHldy(Map<String, List<String>> hashHldy) {
		this.hashHldy = hashHldy;
	}
	public Map<String, NdmTrdAcntBaseInfoOuterClass.NdmTrdAcntBaseInfo> getHashTrdacntbaseinfo() {
		return hashTrdacntbaseinfo;
	}
	public void setHashTrdacntbaseinfo(
			Map<String, NdmTrdAcntBaseInfoOuterClass.NdmTrdAcntBaseInfo> hashTrdacntbaseinfo) {
		this.hashTrdacntbaseinfo = hashTrdacntbaseinfo;
	}
	
	

}
