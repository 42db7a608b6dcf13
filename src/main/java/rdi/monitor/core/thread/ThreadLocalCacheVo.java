/*
 * Gives each thread its own LocalCacheVo, a mutable bag of per-thread working state, through one
 * eager singleton that owns a ThreadLocal. Callers go through cacheVo() and then getLocalVo() to
 * read or set the session, repeat flag, message id area id, accounts, bond data and rule and
 * parameter values. addCheckNum and deCheckNum move a per-thread counter. The bag is created on a
 * thread's first access and lasts until remove(), after which the next access builds a new one
 * with default values, and getLocalVo() on one thread never returns another thread's bag.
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

import imix.client.core.ImixSession;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rdi.monitor.core.vo.BondVo;
import rdi.monitor.core.vo.QdmCrpoVo;

public class ThreadLocalCacheVo {

    /**
     * Created once at class load; with the private constructor it is the only instance, so every
     * caller shares the single ThreadLocal below.
     */
    private static final ThreadLocalCacheVo Vo = new ThreadLocalCacheVo();

    private ThreadLocalCacheVo(){

    }

    public static ThreadLocalCacheVo cacheVo(){
        return Vo;
    }

   /**
    * A thread's first get() runs initialValue and stores a new LocalCacheVo for that thread. After
    * remove(), the next get() runs it again, so every field goes back to its default: counter 0,
    * msgIdAreaId 11, references null, isRepeat false.
    */
   private ThreadLocal<LocalCacheVo> localCache = new ThreadLocal<LocalCacheVo>(){
        @Override
        protected LocalCacheVo initialValue(){
            return new LocalCacheVo();
        }
    };

    /**
     * Returns the calling thread's bag, creating it on first access; it is the live object, so
     * setters called on it change what later calls on the same thread see.
     */
    public LocalCacheVo getLocalVo(){
       return localCache.get();
    }

    /**
     * Increments this thread's counter, which starts at 0: two addCheckNum calls followed by one
     * deCheckNum leave it at 1.
     */
    public void addCheckNum(){
        localCache.get().addInteger();
    }

    /**
     * Returns the value after decrementing, with no lower bound: deCheckNum on a fresh bag returns
     * -1.
     */
    public int deCheckNum(){
        return localCache.get().deInteger();
    }

    /**
     * Drops this thread's bag. On a thread that is reused for later work, values set earlier stay
     * visible through getLocalVo() until this is called.
     */
    public void  remove(){
        localCache.remove();
    }
    /**
     * Inner (non-static) class, so each bag is tied to the singleton; its private constructor is
     * reachable from the enclosing class, where only the ThreadLocal initializer calls it.
     */
    protected class LocalCacheVo{
        private boolean isRepeat;
        /**
         * Every new bag starts at 11, including one rebuilt after remove().
         */
        private Integer msgIdAreaId = 11;
        /**
         * Reachable only through addCheckNum and deCheckNum of the enclosing class, since
         * addInteger and deInteger are private.
         */
        private AtomicInteger integer = new AtomicInteger(0);

        private LocalCacheVo() {
        }

        public boolean isRepeat() {
            return isRepeat;
        }

        public void setRepeat(boolean repeat) {
            isRepeat = repeat;
        }
        public Integer getMsgIdAreaId() {
            return msgIdAreaId;
        }

        public void setMsgIdAreaId(Integer msgIdAreaId) {
            this.msgIdAreaId = msgIdAreaId;
        }
        private ImixSession session;
        public ImixSession getSession() {
            return session;
        }

        public void setSession(ImixSession session) {
            this.session = session;
        }
        private void addInteger(){
            integer.incrementAndGet();
        }
        private Integer deInteger(){
            return integer.decrementAndGet();
        }
        private TradingAccountOutValue localAccount;
        public TradingAccountOutValue getLocalAccount() {
            return localAccount;
        }
        public void setLocalAccount(TradingAccountOutValue localAccount) {
            this.localAccount = localAccount;
        }
        private TradingAccountOutValue partyAccount;
        public TradingAccountOutValue getPartyAccount() {
            return partyAccount;
        }
        public void setPartyAccount(TradingAccountOutValue partyAccount) {
            this.partyAccount = partyAccount;
        }
        private BondVo bondVo;
        public BondVo getBondVo() {
            return bondVo;
        }
        public void setBondVo(BondVo bondVo) {
            this.bondVo = bondVo;
        }

        private Map<String, BondOutValue> bondMap;

        public Map<String, BondOutValue> getBondMap() {
            return bondMap;
        }

        public void setBondMap(Map<String, BondOutValue> bondMap) {
            this.bondMap = bondMap;
        }

        private List<TradingAccountOutValue> tradingAccountList;
        public List<TradingAccountOutValue> getTradingAccountList() {
            return tradingAccountList;
        }
        public void setTradingAccountList(List<TradingAccountOutValue> tradingAccountList) {
            this.tradingAccountList = tradingAccountList;
        }

        private RuleOutValue ruleOutValue;
        public RuleOutValue getRuleOutValue() {
            return ruleOutValue;
        }

        public void setRuleOutValue(RuleOutValue ruleOutValue) {
            this.ruleOutValue = ruleOutValue;
        }

        private QdmCrpoVo qdmCrpoVo;
        public QdmCrpoVo getQdmCrpoVo() {
            return qdmCrpoVo;
        }
        public void setQdmCrpoVo(QdmCrpoVo qdmCrpoVo) {
            this.qdmCrpoVo = qdmCrpoVo;
        }

        private Map<String, TradingAccountOutValue> tradingAccountMap;
        public Map<String, TradingAccountOutValue> getTradingAccountMap() {
            return tradingAccountMap;
        }

        public void setTradingAccountMap(
            Map<String, TradingAccountOutValue> tradingAccountMap) {
            this.tradingAccountMap = tradingAccountMap;
        }

        private IbdCalcOutValue ibdCalcOutValue;
        private List<IbdMngngEntyOutValue> ibdMngngEntyOutValueList;
        private IbdTxnStmntOutValue ibdTxnStmntOutValue;
        private ParamOutValue paramOutValue;
        private ParamOutValue slParamOutValue;
        /**
         * These getters are named differently from their setters: getIbdCalculationRule pairs with
         * setIbdCalcOutValue, getIbdMngngEntyRule with setIbdMngngEntyOutValueList,
         * getIbdTxnStmntRule with setIbdTxnStmntOutValue.
         */
        public IbdCalcOutValue getIbdCalculationRule(){
            return ibdCalcOutValue;
        }
        public List<IbdMngngEntyOutValue> getIbdMngngEntyRule(){
            return ibdMngngEntyOutValueList;
        }
        public IbdTxnStmntOutValue getIbdTxnStmntRule(){
            return ibdTxnStmntOutValue;
        }
        /**
         * getParamRule and getParamOutValue both return paramOutValue, set by setParamOutValue;
         * getSlParamRule returns the separate slParamOutValue, set by setSlParamOutValue.
         */
        public ParamOutValue getParamRule(){
            return paramOutValue;
        }
        public ParamOutValue getSlParamRule(){
            return slParamOutValue;
        }
        public void setIbdCalcOutValue(IbdCalcOutValue ibdCalcOutValue) {
            this.ibdCalcOutValue = ibdCalcOutValue;
        }

        public void setIbdMngngEntyOutValueList(
            List<IbdMngngEntyOutValue> ibdMngngEntyOutValueList) {
            this.ibdMngngEntyOutValueList = ibdMngngEntyOutValueList;
        }

        public void setIbdTxnStmntOutValue(IbdTxnStmntOutValue ibdTxnStmntOutValue) {
            this.ibdTxnStmntOutValue = ibdTxnStmntOutValue;
        }

        public void setParamOutValue(ParamOutValue paramOutValue) {
            this.paramOutValue = paramOutValue;
        }
        public void setSlParamOutValue(ParamOutValue paramOutValue) {
            this.slParamOutValue = paramOutValue;
        }
        private SlCalOutputValue slCalOutputValue;
        public SlCalOutputValue getSlCalOutputValue() {
            return slCalOutputValue;
        }

        public void setSlCalOutputValue(SlCalOutputValue slCalOutputValue) {
            this.slCalOutputValue = slCalOutputValue;
        }

        private NxtTradingAccountAndTraderOutValue sbbTrdAccountInfo;
        private List<NxtBondOutValue> sbbBondInfo;
        public NxtTradingAccountAndTraderOutValue getSbbTrdAccountInfo() {
            return sbbTrdAccountInfo;
        }
        public void setSbbTrdAccountInfo(NxtTradingAccountAndTraderOutValue sbbTrdAccountInfo) {
            this.sbbTrdAccountInfo = sbbTrdAccountInfo;
        }
        public List<NxtBondOutValue> getSbbBondInfo() {
            return sbbBondInfo;
        }
        public void setSbbBondInfo(List<NxtBondOutValue> sbbBondInfo) {
            this.sbbBondInfo = sbbBondInfo;
        }

        public ParamOutValue getParamOutValue() {
            return paramOutValue;
        }
    }
}
