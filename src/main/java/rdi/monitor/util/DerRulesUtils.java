/*
 * Static checks and field fill-ins for interest rate swap messages, driven by repeating groups and
 * by beans that DataUtils looks up by table and key. Trader and account IDs are read from the
 * party groups to fetch pre-processing and basic-info records. Leg groups under tag 555 are
 * validated and zero-padded to display precisions read from the effective-parameter table.
 * fillCalcInterfaceField then checks the leg dates and writes computed values back into the
 * message; for standard contracts it also adds a floating-leg group and fills it from the contract
 * record. Every failed check goes through throwRdiException.
 */
package rdi.monitor.util;

import com.cfets.tbs.rdi.entity.DrvRuleOutValue;
import com.cfets.tbs.rdi.entity.RdvInputValue;

import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.EfctvParamVlOuterClass;
import rdi.monitor.bean.ndmIrs.NdmIrsBaseCcpClrngCntrctRngCfgOuterClass;
import rdi.monitor.bean.ndmIrs.NdmIrsBaseCntrctListOuterClass;
import rdi.monitor.bean.ndmIrs.NdmIrsBaseTrdrAcntPrePrcsngOuterClass;
import rdi.monitor.bean.ndmIrs.NdmIrsBaseTrdrBscInfoOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.NumberConsts;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.data.BasicMap;
import rdi.monitor.exception.RdiException;

/**
 * FileName：DerRulesUtils
 */
public class DerRulesUtils {
    /**
     * Shared by the static methods; fillCalcInterfaceField logs date errors to the logger its
     * caller passes, but its fixed-rate error goes here.
     */
    private static Logger LOG = LoggerFactory.getLogger(DerRulesUtils.class);

    /**
     * Only static members, so instances are not needed.
     */
    private DerRulesUtils() {
    }

    /**
     * An empty or null mktScope takes the trader's section. A non-empty one must equal it or an
     * RdiException is raised. If each returned value is passed to the next call, the first record
     * fixes the scope and later records must match it.
     */
    public static String validateMktScope(NdmIrsBaseTrdrAcntPrePrcsngOuterClass.NdmIrsBaseTrdrAcntPrePrcsng prePrcsng, String mktScope) throws RdiException {
        if (StringUtils.isEmpty(mktScope)) {
            mktScope = prePrcsng.getTrdrSctn();
        } else {
            if (!mktScope.equals(prePrcsng.getTrdrSctn())) {
                LOG.info("");
                throw new RdiException("交易群组不同。。。。");
            }
        }
        return mktScope;
    }

    /**
     * Every group is scanned with no early exit, so a later group with the same 803 value replaces
     * an earlier one. The lookup key is the trader ID followed directly by the account ID, and a
     * missing record raises ACCOUNT_TRADER_ERROR.
     */
    public static NdmIrsBaseTrdrAcntPrePrcsngOuterClass.NdmIrsBaseTrdrAcntPrePrcsng getNdmPrcsngGpTrAndTcd(List<Group> groups) throws Exception {
        String trdAcnt = null;
        String trdr = null;
        for (Group group : groups) {
            String value = group.getString(803);
            if ("266".equals(value)) {
                trdAcnt = group.getString(523);
            } else if ("2".equals(value)) {
                trdr = group.getString(523);
            }
        }
        return (NdmIrsBaseTrdrAcntPrePrcsngOuterClass.NdmIrsBaseTrdrAcntPrePrcsng) DataUtils.getBeanWithException(TableNameEnum.NDM_IRS_TRDR_ACNT_PRE_PRCSNG, trdr + trdAcnt, ErrorMsgEnum.ACCOUNT_TRADER_ERROR);
    }

    /**
     * Unlike getNdmPrcsngGpTrAndTcd, this stops at the first group whose 803 is "2", so the first
     * trader wins.
     */
    public static NdmIrsBaseTrdrBscInfoOuterClass.NdmIrsBaseTrdrBscInfo getNdmTrdrBaseGpTr(List<Group> groups) throws Exception {
        String trdr = null;
        for (Group group : groups) {
            String value = group.getString(803);
            if ("2".equals(value)) {
                trdr = group.getString(523);
                break;
            }
        }
        return (NdmIrsBaseTrdrBscInfoOuterClass.NdmIrsBaseTrdrBscInfo) DataUtils.getBeanWithException(TableNameEnum.NDM_IRS_TRDR_BSR_INFO, trdr, ErrorMsgEnum.TRADER_ERROR);
    }

