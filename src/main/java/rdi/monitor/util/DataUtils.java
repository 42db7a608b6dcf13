/*
 * A static switchboard that maps each TableNameEnum value to one cached table map held by one of
 * several singleton data holders. getDataMap reads the map for a table and setDataMap stores one,
 * each through a switch over the same set of cases. The lookup helpers (getBeanWithException,
 * getBeanNoException, getDataMapByName) all go through getDataMap, then either throw RdiException
 * or return null when the table map or a keyed entry is null. A table routed in only one of the
 * two switches can be written but not read, or read but never written, so both switches must be
 * edited together.
 */
package rdi.monitor.util;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.qdmBond.QdmCbtBsktData;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.data.GripParamData;
import rdi.monitor.data.NdmBondData;
import rdi.monitor.data.NdmIrsDgQuoteData;
import rdi.monitor.data.NdmNcdsCacheData;
import rdi.monitor.data.NdmOrpoData;
import rdi.monitor.data.NdmPledgedRepo;
import rdi.monitor.data.NdmSlBondData;
import rdi.monitor.data.OdmBondData;
import rdi.monitor.data.OdmCrData;
import rdi.monitor.data.OdmDerBaseData;
import rdi.monitor.data.OdmDerIrsData;
import rdi.monitor.data.OdmDerSbfwdData;
import rdi.monitor.data.OdmDerSirsData;
import rdi.monitor.data.QdmBondData;
import rdi.monitor.data.QdmCrpoData;
import rdi.monitor.exception.RdiException;

/**
 * 数据数据帮助类
 */
public class DataUtils {

	private static Logger LOG = LoggerFactory.getLogger(DataUtils.class);

	/**
	 * Each holder below is fetched once through its instance() call when the class is initialized
	 * and kept in a static field. getDataMap and setDataMap therefore always use the same holder
	 * object for a given table. If any instance() call throws, class initialization fails with
	 * ExceptionInInitializerError and no method here can run.
	 */
	private static NdmPledgedRepo ndmPledgedRepo = NdmPledgedRepo.instance();

	private static NdmIrsDgQuoteData ndmIrsDgQuoteData = NdmIrsDgQuoteData.instance();

	private static OdmDerBaseData odmDerBaseData = OdmDerBaseData.instance();

	private static OdmDerIrsData odmDerIrsData = OdmDerIrsData.instance();

	private static OdmDerSirsData odmDerSirsData = OdmDerSirsData.instance();

	private static OdmDerSbfwdData odmDerSbfwdData = OdmDerSbfwdData.instance();

	private static NdmBondData ndmBondData = NdmBondData.instance();

    private static QdmBondData qdmBondData = QdmBondData.instance();

	private static OdmBondData odmBondData = OdmBondData.instance();

	private static OdmCrData odmCrData = OdmCrData.instance();

	private static QdmCrpoData qdmCrData = QdmCrpoData.instance();

	private static NdmSlBondData ndmSlBondData = NdmSlBondData.instance();

	private static GripParamData gripParamData = GripParamData.instance();

	private static QdmCbtBsktData qdmCbtBsktData = QdmCbtBsktData.instance();

	private static NdmNcdsCacheData ncdsCacheData = NdmNcdsCacheData.instance();

	private static NdmOrpoData ndmOrpoData = NdmOrpoData.instance();


	/**
	 * Every member is static, so the private constructor only blocks instantiation.
	 */
	private DataUtils() {

	}

