/*
 * Validates and enriches inbound IMIX messages for pledged repo inquiry and quote flows, branching
 * on the message type in header field 35. verificationRule is the single entry point: it stamps
 * header fields, sets the protocol number in header 1129, then calls, in a fixed order per type,
 * the field checks in checkSubmitRfqQuote, the account completion in completionTradingAccount or
 * completionelementReply, and the repo calculation in getCalculationRule. Limits come from
 * GripParamUtils parameters. Trader and account data come from TradingAccountRuleInterface and are
 * written back into the party groups as extra 802 entries. The message is changed in place, so
 * later steps see the fields that earlier steps added or rewrote.
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.cbt.TradingAccountRuleInterface;
import com.cfets.tbs.rdi.crpo.CalculationRuleInterface;
import com.cfets.tbs.rdi.entity.InputValue;
import com.cfets.tbs.rdi.entity.RuleOutValue;
import com.cfets.tbs.rdi.entity.TradingAccountInputValue;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.qdmBond.QdmBaseCcyOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TradingModeCodeEnum;
import rdi.monitor.consts.UserIdntyIndctrType;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.SessionThreadLocal;
import rdi.monitor.data.QdmCrpoData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.CommonUtils;
import rdi.monitor.util.DateUtil;
import rdi.monitor.util.GripParamUtils;
import rdi.monitor.util.RulesUtil;
import rdi.monitor.util.StringsUtil;

/**
 * @description 通用质押式输入校验
 */
public class NewQdmCrpoRfqQuote extends AbstractVerify {

    /**
     * Passed to every RulesUtil.throwRdiException call so that rejections are logged under this
     * class, and used for the progress lines around the external calls.
     */
    private static final Logger LOG = LoggerFactory.getLogger(NewQdmCrpoRfqQuote.class);

    /**
     * Returns true for every message type it handles; failures surface as RdiException (or
     * FieldNotFound from the message accessors) rather than as a false result. The message
     * argument is mutated in place; strMessage and rule are not read here.
     */
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        // The shared data holder supplies the settlement currency map used by checkSubmitRfqQuote;
        // it is fetched once and passed down to each step.
        QdmCrpoData qdmCrpoVo = QdmCrpoData.instance();

        // The encoding comes from CommonUtils so that every outbound copy of the message carries
        // the same header encoding, whatever the sender set.
        message.getHeader().setString(347, CommonUtils.getMessageEncoding());
        message.getHeader().setInt(142, 2);
        // 消息类型：R -> 新增请求，AJ -> 报价回复，U32 -> 逆回购方报价，S -> 手动添加逆回购，AG -> 请求回复，Z -> 意向请求
        String msg_type = message.getHeader().getString(35);

        // Both flags stay false and are only forwarded to checkSubmitRfqQuote as they are.
        boolean isCheckType = false;
        boolean isConfirm = false;