    /**
     * 双方类型均含@15@时通过；仅一方含@15@时，该方对应的市场类型须为1
     */
    public static boolean validateDerTp(String orgTp, String oppTp, String... mktTps) {
        if (StringsUtil.strsAllContains("@15@", orgTp, oppTp)) {
            return true;
        } else {
            Integer index = null;
            // The returned index selects the entry of mktTps, so mktTps must be given in the same
            // order as orgTp, oppTp. A null index means neither type contains "@15@", which fails.
            if ((index = StringsUtil.strsContainsVl("@15@", orgTp, oppTp)) == null) {
                return false;
            }
            if (!"1".equals(mktTps[index])) {
                return false;
            }
        }
        return true;
    }

    /**
     *  1、判断参考利率是否符合要求参考利率;
     *  2、利差须在-1000到1000之间，并按IRS_基点的显示精度补齐小数位
     *  3、固定利率须在0到100之间，并按IRS_利率的显示精度补齐小数位
     */
    public static String[] validateGroups555(List<Group> groups555, RdvInputValue inputValue, String clMethd) throws Exception {
        // Both values come from the floating-leg group, where 686 is "6". If there are several,
        // the last one wins. If there are none, both stay null in the returned array.
        String floatName = null;
        String fstFixingDate = null;
        for (Group group : groups555) {
            if ("6".equals(group.getString(686))) {
                floatName = group.getString(677);
                fstFixingDate = group.getString(956);
                // This is only an existence check: it throws REFER_RATE_ERROR for an unknown
                // reference rate and discards the bean.
                DataUtils.getBeanWithException(TableNameEnum.NDM_IRS_REFER_RATE, floatName, ErrorMsgEnum.REFER_RATE_ERROR);
                // With clearing method "6", the reference rate must also be a key in the CCP
                // contract table. validatePeriod later reads its term range from that table.
                if ("6".equals(clMethd)) {
                    if (!DataUtils.getDataMap(TableNameEnum.NDM_IRS_CCP_CNTRCT).containsKey(floatName)) {
                        throwRdiException(LOG, ErrorMsgEnum.SH_FLOAT_RATE_ERROR);
                    }
                }
                String legBenSpread = group.getString(10090);
                if (!RulesUtil.validateNumRange(legBenSpread, NumberConsts.NE_ONE_THOUSAND_BD, NumberConsts.ONE_THOUSAND_BD)) {
                    throwRdiException(LOG, ErrorMsgEnum.INTEREST_RATE_ERROR);
                } else {
                    // The padded spread is written back into the group, so callers see the
                    // formatted value. The precision is read from the parameter table on each
                    // floating group.
                    group.setString(10090, RulesUtil.areaZeroPadding(10090, legBenSpread, StringsUtil.valueOfInt(((EfctvParamVlOuterClass.EfctvParamVl) DataUtils.getBeanWithException(TableNameEnum.NDM_IRS_EFCTV_PARAM_VL, "IRS_基点的显示精度")).getPARAMVLSTRNG())));
                }
                //浮动腿的支付期间采用支付期间字段的值
                inputValue.setFloatPymentPeriod(group.getString(10096));
            } else {
                // Fixed-rate groups, where 686 is "3", are checked against 0 to 100, padded to the
                // rate precision, and give the fixed payment period.
                if ("3".equals(group.getString(686))) {
                    String fixedPrice = group.getString(566);
                    if (!RulesUtil.validateNumRange(fixedPrice, BigDecimal.ZERO, NumberConsts.ONE_HUNDRED)) {
                        throwRdiException(LOG, ErrorMsgEnum.FIXED_RATE_ERROR);
                    } else {
                        group.setString(566, RulesUtil.areaZeroPadding(566, fixedPrice, StringsUtil.valueOfInt(((EfctvParamVlOuterClass.EfctvParamVl) DataUtils.getBeanWithException(TableNameEnum.NDM_IRS_EFCTV_PARAM_VL, "IRS_利率的显示精度")).getPARAMVLSTRNG())));
                    }
                    inputValue.setFixPymentPeriod(group.getString(10096));
                }
            }
        }
        return new String[]{floatName, fstFixingDate};
    }

