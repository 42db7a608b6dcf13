/*
 * Static helpers that validate bond reply messages and write calculated values into them; the
 * whole message is one trade rather than a list of legs. callCalcInter builds a single
 * CbtInputValue from message fields and calls the CBT calculation rule, passing optional timeouts.
 * It checks the principal and delisting-date rules, then uses fillCalcInterVal to write accrued
 * interest, settlement date, net price and, when allowed, the yields back into the message.
 * fillPublish adds the publisher party in the same way as the ESP helper, but on the message
 * itself.
 */
package rdi.monitor.util;

import com.cfets.tbs.rdi.cbt.CbtCalculationRuleInterface;
import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.CbtInputValue;
import com.cfets.tbs.rdi.entity.CbtRuleOutValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;

import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.qdmBond.QdmBaseBondListOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.data.BasicObject;
import rdi.monitor.exception.RdiException;

public class QdmReplyUtils {

    private static final Logger LOG = LoggerFactory.getLogger(QdmReplyUtils.class);

    private QdmReplyUtils() {
    }

    /**
     * Adds a role-206 publisher party with id "-", attaches a type-"135" publisher-code sub-group
     * to each role-206 party, and resets the 453 count to the list size.
     */
    public static void fillPublish(Message message, QdmBaseBondListOuterClass.QdmBaseBondList bondVo) throws Exception {
        // 453是NoPartyIDs Group
        List<Group> partyGroups = message.getGroups(453);

        // 发布方作为一个空Party
        Group pblshrGroup = new Group(448, 1);
        //空party填充-且必须存在,数值为1
        pblshrGroup.setString(448, "-");
        pblshrGroup.setString(452, "206");
        pblshrGroup.setString(802, "1");
        partyGroups.add(pblshrGroup);

        for (Group group : partyGroups) {
            String _452 = group.getString(452);
            // 为发布方添加发布方代码
            if ("206".equals(_452))
                group.getGroups(802).add(GroupsUtils.create803Group("135", bondVo.getPblshrCd()));
        }

        // 覆盖
        message.setString(453, String.valueOf(partyGroups.size()));
    }

