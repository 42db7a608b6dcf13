/*
 * Static helpers that check bond ESP quote messages and fill them in, working directly on the IMIX
 * groups they are passed. They find a trader and trading account among party sub-groups and add a
 * publisher party. callCalcInter sends each leg (group 555) through the CBT calculation rule,
 * checks the principal and settlement-date rules on the result, and then strips or writes back
 * yield entries (group 10208) through fillCalcInterVal and fillYeild. After every leg is handled,
 * it compares the captured buy and sell yields with a configured maximum spread for the
 * institution's market role.
 */
package rdi.monitor.util;

import com.cfets.tbs.rdi.cbt.CbtCalculationRuleInterface;
import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.CbtInputValue;
import com.cfets.tbs.rdi.entity.CbtRuleOutValue;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.PartyListGrp;
import rdi.monitor.bean.qdmBond.QdmBaseBondListOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.NumberConsts;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.data.BasicObject;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;

public class QdmEspUtils {

    private static final Logger LOG = LoggerFactory.getLogger(QdmEspUtils.class);

    private QdmEspUtils() {
    }

    /**
     * Reads field 523 from party sub-groups: an 803 value of "2" gives the trader and "266" gives
     * the trading account, and a later match overwrites an earlier one. The scan stops once both
     * are non-empty. Either one may still be null when BondUtils.getLocalAcnt resolves them with
     * qyTp.
     */
    public static TradingAccountOutValue getQdmEspPrcsngGpTrAndTcd(List<Group> groups, String qyTp) throws Exception {
        String trdr = null;
        String trdAcnt = null;

        for (Group subGroup : groups) {
            String value = subGroup.getString(803);
            if ("2".equals(value)) {
                trdr = subGroup.getString(523);
            } else if ("266".equals(value)) {
                trdAcnt = subGroup.getString(523);
            }
            // isNoneEmpty is true only when both strings are non-empty, so the loop keeps going
            // until both roles have been seen.
            if (StringUtils.isNoneEmpty(trdAcnt, trdr)) {
                break;
            }
        }


        return BondUtils.getLocalAcnt(trdAcnt, trdr, qyTp);
    }

    /**
     * Adds a publisher party with id "-" and role 206 to the 453 list. Every role-206 party in the
     * list, including one that was already there, then gets an 803 sub-group of type "135" holding
     * the bond's publisher code. The 453 count is then set to the list size, so two existing
     * parties give 3.
     */
    public static void fillPublish(Group group, QdmBaseBondListOuterClass.QdmBaseBondList bondVo) throws Exception {
        // 453是NoPartyIDs Group
        List<Group> partyGroups = group.getGroups(453);

        // 发布方作为一个空Party
        Group pblshrGroup = new Group(448, 1);
        //空party填充-且必须存在,数值为1
        pblshrGroup.setString(448, "-");
        // Role 206 is the value the loop below matches when it attaches the publisher code.
        pblshrGroup.setString(452, "206");
        pblshrGroup.setString(802, "1");
        partyGroups.add(pblshrGroup);

        for (Group item : partyGroups) {
            String _452 = item.getString(452);
            // 为发布方添加发布方代码
            if ("206".equals(_452))
                item.getGroups(803).add(GroupsUtils.create803Group("135", bondVo.getPblshrCd()));
        }

        // 覆盖
        group.setString(453, String.valueOf(partyGroups.size()));
    }