    /**
     * 校验首个定期付款日须晚于起息日、浮动腿首个定期付款日须晚于首个定盘日，并填充计算接口字段；
     * 标准合约时按合约配置补充字段并添加浮动腿组
     */
    public static void fillCalcInterfaceField(Logger logger, Message message, DrvRuleOutValue outValue, boolean isStand, NdmIrsBaseCntrctListOuterClass.NdmIrsBaseCntrctList cntrct) throws Exception {
        Date valueDate = outValue.getValueDate();
        Date floatFirstPaymentDate = outValue.getFloatingLegFirstRegularPaymentDate();
        Date fixFirstPaymentDate = outValue.getFixingLegFirstRegularPaymentDate();
        Date fstFixingDate = outValue.getFstFixingDate();
        // Date.after is strict, so a first payment date equal to the value date fails. For
        // example, a value date and a float first payment date on the same day raise
        // FIRST_PAYMENT_ERROR.
        if (!floatFirstPaymentDate.after(valueDate) || !fixFirstPaymentDate.after(valueDate)) {
            throwRdiException(logger, ErrorMsgEnum.FIRST_PAYMENT_ERROR);
        }
        // The same strict rule applies here: the floating first payment must fall after the first
        // fixing date, not on it.
        if (!floatFirstPaymentDate.after(fstFixingDate)) {
            throwRdiException(logger, ErrorMsgEnum.FIRST_INTEREST_RATE_ERROR);
        }
        message.setString(10316, outValue.getPeriod());

        // The new group below is added to this same list, so the loop that follows also visits it
        // and fills its standard-contract fields.
        List<Group> groups = message.getGroups(555);
        if (isStand) {
            //支付日调整规则
            message.setString(10009, BasicMap.PYMENTDATEADJMAPPING.get(cntrct.getPymntDtAdj()));
            //计息调整规则
            message.setString(10018, BasicMap.INTRSTADJMAPPING.get(cntrct.getIntrstAdj()));
            //起息日
            message.setString(916, DateUtil.parseDateToString(valueDate));
            //到期日
            message.setString(917, DateUtil.parseDateToString(outValue.getMaturityDate()));
            //首期起息日
            message.setString(10054, DateUtil.parseDateToString(outValue.getFstPerEffecDate()));
            //添加浮动腿组
            Group gp = new Group(555, 1, new int[]{602});
            // The group is built with 602 as its delimiter tag, so 602 is set first. 686 "6" makes
            // the loop treat it as the floating leg.
            gp.setString(602, "-");
            gp.setString(686, "6");
            groups.add(gp);
            // The 555 count is written as a fixed "2", not taken from groups.size().
            message.setString(555, "2");
        }
        // Both leg types get their own first payment date in 248. Only standard contracts get the
        // extra fields copied from cntrct.
        for (Group group : groups) {
            if ("6".equals(group.getString(686))) {
                group.setString(248, DateUtil.parseDateToString(floatFirstPaymentDate));
                if (isStand) {
                    group.setString(12102, "1");
                    //首个定盘日
                    group.setString(956, DateUtil.parseDateToString(fstFixingDate));
                    //参考利率
                    group.setString(677, cntrct.getBnchmkIntrstRateNm());
                    //利差
                    group.setString(10090, RulesUtil.areaZeroPadding(10090, cntrct.getFltngLegSprd(), StringsUtil.valueOfInt(((EfctvParamVlOuterClass.EfctvParamVl) DataUtils.getBeanWithException(TableNameEnum.NDM_IRS_EFCTV_PARAM_VL, "IRS_基点的显示精度")).getPARAMVLSTRNG())));
                    //支付周期
                    group.setString(10096, cntrct.getFltngLegPymntPrd());
                    //重置频率
                    group.setString(10108, cntrct.getFltngLegRstFrqncy());
                    //计息方式
                    group.setString(10106, BasicMap.INTRSTMTHDMAPPING.get(cntrct.getFltngLegIntrstMthd()));
                    //计息基准
                    group.setString(10097, cntrct.getFltngLegIntrstBss());
                }
            } else {
                if ("3".equals(group.getString(686))) {
                    group.setString(248, DateUtil.parseDateToString(fixFirstPaymentDate));
                    if (isStand) {
                        //支付周期
                        group.setString(10096, cntrct.getFxngLegPymntPrd());
                        //计息基准
                        group.setString(10097, cntrct.getFxngLegIntrstBss());
                        //校验固定利率
                        String fixedPrice = group.getString(566);
                        // In the standard path the fixed rate is checked and padded again here,
                        // using the same 0 to 100 range and the same precision parameter as
                        // validateGroups555.
                        if (!RulesUtil.validateNumRange(fixedPrice, BigDecimal.ZERO, NumberConsts.ONE_HUNDRED)) {
                            throwRdiException(LOG, ErrorMsgEnum.FIXED_RATE_ERROR);
                        } else {
                            group.setString(566, RulesUtil.areaZeroPadding(566, fixedPrice, StringsUtil.valueOfInt(((EfctvParamVlOuterClass.EfctvParamVl) DataUtils.getBeanWithException(TableNameEnum.NDM_IRS_EFCTV_PARAM_VL, "IRS_利率的显示精度")).getPARAMVLSTRNG())));
                        }
                    }
                }
            }
        }
    }

