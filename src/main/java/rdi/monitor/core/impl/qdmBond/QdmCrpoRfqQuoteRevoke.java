/*
 * Validates and enriches a quote-revoke message. It caches account and trader records for the
 * parties, checks the mandatory fields and the account/trader group, and sends the message to a
 * validation interface. It then copies 131 and 117 from the reply, sets fixed header and body
 * values, and appends an institution code entry (803=135) to every party. verificationRule must
 * call getQdmCrpoVo first, because the per-party lookup later reads the thread-local map that
 * getQdmCrpoVo fills. Both methods build the same "account-trader" key from the 523 values under
 * roles 266 and 2.
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.cbt.TradingAccountRuleInterface;
import com.cfets.tbs.rdi.entity.TradingAccountInputValue;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;
import imix.imix20.component.PartyListGrp;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.core.thread.SessionThreadLocal;
import rdi.monitor.util.CommonUtils;
import rdi.monitor.util.DateUtil;
import rdi.monitor.util.MessageUtils;
import rdi.monitor.util.RulesUtil;

public class QdmCrpoRfqQuoteRevoke extends AbstractVerify {

    private static final Logger LOG= LoggerFactory.getLogger(QdmCrpoRfqQuoteRevoke.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        String targetSubID = message.getHeader().getString(57);
        String msgType = message.getHeader().getString(35);
        String marketIndicator="";
        // Keeps the 10176 value of the last 295 group, and stays empty when there is none; here it
        // only feeds the log line.
        for(Group group : message.getGroups(295)) {
            marketIndicator = group.getString(10176);
        }

        LOG.info("交易模型代码["+targetSubID+"],报价类型["+msgType+"],报价市场["+marketIndicator+"]");
        // 缓存交易账户交易员信息
        getQdmCrpoVo(message);
        // 校验必须有字段 10176 537 11 12224 60
        MessageUtils.checkMustArea(strMessage, "10176", "537", "11", "12224", "60");
        // 校验账户交易员组
        MessageUtils.checkTrdngAcntCdAndTrdrCd(message);
        // 发送校验
        message.getHeader().setString(1129,"1092204");
        // The header 1129 value is set just before this call so the validation request carries it;
        // a null reply is routed to throwRdiException with CHECK_INTERFACE_ERROR.
        Message outMessage = CommonUtils.sendValidation(message);
        if (outMessage == null) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CHECK_INTERFACE_ERROR);
        }
        // 从校验返回报文中取131和117
        message.setString(131, outMessage.getString(131));
        message.setString(117, outMessage.getString(117));
        // 移除12087
        if (message.getHeader().isSetField(12087)) {message.getHeader().removeField(12087);}
        // 12099 is set to "2" whatever the incoming message held.
        message.setString(12099, "2");
        // 设置消息编码
        message.getHeader().setString(347, CommonUtils.getMessageEncoding());
        message.getHeader().setInt(142,2);
        // 10039 gets the current date in DateUtil.YMD_FORMAT, taken when this rule runs, not from
        // the message.
        message.setString(10039, DateUtil.getDateString(new Date(), DateUtil.YMD_FORMAT));
        // 10272默认是C
        message.setString(10272, "C");
        message.setInt(11988,1);
        // 为每个参与方补充机构代码(803=135)
        List<Group> party = message.getGroups(453);
        String trdngAcntCd = "",trdrCd="";
        // For each party the 523 values under roles 266 and 2 are joined with "-", so account A1
        // and trader T1 give "A1-T1", the key format getQdmCrpoVo stores; a key missing from the
        // map raises ACCOUNT_TRADER_ERROR.
        for (Group nop : party) {
            List<Group> subs = nop.getGroups(802);
            for (Group sub : subs) {
                if("266".equals(sub.getString(803))){
                    trdngAcntCd = sub.getString(523);
                }
                if("2".equals(sub.getString(803))){
                    trdrCd = sub.getString(523);
                }
            }
            TradingAccountOutValue tad = DspVoThreadLocal.getMapTradingAccount().get(trdngAcntCd+"-"+trdrCd);
            if (tad == null) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ACCOUNT_TRADER_ERROR);
            }

            // The new entry is appended after the role scan for this party has finished, so that
            // scan never reads it; it carries the institution code of the looked-up record under
            // role 135.
            PartyListGrp.NoPartyList.NoPartySubIDs subID = new PartyListGrp.NoPartyList.NoPartySubIDs();
            subID.setString(523,tad.getInstitutionCode());
            subID.setInt(803,135);
            subs.add(subID);
        }

        LOG.info(message.toString());
        return true;
    }

    /**
     * Queries account and trader data with platform "1", product "9" and quote type "120". Results
     * go into a thread-local map keyed "account-trader". Exceptions are logged here and passed on
     * to the caller, so a failed lookup rejects the message.
     */
    public void getQdmCrpoVo(Message message) throws Exception {
        try {
            LOG.info("---调用交易账户和交易员信息查询接口    start---");
            TradingAccountInputValue tradingAccountInput = new TradingAccountInputValue();
            List<TradingAccountInputValue.TradingAccount> trdngAcntCdTCdLst = new ArrayList<>();

            tradingAccountInput.setPlatformIndicator("1");
            tradingAccountInput.setProductCode("9");
            tradingAccountInput.setQuoteType("120");
            String trdngAcntCd = "",trdrCd="";
            List<Group> partyGroup = message.getGroups(453);
            for (Group party : partyGroup) {
                List<Group> subs = party.getGroups(802);
                for (Group sub : subs) {
                    String PartyRoles = sub.getString(803);
                    if ("266".equals(PartyRoles)) {
                        trdngAcntCd = sub.getString(523);
                    }
                    if ("2".equals(PartyRoles)) {
                        trdrCd = sub.getString(523);
                    }
                }
                // An entry is added only when both codes are non-blank; blank or missing roles add
                // nothing to the query.
                if (StringUtils.isNotBlank(trdngAcntCd) && StringUtils.isNotBlank(trdrCd)) {
                    // TradingAccount is an inner class, so it is created through the
                    // tradingAccountInput instance.
                    TradingAccountInputValue.TradingAccount account = tradingAccountInput.new TradingAccount(trdngAcntCd, trdrCd);

                    trdngAcntCdTCdLst.add(account);
                }
            }
            tradingAccountInput.setTradingAccounts(trdngAcntCdTCdLst);
            List<TradingAccountOutValue> tradingAccountOutList = TradingAccountRuleInterface.getInterface(SessionThreadLocal.instance().getSession(), tradingAccountInput);
            // A null result list is routed to throwRdiException with ACCOUNT_TRADER_ERROR.
            if (tradingAccountOutList == null) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ACCOUNT_TRADER_ERROR);
            }

            // Each record is keyed by account code, "-", trader code; when two records share a
            // key, the later one replaces the earlier in the HashMap.
            Map<String, TradingAccountOutValue> tmpTradingAcntCdLst = new HashMap<>();
            for (TradingAccountOutValue info : tradingAccountOutList) {
                tmpTradingAcntCdLst.put(info.getTradingAccountCode() + "-" + info.getTraderCode(), info);
            }
            // The map is stored for the current thread, and verificationRule reads it there with
            // the same key format.
            DspVoThreadLocal.saveMapTradingAccount(tmpTradingAcntCdLst);
            LOG.info("---调用交易账户和交易员信息查询接口    end---");
        } catch (Exception e) {
           LOG.error("",e);
           throw e;
        }

    }
}
