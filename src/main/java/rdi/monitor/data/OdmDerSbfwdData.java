/*
 * Holds one shared set of lookup tables, each a Map from a String key to a record type, behind a
 * single eagerly created instance reached through instance(). Loading code stores each table with
 * its setter, and readers fetch it with the matching getter. A table therefore has to be set
 * before it is read, or its getter returns null. Setters replace the whole map reference and
 * getters return that same map, so all callers share one view of each table.
 */
package rdi.monitor.data;

import java.util.Map;

import rdi.monitor.bean.odm.OdmSbfwdBaseInstnIndxOuterClass.OdmSbfwdBaseInstnIndx;
import rdi.monitor.bean.odm.OdmSbfwdBaseTrdAcntBaseInfoOuterClass.OdmSbfwdBaseTrdAcntBaseInfo;
import rdi.monitor.bean.odm.OdmSbfwdBaseTrdrAcntPrePrcsngOuterClass.OdmSbfwdBaseTrdrAcntPrePrcsng;
import rdi.monitor.bean.odm.OdmSbfwdBaseTrdrIndxOuterClass.OdmSbfwdBaseTrdrIndx;
import rdi.monitor.bean.odm.OdmSbfwdUsrChngMltplsCfgOuterClass.OdmSbfwdUsrChngMltplsCfg;
import rdi.monitor.bean.odm.OdmsbfwdBaseIntrfcUsrAuthOuterClass.OdmsbfwdBaseIntrfcUsrAuth;
import rdi.monitor.bean.odm.SbfwdCntrctListOuterClass.SbfwdCntrctList;
import rdi.monitor.bean.odm.SbfwdIndxCfgListOuterClass.SbfwdIndxCfgList;
import rdi.monitor.bean.odm.SbfwdTrdAcntIndxOuterClass.SbfwdTrdAcntIndx;
import rdi.monitor.bean.odm.SbfwdTrdrBscInfoOuterClass.SbfwdTrdrBscInfo;

/**
 * Every map field is null until its setter runs, and no method here fills, copies or checks it, so
 * callers reading early must handle null.
 */
public class OdmDerSbfwdData {

	/**
	 * Created during class initialization, so instance() always yields this object and every
	 * caller shares its eleven map fields.
	 */
	private static final OdmDerSbfwdData DATA = new OdmDerSbfwdData();
	
	// 合约维度[标]
	private Map<String, SbfwdCntrctList> sbfwdCntrctListData;
	// 交易主体基础信息
	private Map<String, SbfwdTrdrBscInfo> sbfwdTrdrBscInfoData;
	// 交易账户基本信息
	private Map<String, OdmSbfwdBaseTrdAcntBaseInfo> sbfwdTrdAcntBaseInfoData;
	// 交易主体账户预处理维度
	private Map<String, OdmSbfwdBaseTrdrAcntPrePrcsng> sbfwdTrdrAcntPrePrcsngData;
	// 交易主体账户预处理维度(原始)
	private Map<String, OdmSbfwdBaseTrdrAcntPrePrcsng> sbfwdTrdrAcntPrePrcsngDataWithOrg;
	// 用户变更倍数配置表
	private Map<String, OdmSbfwdUsrChngMltplsCfg> sbfwdUsrChngMltplsCfgData;
	// 用户接口授权表
	private Map<String, OdmsbfwdBaseIntrfcUsrAuth> sbfwdIntrfcUsrAuthData;
	// 交易主体指标维度
	private Map<String, OdmSbfwdBaseTrdrIndx> sbfwdTrdrIndxData;
	// 机构指标维度
    private Map<String, OdmSbfwdBaseInstnIndx> sbfwdInstnIndxData;
    // 交易账户指标维度
    private Map<String, SbfwdTrdAcntIndx> sbfwdTrdAcntIndxData;
    // 指标配置信息表
    private Map<String, SbfwdIndxCfgList> sbfwdIndxCfgListData;
	
	/**
	 * Private so the only instance is DATA; any other instance would hold separate null maps that
	 * loaders and readers would not share.
	 */
	private OdmDerSbfwdData() {}
	
	/**
	 * Returns the eager singleton without any setup or locking, so it is usable as soon as the
	 * class is loaded.
	 */
	public static OdmDerSbfwdData instance() {
		return DATA;
	}
	
	/**
	 * Keeps the caller's map by reference; a later call replaces it for callers that fetch
	 * afterwards, while callers holding the earlier map keep that one.
	 */
	public void setSbfwdCntrctListData(Map<String, SbfwdCntrctList> sbfwdCntrctListData) {
		this.sbfwdCntrctListData = sbfwdCntrctListData;
	}
	
	/**
	 * Hands back the stored map itself, so changes made through it reach every other caller.
	 */
	public Map<String, SbfwdCntrctList> getSbfwdCntrctListData() {
		return this.sbfwdCntrctListData;
	}


