/*
 * Static helpers for bond rules. The account and bond lookups fill a DSP input value with product
 * code "4" and the caller's quote type, then hand it to DspInterUtils; the ByParams variants also
 * forward a TimeOutParam. The settlement-date query goes straight to ParamRuleInterface with the
 * thread's session. The remaining methods compute from data already loaded: a bond flag string, a
 * term sort key, the institution id inside party groups, and basket lookups in QdmBondData.
 */
package rdi.monitor.util;

import com.cfets.tbs.rdi.drv.ParamRuleInterface;
import com.cfets.tbs.rdi.entity.BondInputValue;
import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.NxtBondInputValue;
import com.cfets.tbs.rdi.entity.NxtBondOutValue;
import com.cfets.tbs.rdi.entity.NxtTradingAccountAndTraderInputValue;
import com.cfets.tbs.rdi.entity.NxtTradingAccountAndTraderOutValue;
import com.cfets.tbs.rdi.entity.ParamInputValue;
import com.cfets.tbs.rdi.entity.ParamOutValue;
import com.cfets.tbs.rdi.entity.PpnInputValue;
import com.cfets.tbs.rdi.entity.PpnOutValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.entity.TradingAccountInputValue;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.FieldNotFound;
import imix.Group;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.BondIndicatorGrp;
import rdi.monitor.bean.SecDef;
import rdi.monitor.bean.Undly;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.thread.SessionThreadLocal;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.data.QdmBondData;
import rdi.monitor.exception.DspException;
import rdi.monitor.exception.RdiException;

public class BondUtils {
    private static final Logger logger = LoggerFactory.getLogger(BondUtils.class);

    private BondUtils(){

    }
    /**
     * Wraps one account and trader pair in a single-element request with product code "4" and the
     * given quote type, then queries the local account through DspInterUtils.
     */
    public static TradingAccountOutValue getLocalAcnt(String acntNo, String trdr, String qtTy) throws DspException {
        TradingAccountInputValue inputValue = new TradingAccountInputValue();
        inputValue.setProductCode("4");
        inputValue.setQuoteType(qtTy);
        inputValue.setTradingAccounts(
                Collections.singletonList(inputValue.new TradingAccount(acntNo, trdr)));

        return DspInterUtils.getLocalAccount(inputValue);

    }

    /**
     * Builds the same request as getLocalAcnt and forwards timeOutParam to the DSP call.
     */
    public static TradingAccountOutValue getLocalAcntByParams(String acntNo, String trdr, String qtTy, TimeOutParam timeOutParam)
            throws DspException{

        TradingAccountInputValue inputValue = new TradingAccountInputValue();
        inputValue.setProductCode("4");
        inputValue.setQuoteType(qtTy);
        inputValue.setTradingAccounts(
                Collections.singletonList(inputValue.new TradingAccount(acntNo, trdr)));

        return DspInterUtils.getLocalAccountByParams(inputValue, timeOutParam);
    }

    /**
     * Uses the same single-account request shape as getLocalAcnt but sends it to the party-account
     * query.
     */
    public static TradingAccountOutValue getPartyAcnt(String acntNo, String trdr, String qtTy) throws DspException {
        TradingAccountInputValue inputValue = new TradingAccountInputValue();
        inputValue.setProductCode("4");
        inputValue.setQuoteType(qtTy);
        inputValue.setTradingAccounts(Collections.singletonList(inputValue.new TradingAccount(acntNo, trdr)));

        return DspInterUtils.getPartyAccount(inputValue);
    }

    /**
     * Builds one TradingAccount per account number with a null trader, so the lookup is by account
     * only. An empty list sends a request with no accounts, and a null list fails at size().
     */
    public static List<TradingAccountOutValue> getPartyAcnts(List<String> acntNos, String qtTy) throws DspException {

        TradingAccountInputValue inputValue = new TradingAccountInputValue();
        inputValue.setProductCode("4");
        inputValue.setQuoteType(qtTy);
        int len = acntNos.size();
        List<TradingAccountInputValue.TradingAccount> tdAccounts = new ArrayList<>(len);
        for (String acntNo : acntNos) {
            tdAccounts.add(inputValue.new TradingAccount(acntNo, null));
        }
        inputValue.setTradingAccounts(tdAccounts);

        return DspInterUtils.getPartyAccounts(inputValue);
    }