	/**
	 * Returns whatever the matched holder's getter returns, so the result can be null if that
	 * holder has nothing stored yet. One holder often backs many tables: odmDerIrsData alone
	 * serves every IRS_* case plus ODM_HHT_IRS_CNTRCT_LIST. The map is raw, so callers cast keys
	 * and values themselves.
	 */
	@SuppressWarnings("rawtypes")
    public static Map getDataMap(TableNameEnum tableName) {
		Map map = null;
		switch (tableName) {
			case ODM_BASE_EFCTV_PARAM_VL:
				map = odmDerBaseData.getOdmBaseEfctvParamVlData();
				break;
			case ODM_HHT_IRS_CNTRCT_LIST:
				map = odmDerIrsData.getIrsHHTCntrctListData();
				break ;
			case IRS_CNTRCT_LIST:
				map = odmDerIrsData.getIrsCntrctListData();
				break;
			case SIRS_CNTRCT_LIST:
				map = odmDerSirsData.getSirsCntrctListData();
				break;
			case SBFWD_CNTRCT_LIST:
				map = odmDerSbfwdData.getSbfwdCntrctListData();
				break;
			case IRS_TRDR_BSC_INFO:
				map = odmDerIrsData.getIrsTrdrBscInfoData();
				break;
			case SIRS_TRDR_BSC_INFO:
				map = odmDerSirsData.getSirsTrdrBscInfoData();
				break;
			case SBFWD_TRDR_BSC_INFO:
				map = odmDerSbfwdData.getSbfwdTrdrBscInfoData();
				break;
			case IRS_ACNT_SBJCT_INDX:
				map = odmDerIrsData.getIrsAcntSbjctIndxData();
				break;
			case IRS_TRD_ACNT_BASE_INFO:
				map = odmDerIrsData.getIrsTrdAcntBaseInfoData();
				break;
			case SBFWD_TRD_ACNT_BASE_INFO:
				map = odmDerSbfwdData.getSbfwdTrdAcntBaseInfoData();
				break;
			case SIRS_TRD_ACNT_BASE_INFO:
				map = odmDerSirsData.getSirsTrdAcntBaseInfoData();
				break;
			case IRS_TRDR_ACNT_PRE_PRCSNG:
				map = odmDerIrsData.getIrsTrdrAcntPrePrcsngData();
				break;
			case SBFWD_TRDR_ACNT_PRE_PRCSNG:
				map = odmDerSbfwdData.getSbfwdTrdrAcntPrePrcsngData();
				break;
			case SIRS_TRDR_ACNT_PRE_PRCSNG:
				map = odmDerSirsData.getSirsTrdrAcntPrePrcsngData();
				break;
			case IRS_TRDR_ACNT_PRE_PRCSNG_ORG:
				map = odmDerIrsData.getIrsTrdrAcntPrePrcsngDataWithOrg();
				break;
			case SBFWD_TRDR_ACNT_PRE_PRCSNG_ORG:
				map = odmDerSbfwdData.getSbfwdTrdrAcntPrePrcsngDataWithOrg();
				break;
			case SIRS_TRDR_ACNT_PRE_PRCSNG_ORG:
				map = odmDerSirsData.getSirsTrdrAcntPrePrcsngDataWithOrg();
				break;
			case IRS_USR_CHNG_MLTPLS_CFG:
				map = odmDerIrsData.getIrsUsrChngMltplsCfgData();
				break;
			case SBFWD_USR_CHNG_MLTPLS_CFG:
				map = odmDerSbfwdData.getSbfwdUsrChngMltplsCfgData();
				break;
			case SIRS_USR_CHNG_MLTPLS_CFG:
				map = odmDerSirsData.getSirsUsrChngMltplsCfgData();
				break;
			case IRS_TRDR_INDX:
				map = odmDerIrsData.getIrsTrdrIndxData();
				break;
			case SIRS_TRDR_INDX:
				map = odmDerSirsData.getSirsTrdrIndxData();
				break;
			case SBFWD_TRDR_INDX:
				map = odmDerSbfwdData.getSbfwdTrdrIndxData();
				break;
			case IRS_INSTN_INDX:
				map = odmDerIrsData.getIrsInstnIndxData();
				break;
			case SIRS_INSTN_INDX:
				map = odmDerSirsData.getSirsInstnIndxData();
				break;
			case SBFWD_INSTN_INDX:
				map = odmDerSbfwdData.getSbfwdInstnIndxData();
				break;
			case IRS_TRD_ACNT_INDX:
				map = odmDerIrsData.getIrsTrdAcntIndxData();
				break;
			case SIRS_TRD_ACNT_INDX:
				map = odmDerSirsData.getSirsTrdAcntIndxData();
				break;
			case SBFWD_TRD_ACNT_INDX:
				map = odmDerSbfwdData.getSbfwdTrdAcntIndxData();
				break;
			case IRS_INDX_CFG_LIST:
				map = odmDerIrsData.getIrsIndxCfgListData();
				break;
			case SIRS_INDX_CFG_LIST:
				map = odmDerSirsData.getSirsIndxCfgListData();
				break;
			case SBFWD_INDX_CFG_LIST:
				map = odmDerSbfwdData.getSbfwdIndxCfgListData();
				break;

			// Similarly named tables live in different holders. NDM_EFCTV_PARAM_VL,
			// NDM_BOND_EFCTV_PARAM_VL and NDM_IRS_EFCTV_PARAM_VL read ndmPledgedRepo, ndmBondData
			// and ndmIrsDgQuoteData respectively. Picking the wrong enum value returns another
			// holder's data without any error.
			case NDM_EFCTV_PARAM_VL:
				map = ndmPledgedRepo.getHashEfctvparamvl();
				break;
			case NDM_CCY_STLMNT_CFG_DTL:
				map = ndmPledgedRepo.getHashCcystlmntcfgdtl();
				break;
			case NDM_HLDY:
				map = ndmPledgedRepo.getHashHldy();
				break;
			case NDM_TRD_ACNT_BASE_INFO:
				map = ndmPledgedRepo.getHashTrdacntbaseinfo();
				break;
			case NDM_BOND_TRD_ACNT_BASE_INFO:
				map = ndmBondData.getNdmTrdAcntBaseInfoMap();
				break;
			case NDM_BASE_BOND_INFO:
				map = ndmBondData.getNdmBaseBondListMap();
				break;
			case NDM_BOND_CCY_STLMNT_CFG_DTL:
				map = ndmBondData.getCcyStlmntCfgDtlMap();
				break;
			case NDM_IBD_BOND_TRD_ACNT_BASE_INFO:
				map = ndmBondData.getNdmIbdTrdAcntBaseInfoMap();
				break;
			case NDM_BOND_EFCTV_PARAM_VL:
				map = ndmBondData.getParamMap();
				break;
			case NDM_BOND_HLDY:
				map = ndmBondData.getHldyMap();
				break;
			case QDM_BOND_TRD_ACNT_BASE_INFO:
				map = qdmBondData.getQdmTrdAcntBaseInfoMap();
				break;
			case QDM_BASE_BOND_INFO:
				map = qdmBondData.getQdmBaseBondListMap();
				break;
			case QDM_BOND_EFCTV_PARAM_VL:
				map = qdmBondData.getParamMap();
				break;
			case QDM_BOND_HLDY:
				map = qdmBondData.getHldyMap();
				break;
			case QDM_BOND_CCY_STLMNT_CFG_DTL:
				map = qdmBondData.getCcyStlmntCfgDtlMap();
				break;
			case QDM_ESP_MAX_DIFF:
				map = qdmBondData.getTermMap();
				break;
			// There are seven separate holiday maps (NDM_HLDY, NDM_BOND_HLDY, QDM_BOND_HLDY,
			// ODM_BOND_HLDY, QDM_CRPO_HLDY, ODM_CRPO_HLDY, NDM_NCDS_HLDY), each in its own holder.
			// Storing one through setDataMap leaves the other six unchanged.
			case ODM_BOND_HLDY:
				map = odmBondData.getHldyMap();
				break;
			case ODM_BASE_BOND_INFO:
				map = odmBondData.getBondListMap();
				break;
			case NEW_ODM_BASE_BOND_INFO:
				map = odmBondData.getNewBondListMap();
				break;
			case ODM_BOND_EFCTV_PARAM_VL:
				map = odmBondData.getParamsMap();
				break;
			case ODM_CR_BASE_EFCTV_PARAM_VL:
				map = odmCrData.getOdmBaseEfctvParamVlData();
				break;
			case ODM_CR_EFCTV_SESN_INFO:
				map = odmCrData.getCrpoOdmEfctvSesnInfoData();
				break;
			case ODM_CR_CNTRCT_LIST:
				map = odmCrData.getCrpoOdmCntrctListData();
				break;
			case QDM_CRPO_EFCTV_PARAM_VL:
				map = qdmCrData.getEfctvParamVlMap();
				break;
			case QDM_CRPO_HLDY:
				map = qdmCrData.getHldyMap();
				break;
			case QDM_CRPO_CCY_STLMNT_CFG_DTL:
				map = qdmCrData.getQdmBaseCcyMap();
				break;
			case NDM_IRS_EFCTV_PARAM_VL:
				map = ndmIrsDgQuoteData.getNdmBaseEfctvParamVlData();
				break;
			case NDM_IRS_TRDR_ACNT_PRE_PRCSNG:
				map = ndmIrsDgQuoteData.getNdmIrsTrdrAcntPrePrcsngData();
				break;
			case NDM_IRS_TRDR_BSR_INFO:
				map = ndmIrsDgQuoteData.getNdmIrsTrdrBscInfoData();
				break;
			case NDM_IRS_CNTRCT_LIST:
				map = ndmIrsDgQuoteData.getNdmIrsCntrctListData();
				break;
			case NDM_IRS_REFER_RATE:
				map = ndmIrsDgQuoteData.getNdmIrsReferRateData();
				break;
			case NDM_IRS_CCP_CNTRCT:
				map = ndmIrsDgQuoteData.getNdmIrsCcpCntrctData();
				break;
			case ODM_CR_REPO_INSTN_GRP_CP_RLTN:
				map = odmCrData.getRepoInstnGrpCpRltnData();
				break;
			case ODM_CRPO_HLDY:
				map = odmCrData.getHldyMap();
				break;
			case NDM_SL_BOND_LIST:
				map = ndmSlBondData.getNdmSlBondListMap();
				break;
			case GRIP_PARAM_LIST:
				map = gripParamData.getGripParamMap();
				break;
			case QDM_CBT_TRDR_ACNT_PRE_PRCSNG:
				map = qdmCbtBsktData.getQdmCbtBsktMap();
				break;
			case NDM_ORPO_BOND_LIST:
				map = ndmOrpoData.getBondMap();
				break;
			case NDM_ORPO_ACNT_INFO:
				map = ndmOrpoData.getAccountMap();
				break;
			case NDM_ORPO_TRADER_INFO:
				map = ndmOrpoData.getTraderMap();
				break;
			case NDM_NCDS_HLDY:
				map = ncdsCacheData.getHolidayMap();
				break;
			case NDM_NCDS_CCY_CFG_DTL:
				map = ncdsCacheData.getCcyMap();
				break;
			// Any enum value without a case leaves map as null. The lookup helpers then treat that
			// exactly like a holder with no data: they throw or return null.
			default:
				break;
		}
		return map;
	}