	public Map<String, SbfwdTrdrBscInfo> getSbfwdTrdrBscInfoData() {
		return sbfwdTrdrBscInfoData;
	}

	public void setSbfwdTrdrBscInfoData(Map<String, SbfwdTrdrBscInfo> sbfwdTrdrBscInfoData) {
		this.sbfwdTrdrBscInfoData = sbfwdTrdrBscInfoData;
	}

	public Map<String, OdmSbfwdBaseTrdAcntBaseInfo> getSbfwdTrdAcntBaseInfoData() {
		return sbfwdTrdAcntBaseInfoData;
	}

	public void setSbfwdTrdAcntBaseInfoData(Map<String, OdmSbfwdBaseTrdAcntBaseInfo> sbfwdTrdAcntBaseInfoData) {
		this.sbfwdTrdAcntBaseInfoData = sbfwdTrdAcntBaseInfoData;
	}

	public Map<String, OdmSbfwdBaseTrdrAcntPrePrcsng> getSbfwdTrdrAcntPrePrcsngData() {
		return sbfwdTrdrAcntPrePrcsngData;
	}

	public void setSbfwdTrdrAcntPrePrcsngData(Map<String, OdmSbfwdBaseTrdrAcntPrePrcsng> sbfwdTrdrAcntPrePrcsngData) {
		this.sbfwdTrdrAcntPrePrcsngData = sbfwdTrdrAcntPrePrcsngData;
	}

	public Map<String, OdmSbfwdUsrChngMltplsCfg> getSbfwdUsrChngMltplsCfgData() {
		return sbfwdUsrChngMltplsCfgData;
	}

	public void setSbfwdUsrChngMltplsCfgData(Map<String, OdmSbfwdUsrChngMltplsCfg> sbfwdUsrChngMltplsCfgData) {
		this.sbfwdUsrChngMltplsCfgData = sbfwdUsrChngMltplsCfgData;
	}

	public Map<String, OdmsbfwdBaseIntrfcUsrAuth> getSbfwdIntrfcUsrAuthData() {
		return sbfwdIntrfcUsrAuthData;
	}

	public void setSbfwdIntrfcUsrAuthData(Map<String, OdmsbfwdBaseIntrfcUsrAuth> sbfwdIntrfcUsrAuthData) {
		this.sbfwdIntrfcUsrAuthData = sbfwdIntrfcUsrAuthData;
	}

	/**
	 * Same value type as getSbfwdTrdrAcntPrePrcsngData but a separate field, so each of the two
	 * maps must be set on its own.
	 */
	public Map<String, OdmSbfwdBaseTrdrAcntPrePrcsng> getSbfwdTrdrAcntPrePrcsngDataWithOrg() {
		return sbfwdTrdrAcntPrePrcsngDataWithOrg;
	}

	public void setSbfwdTrdrAcntPrePrcsngDataWithOrg(Map<String, OdmSbfwdBaseTrdrAcntPrePrcsng> sbfwdTrdrAcntPrePrcsngDataWithOrg) {
		this.sbfwdTrdrAcntPrePrcsngDataWithOrg = sbfwdTrdrAcntPrePrcsngDataWithOrg;
	}

	public Map<String, OdmSbfwdBaseTrdrIndx> getSbfwdTrdrIndxData() {
		return sbfwdTrdrIndxData;
	}

	public void setSbfwdTrdrIndxData(Map<String, OdmSbfwdBaseTrdrIndx> sbfwdTrdrIndxData) {
		this.sbfwdTrdrIndxData = sbfwdTrdrIndxData;
	}

	public Map<String, OdmSbfwdBaseInstnIndx> getSbfwdInstnIndxData() {
		return sbfwdInstnIndxData;
	}

	public void setSbfwdInstnIndxData(Map<String, OdmSbfwdBaseInstnIndx> sbfwdInstnIndxData) {
		this.sbfwdInstnIndxData = sbfwdInstnIndxData;
	}

	public Map<String, SbfwdTrdAcntIndx> getSbfwdTrdAcntIndxData() {
		return sbfwdTrdAcntIndxData;
	}

	public void setSbfwdTrdAcntIndxData(Map<String, SbfwdTrdAcntIndx> sbfwdTrdAcntIndxData) {
		this.sbfwdTrdAcntIndxData = sbfwdTrdAcntIndxData;
	}

	public Map<String, SbfwdIndxCfgList> getSbfwdIndxCfgListData() {
		return sbfwdIndxCfgListData;
	}

	/**
	 * Replaces the configuration map as a whole; passing null makes the getter return null.
	 */
	public void setSbfwdIndxCfgListData(Map<String, SbfwdIndxCfgList> sbfwdIndxCfgListData) {
		this.sbfwdIndxCfgListData = sbfwdIndxCfgListData;
	}
	
	
}
