/*
 * Static helpers that call external rule-query interfaces (trading accounts, counterparty
 * accounts, bonds, SBB bonds, PPN, parameters, IBO and ORPO) with the session from
 * SessionThreadLocal, and turn a null or empty reply into a DspException raised through
 * RulesUtil.throwDspException. Six kinds of result are kept in DspVoThreadLocal: their getter
 * reads that slot first and queries only on a miss, then saves the reply so later calls reuse it
 * whatever their input. Most queries have a ByParams twin that also passes a TimeOutParam and
 * shares the same slot. When Constant.TEST_SIGN is "1", many methods return null without querying.
 */
package rdi.monitor.util;

import com.cfets.tbs.rdi.cbt.BondRuleInterface;
import com.cfets.tbs.rdi.cbt.CounterpartyTradingAccountRuleInterface;
import com.cfets.tbs.rdi.cbt.NxtBondRuleInterface;
import com.cfets.tbs.rdi.cbt.NxtTradingAccountAndTraderRuleInterface;
import com.cfets.tbs.rdi.cbt.PpnRuleInterface;
import com.cfets.tbs.rdi.cbt.SbbParamRuleInterface;
import com.cfets.tbs.rdi.cbt.TradingAccountRuleInterface;
import com.cfets.tbs.rdi.drv.ParamRuleInterface;
import com.cfets.tbs.rdi.entity.BondInputValue;
import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.NxtBondInputValue;
import com.cfets.tbs.rdi.entity.NxtBondOutValue;
import com.cfets.tbs.rdi.entity.NxtTradingAccountAndTraderInputValue;
import com.cfets.tbs.rdi.entity.NxtTradingAccountAndTraderOutValue;
import com.cfets.tbs.rdi.entity.ParamInputValue;
import com.cfets.tbs.rdi.entity.ParamOutValue;
import com.cfets.tbs.rdi.entity.PpnInputValue;
import com.cfets.tbs.rdi.entity.PpnOutValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.entity.TradingAccountInputValue;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;
import com.cfets.tbs.rdi.entity.ibo.IBOCalculationInputValue;
import com.cfets.tbs.rdi.entity.ibo.IBOCalculationOutputValue;
import com.cfets.tbs.rdi.entity.ibo.IBOTradingAccountInputValue;
import com.cfets.tbs.rdi.entity.ibo.IBOTradingAccountOutValue;
import com.cfets.tbs.rdi.entity.orpo.ORPOCalculationInputValue;
import com.cfets.tbs.rdi.entity.orpo.ORPOCalculationOutputValue;
import com.cfets.tbs.rdi.ibo.IBOCalculationInterface;
import com.cfets.tbs.rdi.ibo.IBOTradingAccountCheckInterface;
import com.cfets.tbs.rdi.orpo.OrpoCalculationRuleInterface;

import imix.FieldNotFound;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.bond.NdmBaseBondListOuterClass;
import rdi.monitor.bean.odmBond.OdmBaseBondListOuterClass;
import rdi.monitor.bean.qdmBond.QdmBaseBondListOuterClass;
import rdi.monitor.consts.Constant;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.core.thread.SessionThreadLocal;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.data.BasicMap;
import rdi.monitor.exception.DspException;
import rdi.monitor.exception.RdiException;

public class DspInterUtils {
    private final static Logger LOG = LoggerFactory.getLogger(DspInterUtils.class);

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private DspInterUtils() {
    }

    /**
     * Held once for the class, but getSession() is called on each query, so no session is stored
     * here.
     */
    private static SessionThreadLocal sessionLocal = SessionThreadLocal.instance();

    /** 本方报价会员计算 */
    public static TradingAccountOutValue getLocalAccount(TradingAccountInputValue inputValue) throws DspException {
        /** 在当前线程中查询交易账户判别 */
        // 本方
        TradingAccountOutValue outValue = DspVoThreadLocal.getLocalAccount();
        // Cache miss: query and remember the result. In test mode the query returns null, null is
        // saved, and the next call queries again.
        if (outValue == null) {
            outValue = getTradingAccountOutValue(inputValue);
            DspVoThreadLocal.saveLocalAccount(outValue);
        }
        return outValue;
    }
    
