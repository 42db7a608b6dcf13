/*
 * Calls the SL rule and calculation interfaces for the current session and leaves each answer in
 * DspVoThreadLocal for the checking code running on the same thread. Each method builds an input
 * object with the product code fixed to "8", sends it with the session taken from
 * SessionThreadLocal, and passes a null answer to RulesUtil.throwRdiException with an error code
 * specific to that query. The session must therefore be set on the thread before any call. Nothing
 * is returned: results exist only in the thread-local store.
 */
package rdi.monitor.data.odm;

import com.cfets.tbs.rdi.cbt.BondRuleInterface;
import com.cfets.tbs.rdi.cbt.TradingAccountRuleInterface;
import com.cfets.tbs.rdi.drv.ParamRuleInterface;
import com.cfets.tbs.rdi.entity.BondInputValue;
import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.ParamInputValue;
import com.cfets.tbs.rdi.entity.ParamOutValue;
import com.cfets.tbs.rdi.entity.TradingAccountInputValue;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;
import com.cfets.tbs.rdi.entity.sl.SlCalInputValue;
import com.cfets.tbs.rdi.entity.sl.SlCalOutputValue;
import com.cfets.tbs.rdi.sl.SlCalculationInterface;

import imix.FieldNotFound;
import imix.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.core.thread.SessionThreadLocal;
import rdi.monitor.util.DateUtil;
import rdi.monitor.util.RulesUtil;

/**
 * ODM-SL交易数据
 * Each query stores its result in DspVoThreadLocal, where CheckOdmSlRule reads it right after the
 * call; a failed query throws RdiException instead.
 */
public class OdmSlData {

