/*
 * Supports validation and enrichment of bond trade messages. It resolves trading accounts from
 * party groups, and it sends trade fields to the CBT calculation interface. The computed values it
 * gets back are written into the message. It also builds a bond feature flag string and adds a
 * publisher party. callCalcInter is the main path: it reads the message and bond data, strips
 * fields that do not apply, and calls the calculator. It then checks the settlement date against
 * recirculation or delisting limits, clears yields that must not be sent, and finally hands the
 * result to fillCalcInterVal. That method always writes the accrued interest total, the settlement
 * date and the net price. The two yields are written only when the bond type allows them.
 */
package rdi.monitor.util;

import com.cfets.tbs.rdi.cbt.CbtCalculationRuleInterface;
import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.CbtInputValue;
import com.cfets.tbs.rdi.entity.CbtRuleOutValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.bond.NdmBaseBondListOuterClass;
import rdi.monitor.bean.bond.NdmBaseNdmTrdAcntBaseInfoOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.data.BasicObject;
import rdi.monitor.exception.RdiException;

public class NdmBondUtils {
    private static final Logger LOG = LoggerFactory.getLogger(NdmBondUtils.class);

    private NdmBondUtils() {
    }

    public static TradingAccountOutValue getNdmPrcsngGpTrAndTcd(String trdAcnt, List<Group> groups802, String dire) throws Exception {
        String value;
        String trdr = null;
        // The trader is taken from the first 802 entry whose 803 role is "2"; if there is none,
        // trdr stays null and is passed on as null.
        for (Group gp803 : groups802) {
            value = gp803.getString(803);
            if ("2".equals(value)) {
                trdr = gp803.getString(523);
                break;
            }
        }
        NdmBaseNdmTrdAcntBaseInfoOuterClass.NdmBaseNdmTrdAcntBaseInfo ndmBaseNdmTrdAcntBaseInfo =
                (NdmBaseNdmTrdAcntBaseInfoOuterClass.NdmBaseNdmTrdAcntBaseInfo) DataUtils.getBeanWithException(TableNameEnum.NDM_BOND_TRD_ACNT_BASE_INFO, trdAcnt, ErrorMsgEnum.TRDACNT_ERROR);
        // The incoming account value is only a lookup key; it is replaced by the trading account
        // code from the base-info record, and a failed lookup raises TRDACNT_ERROR.
        trdAcnt = ndmBaseNdmTrdAcntBaseInfo.getTrdngAcntCd();

        TradingAccountOutValue outValue = null;
        // Direction "101" resolves the local side and "102" the counterparty side; any other
        // direction returns null.
        if ("101".equals(dire)) {
            outValue = BondUtils.getLocalAcnt(trdAcnt, trdr, "1");
        } else if ("102".equals(dire)) {
            outValue = BondUtils.getPartyAcnt(trdAcnt, trdr, "1");
        }

        return outValue;
    }