    public static TradingAccountOutValue getLocalAccountByParams(TradingAccountInputValue inputValue,TimeOutParam timeOutParam) throws DspException {
        // 本方
        TradingAccountOutValue outValue=null;
        // outValue is set to null just above, so this branch always runs: the cache is never read,
        // and each call queries and overwrites the saved local account that getLocalAccount later
        // returns.
        if (outValue == null) {
            outValue = getTradingAccountOutValueByParams(inputValue,timeOutParam);
            DspVoThreadLocal.saveLocalAccount(outValue);
        }
        return outValue;
    }
    /** 对手侧方计算 */
    public static TradingAccountOutValue getPartyAccount(TradingAccountInputValue inputValue) throws DspException {
        // 对手方
        TradingAccountOutValue outValue = DspVoThreadLocal.getPartyAccount();
        // The party account has its own slot, apart from the local account, so asking for both
        // with the same input still makes two queries.
        if (outValue == null) {
            outValue = getTradingAccountOutValue(inputValue);
            DspVoThreadLocal.savePartyAccount(outValue);
        }
        return outValue;
    }
    /** SBB的债券信息 */
    public static List<NxtBondOutValue> getSbbBond(NxtBondInputValue inputValue) throws DspException {
        // The cached list is not keyed by inputValue, so after the first success in a thread later
        // calls get the same list whatever they pass. The input is still logged on every call.
        List<NxtBondOutValue> outValue = DspVoThreadLocal.getSbbBondInfo();
        LOG.info(inputValue.toString());
        if (outValue == null) {
            outValue = getSbbBondInfo(inputValue);
            // Only a non-null list is saved, so a miss is retried on the next call rather than
            // stored as null.
            if (outValue != null) {
                DspVoThreadLocal.saveSbbBondInfo(outValue);
            }
        }
        return outValue;
    }
    /** SBB的债券信息 */
    public static List<NxtBondOutValue> getSbbBondByParams(NxtBondInputValue inputValue,TimeOutParam timeOutParam) throws DspException {
        // Shares the SBB bond slot with getSbbBond, so whichever of the two runs first in a thread
        // decides what both return.
        List<NxtBondOutValue> outValue = DspVoThreadLocal.getSbbBondInfo();
        LOG.info(inputValue.toString());
        if (outValue == null) {
            outValue = getSbbBondInfoByParams(inputValue,timeOutParam);
            if (outValue != null) {
                DspVoThreadLocal.saveSbbBondInfo(outValue);
            }
        }
        return outValue;
    }
    /** 对手侧方列表 */
    public static List<TradingAccountOutValue> getPartyAccounts(TradingAccountInputValue inputValues)
            throws DspException {

        // Test mode returns null before any query, so callers must handle a null list.
        if ("1".equals(Constant.TEST_SIGN)) {
            return null;
        }

        // Sets the platform indicator on the caller's own object, so the change stays visible to
        // the caller after return.
        inputValues.setPlatformIndicator("1");
        List<TradingAccountOutValue> outVals = CounterpartyTradingAccountRuleInterface.getInterface(
                sessionLocal.getSession(), inputValues);

        if (outVals == null) {
            // A null reply means the query itself failed (QUERY_INTERFACE_ERROR). An empty list
            // means no counterparty account was found (TRDACNT_ERROR).
            RulesUtil.throwDspException(LOG, ErrorMsgEnum.QUERY_INTERFACE_ERROR);
        }

        if (outVals.isEmpty()) {
            RulesUtil.throwDspException(LOG, ErrorMsgEnum.TRDACNT_ERROR);
        }

        return outVals;
    }
    /** 对手侧方列表 */
    public static List<TradingAccountOutValue> getPartyAccountsByParams(TradingAccountInputValue inputValues,TimeOutParam timeOutParam)
            throws DspException {

        if ("1".equals(Constant.TEST_SIGN)) {
            return null;
        }

        inputValues.setPlatformIndicator("1");
        // Same steps as getPartyAccounts, with the timeout passed on to the interface. Neither
        // counterparty method uses the thread cache.
        List<TradingAccountOutValue> outVals = CounterpartyTradingAccountRuleInterface.getInterface(
                sessionLocal.getSession(), inputValues,timeOutParam);

        if (outVals == null) {
            RulesUtil.throwDspException(LOG, ErrorMsgEnum.QUERY_INTERFACE_ERROR);
        }

        if (outVals.isEmpty()) {
            RulesUtil.throwDspException(LOG, ErrorMsgEnum.TRDACNT_ERROR);
        }

        return outVals;
    }

