/*
 * Validates and enriches repo trade messages before they go on, using bond, account and trader
 * reference data and grid parameters. verificationRule reads the message type from header tag 35
 * and dispatches. Type S runs a chain of checks, then fill steps that write bond details,
 * calculated amounts, market sector and institution sub-IDs back into the message. Type AJ goes to
 * a confirm, reject, talk or cancel handler chosen by tag 694, and type Z only gets institution
 * and sector filling. Many checks also rewrite the values they validate, such as padding rates,
 * prices and yields to a configured precision, so later steps read the adjusted fields.
 */
package rdi.monitor.core.impl.ndmorpo;

import com.cfets.tbs.rdi.entity.PpnInputValue;
import com.cfets.tbs.rdi.entity.PpnOutValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.entity.orpo.ORPOCalculationInputValue;
import com.cfets.tbs.rdi.entity.orpo.ORPOCalculationOutputValue;
import com.cfets.tbs.rdi.entity.orpo.RiskControlRatioInputValue;
import com.cfets.tbs.rdi.entity.orpo.RiskControlRatioOutputValue;
import com.cfets.tbs.rdi.orpo.RiskControlRatioInterface;
import com.cfets.tbs.rdi.util.StringUtil;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.common.RecoredContainerOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.consts.TradingModeCodeEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.SessionThreadLocal;
import rdi.monitor.data.BasicMap;
import rdi.monitor.data.NdmOrpoData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.CommonUtils;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.DateUtil;
import rdi.monitor.util.DspInterUtils;
import rdi.monitor.util.GripParamUtils;
import rdi.monitor.util.GroupsUtils;
import rdi.monitor.util.RulesUtil;

/**
 * 交易要素提交校验类
 *
 */
public class CheckNdmOrpoRules extends AbstractVerify {
    /**
     * Passed into every RulesUtil.throwRdiException call, so each rule failure is logged under
     * this class's name.
     */
    private static final Logger LOG = LoggerFactory.getLogger(CheckNdmOrpoRules.class);

    /**
     * The only return value is true, so a rejected message shows up as an exception from one of
     * the checks. Any other S operation type, any other AJ 694 value and any other message type
     * pass with no checks at all. For S messages the order matters: checkCalFields pads tag 44 and
     * the prices and yields before getOrpoCal reads them. getOrpoCal then overwrites those fields
     * with calculated values.
     */
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String msgType = message.getHeader().getString(35);