    /**
     * Timeout-aware twin of getPartyAcnts; the request is built the same way.
     */
    public static List<TradingAccountOutValue> getPartyAcntsByParams(List<String> acntNos, String qtTy, TimeOutParam timeOutParam)
            throws DspException {
        TradingAccountInputValue inputValue = new TradingAccountInputValue();
        inputValue.setProductCode("4");
        inputValue.setQuoteType(qtTy);
        int len = acntNos.size();
        List<TradingAccountInputValue.TradingAccount> tdAccounts = new ArrayList<>(len);
        for (String acntNo : acntNos) {
            tdAccounts.add(inputValue.new TradingAccount(acntNo, null));
        }
        inputValue.setTradingAccounts(tdAccounts);

        return DspInterUtils.getPartyAccountsByParams(inputValue, timeOutParam);
    }

    /**
     * Sends a single-bond request with product code "4"; DspInterUtils turns the reply into a
     * BondVo.
     */
    public static BondVo getBondVo(String bondCd, String qtTy) throws RdiException, DspException {
        BondInputValue inputValue = new BondInputValue();
        inputValue.setPrdctCd("4");
        inputValue.setQtTp(qtTy);
        inputValue.setBonds(Collections.singletonList(inputValue.new Bond(bondCd)));
        return DspInterUtils.getBondVo(inputValue);
    }

    public static BondVo getBondVoByParams(String bondCd, String qtTy, TimeOutParam timeOutParam) throws
            RdiException, DspException {
        BondInputValue inputValue = new BondInputValue();
        inputValue.setPrdctCd("4");
        inputValue.setQtTp(qtTy);
        inputValue.setBonds(Collections.singletonList(inputValue.new Bond(bondCd)));
        return DspInterUtils.getBondVoByParams(timeOutParam, inputValue);
    }

    /**
     * Sends one bond carrying both code and name for the given channel and returns the reply list
     * as DspInterUtils gives it.
     */
    public static List<NxtBondOutValue> getSbbBondVo(String bondIsin, String bondName, String channel)
            throws RdiException, DspException {
        NxtBondInputValue inputValue = new NxtBondInputValue();
        inputValue.setChannel(channel);
        NxtBondInputValue.Bond bond = inputValue.generateBond();
        bond.setBondNm(bondName);
        bond.setBondCd(bondIsin);
        inputValue.addToBonds(bond);
        List<NxtBondOutValue> outVos = DspInterUtils.getSbbBond(inputValue);
        return outVos;
    }
    /**
     * Sends the fixed product code, quote type and sender id with query parameter "1", and returns
     * the rule set without filtering it.
     */
    public static ParamOutValue getSbbParamVo() throws RdiException, DspException, FieldNotFound {
        ParamInputValue input = new ParamInputValue();
        input.setPrdctCd("53");
        input.setQtTp("118");
        input.setSenderCompID("CFETS-TRADING-INFI-1");
        input.setQueryParameter("1");
        ParamOutValue out = DspInterUtils.queryParamRule(input);
        return out;
    }
    public static String getSbbSettleMentDate(String pltfrmIndctr, String prdctCd, String hldyType,
                                              String hldyClss, String ccyCodes, String clrngSpd)
            throws RdiException, DspException, FieldNotFound {
        ParamInputValue input = new ParamInputValue();
        input.setPrdctCd("53");
        input.setQtTp("118");
        input.setSenderCompID("CFETS-TRADING-INFI-1");
        // The query string is "2" followed by the six arguments in order, separated by pipes; e.g.
        // arguments a, b, c, d, e, f give "2|a|b|c|d|e|f". A null argument appears as the text
        // "null".
        String paramStr  = "2|" + pltfrmIndctr + "|" + prdctCd + "|"
                + hldyType + "|" + hldyClss + "|" + ccyCodes + "|" + clrngSpd;
        logger.info("开始获取结算日信息,参数:" + paramStr);
        input.setQueryParameter(paramStr);
        // Bypasses DspInterUtils and uses the session that SessionThreadLocal holds for the
        // current thread.
        ParamOutValue out =  ParamRuleInterface.getParamRule(SessionThreadLocal.instance().getSession(), input);
        if (out == null || out.getAramMap() == null) {
            throw new RdiException("结算日信息获取失败");
        }
        // The reply map is keyed by clearing speed, so clrngSpd both goes into the query and
        // selects the result; a missing key returns null rather than throwing.
        String settleMentDate = out.getAramMap().get(clrngSpd);
        logger.info("查询到的结算日为:" + settleMentDate);
        return settleMentDate;
    }
    public static NxtTradingAccountAndTraderOutValue getSbbTrdAccountInfo(NxtTradingAccountAndTraderInputValue inputValue)
            throws RdiException, DspException {
        NxtTradingAccountAndTraderOutValue outVos = DspInterUtils.getSbbTrdAccountInfo(inputValue);
        return outVos;
    }