    /** 查询债券信息，优先取当前线程中已缓存的结果 */
    public static BondVo getBondVo(BondInputValue inputValue) throws RdiException, DspException {

        // The cache check comes before the test-mode check, so a BondVo saved earlier is still
        // returned in test mode.
        BondVo bondVo = DspVoThreadLocal.getBondVo();
        if (bondVo == null) {

            if ("1".equals(Constant.TEST_SIGN)) {
                return bondVo;
            }

            String qtTp = inputValue.getQtTp();
            // Quote types "118" and "119" take the ODM path. That choice sets the error for an
            // empty reply and which base-bond table is read.
            boolean isOdm = "118".equals(qtTp) || "119".equals(qtTp); // 若是118或119则为ODM返回true，否则返回false
            // The first bond code is read before the prefix is stripped, so the base-bond lookup
            // below uses the code as the caller gave it.
            String bondCd = inputValue.getBonds().get(0).getBondCd();
            if (isOdm) {
                for (BondInputValue.Bond bib : inputValue.getBonds()) {
                    // For ODM, each code starting with an uppercase "P" loses that one leading
                    // character before the query. For example "P1001" is sent as "1001", and "PP1"
                    // as "P1".
                    if (bib.getBondCd().indexOf("P") == 0) {
                        bib.setBondCd(bib.getBondCd().substring(1));
                    }
                }
            }
            // Note the loop above changed the caller's BondInputValue in place.
            List<BondOutValue> outVos = BondRuleInterface.getInterface(
                    sessionLocal.getSession(), inputValue);

            if (outVos == null) {
                RulesUtil.throwDspException(LOG, ErrorMsgEnum.QUERY_INTERFACE_ERROR);
            }

            // An empty reply is reported as BOND_APPLY_ERROR on the ODM path and as
            // BOND_MARKET_ERROR otherwise.
            if (outVos.isEmpty()) {
                if (isOdm) {
                    RulesUtil.throwDspException(LOG, ErrorMsgEnum.BOND_APPLY_ERROR);
                } else {
                    RulesUtil.throwDspException(LOG, ErrorMsgEnum.BOND_MARKET_ERROR);
                }
            }

            // Only the first returned bond is used, even when several codes were sent.
            BondOutValue outValue = outVos.get(0);

            // An option-suspension flag of "1" on that bond rejects the request as discontinued.
            if ("1".equals(outValue.getOptionSuspension())) {
                RulesUtil.throwDspException(LOG, ErrorMsgEnum.BOND_DISCONTINUATION_ERROR);
            }

            // Quote type "1" reads the NDM table keyed by the bare bond code. ODM reads its own
            // table, and every other quote type (null included) reads the QDM table. Both use a
            // key joining the QUOTETYPE mapping of qtTp, "_" and the code.
            if ("1".equals(qtTp)) {
                NdmBaseBondListOuterClass.NdmBaseBondList bondList = (NdmBaseBondListOuterClass.NdmBaseBondList) DataUtils.getBeanWithException(
                        TableNameEnum.NDM_BASE_BOND_INFO, bondCd, ErrorMsgEnum.BOND_APPLY_ERROR);
                bondVo = new BondVo(bondList, outValue);
            } else if (isOdm) {
                OdmBaseBondListOuterClass.OdmBaseBondList bondList = (OdmBaseBondListOuterClass.OdmBaseBondList) DataUtils.getBeanWithException(
                        TableNameEnum.ODM_BASE_BOND_INFO,
                        StringsUtil.montStr(BasicMap.QUOTETYPE.get(qtTp), "_",bondCd),
                        ErrorMsgEnum.BOND_APPLY_ERROR);
                bondVo = new BondVo(bondList, outValue);
            } else {
                QdmBaseBondListOuterClass.QdmBaseBondList bondList = (QdmBaseBondListOuterClass.QdmBaseBondList) DataUtils.getBeanWithException(
                        TableNameEnum.QDM_BASE_BOND_INFO,
                        StringsUtil.montStr(BasicMap.QUOTETYPE.get(qtTp), "_",bondCd),
                        ErrorMsgEnum.BOND_APPLY_ERROR);
                bondVo = new BondVo(bondList, outValue);
            }

            // The cache is not keyed by bond, so any later getBondVo or getBondVoByParams in this
            // thread returns this BondVo even for another bond.
            DspVoThreadLocal.saveBondVo(bondVo);
        }

        return bondVo;
    }
    /**
     * Same steps as getBondVo, with the timeout passed to BondRuleInterface. The two share one
     * BondVo slot, so a hit from either skips the query.
     */
    public static BondVo getBondVoByParams(TimeOutParam timeOutParam,BondInputValue inputValue) throws RdiException, DspException {

        BondVo bondVo = DspVoThreadLocal.getBondVo();
        if (bondVo == null) {

            if ("1".equals(Constant.TEST_SIGN)) {
                return bondVo;
            }

            String qtTp = inputValue.getQtTp();
            boolean isOdm = "118".equals(qtTp) || "119".equals(qtTp); // 若是118或119则为ODM返回true，否则返回false
            String bondCd = inputValue.getBonds().get(0).getBondCd();
            if (isOdm) {
                for (BondInputValue.Bond bib : inputValue.getBonds()) {
                    if (bib.getBondCd().indexOf("P") == 0) {
                        bib.setBondCd(bib.getBondCd().substring(1));
                    }
                }
            }
            // As in getBondVo, ODM codes have had a leading "P" removed before this call, while
            // bondCd keeps the original first code.
            List<BondOutValue> outVos = BondRuleInterface.getInterface(
                    sessionLocal.getSession(), inputValue,timeOutParam);

            if (outVos == null) {
                RulesUtil.throwDspException(LOG, ErrorMsgEnum.QUERY_INTERFACE_ERROR);
            }

            if (outVos.isEmpty()) {
                if (isOdm) {
                    RulesUtil.throwDspException(LOG, ErrorMsgEnum.BOND_APPLY_ERROR);
                } else {
                    RulesUtil.throwDspException(LOG, ErrorMsgEnum.BOND_MARKET_ERROR);
                }
            }

            BondOutValue outValue = outVos.get(0);

            if ("1".equals(outValue.getOptionSuspension())) {
                RulesUtil.throwDspException(LOG, ErrorMsgEnum.BOND_DISCONTINUATION_ERROR);
            }

            if ("1".equals(qtTp)) {
                NdmBaseBondListOuterClass.NdmBaseBondList bondList = (NdmBaseBondListOuterClass.NdmBaseBondList) DataUtils.getBeanWithException(
                        TableNameEnum.NDM_BASE_BOND_INFO, bondCd, ErrorMsgEnum.BOND_APPLY_ERROR);
                bondVo = new BondVo(bondList, outValue);
            } else if (isOdm) {
                OdmBaseBondListOuterClass.OdmBaseBondList bondList = (OdmBaseBondListOuterClass.OdmBaseBondList) DataUtils.getBeanWithException(
                        TableNameEnum.ODM_BASE_BOND_INFO,
                        StringsUtil.montStr(BasicMap.QUOTETYPE.get(qtTp), "_",bondCd),
                        ErrorMsgEnum.BOND_APPLY_ERROR);
                bondVo = new BondVo(bondList, outValue);
            } else {
                QdmBaseBondListOuterClass.QdmBaseBondList bondList = (QdmBaseBondListOuterClass.QdmBaseBondList) DataUtils.getBeanWithException(
                        TableNameEnum.QDM_BASE_BOND_INFO,
                        StringsUtil.montStr(BasicMap.QUOTETYPE.get(qtTp), "_",bondCd),
                        ErrorMsgEnum.BOND_APPLY_ERROR);
                bondVo = new BondVo(bondList, outValue);
            }

            DspVoThreadLocal.saveBondVo(bondVo);
        }

        return bondVo;
    }