	/**
	 * Mirrors getDataMap case by case, passing the map to the setter on the same holder whose
	 * getter that case reads. Whether the setter replaces or merges is up to each holder.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void setDataMap(TableNameEnum tableName,Map map){
	    // A null or empty map is ignored before the switch, so a reload that yields no rows keeps
	    // the previously stored map for that table. An empty map can never clear a table through
	    // this method.
	    if (map == null || map.isEmpty()) {
	    	return;
	    }
		switch (tableName) {
			case ODM_BASE_EFCTV_PARAM_VL:
				odmDerBaseData.setOdmBaseEfctvParamVlData(map);
				break;
			case ODM_HHT_IRS_CNTRCT_LIST:
				odmDerIrsData.setIrsHHTCntrctListData(map);
				break ;
			case IRS_CNTRCT_LIST:
				odmDerIrsData.setIrsCntrctListData(map);
				break;
			case SIRS_CNTRCT_LIST:
				odmDerSirsData.setSirsCntrctListData(map);
				break;
			case SBFWD_CNTRCT_LIST:
				odmDerSbfwdData.setSbfwdCntrctListData(map);
				break;
			case IRS_TRDR_BSC_INFO:
				odmDerIrsData.setIrsTrdrBscInfoData(map);
				break;
			case SIRS_TRDR_BSC_INFO:
				odmDerSirsData.setSirsTrdrBscInfoData(map);
				break;
			case SBFWD_TRDR_BSC_INFO:
				odmDerSbfwdData.setSbfwdTrdrBscInfoData(map);
				break;
			case IRS_ACNT_SBJCT_INDX:
				odmDerIrsData.setIrsAcntSbjctIndxData(map);
				break;
			case IRS_TRD_ACNT_BASE_INFO:
				odmDerIrsData.setIrsTrdAcntBaseInfoData(map);
				break;
			case SBFWD_TRD_ACNT_BASE_INFO:
				odmDerSbfwdData.setSbfwdTrdAcntBaseInfoData(map);
				break;
			case SIRS_TRD_ACNT_BASE_INFO:
				odmDerSirsData.setSirsTrdAcntBaseInfoData(map);
				break;
			case IRS_TRDR_ACNT_PRE_PRCSNG:
				odmDerIrsData.setIrsTrdrAcntPrePrcsngData(map);
				break;
			case SBFWD_TRDR_ACNT_PRE_PRCSNG:
				odmDerSbfwdData.setSbfwdTrdrAcntPrePrcsngData(map);
				break;
			case SIRS_TRDR_ACNT_PRE_PRCSNG:
				odmDerSirsData.setSirsTrdrAcntPrePrcsngData(map);
				break;
			case IRS_TRDR_ACNT_PRE_PRCSNG_ORG:
				odmDerIrsData.setIrsTrdrAcntPrePrcsngDataWithOrg(map);
				break;
			case SBFWD_TRDR_ACNT_PRE_PRCSNG_ORG:
				odmDerSbfwdData.setSbfwdTrdrAcntPrePrcsngDataWithOrg(map);
				break;
			case SIRS_TRDR_ACNT_PRE_PRCSNG_ORG:
				odmDerSirsData.setSirsTrdrAcntPrePrcsngDataWithOrg(map);
				break;
			case IRS_USR_CHNG_MLTPLS_CFG:
				odmDerIrsData.setIrsUsrChngMltplsCfgData(map);
				break;
			case SBFWD_USR_CHNG_MLTPLS_CFG:
				odmDerSbfwdData.setSbfwdUsrChngMltplsCfgData(map);
				break;
			case SIRS_USR_CHNG_MLTPLS_CFG:
				odmDerSirsData.setSirsUsrChngMltplsCfgData( map);
				break;
			case IRS_TRDR_INDX:
				odmDerIrsData.setIrsTrdrIndxData(map);
				break;
			case SIRS_TRDR_INDX:
				odmDerSirsData.setSirsTrdrIndxData(map);
				break;
			case SBFWD_TRDR_INDX:
				odmDerSbfwdData.setSbfwdTrdrIndxData(map);
				break;
			case IRS_INSTN_INDX:
				odmDerIrsData.setIrsInstnIndxData(map);
				break;
			case SIRS_INSTN_INDX:
				odmDerSirsData.setSirsInstnIndxData(map);
				break;
			case SBFWD_INSTN_INDX:
				odmDerSbfwdData.setSbfwdInstnIndxData(map);
				break;
			case IRS_TRD_ACNT_INDX:
				odmDerIrsData.setIrsTrdAcntIndxData(map);
				break;
			case SIRS_TRD_ACNT_INDX:
				odmDerSirsData.setSirsTrdAcntIndxData(map);
				break;
			case SBFWD_TRD_ACNT_INDX:
				odmDerSbfwdData.setSbfwdTrdAcntIndxData(map);
				break;
			case IRS_INDX_CFG_LIST:
				odmDerIrsData.setIrsIndxCfgListData(map);
				break;
			case SIRS_INDX_CFG_LIST:
				odmDerSirsData.setSirsIndxCfgListData(map);
				break;
			case SBFWD_INDX_CFG_LIST:
				odmDerSbfwdData.setSbfwdIndxCfgListData(map);
				break;
			case NDM_EFCTV_PARAM_VL:
				ndmPledgedRepo.setHashEfctvparamvl(map);
				break;
			case NDM_CCY_STLMNT_CFG_DTL:
				ndmPledgedRepo.setHashCcystlmntcfgdtl(map);
				break;
			case NDM_HLDY:
				ndmPledgedRepo.setHashHldy(map);
				break;
			case NDM_TRD_ACNT_BASE_INFO:
				ndmPledgedRepo.setHashTrdacntbaseinfo(map);
				break;
			case NDM_BOND_TRD_ACNT_BASE_INFO:
				ndmBondData.setNdmTrdAcntBaseInfoMap(map);
				break;
			case NDM_BASE_BOND_INFO:
				ndmBondData.setNdmBaseBondListMap(map);
				break;
			case NDM_BOND_CCY_STLMNT_CFG_DTL:
				ndmBondData.setCcyStlmntCfgDtlMap(map);
				break;
			case NDM_IBD_BOND_TRD_ACNT_BASE_INFO:
				ndmBondData.setNdmIbdTrdAcntBaseInfoMap(map);
				break;
			case NDM_BOND_EFCTV_PARAM_VL:
				ndmBondData.setParamMap(map);
				break;
			case NDM_BOND_HLDY:
				ndmBondData.setHldyMap(map);
				break;
			case QDM_BOND_TRD_ACNT_BASE_INFO:
				qdmBondData.setQdmTrdAcntBaseInfoMap(map);
				break;
			case QDM_BASE_BOND_INFO:
				qdmBondData.setQdmBaseBondListMap(map);
				break;
			case QDM_BOND_EFCTV_PARAM_VL:
				qdmBondData.setParamMap(map);
				break;
			case QDM_BOND_HLDY:
				qdmBondData.setHldyMap(map);
				break;
			case QDM_BOND_CCY_STLMNT_CFG_DTL:
				qdmBondData.setCcyStlmntCfgDtlMap(map);
				break;
			case QDM_ESP_MAX_DIFF:
				qdmBondData.setTermMap(map);
				break;
			case ODM_BOND_HLDY:
				odmBondData.setHldyMap(map);
				break;
			case ODM_BASE_BOND_INFO:
				odmBondData.setBondListMap(map);
				break;
			case NEW_ODM_BASE_BOND_INFO:
				odmBondData.setNewBondListMap(map);
				break;
			case ODM_BOND_EFCTV_PARAM_VL:
				odmBondData.setParamsMap(map);
				break;
			case ODM_CR_BASE_EFCTV_PARAM_VL:
				odmCrData.setOdmBaseEfctvParamVlData(map);
				break;
			case ODM_CR_EFCTV_SESN_INFO:
				odmCrData.setCrpoOdmEfctvSesnInfoData(map);
				break;
			case ODM_CR_CNTRCT_LIST:
				odmCrData.setCrpoOdmCntrctListData(map);
				break;
			case QDM_CRPO_EFCTV_PARAM_VL:
				qdmCrData.setEfctvParamVlMap(map);
				break;
			case QDM_CRPO_HLDY:
				qdmCrData.setHldyMap(map);
				break;
			case QDM_CRPO_CCY_STLMNT_CFG_DTL:
				qdmCrData.setQdmBaseCcyMap(map);
				break;
			case NDM_IRS_EFCTV_PARAM_VL:
				ndmIrsDgQuoteData.setNdmBaseEfctvParamVlData(map);
				break;
			case NDM_IRS_TRDR_ACNT_PRE_PRCSNG:
				ndmIrsDgQuoteData.setNdmIrsTrdrAcntPrePrcsngData(map);
				break;
			case NDM_IRS_TRDR_BSR_INFO:
				ndmIrsDgQuoteData.setNdmIrsTrdrBscInfoData(map);
				break;
			case NDM_IRS_CNTRCT_LIST:
				ndmIrsDgQuoteData.setNdmIrsCntrctListData(map);
				break;
			case NDM_IRS_REFER_RATE:
				ndmIrsDgQuoteData.setNdmIrsReferRateData(map);
				break;
			case NDM_IRS_CCP_CNTRCT:
				ndmIrsDgQuoteData.setNdmIrsCcpCntrctData(map);
				break;
			case ODM_CR_REPO_INSTN_GRP_CP_RLTN:
				odmCrData.setRepoInstnGrpCpRltnData(map);
				break;
			case ODM_CRPO_HLDY:
				odmCrData.setHldyMap(map);
				break;
			case NDM_SL_BOND_LIST:
				ndmSlBondData.setNdmSlBondListMap(map);
				break;
			case GRIP_PARAM_LIST:
				gripParamData.setGripParamMap(map);
				break;
			case QDM_CBT_TRDR_ACNT_PRE_PRCSNG:
				qdmCbtBsktData.setQdmCbtBsktMap(map);
				break;
			case NDM_ORPO_BOND_LIST:
				// The three ORPO tables log the incoming entry count before storing. Because of
				// the guard at the top, the map here is non-null and non-empty, so the logged
				// count is at least 1.
				LOG.info("NDM_ORPO_BOND_LIST:{}",map == null ? 0 : map.size());
				ndmOrpoData.setBondMap(map);
				break;
			case NDM_ORPO_ACNT_INFO:
				LOG.info("NDM_ORPO_ACNT_INFO:{}",map == null ? 0 : map.size());
				ndmOrpoData.setAccountMap(map);
				break;
			case NDM_ORPO_TRADER_INFO:
				LOG.info("NDM_ORPO_TRADER_INFO:{}",map == null ? 0 : map.size());
				ndmOrpoData.setTraderMap(map);
				break;
			case NDM_NCDS_HLDY:
				ncdsCacheData.setHolidayMap(map);
				break;
			case NDM_NCDS_CCY_CFG_DTL:
				ncdsCacheData.setCcyMap(map);
				break;
			// Unlisted tables are dropped silently, with no log and no exception, so a missing
			// case here shows up only as stale or absent data on the read side.
			default:
				break;
		}
	}

	/**
	 * T is inferred from the call site and the cast is unchecked, so asking for the wrong type
	 * fails with ClassCastException where the caller uses the result, not inside this method. For
	 * example, assigning the result to a String when the stored value is another bean type fails
	 * at that assignment. The caller's ErrorMsgEnum supplies both messages: getErrorCN text goes
	 * to the info log and getErrorEN text goes into the RdiException.
	 */
	@SuppressWarnings("rawtypes")
	public static <T> T getBeanWithException(TableNameEnum tableName,String key,
			ErrorMsgEnum errorMsgEnum)throws RdiException{
		Map map = getDataMap(tableName);
		// The same ErrorMsgEnum is used for a missing table map and for a missing key, so the
		// exception alone does not tell the caller which lookup failed.
		if (map == null) {
			LOG.info(errorMsgEnum.getErrorCN());
			throw new RdiException(errorMsgEnum.getErrorEN());

		}
		// Map.get returns null both when the key is absent and when it is mapped to null, so a
		// stored null value is rejected the same way as a missing key.
		Object obj = map.get(key);
		if (obj == null) {
			LOG.info(errorMsgEnum.getErrorCN());
			throw new RdiException(errorMsgEnum.getErrorEN());
		}
		return (T) obj;
	}