    public static NxtTradingAccountAndTraderOutValue getSbbTrdAccountInfoByParams(NxtTradingAccountAndTraderInputValue inputValue, TimeOutParam timeOutParam)
            throws RdiException, DspException {
        NxtTradingAccountAndTraderOutValue outVos = DspInterUtils.getSbbTrdAccountInfoByParams(inputValue, timeOutParam);
        return outVos;
    }

    /**
     * Only trdAcnt[0] is used, so a call without any account throws
     * ArrayIndexOutOfBoundsException. get(0) needs the DSP reply to hold at least one entry.
     */
    public static PpnOutValue getPpn(String bondCd,String...  trdAcnt) throws DspException {
        PpnInputValue localInputValue = new PpnInputValue();
        localInputValue.setBondCd(bondCd);
        localInputValue.setTrdngAcntCd(trdAcnt[0]);
        PpnOutValue vo = DspInterUtils.getPpnVos(Collections.singletonList(localInputValue)).get(0);
        return vo;
    }

    /**
     * Arrays.asList keeps the inputs in argument order for the DSP call.
     */
    public static List<PpnOutValue> getPpns(PpnInputValue... inputValues) throws
            DspException {
        return DspInterUtils.getPpnVos(Arrays.asList(inputValues));
    }

    public static List<PpnOutValue> getPpnsByParams(TimeOutParam timeOutParam, PpnInputValue... inputValues)
            throws DspException {
        return DspInterUtils.getPpnVosByParams(timeOutParam, Arrays.asList(inputValues));

    }

    public static String getExBdFlgSet(BondVo bondVo){
        String indlist = bondVo.getQdmBond().getBondIndctrList();
        BondOutValue outValue = bondVo.getInterBond();

        // A null or empty indicator list is treated as empty, so the contains checks below cannot
        // throw.
        if(StringUtils.isEmpty(indlist))
            indlist = "";
        boolean iscnwb = indlist.contains("@3@");
        boolean isyxz = false;
        // isyxz needs a delisting date that formats to the fixed date string and a comma-separated
        // indicator list containing "6" or "7". checkYxBondType repeats the same test.
        if(outValue.getDlstngDt()!=null && "2096-12-30".equals(DateUtil.
                getDateString(outValue.getDlstngDt(), DateUtil.DASH_FORMAT)) &&  !StringUtils.isBlank(outValue.getBondIndicatorList())){
            List<String> bondIndicators = new ArrayList<>();
            Collections.addAll(bondIndicators, outValue.getBondIndicatorList().split(","));
            if(bondIndicators.contains("6") || bondIndicators.contains("7")){
                isyxz = true;
            }
        }
        // Flag order: 0 default true, 1 bond master type "4", 2 getOptnEmbdF "1", 3 "@2@", 4
        // "@8@", 5 "@3@", 6 "@3@" together with settlement currency indicator "1", 7 isyxz.
        Boolean[] dbFlag = new Boolean[]{true,"4".equals(bondVo.getInterBond().getBondMstrTp()),
                "1".equals(bondVo.getInterBond().getOptnEmbdF()),
                indlist.contains("@2@"),indlist.contains("@8@"),
                iscnwb,iscnwb && "1".equals(bondVo.getNdmBond().getStlmntCcyIndctr()),
                isyxz
        };
        // The first flag is cleared when any flag other than the first and last is set
        for (int i = 1; i < dbFlag.length - 1; i++) {
            if(dbFlag[i]){
                dbFlag[0] = false;
                break;
            }
        }
        // Flag 7 lies outside the clearing loop, so the output can hold 1 in both its first and
        // last positions.
        StringBuilder sb = new StringBuilder(7);
        for(int i=0;i<dbFlag.length;i++){
            sb.append(dbFlag[i]?1:0);
        }
        return sb.toString();
    }