    /**
     * Returns the whole reply list with no thread cache and no ODM prefix stripping. An empty list
     * raises BONDS_LIST_ERROR instead of the single-bond errors.
     */
    public static List<BondOutValue> getBondVos(BondInputValue inputValue) throws DspException {

        if ("1".equals(Constant.TEST_SIGN)) {
            return null;
        }

        List<BondOutValue> outVos = BondRuleInterface.getInterface(
                sessionLocal.getSession(), inputValue);

        if (outVos == null) {
            RulesUtil.throwDspException(LOG, ErrorMsgEnum.QUERY_INTERFACE_ERROR);
        }

        if (outVos.isEmpty()) {
            RulesUtil.throwDspException(LOG, ErrorMsgEnum.BONDS_LIST_ERROR);
        }

        return outVos;
    }

    /** 本方取SBB的交易账户及交易员等信息 */
    public static NxtTradingAccountAndTraderOutValue getSbbTrdAccountInfo(NxtTradingAccountAndTraderInputValue inputValue)
            throws DspException {

        // Unlike most queries here, the reply is not checked, so a null reply is saved and the
        // next call in the thread queries again.
        NxtTradingAccountAndTraderOutValue outVos = DspVoThreadLocal.getSbbTrdAccountInfo();

        if (outVos == null) {
            outVos = NxtTradingAccountAndTraderRuleInterface.getInterface(sessionLocal.getSession(), inputValue);
            DspVoThreadLocal.saveSbbTrdAccountInfo(outVos);
        }

        return outVos;
    }

