package rdi.monitor.core.impl.unclassified;

import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Message;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.NdmTrdAcntBaseInfoOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.RulesUtil;

/**
 * 合约签订-跨托管-券详情（并用）
 */
public class CheckCrossCustodianInstitutionName1 extends AbstractVerify{
    private static Logger LOG = LoggerFactory.getLogger(CheckCrossCustodianInstitutionName1.class);

    /**
     * 合约签订-跨托管-券详情（并用）校验
     */
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        String[] mustAreas = rule.split(":");
        // 0:券详情组件；符号购入托管机构；符号卖出托管机构；券代码字段
        String[] mustArea = mustAreas[1].split(";");
        List<String> list = new ArrayList<>();
        Set set = new HashSet();
        String cdcDvpFlag = "";
        String shchDvpFlag = "";
        String cdcNoDvpFlag = "";
        String shchNoDvpFlag = "";
        String cstdnInstnCd = "";

        // 交易参与方标识代码
        String partyid = RulesUtil.InterceptComponent(strMessage, mustArea[0]);
        // NoUnderlyings的值
        String underlyings = RulesUtil.InterceptDesignationNumberValue(strMessage, "711");

        // 账户基本信息
        Map<String, NdmTrdAcntBaseInfoOuterClass.NdmTrdAcntBaseInfo> hashTrdacntbaseinfo =
                DataUtils.getDataMapByName(TableNameEnum.NDM_TRD_ACNT_BASE_INFO);
        // 品种
        Map<String, BondOutValue> hashBondlist = DspVoThreadLocal.getMapBondVo();
        // 交易账户
        List<TradingAccountOutValue> tradingAccountList = DspVoThreadLocal.getListTradingAccountOutValue();

