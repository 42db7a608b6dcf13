/*
 * Builds account, party and settlement data for QDM bond requests out of IMIX message groups.
 * Party IDs read from the groups are turned into trading account codes through DataUtils table
 * lookups. Those codes are then sent in one batch to BondUtils, and the results come back as maps
 * keyed either by the raw party ID or by the resolved code. fillPublish and callCalcInter instead
 * change a tag-146 entry group in place: the first adds an issuer party, and the second gets a
 * settlement date from the calculation interface, checks it against the bond's delisting date, and
 * writes it to tag 64. Every method is static, and the class holds no state apart from its logger.
 */
package rdi.monitor.util;

import com.cfets.tbs.rdi.cbt.CbtCalculationRuleInterface;
import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.CbtInputValue;
import com.cfets.tbs.rdi.entity.CbtRuleOutValue;
import com.cfets.tbs.rdi.entity.NxtTradingAccountAndTraderInputValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.qdmBond.QdmBaseBondListOuterClass;
import rdi.monitor.bean.qdmBond.QdmBaseQdmTrdAcntBaseInfoOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.data.BasicObject;
import rdi.monitor.exception.RdiException;

public class QdmRequestUtils {
    private static final Logger LOG = LoggerFactory.getLogger(QdmRequestUtils.class);

    private QdmRequestUtils() {

    }

    /**
     * Returns the account details for each tag-452 "102" party, keyed by the raw tag-448 ID found
     * in the message rather than by the resolved code, so callers can match results back to their
     * groups. An empty list, or one with no "102" parties, still makes the batch call, with an
     * empty list.
     */
    public static Map<String, TradingAccountOutValue> getQdmRequestPrcsngGpTrAndTcd(List<Group> gp,
                                                                                    String qyTp) throws Exception {
        int size = gp.size();
        List<String> acnts = new ArrayList<>(size);
        Map<String, String> acntMap = new HashMap<>(size);
        Map<String, TradingAccountOutValue> acntVos = new HashMap<>(size);
        for (Group g : gp) {
            String value = g.getString(452);
            if ("102".equals(value)) {
                String tmpAcnt = g.getString(448);
                // The raw ID is resolved through the trading account table. acntMap records
                // resolved code to raw ID so the batch results can be re-keyed in the loop below.
                String acnt = ((QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo) DataUtils.getBeanWithException(
                        TableNameEnum.QDM_BOND_TRD_ACNT_BASE_INFO, g.getString(448),
                        ErrorMsgEnum.TRDACNT_ERROR)).getTrdngAcntCd();
                acnts.add(acnt);
                acntMap.put(acnt, tmpAcnt);
            }
        }
        List<TradingAccountOutValue> vals = BondUtils.getPartyAcnts(acnts, qyTp);
        for (TradingAccountOutValue vo : vals) {
            // If two raw IDs resolve to the same code, acntMap keeps only the later one, so the
            // earlier raw ID gets no entry. A returned code missing from acntMap is stored under a
            // null key.
            acntVos.put(acntMap.get(vo.getTradingAccountCode()), vo);
        }
        return acntVos;
    }