    /**
     * Input order matters: the exchange rate, yields and accrued interest are each chosen or
     * removed from the message before the calculation reads cbtInputValue.
     */
    public static void callCalcInter(BondVo bondVo, Message msg, TimeOutParam... timeOutParams) throws Exception {
        CbtInputValue cbtInputValue = new CbtInputValue();
        QdmBaseBondListOuterClass.QdmBaseBondList qdmBond = bondVo.getQdmBond();
        BondOutValue interBond = bondVo.getInterBond();

        cbtInputValue.setBondCode(qdmBond.getBondCd());
        cbtInputValue.setSettlementSpeed(StringsUtil.parseValue(msg.getString(63)));
        cbtInputValue.setSettlementCurrency(msg.getString(120));
        cbtInputValue.setAmnt(msg.getDecimal(38));

        // 结算币种与债券币种相同时不传汇率
        String ccy = msg.getString(120);
        // When the settlement currency equals the bond currency, 155 is removed, so the isSetField
        // check below sends no rate.
        if (ccy.equals(interBond.getCcyCd())) {
            msg.removeField(155);
        }
        if (msg.isSetField(155)) {
            cbtInputValue.setExchangeRate(msg.getDecimal(155));
        }
        // 净价
        if (msg.isSetField(44)) {
            cbtInputValue.setNetPrice(msg.getDecimal(44));
        }

        // 满足以下条件时不反填收益率
        String indlist = qdmBond.getBondIndctrList();
        boolean notFill = "4".equals(interBond.getBondMstrTp()) || indlist.contains("@8@") || indlist.contains("@2@");
        // The message's YTM and first StrikeYield value are sent as inputs only for CNY replies
        // that are allowed to receive yields back.
        if (!notFill && "CNY".equals(ccy)) {
            if (msg.isSetField(236)) {
                cbtInputValue.setYieldToMaturity(msg.getDecimal(236));
            }
            if (msg.hasGroup(232)) {
                for (Group item : msg.getGroups(232)) {
                    if (item.isSetField(233) && "StrikeYield".equals(item.getString(233)) && item.isSetField(234)) {
                        cbtInputValue.setExerciseYield(item.getDecimal(234));
                        break;
                    }
                }
            }

        }

        // 报价类型为124时补传到期收益率
        if (msg.isSetField(537) && "124".equals(msg.getString(537))) {
            cbtInputValue.setYieldToMaturity(new BigDecimal(0));
            LOG.info("利差交易回复不传净价， 到期收益率，行权收益率,补上到期收益率掉计算接口");
        }
        // Same rule for accrued interest as in the ESP helper, using field 159 in place of 10088.
        if (!indlist.contains("@8@") && ((indlist.contains("@3@") && !"CNY".equals(ccy)) || indlist.contains("@2@"))) {
            cbtInputValue.setAccruedInterest(msg.getDecimal(159));
        } else {
            msg.removeField(159);
        }
        CbtRuleOutValue outValue = CbtCalculationRuleInterface.getCalculation(BasicObject.instance().getSession(), cbtInputValue, timeOutParams);
        if (outValue == null) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }
        // 券种为4时，每百元兑付本金在计算结果中为空或<=0则报错
        BigDecimal yuanBg = outValue.getPrincipalPerHundredYuan();
        if ("4".equals(interBond.getBondMstrTp()) && (yuanBg == null || yuanBg.compareTo(BigDecimal.ZERO) < 1)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.PER_HUNDRED_YUAN_ERROR);
        }
        // 判断 计算结果中的结算日期
        Date settlDate = outValue.getSettlementDate();


        //默认值为0
        Integer subDay = null;
        // Replies have no @8@ recirculation branch: each one is checked against the delisting
        // date, shifted by the first parameter value for custodian "3" or "4", or by 0.
        if ("3".equals(bondVo.getInterBond().getCstdnInstnCd())) {
            // 取第一个参数值
            Set<String> subDays = (Set<String>) DataUtils.getBeanWithException(TableNameEnum.QDM_BOND_EFCTV_PARAM_VL, "债券摘牌日交易控制-中央国债登记结算公司", ErrorMsgEnum.TRAD_ASSOCIATED_DATABASE_ERROR);
            for (String subDayStr : subDays) {
                subDay = StringsUtil.parseValue(subDayStr);
                break;
            }
        } else if ("4".equals(bondVo.getInterBond().getCstdnInstnCd())) {
            // 取第一个参数值
            Set<String> subDays = (Set<String>) DataUtils.getBeanWithException(TableNameEnum.QDM_BOND_EFCTV_PARAM_VL, "债券摘牌日交易控制-上海清算所", ErrorMsgEnum.TRAD_ASSOCIATED_DATABASE_ERROR);
            for (String subDayStr : subDays) {
                subDay = StringsUtil.parseValue(subDayStr);
                break;
            }
        }
        if (subDay == null) {
            subDay = 0;
        }
        //结算日应早于债券摘牌日
        if (settlDate.after(RfqUtils.subDlstngDt(interBond.getDlstngDt(), subDay, ccy))) {
            LOG.error("结算日应早于债券摘牌日.");
            throw new RdiException(StringsUtil.conErrorMsg("The date of settlement should be earlier than the {} bond delisting.", interBond.getBondCnShrtNm()));
        }

        // 消息类型为AJ时不反填
        if ("AJ".equals(msg.getHeader().getString(35))) {
            return;
        }

        // 判断券的行权标识
        if ("0".equals(interBond.getOptnEmbdF())) {
            Group xqgp = null;
            if (msg.hasGroup(232)) {
                List<Group> strikeGroups = msg.getGroups(232);
                for (Group item : strikeGroups) {
                    if ("StrikeYield".equals(item.getString(233))) {
                        xqgp = item;
                        break;
                    }
                }
            }
            if (xqgp != null) {
                msg.removeGroup(xqgp);
            }
            outValue.setExerciseYield(null);
        }

        // 非人民币券，清空行权收益率和到期收益率
        if (!"CNY".equals(ccy)) {
            outValue.setYieldToMaturity(null);
            outValue.setExerciseYield(null);
        }
        // 字段填充
        fillCalcInterVal(outValue, msg, !notFill);
    }

    /**
     * Fields 10002, 64 and 44 are overwritten whatever isFill is, so replies where notFill is set
     * still receive them. The YTM is written as 235 "MATURITY" plus 236, and the strike yield
     * updates the first StrikeYield entry in group 232 or adds a new one.
     */
    private static void fillCalcInterVal(CbtRuleOutValue outValue, Message msg, boolean isFill) throws Exception {
        // 先填充应计利息、结算日和净价
        msg.setString(10002, outValue.getAccruedInterestVolume().toString());
        msg.setString(64, DateUtil.parseDateToString(outValue.getSettlementDate()));
        msg.setString(44, outValue.getNetPrice().toString());
        if (!isFill) {
            return;
        }

        if (outValue.getYieldToMaturity() != null) {
            msg.setString(235, "MATURITY");
            msg.setString(236, outValue.getYieldToMaturity().toString());
        }
        BigDecimal yieldBg = outValue.getExerciseYield();
        if (yieldBg != null) {
            if (msg.hasGroup(232)) {
                boolean ifExit = false;
                List<Group> strikeGroups = msg.getGroups(232);
                for (Group item : strikeGroups) {
                    if ("StrikeYield".equals(item.getString(233))) {
                        ifExit = true;
                        item.setString(234, yieldBg.toString());
                        break;
                    }
                }
                if (!ifExit) {
                    msg.addGroup(GroupsUtils.createGroup(232, 233, 234, "StrikeYield", yieldBg.toString()));
                }
            } else {
                Group item = new Group(232, 1);
                item.setString(233, "StrikeYield");
                item.setString(234, yieldBg.toString());
                msg.addGroup(item);
            }
        }
    }


}
