/*
 * Holds one shared set of lookup tables, each a Map from a String key to a record type, behind a
 * single instance that is created eagerly and reached through instance(). Loading code fills each
 * table by calling its setter, and readers fetch it with the matching getter. A table must
 * therefore be set before it is read, or its getter returns null. Each setter swaps in the whole
 * map reference rather than merging entries, and each getter hands back that same map, so every
 * caller sees any change made through it.
 */
package rdi.monitor.data;

import java.util.Map;

import rdi.monitor.bean.common.RecoredContainerOuterClass.Record;
import rdi.monitor.bean.odm.IrsCntrctListOuterClass.IrsCntrctList;
import rdi.monitor.bean.odm.IrsIndxCfgListOuterClass.IrsIndxCfgList;
import rdi.monitor.bean.odm.IrsTrdAcntIndxOuterClass.IrsTrdAcntIndx;
import rdi.monitor.bean.odm.IrsTrdrBscInfoOuterClass.IrsTrdrBscInfo;
import rdi.monitor.bean.odm.OdmIntrfcUsrAuthOuterClass.OdmIntrfcUsrAuth;
import rdi.monitor.bean.odm.OdmIrsBaseAcntSbjctIndxOuterClass.OdmIrsBaseAcntSbjctIndx;
import rdi.monitor.bean.odm.OdmIrsBaseInstnIndxOuterClass.OdmIrsBaseInstnIndx;
import rdi.monitor.bean.odm.OdmIrsBaseTrdAcntBaseInfoOuterClass.OdmIrsBaseTrdAcntBaseInfo;
import rdi.monitor.bean.odm.OdmIrsBaseTrdrAcntPrePrcsngOuterClass.OdmIrsBaseTrdrAcntPrePrcsng;
import rdi.monitor.bean.odm.OdmIrsBaseTrdrIndxOuterClass.OdmIrsBaseTrdrIndx;
import rdi.monitor.bean.odm.OdmIrsUsrChngMltplsCfgOuterClass.OdmIrsUsrChngMltplsCfg;

/**
 * Every map field starts null and stays null until its setter runs, because nothing in this class
 * fills or checks them; readers must handle a null map if they run before loading.
 */
public class OdmDerIrsData {

	/**
	 * Built during class initialization, so instance() always returns this same object and every
	 * caller shares the same thirteen map fields.
	 */
	private static final OdmDerIrsData DATA = new OdmDerIrsData();
	
	// 合约维度
	private Map<String, IrsCntrctList> irsCntrctListData;
	// 合约维度(HHT)
	private Map<String, Record> irsHHTCntrctListData;
	// 交易主体基础信息
	private Map<String, IrsTrdrBscInfo> irsTrdrBscInfoData;
	// 交易账户维度
	private Map<String, OdmIrsBaseAcntSbjctIndx> irsAcntSbjctIndxData;
	// 交易账户基本信息
	private Map<String, OdmIrsBaseTrdAcntBaseInfo> irsTrdAcntBaseInfoData;
	// 交易主体账户预处理维度
	private Map<String, OdmIrsBaseTrdrAcntPrePrcsng> irsTrdrAcntPrePrcsngData;
	// 交易主体账户预处理维度(原始)
	private Map<String, OdmIrsBaseTrdrAcntPrePrcsng> irsTrdrAcntPrePrcsngDataWithOrg;
	// 用户变更倍数配置表
	private Map<String, OdmIrsUsrChngMltplsCfg> irsUsrChngMltplsCfgData;
	// 用户接口授权表
	private Map<String, OdmIntrfcUsrAuth> irsIntrfcUsrAuthData;
	// 交易主体指标维度
	private Map<String, OdmIrsBaseTrdrIndx> irsTrdrIndxData;
	// 机构指标维度
    private Map<String, OdmIrsBaseInstnIndx> irsInstnIndxData;
    // 交易账户指标维度
    private Map<String, IrsTrdAcntIndx> irsTrdAcntIndxData;
    // 指标配置信息表
    private Map<String, IrsIndxCfgList> irsIndxCfgListData;
	
	/**
	 * Sole access point to the shared maps; it does no lazy work, so it can be called from
	 * anywhere without setup.
	 */
	public static OdmDerIrsData instance() {
		return DATA;
	}

	/**
	 * Private so that no second holder can exist; a second instance would carry its own null maps
	 * that loaders and readers would not share.
	 */
	private OdmDerIrsData() {}
	
	/**
	 * Stores the caller's map by reference; callers that fetch after a later call see the new map,
	 * while callers already holding the old reference keep using it.
	 */
	public void setIrsCntrctListData(Map<String, IrsCntrctList> irsCntrctListData) {
		this.irsCntrctListData = irsCntrctListData;
	}
	
	/**
	 * Returns the stored map itself, not a copy made here, so edits through the result change what
	 * every other caller sees.
	 */
	public Map<String, IrsCntrctList> getIrsCntrctListData() {
		return this.irsCntrctListData;
	}

