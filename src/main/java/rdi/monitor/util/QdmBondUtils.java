/*
 * Provides static helpers for bond quote and trade messages built from imix groups: it resolves
 * trading accounts and bond data through DspInterUtils, runs the per-leg and bond-basket
 * calculation interfaces, and writes their results back into the same message. In callCalcInter,
 * data flows from each 555 group into a CbtInputValue, through CbtCalculationRuleInterface,
 * through the date and price checks, and then through fillCalcInterVal and fillYeild back into
 * that group. callBBXCalc follows the same pattern for basket messages: 711 groups go into a
 * BbxCalInputValue, then basket totals are written to the message and each 711 group is rebuilt.
 * queryParamRule shares per-thread state through DspVoThreadLocal, so one parameter-rule result is
 * reused for the rest of a thread's work.
 */
package rdi.monitor.util;

import com.cfets.tbs.rdi.cbt.BbxCalculationRuleInterface;
import com.cfets.tbs.rdi.cbt.CbtCalculationRuleInterface;
import com.cfets.tbs.rdi.drv.ParamRuleInterface;
import com.cfets.tbs.rdi.entity.BbxCalInputValue;
import com.cfets.tbs.rdi.entity.BbxCalOutputValue;
import com.cfets.tbs.rdi.entity.BondInputValue;
import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.CbtInputValue;
import com.cfets.tbs.rdi.entity.CbtRuleOutValue;
import com.cfets.tbs.rdi.entity.ParamInputValue;
import com.cfets.tbs.rdi.entity.ParamOutValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.entity.TradingAccountInputValue;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.SecDef;
import rdi.monitor.bean.Undly;
import rdi.monitor.bean.qdmBond.QdmBaseBondListOuterClass;
import rdi.monitor.bean.qdmBond.QdmBaseQdmTrdAcntBaseInfoOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.core.thread.SessionThreadLocal;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.data.BasicObject;
import rdi.monitor.exception.DspException;
import rdi.monitor.exception.RdiException;

/**
 * <p>
 * The type Qdm bond utils.
 * </p>
 *
 */
public class QdmBondUtils {

    /**
     * Every member is static, so the constructor is hidden and the class is never instantiated.
     */
    private QdmBondUtils() {}

    private static final Logger LOG = LoggerFactory.getLogger(QdmBondUtils.class);

    /**
     * The trader is taken from the 523 value of the first 802 sub-group whose 803 value is "2"; if
     * no sub-group matches, a null trader is passed on. The account passed in is only a lookup
     * key: the stored trading account code from the base-info record replaces it before
     * getLocalAcnt is called.
     */
    public static TradingAccountOutValue getQdmPrcsngGpTrAndTcd(String trdAcnt, List<Group> groups802) throws Exception {
        String trdr = null;
        for (Group gp803 : groups802) {
            String value = gp803.getString(803);
            if ("2".equals(value)) {
                trdr = gp803.getString(523);
                break;
            }
        }
        QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo bean =
                (QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo) DataUtils.getBeanWithException(
                        TableNameEnum.QDM_BOND_TRD_ACNT_BASE_INFO, trdAcnt, ErrorMsgEnum.TRDACNT_ERROR);

        trdAcnt = bean.getTrdngAcntCd();
        return getLocalAcnt(trdAcnt, trdr);
    }

    /**
     * The first call on a thread queries the rule with the thread's session and caches it; later
     * calls on that thread return the cached value whatever req holds. If the query returns null,
     * nothing usable is cached and the next call queries again.
     */
    public static ParamOutValue queryParamRule(ParamInputValue req) throws FieldNotFound {
        ParamOutValue resp = DspVoThreadLocal.getParamRule();
        if (resp == null) {
            resp = ParamRuleInterface.getParamRule(SessionThreadLocal.instance().getSession(), req);
            DspVoThreadLocal.saveParamRule(resp);
        }
        return resp;
    }