    /** 本方取SBB的交易账户及交易员等信息 */
    public static NxtTradingAccountAndTraderOutValue getSbbTrdAccountInfoByParams(NxtTradingAccountAndTraderInputValue inputValue,TimeOutParam timeOutParam)
            throws DspException {

        NxtTradingAccountAndTraderOutValue outVos = DspVoThreadLocal.getSbbTrdAccountInfo();

        if (outVos == null) {
            // Same as getSbbTrdAccountInfo with a timeout. Both read and write the one SBB account
            // slot.
            outVos = NxtTradingAccountAndTraderRuleInterface.getInterface(sessionLocal.getSession(), inputValue,timeOutParam);
            DspVoThreadLocal.saveSbbTrdAccountInfo(outVos);
        }

        return outVos;
    }

    /**
     * [功能说明]: RDI系统参数规则查询接口处理
     */
    public static ParamOutValue  queryParamRule(ParamInputValue req) throws FieldNotFound {
        // Cached per thread regardless of req, so a second parameter request in the same thread
        // gets the first response. Only FieldNotFound is declared, and the reply is not checked
        // for null.
        ParamOutValue resp = DspVoThreadLocal.getParamRule();
        if (resp == null) {
            // Fetches the session through SessionThreadLocal.instance() rather than the
            // sessionLocal field.
            resp = ParamRuleInterface.getParamRule(SessionThreadLocal.instance().getSession(), req);
            DspVoThreadLocal.saveParamRule(resp);
        }
        return resp;
    }

