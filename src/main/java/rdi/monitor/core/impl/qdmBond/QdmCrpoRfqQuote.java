/*
 * Validates and completes an incoming pledged-bond repo quote message in place before it is passed
 * on. verificationRule branches on the message type and the quote transaction type, then runs
 * mandatory-field checks and fetches trading-account and bond data. It sends the message to
 * CommonUtils.sendValidation and copies fields back from the reply, calls the repo calculation
 * service, runs the business checks and finally stamps derived fields. The helpers share state
 * only through DspVoThreadLocal (account map, bond map, QdmCrpoVo, RuleOutValue). The bond lookup
 * must therefore precede the calculation, which must precede every check and completion step that
 * reads its result.
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.cbt.BondRuleInterface;
import com.cfets.tbs.rdi.cbt.TradingAccountRuleInterface;
import com.cfets.tbs.rdi.crpo.CalculationRuleInterface;
import com.cfets.tbs.rdi.entity.BondInputValue;
import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.InputValue;
import com.cfets.tbs.rdi.entity.RuleOutValue;
import com.cfets.tbs.rdi.entity.TradingAccountInputValue;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;
import imix.imix20.component.CrossCustodianGrp;
import imix.imix20.component.ListOrdGrp;
import imix.imix20.component.UndInstrmtGrp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.qdmBond.QdmBaseCcyOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.core.thread.SessionThreadLocal;
import rdi.monitor.core.vo.QdmCrpoVo;
import rdi.monitor.data.QdmCrpoData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.CommonUtils;
import rdi.monitor.util.DateUtil;
import rdi.monitor.util.MessageUtils;
import rdi.monitor.util.NumberValidationUtils;
import rdi.monitor.util.RulesUtil;
import rdi.monitor.util.StringsUtil;

/**
 * 债券质押式回购实时行情_提交报价和成交通知
 */

public class QdmCrpoRfqQuote extends AbstractVerify {

    /**
     * Passed to every RulesUtil.throwRdiException call in this class, so each rejection is logged
     * under this class's name.
     */
    private static final Logger LOG = LoggerFactory.getLogger(QdmCrpoRfqQuote.class);

    /**
     * Returns true on every path that reaches the end, so a rejection reaches the caller only as
     * an exception from a check or service call. strMessage is the raw text given to the
     * mandatory-field checks, while message is the parsed form that is modified in place and
     * logged at the end.
     */
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        // Obtained through QdmCrpoData.instance() and passed to the helpers, which read the
        // effective parameter map, the base-currency map and the holiday calendar from it.
        QdmCrpoData qdmCrpoVo = QdmCrpoData.instance();
        // 设置默认编码
        message.getHeader().setString(347, CommonUtils.getMessageEncoding());

        message.getHeader().setInt(142, 2);
        
