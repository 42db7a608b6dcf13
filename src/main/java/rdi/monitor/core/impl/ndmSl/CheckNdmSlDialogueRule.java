/*
 * Validates a dialogue-mode bond-lending message and fills in the fields the trade needs before
 * submission, raising an RdiException on the first rule it breaks. verificationRule sets fixed
 * defaults, looks up the bond by the first 711 group's security id, and resolves each role-1 or
 * role-17 party's trading account and trader. It then checks DVP bindings, clearing speed,
 * supplementary terms, delisting date, face amounts, pledged bonds, the lending rate and the
 * settlement methods. The private check methods read their limits from system parameters through
 * GripParamUtils. Later steps use the NdmSlData calculation results, which are taken from
 * DspVoThreadLocal, to set settlement dates, the instrument and the lending fee.
 */
package rdi.monitor.core.impl.ndmSl;

import com.cfets.tbs.rdi.entity.TradingAccountOutValue;
import com.cfets.tbs.rdi.entity.sl.SlCalOutputValue;
import com.cfets.tbs.rdi.util.StringUtil;

import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.ndmSl.NdmSlBondListOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TradingModeCodeEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.data.NdmSlBondData;
import rdi.monitor.data.ndm.NdmSlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DateUtil;
import rdi.monitor.util.GripParamUtils;
import rdi.monitor.util.NumberValidationUtils;
import rdi.monitor.util.RulesUtil;
import rdi.monitor.util.StringsUtil;

/**
 * ndm债券借贷对话校验
 *
 */