    public static List<NxtBondOutValue> getSbbBondInfo(NxtBondInputValue inputValue) throws DspException {
        List<NxtBondOutValue> outVos = NxtBondRuleInterface.getInterface(
                sessionLocal.getSession(), inputValue);

        // Only a null reply is rejected (BOND_SBB_NAME_ERROR). An empty list is returned as is,
        // and getSbbBond then caches it.
        if (outVos == null) {
            RulesUtil.throwDspException(LOG, ErrorMsgEnum.BOND_SBB_NAME_ERROR);
        }

        return outVos;
    }

    public static List<NxtBondOutValue> getSbbBondInfoByParams(NxtBondInputValue inputValue, TimeOutParam timeOutParam) throws DspException {
        List<NxtBondOutValue> outVos = NxtBondRuleInterface.getInterface(
                sessionLocal.getSession(), inputValue,timeOutParam);

        // Same check as getSbbBondInfo. It differs only in passing the timeout.
        if (outVos == null) {
            RulesUtil.throwDspException(LOG, ErrorMsgEnum.BOND_SBB_NAME_ERROR);
        }

        return outVos;
    }

    public static List<PpnOutValue> getPpnVos(List<PpnInputValue> inputValues)
            throws DspException {

        if ("1".equals(Constant.TEST_SIGN)) {
            return null;
        }

        // One call sends the whole list of PPN inputs. There is no thread cache, so each call
        // queries again.
        List<PpnOutValue> ppnVos = PpnRuleInterface.getInterface(
                sessionLocal.getSession(), inputValues);

        if (ppnVos == null) {
            RulesUtil.throwDspException(LOG, ErrorMsgEnum.QUERY_INTERFACE_ERROR);
        } 

        // An empty reply is reported as BOND_PPN_ERRO3, apart from the null case that means the
        // query failed.
        if (ppnVos.isEmpty()) {
            RulesUtil.throwDspException(LOG, ErrorMsgEnum.BOND_PPN_ERRO3);
        }

        return ppnVos;
    }
    public static List<PpnOutValue> getPpnVosByParams(TimeOutParam timeOutParam,List<PpnInputValue> inputValues)
            throws DspException {

        if ("1".equals(Constant.TEST_SIGN)) {
            return null;
        }

        // Same as getPpnVos with the timeout passed on. Parameter order is timeout first, unlike
        // most ByParams methods.
        List<PpnOutValue> ppnVos = PpnRuleInterface.getInterface(
                sessionLocal.getSession(), inputValues,timeOutParam);

        if (ppnVos == null) {
            RulesUtil.throwDspException(LOG, ErrorMsgEnum.QUERY_INTERFACE_ERROR);
        }

        if (ppnVos.isEmpty()) {
            RulesUtil.throwDspException(LOG, ErrorMsgEnum.BOND_PPN_ERRO3);
        }

        return ppnVos;
    }
    /**
     * [功能说明]: 获取交易员账户信息
     */
    private static TradingAccountOutValue getTradingAccountOutValue(TradingAccountInputValue inputValue)
            throws DspException {
        // Shared by getLocalAccount and getPartyAccount. They differ only in which thread slot
        // caches the result.
        TradingAccountOutValue outValue = null;

        if ("1".equals(Constant.TEST_SIGN)) {
            return outValue;
        }

        // The platform indicator is set on the caller's input before querying, as for counterparty
        // lists.
        inputValue.setPlatformIndicator("1");
        List<TradingAccountOutValue> outVals = TradingAccountRuleInterface.getInterface(
                sessionLocal.getSession(), inputValue);

        if (outVals == null) {
            RulesUtil.throwDspException(LOG, ErrorMsgEnum.QUERY_INTERFACE_ERROR);
        }

        if (outVals.isEmpty()) {
            // No account for the trader gives ACCOUNT_TRADER_ERROR, unlike TRDACNT_ERROR for
            // counterparty lists.
            RulesUtil.throwDspException(LOG, ErrorMsgEnum.ACCOUNT_TRADER_ERROR);
        }
        // Only the first account of the reply is kept.
        outValue = outVals.get(0);
        return outValue;
    }
    