        // New inquiry: the order matters, because checkSubmitRfqQuote forces group 146 currency
        // 120 to CNY and trims zero allocations before completionTradingAccount walks the
        // allocations, and getCalculationRule then reads that CNY value.
        if ("R".equals(msg_type)) {//新增请求

            String quoteTransType = "";
            message.getHeader().setString(1129, "1090901");//1129协议号
            checkSubmitRfqQuote(message, qdmCrpoVo, isCheckType, isConfirm, msg_type, quoteTransType);
            completionTradingAccount(message, qdmCrpoVo, msg_type);
            getCalculationRule(message, qdmCrpoVo, msg_type);

            // The R path returns here, so it skips the message dump logged at the end of the
            // method.
            return true;
        } else if ("AJ".equals(msg_type)) {//报价回复

            // Only a quote reply with 694 equal to "1" is checked and completed; any other value
            // leaves the message untouched apart from the header fields and still returns true.
            String quoteTransType = message.getString(694);

            if ("1".equals(quoteTransType)) {

                message.getHeader().setString(1129, "1090306");//1129协议号
                checkSubmitRfqQuote(message, qdmCrpoVo, isCheckType, isConfirm, msg_type, quoteTransType);
                completionTradingAccount(message, qdmCrpoVo, msg_type);

            }

        } else if ("U32".equals(msg_type)) { //逆回购方报价

            // Reverse repo quote: no field validation, only institution codes are added to each
            // party of the first 146 group.
            message.getHeader().setString(1129, "1090904");//1129协议号
            // 补充机构代码
            List<Group> groups_453 = null;
            groups_453 = message.getGroups(146).get(0).getGroups(453);
            int num = 1;
            // For each party the loop scans its 802 entries for role "2" (trader) and role "266"
            // (trading account), keeping the last match of each. If a party has neither, both stay
            // "" and the lookup is made with empty codes.
            for (Group group_453 : groups_453) {
                List<Group> groups_802 = group_453.getGroups(802);
                String trdrCd = "";
                String trdngAcntCd = "";
                for (Group group_802 : groups_802) {
                    if ("2".equals(group_802.getString(803))) {
                        trdrCd = group_802.getString(523);
                    }
                    if ("266".equals(group_802.getString(803))) {
                        trdngAcntCd = group_802.getString(523);
                    }
                }
                // A single-account lookup per party; null means the external query returned
                // nothing.
                TradingAccountOutValue tradingAccount = getTradingAccount(trdrCd, trdngAcntCd);
                if (tradingAccount != null) {
                    String instnCd = tradingAccount.getInstitutionCode();

                    // Appends a role "135" entry carrying the institution code from the lookup.
                    Group group_135 = new Group(802, num);
                    group_135.setString(523, instnCd);
                    group_135.setString(803, "135");
                    groups_802.add(group_135);

                    // The count in 802 must be rewritten after the append so that it matches the
                    // new number of entries.
                    group_453.setInt(802, groups_802.size());

                } else {
                    // When no account data is found, the role "135" entry falls back to the raw
                    // trading account code, so the party still gets an institution entry.
                    Group group_135 = new Group(802, num);
                    group_135.setString(523, trdngAcntCd);
                    group_135.setString(803, "135");
                    groups_802.add(group_135);

                    group_453.setInt(802, groups_802.size());
                }
            }
        } else if ("S".equals(msg_type)) {// 手动添加逆回购
            // Manual reverse repo: checkSubmitRfqQuote runs first because it rejects a message
            // carrying both 12225 and 44 and rewrites 44 to the configured precision before 58 is
            // built from it.
            message.getHeader().setString(1129, "1090301");//1129协议号
            checkSubmitRfqQuote(message, qdmCrpoVo, isCheckType, isConfirm, msg_type, null);
            allocationCheckForS(message);
            completionTradingAccount(message, qdmCrpoVo, msg_type);
            // Field 58 ends up in one of three forms: for the spread type it is built by
            // getCalculationRule from the instrument and 218; for the rate type it is "&" plus the
            // normalised rate, for example 44 = 2.5000 gives "&2.5000"; with neither it is a bare
            // "&".
            if (message.isSetField(12225)) { //利差型
                getCalculationRule(message, qdmCrpoVo, msg_type);
            } else if (message.isSetField(44)) { //利率型
                message.setString(58, "&" + message.getString(44));
            } else {
                message.setString(58, "&");
            }
        } else if ("AG".equals(msg_type)) { // 请求回复
            // A request reply and an intention request share completionelementReply; it branches
            // on msg_type to find the party groups inside 146 (AG) or at the top level (Z).
            message.getHeader().setString(1129, "1090305");
            completionelementReply(message, qdmCrpoVo, msg_type);
        } else if ("Z".equals(msg_type)) { //意向请求
            message.getHeader().setString(1129, "1090304");
            completionelementReply(message, qdmCrpoVo, msg_type);
        } else {
            // Any other message type is rejected here; the false return is reached only if this
            // call does not throw.
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR);
            return false;
        }
        LOG.info(message.toString());
        return true;
    }

    /**
     * Validates the business fields of R, AJ and S messages against configured limits and throws
     * RdiException on the first violation; for other types most checks are skipped. It also
     * mutates the message: it forces currency 120 on R, rewrites rate 44 on S, removes zero
     * allocation amounts on S and R, drops unused allocation groups on R and AJ, and updates the
     * 78 count. It returns normally when every check passes.
     */
    private void checkSubmitRfqQuote(Message message, QdmCrpoData qdmCrpoVo, boolean isCheckType, boolean isConfirm, String msg_type, String quoteTransType) throws Exception {

        Map<String, QdmBaseCcyOuterClass.QdmBaseCcy> qdmBaseCcyMap = qdmCrpoVo.getQdmBaseCcyMap();

        // All limits are read as strings from the parameter store on every call and are parsed
        // only where they are used, so a missing or non-numeric parameter fails at the check that
        // needs it.
        String crpoAllMinRepurchasePeriod = GripParamUtils.
                getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(), "crpo_all_min_repurchase_period");
        String crpoAllMaxRepurchasePeriod = GripParamUtils.
                getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(), "crpo_all_max_repurchase_period");
        String crpoAllMinBuybackInterestRate = GripParamUtils.
                getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(), "crpo_all_min_buyback_interest_rate");
        String crpoAllMaxBuybackInterestRate = GripParamUtils.
                getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(), "crpo_all_max_buyback_interest_rate");

        String scrpoQdmPreBaseRateQuoteMinimumSpread = GripParamUtils.
                getGripParamValue(TradingModeCodeEnum.QDM.getTradingMdCd(), "crpo_qdm_pre_base_rate_quote_minimum_spread");
        String crpoQdmPreBaseRateQuoteMaximumSpread = GripParamUtils.
                getGripParamValue(TradingModeCodeEnum.QDM.getTradingMdCd(), "crpo_qdm_pre_base_rate_quote_maximum_spread");

        String crpoQdmMinNumberQuotationAgenciesRequest = GripParamUtils.
                getGripParamValue(TradingModeCodeEnum.QDM.getTradingMdCd(), "crpo_qdm_min_number_quotation_agencies_request");
        String crpoQdmMaxNumberQuotationAgenciesRequest = GripParamUtils.
                getGripParamValue(TradingModeCodeEnum.QDM.getTradingMdCd(), "crpo_qdm_max_number_quotation_agencies_request");

        String crpoQdmUpperLimitNumberWarehouseAccounts = GripParamUtils.
                getGripParamValue(TradingModeCodeEnum.QDM.getTradingMdCd(), "crpo_qdm_upper_limit_number_warehouse_accounts");
        String crpoQdmMinimumQuoteChangeUnit = GripParamUtils.
                getGripParamValue(TradingModeCodeEnum.QDM.getTradingMdCd(), "crpo_qdm_minimum_quote_change_unit");
        String crpoQdmMinimumSingleQuotationAmount = GripParamUtils.
                getGripParamValue(TradingModeCodeEnum.QDM.getTradingMdCd(), "crpo_qdm_minimum_single_quotation_amount");
        String crpoQdmMaxSingleQuotationAmount = GripParamUtils.
                getGripParamValue(TradingModeCodeEnum.QDM.getTradingMdCd(), "crpo_qdm_max_single_quotation_amount");

        String crpoNdmBuybackInterestRateDisplayAccuracy = GripParamUtils.
                getGripParamValue(TradingModeCodeEnum.NDM.getTradingMdCd(), "crpo_ndm_buyback_interest_rate_display_accuracy");
        //结算货币
        QdmBaseCcyOuterClass.QdmBaseCcy qdmBaseCcy = null;

        // The allocation indicator is read with getString, so it must be present at message level
        // for every type that reaches this method; "1" turns on all allocation checks below.
        String allocInd = message.getString(11960);

        String side = "";
        // Starts at zero and is replaced by the request or reply amount; the allocation sum is
        // compared against it later.
        BigDecimal orderQtyNum = new BigDecimal("0");
        String term = null;
        String text = null;
        List<Group> groups_453 = new ArrayList<>();
        Group group_146 = null;

        List<Group> group_78 = null;

        // For R, every field lives in the first 146 group; for AJ and S they are read from the top
        // level of the message.
        if ("R".equals(msg_type)) {
            List<Group> groups = message.getGroups(146);
            if (groups != null && groups.size() > 0) {
                group_146 = groups.get(0);
            }
            LOG.info(group_146.getString(10316));
            // The currency is overwritten before the lookup, so the map check below always tests
            // the CNY entry, whatever currency the sender put in 120.
            group_146.setString(120, "CNY"); // 质押式回购结算货币改为CNY
            qdmBaseCcy = qdmBaseCcyMap.get(group_146.getString(120));
            if (group_146.isSetField(10316)) {
                term = group_146.getString(10316);
            }
            if (group_146.isSetField(58)) {
                text = group_146.getString(58);
            }
            if (group_146.isSetField(453)) {
                groups_453 = group_146.getGroups(453);
            }

            if ("1".equals(allocInd) && group_146.isSetField(78)) {
                group_78 = group_146.getGroups(78);
            }
            side = group_146.getString(54);

        } else if ("AJ".equals(msg_type)) {
            if (message.isSetField(10316)) {
                term = message.getString(10316);
            }
            if (message.isSetField(453)) {
                groups_453 = message.getGroups(453);
            }
            if ("1".equals(allocInd)) {
                if (message.isSetField(78)) {
                    group_78 = message.getGroups(78);
                }

            }
            side = message.getString(54);

        } else if ("S".equals(msg_type)) {
            if (message.isSetField(453)) {
                groups_453 = message.getGroups(453);
            }
            if ("1".equals(allocInd) && message.isSetField(78)) {
                group_78 = message.getGroups(78);
            }
            side = message.getString(54);
        }

        // The side must be blank or "2"; for example a side of "1" is rejected, while an absent
        // value passes.
        if (StringUtils.isNotBlank(side) && !"2".equals(side)) {
            throw new RdiException("交易方向有误！");
        }

        // 请求中存在结算货币、客户有权限交易的结算货币
        if ("R".equals(msg_type)) {
            // The settlement currency must both exist in the map and have indicator "1"; an absent
            // entry is rejected the same way as a disabled one.
            if (qdmBaseCcy == null || !"1".equals(qdmBaseCcy.getStlmntCcyIndctr())) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.SETTLEMENT_CURRENCY_NOT_SUPPORTED_ERROR);
            }

            // 备注 非必输元素效验
            if (StringUtils.isNotBlank(text) && text.length() > 120) {
                throw new RdiException("备注不能超过120个字符");
            }
        }
        //回购期限（自然日）元素
        if (StringUtils.isNotBlank(term)) {
            // 只能是数字
            if (!term.matches("^[+]{0,1}(\\d+)$")) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.REPO_QDM_TERM_ERROR);
            }
            // 回购期限超界
            if (new BigDecimal(term).compareTo(new BigDecimal(crpoAllMinRepurchasePeriod)) == -1 ||
                    new BigDecimal(term).compareTo(new BigDecimal(crpoAllMaxRepurchasePeriod)) == 1) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.REPO_QDM_TERM_ERROR);
            }

        }
        if ("S".equals(msg_type)) {
            // 利差型与利率型只能传一个
            if (message.isSetField(12225) && message.isSetField(44)) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR);
            } else if ((message.isSetField(12225) || message.isSetField(44)) &&
                    (message.isSetField(218) && message.isSetField(44))) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR);
            }

            // 校验回购利率，字符范围  校验回购利率精度
            if (message.isSetField(44)) {
                BigDecimal maxBuybackInterestRate = new BigDecimal(crpoAllMaxBuybackInterestRate);
                BigDecimal minBuybackInterestRate = new BigDecimal(crpoAllMinBuybackInterestRate);
                // The display precision parameter belongs to the NDM mode but is applied here to
                // the rate text before comparison, and the reformatted value replaces 44 in the
                // message.
                Integer buybackInterestRateDisplayAccuracy = Integer.parseInt(crpoNdmBuybackInterestRateDisplayAccuracy);
                String buybackRateText = CommonUtils.appendZero(message.getString(44), buybackInterestRateDisplayAccuracy);
                BigDecimal price = new BigDecimal(buybackRateText);
                message.setDecimal(44, price);
                // 回购利率超界
                if (price.compareTo(minBuybackInterestRate) == -1 ||
                        price.compareTo(maxBuybackInterestRate) == 1) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.REPO_RATE_OVERSTEP_ERROR);
                }
            }
            if (message.isSetField(12225)) {
                // A spread-type quote must carry spread 218.
                if (!message.isSetField(218)) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR);
                } else {
                    String spread = message.getString(218);
                    // Only one leading "-" is removed before the digit check, so the bounds are
                    // tested on the magnitude: "-5" and "5" are both compared as 5 against the
                    // configured minimum and maximum spread.
                    if (spread.startsWith("-")) {
                        spread = spread.substring(1);
                    }
                    Pattern p = Pattern.compile("[0-9]*");
                    if (!p.matcher(spread).matches()) {
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CRPO_RATE_NUM_ERROR);
                    }
                    if (new BigDecimal(spread).compareTo(new BigDecimal(scrpoQdmPreBaseRateQuoteMinimumSpread)) == -1 ||
                            new BigDecimal(spread).compareTo(new BigDecimal(crpoQdmPreBaseRateQuoteMaximumSpread)) == 1) {
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.SPREAD_ERROR);
                    }
                }
            }
        }

        // 逆回购方最小询价家数
        if ("R".equals(msg_type)) {
            // Counts parties with role 17, the reverse repo side; parties with other roles do not
            // count toward the inquiry limits.
            int partyNum = 0;
            for (Group group : groups_453) {
                if (group.getInt(452) == 17) {
                    partyNum++;
                }
            }

            // The parameter is passed twice to fill both placeholders of the error message. For
            // example, with a minimum of 2, a request listing one role 17 party is rejected.
            if (partyNum < Integer.parseInt(crpoQdmMinNumberQuotationAgenciesRequest)) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.INSTANT_MIN_NUM_ERROR,
                        crpoQdmMinNumberQuotationAgenciesRequest, crpoQdmMinNumberQuotationAgenciesRequest);
            }

            //逆回购方最大询价家数
            if (partyNum > Integer.parseInt(crpoQdmMaxNumberQuotationAgenciesRequest)) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.INSTANT_MAX_NUM_ERROR,
                        crpoQdmMaxNumberQuotationAgenciesRequest, crpoQdmMaxNumberQuotationAgenciesRequest);
            }
        }

        // 请求限价时间不能小于当前时间
        if ("R".equals(msg_type)) {
            Date date = new Date();
            // Strict parsing makes out-of-range parts such as a 13th month fail instead of rolling
            // over; the format comes from DateUtil.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateUtil.SLASHTIMESS_FORMAT);
            simpleDateFormat.setLenient(false);
            Date parse = null;
            try {
                parse = simpleDateFormat.parse(group_146.getString(62));
            } catch (ParseException e) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NON_CONFORM_ERROR, 62);
            }
            // A limit time equal to the current millisecond passes; only strictly earlier times
            // are rejected.
            if (parse.getTime() < date.getTime()) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.REQUEST_TIME_ERROR);
            }
        }

        // 请求量
        if ("R".equals(msg_type)) {
            // The request amount 38 is read from group 146, while the reply check below reads 38
            // at message level.
            String orderQty = group_146.getString(38);
            orderQtyNum = new BigDecimal(orderQty);
            // 只能是数字
            if (!orderQty.matches("^[+]{0,1}(\\d+)$")) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ORDER_QTY_ERROR);
            }
            // 请求量能否整除
            if (orderQtyNum.remainder(new BigDecimal(crpoQdmMinimumQuoteChangeUnit)).compareTo(new BigDecimal("0")) != 0) {
                throw new RdiException("请求量应是最小报价变动单位" + crpoQdmMinimumQuoteChangeUnit + "的整数倍");
            }
            // 请求量不能小于最小单笔报价
            if (orderQtyNum.compareTo(new BigDecimal(crpoQdmMinimumSingleQuotationAmount)) == -1) {
                throw new RdiException("请求量应大于等于最小单笔报价金额" + crpoQdmMinimumSingleQuotationAmount);
            }
            // 请求量不能大于最大单笔报价
            if (orderQtyNum.compareTo(new BigDecimal(crpoQdmMaxSingleQuotationAmount)) == 1) {
                throw new RdiException("请求量应小于等于最大单笔报价金额" + crpoQdmMaxSingleQuotationAmount);
            }
        }

        //回复量(元)
        if ("AJ".equals(msg_type) || "S".equals(msg_type)) {
            // AJ and S apply the same three amount rules as R, but to the message-level 38.
            String orderQty = message.getString(38);
            orderQtyNum = new BigDecimal(orderQty);
            // 只能是数字
            if (!orderQty.matches("^[+]{0,1}(\\d+)$")) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ORDER_QTY_ERROR);
            }
            // 回复量能否整除
            if (orderQtyNum.remainder(new BigDecimal(crpoQdmMinimumQuoteChangeUnit)).compareTo(new BigDecimal("0")) != 0) {
                throw new RdiException("回复量应是最小报价变动单位" + crpoQdmMinimumQuoteChangeUnit + "的整数倍");
            }
            // 回复量不能小于最小单笔报价
            if (orderQtyNum.compareTo(new BigDecimal(crpoQdmMinimumSingleQuotationAmount)) == -1) {
                throw new RdiException("回复量应大于等于最小单笔报价金额" + crpoQdmMinimumSingleQuotationAmount);
            }
            // 回复量不能大于最大单笔报价
            if (orderQtyNum.compareTo(new BigDecimal(crpoQdmMaxSingleQuotationAmount)) == 1) {
                throw new RdiException("回复量应小于等于最大单笔报价金额" + crpoQdmMaxSingleQuotationAmount);
            }
        }

        // 分配校验
        if ("1".equals(allocInd)) {
            // An allocation request with no 78 entries is rejected before any count or sum checks.
            if (null == group_78 || group_78.size() == 0) {
                throw new RdiException("请至少分配一个有效产品后提交请求");
            }
            // The limit on the number of allocated accounts applies to R and AJ only; S may list
            // any number of accounts and goes straight to the per-entry checks.
            if (group_78.size() > Integer.parseInt(crpoQdmUpperLimitNumberWarehouseAccounts) && !"S".
                    equals(msg_type)) {// 手工添加逆回购不校验
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.TRDNG_ACCOUNT_MAX_NUM_ERROR,
                        crpoQdmUpperLimitNumberWarehouseAccounts, crpoQdmUpperLimitNumberWarehouseAccounts);
            } else {
                BigDecimal allocQtyNum = new BigDecimal("0");
                for (Group group : group_78) {
                    // Each allocation entry must carry 467, even when its amount is zero.
                    if (!group.isSetField(467)) {
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,
                                467, 467);
                    }


                    // Entries whose 80 is absent or numerically zero are neither validated nor
                    // summed, so only non-zero allocations must meet the unit, minimum and maximum
                    // rules.
                    if (group.isSetField(80) && new BigDecimal("0").compareTo(new BigDecimal(group.getString(80))) != 0) {
                        String allocQty = group.getString(80);
                        // The running total is later compared with the order amount, for example
                        // 200000 + 100000 against a 38 of 300000.
                        allocQtyNum = allocQtyNum.add(new BigDecimal(allocQty));
                        // 只能是数字
                        if (!allocQty.matches("^[+]{0,1}(\\d+)$")) {
                            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ORDER_QTY_ERROR);
                        }
                        // 请求量能否整除
                        if (new BigDecimal(allocQty).remainder(new BigDecimal(crpoQdmMinimumQuoteChangeUnit)).compareTo(new BigDecimal("0")) != 0) {
                            throw new RdiException("分配请求量应是最小报价变动单位" + crpoQdmMinimumQuoteChangeUnit + "的整数倍");
                        }
                        // 请求量不能小于最小单笔报价
                        if (new BigDecimal(allocQty).compareTo(new BigDecimal(crpoQdmMinimumSingleQuotationAmount)) == -1) {
                            throw new RdiException("分配请求量应大于等于最小单笔报价金额" + crpoQdmMinimumSingleQuotationAmount);
                        }
                        // 请求量不能大于最大单笔报价
                        if (new BigDecimal(allocQty).compareTo(new BigDecimal(crpoQdmMaxSingleQuotationAmount)) == 1) {
                            throw new RdiException("分配请求量应小于等于最大单笔报价金额" + crpoQdmMaxSingleQuotationAmount);
                        }
                    }
                }

                // For S and R an explicit "0" amount is removed from its entry, so that later
                // steps see no amount rather than zero.
                if ("S".equals(msg_type) || "R".equals(msg_type)) {
                    for (Group group : group_78) {
                        if (group.isSetField(80)) {
                            if ("0".equals(group.getString(80))) {
                                group.removeField(80);
                            }
                        }
                    }

                    // When every allocation amount is zero or absent, S and R accept the
                    // allocation without a sum check and keep every entry.
                    if (allocQtyNum.compareTo(new BigDecimal("0")) == 0) {
                        return;
                    }
                }

                // 分配量合计须与总量相等
                if (allocQtyNum.compareTo(new BigDecimal("0")) != 0 || "AJ".equals(msg_type)) {
                    // The total must equal the order amount exactly: allocations of 200000 and
                    // 100000 against 38 = 300000 pass, while against 400000 they are rejected.
                    if (allocQtyNum.compareTo(orderQtyNum) != 0) {
                        throw new RdiException("分配量合计与总量不等，请重新分配");
                    } else {
                        // Entries with no amount or a zero amount are removed by the iterator for
                        // R and AJ; S keeps them all.
                        Iterator<Group> iterator = group_78.iterator();
                        while (iterator.hasNext()) {
                            Group group = iterator.next();
                            if (group.isSetField(80)) {
                                if (new BigDecimal(group.getString(80)).compareTo(new BigDecimal("0")) != 0) {
                                    continue;
                                }
                            }
                            if (!"S".equals(msg_type)) {
                                iterator.remove();
                            }
                        }
                        // The group count 78 is rewritten where the groups live: at message level
                        // for AJ and inside group 146 for R. S keeps every entry, so its count is
                        // not changed.
                        if ("AJ".equals(msg_type)) {
                            message.setInt(78, group_78.size());
                        } else if ("R".equals(msg_type)) {
                            message.getGroups(146).get(0).setInt(78, group_78.size());
                        }
                    }
                }
            }
        }

    }

    /**
     * For each top-level party, looks up the trader and trading account and appends four 802
     * entries: institution code (135), institution short name (125), trading account short name
     * (267) and trader name (101). Any party without a match is rejected with
     * ACCOUNT_TRADER_ERROR.
     */
    public void completionelementForS(Message message) throws FieldNotFound {
        List<Group> groups_453 = message.getGroups(453);
        String trdngAcntCd = "";
        String trdrCd = "";
        // The codes are declared outside the loop, so each party's lookup uses the last trader and
        // account values seen so far.
        for (Group group_453 : groups_453) {
            List<Group> groups_802 = group_453.getGroups(802);
            for (Group group_802 : groups_802) {
                if ("266".equals(group_802.getString(803))) {
                    trdngAcntCd = group_802.getString(523);
                }
                if ("2".equals(group_802.getString(803))) {
                    trdrCd = group_802.getString(523);
                }

            }
            TradingAccountOutValue crpoQdmTrdrAcntPrePrcsng = getTradingAccount(trdrCd, trdngAcntCd);
            if (crpoQdmTrdrAcntPrePrcsng == null) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ACCOUNT_TRADER_ERROR);
            }

            // 增加机构代码和机构简称和交易账户简称和交易员名称

            Group group_135 = new Group(802, 523);
            group_135.setString(523, crpoQdmTrdrAcntPrePrcsng.getInstitutionCode());
            group_135.setString(803, "135");
            groups_802.add(group_135);

            Group group_125 = new Group(802, 523);
            group_125.setString(523, crpoQdmTrdrAcntPrePrcsng.getInstitutionChineseShortName());
            group_125
                    .setString(803, "125");
            groups_802.add(group_125);

            Group group_267 = new Group(802, 523);
            group_267.setString(523,
                    crpoQdmTrdrAcntPrePrcsng.getTradeAccountChineseShortName());
            group_267
                    .setString(803, "267");
            groups_802.add(group_267);

            Group group_101 = new Group(802, 523);
            group_101.setString(523, crpoQdmTrdrAcntPrePrcsng.getTrdrNm());
            group_101.setString(803, "101");
            groups_802.add(group_101);

            // The 802 count is updated after all four appends so that it matches the grown list.
            group_453.setInt(802, groups_802.size());

        }

    }

    /**
     * Fills in party details for AG and Z. AG must contain group 146, its side is forced to "2",
     * and its parties are read from there; Z uses top-level parties. The trader section of the
     * last matched party is written to 11914, or "1" when no party matches.
     */
    public void completionelementReply(Message message, QdmCrpoData qdmCrpoData, String msg_type) throws FieldNotFound {
        // 校验分组
        if ("AG".equals(msg_type) && !message.hasGroup(146)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, 146);
        }

        List<Group> group146 = null;
        List<Group> groups_453 = null;

        if ("AG".equals(msg_type)) {
            group146 = message.getGroups(146);
            // The side in the request reply is always set to "2" regardless of what was sent,
            // which matches the side rule used for R, AJ and S.
            group146.get(0).setString(54, "2");

            groups_453 = group146.get(0).getGroups(453);
        } else if ("Z".equals(msg_type)) {
            groups_453 = message.getGroups(453);
        }
        String trdngAcntCd = "";
        String trdrCd = "";
        // Defaults to "1", so 11914 is always set even when no lookup succeeds.
        String trdrSctn = "1";
        for (Group group_453 : groups_453) {
            List<Group> groups_802 = group_453.getGroups(802);
            // 根据主体识别代码组过滤交易账号和交易员代码
            for (Group group_802 : groups_802) {
                if ("266".equals(group_802.getString(803))) {
                    trdngAcntCd = group_802.getString(523);
                }
                if ("2".equals(group_802.getString(803))) {
                    trdrCd = group_802.getString(523);
                }
            }

            // Uses the same one-account query as getTradingAccount; null means the query returned
            // nothing.
            TradingAccountOutValue crpoQdmTrdrAcntPrePrcsng = getTradingAccountForZorAG(trdrCd, trdngAcntCd);

            // On a match the party gains four 802 entries (135, 125, 267, 101) and the section is
            // taken from this party, so with several parties the last match wins.
            if (crpoQdmTrdrAcntPrePrcsng != null) {
                trdrSctn = crpoQdmTrdrAcntPrePrcsng.getTraderSection();

                // 增加机构代码和机构简称
                Group group_135 = new Group(802, 523);
                group_135.setString(523, crpoQdmTrdrAcntPrePrcsng.getInstitutionCode());
                group_135.setString(803, "135");
                groups_802.add(group_135);

                Group group_125 = new Group(802, 523);
                group_125.setString(523,
                        crpoQdmTrdrAcntPrePrcsng.getInstitutionChineseShortName());
                group_125
                        .setString(803, "125");
                groups_802.add(group_125);

                // 增加交易账户简称和交易员名称
                Group group_267 = new Group(802, 523);
                group_267.setString(523,
                        crpoQdmTrdrAcntPrePrcsng.getTradeAccountChineseShortName());
                group_267
                        .setString(803, "267");
                groups_802.add(group_267);

                Group group_101 = new Group(802, 523);
                group_101.setString(523, crpoQdmTrdrAcntPrePrcsng.getTrdrNm());
                group_101.setString(803, "101");
                groups_802.add(group_101);

                group_453.setInt(802, groups_802.size());
            } else {
                // Without a match only a role "135" entry is added, carrying the trading account
                // code in place of an institution code.
                Group group_135 = new Group(802, 523);
                group_135.setString(523, trdngAcntCd);
                group_135.setString(803, "135");
                groups_802.add(group_135);

                group_453.setInt(802, groups_802.size());
            }

        }
        // 交易员所属板块
        message.setString(11914, trdrSctn);
    }

    /**
     * Works like the AG path of completionelementReply but always requires group 146. Unmatched
     * parties get no added entries, and the lookup uses getTradingAccount.
     */
    public void completionelementForZ(Message message) throws FieldNotFound {
        // 校验分组
        if (!message.hasGroup(146)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, 146);
        }

        List<Group> group146 = message.getGroups(146);
        group146.get(0).setString(54, "2");
        List<Group> groups_453 = group146.get(0).getGroups(453);
        String trdngAcntCd = "";
        String trdrCd = "";
        String trdrSctn = "1";
        for (Group group_453 : groups_453) {
            List<Group> groups_802 = group_453.getGroups(802);
            for (Group group_802 : groups_802) {
                if ("266".equals(group_802.getString(803))) {
                    trdngAcntCd = group_802.getString(523);
                }
                if ("2".equals(group_802.getString(803))) {
                    trdrCd = group_802.getString(523);
                }

            }
            TradingAccountOutValue crpoQdmTrdrAcntPrePrcsng = getTradingAccount(trdrCd, trdngAcntCd);

            // Only matched parties are enriched and update the section; an unmatched party is left
            // as sent.
            if (crpoQdmTrdrAcntPrePrcsng != null) {
                trdrSctn = crpoQdmTrdrAcntPrePrcsng.getTraderSection();

                // 增加机构代码和机构简称和交易账户简称和交易员名称
                Group group_135 = new Group(802, 523);
                group_135.setString(523, crpoQdmTrdrAcntPrePrcsng.getInstitutionCode());
                group_135.setString(803, "135");
                groups_802.add(group_135);

                Group group_125 = new Group(802, 523);
                group_125.setString(523,
                        crpoQdmTrdrAcntPrePrcsng.getInstitutionChineseShortName());
                group_125
                        .setString(803, "125");
                groups_802.add(group_125);

                Group group_267 = new Group(802, 523);
                group_267.setString(523,
                        crpoQdmTrdrAcntPrePrcsng.getTradeAccountChineseShortName());
                group_267
                        .setString(803, "267");
                groups_802.add(group_267);

                Group group_101 = new Group(802, 523);
                group_101.setString(523, crpoQdmTrdrAcntPrePrcsng.getTrdrNm());
                group_101.setString(803, "101");
                groups_802.add(group_101);

                group_453.setInt(802, groups_802.size());
            }

        }

        // 交易员所属板块
        message.setString(11914, trdrSctn);

    }

    // 校验分配元素
    public void allocationCheckForS(Message message) throws FieldNotFound {
        String alloc = message.getString(11960);

        if ("0".equals(alloc)) {
            if (message.hasGroup(78)) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NO_NEED_ALLOCATION_ERROR);
            }
        } else if ("1".equals(alloc)) {
            if (!message.hasGroup(78)) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NEED_ALLOCATION_ERROR);
            }
        }
    }

    /**
     * Gathers every trading account named in the parties and allocations and queries them in one
     * call to getInterfaceRfq. It then revalidates each party against the results and appends the
     * institution, account and trader details, and finally checks account category mixing and
     * overlap between the two sides. Throws RdiException on the first failing rule. For R and U32
     * the groups are read inside the first 146 group; for AJ and S at message level.
     */
    public void completionTradingAccount(Message message, QdmCrpoData qdmCrpoData, String msg_type) throws FieldNotFound {


        String trdngAcntCd_1 = "";
        String trdrCd_1 = "";

        LOG.info("---调用交易账户和交易员信息查询接口    start---");
        TradingAccountInputValue tradingAccountInputValue = new TradingAccountInputValue();

        // The platform, product and quote type codes are fixed and identical to those used by
        // getTradingAccount and getTradingAccountForZorAG.
        tradingAccountInputValue.setPlatformIndicator("1");
        tradingAccountInputValue.setProductCode("9");
        tradingAccountInputValue.setQuoteType("112");
        List<TradingAccountInputValue.TradingAccount> tradingAccounts = new ArrayList<>();

        //分配指示
        String allocInd = message.isSetField(11960) ?
                message.getString(11960) : "";

        List<String> preAccountList = new ArrayList<>();
        List<Group> groups453s = new ArrayList<>();
        List<Group> groups78s = new ArrayList<>();

        if ("R".equals(msg_type) || "U32".equals(msg_type)) {
            groups453s = message.getGroups(146).get(0).getGroups(453);
            if ("1".equals(allocInd)) {//分配指示为是则解析出78
                groups78s = message.getGroups(146).get(0).getGroups(78);
            }
        }

        if ("AJ".equals(msg_type) || "S".equals(msg_type)) { //报价回复、手工添加逆回购 解析453/78

            groups453s = message.getGroups(453);
            if ("1".equals(allocInd)) {//分配指示为是则解析出78
                groups78s = message.getGroups(78);
            }
        }

        //收集分配中的交易账户
        for (Group groups78 : groups78s) {
            if (groups78.hasGroup(539)) {
                List<Group> group539s = groups78.getGroups(539);
                for (Group group539 : group539s) {
                    if (group539.hasGroup(804)) {
                        List<Group> group804s = group539.getGroups(804);
                        for (Group group804 : group804s) {
                            if (group804.isSetField(805)
                                    && "266".equals(group804.getString(805))
                                    ) {
                                if (group804.isSetField(545)) {
                                    preAccountList.add(group804.getString(545));
                                }
                            }
                        }
                    }
                }
            }
        }

        //交易账号表元素转化为返回的交易账户列表结构字段
        for (Group groups453 : groups453s) {
            if (groups453.isSetField(452) && "1"
                    .equals(groups453.getString(452)) && groups453.hasGroup(802)) {//正回购方

                List<Group> group802s = groups453.getGroups(802);
                for (Group group802 : group802s) {
                    if (group802.isSetField(803) && "266"
                            .equals(group802.getString(803)) && group802.isSetField(523)) {
                        trdngAcntCd_1 = group802.getString(523);
                    }
                    if (group802.isSetField(803) && "2"
                            .equals(group802.getString(803)) && group802.isSetField(523)) {
                        trdrCd_1 = group802.getString(523);
                    }
                }
                // Each party becomes a query entry of account code and trader code; empty strings
                // are sent when either code is missing.
                tradingAccounts.add(tradingAccountInputValue.new TradingAccount(trdngAcntCd_1, trdrCd_1));
            } else if (groups453.isSetField(452) && "17"
                    .equals(groups453.getString(452)) && groups453.hasGroup(802)) {//逆回购方

                String trdngAcntCd_17 = "";
                String trdrCd_17 = "";
                List<Group> group802s = groups453.getGroups(802);
                for (Group group802 : group802s) {
                    if (group802.isSetField(803) && "266"
                            .equals(group802.getString(803)) && group802.isSetField(523)) {
                        trdngAcntCd_17 = group802.getString(523);
                    }
                    if (group802.isSetField(803) && "2"
                            .equals(group802.getString(803)) && group802.isSetField(523)) {
                        trdrCd_17 = group802.getString(523);
                    }
                }
                tradingAccounts.add(tradingAccountInputValue.new TradingAccount(trdngAcntCd_17, trdrCd_17));
            } else {
                // Parties with any other role, or without 802 entries, are logged and left out of
                // the query.
                LOG.warn("不符合枚举值值定义");
            }
        }

        // Allocated accounts are queried under the repo side's trader, because the permission
        // lookup later uses the key trader plus account.
        if ("1".equals(allocInd) && preAccountList.size() > 0) {//正回购方分配的交易账户
            for (String preAccount : preAccountList) {
                tradingAccounts.add(tradingAccountInputValue.new TradingAccount(preAccount, trdrCd_1));
            }
        }

        // Duplicate account codes are removed before the call, keeping the first entry for each
        // code.
        List<TradingAccountInputValue.TradingAccount> tradingAccountList = distinctTradingAccount(tradingAccounts);
        tradingAccountInputValue.setTradingAccounts(tradingAccountList);
        LOG.info("---调用交易账户和交易员信息查询接口入参是:{}", tradingAccountInputValue);

        List<TradingAccountOutValue> tradingAccountOutValueList = TradingAccountRuleInterface.getInterfaceRfq(SessionThreadLocal.instance().
                getSession(), tradingAccountInputValue, msg_type);

        // An empty or null answer rejects the whole message, even if only some accounts would have
        // failed.
        if (tradingAccountOutValueList == null || tradingAccountOutValueList.size() == 0) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ACCOUNT_TRADER_ERROR);
        }

        LOG.info("---调用交易账户和交易员信息查询接口    end---");

        // Two indexes over the same results: one keyed by trader code directly followed by account
        // code, for example "T01"+"A01" = "T01A01", and one keyed by account code alone, which is
        // used for reverse side parties that send no trader.
        Map<String, TradingAccountOutValue> crpoQdmTrdrAcntPrePrcsngMap = new HashMap<>();
        Map<String, TradingAccountOutValue> crpoQdmTrdrAcntMap = new HashMap<>();
        // 按交易员代码+交易账户代码、按交易账户代码分别索引

        for (TradingAccountOutValue tradingAccountOutValue : tradingAccountOutValueList) {
            if (!StringUtils.isEmpty(tradingAccountOutValue.getTraderCode()) && !StringUtils.isEmpty(tradingAccountOutValue.getTradingAccountCode())) {
                crpoQdmTrdrAcntPrePrcsngMap.put(tradingAccountOutValue.getTraderCode() + tradingAccountOutValue.getTradingAccountCode(), tradingAccountOutValue);
            }
            if (!StringUtils.isEmpty(tradingAccountOutValue.getTradingAccountCode())) {
                crpoQdmTrdrAcntMap.put(tradingAccountOutValue.getTradingAccountCode(), tradingAccountOutValue);
            }
        }

        String crpoQdmAbroadLiquidSpeed = GripParamUtils.
                getGripParamValue(TradingModeCodeEnum.QDM.getTradingMdCd(), "crpo_qdm_abroad_liquid_speed");
        String scrpoQdmLiquidSpeed = GripParamUtils.
                getGripParamValue(TradingModeCodeEnum.QDM.getTradingMdCd(), "crpo_qdm_liquid_speed");
        // The parameter values are semicolon-separated lists of allowed settlement types, for
        // example "0;1" becomes ["0", "1"]; the 63 value must match one entry exactly.
        List<String> crpoQdmAbroadLiquidSpeeds = Arrays.asList(crpoQdmAbroadLiquidSpeed.split(";"));
        List<String> scrpoQdmLiquidSpeeds = Arrays.asList(scrpoQdmLiquidSpeed.split(";"));

        List<Group> groups_453 = null;
        List<Group> groups_78 = null;
        String settlType = null;
        Map<String, TradingAccountOutValue> prtTrdngAcntCds = new HashMap<>();
        Map<String, TradingAccountOutValue> cpTrdngAcntCds = new HashMap<>();

        // 获取的groups_453
        if ("R".equals(msg_type) || "U32".equals(msg_type)) {
            groups_453 = message.getGroups(146).get(0).getGroups(453);
            if ("1".equals(allocInd)) {
                groups_78 = message.getGroups(146).get(0).getGroups(78);
            }
            // Settlement type is only needed for the speed check, which runs for R; S reads it
            // too, but no check here uses it for S.
            if ("R".equals(msg_type)) {
                settlType = message.getGroups(146).get(0).getString(63);
            }
        }
        if ("AJ".equals(msg_type) || "S".equals(msg_type)) {
            groups_453 = message.getGroups(453);
            if ("1".equals(allocInd)) {
                groups_78 = message.getGroups(78);
            }

            if ("S".equals(msg_type)) {
                settlType = message.getString(63);
            }
        }
        // Both values persist across parties: trdrSctn holds the first section found, and every
        // later matched account must have that same section.
        String trdngAcntCd = "";
        String trdrSctn = "";
        for (Group group_453 : groups_453) {
            if ("1".equals(group_453.getString(452))) {// 正回购方
                String trdrCd = "";

                // With allocation on, each allocated account is checked and described against the
                // repo party's trader. The party's own 266 entry is read into instnCd but not used
                // for the lookup.
                if ("1".equals(allocInd)) {
                    String instnCd = "";
                    int num = 1;
                    List<Group> groups_802 = group_453.getGroups(802);
                    for (Group group_802 : groups_802) {
                        if ("266".equals(group_802.getString(803))) {// 交易账户
                            instnCd = group_802.getString(523);
                        }
                        if ("2".equals(group_802.getString(803))) {// 交易员
                            trdrCd = group_802.getString(523);
                        }
                    }

                    // 循环遍历分配的交易账户
                    for (Group group_78 : groups_78) {
                        // Every allocation entry must carry 467, and it must be exactly 22
                        // characters long.
                        if (!group_78.isSetField(467)) {
                            throw new RdiException("467 The elements of the transaction are not complete and can not be submitted. ");
                        }
                        if (group_78.getString(467).length() != 22) {
                            throw new RdiException(StringsUtil.conErrorMsg(
                                    "{} = {} Length/Precision is non-conform to the regulations and cannot be submitted.", 467,
                                    22));
                        }

                        // Only the first 539 group of each allocation is read; its 804 entries
                        // with role "266" give the account code.
                        Group group_539 = group_78.getGroups(539).get(0);
                        List<Group> groups_804 = group_539.getGroups(804);
                        for (Group group_804 : groups_804) {
                            if ("266".equals(group_804.getString(805))) {// 交易账户
                                trdngAcntCd = group_804
                                        .getString(545);
                            }
                        }


                        // 根据交易员代码和交易账户代码获取交易账户和交易员表中的信息
                        TradingAccountOutValue crpoQdmTrdrAcntPrePrcsng = crpoQdmTrdrAcntPrePrcsngMap.get(trdrCd + trdngAcntCd);
                        // The trader and allocated account must appear together in the query
                        // results, otherwise the trader has no permission for that product.
                        if (crpoQdmTrdrAcntPrePrcsng == null) {
                            throw new RdiException("正回购方交易员或交易账户无权限，无法提交。");
                        }

                        if ("R".equals(msg_type)
                                && StringUtils.isNotBlank(settlType))
                        {

                            // Accounts whose qualification set contains "@3@" are checked against
                            // the abroad settlement type list, all others against the domestic
                            // list; in either case a settlement type missing from the list is
                            // rejected.
                            if (StringUtils.isNotBlank(crpoQdmTrdrAcntPrePrcsng.getBusinessQualificationsTypeSet())
                                    && crpoQdmTrdrAcntPrePrcsng.getBusinessQualificationsTypeSet().contains("@3@")) {
                                if (crpoQdmAbroadLiquidSpeeds.contains(settlType)) {
                                } else {
                                    throw new RdiException("正回购方不适用于当前清算速度");
                                }
                            } else {
                                if (scrpoQdmLiquidSpeeds.contains(settlType)) {
                                } else {
                                    throw new RdiException("正回购方不适用于当前清算速度");
                                }
                            }
                        }

                        // The first matched account fixes the section, and every later one must
                        // equal it, so interbank and free-trade-zone accounts cannot be mixed in
                        // one message.
                        if (StringUtils.isBlank(trdrSctn)) {
                            trdrSctn = crpoQdmTrdrAcntPrePrcsng.getTraderSection();
                        } else if (!trdrSctn.equals(crpoQdmTrdrAcntPrePrcsng.getTraderSection())) {
                            throw new RdiException("银行间机构仅能选择银行间债券，自贸区机构仅能选择自贸区债券");
                        }

                        // The same product may appear only once on the repo side; a second
                        // occurrence is rejected.
                        if (prtTrdngAcntCds.containsKey(trdngAcntCd)) {
                            throw new RdiException("产品" + trdngAcntCd + "已被添加，请勿重复添加");
                        }

                        prtTrdngAcntCds.put(trdngAcntCd, crpoQdmTrdrAcntPrePrcsng);

                        // 机构代码
                        Group group_135 = new Group(802, num);
                        group_135.setString(523, crpoQdmTrdrAcntPrePrcsng.getInstitutionCode());
                        group_135.setString(803, "135");
                        groups_802.add(group_135);
                        // 机构简称
                        Group group_125 = new Group(802, num);
                        group_125.setString(523,
                                crpoQdmTrdrAcntPrePrcsng.getInstitutionChineseShortName());
                        group_125
                                .setString(803, "125");
                        groups_802.add(group_125);
                        //交易账户简称
                        Group group_267 = new Group(802, num);
                        group_267.setString(523,
                                crpoQdmTrdrAcntPrePrcsng.getTradeAccountChineseShortName());
                        group_267
                                .setString(803, "267");
                        groups_802.add(group_267);

                        // 交易账户
                        Group group804_267 = new Group(804, num);
                        group804_267.setString(545, crpoQdmTrdrAcntPrePrcsng.getTradeAccountChineseShortName());
                        group804_267
                                .setString(805, "267");
                        groups_804.add(group804_267);
                        // 交易员名称
                        Group group_101 = new Group(802, num);
                        group_101.setString(523, crpoQdmTrdrAcntPrePrcsng.getTrdrNm());
                        group_101.setString(803, "101");
                        groups_802.add(group_101);

                        group_453.setInt(802, groups_802.size());
                        group_539.setInt(804, groups_804.size());
                    }
                } else {
                    // Without allocation, the repo party's own 266 and 2 entries identify the
                    // single account to check.
                    int num = 1;
                    List<Group> groups_802 = group_453.getGroups(802);
                    for (Group group_802 : groups_802) {
                        if ("266".equals(group_802.getString(803))) {// 交易账户
                            trdngAcntCd = group_802.getString(523);
                        }
                        if ("2".equals(group_802.getString(803))) {// 交易员
                            trdrCd = group_802.getString(523);
                        }
                    }
                    // 根据交易员代码和交易账户代码获取交易账户和交易员表中的信息
                    TradingAccountOutValue crpoQdmTrdrAcntPrePrcsng = crpoQdmTrdrAcntPrePrcsngMap.get(trdrCd + trdngAcntCd);
                    // For S an unmatched repo party is skipped silently: it gets no added entries
                    // and does not take part in the section or category checks.
                    if (crpoQdmTrdrAcntPrePrcsng == null && "S".equals(msg_type)) {
                        continue;
                    }
                    if (crpoQdmTrdrAcntPrePrcsng == null) {
                        throw new RdiException("正回购方交易员或者交易账户无权限，无法提交。");
                    }

                    // In this branch the speed check runs for every R message, with no check that
                    // 63 is non-blank.
                    if ("R".equals(msg_type))
                    {

                        if (StringUtils.isNotBlank(crpoQdmTrdrAcntPrePrcsng.getBusinessQualificationsTypeSet())
                                && crpoQdmTrdrAcntPrePrcsng.getBusinessQualificationsTypeSet().contains("@3@")) {
                            if (crpoQdmAbroadLiquidSpeeds.contains(settlType)) {
                            } else {
                                throw new RdiException("正回购方不适用于当前清算速度");
                            }
                        } else {
                            if (scrpoQdmLiquidSpeeds.contains(settlType)) {
                            } else {
                                throw new RdiException("正回购方不适用于当前清算速度");
                            }
                        }
                    }

                    if (StringUtils.isBlank(trdrSctn)) {
                        trdrSctn = crpoQdmTrdrAcntPrePrcsng.getTraderSection();
                    } else if (!trdrSctn.equals(crpoQdmTrdrAcntPrePrcsng.getTraderSection())) {
                        throw new RdiException("银行间机构仅能选择银行间债券，自贸区机构仅能选择自贸区债券");
                    }

                    if (prtTrdngAcntCds.containsKey(trdngAcntCd)) {
                        throw new RdiException("产品" + trdngAcntCd + "已被添加，请勿重复添加");
                    }

                    prtTrdngAcntCds.put(trdngAcntCd, crpoQdmTrdrAcntPrePrcsng);

                    //机构代码
                    Group group_135 = new Group(802, num);
                    group_135.setString(523, crpoQdmTrdrAcntPrePrcsng.getInstitutionCode());
                    group_135.setString(803, "135");
                    groups_802.add(group_135);
                    //机构简称
                    Group group_125 = new Group(802, num);
                    group_125.setString(523,
                            crpoQdmTrdrAcntPrePrcsng.getInstitutionChineseShortName());
                    group_125
                            .setString(803, "125");
                    groups_802.add(group_125);

                    // 增加交易账户简称和交易员名称
                    Group group_267 = new Group(802, num);
                    group_267.setString(523,
                            crpoQdmTrdrAcntPrePrcsng.getTradeAccountChineseShortName());
                    group_267
                            .setString(803, "267");
                    groups_802.add(group_267);

                    Group group_101 = new Group(802, num);
                    group_101.setString(523, crpoQdmTrdrAcntPrePrcsng.getTrdrNm());
                    group_101.setString(803, "101");
                    groups_802.add(group_101);

                    group_453.setInt(802, groups_802.size());
                }

            } else if ("17".equals(group_453.getString(452))) {// 逆回购方
                String trdrCd = "";
                int num = 1;
                List<Group> groups_802 = group_453.getGroups(802);
                for (Group group_802 : groups_802) {
                    if ("266".equals(group_802.getString(803))) {// 交易账户
                        trdngAcntCd = group_802.getString(523);
                    }
                    if ("2".equals(group_802.getString(803))) {// 交易员
                        trdrCd = group_802.getString(523);
                    }
                }
                // 根据交易员代码和交易账户代码获取交易账户和交易员表中的信息
                TradingAccountOutValue crpoQdmTrdrAcntPrePrcsng;
                if (StringUtils.isNotBlank(trdrCd)) {
                    crpoQdmTrdrAcntPrePrcsng = crpoQdmTrdrAcntPrePrcsngMap.get(trdrCd + trdngAcntCd);
                } else {// 未传交易员时仅按交易账户匹配
                    crpoQdmTrdrAcntPrePrcsng = crpoQdmTrdrAcntMap.get(trdngAcntCd);
                }
                if (crpoQdmTrdrAcntPrePrcsng == null) {
                    throw new RdiException("逆回购方交易员或者交易账户无权限，无法提交。");
                }

                if (StringUtils.isBlank(trdrSctn)) {
                    trdrSctn = crpoQdmTrdrAcntPrePrcsng.getTraderSection();
                } else if (!trdrSctn.equals(crpoQdmTrdrAcntPrePrcsng.getTraderSection())) {
                    throw new RdiException("银行间机构仅能选择银行间债券，自贸区机构仅能选择自贸区债券");
                }

                // Reverse side accounts are kept apart from repo side ones, so the same code may
                // appear once on each side here; overlap between the sides is rejected below.
                if (cpTrdngAcntCds.containsKey(trdngAcntCd)) {
                    throw new RdiException("逆回购方交易账户" + trdngAcntCd + "已被添加，请勿重复添加");
                }
                cpTrdngAcntCds.put(trdngAcntCd, crpoQdmTrdrAcntPrePrcsng);

                // 增加机构代码和机构简称和交易账户简称和交易员名称
                Group group_135 = new Group(802, num);
                group_135.setString(523, crpoQdmTrdrAcntPrePrcsng.getInstitutionCode());
                group_135.setString(803, "135");
                groups_802.add(group_135);

                Group group_125 = new Group(802, num);
                group_125.setString(523,
                        crpoQdmTrdrAcntPrePrcsng.getInstitutionChineseShortName());
                group_125
                        .setString(803, "125");
                groups_802.add(group_125);

                Group group_267 = new Group(802, num);
                group_267.setString(523,
                        crpoQdmTrdrAcntPrePrcsng.getTradeAccountChineseShortName());
                group_267
                        .setString(803, "267");
                groups_802.add(group_267);

                if (StringUtils.isNotBlank(trdrCd)) {
                    Group group_101 = new Group(802, num);
                    group_101.setString(523, crpoQdmTrdrAcntPrePrcsng.getTrdrNm());
                    group_101.setString(803, "101");
                    groups_802.add(group_101);
                }
                group_453.setInt(802, groups_802.size());
            }
        }

        // The common section is written to 11914 only for R, AJ and S; U32 is checked but 11914 is
        // not set.
        if ("R".equals(msg_type) || "AJ".equals(msg_type) || "S".equals(msg_type)) {
            message.setString(11914, trdrSctn);
        }

        // 账户大类识别指示含2或4时，不可与其他类别混选；正逆回购方账户不能相同
        Set<String> idntyIndctrs = new HashSet<>();
        for (TradingAccountOutValue crpoQdmTrdrAcntPrePrcsng : prtTrdngAcntCds.values()) {
            if (StringUtils.isBlank(crpoQdmTrdrAcntPrePrcsng.getMasterTradingAccountCategory())) {
                idntyIndctrs.add("5");
            } else {
                idntyIndctrs.add(crpoQdmTrdrAcntPrePrcsng.getMasterTradingAccountCategory());
            }

            for (TradingAccountOutValue qdmTrdrAcntPrePrcsng : cpTrdngAcntCds.values()) {
                // Any repo side account code that also appears on the reverse side is rejected.
                if (qdmTrdrAcntPrePrcsng.getTradingAccountCode().equals(crpoQdmTrdrAcntPrePrcsng.getTradingAccountCode())) {
                    throw new RdiException("正逆回购方和逆回购方账户不能相同，请重新选择");
                }

            }
        }

        // Mixing is rejected only when the set holds more than one category and includes "2" or
        // "4"; {"1", "5"} passes, while {"2", "5"} fails.
        if (idntyIndctrs.size() > 1 && (idntyIndctrs.contains("2")
                || idntyIndctrs.contains("4"))) {
            String idntyIndctrStr = "";
            List<String> idntyIndctrList = new ArrayList<>();
            idntyIndctrList.addAll(idntyIndctrs);
            // Builds a joined list of category names: with three entries a, b and c the text
            // becomes "a类、b类和c类". The order follows the HashSet iteration order.
            for (int i = 0; i < idntyIndctrList.size(); i++) {
                if (i == idntyIndctrList.size() - 1) {
                    idntyIndctrStr = idntyIndctrStr + UserIdntyIndctrType.getName(idntyIndctrList.get(i)) + "类";
                } else if (i == idntyIndctrList.size() - 2) {
                    idntyIndctrStr = idntyIndctrStr + UserIdntyIndctrType.getName(idntyIndctrList.get(i)) + "类和";
                } else {
                    idntyIndctrStr = idntyIndctrStr + UserIdntyIndctrType.getName(idntyIndctrList.get(i)) + "类、";
                }
            }
            throw new RdiException(idntyIndctrStr + "账户不可混选，请重新选择");
        }

    }

    /**
     * Calls the pledged repo calculation interface with settlement type, currency, term and
     * optional rate. For R it writes the returned first and due settlement dates and occupancy
     * days into group 146; for spread-type S it rebuilds 58 from the returned instrument and the
     * spread. A null result is rejected with COMPUTE_INTERFACE_ERROR.
     */
    public void getCalculationRule(Message message, QdmCrpoData qdmCrpoVo, String msg_type) throws FieldNotFound {
        LOG.info("---调用质押式回购计算接口    start---");
        InputValue inputValue = new InputValue();
        int settlType = 0;
        String settlCurrency = null;
        int tradeLimitDays = 0;
        Group group_146 = null;
        // For R the inputs come from group 146, including the currency that checkSubmitRfqQuote
        // already forced to CNY; for S they come from the message top level. Other types send
        // zeros and a null currency.
        if ("R".equals(msg_type)) {
            List<Group> groups = message.getGroups(146);
            group_146 = groups.get(0);
            settlType = group_146.getInt(63);
            settlCurrency = group_146.getString(120);
            tradeLimitDays = group_146.getInt(10316);
        } else if ("S".equals(msg_type)) {
            settlType = message.getInt(63);
            settlCurrency = message.getString(120);
            tradeLimitDays = message.getInt(10316);
        }

        inputValue.setSettlementSpeed(settlType);
        inputValue.setSettlementCurrency(settlCurrency);
        inputValue.setRepoMaturity(tradeLimitDays);
        inputValue.setClngMethod(6);

        // The rate comes from 44 if present. Otherwise it is taken from the text after the last
        // "&" in 58, provided 58 contains "&", contains no "R" and does not end in "&"; for
        // example "&2.5" yields 2.5, while "&" yields no rate.
        if (message.isSetField(44)) {
            inputValue.setRepoRate(new BigDecimal(message.getString(44)));
        } else if (message.isSetField(58) && !message.getString(58).contains("R") && message.getString(58).contains("&") && message.getString(58).lastIndexOf("&") + 1 != message.getString(58).length()) {
            String repoRateText = message.getString(58);
            String repoRate = repoRateText.substring(repoRateText.lastIndexOf("&") + 1);
            inputValue.setRepoRate(new BigDecimal(repoRate));
        }

        RuleOutValue ruleOutValue = CalculationRuleInterface.getCalculation(SessionThreadLocal.instance().
                getSession(), inputValue);

        if (ruleOutValue == null) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }

        if ("R".equals(msg_type)) {
            group_146.setString(64,
                    DateUtil.getDateString(ruleOutValue.getFirstSettlementDate(), DateUtil.YMD_FORMAT));
            group_146.setString(193,
                    DateUtil.getDateString(ruleOutValue.getDueSettlementDate(), DateUtil.YMD_FORMAT));
            // The occupancy days go into 10014 as an int, next to the two dates formatted with
            // YMD_FORMAT.
            group_146.setInt(10014, ruleOutValue.getOppcupancyDays());
        } else if ("S".equals(msg_type) && message.isSetField(12225)) {
            // 58 becomes "&", then "D" if 12225 is "DR", then the instrument from the result, then
            // the signed spread; an instrument X with spread 5 gives "&DX+5", and with spread -5
            // gives "&DX-5".
            String str_58 = "&";
            if ("DR".equals(message.getString(12225))) {
                str_58 += "D";
            }
            //处理传过来的利差以+,-号为准
            String spread = message.getString(218);
            // A spread without a sign is given an explicit "+", so the sign is always present in
            // 58.
            if (!spread.startsWith("-")) {
                spread = "+" + spread;
            }

            str_58 += ruleOutValue.getInstrument() + spread;
            message.setString(58, str_58);
        }

        LOG.info("---调用质押式回购计算接口    end---");
    }

    /**
     * Queries one trader and account pair through getInterface with the same fixed platform,
     * product and quote type codes. Returns the first result, or null when the answer is null or
     * empty.
     */
    private TradingAccountOutValue getTradingAccount(String trdrCd, String trdngAcntCd) {
        TradingAccountInputValue tradingAccountInputValue = new TradingAccountInputValue();

        tradingAccountInputValue.setPlatformIndicator("1");
        tradingAccountInputValue.setProductCode("9");
        tradingAccountInputValue.setQuoteType("112");
        List<TradingAccountInputValue.TradingAccount> tradingAccounts = new ArrayList<>();
        tradingAccounts.add(tradingAccountInputValue.new TradingAccount(trdngAcntCd, trdrCd));
        tradingAccountInputValue.setTradingAccounts(tradingAccounts);

        List<TradingAccountOutValue> tradingAccountOutValueList = TradingAccountRuleInterface.getInterface(SessionThreadLocal.instance().
                getSession(), tradingAccountInputValue);
        if ((tradingAccountOutValueList == null || tradingAccountOutValueList.size() == 0)) {
            return null;
        } else {
            return tradingAccountOutValueList.get(0);
        }
    }

    /**
     * Same single-account query and first-result rule as getTradingAccount; it is kept as a
     * separate method for the AG and Z reply path.
     */
    private TradingAccountOutValue getTradingAccountForZorAG(String trdrCd, String trdngAcntCd) {
        TradingAccountInputValue tradingAccountInputValue = new TradingAccountInputValue();

        tradingAccountInputValue.setPlatformIndicator("1");
        tradingAccountInputValue.setProductCode("9");
        tradingAccountInputValue.setQuoteType("112");
        List<TradingAccountInputValue.TradingAccount> tradingAccounts = new ArrayList<>();
        tradingAccounts.add(tradingAccountInputValue.new TradingAccount(trdngAcntCd, trdrCd));
        tradingAccountInputValue.setTradingAccounts(tradingAccounts);

        List<TradingAccountOutValue> tradingAccountOutValueList = TradingAccountRuleInterface.getInterface(SessionThreadLocal.instance().
                getSession(), tradingAccountInputValue);

        if (tradingAccountOutValueList == null || tradingAccountOutValueList.size() == 0) {
            return null;
        } else {
            return tradingAccountOutValueList.get(0);
        }
    }

    /**
     * Keeps the first entry for each trading account code and drops later ones even if their
     * trader differs; for example (A, t1), (A, t2), (B, t1) becomes (A, t1), (B, t1). Input order
     * is preserved.
     */
    private List<TradingAccountInputValue.TradingAccount> distinctTradingAccount(List<TradingAccountInputValue.TradingAccount> tradingAccounts) {

        List<TradingAccountInputValue.TradingAccount> newTradingAccounts = new ArrayList<>();
        List<String> trdngAcntCd = new ArrayList<>();
        for (TradingAccountInputValue.TradingAccount tradingAccount : tradingAccounts) {
            if (!(trdngAcntCd.contains(tradingAccount.getTradingAccountCode()))) {
                newTradingAccounts.add(tradingAccount);
                trdngAcntCd.add(tradingAccount.getTradingAccountCode());
            }
        }

        return newTradingAccounts;
    }

}