	/**
	 * Untyped variant that builds its own messages instead of taking an ErrorMsgEnum. It passes a
	 * template with {} placeholders, the table and, on a key miss, the key to
	 * StringsUtil.conErrorMsg. The log line uses tableName.name(), while the exception message
	 * receives the enum value itself.
	 */
	@SuppressWarnings("rawtypes")
	public static Object getBeanWithException(TableNameEnum tableName,String key)throws RdiException{
		Map map = getDataMap(tableName);
		if (map == null) {
			LOG.info(" {} 数据不正常!", tableName.name());
			throw new RdiException(StringsUtil.conErrorMsg(" {} data is abnormal!", tableName));

		}
		// As in the typed variant, a key mapped to null is indistinguishable from an absent key
		// and also throws.
		Object obj = map.get(key);
		if (obj == null) {
			LOG.info("表:{} 值:{} 数据不正常! 请检查表数据 !", tableName.name(), key);
			throw new RdiException(StringsUtil.conErrorMsg("table:{} key:{} data is abnomal! Please check this table data !", tableName,key));
		}
		return obj;
	}

	/**
	 * Non-throwing variant for optional lookups. It returns null when the table map is null, when
	 * the key is absent, and when the key maps to null, so callers must null-check the result and
	 * cannot tell these cases apart. Misses are logged only at debug level.
	 */
	@SuppressWarnings("rawtypes")
	public static Object getBeanNoException(TableNameEnum tableName,String key){
		Map map = getDataMap(tableName);
		if (map == null) {
			LOG.debug(" {} 数据不正常!", tableName.name());
			return null;
		}
		Object obj = map.get(key);
		if (obj == null) {
			LOG.debug("表:{} 值:{} 数据不正常! 请检查表数据 !", tableName.name(), key);
			return null;
		}
		return obj;
	}
	/**
	 * Same routing as getDataMap, but a null table map, whether from an unhandled table or a
	 * holder with nothing stored, becomes an RdiException logged at error level instead of a null
	 * return. An empty map that a holder already holds is still returned as is.
	 */
	@SuppressWarnings("rawtypes")
	public static Map getDataMapByName(TableNameEnum tableName)throws RdiException{
		Map map = getDataMap(tableName);
		if (map == null) {
			LOG.error(" {} 数据不正常!", tableName.name());
			throw new RdiException(StringsUtil.conErrorMsg(" {} data is abnormal!", tableName));
		}

		return map;
	}
}