    public static void callCalcInter(BondVo bondVo, Message msg) throws Exception {
        QdmBaseBondListOuterClass.QdmBaseBondList qdmBond = bondVo.getQdmBond();
        BondOutValue interBond = bondVo.getInterBond();
        BigDecimal buyRate = null;
        BigDecimal sellRate = null;

        // Each leg is calculated and validated on its own; the buy and sell yields collected here
        // feed the spread check after the loop.
        for (Group ruleGroup : msg.getGroups(555)) {
            CbtInputValue cbtInputValue = new CbtInputValue();
            cbtInputValue.setBondCode(qdmBond.getBondCd());
            cbtInputValue.setSettlementSpeed(StringsUtil.parseValue(ruleGroup.getString(587)));
            // If the leg has no 675, the currency defaults to CNY; ccy later decides accrued
            // interest, yield clearing and the delisting-date shift.
            String ccy = "CNY";
            if (ruleGroup.isSetField(675)) {
                ccy = ruleGroup.getString(675);
            }
            cbtInputValue.setSettlementCurrency(ccy);
            cbtInputValue.setAmnt(ruleGroup.getDecimal(685));

            String indlist = qdmBond.getBondIndctrList();
            // The exchange rate is sent only for bonds whose indicator list has @3@ and whose leg
            // carries 11398.
            if (indlist.contains("@3@") && ruleGroup.isSetField(11398)) {
                cbtInputValue.setExchangeRate(ruleGroup.getDecimal(11398));
            }

            // 净价
            cbtInputValue.setNetPrice(ruleGroup.getDecimal(566));
            // 满足以下条件时不反填收益率
            boolean notFill = "4".equals(interBond.getBondMstrTp()) || indlist.contains("@8@") || indlist.contains("@2@");
            // Accrued interest from 10088 is sent only when @8@ is absent and either @3@ with a
            // non-CNY currency or @2@ applies; otherwise 10088 is taken off the leg. Example:
            // "@3@" with USD sends it, "@3@" with CNY removes it.
            if (!indlist.contains("@8@") && ((indlist.contains("@3@") && !"CNY".equals(ccy)) || indlist.contains("@2@"))) {
                cbtInputValue.setAccruedInterest(ruleGroup.getDecimal(10088));
            } else {
                ruleGroup.removeField(10088);
            }

            CbtRuleOutValue outValue = CbtCalculationRuleInterface.getCalculation(BasicObject.instance().getSession(), cbtInputValue);
            if (outValue == null) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
            }
            // 券种为4时，每百元兑付本金在计算结果中为空或<=0则报错
            BigDecimal yuanBg = outValue.getPrincipalPerHundredYuan();
            // compareTo(...) < 1 means less than or equal to zero, so a zero principal fails just
            // as a negative one does.
            if ("4".equals(interBond.getBondMstrTp()) && (yuanBg == null || yuanBg.compareTo(BigDecimal.ZERO) < 1)) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.PER_HUNDRED_YUAN_ERROR);
            }

            // 判断 计算结果中的结算日期
            Date settlDate = outValue.getSettlementDate();
            // For @8@ bonds, the settlement date must fall on or after the recirculation start and
            // strictly before the recirculation end.
            if (indlist.contains("@8@")) {
                //1、 计算得到的结算日为空或早于RCRCL_STRT_DT时报错
                if (settlDate == null || settlDate.before(DateUtil.parseIso8601DateWithHL(bondVo.getNdmBond().getRcrclStrtDt()))) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.RECIRCU_START_DATE_ERROR);
                }
                //2、计算得到的结算日不早于RCRCL_END_DT时报错
                if (!settlDate.before(DateUtil.parseIso8601DateWithHL(bondVo.getNdmBond().getRcrclEndDt()))) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.RECIRCU_END_DATE_ERROR);
                }
            } else {
                //默认值为0
                Integer subDay = null;
                // For other bonds, the day offset taken off the delisting date comes from the
                // parameter set for custodian code "3" or "4". Only the first element the set's
                // iterator returns is used; other codes or an empty set leave it null, and it then
                // becomes 0.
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
                if (settlDate.after(RfqUtils.subDlstngDt(bondVo.getInterBond().getDlstngDt(), subDay, ccy))) {
                    LOG.error("结算日应早于债券摘牌日.");
                    throw new RdiException(StringsUtil.conErrorMsg("The date of settlement should be earlier than the {} bond delisting.", bondVo.getInterBond().getBondCnShrtNm()));
                }
            }

            // 消息类型为D时不反填
            if ("D".equals(msg.getHeader().getString(35))) {
                continue;
            }
            // 判断券的行权标识
            if ("0".equals(interBond.getOptnEmbdF())) {
                Group xqgp = null;
                if (ruleGroup.hasGroup(10208)) {
                    for (Group item : ruleGroup.getGroups(10208)) {
                        if ("STRIKEYEILD".equals(item.getString(10136))) {
                            xqgp = item;
                            break;
                        }
                    }
                }
                if (xqgp != null) {
                    ruleGroup.removeGroup(xqgp);
                }
                outValue.setExerciseYield(null);
            }
            // 非人民币券，清空行权收益率和到期收益率
            if (!"CNY".equals(ccy)) {
                outValue.setYieldToMaturity(null);
                outValue.setExerciseYield(null);
            }
            // When notFill is set, the YTM entry is stripped. If it is the only entry (size <= 1),
            // the whole 10208 group goes; otherwise only that entry is removed.
            if (notFill) {
                Group xqgp = null;
                if (ruleGroup.hasGroup(10208)) {
                    List<Group> yieldGroups = ruleGroup.getGroups(10208);
                    // YTM
                    for (Group item : yieldGroups) {
                        if ("YTM".equals(item.getString(10136))) {
                            xqgp = item;
                            break;
                        }
                    }
                    if (xqgp != null) {
                        if (yieldGroups.size() <= 1) {
                            ruleGroup.removeGroup(10208);
                        } else {
                            yieldGroups.remove(xqgp);
                        }
                    }
                }
                outValue.setYieldToMaturity(null);
            }
            // Side 624 "1" records the buy yield and "2" the sell yield, taken after any clearing,
            // so they may be null. With several legs on one side, the last one wins.
            if ("1".equals(ruleGroup.getString(624))) {
                buyRate = outValue.getYieldToMaturity();
            } else if ("2".equals(ruleGroup.getString(624))) {
                sellRate = outValue.getYieldToMaturity();
            }
            // 字段填充
            fillCalcInterVal(outValue, ruleGroup, !notFill);
        }

        // 消息类型为D时直接返回
        if ("D".equals(msg.getHeader().getString(35))) {
            return;
        }

        String key = null;
        // 获取机构所属的市场信息
        String instn = BondUtils.getInstId(msg.getGroups(453));
        PartyListGrp p = NdmBondXmlData.instance().getHashMapInstitutionalMarketInformation().get(instn);
        // 按机构类型确定最大双边报价价差的键
        if ("1".equals(p.getPartyType())) {
            key = StringsUtil.conStrs("2", "_", interBond.getBondTp(), "_", BondUtils.getTermSeq(qdmBond.getTtmTech()), "_", "最大双边报价价差（做市商）");
        } else if ("2".equals(p.getPartyType())) {
            key = StringsUtil.conStrs("2", "_", interBond.getBondTp(), "_", BondUtils.getTermSeq(qdmBond.getTtmTech()), "_", "最大双边报价价差（尝试做市商）");
        }

        String termRate = (String) DataUtils.getBeanNoException(TableNameEnum.QDM_ESP_MAX_DIFF, key);
        // The check is skipped when either side's yield is missing, as in a one-sided quote or
        // cleared yields, or when no spread is configured.
        if (!ObjectUtils.allNotNull(buyRate, sellRate, termRate) || StringUtils.isBlank(termRate)) {
            return;
        }

        // 买卖收益率差不得超过最大报价价差
        if (buyRate.subtract(sellRate).compareTo(new BigDecimal(termRate).divide(NumberConsts.ONE_HUNDRED)) == 1) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DIFF_SUB_ERROR);
        }

    }

    /**
     * Writes the YTM and the exercise yield only when isFill is true, and skips any that are null,
     * so cleared yields leave the leg as it is.
     */
    private static void fillCalcInterVal(CbtRuleOutValue outValue, Group ruleGroup, boolean isFill) throws Exception {
        if (!isFill) {
            return;
        }
        BigDecimal bgm = outValue.getYieldToMaturity();
        if (bgm != null) {
            fillYeild(ruleGroup, "YTM", bgm);
        }
        bgm = outValue.getExerciseYield();
        if (bgm != null) {
            fillYeild(ruleGroup, "STRIKEYEILD", bgm);
        }
    }

    /**
     * Updates field 10137 of the first 10208 entry whose 10136 equals areaName. If there is no
     * such entry, it appends a new one, and if the leg has no 10208 group yet, it creates one.
     */
    private static void fillYeild(Group ruleGroup, String areaName, BigDecimal bgm) throws FieldNotFound {
        if (ruleGroup.hasGroup(10208)) {
            boolean ifExit = false;
            List<Group> yieldGroups = ruleGroup.getGroups(10208);
            for (Group item : yieldGroups) {
                if (areaName.equals(item.getString(10136))) {
                    ifExit = true;
                    item.setString(10137, bgm.toString());
                    break;
                }
            }
            if (!ifExit) {
                ruleGroup.addGroup(GroupsUtils.createGroup(10208, 10136, 10137, areaName, bgm.toString()));
            }
        } else {
            Group item = new Group(10208, 1);
            item.setString(10136, areaName);
            item.setString(10137, bgm.toString());
            ruleGroup.addGroup(item);
        }
    }


}