    /**
     * Collects the own-side institution, trader, custodian and capital-account codes, the
     * counterparty institution IDs and the channel into one input value. It walks every tag-146
     * entry and every tag-453 party in it.
     */
    public static NxtTradingAccountAndTraderInputValue getQdmSbbRequestPrcsngGpTrAndTcd(
            Message msg) throws Exception {
        List<String> cpCfetsCode = new ArrayList<String>();
        NxtTradingAccountAndTraderInputValue inputValue = new NxtTradingAccountAndTraderInputValue();
        if (msg.hasGroup(146)) {
            for (Group entryGroup : msg.getGroups(146)) {
                List<Group> partyGroups = entryGroup.getGroups(453);
                if (partyGroups != null) {
                    int size = partyGroups.size();
                    for (int i = 0; i < size; i++) {
                        Group partyGroup = partyGroups.get(i);
                        // For a "102"-style lookup on the own side, role "101" feeds the setters,
                        // and a later matching party or subgroup overwrites an earlier one, so the
                        // last value wins. Tag 803 chooses which field the tag-523 value fills.
                        if ("101".equals(partyGroup.getString(452))) {
                            inputValue.setCfetsInstnCd(partyGroup.getString(448));
                            List<Group> subGroups = partyGroup.getGroups(802);
                            for (Group subGroup : subGroups) {
                                if ("2".equals(subGroup.getString(803))) {
                                    inputValue.setTrdCd(subGroup.getString(523));
                                }
                                if ("123".equals(subGroup.getString(803))) {
                                    inputValue.setCstdnInstnCd(subGroup.getString(523));
                                }
                                if ("15".equals(subGroup.getString(803))) {
                                    inputValue.setCptlAcntNo(subGroup.getString(523));
                                }
                            }

                        }
                        // Counterparty IDs are appended in message order as raw tag-448 values,
                        // without resolution or de-duplication.
                        if ("102".equals(partyGroup.getString(452))) {
                            cpCfetsCode.add(partyGroup.getString(448));
                        }
                    }
                }
            }
        }
        String channel = null;
        // Tag 11911 is the channel. The value "其他" is replaced by a fixed channel name, any other
        // value passes through unchanged, and an absent tag leaves the channel null.
        if (msg.isSetField(11911)) {
            if ("其他".equals(msg.getString(11911))) {
                channel = "COMSTAR";
            } else {
                channel = msg.getString(11911);
            }
        }

        inputValue.setCpCfetsInstnCds(cpCfetsCode);
        inputValue.setChannel(channel);
        return inputValue;
    }

