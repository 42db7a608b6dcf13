/*
 * Validates each 146 entry of a QDM inquiry request. It looks up the entry's bond, then checks the
 * clear method 11143, delivery type 919 and settlement speed 63 against the allocation code 11960
 * and the bond's flags. For the iDeal channel it also checks 63 against a parameter set and runs
 * CheckDvpUtils on the trading accounts resolved from 78 or 453. The first failing rule throws
 * through RulesUtil.throwRdiException; otherwise the method returns true.
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.qdmBond.QdmBaseQdmTrdAcntBaseInfoOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.data.BasicMap;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.CheckCbtQdmUtils;
import rdi.monitor.util.CheckDvpUtils;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.RulesUtil;

/**
* QDM询价发起：校验清算方式、交割方式（919）与清算速度，
* iDeal渠道另校验清算速度及交易账户的结算/托管账户。
**/
public class CheckQdmRequestClearDevType extends AbstractVerify
{
    private static final Logger LOG = LoggerFactory.getLogger(CheckQdmRequestClearDevType.class);
    
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule)
    throws Exception
    {
        //获取非标字段
        String alloCd = message.getString(11960);
        String channel = null;
        if(message.isSetField(11911)){
            channel = message.getString(11911);
        }

        // Entries are checked one by one, and the first violation stops the whole message.
        for (Group group : message.getGroups(146))
        {
            //获得清算方式
            String clearMethod = group.getString(11143);
            //获取919
            String devType = group.getString(919);
            //根据quoteType选择债券信息查询方式
            Boolean isQDMCBTFlaf = CheckCbtQdmUtils.checkQuoteType(message);
            BondVo bondVo = null;
            DspVoThreadLocal.saveBondVo(null); // each 146 entry names its own bond
            if(isQDMCBTFlaf){
                bondVo = BondUtils.getBondVoByParams(group.getString(48),"112",new TimeOutParam());
            }else{
                bondVo = BondUtils.getBondVo(group.getString(48),"112");
            }
            //清算方式不为13时，非标不可为1、2
            if(!"13".equals(clearMethod)&&("1".equals(alloCd) || "2".equals(alloCd))){
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CLEAR_FULL_ERROR);
            }
            // Method 6 needs all three of the following: 919=0, a 63 outside SETTLTYPETWOLIST, and
            // a bond whose netStlmntIndctr is not "0".
            if("6".equals(clearMethod)){
                //当919 不为0
                if (!"0".equals(devType))
                {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CLEAR_DEVTYPE_ERROR);
                }
                String settlType = group.getString(63);
                //清算方式为6时，清算速度不能在SETTLTYPETWOLIST中
                if (BasicMap.SETTLTYPETWOLIST.contains(settlType))
                {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CLEAR_SPEED_ERROR);
                }
                //债券netStlmntIndctr为0时不支持该清算方式
                if("0".equals(bondVo.getInterBond().getNetStlmntIndctr())){
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_CLEAR_ERROR);
                }
            }
            //iDeal渠道清算方式为13时，清算速度须为有效参数值
            if("13".equals(clearMethod) && "iDeal".equals(channel)){
                LOG.info("iDeal RFQ check settlType");
                // The set of valid settlement speeds comes from the parameter table, and a failed
                // load is reported as a database error.
                Set<String> settlTypeSet = (Set<String>) DataUtils.getBeanWithException(TableNameEnum.QDM_BOND_EFCTV_PARAM_VL,
                        "清算速度", ErrorMsgEnum.TRAD_ASSOCIATED_DATABASE_ERROR);
                if(!settlTypeSet.contains(group.getString(63)))
                {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_ACCOUNT_NOT_LIQUIDATION_ERROR);
                }
            }
            //DVP债券（dvpIndctr=1）的919只能为0
            if ("1".equals(bondVo.getQdmBond().getDvpIndctr()) && !"0".equals(devType))
            {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NOT_DVP_CLEAR_ERROR);
            }

            //iDeal渠道校验交易账户的结算账户和托管账户
            if("iDeal".equals(channel)){
                LOG.info("iDeal RFQ check Settlement account and custodian account");
                List<String> accountList = new ArrayList<String>();
                // With alloCd "2" the account checks are skipped entirely.
                if (!"2".equals(alloCd))
                {
                    // 非标为1时取78组中的交易账户
                    if ("1".equals(alloCd))
                    {
                        // alloCd "1" without a 78 group leaves the list empty, and the check below
                        // then rejects it.
                        if (group.hasGroup(78))
                        {
                            List<Group> subAcntGroups = group.getGroups(78);
                            for (Group subAcntGroup : subAcntGroups)
                            {
                                // Every 79 value in 78 must resolve to an account record, or
                                // TRDACNT_ERROR is raised.
                                QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo acntBaseInfo = (QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo) DataUtils
                                        .getBeanWithException(TableNameEnum.QDM_BOND_TRD_ACNT_BASE_INFO,
                                                subAcntGroup.getString(79),
                                                ErrorMsgEnum.TRDACNT_ERROR);
                                accountList.add(acntBaseInfo.getTrdngAcntCd());
                            }
                        }
                    }
                    else
                    {
                        // 取453组中第一个452=101的交易账户
                        for(Group trdAcntGroup: group.getGroups(453)){
                            if("101".equals(trdAcntGroup.getString(452))){
                                QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo acntBaseInfo = (QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo) DataUtils
                                        .getBeanWithException(TableNameEnum.QDM_BOND_TRD_ACNT_BASE_INFO,
                                                trdAcntGroup.getString(448),
                                                ErrorMsgEnum.TRDACNT_ERROR);
                                accountList.add(acntBaseInfo.getTrdngAcntCd());
                                break;
                            }
                        }
                    }
                    if (accountList.isEmpty())
                    {
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.TRDACNT_ERROR);
                    }
                    List<TradingAccountOutValue> listOutValue = new ArrayList<TradingAccountOutValue>();
                    String quoteType = "";
                    // 537 is required here, and its absence is reported as a missing-element error
                    // naming 537.
                    if(group.isSetField(537)){
                        quoteType = group.getString(537);
                    }else{
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, Integer.valueOf(537));
                    }
                    //根据quoteType进行参数校验
                    if(isQDMCBTFlaf){
                        listOutValue = BondUtils.getPartyAcntsByParams(accountList,quoteType,new TimeOutParam());
                    }else{
                        listOutValue = BondUtils.getPartyAcnts(accountList,quoteType);
                    }
                    //客户结算账户和托管账户
                    if(listOutValue != null && !listOutValue.isEmpty()){
                        for (TradingAccountOutValue accountOutValue : listOutValue)
                        {
                            // When 11910 is "2", the account needs at least one of the SHCH or CDC
                            // bond-connect preferred indicators to be something other than "0",
                            // and then the indicative DVP check runs. Any other value uses the
                            // ordinary DVP check.
                            if ("2".equals(message.getString(11910)))
                            {
                                String shchIn = accountOutValue.getsHCHBondConnectPreferredIndicator();
                                String cdcIn = accountOutValue.getcDCBondConnectPreferredIndicator();
                                if ("0".equals(shchIn) && "0".equals(cdcIn))
                                {
                                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
                                }
                                CheckDvpUtils.checkIndctvPartyDvp(devType, bondVo, accountOutValue,LOG);
                            }else{
                                CheckDvpUtils.checkDvp(devType,bondVo,accountOutValue,LOG);
                            }
                        }
                    }
                }
            }
        }
        return true;
    }
}