    public static void callCalcInter(BondVo bondVo, Message msg) throws Exception {

        CbtInputValue cbtInputValue = new CbtInputValue();
        cbtInputValue.setBondCode(bondVo.getNdmBond().getBondCd());
        //结算速度
        cbtInputValue.setSettlementSpeed(StringsUtil.parseValue(msg.getString(63)));
        //结算货币
        cbtInputValue.setSettlementCurrency(msg.getString(120));
        //名义本金
        cbtInputValue.setAmnt(msg.getDecimal(38));

        String ccy = msg.getString(120);
        // When the settlement currency equals the bond's own currency the exchange rate field is
        // removed from the message, so it is neither sent to the calculator nor left in the trade.
        if (ccy.equals(bondVo.getInterBond().getCcyCd())) {
            msg.removeField(155);
        }
        //汇率
        if (msg.isSetField(155)) {
            cbtInputValue.setExchangeRate(msg.getDecimal(155));
        }
        //净价
        if (msg.isSetField(44)) {
            cbtInputValue.setNetPrice(msg.getDecimal(44));
        }

        //到期收益率
        String indlist = bondVo.getNdmBond().getBondIndctrList();
        // Yields are neither sent nor written back when the bond master type is "4" or the
        // indicator list contains @8@ or @2@; yields are also only taken for CNY settlement.
        boolean notFill = "4".equals(bondVo.getInterBond().getBondMstrTp()) ||
                indlist.contains("@8@") || indlist.contains("@2@");
        if (!notFill) {
            if ("CNY".equals(ccy)) {
                if (msg.isSetField(236)) {
                    cbtInputValue.setYieldToMaturity(msg.getDecimal(236));
                }
            }
        }
        if (!notFill) {
            if ("CNY".equals(ccy)) {
                //行权收益率
                if (msg.hasGroup(232)) {
                    List<Group> gp232 = msg.getGroups(232);
                    for (Group gp : gp232) {
                        // Only the first 232 entry whose 233 is "StrikeYield" and that carries 234
                        // is used as the exercise yield.
                        if (gp.isSetField(233) && "StrikeYield".equals(gp.getString(233)) && gp.isSetField(234)) {
                            cbtInputValue.setExerciseYield(gp.getDecimal(234));
                            break;
                        }
                    }
                }
            }
        }

        // Accrued interest from tag 159 is passed in only for non-@8@ bonds that are either @2@,
        // or @3@ settled in a non-CNY currency; otherwise 159 is removed from the message.
        if (!indlist.contains("@8@") && ((indlist.contains("@3@") && !"CNY".equals(ccy)) || indlist.contains("@2@"))) {
            //应计利息
            cbtInputValue.setAccruedInterest(msg.getDecimal(159));
        } else {
            msg.removeField(159);
        }

        // An empty TimeOutParam array is passed; a null result is treated as a failure of the
        // calculation interface.
        CbtRuleOutValue outValue = CbtCalculationRuleInterface.getCalculation(BasicObject.instance().getSession(), cbtInputValue, new TimeOutParam[0]);
        if (outValue == null) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }
        BigDecimal yuanBg = outValue.getPrincipalPerHundredYuan();
        if ("4".equals(bondVo.getInterBond().getBondMstrTp())) {
            // For master type "4" the principal per hundred yuan must be present and strictly
            // positive: compareTo below 1 means zero or negative.
            if (yuanBg == null || yuanBg.compareTo(BigDecimal.ZERO) < 1) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.PER_HUNDRED_YUAN_ERROR);
            }
        }

        Date settlDate = outValue.getSettlementDate();
        if (indlist.contains("@8@")) {
            // For @8@ bonds the settlement date must fall on or after the recirculation start date
            // and strictly before the recirculation end date.
            if (settlDate == null || settlDate.before(DateUtil.parseIso8601DateWithHL(bondVo.getNdmBond().getRcrclStrtDt()))) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.RECIRCU_START_DATE_ERROR);
            }
            if (!settlDate.before(DateUtil.parseIso8601DateWithHL(bondVo.getNdmBond().getRcrclEndDt()))) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.RECIRCU_END_DATE_ERROR);
            }
        } else {
            Integer subDay = null;
            if ("3".equals(bondVo.getInterBond().getCstdnInstnCd())) {
                // The number of days before delisting comes from a parameter set chosen by
                // custodian code "3" or "4"; only the first element the set yields is parsed.
                Set<String> subDays = (Set<String>) DataUtils.getBeanWithException(TableNameEnum.NDM_BOND_EFCTV_PARAM_VL, "债券摘牌日交易控制-中央国债登记结算公司", ErrorMsgEnum.TRAD_ASSOCIATED_DATABASE_ERROR);
                for (String str : subDays) {
                    subDay = StringsUtil.parseValue(str);
                    break;
                }
            } else if ("4".equals(bondVo.getInterBond().getCstdnInstnCd())) {
                Set<String> subDays = (Set<String>) DataUtils.getBeanWithException(TableNameEnum.NDM_BOND_EFCTV_PARAM_VL, "债券摘牌日交易控制-上海清算所", ErrorMsgEnum.TRAD_ASSOCIATED_DATABASE_ERROR);
                for (String str : subDays) {
                    subDay = StringsUtil.parseValue(str);
                    break;
                }
            }
            // Other custodian codes, or an empty parameter set, leave no offset, so the delisting
            // date itself becomes the limit.
            if (subDay == null) {
                subDay = 0;
            }
            // Settlement must not be later than the delisting date moved back by subDay days, as
            // computed by subDlstngDt for the settlement currency.
            if (settlDate.after(subDlstngDt(bondVo.getInterBond().getDlstngDt(), subDay, ccy))) {
                LOG.error("结算日应早于债券摘牌日.");

                throw new RdiException(StringsUtil.conErrorMsg("The date of settlement should be earlier than the {} bond delisting.", bondVo.getInterBond().getBondCnShrtNm()));
            }
        }

        // When the bond has no embedded option, any StrikeYield entry is removed from the message
        // and the computed exercise yield is cleared, so fillCalcInterVal cannot add it back.
        if ("0".equals(bondVo.getInterBond().getOptnEmbdF())) {
            Group xqgp = null;
            if (msg.hasGroup(232)) {
                List<Group> gp232 = msg.getGroups(232);
                for (Group gp : gp232) {
                    if ("StrikeYield".equals(gp.getString(233))) {
                        xqgp = gp;
                        break;
                    }
                }
            }
            if (xqgp != null)
                msg.removeGroup(xqgp);
            outValue.setExerciseYield(null);
        }

        // Yields are only reported for CNY settlement, so both computed yields are cleared for
        // other currencies.
        if (!"CNY".equals(ccy)) {
            outValue.setYieldToMaturity(null);
            outValue.setExerciseYield(null);
        }

        fillCalcInterVal(outValue, msg, !notFill);
    }

    /**
     * These three fields are written whatever the bond type; the later yield fields depend on
     * isFill.
     */
    private static void fillCalcInterVal(CbtRuleOutValue outValue, Message msg, boolean isFill) throws Exception {
        //应计利息总额
        msg.setString(10002, outValue.getAccruedInterestVolume().toString());
        //结算日
        msg.setString(64, DateUtil.parseDateToString(outValue.getSettlementDate()));
        //净价
        msg.setString(44, outValue.getNetPrice().toString());
        // With isFill false, any yields already in the message are left untouched.
        if (!isFill)
            return;
        //到期收益率
        if (outValue.getYieldToMaturity() != null) {
            msg.setString(235, "MATURITY");
            msg.setString(236, outValue.getYieldToMaturity().toString());
        }
        //行权收益率
        BigDecimal yieldBg = outValue.getExerciseYield();
        if (yieldBg != null) {
            // An existing StrikeYield entry has its 234 value updated in place; a new entry is
            // appended only if none is found.
            if (msg.hasGroup(232)) {
                boolean ifExit = false;
                List<Group> gp232 = msg.getGroups(232);
                for (Group gp : gp232) {
                    if ("StrikeYield".equals(gp.getString(233))) {
                        ifExit = true;
                        gp.setString(234, yieldBg.toString());
                        break;
                    }
                }
                if (!ifExit) {
                    msg.addGroup(GroupsUtils.createGroup(232, 233, 234, "StrikeYield", yieldBg.toString()));
                }
            } else {
                // Builds the same entry as GroupsUtils.createGroup(232, 233, 234, ...), for a
                // message with no 232 group yet.
                Group gp = new Group(232, 1);
                gp.setString(233, "StrikeYield");
                gp.setString(234, yieldBg.toString());
                msg.addGroup(gp);
            }
        }
    }

    /**
     * 获取债券特征标识串，每位为0或1；
     * 首位在其余特征（最后一位除外）均不成立时为1
     *
     * @param bondVo 债券VO
     */
    public static String getExBdFlgSet(BondVo bondVo) {
        // A null or empty indicator list is treated as "", so the contains checks below do not
        // fail.
        String indlist = bondVo.getNdmBond().getBondIndctrList();
        BondOutValue outValue = bondVo.getInterBond();
        if (StringUtils.isEmpty(indlist))
            indlist = "";
        boolean iscnwb = indlist.contains("@3@");
        boolean isyxz = false;
        // This flag is set only when the delisting date equals one fixed value and the
        // comma-separated indicator list includes "6" or "7".
        if (outValue.getDlstngDt() != null && "2096-12-30".equals(DateUtil.getDateString(outValue.getDlstngDt(), DateUtil.DASH_FORMAT)) && !StringUtils.isBlank(outValue.getBondIndicatorList())) {
            List<String> bondIndicators = new ArrayList<>();
            Collections.addAll(bondIndicators, outValue.getBondIndicatorList().split(","));
            if (bondIndicators.contains("6") || bondIndicators.contains("7")) {
                isyxz = true;
            }
        }
        // The flag order fixes the output positions: default, master type "4", embedded option,
        // @2@, @8@, @3@, @3@ with settlement currency indicator "1", and the delisting flag above.
        Boolean[] dbFlag = new Boolean[]{true,
                "4".equals(bondVo.getInterBond().getBondMstrTp()),
                "1".equals(bondVo.getInterBond().getOptnEmbdF()),
                indlist.contains("@2@"),
                indlist.contains("@8@"),
                iscnwb,
                iscnwb && "1".equals(bondVo.getNdmBond().getStlmntCcyIndctr()),
                isyxz
        };
        // The loop stops before the last flag, so the delisting flag never clears the default. For
        // example, a bond with only @2@ gives "00010000", while one with only the delisting flag
        // gives "10000001".
        for (int i = 1; i < dbFlag.length - 1; i++) {
            if (dbFlag[i]) {
                dbFlag[0] = false;
                break;
            }
        }
        // The output is one character per flag, eight in all.
        StringBuilder sb = new StringBuilder(7);
        for (int i = 0; i < dbFlag.length; i++) {
            sb.append(dbFlag[i] ? 1 : 0);
        }
        return sb.toString();
    }

    /**
     * Appends a new 453 entry with 448 "-", role 452 "206" and 802 "1". Every 453 entry with role
     * 206, the new one included, then gets an 802 entry with 803 "135" and the publisher code. 453
     * is then rewritten to the new entry count.
     */
    public static void fillPublish(Message msg, NdmBaseBondListOuterClass.NdmBaseBondList bondVo) throws Exception {
        List<Group> gp453 = msg.getGroups(453);
        // The new party entry is appended to the list returned by getGroups before the loop, so
        // the role 206 loop below also reaches it.
        Group gp802 = new Group(448, 1);
        gp802.setString(448, "-");
        gp802.setString(452, "206");
        gp802.setString(802, "1");
        gp453.add(gp802);
        for (Group group : gp453) {
            if ("206".equals(group.getString(452))) {
                group.getGroups(802).add(GroupsUtils.create803Group("135", bondVo.getPblshrCd()));
            }
        }
        msg.setString(453, String.valueOf(gp453.size()));
    }

    /**
     * Despite its name, settlDate receives the bond's delisting date. The holiday set is looked up
     * by currency, and a failed lookup raises CCY_HLDY_ERROR.
     */
    private static Date subDlstngDt(Date settlDate, int days, String ccy) {
        Set<String> hySet = (Set<String>) DataUtils.getBeanWithException(TableNameEnum.NDM_BOND_HLDY, ccy, ErrorMsgEnum.CCY_HLDY_ERROR);
        Date rDate = DateUtils.addDays(settlDate, -days);
        // While the holiday set contains the candidate, the offset grows by one day. For example,
        // with an offset of 2 from day 10, day 8 is tried first, then day 7, and so on.
        while (hySet.contains(rDate)) {
            days = days + 1;
            rDate = DateUtils.addDays(settlDate, -days);
        }
        return rDate;
    }
}