        // Tag 10272 takes precedence over 694. When neither is present, the error names both tags.
        String quoteTransType = "";
        if (message.isSetField(10272)) {
            quoteTransType = message.getString(10272);
        }else if(message.isSetField(694)){
            quoteTransType = message.getString(694);
        }else{
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, "10272 or 694");
        }


        if ("S".equals(msgType)) {
            // Both lookups run before the operation type is tested. Even an S message with an
            // unhandled operation type must carry exactly one 711 entry, because getBondCode
            // enforces that.
            String bondCode = getBondCode(message);
            Map<String, String> trdrInfoMap = getTrdrInfo(message);
            // The N branch leaves out checkForbidFill. That check returns early unless the
            // operation type is R or 1 anyway, so adding it here would change nothing.
            if ("N".equals(quoteTransType)) {
                LOG.info("===询价方新增消息校验开始===");
                // Settle-method and field checks run before the bond and account lookups. A
                // message with bad dates or prices is rejected before any table lookup happens.
                checkSettleMethod(message);
                checkCalFields(message);
                checkBondInfo(message, bondCode);
                checkAcntInfo(message,trdrInfoMap);
                checkBondAndAcntInfo(message, bondCode,trdrInfoMap);
                // The remark prefix is added after all the checks, so a message rejected by a
                // check is never rewritten.
                modifyAreaContent(message);
                fillBondInfo(message, bondCode);
                // Must follow checkCalFields and fillBondInfo. It reads tag 44, the 711 prices and
                // the 887 yields as padded by checkCalFields, and it needs tag 879 still in the
                // 711 entry.
                getOrpoCal(message);
                fillMarketScope(message);
                fillInstnInfo(message);
            } else if ("R".equals(quoteTransType)) {
                LOG.info("===询价方修改消息校验开始===");
                checkForbidFill(message);
                checkSettleMethod(message);
                checkCalFields(message);
                checkBondInfo(message, bondCode);
                checkAcntInfo(message,trdrInfoMap);
                checkBondAndAcntInfo(message, bondCode,trdrInfoMap);
                modifyAreaContent(message);
                fillBondInfo(message, bondCode);
                getOrpoCal(message);
                fillMarketScope(message);
                fillInstnInfo(message);
            } else if ("1".equals(quoteTransType)) {
                LOG.info("===询价方交谈消息校验开始===");
                checkForbidFill(message);
                checkSettleMethod(message);
                checkCalFields(message);
                checkBondInfo(message, bondCode);
                checkAcntInfo(message,trdrInfoMap);
                checkBondAndAcntInfo(message, bondCode,trdrInfoMap);
                modifyAreaContent(message);
                fillBondInfo(message, bondCode);
                getOrpoCal(message);
                fillMarketScope(message);
                fillInstnInfo(message);
            }
        } else if ("AJ".equals(msgType)) {
            LOG.info("买断对话单券AJ消息校验开始...");
            // Dispatch on 694: value 1 confirms, 7 rejects, 2 and 101 share the talk handler, and
            // 102 cancels.
            if ("1".equals(message.getString(694))) {
                checkConfirmMessage(message);
            } else if ("7".equals(message.getString(694))) {
                checkRejectMessage(message);
            } else if ("2".equals(message.getString(694)) || "101".equals(message.getString(694))) {
                checkTalkMessage(message);
            } else if ("102".equals(message.getString(694))) {
                checkCancelMessage(message);
            }
        } else if ("Z".equals(msgType)) {
            // Z messages get no validation, only enrichment. Here fillInstnInfo runs before
            // fillMarketScope, the reverse of the S branches. Neither step reads what the other
            // writes.
            LOG.info("===询价方撤销消息校验开始===");
            fillInstnInfo(message);
            fillMarketScope(message);
        }
        return true;
    }

    /**
     * Returns tag 309 of the single 711 entry. A count other than one gives NON_CONFORM_ERROR
     * naming 711. An absent 711 gives ELEMENTS_ERROR with no tag argument, unlike getBondMap,
     * which names 711.
     */
    private String getBondCode(Message message) throws Exception {
        String bondCode = "";

        if (message.isSetField(711)) {
            if (message.getGroupCount(711) != 1) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NON_CONFORM_ERROR, 711);
            }
            bondCode = ((Group) message.getGroups(711).get(0)).getString(309);
        } else {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR);
        }
        return bondCode;
    }

    /**
     * Reads the 453 party entries and keeps only roles 1 and 17, mapped to the _ORG and _OPP keys.
     * Within each party, sub-ID type 266 is the account and type 2 is the trader id. Later entries
     * overwrite earlier ones under the same key, and missing entries leave their key absent, so
     * callers get null. Example: role 1 with 266=A1 and 2=T1, plus role 17 with 266=B2, gives
     * {trdAcnt_ORG=A1, trdrId_ORG=T1, trdAcnt_OPP=B2}. trdrId_OPP is absent.
     */
    private Map<String, String> getTrdrInfo(Message message) throws Exception {
        Map<String, String> trdrInfoMap = new HashMap<String, String>();
        List<Group> groupList453 = message.getGroups(453);
        for (Group group453 : groupList453) {
            String partyRole = group453.getString(452);
            List<Group> groupList802 = group453.getGroups(802);
            for (Group group802 : groupList802) {
                if ("1".equals(partyRole)) {
                    if ("266".equals(group802.getString(803))) {
                        trdrInfoMap.put("trdAcnt_ORG", group802.getString(523));
                    } else if ("2".equals(group802.getString(803))) {
                        trdrInfoMap.put("trdrId_ORG", group802.getString(523));
                    }
                } else if ("17".equals(partyRole)) {
                    if ("266".equals(group802.getString(803))) {
                        trdrInfoMap.put("trdAcnt_OPP", group802.getString(523));
                    } else if ("2".equals(group802.getString(803))) {
                        trdrInfoMap.put("trdrId_OPP", group802.getString(523));
                    }
                }
            }
        }
        return trdrInfoMap;
    }

    /**
     * Acts only when tag 11142 is present. AJ messages take the trader of party role 17, and all
     * other types take role 1. Each handler calls this once; a second call would stack a second
     * prefix onto the already prefixed remark.
     */
    private void modifyAreaContent(Message message) throws Exception {
        if (message.isSetField(11142)) {
            String remark = "";
            String trdrId = "";
            String party = "";
            if ("AJ".equals(message.getHeader().getString(35))) {
                party = "17";
            } else {
                party = "1";
            }
            remark = message.getString(11142);
            List<Group> groupList453 = message.getGroups(453);
            for (Group group453 : groupList453) {
                String partyRole = group453.getString(452);
                List<Group> groupList802 = group453.getGroups(802);
                for (Group group802 : groupList802) {
                    // Only sub-ID type 2 of the chosen role is used. If that party has several,
                    // the last one wins. If it has none, trdrId stays empty and the prefix is just
                    // "_rmk;".
                    if (party.equals(partyRole)) {
                        if ("2".equals(group802.getString(803))) {
                            trdrId = group802.getString(523);
                        }
                    }
                }
            }
            // Example: trader T1 and remark "hello" give "T1_rmk;hello".
            String remark_res = trdrId + "_rmk;" + remark;
            message.setString(11142, remark_res);
        }
    }

    /**
     * Confirm handler (694=1). It does not call checkSettleMethod, checkCalFields or getOrpoCal,
     * so only the DVP pairing rule is repeated inline and no calculation is run. The flow is: bond
     * lookup, account rules, issuer rule, PPN check, external risk-control call, then enrichment
     * of the message.
     */
    private void checkConfirmMessage(Message message) throws Exception {
        LOG.info("check ndm orpo confirm message");
        Map<String, String> bondMap = getBondMap(message);
        // On a confirm, checkClearType skips the net-settlement-indicator rule, because that rule
        // applies only when 694 is not 1. Only the settle-speed restriction for clearing method 6
        // applies here.
        checkClearType(message, bondMap);

        // The two settle methods must both be "0" or both be non-zero. Example: 919=0 with 10045=4
        // fails, while 4 with 5 passes this check.
        String firstSettleMethod = message.getString(919);
        String dueSettleMethod = message.getString(10045);
        if ("0".equals(firstSettleMethod) && !"0".equals(dueSettleMethod)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.PAD_AND_DAP_ERROR);
        }

        if (!"0".equals(firstSettleMethod) && "0".equals(dueSettleMethod)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.PAD_AND_DAP_ERROR);
        }

        // getBondMap has already enforced exactly one 711 entry, so index 0 is the only entry.
        Group group711 = (Group) message.getGroups(711).get(0);
        String bondCode = group711.getString(309);
        // Quantity is validated here, before any account checks. A bad amount is reported ahead of
        // account errors.
        checkUnderLying(group711.getString(879));//check underlying quantity

        String initiateActCd = ""; //发起方交易账户
        String replyActCd = "";//应答方交易账户
        String initiateTrader = "";
        String replyTrader = "";
        ArrayList<String> actCdList = new ArrayList<String>();
        // Party role 1 is the initiator, and any other role is treated as the reply side, so with
        // several non-1 parties the last one wins. There is no break, so a party with several 266
        // entries adds every one to actCdList and keeps its last one.
        for (Group group : message.getGroups(453)) {
            List<Group> groups_802 = group.getGroups(802);
            for (Group gp802 : groups_802) {
                if ("266".equals(gp802.getString(803))) {
                    if ("1".equals(group.getString(452))) {
                        initiateActCd = gp802.getString(523);
                    } else {
                        replyActCd = gp802.getString(523);
                    }
                    actCdList.add(gp802.getString(523));
                }
                if ("2".equals(gp802.getString(803))) {
                    if ("1".equals(group.getString(452))) {
                        initiateTrader = gp802.getString(523);
                    } else {
                        replyTrader = gp802.getString(523);
                    }
                }
            }
        }

        // An initiator account of "-" is exempt. Otherwise identical accounts are refused.
        // Example: both sides A1 gives TRADING_ACCOUNT_ERROR, while both "-" passes.
        if (!"-".equals(initiateActCd) && initiateActCd.equals(replyActCd)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.TRADING_ACCOUNT_ERROR);
        }

        // replyActCd is passed as selfActCd, so only the reply account gets the extra sector check
        // and the multilateral-clearing qualification check inside checkCommonRules.
        checkCommonRules(message, bondMap, replyActCd, actCdList);

        String dir = message.getString(54);
        // Bonds whose bond_mstr_tp is "3" skip the issuer rule. The grid parameter
        // bond_issuer_validation selects which side's institution may not be the bond's issuer.
        // Any other parameter value skips the rule.
        if (!"3".equals(bondMap.get("bond_mstr_tp"))) {
            String issueValidParam = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(),
                    "bond_issuer_validation");
            // Side tag 54 decides who is who. With 54=1 the positive party is the reply trader and
            // the reverse party is the initiator. With 54=2 the positive party is the initiator
            // and the reverse party is the reply trader. Any other side value makes both the reply
            // trader.
            String positiveParty = "2".equals(dir) ? initiateTrader : replyTrader;
            String reverseParty = "1".equals(dir) ? initiateTrader : replyTrader;

            if ("正回购方".equals(issueValidParam)) {
                Map<String, String> traderMap = getTraderMap(positiveParty);
                // Fails when the trader's instn_cd equals the bond's pblshr_cd. A trader record
                // without instn_cd passes. getTraderMap fails first if the trader is not cached.
                if (traderMap.get("instn_cd") != null && traderMap.get("instn_cd").equals(bondMap.get("pblshr_cd"))) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_ISSUE_POS_ERROR);
                }
            } else if ("逆回购方".equals(issueValidParam)) {
                Map<String, String> traderMap = getTraderMap(reverseParty);
                if (traderMap.get("instn_cd") != null && traderMap.get("instn_cd").equals(bondMap.get("pblshr_cd"))) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_ISSUE_REV_ERROR);
                }
            } else if ("正逆回购方".equals(issueValidParam)) {
                Map<String, String> pTraderMap = getTraderMap(positiveParty);
                if (pTraderMap.get("instn_cd") != null && pTraderMap.get("instn_cd").equals(bondMap.get("pblshr_cd"))) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_ISSUE_POS_ERROR);
                }
                Map<String, String> rTraderMap = getTraderMap(reverseParty);
                if (rTraderMap.get("instn_cd") != null && rTraderMap.get("instn_cd").equals(bondMap.get("pblshr_cd"))) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_ISSUE_REV_ERROR);
                }
            }
        }

        //结算代理行模块 校验买卖双方机构
        if("2".equals(bondMap.get("crcltn_scp"))){
            // Applies only when the bond's crcltn_scp is "2". Each party gets a slot at its own
            // index in inputValues, filled with the bond code and its 266 account. A party without
            // one leaves its slot null.
            List<Group> groupList453 = message.getGroups(453);
            PpnInputValue[] inputValues = new PpnInputValue[groupList453.size()];
            for (int i=0; i<groupList453.size(); i++) {
                List<Group> groups802 = groupList453.get(i).getGroups(802);
                for(Group group802 : groups802){
                    if ("266".equals(group802.getString(803))) {
                        // A party with several 266 entries overwrites its slot, so only its last
                        // account is sent.
                        inputValues[i] = new PpnInputValue(bondCode, group802.getString(523));
                    }
                }
            }
            //调用结算代理行模块循环取 投资人选项
            List<PpnOutValue> ppns = BondUtils.getPpns(inputValues);
            // The reply list must be the same length as the input array, otherwise BOND_PPN_ERROR3
            // is raised. Within a full-length reply, any entry whose optionInvestor is "0" also
            // gives BOND_PPN_ERROR3. Example: two parties but one result gives the error.
            if(inputValues.length == ppns.size()){
                for(PpnOutValue ppn:ppns){
                    if("0".equals(ppn.getOptionInvestor())){
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_PPN_ERROR3);
                    }
                }
            }else{
                RulesUtil.throwRdiException(LOG,ErrorMsgEnum.BOND_PPN_ERROR3);
            }
        }

        //风控接口
        RiskControlRatioInputValue riskInput = new RiskControlRatioInputValue();
        // The risk-control request uses a fixed product code "10" and bond number indicator "0".
        // The account is the initiator's when 54=1 and the reply side's otherwise. Settle type
        // comes from tag 63, quote id from 117, and quantity from 879.
        riskInput.setProductCd("10");
        String accountCd = "1".equals(dir)? initiateActCd : replyActCd;
        riskInput.setTradeAccountCd(accountCd);
        riskInput.setSettlType(message.getString(63));
        riskInput.setQuoteCd(message.getString(117));
        riskInput.setBondCd(bondCode);
        riskInput.setUnderlyingQty(group711.getString(879));
        riskInput.setCustodialInstitutionCd(bondMap.get("cstdn_instn_cd"));
        riskInput.setBondNumberIndicator("0");
        // Uses the session held by SessionThreadLocal. A result status other than "0" is thrown
        // directly as RdiException with the interface's fail reason, not through RulesUtil.
        RiskControlRatioOutputValue result = RiskControlRatioInterface.getInterface(SessionThreadLocal.instance().getSession(),riskInput,
                new TimeOutParam[]{new TimeOutParam()});
        if(!"0".equals(result.getResultStatus())) {
            throw new RdiException("risk control check fail reason: "+result.getFailReason());
        }

        // Enrichment runs only after every check and the risk call have passed. Tag 38 copies the
        // 879 quantity. Tag 311 gets the bond's Chinese short name, which getBondMap refused on
        // input unless it was "-".
        modifyAreaContent(message);
        message.setString(15, bondMap.get("bond_ccy"));//currency
        message.setString(11914, bondMap.get("trdr_sctn"));//bond partition
        message.setString(38, group711.getString(879));
        group711.setString(311, bondMap.get("bond_cn_shrt_nm"));//债券中文简称

    }

    /**
     * Runs once for each account in actCdList. Each account must exist in the NdmOrpoData account
     * cache, must have a non-blank trdr_sctn equal to the bond's, and must pass
     * checkDvpOrNoDvpAccount. The account equal to selfActCd also gets the multilateral-clearing
     * qualification check. With an empty list, no account rule runs and only the settle-speed
     * check remains.
     */
    private void checkCommonRules(Message message, Map<String, String> bondMap, String selfActCd,
                                  ArrayList<String> actCdList) throws FieldNotFound {
        boolean overseasClearFlag = false;
        String dir = message.getString(54);
        for (String accountCd : actCdList) {
            RecoredContainerOuterClass.Record accountInfo = NdmOrpoData.instance().getAccountMap().get(accountCd);
            if (accountInfo == null) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.TRDACNT_ERROR);
            }
            Map<String, String> accountMap = accountInfo.getColumnsMap();
            // A blank or missing account sector gives ACNT_CANNOT_TRADE_ERROR, while a different
            // sector gives NATURE_DIFF_ERROR.
            if (accountMap.get("trdr_sctn") != null && StringUtils.isNotBlank(accountMap.get("trdr_sctn"))) {
                if (!bondMap.get("trdr_sctn").equals(accountMap.get("trdr_sctn"))) { //交易账户的交易板块应与债券的交易板块一致
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NATURE_DIFF_ERROR);
                }
            } else {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ACNT_CANNOT_TRADE_ERROR);
            }

            // A missing qualification set is treated as empty, so every later contains test on it
            // is false.
            String bsnsQlfctnsTpSet = accountMap.get("bsns_qlfctns_tp_set") != null ?
                    accountMap.get("bsns_qlfctns_tp_set") : "";
            if (selfActCd.equals(accountCd)) { //应答方账户
                if (!accountMap.get("trdr_sctn").equals(bondMap.get("trdr_sctn"))) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.PARTY_BOND_ERROR);
                }
                // With clearing method 6, the self account needs "@11@" in its qualification set.
                // The error depends on side: 54=1 gives RP_SETTLEMENT_QUALS_ERROR and 54=2 gives
                // RV_SETTLEMENT_QUALS_ERROR. Other side values pass. Example: set "@3@@5@" with
                // 54=2 gives RV_SETTLEMENT_QUALS_ERROR.
                if ("6".equals(message.getString(11143))) { //清算方式
                    if (!bsnsQlfctnsTpSet.contains("@11@")) {
                        if ("1".equals(dir)) {
                            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.RP_SETTLEMENT_QUALS_ERROR);
                        } else if ("2".equals(dir)) {
                            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.RV_SETTLEMENT_QUALS_ERROR);
                        }
                    }
                }
            }

            checkDvpOrNoDvpAccount(message, accountMap, bondMap);

            // Once any account has "@3@", the flag stays true. One such account switches the whole
            // trade to the overseas settle-speed list.
            if (bsnsQlfctnsTpSet.contains("@3@")) {
                overseasClearFlag = true;
            }
        }
        // Runs after the loop, so it sees the flag from every account.
        checkClearSpeed(message.getString(63), overseasClearFlag);
    }

    /**
     * Looks the trader up in the NdmOrpoData trader cache and returns its column map. An unknown
     * trader gives TRADER_ERROR.
     */
    private Map<String, String> getTraderMap(String trader) {
        RecoredContainerOuterClass.Record traderInfo = NdmOrpoData.instance().getTraderMap().get(trader);
        if (traderInfo == null) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.TRADER_ERROR);
        }
        return traderInfo.getColumnsMap();
    }

    /**
     * Applies only to clearing method 6. The bond's net_stlmnt_indctr blocks the trade only when
     * it is exactly "0" and 694 is not 1; a missing indicator passes here. Any settle type listed
     * in BasicMap.SETTLTYPETWOLIST gives SETTL_SPEED_ERROR.
     */
    private void checkClearType(Message message, Map<String, String> bondMap) throws FieldNotFound {
        String clearType = message.getString(11143);
        if ("6".equals(clearType)) {
            if (!"1".equals(message.getString(694)) && "0".equals(bondMap.get("net_stlmnt_indctr"))) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_CLEAR_ERROR);
            }

            if (BasicMap.SETTLTYPETWOLIST.contains(message.getString(63))) {//multinet本币清算只支持同日
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.SETTL_SPEED_ERROR);
            }
        }
    }

    /**
     * The quantity must be a plain unsigned decimal. Its fraction length may not exceed
     * orpo_ndm_total_amount_display_accuracy. It must be at least
     * orpo_ndm_min_total_coupn_face_value and a non-zero exact multiple of
     * orpo_ndm_minimum_var_unit. The error arguments use Integer.parseInt on the parameters, so
     * those two must be integer strings.
     */
    private void checkUnderLying(String underlyingQty) throws FieldNotFound {
        if(!underlyingQty.matches("^?\\d+(\\.\\d+)?$")){
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.UNDERLYING_QTY_ERROR);
        }
        if (underlyingQty.contains(".")){
            String underlyingQtyParam = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(),
                    "orpo_ndm_total_amount_display_accuracy");
            int pointLength = CommonUtils.getDecimalPointLength(underlyingQty);
            // pointLength counts the digits after the point. With an accuracy parameter of 2,
            // "100.50" passes and "100.505" fails.
            if (pointLength>Integer.parseInt(underlyingQtyParam)){
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.UNDERLYING_QTY_ERROR);
            }
        }
        BigDecimal underlyingDec = new BigDecimal(underlyingQty);
        // check minimum unit
        String minTotalValue = GripParamUtils.getGripParamValue(TradingModeCodeEnum.NDM.getTradingMdCd(), "orpo_ndm_min_total_coupn_face_value");
        // compareTo == -1 means strictly below the minimum, so a quantity equal to the minimum
        // passes. The error argument is the parameter divided by 10000 with integer division.
        if(underlyingDec.compareTo(new BigDecimal(minTotalValue)) == -1){
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_BOND_MINIMUM_ERROR, Integer.parseInt(minTotalValue) / 10000);
        }
        String minimumVarUnit = GripParamUtils.getGripParamValue(TradingModeCodeEnum.NDM.getTradingMdCd(), "orpo_ndm_minimum_var_unit");
        // Example: if the unit were 100000, a quantity of 250000 leaves a remainder of 50000 and
        // fails with argument 10. A zero quantity fails even though its remainder is zero.
        if(underlyingDec.remainder(new BigDecimal(minimumVarUnit)).compareTo(BigDecimal.ZERO) != 0
                || underlyingDec.compareTo(BigDecimal.ZERO) == 0){
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_BOND_MINIMUM_MULTIPLE_ERROR,Integer.parseInt(minimumVarUnit) / 10000);
        }
    }

    /**
     * Talk handler, for 694 values 2 and 101. Unlike confirm, it runs checkSettleMethod,
     * checkCalFields and the full getOrpoCal calculation. Its PPN check covers only role-17
     * accounts and raises BOND_PPN_ERROR, without comparing the result length.
     */
    private void checkTalkMessage(Message message) throws Exception {
        LOG.info("check ndm orpo talk message");

        // Only 101 forbids the user reference tags; 2 skips that check.
        if ("101".equals(message.getString(694))) {
            checkUserReference(message);
        }

        Map<String, String> bondMap = getBondMap(message);
        checkClearType(message, bondMap);

        Group group711 = (Group) message.getGroups(711).get(0);
        String bondCode = group711.getString(309);
        checkUnderLying(group711.getString(879)); //check underlying quantity
        checkSettleMethod(message);

        String initiateActCd = ""; //发起方交易账户
        String replyActCd = "";
        ArrayList<String> actCdList = new ArrayList<String>();
        // The break keeps just the first 266 entry of each party. Here a party contributes one
        // account, unlike the confirm loop.
        for (Group group : message.getGroups(453)) {
            List<Group> groups_802 = group.getGroups(802);
            for (Group gp802 : groups_802) {
                if ("266".equals(gp802.getString(803))) {
                    if ("1".equals(group.getString(452))) {
                        initiateActCd = gp802.getString(523);
                    } else {
                        replyActCd = gp802.getString(523);
                    }
                    actCdList.add(gp802.getString(523));
                    break;
                }
            }
        }
        // The same exemption applies: an initiator account of "-" may match the reply account.
        if (!"-".equals(initiateActCd) && initiateActCd.equals(replyActCd)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.TRADING_ACCOUNT_ERROR);
        }

        checkCommonRules(message, bondMap, replyActCd, actCdList);
        //结算代理行模块 校验应答方机构
        if("2".equals(bondMap.get("crcltn_scp"))){
            // Slots of parties whose role is not 17 stay null in the array passed to getPpns.
            List<Group> groupList453 = message.getGroups(453);
            PpnInputValue[] inputValues = new PpnInputValue[groupList453.size()];
            for (int i=0; i<groupList453.size(); i++) {
                Group gp453 = groupList453.get(i);
                if("17".equals(gp453.getString(452))) {
                    List<Group> groups802 = gp453.getGroups(802);
                    for (Group group802 : groups802) {
                        if ("266".equals(group802.getString(803))) {
                            inputValues[i] = new PpnInputValue(bondCode, group802.getString(523));
                        }
                    }
                }
            }
            List<PpnOutValue> ppns = BondUtils.getPpns(inputValues);
            for(PpnOutValue ppn:ppns){
                if("0".equals(ppn.getOptionInvestor())){
                    RulesUtil.throwRdiException(LOG,ErrorMsgEnum.BOND_PPN_ERROR);
                }
            }
        }

        // checkCalFields pads rate, prices and yields, and getOrpoCal then reads those padded
        // values and overwrites them with calculated ones.
        checkCalFields(message);
        getOrpoCal(message);

        modifyAreaContent(message);
        // These are fixed values written on every talk message that passes. Only the bond fields
        // vary with the bond record.
        group711.setInt(12066, 1);/*债券分集属性*/
        group711.setString(12067, bondMap.get("bond_id"));/*标的券ID*/
        group711.setString(311, bondMap.get("bond_cn_shrt_nm"));/*债券中文简称*/
        group711.setString(12068, bondMap.get("cstdn_instn_cd"));/*托管机构*/
        message.setString(38, group711.getString(879));/*交易数量*/
        message.setString(12083, "0");/*交易标组标识*/
        message.setString(12073, "2");/*交易标组属性*/
        message.setString(15, bondMap.get("bond_ccy"));/*币种*/
        message.setString(11914, bondMap.get("trdr_sctn"));/*债券板块*/
        message.setString(12069, "3");/*结算周期模式*/
        message.setString(12065, "N");/*交易分集类型*/
    }

    /**
     * Tags 11405, 11406 and 11407 are refused in that order, so the first one present is the one
     * named in ELEMENTS_SUBMITTED_ERROR.
     */
    private void checkUserReference(Message message) {
        if (message.isSetField(11405)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 11405);
        }
        if (message.isSetField(11406)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 11406);
        }
        if (message.isSetField(11407)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 11407);
        }
    }

    /**
     * Runs only when both 919 and 10045 are present. Both "0" selects the DVP flags, and any other
     * pair selects the non-DVP flags. Custodian 3 or 4 picks which flag is read, and other
     * custodian codes skip the check. The flag must be exactly "1", so a missing flag fails.
     * Example: DVP, custodian 4, with no bndng_shch_dvp_acnt_f gives REPO_TRAD_ACNT_ERROR.
     */
    private void checkDvpOrNoDvpAccount(Message message, Map<String, String> accountMap, Map<String, String> bondMap) throws FieldNotFound {
        if (message.isSetField(919) && message.isSetField(10045)) {
            String firstSettleMethod = message.getString(919);
            String dueSettleMethod = message.getString(10045);
            String cstdnInstnCd = bondMap.get("cstdn_instn_cd");
            if ("0".equals(firstSettleMethod) && "0".equals(dueSettleMethod)) { // DVP账户
                if ("3".equals(cstdnInstnCd)) { // 托管机构：中债登，债券列表“托管机构”字段值为3
                    if (!"1".equals(accountMap.get("bndng_cdc_dvp_acnt_f"))) { // 券款对付标识:是
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.REPO_TRAD_ACNT_ERROR);
                    }
                } else if ("4".equals(cstdnInstnCd)) { // 托管机构：上清，债券列表“托管机构”字段值为4
                    if (!"1".equals(accountMap.get("bndng_shch_dvp_acnt_f"))) {
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.REPO_TRAD_ACNT_ERROR);
                    }
                }
            } else { // No_DVP账户
                if ("3".equals(cstdnInstnCd)) { // 托管机构：中债登，债券列表“托管机构”字段值为3
                    if (!"1".equals(accountMap.get("bndng_cdc_no_dvp_acnt_f"))) { // 券款对付标识:否
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.REPO_TRAD_ACNT_ERROR);
                    }
                } else if ("4".equals(cstdnInstnCd)) { // 托管机构：上清，债券列表“托管机构”字段值为4
                    if (!"1".equals(accountMap.get("bndng_shch_no_dvp_acnt_f"))) {
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.REPO_TRAD_ACNT_ERROR);
                    }
                }
            }
        }
    }

    /**
     * Repo term 10316, when not blank, must be a positive integer without a leading zero. It must
     * lie within the min and max repurchase period, both ends included. With clearing method 6 it
     * also may not exceed the net-settlement maximum. Example: "0" and "07" fail the pattern, and
     * a term equal to the maximum passes.
     */
    private void checkCalFields(Message message) throws FieldNotFound {
        String repoTerm = message.getString(10316);
        if (StringUtils.isNotBlank(repoTerm)) {
            if (!repoTerm.matches("^[1-9]\\d*$")) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.REPO_QDM_TERM_ERROR);
            }

            String minRepurchasePeriod = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(),
                    "orpo_all_min_repurchase_period");
            String maxRepurchasePeriod = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(),
                    "orpo_all_max_repurchase_period");
            if (new BigDecimal(repoTerm).compareTo(new BigDecimal(minRepurchasePeriod)) == -1 ||
                    new BigDecimal(repoTerm).compareTo(new BigDecimal(maxRepurchasePeriod)) == 1) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.REPO_QDM_TERM_ERROR);
            }

            String maxPeriodSettlement = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(),
                    "orpo_all_max_repurchase_period_net_settlement");
            if ("6".equals(message.getString(11143))) {
                if (new BigDecimal(repoTerm).compareTo(new BigDecimal(maxPeriodSettlement)) > 0) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.REPO_QDM_TERM_ERROR);
                }
            }
        }

        // Tag 44 is optional. When present it must be a signed decimal. It is padded by
        // CommonUtils.appendZero to the display accuracy and compared, inclusive, with the min and
        // max buyback rate. The padded string is then written back for getOrpoCal to read.
        if (message.isSetField(44)) {
            String repoRateStr = message.getString(44);
            if (!repoRateStr.matches("-?\\d+(\\.\\d+)?")) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.REPO_RATE_OVERSTEP_ERROR);
            }
            String accuracyParam = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(),
                    "orpo_buyback_interest_rate_display_accuracy");
            int displayAccuracy = Integer.parseInt(accuracyParam);
            String repoRateStrWithAcc = CommonUtils.appendZero(repoRateStr, displayAccuracy);

            String maxBuybackRate = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(),
                    "orpo_all_max_buyback_interest_rate");
            String minBuybackRate = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(),
                    "orpo_all_min_buyback_interest_rate");
            BigDecimal repoRate = new BigDecimal(repoRateStrWithAcc);
            BigDecimal maxBuybackInterestRate = new BigDecimal(maxBuybackRate);
            BigDecimal minBuybackInterestRate = new BigDecimal(minBuybackRate);
            if (repoRate.compareTo(minBuybackInterestRate) == -1) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.REPO_RATE_OVERSTEP_ERROR);
            }

            if (repoRate.compareTo(maxBuybackInterestRate) == 1) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.REPO_RATE_OVERSTEP_ERROR);
            }
            message.setString(44, repoRateStrWithAcc);
        }

        // Only the first 711 entry is validated here.
        if (!message.isSetField(711)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, 711);
        }
        Group group711 = (Group) message.getGroups(711).get(0);
        // Each net price is checked and padded by checkNetPrice, which also writes the padded
        // string back into the group.
        if (group711.isSetField(810)) {
            checkNetPrice(group711, 810, ErrorMsgEnum.FIRST_NET_PRICE_ERROR);
        }
        if (group711.isSetField(10328)) {
            checkNetPrice(group711, 10328, ErrorMsgEnum.DUE_NET_PRICE_ERROR);
        }

        // Only 888 values exactly "Yield" and "MATURITY" are checked, case-sensitive. Other
        // entries, and entries without 888, are ignored.
        if (group711.hasGroup(887)) {
            for (Group group887 : group711.getGroups(887)) {
                if (group887.isSetField(888)) {
                    if ("Yield".equals(group887.getString(888))) {
                        checkYield(group887, ErrorMsgEnum.FIRST_YIELD_ERROR);
                    } else if ("MATURITY".equals(group887.getString(888))) {
                        checkYield(group887, ErrorMsgEnum.DUE_YIELD_ERROR);
                    }
                }
            }
        }
    }

    /**
     * The yield must be a signed decimal. It is padded to orpo_yield_rate_precision and must lie
     * between orpo_all_min_yield and orpo_all_highest_yield_rate, both inclusive. The padded value
     * replaces tag 889.
     */
    private void checkYield(Group group887, ErrorMsgEnum msgEnum) throws FieldNotFound {
        String yieldStr = group887.getString(889);
        if (!yieldStr.matches("-?\\d+(\\.\\d+)?")) {
            RulesUtil.throwRdiException(LOG, msgEnum);
        }

        String yieldPrecision = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(),
                "orpo_yield_rate_precision");
        String yield = CommonUtils.appendZero(yieldStr, Integer.parseInt(yieldPrecision));
        String highYieldRate = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(),
                "orpo_all_highest_yield_rate");
        String minYieldRate = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(),
                "orpo_all_min_yield");
        if (new BigDecimal(yield).compareTo(new BigDecimal(highYieldRate)) > 0 ||
                new BigDecimal(yield).compareTo(new BigDecimal(minYieldRate)) < 0) {
            RulesUtil.throwRdiException(LOG, msgEnum);
        }
        group887.setString(889, yield);
    }

    /**
     * The grid parameter is rewritten, 1 to 0, 2 to 4 and 3 to 5, so it can be matched against the
     * message's settle-method codes. None of the replacement digits is replaced again, so the
     * order of the three replace calls does not change the result. Example: "1,2" becomes "0,4",
     * so 0/0 and 4/4 pass and 5 fails.
     */
    private void checkSettleMethod(Message message) throws FieldNotFound {
        String firstSettleMethod = message.getString(919);
        String dueSettleMethod = message.getString(10045);
        String settleMethods = GripParamUtils.getGripParamValue(TradingModeCodeEnum.NDM.getTradingMdCd(), "orpo_ndm_settle_method");
        settleMethods = settleMethods.replace("1", "0").replace("2", "4").replace("3", "5");
        // contains is a substring test on the rewritten parameter string, not a list lookup.
        if (!settleMethods.contains(firstSettleMethod) || !settleMethods.contains(dueSettleMethod)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.SETTLE_METHOD_ERROR);
        }

        if ("0".equals(firstSettleMethod) && !"0".equals(dueSettleMethod)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.PAD_AND_DAP_ERROR);
        }

        if (!"0".equals(firstSettleMethod) && "0".equals(dueSettleMethod)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.PAD_AND_DAP_ERROR);
        }

        // Clearing method 6 needs both settle methods to be "0". Because the pairing checks above
        // already passed, this only refuses the both-non-zero case.
        if ("6".equals(message.getString(11143)) && (!"0".equals(firstSettleMethod) || !"0".equals(dueSettleMethod))) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CLEARING_METHOD_ERROR);
        }
    }

    /**
     * Cancel handler (694=102). It has no bond or account rules beyond the user-reference tags and
     * the reply-account sector lookup.
     */
    private void checkCancelMessage(Message message) throws FieldNotFound {
        LOG.info("check ndm orpo cancel message");
        checkUserReference(message);
        fillAjMarketScope(message);
    }

    /**
     * Reject handler (694=7). As an AJ message, the remark prefix uses the role-17 trader.
     */
    private void checkRejectMessage(Message message) throws Exception {
        LOG.info("check ndm orpo reject message");
        modifyAreaContent(message);
        fillAjMarketScope(message);
    }

    /**
     * Collects the first 266 account of each party, with role 1 as the initiator and any other
     * role as the reply side. It applies the same-account rule, then sets 11914 to the reply
     * account's trdr_sctn from the NdmOrpoData cache. Unlike fillMarketScope, a blank sector is
     * written as it is, with no default.
     */
    private void fillAjMarketScope(Message message) throws FieldNotFound {
        String initiateActCd = ""; //发起方交易账户
        String replyActCd = ""; //应答方交易账户
        for (Group group : message.getGroups(453)) {
            List<Group> groups_802 = group.getGroups(802);
            for (Group gp802 : groups_802) {
                if ("266".equals(gp802.getString(803))) {
                    if ("1".equals(group.getString(452))) {
                        initiateActCd = gp802.getString(523);
                    } else {
                        replyActCd = gp802.getString(523);
                    }
                    break;
                }
            }
        }
        if (!"-".equals(initiateActCd) && initiateActCd.equals(replyActCd)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.TRADING_ACCOUNT_ERROR);
        }
        RecoredContainerOuterClass.Record accountInfo = NdmOrpoData.instance().getAccountMap().get(replyActCd);
        if (accountInfo == null) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.TRDACNT_ERROR);
        }

        Map<String, String> accountMap = accountInfo.getColumnsMap();
        message.setString(11914, accountMap.get("trdr_sctn"));
    }

    /**
     * The net price must be an unsigned decimal. It is padded to orpo_net_price_precision and must
     * lie between orpo_all_min_low_price (lower) and orpo_all_min_net_price (upper), both
     * inclusive. The padded string replaces the tag's value.
     */
    private void checkNetPrice(Group group711, int areaNum, ErrorMsgEnum errorMsgEnum) throws FieldNotFound {
        String netPriceStr = group711.getString(areaNum);
        if (!netPriceStr.matches("^?\\d+(\\.\\d+)?$")) {
            RulesUtil.throwRdiException(LOG, errorMsgEnum);
        }

        String netPricePrecision = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(),
                "orpo_net_price_precision");
        int precision = Integer.parseInt(netPricePrecision);
        String netPriceStrWithAcc = CommonUtils.appendZero(netPriceStr, precision);

        String maxNetPrice = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(),
                "orpo_all_min_net_price");
        String minLowPrice = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(),
                "orpo_all_min_low_price");
        if (new BigDecimal(netPriceStrWithAcc).compareTo(new BigDecimal(minLowPrice)) < 0 ||
                new BigDecimal(netPriceStrWithAcc).compareTo(new BigDecimal(maxNetPrice)) > 0) {
            RulesUtil.throwRdiException(LOG, errorMsgEnum);
        }

        group711.setString(areaNum, netPriceStrWithAcc);
    }

    /**
     * Picks the overseas or domestic NDM settle-speed list by the flag. The settle type must
     * appear in it exactly, or LEG_ACCOUNT_NOT_LIQUIDATION_ERROR is raised.
     */
    private void checkClearSpeed(String settlType, boolean overseasClearFlag) {
        String param = overseasClearFlag ? "orpo_ndm_abroad_liquid_speed" : "orpo_ndm_liquid_speed";
        List<String> clearSpeeds = GripParamUtils.getGripParamValueList(TradingModeCodeEnum.NDM.getTradingMdCd(), param);
        if (!clearSpeeds.contains(settlType)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_ACCOUNT_NOT_LIQUIDATION_ERROR);
        }
    }

    /**
     * 获取债券信息
     */
    public Map<String, String> getBondMap(Message message) throws FieldNotFound {
        // AJ-path bond lookup from the NdmOrpoData cache, in contrast to the DataUtils table used
        // on the S path. It requires exactly one 711 entry and an absent or "-" tag 311. The bond
        // must be cached with bond_sig_n_dia_f exactly "1", must not be past its delisting date,
        // and must not be excluded by type or indicator.
        if (!message.isSetField(711)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, 711);
        }

        if (message.getGroupCount(711) != 1) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NON_CONFORM_ERROR, 711);
        }

        Group group711 = (Group) message.getGroups(711).get(0);
        if (group711.isSetField(311) && !"-".equals(group711.getString(311))) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 311);
        }

        String bondCode = group711.getString(309);
        NdmOrpoData ndmOrpoData = NdmOrpoData.instance();
        RecoredContainerOuterClass.Record bond = ndmOrpoData.getBondMap().get(bondCode);
        if (bond == null) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_MARKET_ERROR);
        }
        Map<String, String> bondMap = bond.getColumnsMap();
        if (!"1".equals(bondMap.get("bond_sig_n_dia_f"))) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_MARKET_ERROR);
        }

        // Compared with the current time, so once the parsed delisting date lies in the past the
        // bond is refused.
        Date dlstngDt = DateUtil.getDate(bondMap.get("dlstng_dt"), DateUtil.YMD_FORMAT);
        Date currentDate = new Date();
        if (currentDate.after(dlstngDt)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_DISCONTINUATION_ERROR);
        }

        // The bond_mstr_tp "4" test sits inside the non-empty check, so it is applied only when
        // the indicator list has content. Markers are matched with their @ delimiters, so "@8@"
        // does not match "@18@".
        String bondIndctrList = bondMap.get("bond_indctr_list");
        if (StringUtil.isNotEmpty(bondIndctrList)) {
            if (("4".equals(bondMap.get("bond_mstr_tp")) || bondIndctrList.contains("@8@") || bondIndctrList.contains("@2@"))) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_MARKET_ERROR);
            }
        }
        return bondMap;
    }

    /**
     * Re-derives the message and operation types itself with the same 10272-over-694 precedence.
     * It returns early unless the type is S and the operation is R or 1, so it is harmless on
     * other paths.
     */
    private void checkForbidFill(Message message) throws Exception {
        String msgType = message.getHeader().getString(35);
        String oprTypeS = message.isSetField(10272) ? message.getString(10272) : message.getString(694);
        if (!"S".equals(msgType) || (!"R".equals(oprTypeS) && !"1".equals(oprTypeS))) {
            return;
        }

        if (message.isSetField(11405)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 11405);
        }

        if (message.isSetField(11406)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 11406);
        }

        if (message.isSetField(11407)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 11407);
        }
    }

    /**
     * S-path bond rules, using the NDM_ORPO_BOND_LIST table. This differs from getBondMap: a
     * missing bond_sig_n_dia_f passes, the type and indicator rule applies whenever the list is
     * non-null, and clearing 6 needs net_stlmnt_indctr exactly "1". Its PPN check covers only
     * role-1 accounts. The quantity is checked last.
     */
    private void checkBondInfo(Message message, String bondCode) throws Exception {
        RecoredContainerOuterClass.Record bondInfo = DataUtils.getBeanWithException(TableNameEnum.NDM_ORPO_BOND_LIST,
                bondCode, ErrorMsgEnum.BOND_MARKET_ERROR);
        Map<String, String> bondValueMap = bondInfo.getColumnsMap();
        String bondIndctrList = bondValueMap.get("bond_indctr_list");

        Group group711 = (Group) message.getGroups(711).get(0);
        String underlyingQty = group711.getString(879);

        // Tag 311 may only be absent or "-". fillBondInfo later writes the real short name or "-".
        if (group711.isSetField(311) && !"-".equals(group711.getString(311))) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 311);
        }

        if (bondValueMap.get("bond_sig_n_dia_f") != null && !"1".equals(bondValueMap.get("bond_sig_n_dia_f"))) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_MARKET_ERROR);
        }

        Date dlstngDt = DateUtil.getDate(bondValueMap.get("dlstng_dt"), DateUtil.YMD_FORMAT);
        Date currentDate = new Date();
        if (currentDate.after(dlstngDt)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_DISCONTINUATION_ERROR);
        }

        if (bondIndctrList != null) {
            if (("4".equals(bondValueMap.get("bond_mstr_tp")) || bondIndctrList.contains("@8@") || bondIndctrList.contains("@2@"))) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_MARKET_ERROR);
            }
        }

        // Same slot scheme as the AJ paths: only role-1 parties fill a slot, the rest stay null.
        // Any returned entry with optionInvestor "0" gives BOND_PPN_ERROR.
        if ("2".equals(bondValueMap.get("crcltn_scp"))) {
            List<Group> groupList453 = message.getGroups(453);
            PpnInputValue[] inputValues = new PpnInputValue[groupList453.size()];
            for (int i = 0; i < groupList453.size(); i++) {
                Group gp453 = groupList453.get(i);
                if ("1".equals(gp453.getString(452))) {
                    List<Group> groups802 = gp453.getGroups(802);
                    for (Group group802 : groups802) {
                        if ("266".equals(group802.getString(803))) {
                            inputValues[i] = new PpnInputValue(bondCode, group802.getString(523));
                        }
                    }
                }
            }
            List<PpnOutValue> ppns = BondUtils.getPpns(inputValues);
            for (PpnOutValue ppn : ppns) {
                if ("0".equals(ppn.getOptionInvestor())) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_PPN_ERROR);
                }
            }
        }

        String clearingMethod = message.getString(11143);
        if ("6".equals(clearingMethod)) {
            // A missing indicator also fails here. The error carries the bond code as its
            // argument.
            if (!"1".equals(bondValueMap.get("net_stlmnt_indctr"))) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_CLEAR_ERROR_1, bondCode);
            }
            if (BasicMap.SETTLTYPETWOLIST.contains(message.getString(63))) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.SETTL_SPEED_ERROR);
            }
        }

        checkUnderLying(underlyingQty); //check underlying quantity
    }


    private void checkAcntInfo(Message message,Map<String, String> trdrInfoMap) throws Exception {
        boolean overseasClearFlag = false;

        String trdrId_Org = trdrInfoMap.get("trdrId_ORG");
        String trdAcnt_Org = trdrInfoMap.get("trdAcnt_ORG");
        RecoredContainerOuterClass.Record trdAcntInfo_Org = DataUtils.getBeanWithException(TableNameEnum.NDM_ORPO_ACNT_INFO,
                trdAcnt_Org, ErrorMsgEnum.TRDACNT_ERROR);
        Map<String, String> trdAcntValueMap_Org = trdAcntInfo_Org.getColumnsMap();

        String trdrId_Opp = trdrInfoMap.get("trdrId_OPP");
        String trdAcnt_Opp = trdrInfoMap.get("trdAcnt_OPP");
        RecoredContainerOuterClass.Record trdAcntInfo_Opp = DataUtils.getBeanWithException(TableNameEnum.NDM_ORPO_ACNT_INFO,
                trdAcnt_Opp, ErrorMsgEnum.TRDACNT_ERROR);
        Map<String, String> trdAcntValueMap_Opp = trdAcntInfo_Opp.getColumnsMap();

        String clearingMethod = message.getString(11143);
        String side = message.getString(54);
        //①如果清算方式字段为多边净额清算
        if ("6".equals(clearingMethod)) {
            //②交易账户对应的业务资格类型和清算方式匹配
            if (trdAcntValueMap_Org.get("bsns_qlfctns_tp_set") != null && !trdAcntValueMap_Org.get("bsns_qlfctns_tp_set").contains("@11@")) {
                // For the initiator, side 1 gives RV_SETTLEMENT_QUALS_ERROR and side 2 gives
                // RP_SETTLEMENT_QUALS_ERROR. The counterparty branch below uses the opposite
                // mapping.
                if ("1".equals(side)) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.RV_SETTLEMENT_QUALS_ERROR);
                } else if ("2".equals(side)) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.RP_SETTLEMENT_QUALS_ERROR);
                }
            }
            //③新增消息时，接收方交易账户对应的业务资格类型也需和清算方式匹配
            if ("N".equals(message.isSetField(10272) ? message.getString(10272) : message.getString(694))) {
                if (trdAcntValueMap_Opp.get("bsns_qlfctns_tp_set") != null && !trdAcntValueMap_Opp.get("bsns_qlfctns_tp_set").contains("@11@")) {
                    if ("1".equals(side)) {
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.RP_SETTLEMENT_QUALS_ERROR);
                    } else if ("2".equals(side)) {
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.RV_SETTLEMENT_QUALS_ERROR);
                    }
                }
            }
            if (BasicMap.SETTLTYPETWOLIST.contains(message.getString(63))) {//multinet本币清算只支持同日
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.SETTL_SPEED_ERROR);
            }
        }

        // Either account having "@3@" switches checkClearSpeed to the overseas speed list.
        if (trdAcntValueMap_Org.get("bsns_qlfctns_tp_set") != null && trdAcntValueMap_Org.get("bsns_qlfctns_tp_set").contains("@3@")) {
            overseasClearFlag = true;
        }
        if (trdAcntValueMap_Opp.get("bsns_qlfctns_tp_set") != null && trdAcntValueMap_Opp.get("bsns_qlfctns_tp_set").contains("@3@")) {
            overseasClearFlag = true;
        }
        checkClearSpeed(message.getString(63), overseasClearFlag);

        //交易账户的主交易账户类别为1时，按买卖方向拒绝
        if (trdAcntValueMap_Org.get("mstr_trdng_acnt_ctgry") != null && "1".equals(trdAcntValueMap_Org.get("mstr_trdng_acnt_ctgry"))) {
            // An initiator whose master account category is "1" is refused whatever the side: side
            // 1 gives RV_ACNT_ERROR and side 2 gives RP_ACNT_ERROR. Other side values pass.
            if ("1".equals(side)) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.RV_ACNT_ERROR);
            } else if ("2".equals(side)) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.RP_ACNT_ERROR);
            }
        }
        // Same rule for the counterparty with the errors swapped: side 1 gives RP_ACNT_ERROR and
        // side 2 gives RV_ACNT_ERROR.
        if (trdAcntValueMap_Opp.get("mstr_trdng_acnt_ctgry") != null && "1".equals(trdAcntValueMap_Opp.get("mstr_trdng_acnt_ctgry"))) {
            if ("1".equals(side)) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.RP_ACNT_ERROR);
            } else if ("2".equals(side)) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.RV_ACNT_ERROR);
            }
        }



        //判断是否是同一发起账户和应答账户
        if (!"-".equals(trdAcnt_Org) && trdAcnt_Org.equals(trdAcnt_Opp)) {
            // trdAcnt_Org is dereferenced here, but getBeanWithException above already required a
            // record for it.
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.TRADING_ACCOUNT_ERROR);
        }
    }

    /**
     * Both accounts need a non-blank trdr_sctn equal to the bond's sector. The DVP or non-DVP flag
     * for the bond's custodian fails only when it is exactly "0" on either account, so a missing
     * flag passes here. checkDvpOrNoDvpAccount instead requires "1". Example: custodian 3, DVP,
     * initiator flag "0" gives REPO_TRAD_ACNT_ERROR.
     */
    private void checkBondAndAcntInfo(Message message, String bondCode,Map<String, String> trdrInfoMap) throws Exception {
        RecoredContainerOuterClass.Record bondInfo = DataUtils.getBeanWithException(TableNameEnum.NDM_ORPO_BOND_LIST,
                bondCode, ErrorMsgEnum.BOND_MARKET_ERROR);
        Map<String, String> bondValueMap = bondInfo.getColumnsMap();

        String trdAcnt_Org = trdrInfoMap.get("trdAcnt_ORG");
        RecoredContainerOuterClass.Record trdrInfo_Org = DataUtils.getBeanWithException(TableNameEnum.NDM_ORPO_ACNT_INFO,
                trdAcnt_Org, ErrorMsgEnum.TRDACNT_ERROR);
        Map<String, String> trdrValueMap_Org = trdrInfo_Org.getColumnsMap();

        String trdAcnt_Opp = trdrInfoMap.get("trdAcnt_OPP");
        RecoredContainerOuterClass.Record trdrInfo_Opp = DataUtils.getBeanWithException(TableNameEnum.NDM_ORPO_ACNT_INFO,
                trdAcnt_Opp, ErrorMsgEnum.TRDACNT_ERROR);
        Map<String, String> trdrValueMap_Opp = trdrInfo_Opp.getColumnsMap();


        String bondScope = bondValueMap.get("trdr_sctn");//债券交易板块
        if (trdrValueMap_Org.get("trdr_sctn") != null && StringUtils.isNotBlank(trdrValueMap_Org.get("trdr_sctn")) &&
                trdrValueMap_Opp.get("trdr_sctn") != null && StringUtils.isNotBlank(trdrValueMap_Opp.get("trdr_sctn"))) {
            // Either account differing from the bond's sector gives NATURE_DIFF_ERROR. A blank
            // sector on either one gives ACNT_CANNOT_TRADE_ERROR instead.
            if (!bondScope.equals(trdrValueMap_Org.get("trdr_sctn")) || !bondScope.equals(trdrValueMap_Opp.get("trdr_sctn"))) { //交易账户的交易板块应与债券的交易板块一致
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NATURE_DIFF_ERROR);
            }
        } else {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ACNT_CANNOT_TRADE_ERROR);
        }

        if (message.isSetField(919) && message.isSetField(10045)) {
            String firstSettleMethod = message.getString(919);
            String dueSettleMethod = message.getString(10045);
            String cstdnInstnCd = bondValueMap.get("cstdn_instn_cd");
            if ("0".equals(firstSettleMethod) && "0".equals(dueSettleMethod)) { // DVP账户
                if ("3".equals(cstdnInstnCd)) { // 托管机构：中债登
                    if ("0".equals(trdrValueMap_Org.get("bndng_cdc_dvp_acnt_f")) ||
                            "0".equals(trdrValueMap_Opp.get("bndng_cdc_dvp_acnt_f"))) {
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.REPO_TRAD_ACNT_ERROR);
                    }
                } else if ("4".equals(cstdnInstnCd)) { // 托管机构：上清
                    if ("0".equals(trdrValueMap_Org.get("bndng_shch_dvp_acnt_f")) ||
                            "0".equals(trdrValueMap_Opp.get("bndng_shch_dvp_acnt_f"))) {
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.REPO_TRAD_ACNT_ERROR);
                    }
                }
            } else { // No_DVP账户
                if ("3".equals(cstdnInstnCd)) { // 托管机构：中债登
                    if ("0".equals(trdrValueMap_Org.get("bndng_cdc_no_dvp_acnt_f")) ||
                                "0".equals(trdrValueMap_Opp.get("bndng_cdc_no_dvp_acnt_f"))) {
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.REPO_TRAD_ACNT_ERROR);
                    }
                } else if ("4".equals(cstdnInstnCd)) { // 托管机构：上清
                    if ("0".equals(trdrValueMap_Org.get("bndng_shch_no_dvp_acnt_f")) ||
                            "0".equals(trdrValueMap_Opp.get("bndng_shch_no_dvp_acnt_f"))) {
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.REPO_TRAD_ACNT_ERROR);
                    }
                }
            }
        }
    }

    /**
     * Re-reads the bond record and writes its short name, id and custodian into the first 711
     * entry. A blank Chinese short name is written as "-". Tag 38 copies the 879 quantity, which
     * checkBondInfo has already validated.
     */
    private void fillBondInfo(Message message, String bondCode) throws Exception {
        List<Group> groupList711 = message.getGroups(711);
        Group group711 = groupList711.get(0);
        RecoredContainerOuterClass.Record bondInfo = DataUtils.getBeanWithException(TableNameEnum.NDM_ORPO_BOND_LIST,
                bondCode, ErrorMsgEnum.BOND_MARKET_ERROR);
        Map<String, String> bondValueMap = bondInfo.getColumnsMap();
        if (StringUtils.isBlank(bondValueMap.get("bond_cn_shrt_nm"))) { //债券中文简称
            group711.setString(311, "-"); //债券中文简称
        } else {
            group711.setString(311, bondValueMap.get("bond_cn_shrt_nm")); //债券中文简称
        }
        message.setString(38, group711.getString(879)); //交易数量
        group711.setInt(12066, 1); //债券分集属性
        group711.setString(12067, bondValueMap.get("bond_id")); //标的券ID
        group711.setString(12068, bondValueMap.get("cstdn_instn_cd")); //托管机构
    }

    /**
     * Counts three input groups: rate (44), first (810 or Yield) and due (10328 or MATURITY). Each
     * flag is 0 or 1, so a first price plus a first yield still counts once. At least two groups
     * are needed. Example: rate plus first net price gives 2 and passes, while only a due yield
     * gives 1 and a plain Exception is thrown.
     */
    private void getOrpoCal(Message message) throws Exception {
        int rateSetFlag = 0;
        int firstSetFlag = 0;
        int dueSetFlag = 0;

        Group group711 = (Group) message.getGroups(711).get(0);
        List<Group> groupList887 = group711.getGroups(887);
        String bondCode = group711.getString(309);

        ORPOCalculationInputValue inputVal = new ORPOCalculationInputValue();
        inputVal.setBondCode(bondCode);
        // Tags 63 and 10316 are parsed as integers. checkCalFields has already forced a non-blank
        // repo term to be a positive integer.
        inputVal.setSettlementSpeed(Integer.parseInt(message.getString(63)));
        if (message.isSetField(44)) {
            rateSetFlag = 1;
            inputVal.setRepoRate(message.getDecimal(44));
        }

        inputVal.setRepoMaturity(message.getInt(10316));
        if (group711.isSetField(810)) {
            firstSetFlag = 1;
            inputVal.setFirstNetPrc(group711.getDecimal(810));
        }
        if (group711.isSetField(10328)) {
            dueSetFlag = 1;
            inputVal.setDueNetPrice(group711.getDecimal(10328));
        }

        if (groupList887 != null) {
            for (Group group887 : groupList887) {
                if ("Yield".equals(group887.getString(888)) && group887.isSetField(889)) {
                    firstSetFlag = 1;
                    inputVal.setFirstYield(group887.getDecimal(889));
                } else if ("MATURITY".equals(group887.getString(888)) && group887.isSetField(889)) {
                    dueSetFlag = 1;
                    inputVal.setDueYield(group887.getDecimal(889));
                }
            }
        }

        int resFlag = rateSetFlag + firstSetFlag + dueSetFlag;
        if(resFlag < 2){
            throw new Exception("{回购利率、首次净价/首次收益率、到期净价/到期收益率}交易要素未填写完整，无法提交");
        }

        inputVal.setAmnt(group711.getDecimal(879));

        // The calculation service must return every output, or COMPUTE_INTERFACE_ERROR is raised.
        // The due settlement date may not be after the bond's last_trdng_dt, and this is skipped
        // when that date parses to null.
        ORPOCalculationOutputValue outputVal = DspInterUtils.getOrpoCalculation(inputVal, new TimeOutParam("NDM", "10"));
        if (outputVal.getDueSettlementDate() != null) {
            Date dueSettlementDate = outputVal.getDueSettlementDate();
            RecoredContainerOuterClass.Record bondInfo = DataUtils.getBeanWithException(TableNameEnum.NDM_ORPO_BOND_LIST,
                    bondCode, ErrorMsgEnum.BOND_MARKET_ERROR);
            Map<String, String> bondValueMap = bondInfo.getColumnsMap();
            Date lastTrdngDt = DateUtil.getDate(bondValueMap.get("last_trdng_dt"), DateUtil.YMD_FORMAT);

            if(lastTrdngDt != null && dueSettlementDate!=null){
                if (dueSettlementDate.after(lastTrdngDt)) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DUE_SETTL_BEFORE_DLSTNGDT_ERROR);
                }
            }
        } else {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }

        if (outputVal.getFirstSettlementAmnt() != null) {
            BigDecimal firSettAmount = outputVal.getFirstSettlementAmnt();
            String maxSingleQuote = GripParamUtils.getGripParamValue(TradingModeCodeEnum.NDM.getTradingMdCd(), "orpo_ndm_maximum_single_quote");
            // The limit is exclusive. A first settlement amount equal to
            // orpo_ndm_maximum_single_quote fails because of the >= 0 test.
            if (firSettAmount != null && firSettAmount.compareTo(new BigDecimal(maxSingleQuote)) >= 0) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.FIRST_SETT_AMOUNT_ERROR);
            }
        } else {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }

        // Each calculated price, yield and rate passes the same range rules as submitted values
        // before it overwrites them. A valid input whose computed counterpart falls out of range
        // is still refused. The first error found stops the remaining writes.
        if (outputVal.getFirstNetPrc() != null) {
            checkNetPriceAfterCal(outputVal.getFirstNetPrc(), ErrorMsgEnum.FIRST_NET_PRICE_ERROR);
            group711.setDecimal(810, outputVal.getFirstNetPrc());
        } else {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }

        if (outputVal.getFirstYield() != null) {
            checkYieldAfterCal(outputVal.getFirstYield(), ErrorMsgEnum.FIRST_YIELD_ERROR);
            // fillYield updates or adds the 887 entry, so a message that gave only a net price
            // ends up carrying the calculated yield as well.
            fillYield(group711, "Yield", outputVal.getFirstYield());
        } else {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }

        if(outputVal.getFirsrAllPrc() != null) {
            group711.setDecimal(882, outputVal.getFirsrAllPrc());
        } else {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }

        if(outputVal.getFirstAccrdIntrst() != null) {
            group711.setDecimal(10321, outputVal.getFirstAccrdIntrst());
        } else {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }

        // The first settlement amount is written to both 12028 in the 711 entry and 119 on the
        // message. The due amount goes to 12074 and 10289.
        if(outputVal.getFirstSettlementAmnt() != null) {
            group711.setDecimal(12028, outputVal.getFirstSettlementAmnt());
        } else {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }

        if(outputVal.getDueNetPrc() != null){
            checkNetPriceAfterCal(outputVal.getDueNetPrc(), ErrorMsgEnum.DUE_NET_PRICE_ERROR);
            group711.setDecimal(10328, outputVal.getDueNetPrc());
        } else {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }

        if (outputVal.getDueYield() != null) {
            checkYieldAfterCal(outputVal.getDueYield(), ErrorMsgEnum.DUE_YIELD_ERROR);
            fillYield(group711, "MATURITY", outputVal.getDueYield());
        } else {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }

        if(outputVal.getDueAllPrc() != null) {
            group711.setDecimal(883, outputVal.getDueAllPrc());
        } else {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }

        if(outputVal.getDueAccrdIntrst() != null) {
            group711.setDecimal(10322, outputVal.getDueAccrdIntrst());
        } else {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }

        if(outputVal.getDueSettlementAmnt() != null) {
            group711.setDecimal(12074, outputVal.getDueSettlementAmnt());
        } else {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }

        if(outputVal.getRepoRate() != null) {
            checkRateAfterCal(outputVal.getRepoRate());
            // setDecimal replaces the padded string checkCalFields wrote, so the final tag 44 is
            // in the service's own scale.
            message.setDecimal(44, outputVal.getRepoRate());
        } else {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }

        if(outputVal.getFirstSettlementAmnt() != null) {
            message.setDecimal(119, outputVal.getFirstSettlementAmnt());
        } else {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }

        if(outputVal.getDueSettlementAmnt() != null) {
            message.setDecimal(10289, outputVal.getDueSettlementAmnt());
        } else {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }
    }

    /**
     * Same inclusive bounds as the tag 44 check in checkCalFields, applied to a calculated
     * BigDecimal without padding.
     */
    public void checkRateAfterCal(BigDecimal rate) {
        String maxBuybackRate = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(),
                "orpo_all_max_buyback_interest_rate");
        String minBuybackRate = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(),
                "orpo_all_min_buyback_interest_rate");
        if (rate.compareTo(new BigDecimal(minBuybackRate)) == -1 ||
                rate.compareTo(new BigDecimal(maxBuybackRate)) == 1) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.REPO_RATE_OVERSTEP_ERROR);
        }
    }

    /**
     * Same parameters and inclusive bounds as checkNetPrice: orpo_all_min_low_price is the lower
     * limit and orpo_all_min_net_price the upper.
     */
    public void checkNetPriceAfterCal(BigDecimal netPrice, ErrorMsgEnum errorMsgEnum) {
        String maxNetPrice = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(),
                "orpo_all_min_net_price");
        String minLowPrice = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(),
                "orpo_all_min_low_price");
        if (netPrice.compareTo(new BigDecimal(minLowPrice)) < 0 ||
                netPrice.compareTo(new BigDecimal(maxNetPrice)) > 0) {
            RulesUtil.throwRdiException(LOG, errorMsgEnum);
        }
    }

    /**
     * Same bounds as checkYield: orpo_all_min_yield to orpo_all_highest_yield_rate, both
     * inclusive.
     */
    public void checkYieldAfterCal(BigDecimal yield, ErrorMsgEnum errorMsgEnum) {
        String highYieldRate = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(),
                "orpo_all_highest_yield_rate");
        String minYieldRate = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(),
                "orpo_all_min_yield");
        if (yield.compareTo(new BigDecimal(highYieldRate)) > 0 ||
                yield.compareTo(new BigDecimal(minYieldRate)) < 0) {
            RulesUtil.throwRdiException(LOG, errorMsgEnum);
        }
    }

    /**
     * For each 453 party in order, it takes the last 266 account and the last type-2 trader. It
     * looks up the trader in NDM_ORPO_TRADER_INFO and the account in NDM_ORPO_ACNT_INFO, then
     * appends six sub-ID entries built from them. trdAcnt and trdrId are declared outside the
     * loop, so a party lacking one of them uses the value left by the previous party.
     */
    private void fillInstnInfo(Message message) throws Exception {
        List<Group> groupList453 = message.getGroups(453);
        String trdAcnt = "";
        String trdrId = "";
        for (int i = 0; i < groupList453.size(); i++) {
            List<Group> groups802 = groupList453.get(i).getGroups(802);
            for (Group group802 : groups802) {
                if ("266".equals(group802.getString(803))) {
                    trdAcnt = group802.getString(523);
                } else if ("2".equals(group802.getString(803))) {
                    trdrId = group802.getString(523);
                }
            }
            RecoredContainerOuterClass.Record trdrInfo = DataUtils.getBeanWithException(TableNameEnum.NDM_ORPO_TRADER_INFO,
                    trdrId, ErrorMsgEnum.TRADER_ERROR);
            Map<String, String> trdrValueMap = trdrInfo.getColumnsMap();
            RecoredContainerOuterClass.Record trdAcntInfo = DataUtils.getBeanWithException(TableNameEnum.NDM_ORPO_ACNT_INFO,
                    trdAcnt, ErrorMsgEnum.TRDACNT_ERROR);
            Map<String, String> trdAcntValueMap = trdAcntInfo.getColumnsMap();
            // Sub-ID types 135, 125, 102 and 101 come from the trader record, and 267 and 282 from
            // the account record. setGroupSize then receives the enlarged count for that party.
            groups802.add(GroupsUtils.create803Group("135", trdrValueMap.get("instn_cd")));
            groups802.add(GroupsUtils.create803Group("125", trdrValueMap.get("instn_cn_shrt_nm")));
            groups802.add(GroupsUtils.create803Group("102", trdrValueMap.get("instn_en_shrt_nm")));
            groups802.add(GroupsUtils.create803Group("101", trdrValueMap.get("trdr_nm")));
            groups802.add(GroupsUtils.create803Group("267", trdAcntValueMap.get("trdng_acnt_cn_shrt_nm")));
            groups802.add(GroupsUtils.create803Group("282", trdAcntValueMap.get("trdng_acnt_en_shrt_nm")));
            GroupsUtils.setGroupSize(groupList453.get(i), 802, groups802.size());
        }
    }

    /**
     * With a 711 entry, 11914 becomes the bond's trdr_sctn as stored, even if blank. Without one,
     * as on Z messages, it comes from the last role-1 266 account.
     */
    private void fillMarketScope(Message message) throws Exception {
        String marketScope = "";
        if (message.isSetField(711)) {
            String bondCode = ((Group) message.getGroups(711).get(0)).getString(309);
            RecoredContainerOuterClass.Record bondInfo = DataUtils.getBeanWithException(TableNameEnum.NDM_ORPO_BOND_LIST,
                    bondCode, ErrorMsgEnum.BOND_MARKET_ERROR);
            Map<String, String> bondValueMap = bondInfo.getColumnsMap();
            marketScope = bondValueMap.get("trdr_sctn");
            message.setString(11914, marketScope);
        } else {
            String trdAcnt_Org = "";
            String partyRole = "";
            List<Group> groupList453 = message.getGroups(453);
            for (Group group453 : groupList453) {
                partyRole = group453.getString(452);
                List<Group> groupList802 = group453.getGroups(802);
                for (Group group802 : groupList802) {
                    if ("1".equals(partyRole)) {
                        if ("266".equals(group802.getString(803))) {
                            trdAcnt_Org = group802.getString(523);
                        }
                    }
                }
            }

            RecoredContainerOuterClass.Record trdAcntInfo_Org = DataUtils.getBeanWithException(TableNameEnum.NDM_ORPO_ACNT_INFO,
                    trdAcnt_Org, ErrorMsgEnum.TRDACNT_ERROR);
            Map<String, String> trdrValueMap_Org = trdAcntInfo_Org.getColumnsMap();
            marketScope = trdrValueMap_Org.get("trdr_sctn");

            // 账户未配置交易板块时默认为"1"
            if (StringUtils.isBlank(marketScope)) {
                message.setString(11914, "1");
            } else {
                message.setString(11914, marketScope);
            }
        }
    }

    /**
     * Updates the first 887 entry whose 888 equals areaName (case-sensitive) and stops. If none
     * matches, a new entry is appended through GroupsUtils.createGroup, and with no 887 entries at
     * all a fresh group is built. BigDecimal.toString is used, so a value such as 1E-7 would be
     * written in exponent form.
     */
    private void fillYield(Group gp711, String areaName, BigDecimal bgm) throws FieldNotFound {
        if (gp711.hasGroup(887)) {
            boolean ifExit = false;
            List<Group> gps = gp711.getGroups(887);
            for (Group gp : gps) {
                if (areaName.equals(gp.getString(888))) {
                    ifExit = true;
                    gp.setString(889, bgm.toString());
                    break;
                }
            }
            if (!ifExit) {
                gp711.addGroup(GroupsUtils.createGroup(887, 888, 889, areaName, bgm.toString()));
            }
        } else {
            Group gp = new Group(887, 1);
            gp.setString(888, areaName);
            gp.setString(889, bgm.toString());
            gp711.addGroup(gp);
        }
    }
}