    /**
     * Each 555 group is handled independently and changed in place: fields are defaulted or
     * removed, the calculation is run, results are checked against the bond's rules, and the
     * computed values are written back. A check that fails throws, which stops the remaining
     * groups from being processed.
     */
    public static void callCalcInter(BondVo bondVo, Message msg) throws Exception {
        QdmBaseBondListOuterClass.QdmBaseBondList qdmBond = bondVo.getQdmBond();
        BondOutValue interBond = bondVo.getInterBond();
        for (Group gp555 : msg.getGroups(555)) {
            CbtInputValue cbtInputValue = new CbtInputValue();
            cbtInputValue.setBondCode(qdmBond.getBondCd());
            cbtInputValue.setSettlementSpeed(StringsUtil.parseValue(gp555.getString(587)));
            // The default currency is written into the group itself, so the currency comparisons
            // below and any later readers of the message see "CNY" and never a missing value.
            if (!gp555.isSetField(675)) {
                gp555.setString(675, "CNY");
            }
            String ccy = gp555.getString(675);
            cbtInputValue.setSettlementCurrency(ccy);
            if (gp555.isSetField(685)) {
                cbtInputValue.setAmnt(gp555.getDecimal(685));
            }
            // An exchange rate is dropped when the leg already settles in the bond's own currency,
            // so the calculation only receives a rate for cross-currency legs.
            if (ccy.equals(interBond.getCcyCd())) {
                gp555.removeField(11398);
            }
            if (gp555.isSetField(11398)) {
                cbtInputValue.setExchangeRate(gp555.getDecimal(11398));
            }
            if (gp555.isSetField(566)) {
                cbtInputValue.setNetPrice(gp555.getDecimal(566));
            }
            // The indicator list holds "@"-delimited codes, so a list such as "@2@3@" matches both
            // "@2@" and "@3@". notFill is true for bond master type "4" or for indicators 8 or 2;
            // in that case yields are neither sent to the calculation nor written back.
            String indlist = qdmBond.getBondIndctrList();
            boolean notFill = "4".equals(interBond.getBondMstrTp()) || indlist.contains("@" + 8 + "@")
                    || indlist.contains("@" + 2 + "@");
            if (!notFill && "CNY".equals(ccy) && gp555.hasGroup(10208)) {
                for (Group gp10208 : gp555.getGroups(10208)) {
                    if ("STRIKEYEILD".equals(gp10208.getString(10136))) {
                        cbtInputValue.setExerciseYield(gp10208.getDecimal(10137));
                    } else if ("YTM".equals(gp10208.getString(10136))) {
                        cbtInputValue.setYieldToMaturity(gp10208.getDecimal(10137));
                    }
                }
            }
            // Accrued interest is read from 10088 only when indicator 8 is absent and either
            // indicator 2 is present or indicator 3 is paired with a non-CNY currency. For
            // example, "@3@" with USD reads 10088, while "@3@" with CNY sends zero and strips
            // 10088 from the group.
            if (!indlist.contains("@" + 8 + "@")
                    && ((indlist.contains("@" + 3 + "@") && !"CNY".equals(ccy))
                    || indlist.contains("@" + 2 + "@"))) {
                cbtInputValue.setAccruedInterest(gp555.getDecimal(10088));
            } else {
                cbtInputValue.setAccruedInterest(BigDecimal.ZERO);
                gp555.removeField(10088);
            }
            CbtRuleOutValue outValue = CbtCalculationRuleInterface.getCalculation(BasicObject.instance().getSession(), cbtInputValue);
            // A null calculation result is reported through RulesUtil.throwRdiException with
            // COMPUTE_INTERFACE_ERROR.
            if (outValue == null) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
            }
            BigDecimal yuanBg = outValue.getPrincipalPerHundredYuan();
            // compareTo(...) < 1 means the value is at most zero, so for master type "4" a missing
            // or zero principal per hundred yuan is rejected, while 0.01 passes.
            if ("4".equals(interBond.getBondMstrTp()) && (yuanBg == null || yuanBg.compareTo(BigDecimal.ZERO) < 1)) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.PER_HUNDRED_YUAN_ERROR);
            }
            //Judge the delisting date of the bond
            Date settlDate = outValue.getSettlementDate();
            // The delisting offset depends on the custodian code: "3" and "4" each read the first
            // element of their own parameter set, and any other code, or an empty set, leaves the
            // offset at 0.
            Integer subDay = null;
            if("3".equals(bondVo.getInterBond().getCstdnInstnCd())) {
                Set<String> subDays = (Set<String>) DataUtils.getBeanWithException(TableNameEnum.QDM_BOND_EFCTV_PARAM_VL, "债券摘牌日交易控制-中央国债登记结算公司", ErrorMsgEnum.TRAD_ASSOCIATED_DATABASE_ERROR);
                Iterator iterator = subDays.iterator();
                if (iterator.hasNext()) {
                    String str = (String) iterator.next();
                    subDay = StringsUtil.parseValue(str);
                    //Number of days before delisting date
                }
            }else if("4".equals(bondVo.getInterBond().getCstdnInstnCd())) {//上清所结算机构
                Set<String> subDays = (Set<String>) DataUtils.getBeanWithException(TableNameEnum.QDM_BOND_EFCTV_PARAM_VL, "债券摘牌日交易控制-上海清算所", ErrorMsgEnum.TRAD_ASSOCIATED_DATABASE_ERROR);
                Iterator iterator = subDays.iterator();
                if (iterator.hasNext()) {
                    String str = (String) iterator.next();
                    subDay = StringsUtil.parseValue(str);
                    //Number of days before delisting date
                }
            }
            if(subDay == null) {
                subDay = 0;
            }
            // after() is strict, so a settlement date equal to the shifted delisting date is
            // accepted, and only a later date throws.
            if (settlDate.after(RfqUtils.subDlstngDt(bondVo.getInterBond().getDlstngDt(), subDay, ccy))) {
                LOG.error("结算日应早于债券摘牌日.");
                throw new RdiException(StringsUtil.conErrorMsg("The date of settlement should be earlier than the {} bond delisting.", bondVo.getInterBond().getBondCnShrtNm()));
            }
            //Bonds without an embedded option carry no exercise yield
            if ("0".equals(interBond.getOptnEmbdF())) {
                // Only the first STRIKEYEILD entry is removed. Clearing the computed exercise
                // yield as well keeps fillCalcInterVal from adding that entry back.
                Group xqgp = null;
                if (gp555.hasGroup(10208)) {
                    for (Group gp : gp555.getGroups(10208)) {
                        if ("STRIKEYEILD".equals(gp.getString(10136))) {
                            xqgp = gp;
                            break;
                        }
                    }
                }
                if (xqgp != null) {
                    gp555.removeGroup(xqgp);
                }
                outValue.setExerciseYield(null);
            }
            // For non-CNY legs both computed yields are cleared, so no yield entries are written
            // back or refreshed in 10208.
            if (!"CNY".equals(ccy)) {
                outValue.setYieldToMaturity(null);
                outValue.setExerciseYield(null);
            }
            fillCalcInterVal(outValue, gp555, !notFill);
        }
    }

    /**
     * Settlement date (588) and net price (566) are always overwritten from the result. The yield
     * entries are updated only when isFill is true, and only for yields that are non-null at this
     * point.
     */
    private static void fillCalcInterVal(CbtRuleOutValue outValue, Group gp555, boolean isFill) throws Exception {
        gp555.setString(588, DateUtil.parseDateToString(outValue.getSettlementDate()));
        gp555.setString(566, outValue.getNetPrice().toString());
        if (!isFill) {
            return;
        }
        BigDecimal bgm = outValue.getYieldToMaturity();
        if (bgm != null) {
            fillYeild(gp555, "YTM", bgm);
        }
        bgm = outValue.getExerciseYield();
        if (bgm != null) {
            fillYeild(gp555, "STRIKEYEILD", bgm);
        }
    }

    /**
     * A new party group with 448 "-", 452 "206" and 802 "1" is appended first, so the loop below
     * also gives it a publisher 803 entry of type "135", as it does every existing "206" party.
     * The 453 count is then set from the list size; for example, two existing parties give "3".
     */
    public static void fillPublish(Message msg, QdmBaseBondListOuterClass.QdmBaseBondList bondVo) throws Exception {
        List<Group> gp453 = msg.getGroups(453);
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
     * Builds a single-account request with product code "4" and quote type "117".
     */
    public static TradingAccountOutValue getLocalAcnt(String acntNo, String trdr) throws DspException {
        TradingAccountInputValue inputValue = new TradingAccountInputValue();
        inputValue.setProductCode("4");
        inputValue.setQuoteType("117");
        inputValue.setTradingAccounts(Collections.singletonList(inputValue.new TradingAccount(acntNo, trdr)));
        return DspInterUtils.getLocalAccount(inputValue);
    }

    /**
     * Builds a single-bond request with product code "4" and quote type "117".
     */
    public static BondVo getBondVo(String bondCd) throws RdiException, DspException {
        BondInputValue inputValue = new BondInputValue();
        inputValue.setPrdctCd("4");
        inputValue.setQtTp("117");
        inputValue.setBonds(Collections.singletonList(inputValue.new Bond(bondCd)));
        return DspInterUtils.getBondVo(inputValue);
    }

    /**
     * Uses the same request as getBondVo, but passes the timeout parameters through to the lookup.
     */
    public static BondVo getBondVoByParams(TimeOutParam timeOutParam, String bondCd) throws RdiException, DspException {
        BondInputValue inputValue = new BondInputValue();
        inputValue.setPrdctCd("4");
        inputValue.setQtTp("117");
        inputValue.setBonds(Collections.singletonList(inputValue.new Bond(bondCd)));
        return DspInterUtils.getBondVoByParams(timeOutParam, inputValue);
    }

    /**
     * Differs from getBondVo only in using quote type "107" instead of "117".
     */
    public static BondVo getEspBondVo(String bondCd) throws RdiException, DspException {
        BondInputValue inputValue = new BondInputValue();
        inputValue.setPrdctCd("4");
        inputValue.setQtTp("107");
        inputValue.setBonds(Collections.singletonList(inputValue.new Bond(bondCd)));
        return DspInterUtils.getBondVo(inputValue);
    }

    /**
     * Yield: sets the named yield value, adding the 10208 entry when missing
     *
     * @param gp555 group receiving the yield
     * @param areaName yield name
     * @param bgm yield value
     */
    private static void fillYeild(Group gp555, String areaName, BigDecimal bgm) throws FieldNotFound {
        // Only the first 10208 entry with the matching name is updated; if none matches, a new
        // entry is appended, so an existing entry for the other yield is left untouched.
        if (gp555.hasGroup(10208)) {
            boolean ifExit = false;
            List<Group> gps = gp555.getGroups(10208);
            for (Group gp : gps) {
                if (areaName.equals(gp.getString(10136))) {
                    ifExit = true;
                    gp.setString(10137, bgm.toString());
                    break;
                }
            }
            if (!ifExit) {
                gp555.addGroup(GroupsUtils.createGroup(10208, 10136,
                        10137, areaName, bgm.toString()));
            }
        } else {
            Group gp = new Group(10208, 1);
            gp.setString(10136, areaName);
            gp.setString(10137, bgm.toString());
            gp555.addGroup(gp);
        }
    }

    /**
     * Basket-level fields are copied from the message, and each 711 group becomes one BondInfo;
     * underlyings are matched by their id against the 309 bond code. After the calculation, basket
     * totals are written to the message, each 711 group is checked and rebuilt, and all 711 groups
     * are replaced in their original order.
     */
    public static void callBBXCalc(Message msg, SecDef basktSec) throws Exception {
        //Construct BbxCalInputValue
        BbxCalInputValue value = new BbxCalInputValue();
        value.setBondBasketCode(msg.getString(48));
        // The product code is set only when 10176 is "4"; otherwise it is left unset.
        if("4".equals(msg.getString(10176))){
            value.setProductCode("CBT");
        }
        value.setCalculateDate(msg.getString(10039));
        value.setSettlementSpeed(msg.getString(63));
        value.setSettlementCurrency(msg.getString(120));
        List<Group> groups711 = msg.getGroups(711);
        for (Group group711 : groups711) {
            BbxCalInputValue.BondInfo bondInfo = value.generateBondInfo();
            Map<String, Undly> bondMap = getBondUndlyMap(basktSec.getUndlyList());
            //Get bond code
            String bondCode = group711.getString(309);
            Undly un = bondMap.get(bondCode);
            bondInfo.setBondCode(group711.getString(309));
            bondInfo.setNetPrice(group711.getString(810));
            if (group711.isSetField(879)) {
                bondInfo.setAmnt(group711.getString(879));
            }
            // Accrued interest goes to the calculation only for special-debt underlyings ("Y")
            // that carry 10321.
            if ("Y".equals(un.getUnderlyingSpecialDebt()) && group711.isSetField(10321)) {
                //Special public debt
                bondInfo.setAccruedInterest(group711.getString(10321));
            }
            List<Group> groups887 = group711.getGroups(887);
            for (Group group887 : groups887) {
                // An 887 entry typed "YTM" supplies the yield to maturity, and one typed "YIELD"
                // supplies the exercise yield; entries without 888 are ignored.
                if (group887.isSetField(888) && "YTM".equals(group887.getString(888))) {
                    bondInfo.setYieldToMaturity(group887.getString(889));
                }
                if (group887.isSetField(888) && "YIELD".equals(group887.getString(888))) {
                    bondInfo.setExerciseYield(group887.getString(889));
                }
            }
            value.getBondList().add(bondInfo);
        }
        BbxCalOutputValue outputValue = BbxCalculationRuleInterface.getCalculation(BasicObject.instance().getSession(), value);
        //Write back the calculated values
        if (outputValue.getBondBasketPrc() != null) {
            msg.setString(44, outputValue.getBondBasketPrc());
        }
        if (outputValue.getBondBasketStlmntAmnt() != null) {
            msg.setString(10312, outputValue.getBondBasketStlmntAmnt());
        }
        if (outputValue.getStlmntDt() != null) {
            msg.setString(64, outputValue.getStlmntDt());
        }
        if(outputValue.getBondBasketYld()!=null && !"-99999.0000".equals(outputValue.getBondBasketYld())){//债券篮子合计收益率为空、或为-99999不回填
            // The 235 type is set only together with a usable basket yield in 236, so neither
            // field is written when the yield is skipped.
            msg.setString(235, "MATURITY");
            msg.setString(236, outputValue.getBondBasketYld());//篮子收益率
        }

        //Update the values of each underlying bond
        List<Group> group711s = new ArrayList<>();
        // Each group is moved from groups711 into group711s as it is processed, and the message's
        // 711 groups are then replaced with that list.
        Iterator<Group> iterator = groups711.iterator();
        while (iterator.hasNext()) {
            Group group711 = iterator.next();
            List<BbxCalOutputValue.BondCalResultInfo> bondList = outputValue.getBondList();
            //Get bond code
            String bondCode = group711.getString(309);
            Map<String, Undly> bondMap = getBondUndlyMap(basktSec.getUndlyList());
            Undly un = bondMap.get(bondCode);
            //The settlement date must be before the final trading date of the bond
            if(outputValue.getStlmntDt()!=null && un.getUnderlyingFinallyTradingDate()!=null && !compareDate(outputValue.getStlmntDt(),un.getUnderlyingFinallyTradingDate())){
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ENDDATE_BEFORE_SETTLEDATE_ERROR,bondCode);
            }
            for (BbxCalOutputValue.BondCalResultInfo bond : bondList) {
                if (bond.getBondCode().equals(bondCode)) {
                    // 10321 is handled in one of three ways: special debt keeps its own value,
                    // zero-padded; underlyings with desc "4" take the computed accrued interest,
                    // zero-padded; all others have the field removed.
                    if ("Y".equals(un.getUnderlyingSpecialDebt())) {
                        //Special public debt
                        group711.setString(10321, RulesUtil.areaZeroPadding(10321, group711.getString(10321), 5));
                    } else if ("4".equals(un.getDesc())) {
                        //Futures cash type product
                        group711.setString(10321, RulesUtil.areaZeroPadding(10321, bond.getAcrdIntrst(), 5));
                    } else {
                        group711.removeField(10321);
                    }
                    List<Group> ls887s = new ArrayList<>();
                    // Only ordinary underlyings get yield entries rebuilt from the output, and
                    // blank or "-99999.0000" values are skipped. Special-debt and desc "4"
                    // underlyings end up with no 887 entries.
                    if (!"Y".equals(un.getUnderlyingSpecialDebt()) && !"4".equals(un.getDesc())) {
                        if (StringUtils.isNotBlank(bond.getYldToMrty()) && !"-99999.0000".equals(bond.getYldToMrty())) {//收益率为空、或为-99999不回填
                            Group group887_YIELD = new Group(887, 888);
                            group887_YIELD.setString(888, "YTM");
                            group887_YIELD.setString(889, bond.getYldToMrty());
                            ls887s.add(group887_YIELD);
                        }

                        if (StringUtils.isNotBlank(bond.getExrcsYld()) && !"-99999.0000".equals(bond.getExrcsYld())) {
                            Group group887_YTM = new Group(887, 888);
                            group887_YTM.setString(888, "YIELD");
                            group887_YTM.setString(889, bond.getExrcsYld());
                            ls887s.add(group887_YTM);
                        }

                    } else {
                        group711.removeGroup(887);
                    }
                    // Existing 887 entries are cleared before the new ones are added, so the input
                    // yields are replaced rather than merged.
                    group711.removeGroup(887);
                    for (Group gp887 : ls887s) {
                        group711.addGroup(gp887);
                    }
                }
            }
            group711s.add(group711);
            iterator.remove();
        }

        // All 711 groups are removed before the updated ones are added back, so none appears twice
        // in the message.
        msg.removeGroup(711);

        for (Group newGroup711 : group711s) {
            msg.addGroup(newGroup711);
        }

    }

    /**
     * Convert the data of List < undly > to a map keyed by id
     *
     * @return the underlyings keyed by id
     */
    public static Map<String, Undly> getBondUndlyMap(List<Undly> list) {
        // If two underlyings share an id, the later one in the list overwrites the earlier one.
        Map<String, Undly> map = new HashMap<>();
        for (Undly un : list) {
            map.put(un.getId(), un);
        }
        return map;
    }

    /**
     * Both strings are parsed as yyyyMMdd, and the result is true only when the first date is
     * strictly earlier. Identical strings give false, and a parse failure prints the stack trace
     * and also gives false.
     */
    public static boolean compareDate(String StlmntDt,String tradEndDate){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date1 = sdf.parse(StlmntDt);
            Date date2 = sdf.parse(tradEndDate);
            return date1.before(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

}
