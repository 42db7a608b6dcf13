/*
 * Process-wide holder of the sirs lookup maps, each keyed by a String and replaced whole by its
 * setter. Loaders call the setters and readers fetch the maps through instance(), so all code
 * shares the same fields. The maps start null rather than empty, so a reader that runs before its
 * loader gets null and must check for it. Getters hand out the map itself, not a copy, so changes
 * made through a returned map reach every other reader.
 */
package rdi.monitor.data;

import java.util.Map;

import rdi.monitor.bean.odm.OdmSirsBaseInstnIndxOuterClass.OdmSirsBaseInstnIndx;
import rdi.monitor.bean.odm.OdmSirsBaseTrdrAcntPrePrcsngOuterClass.OdmSirsBaseTrdrAcntPrePrcsng;
import rdi.monitor.bean.odm.OdmSirsBaseTrdrIndxOuterClass.OdmSirsBaseTrdrIndx;
import rdi.monitor.bean.odm.SirsCntrctListOuterClass.SirsCntrctList;
import rdi.monitor.bean.odm.SirsIndxCfgListOuterClass.SirsIndxCfgList;
import rdi.monitor.bean.odm.SirsTrdAcntIndxOuterClass.SirsTrdAcntIndx;

/**
 * Single-instance map holder for the sirs tables, laid out like OdmDerSbfwdData. No loader fills
 * the trader, trading-account and multiple-config maps and no rule reads them, so no sirs record
 * type exists for them and they hold Object values.
 */
public class OdmDerSirsData {

	/**
	 * Created at class load, so instance() always returns this one object.
	 */
	private static final OdmDerSirsData DATA = new OdmDerSirsData();
	
	// 合约维度[标]
	private Map<String, SirsCntrctList> sirsCntrctListData;
	// 交易主体基础信息
	private Map<String, Object> sirsTrdrBscInfoData;
	// 交易账户基本信息
	private Map<String, Object> sirsTrdAcntBaseInfoData;
	// 交易主体账户预处理维度
	private Map<String, OdmSirsBaseTrdrAcntPrePrcsng> sirsTrdrAcntPrePrcsngData;
	// 交易主体账户预处理维度(原始)
	private Map<String, OdmSirsBaseTrdrAcntPrePrcsng> sirsTrdrAcntPrePrcsngDataWithOrg;
	// 用户变更倍数配置表
	private Map<String, Object> sirsUsrChngMltplsCfgData;
	// 交易主体指标维度
	private Map<String, OdmSirsBaseTrdrIndx> sirsTrdrIndxData;
	// 机构指标维度
	private Map<String, OdmSirsBaseInstnIndx> sirsInstnIndxData;
	// 交易账户指标维度
	private Map<String, SirsTrdAcntIndx> sirsTrdAcntIndxData;
	// 指标配置信息表
	private Map<String, SirsIndxCfgList> sirsIndxCfgListData;
	
	/**
	 * Private, so DATA stays the only instance anyone can reach.
	 */
	private OdmDerSirsData() {}
	
	/**
	 * DATA is created during class initialization, before any call can get here, so this never
	 * returns null.
	 */
	public static OdmDerSirsData instance() {
		return DATA;
	}

	/**
	 * Every getter returns null until its setter has run.
	 */
	public Map<String, SirsCntrctList> getSirsCntrctListData() {
		return sirsCntrctListData;
	}

	public void setSirsCntrctListData(Map<String, SirsCntrctList> sirsCntrctListData) {
		// Replaces the reference outright; the old map is dropped, not merged, so a reload must
		// pass the complete table.
		this.sirsCntrctListData = sirsCntrctListData;
	}

	public Map<String, Object> getSirsTrdrBscInfoData() {
		return sirsTrdrBscInfoData;
	}

	public void setSirsTrdrBscInfoData(Map<String, Object> sirsTrdrBscInfoData) {
		// Values are untyped Object, so any reader of this map has to cast each entry itself.
		this.sirsTrdrBscInfoData = sirsTrdrBscInfoData;
	}

	public Map<String, Object> getSirsTrdAcntBaseInfoData() {
		return sirsTrdAcntBaseInfoData;
	}

	public void setSirsTrdAcntBaseInfoData(Map<String, Object> sirsTrdAcntBaseInfoData) {
		this.sirsTrdAcntBaseInfoData = sirsTrdAcntBaseInfoData;
	}

	public Map<String, OdmSirsBaseTrdrAcntPrePrcsng> getSirsTrdrAcntPrePrcsngData() {
		return sirsTrdrAcntPrePrcsngData;
	}

	/**
	 * Independent of the WithOrg map below; setting one leaves the other unchanged, so a loader
	 * that fills both must call both setters.
	 */
	public void setSirsTrdrAcntPrePrcsngData(Map<String, OdmSirsBaseTrdrAcntPrePrcsng> sirsTrdrAcntPrePrcsngData) {
		this.sirsTrdrAcntPrePrcsngData = sirsTrdrAcntPrePrcsngData;
	}

	public Map<String, OdmSirsBaseTrdrAcntPrePrcsng> getSirsTrdrAcntPrePrcsngDataWithOrg() {
		return sirsTrdrAcntPrePrcsngDataWithOrg;
	}

	/**
	 * Holds the same record type as sirsTrdrAcntPrePrcsngData but as a separate map, so the two
	 * can differ after either is reloaded.
	 */
	public void setSirsTrdrAcntPrePrcsngDataWithOrg(Map<String, OdmSirsBaseTrdrAcntPrePrcsng> sirsTrdrAcntPrePrcsngDataWithOrg) {
		this.sirsTrdrAcntPrePrcsngDataWithOrg = sirsTrdrAcntPrePrcsngDataWithOrg;
	}

	public Map<String, Object> getSirsUsrChngMltplsCfgData() {
		return sirsUsrChngMltplsCfgData;
	}

	public void setSirsUsrChngMltplsCfgData(Map<String, Object> sirsUsrChngMltplsCfgData) {
		// Another untyped map: entries come back as Object and need casting by the reader.
		this.sirsUsrChngMltplsCfgData = sirsUsrChngMltplsCfgData;
	}

	public Map<String, OdmSirsBaseTrdrIndx> getSirsTrdrIndxData() {
		return sirsTrdrIndxData;
	}

	public void setSirsTrdrIndxData(Map<String, OdmSirsBaseTrdrIndx> sirsTrdrIndxData) {
		this.sirsTrdrIndxData = sirsTrdrIndxData;
	}

	public Map<String, OdmSirsBaseInstnIndx> getSirsInstnIndxData() {
		return sirsInstnIndxData;
	}

	public void setSirsInstnIndxData(Map<String, OdmSirsBaseInstnIndx> sirsInstnIndxData) {
		this.sirsInstnIndxData = sirsInstnIndxData;
	}

	public Map<String, SirsTrdAcntIndx> getSirsTrdAcntIndxData() {
		return sirsTrdAcntIndxData;
	}

	public void setSirsTrdAcntIndxData(Map<String, SirsTrdAcntIndx> sirsTrdAcntIndxData) {
		this.sirsTrdAcntIndxData = sirsTrdAcntIndxData;
	}

	public Map<String, SirsIndxCfgList> getSirsIndxCfgListData() {
		return sirsIndxCfgListData;
	}

	public void setSirsIndxCfgListData(Map<String, SirsIndxCfgList> sirsIndxCfgListData) {
		// Readers that fetched the old map earlier keep using it; they see the new one only on
		// their next getter call.
		this.sirsIndxCfgListData = sirsIndxCfgListData;
	}
	
}
