/*
 * Queries securities-lending rule services with the session bound to the current thread. The
 * parameter and calculation queries store their results through DspVoThreadLocal, while the
 * trading-account query returns its list to the caller. Each request is built from fixed codes and
 * today's date; the calculation also uses message tags and the period the caller passes in. Null
 * or mismatched results are reported through RulesUtil.
 */
package rdi.monitor.data.ndm;

import com.cfets.tbs.rdi.cbt.TradingAccountRuleInterface;
import com.cfets.tbs.rdi.drv.ParamRuleInterface;
import com.cfets.tbs.rdi.entity.ParamInputValue;
import com.cfets.tbs.rdi.entity.ParamOutValue;
import com.cfets.tbs.rdi.entity.TradingAccountInputValue;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;
import com.cfets.tbs.rdi.entity.sl.SlCalInputValue;
import com.cfets.tbs.rdi.entity.sl.SlCalOutputValue;
import com.cfets.tbs.rdi.sl.SlCalculationInterface;

import imix.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.core.thread.SessionThreadLocal;
import rdi.monitor.util.DateUtil;
import rdi.monitor.util.RulesUtil;

/**
 * SL交易数据
 *
 */
public class NdmSlData {

    /**
     * LOG
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(NdmSlData.class);

    /**
     * SL-参数查询
     */
    public static void querySlParamRule() {
        LOGGER.info("NDM-SL Query Params start");

        // 入参
        ParamInputValue req = new ParamInputValue();
        // 实际发送方公司ID
        req.setSenderCompID("EXAMPLE-TRADING-INFI-5");
        // 确认日期
        req.setDtCnfrm(DateUtil.getDateString(new Date(), DateUtil.YMD_FORMAT));
        // 产品代码
        req.setPrdctCd("8");
        // 报价类型
        req.setQtTp("1");

        // Unlike the other queries, this one is static and sets a fixed sender company ID instead
        // of a platform indicator. A null result is reported before storing.
        ParamOutValue resp =
                ParamRuleInterface.getParamRule(SessionThreadLocal.instance().getSession(), req);

        if (resp == null) {
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.QUERY_INTERFACE_ERROR);
        }
        DspVoThreadLocal.saveSlParamRule(resp);
        LOGGER.info("NDM-SL Query Params end");
    }

    public void getCalInfo(Message message, String periods) throws Exception {
        LOGGER.info("NDM-SL  Query CalculationRule start");

        // 入参
        SlCalInputValue slCalInputValue = new SlCalInputValue();
        // The term comes from the caller rather than from the message.
        slCalInputValue.setDtCnfrm(DateUtil.getDateString(new Date(), DateUtil.YMD_FORMAT));// 确认日期
        slCalInputValue.setPeriod(periods);// 期限

        slCalInputValue.setLengdingRate(message.getString(44));// 借贷利率
        // Nominal volume is read from tag 879 of the first 711 group only, so any further groups
        // are ignored, and an empty group list makes get(0) throw IndexOutOfBoundsException.
        slCalInputValue.setNominalVolume(
                message.getGroups(711).get(0).getString(879));// 名义券面总额
        slCalInputValue.setSpeedName(message.getString(63));// 结算速度

        SlCalOutputValue slCalOutputValue = SlCalculationInterface.getCalculation(
                SessionThreadLocal.instance().getSession(), slCalInputValue);
        // A null calculation is reported as a compute-interface error; otherwise the result is
        // stored for this thread.
        if (slCalOutputValue == null) {
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }
        DspVoThreadLocal.saveSlCalOutputValue(slCalOutputValue);
        LOGGER.info("NDM-SL Query CalculationRule end");
    }

    public List<TradingAccountOutValue> queryTradingAccountOutValue(String trdngAcntCd, String trdrCd) {
        // 入参
        TradingAccountInputValue tradingAccountInputValue = new TradingAccountInputValue();
        // Product code "8" and quote type "1" match those sent by the SL parameter query.
        tradingAccountInputValue.setPlatformIndicator("1");
        tradingAccountInputValue.setProductCode("8");
        tradingAccountInputValue.setQuoteType("1");

        List<TradingAccountInputValue.TradingAccount> tradingAccounts =
                new ArrayList<>();
        // TradingAccount is an inner class, so each entry is created through the input instance it
        // belongs to.
        tradingAccounts.add(
                tradingAccountInputValue.new TradingAccount(trdngAcntCd,
                        trdrCd));
        tradingAccountInputValue.setTradingAccounts(tradingAccounts);

        List<TradingAccountOutValue> tradingAccountOutValueList = TradingAccountRuleInterface.getInterface(
                SessionThreadLocal.instance().getSession(), tradingAccountInputValue);
        // The request holds exactly one account, so this check demands exactly one result: a null
        // list, an empty list or a list of two or more is reported as an account, trader or
        // authority error.
        if (tradingAccountOutValueList == null || tradingAccountOutValueList.size() == 0
                || tradingAccountOutValueList.size() != tradingAccounts.size()) {
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ACCOUNT_TRADER_ERROR_OR_NO_AUTHORITY_ERROR);
        }
        return tradingAccountOutValueList;

    }

}