        // 券代码的值数组
        ArrayList<String> listUnderlyingSecurityID = RulesUtil.InterceptManyNumberValue(strMessage, mustArea[3]);
        // 同时存在券代码和标的组件时检查
        if (strMessage.contains("\u0001" + mustArea[3] + "=") && strMessage.contains("\u0001711=")) {


            // 只检查现券明细的情况
            if (!partyid.equals("-") && StringUtils.isNotBlank(partyid)
                        && strMessage.contains(mustArea[1].replaceAll("<SOH>", "\u0001"))
                        && strMessage.contains(mustArea[2].replaceAll("<SOH>", "\u0001"))) {

                String trdngAcntCd = hashTrdacntbaseinfo.get(partyid).getTrdngAcntCd();

                TradingAccountOutValue tradingAccountOutValue = null;
                for (TradingAccountOutValue info : tradingAccountList) {
                    if (trdngAcntCd.equals(info.getTradingAccountCode())) {
                        tradingAccountOutValue = info;
                    }
                }
                if (tradingAccountOutValue != null) {
                    // 绑定中债登DVP账户标志
                    cdcDvpFlag = tradingAccountOutValue.getBindingCDCDVPAccountFlag();
                    // 绑定上清所DVP账户标志
                    shchDvpFlag = tradingAccountOutValue.getBindingSHCHDVPAccountFlag();
                } else {
                    RulesUtil.throwRdiException(LOG,
                            ErrorMsgEnum.LEG_ACCOUNT_SETTLEMENT_CUSTODIAN_UNMAINTAINED_ERROR);
                }

                if (listUnderlyingSecurityID.size() == 0) {
                    throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                }

                for (String string : listUnderlyingSecurityID) {
                    if (hashBondlist.containsKey(string)) {
                        cstdnInstnCd = hashBondlist.get(string).getCstdnInstnCd();
                        list.add(cstdnInstnCd);
                    }
                }
                if (list.isEmpty()) {
                    RulesUtil.throwRdiException(LOG,
                            ErrorMsgEnum.LEG_ACCOUNT_SETTLEMENT_CUSTODIAN_UNMAINTAINED_ERROR);
                }
                if (!StringUtils.isNotBlank(underlyings) || !StringUtils.isNotBlank(cdcDvpFlag)
                            || !StringUtils.isNotBlank(shchDvpFlag)) {
                    throw new RdiException("Party's trading account and trader's authority is not available. ");
                }

                // 标的数不小于1时校验绑定DVP账户标志
                if (Integer.valueOf(underlyings) >= 1) {
                    set.addAll(list);
                    if (set.size() == 1) {
                        // 托管机构为3时须绑定中债登DVP账户，为4时须绑定上清所DVP账户
                        if (("3".equals(list.get(0)) && "1".equals(cdcDvpFlag))
                                    || ("4".equals(list.get(0)) && "1".equals(shchDvpFlag))) {

                        } else {
                            RulesUtil.throwRdiException(LOG,
                                    ErrorMsgEnum.LEG_ACCOUNT_SETTLEMENT_CUSTODIAN_UNMAINTAINED_ERROR);
                        }
                    }
                    // 跨托管时两个DVP账户标志都须为1
                    else if (set.size() > 1) {
                        if (!("1".equals(cdcDvpFlag)) || !("1".equals(shchDvpFlag))) {
                            RulesUtil.throwRdiException(LOG,
                                    ErrorMsgEnum.LEG_ACCOUNT_SETTLEMENT_CUSTODIAN_UNMAINTAINED_ERROR);
                        }
                    }
                }
            }

            else if (!StringUtils.isNotBlank(partyid)) {
                throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
            } else {
                // 只检查现金质押券明细的情况
                if (!strMessage.contains(mustArea[1].replaceAll("<SOH>", "\u0001"))
                            || !strMessage.contains(mustArea[2].replaceAll("<SOH>", "\u0001"))) {

                    String trdngAcntCd = hashTrdacntbaseinfo.get(partyid).getTrdngAcntCd();

                    TradingAccountOutValue tradingAccountOutValue = null;
                    for (TradingAccountOutValue info : tradingAccountList) {
                        if (trdngAcntCd.equals(info.getTradingAccountCode())) {
                            tradingAccountOutValue = info;
                        }
                    }
                    if (tradingAccountOutValue != null) {
                        // 绑定中债登NODVP账户标志
                        cdcNoDvpFlag = tradingAccountOutValue.getBindingCDCNODVPAccountFlag();
                        // 绑定上清所NODVP账户标志
                        shchNoDvpFlag = tradingAccountOutValue.getBindingSHCHNODVPAccountFlag();
                    } else {
                        RulesUtil.throwRdiException(LOG,
                                ErrorMsgEnum.LEG_ACCOUNT_SETTLEMENT_CUSTODIAN_UNMAINTAINED_ERROR);
                    }

                    if (listUnderlyingSecurityID.size() == 0) {
                        throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                    }
                    for (String string : listUnderlyingSecurityID) {
                        if (hashBondlist.containsKey(string)) {
                            cstdnInstnCd = hashBondlist.get(string).getCstdnInstnCd();
                            list.add(cstdnInstnCd);
                        }
                    }
                    if (list.isEmpty()) {
                        RulesUtil.throwRdiException(LOG,
                                ErrorMsgEnum.LEG_ACCOUNT_SETTLEMENT_CUSTODIAN_UNMAINTAINED_ERROR);
                    }
                    if (!StringUtils.isNotBlank(underlyings) || !StringUtils.isNotBlank(cdcNoDvpFlag)
                                || !StringUtils.isNotBlank(shchNoDvpFlag)) {
                        throw new RdiException("Party's trading account and trader's authority is not available. ");
                    }


                    if (Integer.valueOf(underlyings) >= 1) {
                        set.addAll(list);
                        if (set.size() == 1) {
                            // 托管机构为3时须绑定中债登NODVP账户，为4时须绑定上清所NODVP账户
                            if (("3".equals(list.get(0)) && "1".equals(cdcNoDvpFlag))
                                        || ("4".equals(list.get(0)) && "1".equals(shchNoDvpFlag))) {

                            } else {
                                RulesUtil.throwRdiException(LOG,
                                        ErrorMsgEnum.LEG_ACCOUNT_SETTLEMENT_CUSTODIAN_UNMAINTAINED_ERROR);
                            }
                        }
                        // 跨托管时两个NODVP账户标志都须为1
                        else if (set.size() > 1) {
                            if (!("1".equals(cdcNoDvpFlag)) || !("1".equals(shchNoDvpFlag))) {
                                RulesUtil.throwRdiException(LOG,
                                        ErrorMsgEnum.LEG_ACCOUNT_SETTLEMENT_CUSTODIAN_UNMAINTAINED_ERROR);
                            }
                        }
                    }
                }
            }
        }
        return true;
    }
}