    /**
     * 校验期限是否在上清所合约配置的最小与最大期限之间
     *
     * @throws Exception
     */
    public static void validatePeriod(String floatName, int periodInt) throws Exception {
        // A missing configuration for the reference rate raises SH_FLOAT_RATE_ERROR. A
        // configuration with either term blank raises the same error at the next check.
        NdmIrsBaseCcpClrngCntrctRngCfgOuterClass.NdmIrsBaseCcpClrngCntrctRngCfg cntrctRngCfg = (NdmIrsBaseCcpClrngCntrctRngCfgOuterClass.NdmIrsBaseCcpClrngCntrctRngCfg) DataUtils.getBeanWithException(TableNameEnum.NDM_IRS_CCP_CNTRCT, floatName, ErrorMsgEnum.SH_FLOAT_RATE_ERROR);
        String minTerm = cntrctRngCfg.getVldMinTerm();
        String maxTerm = cntrctRngCfg.getVldMaxTerm();
        if (StringUtils.isAnyBlank(minTerm, maxTerm)) {
            throwRdiException(LOG, ErrorMsgEnum.SH_FLOAT_RATE_ERROR);
        }
        // A "+" is added after each year and month unit before converting to days. For example,
        // "1Y6M" becomes "1Y+6M+" and "5Y" becomes "5Y+".
        Integer minDays = RulesUtil.getTtmDay(cntrctRngCfg.getVldMinTerm().replace("Y", "Y+").replace("M", "M+"));
        Integer maxDays = RulesUtil.getTtmDay(cntrctRngCfg.getVldMaxTerm().replace("Y", "Y+").replace("M", "M+"));
        // Both bounds are inclusive: a period equal to minDays or maxDays passes. The message
        // shows the raw configured terms, not the day counts.
        if (periodInt < minDays || periodInt > maxDays) {
            LOG.info("对于参考利率{},期限需大于{}小于{},方可选择上清所清算。", floatName, minTerm, maxTerm);
            throw new RdiException(StringsUtil.conErrorMsg("For the reference interest rate {},the term must be greater than {} and less than {} before SHCH Clearing can be selected.", floatName, minTerm, maxTerm));
        }
    }

    /**
     * Logs the Chinese text and throws with the English text. It never returns normally, so code
     * after a call only runs when the check passed.
     */
    public static void throwRdiException(Logger logger, ErrorMsgEnum errorEnum) throws RdiException {
        logger.info(errorEnum.getErrorCN());
        throw new RdiException(errorEnum.getErrorEN());
    }

}