	public Map<String, IrsTrdrBscInfo> getIrsTrdrBscInfoData() {
		return irsTrdrBscInfoData;
	}

	public void setIrsTrdrBscInfoData(Map<String, IrsTrdrBscInfo> irsTrdrBscInfoData) {
		this.irsTrdrBscInfoData = irsTrdrBscInfoData;
	}

	public Map<String, OdmIrsBaseAcntSbjctIndx> getIrsAcntSbjctIndxData() {
		return irsAcntSbjctIndxData;
	}

	public void setIrsAcntSbjctIndxData(Map<String, OdmIrsBaseAcntSbjctIndx> irsAcntSbjctIndxData) {
		this.irsAcntSbjctIndxData = irsAcntSbjctIndxData;
	}

	public Map<String, OdmIrsBaseTrdAcntBaseInfo> getIrsTrdAcntBaseInfoData() {
		return irsTrdAcntBaseInfoData;
	}

	public void setIrsTrdAcntBaseInfoData(Map<String, OdmIrsBaseTrdAcntBaseInfo> irsTrdAcntBaseInfoData) {
		this.irsTrdAcntBaseInfoData = irsTrdAcntBaseInfoData;
	}

	public Map<String, OdmIrsBaseTrdrAcntPrePrcsng> getIrsTrdrAcntPrePrcsngData() {
		return irsTrdrAcntPrePrcsngData;
	}

	public void setIrsTrdrAcntPrePrcsngData(Map<String, OdmIrsBaseTrdrAcntPrePrcsng> irsTrdrAcntPrePrcsngData) {
		this.irsTrdrAcntPrePrcsngData = irsTrdrAcntPrePrcsngData;
	}

	public Map<String, OdmIrsUsrChngMltplsCfg> getIrsUsrChngMltplsCfgData() {
		return irsUsrChngMltplsCfgData;
	}

	public void setIrsUsrChngMltplsCfgData(Map<String, OdmIrsUsrChngMltplsCfg> irsUsrChngMltplsCfgData) {
		this.irsUsrChngMltplsCfgData = irsUsrChngMltplsCfgData;
	}

	public Map<String, OdmIntrfcUsrAuth> getIrsIntrfcUsrAuthData() {
		return irsIntrfcUsrAuthData;
	}

	public void setIrsIntrfcUsrAuthData(Map<String, OdmIntrfcUsrAuth> irsIntrfcUsrAuthData) {
		this.irsIntrfcUsrAuthData = irsIntrfcUsrAuthData;
	}

	/**
	 * Shares its value type with getIrsTrdrAcntPrePrcsngData but reads a separate field, so
	 * setting one of these two maps leaves the other untouched.
	 */
	public Map<String, OdmIrsBaseTrdrAcntPrePrcsng> getIrsTrdrAcntPrePrcsngDataWithOrg() {
		return irsTrdrAcntPrePrcsngDataWithOrg;
	}

	public void setIrsTrdrAcntPrePrcsngDataWithOrg(Map<String, OdmIrsBaseTrdrAcntPrePrcsng> irsTrdrAcntPrePrcsngDataWithOrg) {
		this.irsTrdrAcntPrePrcsngDataWithOrg = irsTrdrAcntPrePrcsngDataWithOrg;
	}

	public Map<String, OdmIrsBaseTrdrIndx> getIrsTrdrIndxData() {
		return irsTrdrIndxData;
	}

	public void setIrsTrdrIndxData(Map<String, OdmIrsBaseTrdrIndx> irsTrdrIndxData) {
		this.irsTrdrIndxData = irsTrdrIndxData;
	}

	public Map<String, OdmIrsBaseInstnIndx> getIrsInstnIndxData() {
		return irsInstnIndxData;
	}

	public void setIrsInstnIndxData(Map<String, OdmIrsBaseInstnIndx> irsInstnIndxData) {
		this.irsInstnIndxData = irsInstnIndxData;
	}

	public Map<String, IrsTrdAcntIndx> getIrsTrdAcntIndxData() {
		return irsTrdAcntIndxData;
	}

	public void setIrsTrdAcntIndxData(Map<String, IrsTrdAcntIndx> irsTrdAcntIndxData) {
		this.irsTrdAcntIndxData = irsTrdAcntIndxData;
	}

	public Map<String, IrsIndxCfgList> getIrsIndxCfgListData() {
		return irsIndxCfgListData;
	}

	public void setIrsIndxCfgListData(Map<String, IrsIndxCfgList> irsIndxCfgListData) {
		this.irsIndxCfgListData = irsIndxCfgListData;
	}

    /**
     * Unlike the typed values of irsCntrctListData, these values are generic Record objects, so
     * callers read their fields through Record.
     */
    public Map<String, Record> getIrsHHTCntrctListData() {
        return irsHHTCntrctListData;
    }

    /**
     * Like the other setters, it stores null as given, after which the getter returns null.
     */
    public void setIrsHHTCntrctListData(Map<String, Record> irsHHTCntrctListData) {
        this.irsHHTCntrctListData = irsHHTCntrctListData;
    }
	
	
}
