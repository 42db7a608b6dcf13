/*
 * Static facade over the object returned by ThreadLocalCacheVo.cacheVo(): each save method stores
 * one value through a setter on getLocalVo(), and each get method reads one back. The values cover
 * accounts, bond data, rule and parameter values, IBD and SL results, and SBB info. No work beyond
 * this delegation happens here; callers save values in one step and read them in a later one.
 */
package rdi.monitor.core.thread;

import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.NxtBondOutValue;
import com.cfets.tbs.rdi.entity.NxtTradingAccountAndTraderOutValue;
import com.cfets.tbs.rdi.entity.ParamOutValue;
import com.cfets.tbs.rdi.entity.RuleOutValue;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;
import com.cfets.tbs.rdi.entity.ibd.IbdCalcOutValue;
import com.cfets.tbs.rdi.entity.ibd.IbdMngngEntyOutValue;
import com.cfets.tbs.rdi.entity.ibd.IbdTxnStmntOutValue;
import com.cfets.tbs.rdi.entity.sl.SlCalOutputValue;

import java.util.List;
import java.util.Map;

import rdi.monitor.core.vo.BondVo;
import rdi.monitor.core.vo.QdmCrpoVo;

public class DspVoThreadLocal {

    /**
     * Looked up once when the class initializes and then reused. getLocalVo() is still called on
     * every access, so that method decides at call time which local object a call reaches. The
     * sibling classes call cacheVo() on every access instead.
     */
    private static ThreadLocalCacheVo cacheVo = ThreadLocalCacheVo.cacheVo();

    /**
     * No instances are made; all state lives behind cacheVo.
     */
    private DspVoThreadLocal() {
    }

    public static void saveLocalAccount(TradingAccountOutValue localAccount) {
        cacheVo.getLocalVo().setLocalAccount(localAccount);
    }

    public static TradingAccountOutValue getLocalAccount() {
        return cacheVo.getLocalVo().getLocalAccount();
    }

    public static void savePartyAccount(TradingAccountOutValue partyAccount) {
        cacheVo.getLocalVo().setPartyAccount(partyAccount);
    }

    public static TradingAccountOutValue getPartyAccount() {
        return cacheVo.getLocalVo().getPartyAccount();
    }

    public static void saveBondVo(BondVo bondVo) {
        cacheVo.getLocalVo().setBondVo(bondVo);
    }

    public static BondVo getBondVo() {
        return cacheVo.getLocalVo().getBondVo();
    }

    /**
     * Map form of bond data, kept through its own setter apart from the single BondVo stored by
     * saveBondVo.
     */
    public static void saveMapBondVo(Map<String, BondOutValue> bondMap) {
        cacheVo.getLocalVo().setBondMap(bondMap);
    }

    public static Map<String, BondOutValue> getMapBondVo() {
        return cacheVo.getLocalVo().getBondMap();
    }

    /**
     * The list of trading accounts uses its own setter, separate from the map stored by
     * saveMapTradingAccount.
     */
    public static void saveListTradingAccountOutValue(List<TradingAccountOutValue> tradingAccountList) {
        cacheVo.getLocalVo().setTradingAccountList(tradingAccountList);
    }

    public static List<TradingAccountOutValue> getListTradingAccountOutValue() {
        return cacheVo.getLocalVo().getTradingAccountList();
    }

    public static void saveRuleOutValue(RuleOutValue ruleOutValue) {
        cacheVo.getLocalVo().setRuleOutValue(ruleOutValue);
    }

    public static RuleOutValue getRuleOutValue() {
        return cacheVo.getLocalVo().getRuleOutValue();
    }

    public static void saveQdmCrpoVo(QdmCrpoVo qdmCrpoVo) {
        cacheVo.getLocalVo().setQdmCrpoVo(qdmCrpoVo);
    }

    public static QdmCrpoVo getQdmCrpoVo() {
        return cacheVo.getLocalVo().getQdmCrpoVo();
    }

    public static void saveMapTradingAccount(Map<String, TradingAccountOutValue> tradingAccountMap) {
        cacheVo.getLocalVo().setTradingAccountMap(tradingAccountMap);
    }

    public static Map<String, TradingAccountOutValue> getMapTradingAccount() {
        return cacheVo.getLocalVo().getTradingAccountMap();
    }

    /**
     * The read and write sides use differently named accessors on the local object
     * (getIbdCalculationRule and setIbdCalcOutValue); check both when renaming.
     */
    public static IbdCalcOutValue getIbdCalculationRule() {
        return cacheVo.getLocalVo().getIbdCalculationRule();
    }

    public static void saveIbdCalculationRule(IbdCalcOutValue ibdCalcOutValue) {
        cacheVo.getLocalVo().setIbdCalcOutValue(ibdCalcOutValue);
    }

    /**
     * Same pattern as above: the read uses getIbdMngngEntyRule, while the save uses
     * setIbdMngngEntyOutValueList.
     */
    public static List<IbdMngngEntyOutValue> getIbdMngngEntyRule() {
        return cacheVo.getLocalVo().getIbdMngngEntyRule();
    }

    public static void saveIbdMngngEntyRule(List<IbdMngngEntyOutValue> ibdMngngEntyOutValueList) {
        cacheVo.getLocalVo().setIbdMngngEntyOutValueList(ibdMngngEntyOutValueList);
    }

    public static IbdTxnStmntOutValue getIbdTxnStmntRule() {
        return cacheVo.getLocalVo().getIbdTxnStmntRule();
    }

    public static void saveIbdTxnStmntRule(IbdTxnStmntOutValue ibdTxnStmntOutValue) {
        cacheVo.getLocalVo().setIbdTxnStmntOutValue(ibdTxnStmntOutValue);
    }

    public static ParamOutValue getParamRule() {
        return cacheVo.getLocalVo().getParamRule();
    }

    /**
     * Separate from getParamRule: SL parameters are read here and written by saveSlParamRule
     * through setSlParamOutValue.
     */
    public static ParamOutValue getSlParamRule() {
        return cacheVo.getLocalVo().getSlParamRule();
    }

    public static void saveParamRule(ParamOutValue paramOutValue) {
        cacheVo.getLocalVo().setParamOutValue(paramOutValue);
    }

    public static void saveSlParamRule(ParamOutValue paramOutValue) {
        cacheVo.getLocalVo().setSlParamOutValue(paramOutValue);
    }

    public static SlCalOutputValue getSlCalOutputValue() {
        return cacheVo.getLocalVo().getSlCalOutputValue();
    }

    public static void saveSlCalOutputValue(SlCalOutputValue slCalOutputValue) {
        cacheVo.getLocalVo().setSlCalOutputValue(slCalOutputValue);
    }

    /**
     * SBB bond info is held as a list, whereas the trading account info saved next is a single
     * NxtTradingAccountAndTraderOutValue.
     */
    public static void saveSbbBondInfo(List<NxtBondOutValue> bondOutValue) {
        cacheVo.getLocalVo().setSbbBondInfo(bondOutValue);
    }

    public static void saveSbbTrdAccountInfo(NxtTradingAccountAndTraderOutValue paramOutValue) {
        cacheVo.getLocalVo().setSbbTrdAccountInfo(paramOutValue);
    }

    public static List<NxtBondOutValue> getSbbBondInfo() {
        return cacheVo.getLocalVo().getSbbBondInfo();
    }

    public static NxtTradingAccountAndTraderOutValue getSbbTrdAccountInfo() {
        return cacheVo.getLocalVo().getSbbTrdAccountInfo();
    }
}