    /**
     * [功能说明]: 获取交易员账户信息
     */
    private static TradingAccountOutValue getTradingAccountOutValueByParams(TradingAccountInputValue inputValue,TimeOutParam timeOutParam)
            throws DspException {
        TradingAccountOutValue outValue = null;

        if ("1".equals(Constant.TEST_SIGN)) {
            return outValue;
        }

        inputValue.setPlatformIndicator("1");
        // Same as getTradingAccountOutValue, with the timeout passed on. It is only used by
        // getLocalAccountByParams.
        List<TradingAccountOutValue> outVals = TradingAccountRuleInterface.getInterface(
                sessionLocal.getSession(), inputValue,timeOutParam);

        if (outVals == null) {
            RulesUtil.throwDspException(LOG, ErrorMsgEnum.QUERY_INTERFACE_ERROR);
        }

        if (outVals.isEmpty()) {
            RulesUtil.throwDspException(LOG, ErrorMsgEnum.ACCOUNT_TRADER_ERROR);
        }
        outValue = outVals.get(0);
        return outValue;
    }

    public static List<IBOTradingAccountOutValue> getIboTradingAccount(List<IBOTradingAccountInputValue> inputValue) {
        // No test-mode short cut and no thread cache: each call queries with the given list. Null
        // and empty replies map to the same errors as trader accounts.
        List<IBOTradingAccountOutValue> outVals = IBOTradingAccountCheckInterface.getInterface(
                sessionLocal.getSession(), inputValue);
        if (outVals == null) {
            RulesUtil.throwDspException(LOG, ErrorMsgEnum.QUERY_INTERFACE_ERROR);
        }

        if (outVals.isEmpty()) {
            RulesUtil.throwDspException(LOG, ErrorMsgEnum.ACCOUNT_TRADER_ERROR);
        }
        return outVals;
    }

    public static IBOCalculationOutputValue getIboCalculation(IBOCalculationInputValue inputValue) {
        // A null result is reported as COMPUTE_INTERFACE_ERROR, marking a failed calculation
        // rather than a failed query.
        IBOCalculationOutputValue outVal = IBOCalculationInterface.getInterface(sessionLocal.getSession(), inputValue);
        if (outVal == null) {
            RulesUtil.throwDspException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }
        return outVal;
    }

    public static ParamOutValue getParamSsc(ParamInputValue inputValue) {
        // SBB parameters come from SbbParamRuleInterface and, unlike queryParamRule, are not
        // cached, so each call queries again.
        ParamOutValue outVal = SbbParamRuleInterface.getParamRule(sessionLocal.getSession(), inputValue);
        if (outVal == null) {
            RulesUtil.throwDspException(LOG, ErrorMsgEnum.QUERY_INTERFACE_ERROR);
        }
        return outVal;
    }
    
    /**
     * 两次点击成交
     */
    public static ORPOCalculationOutputValue getOrpoCalculation(ORPOCalculationInputValue inputValues,TimeOutParam timeOutParam) throws DspException{
        // Only a timeout-taking form exists for this calculation. A null result is reported as
        // QUERY_INTERFACE_ERROR and nothing is cached.
        ORPOCalculationOutputValue orpoCalRes= OrpoCalculationRuleInterface.getOrpoCalculation(sessionLocal.getSession(), inputValues,timeOutParam);
        if(orpoCalRes==null){
            RulesUtil.throwDspException(LOG, ErrorMsgEnum.QUERY_INTERFACE_ERROR);
        }
        
        return orpoCalRes;

    }

}