    /**
     * A term containing "Y" is read as a year count starting at index 1 and cut at the first "M"
     * or "D". E.g. "Y3M6" becomes "Y3+6", parses 3 and returns "6"; "Y12" gives "8"; a term
     * without "Y" gives "9".
     */
    public static String getTermSeq(String term){
        Integer seq = 9;
        int idx = term.indexOf("Y");
        if(idx != -1){

            term = term.replace("M","+").replace("D","+");
            if(term.contains("+")){
                // Non-digit text between index 1 and the cut makes Integer.valueOf throw
                // NumberFormatException; e.g. "3Y" leaves "Y" to parse.
                seq = termSeq(Integer.valueOf(term.substring(1,term.indexOf("+"))));
            }else{
                seq = termSeq(Integer.valueOf(term.substring(1)));
            }
        }
        return seq.toString();

    }

    /**
     * Maps whole years to sort keys: 1–2 to 5, 3–4 to 6, 5–6 to 10, 7–9 to 11, and anything else,
     * including 0 and 10 or more, to 8.
     */
    private static int termSeq(int year) {
        int seq;
        switch (year) {
            case 1:
            case 2:
                seq = 5;
                break;
            case 3:
            case 4:
                seq = 6;
                break;
            case 5:
            case 6:
                seq = 10;
                break;
            case 7:
            case 8:
            case 9:
                seq = 11;
                break;
            default:
                seq = 8;
                break;
        }
        return seq;
    }

    /**
     * Among party groups with role 452 = "101", finds the nested 802 entry whose 803 is "135" and
     * returns its 523. Null groups or no match give null.
     */
    public static String getInstId(List<Group> groups) throws FieldNotFound {
        String instn = null;
        if(groups != null ){
            for (Group gp : groups) {
                // getString is called without isSetField checks, so a group lacking 452, or a
                // sub-entry lacking 803, surfaces as FieldNotFound.
                if("101".equals(gp.getString(452))){
                    for (Group gp803 : gp.getGroups(802)) {
                        if("135".equals(gp803.getString(803))){
                            instn =  gp803.getString(523);
                            // Leaves only the inner loop, so a later matching party overrides an
                            // earlier one.
                            break;
                        }
                    }
                }
            }
        }
        return instn;
    }
    /**
     * Gives the same result as the last digit of getExBdFlgSet, using the identical delisting-date
     * and indicator test.
     */
    public static Boolean checkYxBondType(BondVo bondVo){
        BondOutValue outValue = bondVo.getInterBond();
        boolean isyxz = false;
        if(outValue.getDlstngDt()!=null && "2096-12-30".equals(DateUtil.
                getDateString(outValue.getDlstngDt(), DateUtil.DASH_FORMAT)) &&  !StringUtils.isBlank(outValue.getBondIndicatorList())){
            List<String> bondIndicators = new ArrayList<>();
            Collections.addAll(bondIndicators, outValue.getBondIndicatorList().split(","));
            if(bondIndicators.contains("6") || bondIndicators.contains("7")){
                isyxz = true;
            }
        }

        return isyxz;
    }

    /**
     * Returns true as soon as any indicator group holds "1". The list from getBondIndicatorGrp is
     * iterated directly, so it must not be null.
     */
    public static boolean isSpecialBond(SecDef sd){
        List<BondIndicatorGrp> lists =  sd.getBondIndicatorGrp();
        for(BondIndicatorGrp list : lists){
                if("1".equals(list.getBondIndicator())){
                    return true;
                }
        }
        QdmBondData.instance().getBondBsktInfo();
        return false;
    }

    /**
     * Exact, case-sensitive match on the description "ABS"; a null description gives false.
     */
    public static boolean isAbsBond(SecDef sd){

        return (sd.getDesc() != null && sd.getDesc().equals("ABS"));
    }

    /**
     * Looks up the basket in QdmBondData's basket map, then returns the first underlying whose id
     * equals bondCd. The empty Undly returns are reached only if RulesUtil.throwRdiException comes
     * back without throwing.
     */
    public static Undly getBbxBondInfo(String bsktCd,String bondCd){
        SecDef bsktInfo = QdmBondData.instance().getBondBsktInfo().get(bsktCd);
        if(bsktInfo == null){
            RulesUtil.throwRdiException(logger, ErrorMsgEnum.BASKET_CODE_NOT_EXIST_ERROR, bsktCd);
            return new Undly();
        }
        List<Undly> undlyList = bsktInfo.getUndlyList();
        for(Undly undly : undlyList){
            // Calling equals on bondCd means a null bondCd throws NullPointerException here, while
            // underlyings with null ids are skipped.
            if(bondCd.equals(undly.getId())){
                return undly;
            }
        }
        RulesUtil.throwRdiException(logger, ErrorMsgEnum.BOND_NOT_IN_BASKET_ERROR, bondCd);
        return new Undly();
    }
}