public class CheckNdmSlDialogueRule extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(CheckNdmSlDialogueRule.class);
    /**
     * Returns true only after every check has passed; any failed check throws instead, and by then
     * the message may already hold some of the fields written earlier.
     */
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        //字段补录
        message.setString(142, "2");//报价类型默认成交报价
        // The raw term is read before tag 10316 is rewritten with a "D" suffix, because both the
        // range check and getCalInfo need the bare number.
        String periods =message.getString(10316);
        checkLoanTerm(StringsUtil.valueOfInt(periods));
        message.setString(12099,"2");//FICC 交易方式 2对话交易模式
        message.setString(11910, "4");  //RDI系统来源
        message.setString(11911,"CFETS");//RDI系统名称
        message.setString(10039, DateUtil.getDateString(new Date(),DateUtil.YMD_FORMAT));//业务日期YYYYMMDD
        message.setString(12069,"3");//撮合模式默认询价方式匹配
        message.setString(10687,"2");//是否组合交易默认否
        message.setString(11988,"1");
        message.setString(10022,"N");//是否闲置额度
        message.setString(11143,"13");//额度类型
        message.setString(120,"CNY");//结算币种CNY
        // Looks up the bond by the security id in the first 711 group; a missing bond raises the
        // bond-market error before any of its fields are read.
        NdmSlBondListOuterClass.NdmSlBondList ndmSlBond = NdmSlBondData.instance().getNdmSlBondListMap()
                .get(message.getGroups(711).get(0).getString(309));
        if(null == ndmSlBond){
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_MARKET_ERROR);
        }
        message.setString(12427,ndmSlBond.getBondTp());
        String cstdnInstnCode=ndmSlBond.getCstdnInstnCd();
        // Only the copy in the message gets the suffix: a term of 7 is stored as "7D", while the
        // local value stays "7".
        message.setString(10316, periods+"D");
        NdmSlData ndmSlData = new NdmSlData();
        Boolean isDVPFlag = false;
        // DVP applies only when the first settlement method (919) is "6" and the end settlement
        // method (10045) is "9"; any other pair is checked against the non-DVP bindings.
        if("6".equals(message.getString(919)) && "9".equals(message.getString(10045))){
            isDVPFlag =true;
        }
        Boolean businessQualificationsTypeFlag=false;//是否具有境外业务资格
        if(message.hasGroup(453)){
            // Collects the distinct trading accounts across all qualifying parties so they can be
            // compared after the loop.
            Set<String> set =new HashSet<>();
            List<Group> group453s = message.getGroups(453);
            for (Group group453:group453s) {
                String treadAccount ="";
                String treaderCode = "";
                // Only parties with role 1 or 17 that carry 802 sub-ids are resolved; other
                // parties are skipped.
                if(group453.isSetField(452) && ("1".equals(group453.getString(452)) || "17".equals(group453.getString(452)))
                        && group453.hasGroup(802)){
                    List<Group> group802s = group453.getGroups(802);
                    for (Group group802 : group802s){
                        // Sub-id type 266 carries the trading account and type 2 the trader code.
                        // If either is absent, an empty string is passed to the lookup.
                        if(group802.isSetField(803) && "266".equals(group802.getString(803)) && group802.isSetField(523)){
                            treadAccount = group802.getString(523);
                            set.add(treadAccount);
                            continue;
                        }else if(group802.isSetField(803) && "2".equals(group802.getString(803)) && group802.isSetField(523)){
                            treaderCode =group802.getString(523);
                        }
                    }
                    // The first match for this account and trader pair supplies the institution,
                    // name and qualification data used in the rest of this party's block.
                    TradingAccountOutValue tradingAccountOutValue =  ndmSlData.queryTradingAccountOutValue(treadAccount,treaderCode).get(0);
                    if(null == tradingAccountOutValue){
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ACCOUNT_TRADER_ERROR_OR_NO_AUTHORITY_ERROR);
                    }
                    //交易账户补录
                    Group group802 = new Group(802,523);//交易账户
                    group802.setString(803,"135");//交易账户所属机构代码
                    group802.setString(523,tradingAccountOutValue.getInstitutionCode());
                    group453.addGroup(group802);
                    group802.clear();

                    group802.setString(803,"125");//交易账户所属机构中文缩写
                    group802.setString(523,tradingAccountOutValue.getInstitutionChineseShortName());
                    group453.addGroup(group802);
                    group802.clear();

                    group802.setString(803,"267");//交易账户中文缩写
                    group802.setString(523,tradingAccountOutValue.getTradeAccountChineseShortName());
                    group453.addGroup(group802);
                    group802.clear();

                    group802.setString(803,"101");//交易员名称
                    group802.setString(523,tradingAccountOutValue.getTrdrNm());
                    group453.addGroup(group802);
                    group802.clear();
                    //判断是否具备境外业务资格
                    String businessQualificationsTypeSet = !StringUtil.isEmpty(tradingAccountOutValue.getBusinessQualificationsTypeSet())?tradingAccountOutValue.getBusinessQualificationsTypeSet():"";
                    LOG.info("businessQualificationsTypeSet：{}",tradingAccountOutValue.getBusinessQualificationsTypeSet());
                    // Removes "@" and splits on commas. For example, "@1@,@3@" becomes "1" and
                    // "3", and the token "3" sets the flag. The flag is never reset, so one
                    // qualifying party enables it for the whole message.
                    String[] strings = businessQualificationsTypeSet.replace("@","").split(",");
                    for (String string : strings){
                        if("3".equals(string)){
                            businessQualificationsTypeFlag=true;
                        }
                    }
                    //校验DVP账户
                    checkNoDVPAccount(tradingAccountOutValue,cstdnInstnCode,isDVPFlag);

                }

            }
            //交易账户相互验证
            if(set.size()==1){
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.TRADING_ACCOUNT_ERROR);
            }
        }
        LOG.info("businessQualificationsTypeFlag：{}",businessQualificationsTypeFlag);
        //校验速率
        checkSpeedName(message.getString(63), businessQualificationsTypeFlag);
        //计算
        ndmSlData.getCalInfo(message,periods);
        //判断是否跨付息日
        SlCalOutputValue slCalOutputValue = DspVoThreadLocal.getSlCalOutputValue();
        message.setString(11914, ndmSlBond.getTrdrSctn());
        String nextPymntDayStr = ndmSlBond.getNEXTPYMNTDT();
        if(null != nextPymntDayStr && !"".equals(nextPymntDayStr)){
            Date nextPynmntDay =  DateUtil.getDate(nextPymntDayStr,DateUtil.SLASH_FORAMT);
            Date first =  DateUtil.getDate(slCalOutputValue.getFirstSettlementDate(),DateUtil.YMD_FORMAT);
            Date due = DateUtil.getDate(slCalOutputValue.getDueSettlementDate(),DateUtil.YMD_FORMAT);
            LOG.info("首次结算日"+first+"到期结算日"+due+"下一付息日"+nextPynmntDay);
            // Marks the trade as crossing a coupon date when the next payment day is strictly
            // after the first settlement and on or before the due settlement. A payment day equal
            // to the due settlement still counts; one equal to the first settlement does not.
            if(first.before(nextPynmntDay)&&(!due.before(nextPynmntDay))){
                message.setString(10066,"Y");
            }else{
                message.setString(10066,"N");
            }
        }else{
            message.setString(10066,"N");
        }
        LOG.info("交易品种为:{}",slCalOutputValue.getInstrument());
        message.setString(48,slCalOutputValue.getInstrument());
        message.setString(10014,slCalOutputValue.getOccupancyDays());
        message.setString(64,slCalOutputValue.getFirstSettlementDate());
        message.setString(193,slCalOutputValue.getDueSettlementDate());
        //补录计算总借款费
        Group group136 = new Group(136,137);
        group136.setString(139,"13");
        group136.setString(137,slCalOutputValue.getLendingFee());
        message.addGroup(group136);
        group136.clear();
        //补充条款校验
        if("Y".equals(message.getString(10282))){
            if(!message.isSetField(58)){
                throw new RdiException(" 58  The elements of the transaction are not complete and can not be submitted. ");
            }
            //计算字符串所占字节数，utf-8格式：汉字占三个字节，英文占一个字节
            if(message.getString(58).getBytes("UTF-8").length > 300){
                throw new RdiException("补充条款不能超过100个中文字符");
            }
        }else{
            if(message.isSetField(58)){
                throw new RdiException("交易要素未填写完整，无法提交。");
            }
        }
        // 按托管机构及系统参数调整摘牌日
        String cstdnInstnCd = ndmSlBond.getCstdnInstnCd();
        // Both delisting controls take the first value of their parameter list, a whole number of
        // days.
        Integer sl_ndm_bond_regist_balance_delist_ctrl = StringsUtil.valueOfInt(
                GripParamUtils.getGripParamValueList(TradingModeCodeEnum.NDM.getTradingMdCd(),
                        "sl_ndm_bond_regist_balance_delist_ctrl").get(0));
        Integer sl_ndm_shhai_liquid_delist_ctrl = StringsUtil
                .valueOfInt(GripParamUtils.getGripParamValueList(TradingModeCodeEnum.NDM.getTradingMdCd(),
                        "sl_ndm_shhai_liquid_delist_ctrl").get(0));
        LOG.info("cstdnInstnCd=" + cstdnInstnCd);
        LOG.info("sl_ndm_bond_regist_balance_delist_ctrl=" + sl_ndm_bond_regist_balance_delist_ctrl);
        LOG.info("sl_ndm_shhai_liquid_delist_ctrl=" + sl_ndm_shhai_liquid_delist_ctrl);
        // 到期结算日
        Date dueSettlementDate = DateUtil.getDate(slCalOutputValue.getDueSettlementDate(),DateUtil.YMD_FORMAT);
        // 获取摘牌日
        Date dlstngDt = DateUtil.getDate(ndmSlBond.getDlstngDt(),DateUtil.SLASH_FORAMT);
        // 托管机构为国债登(3)或清算所(4)时，摘牌日按参数天数提前
        Calendar cc = Calendar.getInstance();
        if ("3".equals(cstdnInstnCd)) {
            if (sl_ndm_bond_regist_balance_delist_ctrl > 0) {
                // ~(n - 1) equals -n in two's complement, so a control of 3 gives -3 and moves the
                // delisting date three days earlier. A value of zero or less leaves the date
                // unchanged.
                int i = ~(sl_ndm_bond_regist_balance_delist_ctrl - 1);
                cc.setTime(dlstngDt);
                cc.add(Calendar.DAY_OF_MONTH, i);
                dlstngDt = cc.getTime();
            }
        } else if ("4".equals(cstdnInstnCd)) {
            if (sl_ndm_shhai_liquid_delist_ctrl > 0) {
                int i = ~(sl_ndm_shhai_liquid_delist_ctrl - 1);
                cc.setTime(dlstngDt);
                cc.add(Calendar.DAY_OF_MONTH, i);
                dlstngDt = cc.getTime();
            }
        }
        LOG.info("dlstngDt=" + dlstngDt.toLocaleString());
        // A due settlement falling on the adjusted delisting date is still accepted; only a later
        // date is rejected.
        if (dueSettlementDate.after(dlstngDt)) {
            throw new RdiException("到期结算日应早于债券摘牌日");
        }
        //验证面总额
        String subjectBondTotalAmount = message.getGroups(711).get(0).getString(879);
        checkBondTotalAmount(subjectBondTotalAmount);
        checkBondTotalAmount(subjectBondTotalAmount);
        //质押券校验
        if(message.hasGroup(10210)) {
            for (Group group10210 : message.getGroups(10210)){
                if(group10210.hasGroup(10211)){
                    for (Group group10211 : group10210.getGroups(10211)){
                        if (group10211.isSetField(10150)) {
                            // Each pledged bond's face amount in tag 10150 passes the same format,
                            // range and multiple checks as the main amount.
                            checkBondTotalAmount(group10211.getString(10150));
                        }
                    }
                    Integer pledged_bonds= StringsUtil.valueOfInt(GripParamUtils.getGripParamValue(TradingModeCodeEnum.NDM.getTradingMdCd(), "sl_ndm_maximum_number_pledged_bonds"));
                    LOG.info("场务设置参数最大数量:{}实际数量:{}",pledged_bonds,group10210.getGroups(10211).size());
                    // The limit applies to each 10210 group separately. With a limit of 5, a group
                    // holding 6 pledged bonds is rejected.
                    if (group10210.getGroups(10211).size() > pledged_bonds ) {
                        throw new RdiException("质押券总数不得超过"+pledged_bonds);
                    }
                }
            }
            // Tag 38 is checked only when pledge groups are present.
            if (message.isSetField(38)) {
                checkBondTotalAmount(message.getString(38));
            }

        }
        /*
         * #44 借贷费率校验：范围与小数精度取系统参数，不足位数补零
         */
        if(!NumberValidationUtils.isRealNumber(message.getString(44))){
            throw new RdiException("借贷费率不符合系统录入规则，请重新输入。");
        }
        BigDecimal price =  new BigDecimal(message.getString(44));
        String sl_ndm_maximum_sl_rate= GripParamUtils.getGripParamValue(TradingModeCodeEnum.NDM.getTradingMdCd(), "sl_ndm_maximum_sl_rate");
        String sl_ndm_minimum_sl_rate= GripParamUtils.getGripParamValue(TradingModeCodeEnum.NDM.getTradingMdCd(), "sl_ndm_minimum_sl_rate");
        BigDecimal maximumRate =  new BigDecimal(sl_ndm_maximum_sl_rate);
        BigDecimal minimumRate =  new BigDecimal(sl_ndm_minimum_sl_rate);
        // 取系统设置的借贷费率精度
        Integer loanOrCouponRatePrecision= StringsUtil.valueOfInt(GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(), "sl_loan_or_coupon_rate_precision"));
        // BigDecimal.compareTo returns -1, 0 or 1, so this accepts a rate from the minimum to the
        // maximum inclusive; a rate outside that range falls through to the final throw.
        if(price.compareTo(maximumRate)!=1 && price.compareTo(minimumRate)!=-1){
            Integer pricePercision = null;
            String priceStr=message.getString(44);

            // Precision is the count of characters after the first dot: "1.25" gives 2 and "3"
            // gives 0.
            if(priceStr.indexOf(".")>0) {
                pricePercision = priceStr.substring(priceStr.indexOf(".") + 1).length();
            } else {
                pricePercision = 0;
            }
            // 精度校验，再通过补零使小数位数保持一致
            if(pricePercision > loanOrCouponRatePrecision ) {

                throw new RdiException("借贷费率精度不符合规范，无法提交");
            }
            // Written back after the precision check so the stored rate carries the configured
            // number of decimals.
            message.setString(44,StringsUtil.zeroPadding(priceStr, pricePercision, loanOrCouponRatePrecision));
            // The test is a substring match on the parameter string, not a comparison of list
            // items.
            if(!GripParamUtils.getGripParamValue(TradingModeCodeEnum.NDM.getTradingMdCd(), "sl_ndm_first_settle_method").contains(message.getString(919))){
                throw new RdiException("结算方式不符合系统录入规则，请重新输入");
            }
            if(!GripParamUtils.getGripParamValue(TradingModeCodeEnum.NDM.getTradingMdCd(), "sl_ndm_end_settle_method").contains(message.getString(10045))){
                throw new RdiException("结算方式不符合系统录入规则，请重新输入");
            }
            return true;
        }
        throw  new RdiException("借贷费率不得超过"+maximumRate+",不得低于"+minimumRate+"。");
    }
    /**
     * 验证DVP/非DVP账户
     * @param account
     * @param cstdnInstnCode
     * @param dvpFlag
     */
    private void checkNoDVPAccount(TradingAccountOutValue account, String cstdnInstnCode, Boolean dvpFlag) {
        String tradingAccountCode = account.getTradingAccountCode();
        if(dvpFlag){
            if("3".equals(cstdnInstnCode)){
                if("0".equals(account.getBindingCDCDVPAccountFlag())){
                    LOG.info("交易账户:{}未绑定国债登DVP账户", tradingAccountCode);
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
                }
            }else if("4".equals(cstdnInstnCode)){
                if("0".equals(account.getBindingSHCHDVPAccountFlag())){
                    LOG.info("交易账户:{}未绑定清算所DVP账户", tradingAccountCode);
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
                }
            }
        }else{
            if("3".equals(cstdnInstnCode)){
                if("0".equals(account.getBindingCDCNODVPAccountFlag())){
                    LOG.info("交易账户:{}未绑定国债登非DVP账户", tradingAccountCode);
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
                }
            }else if("4".equals(cstdnInstnCode)){
                if("0".equals(account.getBindingSHCHNODVPAccountFlag())){
                    LOG.info("交易账户:{}未绑定清算所非DVP账户", tradingAccountCode);
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
                }
            }
        }

    }
    /**
     * Checks run in order: digits only with an optional leading "+", the configured precision
     * pattern, the range limits, then a nonzero multiple of the minimum unit.
     */
    private void checkBondTotalAmount(String s) {
        //校验面总额
        if(!s.matches("^[+]{0,1}(\\d+)$")){
            throw new RdiException("券面总额必须为正整数");
        }
        //债券总额精度
        String s1 = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(), "sl_bond_total_amount_precision");
        String match = "^[0]|[1-9][0-9]{0,}|-[1-9][0-9]{0,}|[0-9]{0,}[.][0-9]{0," + s1 + "}|-[0-9]{0,}[.][0-9]{0," + s1 + "}$";
        if (!s.matches(match)) {
            throw new RdiException("券面总额不符合系统录入规则，请重新输入");
        }
        BigDecimal underlyingQtyB = new BigDecimal(s);
        String sl_ndm_maximum_single_quote = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(),
                "sl_ndm_maximum_single_quote");
        String sl_ndm_minimum_unit_of_change = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(),
                "sl_ndm_minimum_unit_of_change");
        BigDecimal maxSingleQuoteAmount = new BigDecimal(sl_ndm_maximum_single_quote);
        BigDecimal minSingleQuoteAmount = new BigDecimal(sl_ndm_minimum_unit_of_change);
        // Both limits are inclusive. The minimum unit of change also acts as the lower bound.
        if (underlyingQtyB.compareTo(maxSingleQuoteAmount) == 1
                || underlyingQtyB.compareTo(minSingleQuoteAmount) == -1) {
            throw new RdiException("券面总额不得超过" + sl_ndm_maximum_single_quote
                    + "券面总额不得低于" + sl_ndm_minimum_unit_of_change);
        }
        // With a unit of 100000, 2500000 passes, while 2550000 leaves a remainder of 50000 and is
        // rejected.
        if (underlyingQtyB.remainder(new BigDecimal(sl_ndm_minimum_unit_of_change)).compareTo(BigDecimal.ZERO) != 0
                || underlyingQtyB.compareTo(BigDecimal.ZERO) == 0) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_BOND_MINIMUM_MULTIPLE_ERROR,
                    (Integer.parseInt(sl_ndm_minimum_unit_of_change) / 10000));

        }

    }
    private void checkLoanTerm(Integer loanterm) {
       Integer sl_ndm_maximum_loan_term = StringsUtil.valueOfInt(GripParamUtils.getGripParamValue(TradingModeCodeEnum.NDM.getTradingMdCd(), "sl_ndm_maximum_loan_term"));
       Integer sl_ndm_minimum_loan_term = StringsUtil.valueOfInt(GripParamUtils.getGripParamValue(TradingModeCodeEnum.NDM.getTradingMdCd(), "sl_ndm_minimum_loan_term"));
       // Both bounds are inclusive, and the term compared is the bare number before the "D" suffix
       // is added.
       if(loanterm >sl_ndm_maximum_loan_term || loanterm < sl_ndm_minimum_loan_term){
            throw new RdiException("借贷期限超出允许交易的范围，请重新输入");
       }
    }
    /**
     * The clearing speed must equal one entry of the overseas speed list when the flag is set, and
     * of the ordinary list otherwise.
     */
    private void checkSpeedName(String settlType, Boolean businessQualificationsTypeFlag) {
        Boolean settlTypeFlag = false;
        if(businessQualificationsTypeFlag){
            List<String> ndm_abroad_liquid_speedList = GripParamUtils.getGripParamValueList(TradingModeCodeEnum.NDM.getTradingMdCd(), "sl_ndm_abroad_liquid_speed");
            for (String ndm_abroad_liquid_speed : ndm_abroad_liquid_speedList) {
                if(settlType.equals(ndm_abroad_liquid_speed)){
                    settlTypeFlag = true;
                }
            }
        }else{
            List<String> ndm_abroad_liquid_speedList = GripParamUtils.getGripParamValueList(TradingModeCodeEnum.NDM.getTradingMdCd(), "sl_ndm_liquid_speed");
            for (String ndm_abroad_liquid_speed : ndm_abroad_liquid_speedList) {
                if(settlType.equals(ndm_abroad_liquid_speed)){
                    settlTypeFlag = true;
                }
            }
        }

        if(!settlTypeFlag){
            throw new RdiException("本方/对手方不适用于当前清算速度");
        }
    }

}
