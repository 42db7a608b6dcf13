/*
 * Validates the bonds named in a securities-lending message and the trading accounts of its two
 * parties. verificationRule first calls ergodic, which clears and refills the instance fields with
 * the party accounts found in the message. It then reads two day-offset parameters and sends each
 * bond code, from the first 711 group and from every nested 10211 group, through checkBondCode.
 * checkBondCode checks the bond's status, currency and delisting dates, then uses the account
 * fields to check DVP or non-DVP custody binding. Since these fields are shared per instance,
 * ergodic must run before any bond check for the same message.
 */
package rdi.monitor.core.impl.ndmSl;

import com.cfets.tbs.rdi.entity.TradingAccountOutValue;
import com.cfets.tbs.rdi.util.StringUtil;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.ndmSl.NdmSlBondListOuterClass.NdmSlBondList;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TradingModeCodeEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmSlBondData;
import rdi.monitor.data.ndm.NdmSlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DateUtil;
import rdi.monitor.util.GripParamUtils;
import rdi.monitor.util.RulesUtil;
import rdi.monitor.util.StringsUtil;

public class CheckNdmSlBond extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(CheckPledgeBondList.class);
    private String treadAccount;
    private String treaderCode;
    private TradingAccountOutValue tradingAccountOutValue;
    private String receiveTreadAccount;
    private String receiveTtreaderCode;
    private TradingAccountOutValue receiveTradingAccountOutValue;

    /**
     * Day offset applied to the delisting date when the custodian code is "3"; values of 0 or less
     * leave the date unchanged.
     */
    private Integer sl_ndm_bond_regist_balance_delist_ctrl;
    /**
     * Same kind of day offset, used for custodian code "4".
     */
    private Integer sl_ndm_shhai_liquid_delist_ctrl;

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        // Must come first: it resets and fills the account fields that checkPledgeBondNoDVP reads
        // for every bond below.
        ergodic(message);
        // get(0) takes only the first configured value; an empty parameter list makes get(0) throw
        // IndexOutOfBoundsException.
        String param = GripParamUtils.getGripParamValueList(TradingModeCodeEnum.NDM.getTradingMdCd(),"sl_ndm_bond_regist_balance_delist_ctrl").get(0);
        sl_ndm_bond_regist_balance_delist_ctrl = StringsUtil.valueOfInt(param);
        param = GripParamUtils.getGripParamValueList(TradingModeCodeEnum.NDM.getTradingMdCd(),"sl_ndm_shhai_liquid_delist_ctrl").get(0);
        sl_ndm_shhai_liquid_delist_ctrl = StringsUtil.valueOfInt(param);
        LOG.info("sl_odm_bond_regist_balance_delist_ctrl="+sl_ndm_bond_regist_balance_delist_ctrl);
        LOG.info("sl_odm_shhai_liquid_delist_ctrl="+sl_ndm_shhai_liquid_delist_ctrl);

        if (message.hasGroup(711)) {
            List<Group> list711 = message.getGroups(711);
            // Only the first 711 group is checked; any further entries are ignored.
            Group group = list711.get(0);
            if (group != null && group.isSetField(309)) {
                checkBondCode(group.getString(309), message);
            }
        }
        // Every 10159 bond code in every 10211 subgroup goes through the same checks, so one bad
        // bond rejects the whole message.
        if (message.hasGroup(10210)) {
            List<Group> list10210 = message.getGroups(10210);
            for (Group group10210 : list10210) {
                if (group10210.hasGroup(10211)) {
                    List<Group> list10211 = group10210.getGroups(10211);
                    for (Group group10211 : list10211) {
                        if (group10211.isSetField(10159)) {
                            String bondCode = group10211.getString(10159);
                            checkBondCode(bondCode, message);
                        }
                    }
                }
            }
        }
        // Reaching here means no check raised an error; failures surface as exceptions, not as
        // false.
        return true;
    }
    /**
     * Runs the per-bond checks in order: lookup, status indicators, currency, delisting date
     * against today, optional settlement date from field 193, then account binding.
     */
    private void checkBondCode(String bondCode, Message message) throws FieldNotFound {
        NdmSlBondList ndmSlBond = NdmSlBondData.instance().getNdmSlBondListMap().get(bondCode);
        // 债券代码不存在
        if (ndmSlBond == null) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_MARKET_ERROR);
        }
        // 债券状态校验
        if (!StringUtil.isEmpty(ndmSlBond.getBondIndctrList())) {
            String bondIndctr = ndmSlBond.getBondIndctrList();
            // The indicator list is searched as a delimited string, so "@3@" matches only the
            // whole token 3, not a value such as 13.
            if (bondIndctr.contains("@3@") || bondIndctr.contains("@5@") || bondIndctr.contains("@8@")) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_MARKET_ERROR);
            }
        }
        // 债券币种校验
        if (!"1".equals(ndmSlBond.getBondCcy())) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_MARKET_ERROR);
        }
        Date dlstngDt = DateUtil.getDate(ndmSlBond.getDlstngDt(),DateUtil.SLASH_FORAMT);
        Date currentDate = new Date();
        // 当前日期在有效日期之前
        if (!currentDate.before(dlstngDt)) {
            throw new RdiException(ndmSlBond.getBondCd()+"债券不能为禁用或摘牌");
        }
        if(message.isSetField(193)){
            String dueSettlementStr = message.getString(193);
            checkDlstngDt(ndmSlBond,dueSettlementStr);
        }

        //债券是否绑定同一交易帐户的登记托管账户
        checkPledgeBondNoDVP(ndmSlBond, message);
    }

    /**
     * Moves the delisting date earlier by the control parameter for the bond's custodian, then
     * rejects a due settlement date after the moved date. A due settlement date equal to the moved
     * date passes.
     */
    private void checkDlstngDt(NdmSlBondList ndmSlBond,String dueSettlementStr) {

        //托管机构代码
        String cstdnInstnCd = ndmSlBond.getCstdnInstnCd();
        LOG.info("cstdnInstnCd="+cstdnInstnCd);
        Date dueSettlementDate = DateUtil.getDate(dueSettlementStr,DateUtil.YMD_FORMAT);
        Date dlstngDt = DateUtil.getDate(ndmSlBond.getDlstngDt(),DateUtil.SLASH_FORAMT);
        Calendar cc=Calendar.getInstance();
        // Custodian codes other than "3" and "4" keep the unshifted delisting date.
        if("3".equals(cstdnInstnCd)){
            if (sl_ndm_bond_regist_balance_delist_ctrl > 0) {//控制参数>0，否则该控制无效
                // ~(n - 1) equals -n in two's complement, so a parameter of 5 gives -5 and the
                // delisting date moves 5 days earlier.
                int i = ~(sl_ndm_bond_regist_balance_delist_ctrl - 1) ;
                cc.setTime(dlstngDt);
                cc.add(Calendar.DATE ,i);
                dlstngDt = cc.getTime();
            }
        }else if("4".equals(cstdnInstnCd)){
            if (sl_ndm_shhai_liquid_delist_ctrl > 0) {//控制参数>0，否则该控制无效
                int i = ~(sl_ndm_shhai_liquid_delist_ctrl - 1) ;
                cc.setTime(dlstngDt);
                cc.add(Calendar.DATE ,i);
                dlstngDt = cc.getTime();
            }
        }
        LOG.info("dlstngDt="+dlstngDt.toLocaleString());
        if(dueSettlementDate.after(dlstngDt)){
            throw new RdiException("到期结算日应早于债券摘牌日");
        }
    }

    /**
     * 校验质押券是否登记托管账户已绑定DVP账户
     * @param ndmSlBond
     * @param message
     * @throws FieldNotFound
     */
    private void checkPledgeBondNoDVP(NdmSlBondList ndmSlBond, Message message) throws FieldNotFound {
        // The DVP flag is true only when field 919 is "6" and field 10045 is "9"; any other pair
        // of values selects the non-DVP binding checks.
        Boolean isDVPFlag = false;
        // 判断债券是否绑定同一交易帐户的登记托管账户
        if (message.isSetField(919) && message.isSetField(10045)) {
            if("6".equals(message.getString(919)) && "9".equals(message.getString(10045)) ){
                isDVPFlag = true;
            }
            // The initiating and receiving accounts are checked separately; a party whose account
            // was not resolved by ergodic is skipped.
            if(ndmSlBond != null && ndmSlBond.getCstdnInstnCd() != null && tradingAccountOutValue!= null){
                checkNoDVPAccount(tradingAccountOutValue,ndmSlBond.getCstdnInstnCd(),isDVPFlag);
            }
            if(ndmSlBond != null && ndmSlBond.getCstdnInstnCd() != null && receiveTradingAccountOutValue!= null){
                checkNoDVPAccount(receiveTradingAccountOutValue,ndmSlBond.getCstdnInstnCd(),isDVPFlag);
            }
        }
    }

    /**
     * 校验交易帐户的登记托管账户是否已绑定DVP账户
     * @param tradingAccountOutValue
     * @param cstdnInstnCode
     * @param isDVPFlag
     */
    private void checkNoDVPAccount(TradingAccountOutValue tradingAccountOutValue, String cstdnInstnCode, Boolean isDVPFlag) {
        // A binding flag of exactly "0" counts as unbound and raises DVP_TRAD_ACNT_ERROR; any
        // other value, including null, passes.
        String tradingAccountCode = tradingAccountOutValue.getTradingAccountCode();
        // 是否DVP为是
        if(isDVPFlag == true){
            // 中债登
            if("3".equals(cstdnInstnCode)){
                // 交易账户是否绑定中债登DVP账户
                if("0".equals(tradingAccountOutValue.getBindingCDCDVPAccountFlag())){
                    LOG.info("交易账户:{}未绑定国债登DVP账户", tradingAccountCode);
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
                }
            // 上海清算所
            }else if("4".equals(cstdnInstnCode)){
                // 交易账户是否绑定上海清算所DVP账户
                if("0".equals(tradingAccountOutValue.getBindingSHCHDVPAccountFlag())){
                    LOG.info("交易账户:{}未绑定清算所DVP账户", tradingAccountCode);
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
                }
            }
        }else{
            // 中债登
            if("3".equals(cstdnInstnCode)){
                // 交易账户是否绑定中债登非DVP账户
                if("0".equals(tradingAccountOutValue.getBindingCDCNODVPAccountFlag())){
                    LOG.info("交易账户:{}未绑定国债登非DVP账户", tradingAccountCode);
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
                }
                // 上海清算所
            }else if("4".equals(cstdnInstnCode)){
                // 交易账户是否绑定上海清算所非DVP账户
                if("0".equals(tradingAccountOutValue.getBindingSHCHNODVPAccountFlag())){
                    LOG.info("交易账户:{}未绑定清算所非DVP账户", tradingAccountCode);
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
                }
            }
        }
    }

    private void ergodic(Message message) throws FieldNotFound {
        // Clears the results of any earlier message, because this object keeps them in fields and
        // reuses them across calls.
        treadAccount = treaderCode = receiveTreadAccount = receiveTtreaderCode = null;
        tradingAccountOutValue = receiveTradingAccountOutValue = null;
        if (!message.hasGroup(453)) {
            return;
        }
        List<Group> list453 = message.getGroups(453);
        for (Group group453 : list453) {
            // A party group is used only if it has fields 448 and 452 and a 802 subgroup. Its role
            // in 452 then selects the initiating side ("1") or the receiving side ("17").
            if (group453.isSetField(448) && group453.isSetField(452)
                    && group453.hasGroup(802)) {
                if ("1".equals(group453.getString(452))) {
                    List<Group> list802 = group453.getGroups(802);
                    // Within the 802 entries, type "266" gives the account and type "2" gives the
                    // trader code; if either type repeats, the last entry wins.
                    for (Group group802 : list802) {
                        if (group802.isSetField(803)
                                && "266".equals(group802.getString(803))
                                && group802.isSetField(523)) {
                            treadAccount = group802.getString(523);
                        } else if (group802.isSetField(803)
                                && "2".equals(group802.getString(803))
                                && group802.isSetField(523)) {
                            treaderCode = group802.getString(523);
                        }
                    }
                    // The account is looked up only when both values are non-blank; otherwise the
                    // field stays null and later binding checks skip this party.
                    if (StringUtils.isNotBlank(treadAccount)&& StringUtils.isNotBlank(treaderCode)) {
                        tradingAccountOutValue = new NdmSlData()
                                .queryTradingAccountOutValue(treadAccount, treaderCode).get(0);
                        // This catches only a null first element; an empty result list makes
                        // get(0) throw IndexOutOfBoundsException.
                        if (null == tradingAccountOutValue) {
                            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ACCOUNT_TRADER_ERROR_OR_NO_AUTHORITY_ERROR);
                        }
                    }
                }
                // 获取接收方交易账户和交易员代码
                if ("17".equals(group453.getString(452))) {
                    List<Group> list802 = group453.getGroups(802);
                    for (Group group802 : list802) {
                        if (group802.isSetField(803)
                                && "266".equals(group802.getString(803))
                                && group802.isSetField(523)) {
                            receiveTreadAccount = group802.getString(523);
                        } else if (group802.isSetField(803)
                                && "2".equals(group802.getString(803))
                                && group802.isSetField(523)) {
                            receiveTtreaderCode = group802.getString(523);
                        }
                    }
                    // Mirrors the initiating-side lookup for the receiving party, filling the
                    // receive* fields.
                    if (StringUtils.isNotBlank(receiveTreadAccount)&& StringUtils.isNotBlank(receiveTtreaderCode)) {
                        receiveTradingAccountOutValue = new NdmSlData()
                                .queryTradingAccountOutValue(receiveTreadAccount, receiveTtreaderCode).get(0);
                        if (null == receiveTradingAccountOutValue) {
                            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ACCOUNT_TRADER_ERROR_OR_NO_AUTHORITY_ERROR);
                        }
                    }
                }
            }
        }
    }
}