    /**
     * Batch-queries the accounts and keys the results by resolved trading account code, so a
     * duplicate code keeps the last result. Every returned account must share one trader section,
     * otherwise INSTANT_DIFF_ERROR is raised through RulesUtil. An empty input gives an empty map.
     */
    public static Map<String, TradingAccountOutValue> getQdmRequestAcntCdAll(List<String> acnts, String qyTp)
            throws Exception {
        Map<String, TradingAccountOutValue> acntVos = new HashMap<>();
        List<TradingAccountOutValue> vals = BondUtils.getPartyAcnts(acnts, qyTp);
        String traderSection = "";
        for (TradingAccountOutValue vo : vals) {
            // The first section seen becomes the baseline. An empty section leaves the baseline
            // unset, so the next account's section becomes the baseline instead.
            if ("".equals(traderSection)) {
                traderSection = vo.getTraderSection();
            } else if (!traderSection.equals(vo.getTraderSection())) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.INSTANT_DIFF_ERROR);
            }
            acntVos.put(vo.getTradingAccountCode(), vo);
        }
        return acntVos;
    }

    /**
     * Same section check and keying as getQdmRequestAcntCdAll, but the batch query is given the
     * timeout parameter.
     */
    public static Map<String, TradingAccountOutValue> getQdmRequestAcntCdAllByParams(List<String> acnts,
                                                                                     String qyTp, TimeOutParam timeOutParam)
            throws Exception {
        Map<String, TradingAccountOutValue> acntVos = new HashMap<>();
        List<TradingAccountOutValue> vals = BondUtils.getPartyAcntsByParams(acnts, qyTp, timeOutParam);
        String traderSection = "";
        for (TradingAccountOutValue vo : vals) {
            if ("".equals(traderSection)) {
                traderSection = vo.getTraderSection();
            } else if (!traderSection.equals(vo.getTraderSection())) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.INSTANT_DIFF_ERROR);
            }
            acntVos.put(vo.getTradingAccountCode(), vo);
        }

        return acntVos;
    }

    // 填充发行人
    public static void fillPublish(Group gp146, QdmBaseBondListOuterClass.QdmBaseBondList bondVo) throws Exception {
        // Adds a party with tag 448 "-" and role "206", then gives a tag-803 "135" subgroup
        // holding the bond's publisher code to every role-"206" party. That includes the new party
        // and any that were already present.
        List<Group> gp453 = gp146.getGroups(453);
        Group publishGroup = new Group(448, 1);
        publishGroup.setString(448, "-");
        publishGroup.setString(452, "206");
        publishGroup.setString(802, "1");
        gp453.add(publishGroup);
        for (Group group : gp453) {
            if ("206".equals(group.getString(452))) {
                group.getGroups(802).add(GroupsUtils.create803Group("135", bondVo.getPblshrCd()));
            }
        }
        // Tag 453 is rewritten from the list size so that it counts the added party.
        gp146.setString(453, String.valueOf(gp453.size()));
    }

    /**
     * Asks the calculation interface for the settlement date of this entry's amount in CNY, with
     * net price and accrued interest set to zero. It then requires that date to be no later than
     * the delisting date minus the custodian's lead days, and writes the date to tag 64. The
     * timeout parameters are passed through as given and may be empty.
     */
    public static void callCalcInter(BondVo bondVo, Group gp146, TimeOutParam... timeOutParams) throws Exception {
        CbtInputValue cbtInputValue = new CbtInputValue();
        QdmBaseBondListOuterClass.QdmBaseBondList qdmBond = bondVo.getQdmBond();
        BondOutValue interBond = bondVo.getInterBond();
        cbtInputValue.setBondCode(qdmBond.getBondCd());
        // Tag 63 supplies the settlement speed and tag 38 the amount.
        cbtInputValue.setSettlementSpeed(StringsUtil.parseValue(gp146.getString(63)));
        cbtInputValue.setSettlementCurrency("CNY");
        cbtInputValue.setAmnt(gp146.getDecimal(38));
        cbtInputValue.setNetPrice(BigDecimal.ZERO);
        cbtInputValue.setAccruedInterest(BigDecimal.ZERO);
        CbtRuleOutValue outValue = CbtCalculationRuleInterface.getCalculation(BasicObject.instance().getSession(),
                cbtInputValue, timeOutParams);
        // A null result is reported as COMPUTE_INTERFACE_ERROR before the settlement date is read.
        if(outValue == null){
            RulesUtil.throwRdiException(LOG,ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        }
        Date settlDate = outValue.getSettlementDate();

        // 按托管机构取摘牌日前的提前天数：3 为中央国债登记结算公司，4 为上海清算所
        Integer subDay = null;

        // Only the first element that the parameter set yields is parsed, and the loop breaks
        // straight after it. An empty set, or any custodian other than "3" or "4", leaves subDay
        // null and so 0.
        if ("3".equals(interBond.getCstdnInstnCd())) {
            Set<String> subDays = (Set<String>) DataUtils.getBeanWithException(TableNameEnum.QDM_BOND_EFCTV_PARAM_VL,
                    "债券摘牌日交易控制-中央国债登记结算公司", ErrorMsgEnum.TRAD_ASSOCIATED_DATABASE_ERROR);
            for (String subDayStr : subDays) {
                subDay = StringsUtil.parseValue(subDayStr);
                break;
            }
        } else if ("4".equals(interBond.getCstdnInstnCd())) {
            Set<String> subDays = (Set<String>) DataUtils.getBeanWithException(TableNameEnum.QDM_BOND_EFCTV_PARAM_VL,
                    "债券摘牌日交易控制-上海清算所", ErrorMsgEnum.TRAD_ASSOCIATED_DATABASE_ERROR);
            for (String subDayStr : subDays) {
                subDay = StringsUtil.parseValue(subDayStr);
                break;
            }
        }
        if (subDay == null) {
            subDay = 0;
        }
        // 结算时间和摘牌时间相比较
        if (settlDate.after(RfqUtils.subDlstngDt(interBond.getDlstngDt(), subDay, "CNY"))) {
            // after is strict, so settling on the cutoff day itself is allowed. Example: delisting
            // on the 10th, subDay 2 and no holidays give a cutoff of the 8th, so the 8th passes
            // and the 9th throws.
            LOG.error("结算日应早于债券摘牌日.");
            throw new RdiException(StringsUtil.conErrorMsg(
                    "The date of settlement should be earlier than the {} bond delisting.",
                    interBond.getBondCnShrtNm()));
        }
        // Only reached when the check passes, so tag 64 is never written for a rejected date.
        gp146.setString(64, DateUtil.parseDateToString(outValue.getSettlementDate()));
    }

}