        String msgType = message.getHeader().getString(35);
        // isCheckType turns on the full quote checks in checkSubmitRfqQuote, and isConfirm turns
        // on only the balance and account-binding checks. Both stay false for rejections and deal
        // notifications, which never reach checkSubmitRfqQuote.
        boolean isCheckType = false;
        boolean isConfirm = false;
        // The quote transaction type decides the branch and the 1129 code. It is also passed on to
        // the check and completion helpers, which branch on it again.
        String quoteTransType = "";
        // Field 10272 takes precedence over 694. When both are present only 10272 decides the
        // branch. When neither is present the message is rejected before any service is queried.
        if (message.isSetField(10272)) {
            quoteTransType = message.getString(10272);
        } else if (message.isSetField(694)) {
            quoteTransType = message.getString(694);
        } else {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, "10272 or 694");
        }

        // checkUserRefDataLength
        MessageUtils.checkUserRefDataLength(message, 20, 11405, 11406, 11407, 11498, 11499, 11500);
        // Runs once before either branch, so every later lookup by an "account-trader" key uses
        // this map. Building the map also rejects a clearing method other than 13 for accounts
        // lacking qualification 11, which happens here even for rejections and notifications.
        DspVoThreadLocal.saveMapTradingAccount(getTradingAccountMap(message));

        // The S branch handles a quote submission. Its steps run in a fixed order because each one
        // reads what an earlier one stored: accounts first, then bonds and the cross-custodian
        // flag, then the validation reply fields, then the calculation result used by
        // checkSubmitRfqQuote.
        if ("S".equals(msgType)) {
            isCheckType = true;
            // N selects one 1129 code, while R and 1 share another. Any other value leaves 1129
            // unset and still goes through the same checks.
            if ("N".equals(quoteTransType)) {
                message.getHeader().setString(1129, "1092201");
                
            } else if ("R".equals(quoteTransType)) {
                message.getHeader().setString(1129, "1092203");
            } else if ("1".equals(quoteTransType)) {
                message.getHeader().setString(1129, "1092203");
            }

            //checkMustArea
            MessageUtils.checkMustArea(strMessage,
                    "10176",
                    "537",
                    "10272",
                    "11",
                    "12224",
                    "60",
                    "54",
                    "11376",
                    "919",
                    "10045",
                    "11143",
                    "309");

            // checkMustAreaStips
            MessageUtils.checkMustAreaStips(message);
            // check
            MessageUtils.checkTrdngAcntCdAndTrdrCd(message);
            // completionTradingAccount
            completionTradingAccount(message, true);
            // Stores the bond map and a new QdmCrpoVo in DspVoThreadLocal. The next line and
            // completionBond both depend on them, so this call cannot move below them.
            getBondMap(message);
            // The cross-custodian flag is written before sendValidation, so the message sent for
            // validation already carries it.
            message.setString(12065, DspVoThreadLocal.getQdmCrpoVo().getCrossCustodianIndicator());
            // completionBond
            completionBond(message, qdmCrpoVo, false);
            // checkMessageValidation
            Message outMessage = CommonUtils.sendValidation(message);
            // completionMessage
            completionMessage_S(message, outMessage);

            // When the bonds sit under more than one custodian, the cross-custodian groups become
            // mandatory. With a single custodian, any of 12048, 12049 or 12050 being present is an
            // error. The calculation that follows reads the 12048 groups for the per-custodian
            // amounts, so this check precedes it.
            if ("Y".equals(DspVoThreadLocal.getQdmCrpoVo().getCrossCustodianIndicator())) {
                MessageUtils.checkMustAreaCrossCustodians(message);
            } else {
                // With flag N, cross-custodian data is not allowed at all, so a single stray 12050
                // amount is enough to reject the quote.
                if (message.isSetField(12048)
                        || message.isSetField(12049)
                        || message.isSetField(12050)) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, "12048/12049,12050");
                }
            }

            //getCalculationRule
            getCalculationRule(message, qdmCrpoVo);

            //checkSubmitRfqQuote
            checkSubmitRfqQuote(message, qdmCrpoVo, isCheckType, isConfirm, msgType, quoteTransType);

        } else if ("AJ".equals(msgType)) {
            //check
            MessageUtils.checkTrdngAcntCdAndTrdrCd(message);

            // AJ with 101 or 2 is a one-sided reply. It runs the same checks as S, but here the
            // cross-custodian presence check comes before completionBond and the 12065 flag is
            // written after it. The calculation result is stored before checkSubmitRfqQuote runs.
            if ("101".equals(quoteTransType) || "2".equals(quoteTransType)) {
                // 单边(对手方回复是101)
                isCheckType = true;

                // Rejections (102) and deal notifications (7) in the branches below only check a
                // short mandatory list, add the institution code to each party and take a few
                // fields from the validation reply. They never query bonds or run the calculation,
                // so no RuleOutValue is produced for them.
                message.getHeader().setString(1129, "1092212");
                //checkMustArea
                MessageUtils.checkMustArea(strMessage,
                        "10176",
                        "537",
                        "694",
                        "11",
                        "12224",
                        "60",
                        "54",
                        "11376",
                        "919",
                        "10045",
                        "11143",
                        "309");

                // checkMustAreaStips
                MessageUtils.checkMustAreaStips(message);
                // completionTradingAccount
                completionTradingAccount(message, true);
                // Must come before the cross-custodian check below, which reads the flag that
                // getBondMap stores in QdmCrpoVo.
                getBondMap(message);
                // checkMustAreaCrossCustodians
                if ("Y".equals(DspVoThreadLocal.getQdmCrpoVo().getCrossCustodianIndicator())) {
                    MessageUtils.checkMustAreaCrossCustodians(message);
                } else {
                    if (message.isSetField(12048)
                            || message.isSetField(12049)
                            || message.isSetField(12050)) {
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, "12048/12049,12050");
                    }
                }

                // Called with boo false, so haircut values are left as sent and only the bond
                // details are added to each underlying group.
                completionBond(message, qdmCrpoVo, false);

                // The flag is taken from the QdmCrpoVo stored by getBondMap and written before the
                // validation call.
                message.setString(12065, DspVoThreadLocal.getQdmCrpoVo().getCrossCustodianIndicator());
                //checkMessageValidation
                Message outMessage = CommonUtils.sendValidation(message);
                // completionMessage
                completionMessage_AJ(message, outMessage, quoteTransType);

                //getCalculationRule
                getCalculationRule(message, qdmCrpoVo);

                // checkSubmitRfqQuote
                checkSubmitRfqQuote(message, qdmCrpoVo, isCheckType, isConfirm, msgType, quoteTransType);

            } else if ("102".equals(quoteTransType)) {
                // 拒绝
                message.getHeader().setString(1129, "1092211");
                //checkMustArea
                MessageUtils.checkMustArea(strMessage,
                        "10176",
                        "537",
                        "694",
                        "11",
                        "12224",
                        "60");
                // completionTradingAccount
                completionTradingAccount(message, false);
                //checkMessageValidation
                Message outMessage = CommonUtils.sendValidation(message);
                // completionMessage
                completionMessage_AJ(message, outMessage, quoteTransType);
            } else if ("7".equals(quoteTransType)) {
                // 成交情况通知
                message.getHeader().setString(1129, "1092205");
                //checkMustArea
                MessageUtils.checkMustArea(strMessage,
                        "10176",
                        "537",
                        "694",
                        "11",
                        "12224",
                        "60");
                // completionTradingAccount
                completionTradingAccount(message, false);
                //checkMessageValidation
                Message outMessage = CommonUtils.sendValidation(message);
                // completionMessage
                completionMessage_AJ(message, outMessage, quoteTransType);
            } else if ("1".equals(quoteTransType)) {
                // 双向接受
                isConfirm = true;

                // Acceptance of a two-way quote. Only a short mandatory list is checked because
                // the deal fields arrive from the validation reply via completionMessage_AJ. The
                // parties get all four added sub-groups because the DVP binding check later needs
                // the full account data.
                message.getHeader().setString(1129, "1092206");
                //checkMustArea
                MessageUtils.checkMustArea(strMessage,
                        "10176",
                        "537",
                        "694",
                        "11",
                        "12224",
                        "60",
                        "54");
                // completionTradingAccount
                completionTradingAccount(message, true);
                //checkMessageValidation
                Message outMessage = CommonUtils.sendValidation(message);
                // completionMessage
                completionMessage_AJ(message, outMessage, quoteTransType);

                // Must follow completionMessage_AJ. It reads the underlying groups and fields
                // 11143, 63, 120 and 10312, which that method copies from the validation reply for
                // this type, then stores the bond map, QdmCrpoVo and RuleOutValue that
                // checkSubmitRfqQuote reads next.
                getQdmCrpoVo(message);

                // checkSubmitRfqQuote
                checkSubmitRfqQuote(message, qdmCrpoVo, isCheckType, isConfirm, msgType, quoteTransType);

            }
        }

        // Completion runs for every S and AJ message that passed the checks. This includes AJ
        // types not handled above, which still receive the date stamp and 12099 and lose header
        // field 12087.
        if ("S".equals(msgType)) {
            completionSubmitRfqQuote_S(message, quoteTransType, qdmCrpoVo);
        } else if ("AJ".equals(msgType)) {
            completionSubmitRfqQuote_AJ(message, quoteTransType, qdmCrpoVo);
        }

        // Logs the message after all completion steps, so the log shows exactly the fields added
        // or overwritten during verification.
        LOG.info(message.toString());
        return true;
    }

    /**
     * checkSubmitRfqQuote
     */
    private void checkSubmitRfqQuote(Message message, QdmCrpoData qdmCrpoVo, boolean isCheckType, boolean isConfirm, String msgType, String quoteTransType) throws Exception {
        // Business checks that read what the bond lookup and calculation stored. The isCheckType
        // block covers trader section, delisting cutoff, bond count, settlement and delivery
        // methods, currency, repo rate, quantities, haircuts and remark. The
        // isCheckType-or-isConfirm block covers balance sufficiency and DVP account bindings for
        // the acting account. Any failure is reported through RulesUtil.throwRdiException.
        Map<String, BondOutValue> bondMap = DspVoThreadLocal.getMapBondVo();
        Map<String, TradingAccountOutValue> tradingAccountMap = DspVoThreadLocal.getMapTradingAccount();
        RuleOutValue ruleOutValue = DspVoThreadLocal.getRuleOutValue();
        Map<String, Set<String>> efctvParamVlMap = qdmCrpoVo.getEfctvParamVlMap();
        Map<String, QdmBaseCcyOuterClass.QdmBaseCcy> qdmBaseCcyMap = qdmCrpoVo.getQdmBaseCcyMap();
        String crossCustodianIndicator = DspVoThreadLocal.getQdmCrpoVo().getCrossCustodianIndicator();
        // The due settlement date comes from the calculation result, not from the message. Each
        // bond's delisting cutoff below is compared with it.
        Date settlDate = ruleOutValue.getDueSettlementDate();
        String deliveryType = message.getString(919);

        // The underlying bond groups and party groups are read once here. Both blocks below
        // iterate them.
        List<Group> underlyingGroups = message.getGroups(711);
        List<Group> accountGroups = message.getGroups(453);

        if (isCheckType) {
            // Every trading account in the map is paired with every bond, so sponsor and
            // counterparty accounts alike must share the trader section of each bond.
            for (Map.Entry<String, TradingAccountOutValue> tradingAccountEntry : tradingAccountMap.entrySet()) {
                TradingAccountOutValue tradingAccountValue = tradingAccountEntry.getValue();
                for (Map.Entry<String, BondOutValue> bondEntry : bondMap.entrySet()) {
                    BondOutValue bondOutValue = bondEntry.getValue();

                    // 系统参数_交易控制_报价方向与交易员属性相匹配标志
                    if (!tradingAccountValue.getTraderSection().equals(bondOutValue.getTraderSection())) {
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.PARTY_BOND_ERROR);
                    }

                    // 系统参数_交易控制_结算截止日期与债券摘牌日的比较标志
                    Integer subDay = 0;
                    // Custodian codes 3 and 4 each have their own day-offset parameter, and only
                    // the first element of its set is used. For any other code subDay stays 0, so
                    // the cutoff is the delisting date itself, moved back only over holidays.
                    if ("3".equals(bondOutValue.getCstdnInstnCd())) {

                        Set<String> subDays = efctvParamVlMap.get("债券摘牌日交易控制-中央国债登记结算公司");
                        subDay = StringsUtil.parseValue(subDays.toArray()[0].toString());
                    } else if ("4".equals(bondOutValue.getCstdnInstnCd())) {
                        Set<String> subDays = efctvParamVlMap.get("债券摘牌日交易控制-上海清算所");
                        subDay = StringsUtil.parseValue(subDays.toArray()[0].toString());
                    }

                    // Example: delisting on the 20th with subDay 2 gives a cutoff of the 18th, or
                    // earlier when holidays intervene. A due settlement on the 19th is after the
                    // cutoff and is rejected. The 18th is accepted because after() is strict.
                    if (settlDate.after(subDlstngDt(bondOutValue.getDlstngDt(), subDay))) {
                        throw new RdiException(StringsUtil.conErrorMsg(
                                "The date of settlement should be earlier than the {} bond delisting.", bondOutValue.getBondCd())
                        );
                    }

                }
            }

            // The group count drives the bond-count limits below. The loops further down still use
            // underlyingGroups for per-bond checks.
            int underlyingCount = message.getGroupCount(711);

            // 质押债券的最大数量
            int maxBondNum = Integer.parseInt(efctvParamVlMap.get("质押债券的最大数量").toArray()[0].toString());
            // 质押债券的最大数量（外币）
            int maxBondWBNum = Integer.parseInt(efctvParamVlMap.get("质押债券的最大数量（外币）").toArray()[0].toString());

            // 结算方式
            String settleMethod = efctvParamVlMap.get("结算方式").toString().replace("1", "0").replace("2", "4").replace("3", "5");

            // 结算货币为人民币
            if ("CNY".equals(message.getString(120))) {
                // CNY settlement allows between 1 and the CNY bond-count parameter underlying
                // groups. For example, with a limit of 10, both 0 and 11 groups are rejected.
                if (underlyingCount > maxBondNum || underlyingCount < 1) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_NUM_OVERSTEP_ERROR);
                }

                // 结算方式and交易失败处理方式 check
                if ("CNY".equals(DspVoThreadLocal.getQdmCrpoVo().getCcyCd()) && (!settleMethod.contains(message.getString(919)) || !settleMethod.contains(message.getString(10045)))) {
                    // The settlement-method parameter set is turned into text, e.g. "[1, 3]", and
                    // 1, 2, 3 are rewritten to 0, 4, 5, giving "[0, 5]". Both 919 and 10045 must
                    // appear in that text, so 5 passes and 4 fails. This only applies when the
                    // bonds' face currency is also CNY.
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.SETTLE_METHOD_ERROR);
                }

            } else {
                // 结算货币非人民币
                if (underlyingCount > maxBondWBNum || underlyingCount < 1) {
                    // Non-CNY settlement uses the separate foreign-currency bond-count parameter
                    // with the same lower bound of 1.
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_NUM_OVERSTEP_ERROR);
                }

            }

            // Whenever the settlement currency or the bond face currency is not CNY, both delivery
            // and failure methods are matched against the fixed text "0,4,5" instead of the
            // parameter set.
            if (!"CNY".equals(message.getString(120)) || !"CNY".equals(DspVoThreadLocal.getQdmCrpoVo().getCcyCd())) {
                // 结算方式and交易失败处理方式 check
                String settleMethod2 = "0,4,5";
                if (!settleMethod2.contains(message.getString(919)) || !settleMethod2.contains(message.getString(10045))) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.SETTLE_METHOD_ERROR);
                }
            }

            // 结算货币
            QdmBaseCcyOuterClass.QdmBaseCcy qdmBaseCcy = qdmBaseCcyMap.get(message.getString(120));
            // The settlement currency must exist in the base-currency map with settlement
            // indicator 1. A currency missing from the map is rejected the same way as a disabled
            // one.
            if (qdmBaseCcy == null || !"1".equals(qdmBaseCcy.getStlmntCcyIndctr())) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.SETTLEMENT_CURRENCY_NOT_SUPPORTED_ERROR);
            }

            // 清算速度为3,4,5时，金额清算方式必须为13
            String settlType = message.getString(63);
            // Settlement speeds 3, 4 and 5 allow only clearing method 13. Every other speed
            // accepts any clearing method at this step.
            if ("3".equals(settlType) || "4".equals(settlType) || "5".equals(settlType)) {
                // 金额清算方式
                String clearingMethod = message.getString(11143);
                if (!"13".equals(clearingMethod)) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.SETTL_SPEED_ERROR);
                }
            }

            // Fields 919 and 10045 must be both zero or both non-zero. For example, 0/0 and 4/5
            // pass, while 0/4 and 4/0 fail.
            if (message.getInt(919) == 0 && message.getInt(10045) != 0) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.PAD_AND_DAP_ERROR);
            }

            if (message.getInt(919) != 0 && message.getInt(10045) == 0) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.PAD_AND_DAP_ERROR);
            }

            // 当金额清算方式=6时，交货方式=0，交易失败处理方式=0
            if (message.getInt(11143) == 6) {
                // Clearing method 6 further requires both to be zero, so 6 combined with 4/5 fails
                // even though the pair check above passed.
                if (message.getInt(919) != 0 || message.getInt(10045) != 0) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CLEARING_METHOD_ERROR);
                }
            }

            // 当指定回购利率存在时,指定回购利率检查
            if (message.isSetField(44)) {

                // The rate bounds and display precision come from effective parameters. Each
                // lookup takes the first element of its set, so each parameter needs at least one
                // value.
                BigDecimal maxBuybackInterestRate = new BigDecimal(efctvParamVlMap.get("最大回购利率(%)").toArray()[0].toString());
                BigDecimal minBuybackInterestRate = new BigDecimal(efctvParamVlMap.get("最小回购利率(%)").toArray()[0].toString());
                Integer buybackInterestRateDisplayAccuracy = Integer.parseInt(efctvParamVlMap.get("回购利率的显示精度").toArray()[0].toString());

                // The repo rate in field 44 is replaced by the CommonUtils.appendZero result
                // before comparison, so later readers, including getCalculationRule's input on a
                // re-run and the message sent on, see that form.
                String buybackRateStr = CommonUtils.appendZero(message.getString(44), buybackInterestRateDisplayAccuracy);
                BigDecimal price = new BigDecimal(buybackRateStr);
                message.setDecimal(44, price);
                // Bounds are inclusive. With min 0 and max 10, rates of 0 and 10 pass and 10.01 is
                // rejected.
                if (price.compareTo(minBuybackInterestRate) == -1) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.REPO_RATE_OVERSTEP_ERROR);
                }

                if (price.compareTo(maxBuybackInterestRate) == 1) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.REPO_RATE_OVERSTEP_ERROR);
                }
            }

            // These four parameters are read once outside the loop and compared as BigDecimal
            // inside it, so a non-numeric parameter value fails only when the first underlying
            // group is checked.
            String minimumDealTotalAmount = efctvParamVlMap.get("最小成交券面总额").toArray()[0].toString();
            String minimumVarUnit = efctvParamVlMap.get("最小券面变动单位").toArray()[0].toString();
            String mixConversionRatio = efctvParamVlMap.get("最小折算比例(%)").toArray()[0].toString();
            String maxConversionRatio = efctvParamVlMap.get("最大折算比例(%)").toArray()[0].toString();


            for (int i = 0; i < underlyingGroups.size(); i++) {
                Group underlyingGroup = underlyingGroups.get(i);

                // 债券信息明细-券面总额
                String underlyingQty = underlyingGroup.getString(879);
                // The quantity must be numeric without a decimal point. "1000000" passes, while
                // "1000000.00" is rejected even though it is integral.
                if (!NumberValidationUtils.isRealNumber(underlyingQty) || underlyingQty.indexOf(".") >= 0) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.UNDERLYING_QTY_ERROR);
                }
                BigDecimal underlyingQtyD = new BigDecimal(underlyingQty);

                // 最小成交券面总额检查
                if (underlyingQtyD.compareTo(new BigDecimal(minimumDealTotalAmount)) == -1) {
                    // The error argument is the minimum divided by 10000 in integer arithmetic.
                    // For example, 1000000 gives 100, and 15000 gives 1.
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_BOND_MINIMUM_ERROR, Integer.parseInt(minimumDealTotalAmount) / 10000);
                }

                // 最小券面变动单位检查
                if (underlyingQtyD.remainder(new BigDecimal(minimumVarUnit)).compareTo(BigDecimal.ZERO) != 0 || underlyingQtyD.compareTo(BigDecimal.ZERO) == 0) {
                    // The quantity must be a non-zero multiple of the minimum change unit. With
                    // unit 100000, 2500000 passes, while 2550000 leaves a remainder of 50000 and
                    // fails.
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_BOND_MINIMUM_MULTIPLE_ERROR, Integer.parseInt(minimumVarUnit) / 10000);
                }

                // Only stip groups typed HAIRCUT are passed through appendZero and range-checked.
                // Stip groups of other types are left untouched.
                for (Group stipGroup : underlyingGroup.getGroups(887)) {
                    // 债券分组相关折价比例
                    if ("HAIRCUT".equals(stipGroup.getString(888))) {
                        // 折算比例
                        int convertScaleDisplayAccuracy = Integer.parseInt(efctvParamVlMap.get("折算比例的显示精度").toArray()[0].toString());
                        String stipValueStr = CommonUtils.appendZero(stipGroup.getString(889), convertScaleDisplayAccuracy);

                        BigDecimal stipValue = new BigDecimal(stipValueStr);
                        // The value is written back before the range check. It must be
                        // non-negative and lie within the minimum and maximum ratio parameters
                        // inclusive. For example, with min 0 and max 100, the value 100.01 is
                        // rejected.
                        stipGroup.setDecimal(889, stipValue);
                        if (stipValue.compareTo(BigDecimal.ZERO) == -1 || stipValue.compareTo(new BigDecimal(mixConversionRatio)) == -1 || stipValue.compareTo(new BigDecimal(maxConversionRatio)) == 1) {
                            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.STIPVALUE_ERROR);
                        }
                    }
                }

            }

            if (message.isSetField(58)) {
                String remarkStr = message.getString(58);
                // Takes the remark text after its last ampersand, or the whole remark when there
                // is none. For example, "abc&R" yields "R". An R anywhere in that tail requires
                // clearing method 13.
                String rmk = remarkStr.substring(remarkStr.lastIndexOf("&") + 1, remarkStr.length());
                if (rmk.contains("R") && !"13".equals(message.getString(11143))) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CLEAR_METHOD_ERROR);
                }
            }

        }
        // Runs for submissions, replies and acceptances. It needs the RuleOutValue from the
        // calculation, and its per-custodian checks read the cross-custodian groups.
        if (isCheckType || isConfirm) {

            String ccyCd = DspVoThreadLocal.getQdmCrpoVo().getCcyCd();
            String settlCurrency = message.getString(120);
            String clearingMethod = message.getString(11143);

            // 成交可用余额总额，默认为0
            BigDecimal totalConversionNmVol = CommonUtils.nullToBigDecimal(ruleOutValue.getTotalConversionNmVol());
            // 结算总金额
            BigDecimal settlementAmount = CommonUtils.nullToBigDecimal(ruleOutValue.getSettlementAmount());
            // 成交资金总额
            BigDecimal tradeCashAmt = message.getDecimal(10312);

            // b is true for S messages and for AJ acceptances. It reads 694 directly rather than
            // the 10272 value used for branching, so an AJ message must carry 694 for this line.
            boolean b = false;
            if ("S".equals(message.getHeader().getString(35)) || ("AJ".equals(message.getHeader().getString(35)) && "1".equals(message.getString(694)))) {
                b = true;
            }

            // Single custodian. Clearing method 13 compares available balance with the trade cash
            // amount, and clearing method 6 compares it with the calculated settlement amount.
            if ("N".equals(crossCustodianIndicator)) {
                // 金额清算方式=13,
                // 结算货币与债券面值币种相同时，校验成交可用余额总额不小于应付方交易资金总额
                if (settlCurrency.equals(ccyCd) && "13".equals(clearingMethod) && b) {
                    // For example, an available balance of 5,000,000 against trade cash of
                    // 6,000,000 fails, while equal amounts pass.
                    if (totalConversionNmVol.compareTo(tradeCashAmt) == -1) {
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CONVERSION_AMOUNT_LESSTHAN_AMOUNT_ERROR);
                    }
                }
                // 金额清算方式=6,
                // 结算货币与债券面值币种相同且无托管机构3时，校验成交可用余额总额不小于结算总金额
                boolean boo = true;
                // boo becomes false when any calculated institution has custodian code 3. That
                // skips the clearing-6 settlement-amount check entirely.
                List<RuleOutValue.Institution> institutions = ruleOutValue.getInstitutions();
                for (RuleOutValue.Institution institution : institutions) {
                    if ("3".equals(institution.getCustodianInstitutionCode())) {
                        boo = false;
                    }
                }

                if (boo && settlCurrency.equals(ccyCd) && "6".equals(clearingMethod) && b) {
                    if (totalConversionNmVol.compareTo(settlementAmount) == -1) {
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.SETTLEMENT_AMOUNT_ERROR);
                    }
                }
            }

            // Cross-custodian case. Each custodian's cash amount is checked against its own
            // available balance, and the amounts must add up to 10312.
            if ("Y".equals(crossCustodianIndicator)) {
                List<Group> crossCustGroups = message.getGroups(12048);

                // 应付方交易资金总额
                BigDecimal sumTradeCashAmt = new BigDecimal(0);

                List<RuleOutValue.Institution> institutions = ruleOutValue.getInstitutions();

                // 中央国债登记结算公司
                BigDecimal crossTotalConversionNmVol3 = new BigDecimal(0);

                // 上海清算所
                BigDecimal crossTotalConversionNmVol4 = new BigDecimal(0);

                // Takes the per-custodian available balance for codes 3 and 4. A code absent from
                // the result leaves its balance at 0, so any positive cash for that custodian then
                // fails the clearing-13 check.
                for (RuleOutValue.Institution institution : institutions) {
                    if ("3".equals(institution.getCustodianInstitutionCode())) {
                        crossTotalConversionNmVol3 = institution.getCrossTotalConversionNmVol();
                    }
                    if ("4".equals(institution.getCustodianInstitutionCode())) {
                        crossTotalConversionNmVol4 = institution.getCrossTotalConversionNmVol();
                    }

                }

                for (int i = 0; i < crossCustGroups.size(); i++) {
                    Group crossCustGroup = crossCustGroups.get(i);

                    // Each group's cash amount is rewritten in the message with the two-place
                    // appendZero result before it is parsed and summed.
                    String cashAmtStr = CommonUtils.appendZero(crossCustGroup.getString(12050), 2);
                    crossCustGroup.setString(12050, cashAmtStr);
                    BigDecimal tradeCashAmt3 = new BigDecimal(0);
                    BigDecimal tradeCashAmt4 = new BigDecimal(0);
                    // The tradeCashAmt3 and tradeCashAmt4 values are per group. A custodian
                    // appearing in two groups is checked per group against the same balance, and
                    // both amounts count toward the sum.
                    if ("3".equals(crossCustGroup.getString(12049))) {
                        tradeCashAmt3 = new BigDecimal(cashAmtStr);
                        sumTradeCashAmt = sumTradeCashAmt.add(tradeCashAmt3);

                        // 金额清算方式=13.
                        if (settlCurrency.equals(ccyCd) && "13".equals(clearingMethod) && b) {
                            // 结算货币与债券面值币种相同时，校验成交可用余额总额不小于应付方交易资金总额
                            if (crossTotalConversionNmVol3.compareTo(tradeCashAmt3) == -1) {
                                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CONVERSION_AMOUNT_LESSTHAN_AMOUNT_ERROR);
                            }
                        }

                    }
                    if ("4".equals(crossCustGroup.getString(12049))) {
                        tradeCashAmt4 = new BigDecimal(cashAmtStr);
                        sumTradeCashAmt = sumTradeCashAmt.add(tradeCashAmt4);
                        // 金额清算方式=13.
                        if (settlCurrency.equals(ccyCd) && "13".equals(clearingMethod) && b) {
                            // 结算货币与债券面值币种相同时，校验成交可用余额总额不小于应付方交易资金总额
                            if (crossTotalConversionNmVol4.compareTo(tradeCashAmt4) == -1) {
                                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CONVERSION_AMOUNT_LESSTHAN_AMOUNT_ERROR);
                            }
                        }
                    }

                }

                // Only groups with code 3 or 4 are summed. compareTo ignores scale, so 100.0
                // equals 100.00, but cash under any other code makes the sum differ from 10312 and
                // fails.
                if (tradeCashAmt.compareTo(sumTradeCashAmt) != 0) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.AMOUNT_TOTAL_ERROR);
                }
            }

            // sponsor and counterparties become "account-trader" keys that match the map keys from
            // getTradingAccountMap. Role 452 of 1 gives sponsor and 17 gives counterparties. A
            // missing party role leaves its half empty, e.g. "A1-".
            String sponsor = "";
            String counterparties = "";
            for (Group accountGroup : accountGroups) {
                // 询价方标识
                if ("1".equals(accountGroup.getString(452))) {
                    String trdngAcntCdValue = "";
                    String trdrCdValue = "";

                    for (Group partyGroup : accountGroup.getGroups(802)) {
                        if ("266".equals(partyGroup.getString(803))) {
                            trdngAcntCdValue = partyGroup.getString(523);
                        }

                        if ("2".equals(partyGroup.getString(803))) {
                            trdrCdValue = partyGroup.getString(523);
                        }
                    }
                    sponsor = trdngAcntCdValue + "-" + trdrCdValue;
                }

                if ("17".equals(accountGroup.getString(452))) {
                    String trdngAcntCdValue = "";
                    String trdrCdValue = "";
                    for (Group partyGroup : accountGroup.getGroups(802)) {
                        if ("266".equals(partyGroup.getString(803))) {
                            trdngAcntCdValue = partyGroup.getString(523);
                        }

                        if ("2".equals(partyGroup.getString(803))) {
                            trdrCdValue = partyGroup.getString(523);
                        }
                    }
                    counterparties = trdngAcntCdValue + "-" + trdrCdValue;
                }
            }


            // The account checked for DVP bindings depends on who acts. S uses the sponsor and AJ
            // replies use the counterparty. Acceptances use the sponsor when 11988 is 1 and the
            // counterparty when it is 2, a field completionMessage_AJ copies from the validation
            // reply.
            TradingAccountOutValue tradingAccount = new TradingAccountOutValue();
            if ("S".equals(msgType)) {
                tradingAccount = tradingAccountMap.get(sponsor);
            } else if ("AJ".equals(msgType)) {
                // 回复
                if ("2".equals(quoteTransType) || "101".equals(quoteTransType)) {
                    tradingAccount = tradingAccountMap.get(counterparties);
                } else if ("1".equals(quoteTransType)) {
                    if (message.getString(11988).equals("1")) {
                        tradingAccount = tradingAccountMap.get(sponsor);
                    } else if (message.getString(11988).equals("2")) {
                        tradingAccount = tradingAccountMap.get(counterparties);
                    }
                }
            }

            // Each underlying bond's custodian chooses the flag. Code 3 uses the getters named CDC
            // and code 4 those named SHCH. Delivery type 0 needs the DVP flag, types 4 and 5 need
            // the NODVP flag, and any value other than "1" is rejected.
            for (int i = 0; i < underlyingGroups.size(); i++) {
                Group underlyingGroup = underlyingGroups.get(i);
                // The bond is looked up by the code in 309 from the map stored by getBondMap or
                // getQdmCrpoVo, so this loop relies on that lookup having run for the same
                // underlying groups.
                BondOutValue bondOutValue = bondMap.get(underlyingGroup.getString(309));
                String cstdnInstnCd = bondOutValue.getCstdnInstnCd();

                // 交货方式=0 需校验交易账户是否绑定DVP账户；
                if ("0".equals(deliveryType)) {
                    if ("3".equals(cstdnInstnCd)) {
                        if (!"1".equals(tradingAccount.getBindingCDCDVPAccountFlag())) {
                            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
                        }
                    }
                    if ("4".equals(cstdnInstnCd)) {
                        if (!"1".equals(tradingAccount.getBindingSHCHDVPAccountFlag())) {
                            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
                        }
                    }
                }

                // 交货方式=4,5 需校验交易账户是否绑定NODVP账户；
                if ("4".equals(deliveryType) || "5".equals(deliveryType)) {
                    if ("3".equals(cstdnInstnCd)) {
                        if (!"1".equals(tradingAccount.getBindingCDCNODVPAccountFlag())) {
                            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
                        }
                    }
                    if ("4".equals(cstdnInstnCd)) {
                        if (!"1".equals(tradingAccount.getBindingSHCHNODVPAccountFlag())) {
                            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
                        }
                    }
                }
            }
        }
    }

    /**
     * completionSubmitRfqQuote_S
     */
    private void completionSubmitRfqQuote_S(Message message, String quoteTransType, QdmCrpoData qdmCrpoVo) throws FieldNotFound {
        // Runs only after the checks pass. It stamps today's date in YMD form, trader section,
        // fixed values (11988 set to 1), and the settlement dates from the stored RuleOutValue.
        // Amounts are written only when the calculation returned them, so otherwise the message
        // keeps whatever value it already had.
        RuleOutValue ruleOutValue = DspVoThreadLocal.getRuleOutValue();
        message.setString(10039, DateUtil.getDateString(new Date(), DateUtil.YMD_FORMAT));
        message.setString(11914, DspVoThreadLocal.getQdmCrpoVo().getTraderSection());
        message.setInt(10687, 2);
        message.setInt(11988, 1);
        message.setInt(10431, 3);

        // The first and due settlement dates are formatted with the same YMD pattern as the date
        // stamp, taken from the calculation result rather than from any date the message carried.
        message.setString(64, DateUtil.getDateString(ruleOutValue.getFirstSettlementDate(), DateUtil.YMD_FORMAT));
        message.setString(193, DateUtil.getDateString(ruleOutValue.getDueSettlementDate(), DateUtil.YMD_FORMAT));
        if (ruleOutValue.getSettlementAmount() != null) {
            message.setDecimal(10289, ruleOutValue.getSettlementAmount());
        }
        if (ruleOutValue.getTotalFaceValue() != null) {
            message.setDecimal(38, ruleOutValue.getTotalFaceValue());
        }

        if (ruleOutValue.getTotalConversionNmVol() != null) {
            message.setDecimal(12086, ruleOutValue.getTotalConversionNmVol());
        }
        if (ruleOutValue.getRepurchasesInterest() != null) {
            message.setDecimal(159, ruleOutValue.getRepurchasesInterest());
        }
        // The instrument text from the calculation replaces field 48 only when it is not blank.
        if (StringUtils.isNoneBlank(ruleOutValue.getInstrument())) {
            message.setString(48, ruleOutValue.getInstrument());
        }
        message.setInt(10014, ruleOutValue.getOppcupancyDays());
        // Currency and cross-custodian flag are taken from the QdmCrpoVo stored by getBondMap, so
        // a mixed-custodian quote ends with 12065 = Y.
        message.setString(12065, DspVoThreadLocal.getQdmCrpoVo().getCrossCustodianIndicator());
        message.setString(15, DspVoThreadLocal.getQdmCrpoVo().getCcyCd());
        message.setInt(12075, 2);

        // Header field 12087 is removed before the message goes on, whether or not a later step
        // expects it.
        if (message.getHeader().isSetField(12087)) {
            message.getHeader().removeField(12087);
        }

        message.setString(12099, "2");
        // Called with boo true, so HAIRCUT values are rounded HALF_UP to the display precision,
        // e.g. 85.125 at precision 2 becomes 85.13. The bond details are written again with the
        // same values.
        completionBond(message, qdmCrpoVo, true);
        // Must follow the calculation, because completionInstitution copies per-custodian totals
        // from the stored RuleOutValue into the cross-custodian groups.
        completionInstitution(message);
    }

    /**
     * completionSubmitRfqQuote_AJ
     */
    private void completionSubmitRfqQuote_AJ(Message message, String quoteTransType, QdmCrpoData qdmCrpoVo) throws FieldNotFound {
        // Shared by every AJ type: date stamp, 12099 and removal of header field 12087. Replies
        // (2, 101) get the same derived fields as S, but with 11988 set to 2 and no haircut
        // rounding. Rejections (102) only set 11988. Acceptances (1) set fixed fields and, when
        // the remark contains R, calculated amounts.
        RuleOutValue ruleOutValue = DspVoThreadLocal.getRuleOutValue();

        message.setString(10039, DateUtil.getDateString(new Date(), DateUtil.YMD_FORMAT));
        message.setString(12099, "2");
        if (message.getHeader().isSetField(12087)) {
            message.getHeader().removeField(12087);
        }
        // For replies the stored RuleOutValue comes from getCalculationRule in the AJ branch. For
        // rejections and notifications no calculation ran, and only the 102 case below sets
        // anything further.
        if ("2".equals(quoteTransType) || "101".equals(quoteTransType)) {
            message.setInt(10687, 2);
            message.setString(11914, DspVoThreadLocal.getQdmCrpoVo().getTraderSection());
            message.setInt(11988, 2);
            message.setInt(10431, 3);

            message.setString(64, DateUtil.getDateString(ruleOutValue.getFirstSettlementDate(), DateUtil.YMD_FORMAT));
            message.setString(193, DateUtil.getDateString(ruleOutValue.getDueSettlementDate(), DateUtil.YMD_FORMAT));
            if (ruleOutValue.getSettlementAmount() != null) {
                message.setDecimal(10289, ruleOutValue.getSettlementAmount());
            }
            if (ruleOutValue.getTotalFaceValue() != null) {
                message.setDecimal(38, ruleOutValue.getTotalFaceValue());
            }

            if (ruleOutValue.getTotalConversionNmVol() != null) {
                message.setDecimal(12086, ruleOutValue.getTotalConversionNmVol());
            }
            if (ruleOutValue.getRepurchasesInterest() != null) {
                message.setDecimal(159, ruleOutValue.getRepurchasesInterest());
            }
            if (StringUtils.isNotBlank(ruleOutValue.getInstrument())) {
                message.setString(48, ruleOutValue.getInstrument());
            }
            message.setInt(10014, ruleOutValue.getOppcupancyDays());
            message.setString(12065, DspVoThreadLocal.getQdmCrpoVo().getCrossCustodianIndicator());
            message.setString(15, DspVoThreadLocal.getQdmCrpoVo().getCcyCd());
            message.setInt(12075, 2);
            completionBond(message, qdmCrpoVo, false);
            completionInstitution(message);

        } else if ("102".equals(quoteTransType)) {
            // A rejection always marks 11988 as 2 and leaves every other field as the validation
            // reply left it.
            message.setString(11988, "2");
        } else if ("1".equals(quoteTransType)) {
            message.setString(11914, DspVoThreadLocal.getQdmCrpoVo().getTraderSection());
            message.setInt(10687, 2);
            message.setInt(10431, 3);
            message.setInt(12075, 2);

            if (message.isSetField(58)) {
                String remarkStr = message.getString(58);

                // Any R anywhere in the remark triggers this, unlike checkSubmitRfqQuote, which
                // only looks at the text after the last ampersand.
                if (remarkStr.contains("R")) {
                    if (ruleOutValue.getSettlementAmount() != null) {
                        message.setDecimal(10289, ruleOutValue.getSettlementAmount());
                    }
                    if (ruleOutValue.getRepurchasesInterest() != null) {
                        message.setDecimal(159, ruleOutValue.getRepurchasesInterest());
                    }

                    if (message.isSetField(12048)) {
                        List<Group> crossCustGroups = message.getGroups(12048);
                        // With several cross-custodian groups each one is matched to a calculated
                        // institution by custodian code. A single group takes the first calculated
                        // institution without comparing codes.
                        if (crossCustGroups.size() > 1) {
                            for (Group crossCustGroup : crossCustGroups) {
                                for (RuleOutValue.Institution institution : ruleOutValue.getInstitutions()) {
                                    if (crossCustGroup.getString(12049).equals(institution.getCustodianInstitutionCode())) {
                                        if (institution.getCrossSettlementAmount() != null) {
                                            crossCustGroup.setDecimal(12052, institution.getCrossSettlementAmount());
                                        }
                                        if (institution.getCrossCustRepurchasesInterest() != null) {
                                            crossCustGroup.setDecimal(12051, institution.getCrossCustRepurchasesInterest());
                                        }
                                    }
                                }

                            }
                        } else {
                            RuleOutValue.Institution institution = ruleOutValue.getInstitutions().get(0);

                            for (Group crossCustGroup : crossCustGroups) {
                                if (institution.getCrossSettlementAmount() != null) {
                                    crossCustGroup.setDecimal(12052, institution.getCrossSettlementAmount());
                                }
                                if (institution.getCrossCustRepurchasesInterest() != null) {
                                    crossCustGroup.setDecimal(12051, institution.getCrossCustRepurchasesInterest());
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * getQdmCrpoVo:
     * 调用债券信息查询接口；
     * 调用质押式回购计算接口；
     */
    public void getQdmCrpoVo(Message message) throws FieldNotFound {
        // Used for acceptances. It repeats getBondMap's lookup and checks, then runs the
        // calculation with one difference from getCalculationRule: under clearing method 6 it caps
        // the haircut at the pledge coefficient only for custodian code 4, without rounding, and
        // otherwise uses the haircut itself. Results go to the same thread-locals.
        LOG.info("---调用债券信息查询接口    start---");
        Map<String, BondOutValue> bondMap = new HashMap<>();
        BondInputValue bondInputValue = new BondInputValue();
        bondInputValue.setPrdctCd("9");
        bondInputValue.setQtTp("120");
        List<BondInputValue.Bond> bondCds = new ArrayList<>();
        List<Group> groupList_711 = message.getGroups(711);

        List<String> groupList = new ArrayList<>();
        for (int i = 0; i < groupList_711.size(); i++) {
            Group underlyingGroup = groupList_711.get(i);
            String bondCd = underlyingGroup.getString(309);

            bondCds.add(bondInputValue.new Bond(bondCd));
            // Duplicate bond codes are rejected as soon as the second occurrence is seen, before
            // any service call is made.
            if (!groupList.contains(bondCd)) {
                groupList.add(bondCd);
            } else {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_NOT_REPEATABLE_ERROR, bondCd);
            }
        }
        bondInputValue.setBonds(bondCds);

        // The bond service gets the session from SessionThreadLocal. A null or empty reply is
        // rejected, and otherwise results are keyed by the bond code the service returns.
        List<BondOutValue> bondOutValues = BondRuleInterface.getInterface(SessionThreadLocal.instance().getSession(), bondInputValue);
        if (bondOutValues == null || bondOutValues.size() == 0) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_MARKET_ERROR, "");
        } else {
            for (int i = 0; i < bondOutValues.size(); i++) {
                BondOutValue info = bondOutValues.get(i);
                bondMap.put(info.getBondCd(), info);

            }
            DspVoThreadLocal.saveMapBondVo(bondMap);
        }

        String ccyCd = "";
        String institutionID = "";
        for (int i = 0; i < bondCds.size(); i++) {
            BondOutValue info = bondMap.get(bondCds.get(i).getBondCd());

            // A requested bond that is missing from the reply is rejected with its code, so every
            // later bondMap lookup for these groups finds an entry.
            if (info == null) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_MARKET_ERROR, bondCds.get(i).getBondCd());
            }

            // A bond whose indicator list text contains 8 is rejected with its code.
            if (CommonUtils.nullToString(info.getBondIndicatorList()).contains("8")) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_MARKET_ERROR, info.getBondCd());
            }

            // The first bond fixes the currency and custodian and starts the flag at N. Any later
            // bond under a different custodian replaces QdmCrpoVo with one flagged Y that keeps
            // the first currency, takes that bond's trader section and has no custodian code. For
            // example, custodians 3, 3, 4 end with Y.
            if (i == 0) {
                ccyCd = info.getCcyCd();
                QdmCrpoVo qdmCrpoVo = new QdmCrpoVo();
                qdmCrpoVo.setCcyCd(ccyCd);
                qdmCrpoVo.setTraderSection(info.getTraderSection());
                institutionID = info.getCstdnInstnCd();
                qdmCrpoVo.setCrossCustodianIndicator("N");
                qdmCrpoVo.setCstdnInstnCd(institutionID);
                DspVoThreadLocal.saveQdmCrpoVo(qdmCrpoVo);
            } else {
                if (!institutionID.equals(info.getCstdnInstnCd())) {
                    QdmCrpoVo qdmCrpoVo = new QdmCrpoVo();
                    qdmCrpoVo.setCcyCd(ccyCd);
                    qdmCrpoVo.setTraderSection(info.getTraderSection());
                    qdmCrpoVo.setCrossCustodianIndicator("Y");
                    DspVoThreadLocal.saveQdmCrpoVo(qdmCrpoVo);
                }

                // 债券面值币种检查
                if (!ccyCd.equals(info.getCcyCd())) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CCYCD_DISUNITY_ERROR);
                }
            }
            // 金额清算方式=6时，债券须有质押系数且支持净额结算
            if ("6".equals(message.getString(11143))) {
                if (StringUtils.isBlank(info.getPledgeCoefficient()) || !"1".equals(info.getNetStlmntIndctr())) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CHOSENBONDS_NOT_VAILD_ERROR);
                }
            }
        }
        LOG.info("---调用债券信息查询接口    end---");

        LOG.info("---调用质押式回购计算接口    start---");

        // 生成接口参数
        InputValue inputValue = new InputValue();
        List<InputValue.Institution> institutions = new ArrayList<>();

        // One calculation institution is built per underlying group: nominal volume from 879,
        // custodian code only when cross-custodian, and an amount from the matching
        // cross-custodian group or, with a single custodian, from 10312.
        for (Group underlyingGroup : message.getGroups(711)) {
            InputValue.Institution institution = inputValue.new Institution();
            BigDecimal underlyingQty = new BigDecimal(underlyingGroup.getString(879));
            BondOutValue bondOutValue = bondMap.get(underlyingGroup.getString(309));
            if ("Y".equals(DspVoThreadLocal.getQdmCrpoVo().getCrossCustodianIndicator())) {
                institution.setCustodianInstitutionCode(bondOutValue.getCstdnInstnCd());
            }

            // 债券分组相关折价比例
            int num = 0;
            // 折价比例 或 主体折价比例
            BigDecimal cfcnt = new BigDecimal(0);
            BigDecimal pledgeCoefficient = new BigDecimal(0);
            if (StringUtils.isNotBlank(bondOutValue.getPledgeCoefficient())) {
                pledgeCoefficient = new BigDecimal(bondOutValue.getPledgeCoefficient());
            }
            // Each stip group's value overwrites cfcnt, so with several stip groups the last one
            // decides the ratio. With none, neither ratio is set.
            for (Group stipGroup : underlyingGroup.getGroups(887)) {
                cfcnt = CommonUtils.nullToBigDecimal(stipGroup.getDecimal(889));

                if (message.isSetField(11143)) {
                    // 金额清算方式=6时使用清算折算比例
                    if ("6".equals(message.getString(11143))) {
                        institution.setConversionPro(null);

                        if ("4".equals(bondOutValue.getCstdnInstnCd())) {
                            // For example, with a haircut of 90 and a coefficient of 85, both the
                            // calculation input and field 889 become 85. A haircut of 80 stays 80
                            // and is used as the clearing ratio.
                            if (cfcnt.compareTo(pledgeCoefficient) == 1) {
                                institution.setClngConversionPro(pledgeCoefficient);
                                stipGroup.setDecimal(889, pledgeCoefficient);
                                continue;
                            }
                        }

                        institution.setClngConversionPro(cfcnt);
                    } else {
                        institution.setClngConversionPro(null);
                        institution.setConversionPro(cfcnt);
                    }
                }
            }

            // 债券信息明细-券面总额
            institution.setNominalVolume(underlyingQty);
            if ("Y".equals(DspVoThreadLocal.getQdmCrpoVo().getCrossCustodianIndicator())) {
                List<Group> crossCustGroups = message.getGroups(12048);
                // When no cross-custodian group matches the bond's custodian, no amount is set for
                // that institution.
                for (Group crossCustGroup : crossCustGroups) {
                    if (crossCustGroup.getString(12049).equals(bondOutValue.getCstdnInstnCd())) {
                        institution.setAmount(crossCustGroup.getDecimal(12050));
                    }
                }
            } else {
                // 应付方交易资金总额
                institution.setAmount(message.getDecimal(10312));
            }
            institutions.add(num, institution);
            num++;
        }

        inputValue.setInstitutions(institutions);
        inputValue.setSettlementSpeed(message.getInt(63));
        inputValue.setSettlementCurrency(message.getString(120));
        inputValue.setClngMethod(message.getInt(11143));
        // The rate comes from 44 when present. Otherwise it comes from the remark tail after the
        // last ampersand, but only when the remark has an ampersand, no R and a non-empty tail.
        // For example, "x&2.5" gives 2.5 and "x&" gives none.
        if (message.isSetField(44)) {
            inputValue.setRepoRate(new BigDecimal(message.getString(44)));
        } else {
            if (message.isSetField(58)) {
                String remarkStr = message.getString(58);

                if (!remarkStr.contains("R") && remarkStr.contains("&")) {

                    if (!(remarkStr.lastIndexOf("&") + 1 == remarkStr.length())) {
                        String repoRate = remarkStr.substring(remarkStr.lastIndexOf("&") + 1, remarkStr.length());
                        inputValue.setRepoRate(new BigDecimal(repoRate));
                    }
                }
            }
        }

        // Repo maturity is passed on only when 10316 is present, which for acceptances means the
        // validation reply supplied it.
        if (message.isSetField(10316)) {
            inputValue.setRepoMaturity(message.getInt(10316));
        }

        // The result is stored for checkSubmitRfqQuote and completionSubmitRfqQuote_AJ. A null
        // result is rejected.
        RuleOutValue ruleOutValue = CalculationRuleInterface.getCalculation(SessionThreadLocal.instance().getSession(), inputValue);
        if (ruleOutValue == null) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }
        DspVoThreadLocal.saveRuleOutValue(ruleOutValue);

        LOG.info("---调用质押式回购计算接口    end---");
    }

    /**
     * For each party group it finds the account by its "account-trader" pair and appends party
     * sub-groups. It always adds the institution code (role 135), and with boo true also the
     * institution short name (125), account short name (267) and trader name (101). It then sets
     * 802 to the new list size. The map from getTradingAccountMap must already be saved, and an
     * unknown pair is rejected.
     */
    public void completionTradingAccount(Message message, boolean boo) throws FieldNotFound {
        Map<String, TradingAccountOutValue> tradingAccountMap = DspVoThreadLocal.getMapTradingAccount();
        List<Group> accountGroups = message.getGroups(453);

        String trdngAcntCd = "";
        String trdrCd = "";

        for (Group accountGroup : accountGroups) {
            int num = 1;
            List<Group> partyGroups = accountGroup.getGroups(802);
            for (Group partyGroup : partyGroups) {

                if ("266".equals(partyGroup.getString(803))) {
                    trdngAcntCd = partyGroup.getString(523);
                }

                if ("2".equals(partyGroup.getString(803))) {
                    trdrCd = partyGroup.getString(523);
                }
            }

            // The key format matches the one built in getTradingAccountMap, e.g. account A1 with
            // trader T1 gives "A1-T1".
            TradingAccountOutValue tradingAccount = tradingAccountMap.get(trdngAcntCd + "-" + trdrCd);

            if (tradingAccount == null) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ACCOUNT_TRADER_ERROR);
            }

            Group institutionGroup = new Group(802, num);
            institutionGroup.setString(523, tradingAccount.getInstitutionCode());
            institutionGroup.setString(803, "135");
            partyGroups.add(institutionGroup);

            if (boo) {
                Group institutionNameGroup = new Group(802, num);
                institutionNameGroup.setString(523, tradingAccount.getInstitutionChineseShortName());
                institutionNameGroup.setString(803, "125");
                partyGroups.add(institutionNameGroup);

                Group shortNameGroup = new Group(802, num);
                shortNameGroup.setString(523, tradingAccount.getTradeAccountChineseShortName());
                shortNameGroup.setString(803, "267");
                partyGroups.add(shortNameGroup);

                Group traderNameGroup = new Group(802, num);
                traderNameGroup.setString(523, tradingAccount.getTrdrNm());
                traderNameGroup.setString(803, "101");
                partyGroups.add(traderNameGroup);

            }

            // Keeps the count in 802 equal to the list size after the additions. For example, 2
            // existing parties plus 4 added with boo true gives 6, and with boo false gives 3.
            accountGroup.setInt(802, partyGroups.size());
        }
    }

    /**
     * completionInstitution
     */
    public void completionInstitution(Message message) throws FieldNotFound {
        // Writes the calculated per-custodian totals into cross-custodian groups. With flag Y,
        // existing groups are matched by custodian code. With N and existing groups, each group
        // gets the stored custodian code, the first institution's values and 10312 as cash. With N
        // and no groups, one new group is added per calculated institution.
        RuleOutValue ruleOutValue = DspVoThreadLocal.getRuleOutValue();
        String crossCustodianIndicator = DspVoThreadLocal.getQdmCrpoVo().getCrossCustodianIndicator();
        if ("Y".equals(crossCustodianIndicator)) {
            List<Group> crossCustGroups = message.getGroups(12048);
            for (Group crossCustGroup : crossCustGroups) {
                for (RuleOutValue.Institution institution : ruleOutValue.getInstitutions()) {
                    if (crossCustGroup.getString(12049).equals(institution.getCustodianInstitutionCode())) {
                        if (institution.getCrossCustTotalNomianl() != null) {
                            crossCustGroup.setDecimal(12084, institution.getCrossCustTotalNomianl());
                        }

                        if (institution.getCrossTotalConversionNmVol() != null) {
                            crossCustGroup.setDecimal(12085, institution.getCrossTotalConversionNmVol());
                        }

                        if (institution.getCrossSettlementAmount() != null) {
                            crossCustGroup.setDecimal(12052, institution.getCrossSettlementAmount());
                        }
                        if (institution.getCrossCustRepurchasesInterest() != null) {
                            crossCustGroup.setDecimal(12051, institution.getCrossCustRepurchasesInterest());
                        }
                    }
                }

            }
        } else {
            if (message.isSetField(12048)) {
                List<Group> crossCustGroups = message.getGroups(12048);
                // With a single custodian the first calculated institution supplies the values for
                // every existing group.
                RuleOutValue.Institution institution = ruleOutValue.getInstitutions().get(0);

                for (Group crossCustGroup : crossCustGroups) {
                    crossCustGroup.setString(12049, DspVoThreadLocal.getQdmCrpoVo().getCstdnInstnCd());

                    if (institution.getCrossCustTotalNomianl() != null) {
                        crossCustGroup.setDecimal(12084, institution.getCrossCustTotalNomianl());
                    }

                    if (institution.getCrossTotalConversionNmVol() != null) {
                        crossCustGroup.setDecimal(12085, institution.getCrossTotalConversionNmVol());
                    }
                    if (institution.getCrossSettlementAmount() != null) {
                        crossCustGroup.setDecimal(12052, institution.getCrossSettlementAmount());
                    }
                    if (institution.getCrossCustRepurchasesInterest() != null) {
                        crossCustGroup.setDecimal(12051, institution.getCrossCustRepurchasesInterest());
                    }

                    if (message.isSetField(10312)) {
                        crossCustGroup.setString(12050, message.getString(10312));
                    }

                }
            } else {
                // One new group is appended per institution, each stamped with the same custodian
                // code from QdmCrpoVo.
                for (RuleOutValue.Institution institution : ruleOutValue.getInstitutions()) {
                    CrossCustodianGrp.NoCrossCustodians newCrossCustGroup = new CrossCustodianGrp.NoCrossCustodians();
                    newCrossCustGroup.setString(12049, DspVoThreadLocal.getQdmCrpoVo().getCstdnInstnCd());

                    if (message.isSetField(10312)) {
                        newCrossCustGroup.setString(12050, message.getString(10312));
                    }

                    if (institution.getCrossCustTotalNomianl() != null) {
                        newCrossCustGroup.setDecimal(12084, institution.getCrossCustTotalNomianl());
                    }

                    if (institution.getCrossTotalConversionNmVol() != null) {
                        newCrossCustGroup.setDecimal(12085, institution.getCrossTotalConversionNmVol());
                    }

                    if (institution.getCrossSettlementAmount() != null) {
                        newCrossCustGroup.setDecimal(12052, institution.getCrossSettlementAmount());
                    }
                    if (institution.getCrossCustRepurchasesInterest() != null) {
                        newCrossCustGroup.setDecimal(12051, institution.getCrossCustRepurchasesInterest());
                    }
                    message.addGroup(newCrossCustGroup);
                }
            }
        }
    }

    /**
     * completionBond
     */
    public void completionBond(Message message, QdmCrpoData qdmCrpoVo, boolean boo) throws FieldNotFound {
        // Enriches each underlying group from the bond map, so getBondMap or getQdmCrpoVo must
        // have stored it first. With boo true it first rounds HAIRCUT values HALF_UP to the
        // display precision. The precision parameter is read even when boo is false.
        Map<String, Set<String>> efctvParamVlMap = qdmCrpoVo.getEfctvParamVlMap();

        // bond
        Map<String, BondOutValue> bondMap = DspVoThreadLocal.getMapBondVo();

        int convertScaleDisplayAccuracy = Integer.parseInt(efctvParamVlMap.get("折算比例的显示精度").toArray()[0].toString());
        List<Group> underlyingGroups = message.getGroups(711);

        for (int i = 0; i < underlyingGroups.size(); i++) {
            Group underlyingGroup = underlyingGroups.get(i);

            if (boo) {
                for (Group stipGroup : underlyingGroup.getGroups(887)) {
                    if ("HAIRCUT".equals(stipGroup.getString(888))) {
                        // For example, at precision 4 the value 85.12345 becomes 85.1235, and
                        // 85.12344 becomes 85.1234.
                        BigDecimal stipValueD = stipGroup.getDecimal(889).setScale(convertScaleDisplayAccuracy,
                                BigDecimal.ROUND_HALF_UP);
                        stipGroup.setDecimal(889, stipValueD);
                    }
                }
            }
            String bondCd = underlyingGroup.getString(309);
            BondOutValue bondOutValue = bondMap.get(bondCd);
            // Details are written only when the bond code in the map entry equals the group's
            // code. A code absent from the map would fail before this comparison.
            if (bondCd.equals(bondOutValue.getBondCd())) {
                // A blank short name is replaced by "-" so field 311 is always set for a bond
                // found in the map.
                if (StringUtils.isBlank(bondOutValue.getBondCnShrtNm())) {
                    underlyingGroup.setString(311, "-");
                } else {
                    underlyingGroup.setString(311, bondOutValue.getBondCnShrtNm());
                }
                // Sequence numbers start at 1 in message order, so the third underlying group gets
                // 3.
                underlyingGroup.setInt(12066, i + 1);
                underlyingGroup.setString(12067, bondOutValue.getBondId());
                underlyingGroup.setString(12068, bondOutValue.getCstdnInstnCd());
                underlyingGroup.setString(307, bondOutValue.getBondTpNm());
                underlyingGroup.setString(12227, bondOutValue.getBondTp());
            }
        }

    }

    /**
     * completionMessage
     */
    private void completionMessage_S(Message message, Message outMessage) throws FieldNotFound {
        // A null validation reply is rejected. Otherwise selected fields are copied onto the
        // message. Field 10312 is copied only when the message lacks it, so an amount the sender
        // supplied wins over the reply's.
        if (outMessage == null) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CHECK_INTERFACE_ERROR);
        }

        if (outMessage.isSetField(131)) {
            message.setString(131, outMessage.getString(131));
        }
        if (outMessage.isSetField(117)) {
            message.setString(117, outMessage.getString(117));
        }
        if (outMessage.isSetField(10316)) {
            message.setString(10316, outMessage.getString(10316));
        }
        // Settlement speed and currency from the reply overwrite the message's values.
        // getCalculationRule and checkSubmitRfqQuote later read these fields.
        if (outMessage.isSetField(63)) {
            message.setString(63, outMessage.getString(63));
        }
        if (outMessage.isSetField(120)) {
            message.setString(120, outMessage.getString(120));
        }
        if (!message.isSetField(10312) && outMessage.isSetField(10312)) {
            message.setString(10312, outMessage.getString(10312));
        }

        if (outMessage.isSetField(11910)) {
            message.setString(11910, outMessage.getString(11910));
        }
        if (outMessage.isSetField(11911)) {
            message.setString(11911, outMessage.getString(11911));
        }
        if (outMessage.isSetField(58)) {
            message.setString(58, outMessage.getString(58));
        }
    }

    /**
     * Copies reply fields by quote type. Fields 131 and 117 are copied for all types, and replies
     * (2, 101) get the same set as S. Notifications and acceptances take 11988. Acceptances also
     * overwrite the deal fields, including 10312 unconditionally, and append copies of the reply's
     * underlying and cross-custodian groups without removing existing ones.
     */
    private void completionMessage_AJ(Message message, Message outMessage, String quoteTransType) throws FieldNotFound {
        if (outMessage == null) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CHECK_INTERFACE_ERROR);
        }

        if (outMessage.isSetField(131)) {
            message.setString(131, outMessage.getString(131));
        }
        if (outMessage.isSetField(117)) {
            message.setString(117, outMessage.getString(117));
        }

        if ("2".equals(quoteTransType) || "101".equals(quoteTransType)) {

            if (outMessage.isSetField(10316)) {
                message.setString(10316, outMessage.getString(10316));
            }
            if (outMessage.isSetField(63)) {
                message.setString(63, outMessage.getString(63));
            }
            if (outMessage.isSetField(120)) {
                message.setString(120, outMessage.getString(120));
            }
            // As for S, a reply keeps its own 10312 and takes the reply's value only when the
            // message has none.
            if (!message.isSetField(10312) && outMessage.isSetField(10312)) {
                message.setString(10312, outMessage.getString(10312));
            }

            if (outMessage.isSetField(11910)) {
                message.setString(11910, outMessage.getString(11910));
            }
            if (outMessage.isSetField(11911)) {
                message.setString(11911, outMessage.getString(11911));
            }
            if (outMessage.isSetField(58)) {
                message.setString(58, outMessage.getString(58));
            }
        } else if ("7".equals(quoteTransType)) {
            if (outMessage.isSetField(11988)) {
                message.setString(11988, outMessage.getString(11988));
            }
        } else if ("1".equals(quoteTransType)) {

            if (outMessage.isSetField(11988)) {
                message.setString(11988, outMessage.getString(11988));
            }
            if (outMessage.isSetField(11376)) {
                message.setString(11376, outMessage.getString(11376));
            }
            if (outMessage.isSetField(10316)) {
                message.setString(10316, outMessage.getString(10316));
            }
            if (outMessage.isSetField(44)) {
                message.setString(44, outMessage.getString(44));
            }
            if (outMessage.isSetField(63)) {
                message.setString(63, outMessage.getString(63));
            }
            if (outMessage.isSetField(120)) {
                message.setString(120, outMessage.getString(120));
            }
            if (outMessage.isSetField(919)) {
                message.setString(919, outMessage.getString(919));
            }
            if (outMessage.isSetField(10045)) {
                message.setString(10045, outMessage.getString(10045));
            }
            if (outMessage.isSetField(11143)) {
                message.setString(11143, outMessage.getString(11143));
            }
            // Unlike the other branches, an acceptance always takes 10312 from the reply,
            // replacing any amount the message carried.
            if (outMessage.isSetField(10312)) {
                message.setString(10312, outMessage.getString(10312));
            }
            if (outMessage.isSetField(64)) {
                message.setString(64, outMessage.getString(64));
            }
            if (outMessage.isSetField(193)) {
                message.setString(193, outMessage.getString(193));
            }
            if (outMessage.isSetField(10289)) {
                message.setString(10289, outMessage.getString(10289));
            }
            if (outMessage.isSetField(38)) {
                message.setString(38, outMessage.getString(38));
            }

            if (outMessage.isSetField(12086)) {
                message.setString(12086, outMessage.getString(12086));
            }
            if (outMessage.isSetField(159)) {
                message.setString(159, outMessage.getString(159));
            }
            if (outMessage.isSetField(10014)) {
                message.setString(10014, outMessage.getString(10014));
            }
            if (outMessage.isSetField(12065)) {
                message.setString(12065, outMessage.getString(12065));
            }
            if (outMessage.isSetField(15)) {
                message.setString(15, outMessage.getString(15));
            }
            if (outMessage.isSetField(48)) {
                message.setString(48, outMessage.getString(48));
            }

            // Underlying groups are rebuilt field by field as strings, each with its stip groups,
            // and appended to the message for getQdmCrpoVo to read.
            List<Group> underlyingGroups = outMessage.getGroups(711);

            for (Group underlyingGroup : underlyingGroups) {
                ListOrdGrp.NoOrders.NoUnderlyings noUnderlyings = new ListOrdGrp.NoOrders.NoUnderlyings();


                if (underlyingGroup.isSetField(311)) {
                    noUnderlyings.setString(311, underlyingGroup.getString(311));
                }

                if (underlyingGroup.isSetField(309)) {
                    noUnderlyings.setString(309, underlyingGroup.getString(309));
                }

                if (underlyingGroup.isSetField(879)) {
                    noUnderlyings.setString(879, underlyingGroup.getString(879));
                }

                if (underlyingGroup.isSetField(12066)) {
                    noUnderlyings.setString(12066, underlyingGroup.getString(12066));
                }

                if (underlyingGroup.isSetField(12067)) {
                    noUnderlyings.setString(12067, underlyingGroup.getString(12067));
                }
                if (underlyingGroup.isSetField(12068)) {
                    noUnderlyings.setString(12068, underlyingGroup.getString(12068));
                }
                if (underlyingGroup.isSetField(307)) {
                    noUnderlyings.setString(307, underlyingGroup.getString(307));
                }
                if (underlyingGroup.isSetField(12227)) {
                    noUnderlyings.setString(12227, underlyingGroup.getString(12227));
                }

                List<Group> stipGroups = underlyingGroup.getGroups(887);

                for (Group stipGroup : stipGroups) {
                    UndInstrmtGrp.NoUnderlyings.NoUnderlyingStips noUnderlyingStips = new UndInstrmtGrp.NoUnderlyings.NoUnderlyingStips();
                    if (stipGroup.isSetField(888)) {
                        noUnderlyingStips.setString(888, stipGroup.getString(888));
                    }
                    if (stipGroup.isSetField(889)) {
                        noUnderlyingStips.setString(889, stipGroup.getString(889));
                    }
                    noUnderlyings.addGroup(noUnderlyingStips);
                }

                message.addGroup(noUnderlyings);
            }

            // Cross-custodian groups are copied the same way. Amounts 12084 through 12051 are
            // copied as decimals, while custodian code and cash amount are copied as strings.
            List<Group> crossCustGroups = outMessage.getGroups(12048);

            for (Group group : crossCustGroups) {
                CrossCustodianGrp.NoCrossCustodians newCrossCustGroup = new CrossCustodianGrp.NoCrossCustodians();

                if (group.isSetField(12049)) {
                    newCrossCustGroup.setString(12049, group.getString(12049));
                }
                if (group.isSetField(12050)) {
                    newCrossCustGroup.setString(12050, group.getString(12050));
                }
                if (group.isSetField(12084)) {
                    newCrossCustGroup.setDecimal(12084, group.getDecimal(12084));
                }
                if (group.isSetField(12085)) {
                    newCrossCustGroup.setDecimal(12085, group.getDecimal(12085));
                }
                if (group.isSetField(12052)) {
                    newCrossCustGroup.setDecimal(12052, group.getDecimal(12052));
                }
                if (group.isSetField(12051)) {
                    newCrossCustGroup.setDecimal(12051, group.getDecimal(12051));
                }

                message.addGroup(newCrossCustGroup);
            }

            if (outMessage.isSetField(11910)) {
                message.setString(11910, outMessage.getString(11910));
            }
            if (outMessage.isSetField(11911)) {
                message.setString(11911, outMessage.getString(11911));
            }
            if (outMessage.isSetField(58)) {
                message.setString(58, outMessage.getString(58));
            }
        }
    }

    /**
     * Queries the account service for every party group that names both an account (role 266) and
     * a trader (role 2). It returns the results keyed "account-trader", e.g. "A1-T1". While
     * building the map it rejects any clearing method other than 13 when an account's
     * qualification set lacks 11. An absent 11143 passes.
     */
    public Map<String, TradingAccountOutValue> getTradingAccountMap(Message message) throws FieldNotFound {
        LOG.info("---调用交易账户和交易员信息查询接口    start---");
        // 生成接口参数
        TradingAccountInputValue tradingAccountInputValue = new TradingAccountInputValue();
        List<TradingAccountInputValue.TradingAccount> tradingAccounts = new ArrayList<>();

        // Platform indicator, product code and quote type are fixed values sent with every account
        // query. The same product code and quote type are used for the bond queries.
        tradingAccountInputValue.setPlatformIndicator("1");
        tradingAccountInputValue.setProductCode("9");
        tradingAccountInputValue.setQuoteType("120");
        String trdngAcntCd = "";
        String trdrCd = "";

        List<Group> accountGroups = message.getGroups(453);
        for (Group accountGroup : accountGroups) {
            List<Group> partyGroups = accountGroup.getGroups(802);
            for (Group partyGroup : partyGroups) {
                String roleCode = partyGroup.getString(803);
                if ("266".equals(roleCode)) {
                    trdngAcntCd = partyGroup.getString(523);
                }
                if ("2".equals(roleCode)) {
                    trdrCd = partyGroup.getString(523);
                }
            }
            if (StringUtils.isNotBlank(trdngAcntCd) && StringUtils.isNotBlank(trdrCd)) {
                TradingAccountInputValue.TradingAccount tradingAccount = tradingAccountInputValue.new TradingAccount(trdngAcntCd, trdrCd);
                tradingAccounts.add(tradingAccount);
            }

        }

        tradingAccountInputValue.setTradingAccounts(tradingAccounts);

        List<TradingAccountOutValue> tradingAccountOutValues = TradingAccountRuleInterface.getInterface(SessionThreadLocal.instance().getSession(), tradingAccountInputValue);
        // A null reply is rejected. An empty list yields an empty map, which makes the later
        // lookups in completionTradingAccount fail with the account error.
        if (tradingAccountOutValues == null) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ACCOUNT_TRADER_ERROR);
        }


        Map<String, TradingAccountOutValue> tradingAccountMap = new HashMap<>();

        for (TradingAccountOutValue info : tradingAccountOutValues) {

            // 交易账户不具备业务资格11时，金额清算方式只能为13
            if (!CommonUtils.nullToString(info.getBusinessQualificationsTypeSet()).contains("11")) {
                if (message.isSetField(11143)) {
                    if (!"13".equals(message.getString(11143))) {
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NET_TP_ERROR);
                    }
                }
            }
            // When the service returns the same pair twice, the later entry replaces the earlier
            // one in the map.
            tradingAccountMap.put(info.getTradingAccountCode() + "-" + info.getTraderCode(), info);
        }

        LOG.info("---调用交易账户和交易员信息查询接口    end---");
        return tradingAccountMap;
    }

    /**
     * Queries the bond service for all underlying bonds and stores the map and QdmCrpoVo in
     * DspVoThreadLocal. It rejects duplicate, missing or indicator-8 bonds, mixed face currencies
     * and, under clearing method 6, bonds without a pledge coefficient or net-settlement indicator
     * 1. Used by submissions and replies before the calculation.
     */
    public void getBondMap(Message message) throws FieldNotFound {
        LOG.info("---调用债券信息查询接口    start---");
        Map<String, BondOutValue> bondMap = new HashMap<>();
        BondInputValue bondInputValue = new BondInputValue();
        bondInputValue.setPrdctCd("9");
        bondInputValue.setQtTp("120");
        List<BondInputValue.Bond> bondCds = new ArrayList<>();
        List<Group> groupList_711 = message.getGroups(711);

        List<String> groupList = new ArrayList<>();
        for (int i = 0; i < groupList_711.size(); i++) {
            Group underlyingGroup = groupList_711.get(i);
            String bondCd = underlyingGroup.getString(309);

            bondCds.add(bondInputValue.new Bond(bondCd));
            // Codes are compared as exact strings, so two groups with the same bond code fail here
            // before the service is called.
            if (!groupList.contains(bondCd)) {
                groupList.add(bondCd);
            } else {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_NOT_REPEATABLE_ERROR, bondCd);
            }
        }
        bondInputValue.setBonds(bondCds);

        List<BondOutValue> bondOutValues = BondRuleInterface.getInterface(SessionThreadLocal.instance().getSession(), bondInputValue);
        // A null or empty service reply is rejected without a bond code in the message, while a
        // single missing bond below is reported with its code.
        if (bondOutValues == null || bondOutValues.size() == 0) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_MARKET_ERROR, "");
        } else {
            for (int i = 0; i < bondOutValues.size(); i++) {
                BondOutValue info = bondOutValues.get(i);
                bondMap.put(info.getBondCd(), info);

            }
            DspVoThreadLocal.saveMapBondVo(bondMap);
        }

        String ccyCd = "";
        String institutionID = "";
        for (int i = 0; i < bondCds.size(); i++) {
            BondOutValue info = bondMap.get(bondCds.get(i).getBondCd());

            if (info == null) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_MARKET_ERROR, bondCds.get(i).getBondCd());
            }

            if (CommonUtils.nullToString(info.getBondIndicatorList()).contains("8")) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_MARKET_ERROR, info.getBondCd());
            }

            // Custodians 3, 4, 4 end with flag Y and the trader section of the second bond, while
            // 4, 4 stay N with custodian code 4 recorded.
            if (i == 0) {
                ccyCd = info.getCcyCd();
                QdmCrpoVo qdmCrpoVo = new QdmCrpoVo();
                qdmCrpoVo.setCcyCd(ccyCd);
                qdmCrpoVo.setTraderSection(info.getTraderSection());
                institutionID = info.getCstdnInstnCd();
                qdmCrpoVo.setCrossCustodianIndicator("N");
                qdmCrpoVo.setCstdnInstnCd(institutionID);
                DspVoThreadLocal.saveQdmCrpoVo(qdmCrpoVo);
            } else {
                if (!institutionID.equals(info.getCstdnInstnCd())) {
                    QdmCrpoVo qdmCrpoVo = new QdmCrpoVo();
                    qdmCrpoVo.setCcyCd(ccyCd);
                    qdmCrpoVo.setTraderSection(info.getTraderSection());
                    qdmCrpoVo.setCrossCustodianIndicator("Y");
                    DspVoThreadLocal.saveQdmCrpoVo(qdmCrpoVo);
                }

                // 债券面值币种检查
                if (!ccyCd.equals(info.getCcyCd())) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CCYCD_DISUNITY_ERROR);
                }
            }
            // 金额清算方式=6时，债券须有质押系数且支持净额结算
            if ("6".equals(message.getString(11143))) {
                if (StringUtils.isBlank(info.getPledgeCoefficient()) || !"1".equals(info.getNetStlmntIndctr())) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CHOSENBONDS_NOT_VAILD_ERROR);
                }
            }
        }
        LOG.info("---调用债券信息查询接口    end---");
    }

    /**
     * Builds the repo calculation input from the message and bond map, and stores the result with
     * DspVoThreadLocal.saveRuleOutValue, so getBondMap must run first. Under clearing method 6
     * each bond's pledge coefficient becomes the clearing ratio. A haircut above it is replaced in
     * 889 by the coefficient rounded down to display precision.
     */
    public void getCalculationRule(Message message, QdmCrpoData qdmCrpoVo) throws FieldNotFound {
        LOG.info("---调用质押式回购计算接口    start---");
        Map<String, BondOutValue> bondMap = DspVoThreadLocal.getMapBondVo();
        Map<String, Set<String>> efctvParamVlMap = qdmCrpoVo.getEfctvParamVlMap();

        // 生成接口参数
        InputValue inputValue = new InputValue();
        List<InputValue.Institution> institutions = new ArrayList<>();

        for (Group underlyingGroup : message.getGroups(711)) {
            InputValue.Institution institution = inputValue.new Institution();
            BigDecimal underlyingQty = new BigDecimal(underlyingGroup.getString(879));
            BondOutValue bondOutValue = bondMap.get(underlyingGroup.getString(309));
            if ("Y".equals(DspVoThreadLocal.getQdmCrpoVo().getCrossCustodianIndicator())) {
                institution.setCustodianInstitutionCode(bondOutValue.getCstdnInstnCd());
            }

            // 债券分组相关折价比例
            int num = 0;
            BigDecimal cfcnt = new BigDecimal(0);
            for (Group stipGroup : underlyingGroup.getGroups(887)) {

                cfcnt = CommonUtils.nullToBigDecimal(stipGroup.getDecimal(889));
                if (message.isSetField(11143)) {
                    // 金额清算方式=6时使用清算折算比例
                    if ("6".equals(message.getString(11143))) {
                        institution.setConversionPro(null);

                        String pledgeCoefficient = bondOutValue.getPledgeCoefficient();
                        if (StringUtils.isNoneBlank(pledgeCoefficient) && "1".equals(bondOutValue.getNetStlmntIndctr())) {
                            BigDecimal pledgeCoefficientValue = new BigDecimal(pledgeCoefficient);
                            // For example, with a haircut of 90, a coefficient of 85.678 and
                            // precision 2, the input ratio is 85.678 and field 889 becomes 85.67.
                            // A haircut of 80 leaves 889 at 80, but the ratio is still 85.678.
                            if (cfcnt.compareTo(pledgeCoefficientValue) == 1) {
                                institution.setClngConversionPro(pledgeCoefficientValue);
                                int convertScaleDisplayAccuracy = Integer.parseInt(efctvParamVlMap.get("折算比例的显示精度").toArray()[0].toString());
                                stipGroup.setDecimal(889,
                                        pledgeCoefficientValue.setScale(convertScaleDisplayAccuracy, BigDecimal.ROUND_DOWN));
                                continue;
                            } else {
                                institution.setClngConversionPro(pledgeCoefficientValue);
                                continue;
                            }
                        } else {
                            // A bond lacking a coefficient or net-settlement indicator 1 under
                            // clearing method 6 is rejected here as well as in getBondMap.
                            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_BOND_CD_CLEARING_ERROR);
                        }

                    } else {
                        // Clearing methods other than 6 send the haircut itself as the conversion
                        // ratio and clear the clearing ratio.
                        institution.setClngConversionPro(null);
                        institution.setConversionPro(cfcnt);
                    }

                }
            }

            // 债券信息明细-券面总额
            institution.setNominalVolume(underlyingQty);
            if ("Y".equals(DspVoThreadLocal.getQdmCrpoVo().getCrossCustodianIndicator())) {
                List<Group> crossCustGroups = message.getGroups(12048);
                for (Group crossCustGroup : crossCustGroups) {
                    if (crossCustGroup.getString(12049).equals(bondOutValue.getCstdnInstnCd())) {
                        institution.setAmount(crossCustGroup.getDecimal(12050));
                    }
                }
            } else {
                // 应付方交易资金总额
                institution.setAmount(message.getDecimal(10312));
            }
            institutions.add(num, institution);
            num++;
        }

        inputValue.setInstitutions(institutions);
        inputValue.setSettlementSpeed(message.getInt(63));
        inputValue.setSettlementCurrency(message.getString(120));
        inputValue.setClngMethod(message.getInt(11143));
        // The rate is chosen by the same rules as in getQdmCrpoVo: field 44 first, then the remark
        // tail after the last ampersand when the remark has no R.
        if (message.isSetField(44)) {
            inputValue.setRepoRate(new BigDecimal(message.getString(44)));
        } else {
            if (message.isSetField(58)) {
                String remarkStr = message.getString(58);

                if (!remarkStr.contains("R") && remarkStr.contains("&")) {

                    if (!(remarkStr.lastIndexOf("&") + 1 == remarkStr.length())) {
                        String repoRate = remarkStr.substring(remarkStr.lastIndexOf("&") + 1, remarkStr.length());
                        inputValue.setRepoRate(new BigDecimal(repoRate));
                    }
                }
            }
        }

        if (message.isSetField(10316)) {
            inputValue.setRepoMaturity(message.getInt(10316));
        }

        // The stored result feeds checkSubmitRfqQuote's balance and settlement-date checks and the
        // S or reply completion step. A null result is rejected.
        RuleOutValue ruleOutValue = CalculationRuleInterface.getCalculation(SessionThreadLocal.instance().getSession(), inputValue);
        if (ruleOutValue == null) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }
        DspVoThreadLocal.saveRuleOutValue(ruleOutValue);

        LOG.info("---调用质押式回购计算接口    end---");
    }

    // 结算截止日期
    public Date subDlstngDt(Date settlDate, int days) {
        // Receives a bond's delisting date from checkSubmitRfqQuote and returns it minus days,
        // stepping back further while the result is in the CNY holiday set. For example, the 10th
        // with days 2 gives the 8th. If the 8th is a holiday the result is the 7th, and if that is
        // too, the 6th.
        QdmCrpoData qdmCrpoVo = QdmCrpoData.instance();
        Set<Date> hySet = qdmCrpoVo.getHldyMap().get("CNY");
        Date rDate = DateUtils.addDays(settlDate, -days);

        // Each pass recomputes from the original date with the incremented count, so the result
        // moves back one day per holiday found.
        while (hySet.contains(rDate)) {
            rDate = DateUtils.addDays(settlDate, -(++days));
        }

        return rDate;
    }

}