    /**
     * LOG
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(OdmSlData.class);

    /**
     * SL-债券信息查询, saved keyed by the bond code of each result. Only an interface failure
     * (null) is rejected here; the caller checks that each bond it needs came back.
     */
    public void queryBondInfo(Message message, List<String> bondCds, String qtTp) {
        LOGGER.info("ODM-SL Query BondInfo start");

        // 入参
        BondInputValue bondInputValue = new BondInputValue();
        // 产品代码
        bondInputValue.setPrdctCd("8");
        // 报价类型
        bondInputValue.setQtTp(qtTp);
        // One Bond entry per code in list order; an empty bondCds sends a request with no bonds,
        // and a repeated code is sent twice.
        List<BondInputValue.Bond> bonds = new ArrayList<>();
        for (String bondCd : bondCds) {
            // Bond is an inner class, so each entry has to be created through the enclosing input
            // object.
            bonds.add(bondInputValue.new Bond(bondCd));
        }
        bondInputValue.setBonds(bonds);

        List<BondOutValue> bondOutValueList = BondRuleInterface.getInterface(
                SessionThreadLocal.instance().getSession(), bondInputValue);
        if (bondOutValueList == null) {
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.QUERY_INTERFACE_ERROR);
        }
        // Keyed by the bond code each result reports; if two results share a code, the later one
        // overwrites the earlier, so the map holds one answer per code.
        Map<String, BondOutValue> bondMap = new HashMap<>();
        for (BondOutValue bondOutValue : bondOutValueList) {
            bondMap.put(bondOutValue.getBondCd(), bondOutValue);
        }
        // Stored on the current thread instead of returned; the caller reads the map back from
        // DspVoThreadLocal after this method ends.
        DspVoThreadLocal.saveMapBondVo(bondMap);
        LOGGER.info("ODM-SL Query BondInfo end");
    }

    /**
     * SL-费率计算: the period is the credit term in days, the message supplies rate (44) and
     * settlement speed (63).
     */
    public void queryCalculationRule(Message message, String tradeLimitDays, String underlyingQty)
            throws FieldNotFound {
        LOGGER.info("ODM-SL Query CalculationRule start");

        // 入参
        SlCalInputValue slCalInputValue = new SlCalInputValue();
        // The confirmation date is today in DateUtil.YMD_FORMAT, taken from the system clock when
        // the call runs.
        slCalInputValue.setDtCnfrm(DateUtil.getDateString(new Date(), DateUtil.YMD_FORMAT));// 确认日期
        slCalInputValue.setPeriod(tradeLimitDays);// 期限
        // getString throws FieldNotFound when tag 44 is absent, so a message without a rate never
        // reaches the calculation interface.
        slCalInputValue.setLengdingRate(message.getString(44));// 借贷利率
        // Passed through as text, without parsing or range checks.
        slCalInputValue.setNominalVolume(underlyingQty);// 名义券面总额
        slCalInputValue.setSpeedName(message.getString(63));// 结算速度

        SlCalOutputValue slCalOutputValue = SlCalculationInterface.getCalculation(
                SessionThreadLocal.instance().getSession(), slCalInputValue);
        if (slCalOutputValue == null) {
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }
        // The calculation result is kept per thread, like the query results, for the caller to
        // read right after this call.
        DspVoThreadLocal.saveSlCalOutputValue(slCalOutputValue);
        LOGGER.info("ODM-SL Query CalculationRule end");
    }

    /**
     * SL-参数查询, sent for the message's sender (header 49).
     */
    public void queryParam(Message message) throws FieldNotFound {
        LOGGER.info("ODM-SL Query Params start");

        // 入参
        ParamInputValue req = new ParamInputValue();
        // 实际发送方公司ID
        req.setSenderCompID(message.getHeader().getString(49));
        // 确认日期
        req.setDtCnfrm(DateUtil.getDateString(new Date(), DateUtil.YMD_FORMAT));
        // 产品代码
        req.setPrdctCd("8");
        // 报价类型
        req.setQtTp("1");

        // Quote type is fixed to "1" here, unlike queryBondInfo, which takes the quote type from
        // its caller.
        ParamOutValue resp =
                ParamRuleInterface.getParamRule(SessionThreadLocal.instance().getSession(), req);
        if (resp == null) {
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.QUERY_INTERFACE_ERROR);
        }
        DspVoThreadLocal.saveParamRule(resp);
        LOGGER.info("ODM-SL Query Params end");
    }

    /**
     * SL-交易账户查询 for one (trading account, trader) pair; anything but exactly one result is
     * rejected.
     */
    public void queryTradingAccountOutValue(String trdngAcntCd, String trdrCd) {
        LOGGER.info("ODM-SL Query TradingAccount start");

        // 入参
        TradingAccountInputValue tradingAccountInputValue = new TradingAccountInputValue();
        // Platform indicator, product code and quote type are fixed strings for this query; only
        // the account and trader vary.
        tradingAccountInputValue.setPlatformIndicator("1");
        tradingAccountInputValue.setProductCode("8");
        tradingAccountInputValue.setQuoteType("1");

        List<TradingAccountInputValue.TradingAccount> tradingAccounts = new ArrayList<>();
        // Exactly one (account, trader) pair is ever sent, so tradingAccounts.size() below is
        // always 1.
        tradingAccounts.add(tradingAccountInputValue.new TradingAccount(trdngAcntCd, trdrCd));
        tradingAccountInputValue.setTradingAccounts(tradingAccounts);

        List<TradingAccountOutValue> tradingAccountOutValueList = TradingAccountRuleInterface.getInterface(
                SessionThreadLocal.instance().getSession(), tradingAccountInputValue);
        // With one pair sent, any answer other than exactly one result, whether null, empty or two
        // entries, is treated as an unknown or unauthorised account.
        if (tradingAccountOutValueList == null || tradingAccountOutValueList.size() != tradingAccounts.size()) {
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ACCOUNT_TRADER_ERROR_OR_NO_AUTHORITY_ERROR);
        }
        // The one-element list is stored for the current thread; the caller reads it from
        // DspVoThreadLocal.
        DspVoThreadLocal.saveListTradingAccountOutValue(tradingAccountOutValueList);
        LOGGER.info("ODM-SL Query TradingAccount end");
    }

}
