/*
 * Validates the two parties of an NDM message and fetches their trading account and bond data
 * ahead of later steps on the same thread. The party loop turns each side's party ID into a
 * six-digit account code through the NDM trading account table, and takes its trader ID from the
 * 802 subgroups. Two remote lookups follow, one for the accounts and one for the bonds listed
 * under tag 711. Each lookup uses a timeout or not, depending on the quote-type check. Results go
 * into DspVoThreadLocal, failed checks go to RulesUtil.throwRdiException, and the single return
 * yields true.
 */
package rdi.monitor.core.impl.ndmBond;

import com.cfets.tbs.rdi.cbt.BondRuleInterface;
import com.cfets.tbs.rdi.cbt.TradingAccountRuleInterface;
import com.cfets.tbs.rdi.entity.BondInputValue;
import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.entity.TradingAccountInputValue;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.NdmTrdAcntBaseInfoOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.core.thread.SessionThreadLocal;
import rdi.monitor.util.CheckCRPONdmUtils;
import rdi.monitor.util.CommonUtils;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.RulesUtil;

public class GetNdmCrpoData extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(GetNdmCrpoData.class);

    @Override
    public boolean verificationRule(Message msg, String strMessage, String rule) throws Exception {

        //报价方式字段检查
        Boolean aBoolean = CheckCRPONdmUtils.checkQuoteType(msg);

        //交易方个数不为2，抛出异常
        if (msg.getGroupCount(453) != 2) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, 453);
        }

        //获取NDM交易账户基础信息
        Map<String, NdmTrdAcntBaseInfoOuterClass.NdmTrdAcntBaseInfo> ndmTrdAcntBaseInfo = DataUtils.getDataMapByName(TableNameEnum.NDM_TRD_ACNT_BASE_INFO);
        // These start as empty strings, and a role that neither group carries keeps them. For
        // example, if both groups have role 1, the second group's values replace the first's and
        // the counterparty values stay "".
        String trdngAcntCd_1 = "";//发起方的交易6位码
        String trdngAcntCd_17 = "";//对手方的交易帐户6位码
        String trdrCd_1 = "";//发起方的交易员id
        String trdrCd_17 = "";//对手方的交易员id
        String partyID_1 = "";
        String partyID_17 = "";
        List<Group> groupList_453 = msg.getGroups(453);
        for (int i = 0; i < groupList_453.size(); i++) {
            Group group_453 = groupList_453.get(i);
            if (group_453.isSetField(452)) {
                String partyRole = group_453.getString(452);

                //交易方类型不为1或者17，抛出异常
                if (!"1".equals(partyRole) && !"17".equals(partyRole)) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, 452);
                } else {

                    //检查交易方代码
                    if (group_453.isSetField(448)) {
                        if ("1".equals(partyRole)) { //party类型为1-发起方
                            partyID_1 = group_453.getString(448);
                            // A party ID of "-" skips the table lookup and carries "-" as its
                            // account code. Any other ID must map to a record with a non-blank
                            // account code.
                            if ("-".equals(partyID_1)) {
                                trdngAcntCd_1 = "-";
                            } else {
                                NdmTrdAcntBaseInfoOuterClass.NdmTrdAcntBaseInfo trdAcntBaseInfo_1 = ndmTrdAcntBaseInfo.get(partyID_1);
                                if (trdAcntBaseInfo_1 == null || StringUtils.isBlank(trdAcntBaseInfo_1.getTrdngAcntCd())) {
                                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ACCOUNT_TRADER_ERROR);
                                }
                                trdngAcntCd_1 = trdAcntBaseInfo_1.getTrdngAcntCd();
                            }
                        } else if ("17".equals(partyRole)) {//party类型为17-对手方
                            partyID_17 = group_453.getString(448);
                            if ("-".equals(partyID_17)) {
                                trdngAcntCd_17 = "-";
                            } else {
                                NdmTrdAcntBaseInfoOuterClass.NdmTrdAcntBaseInfo trdAcntBaseInfo_17 = ndmTrdAcntBaseInfo.get(partyID_17);
                                if (trdAcntBaseInfo_17 == null || StringUtils.isBlank(trdAcntBaseInfo_17.getTrdngAcntCd())) {
                                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ACCOUNT_TRADER_ERROR);
                                }
                                trdngAcntCd_17 = trdAcntBaseInfo_17.getTrdngAcntCd();
                            }
                        }
                    } else {
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, 448);
                    }
                }


                // Every 802 subgroup must carry 803, but only those whose 803 is "2" must also
                // carry 523. When several do, the last one's 523 becomes the party's trader ID.
                List<Group> groupList_802 = group_453.getGroups(802);
                for (int j = 0; j < groupList_802.size(); j++) {
                    Group group_802 = groupList_802.get(j);
                    if (group_802.isSetField(803)) {
                        if ("2".equals(group_802.getString(803))) {
                            //获取RDI交易员ID
                            if (group_802.isSetField(523)) {
                                if ("1".equals(partyRole)) {
                                    trdrCd_1 = group_802.getString(523);
                                } else if ("17".equals(partyRole)) {
                                    trdrCd_17 = group_802.getString(523);
                                }
                            } else {
                                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, 523);
                            }
                        }

                    } else {
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, 803);
                    }
                }
            } else {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, 452);
            }
        }

        // Because && binds tighter than ||, this is two separate tests: the same non-"-" party ID
        // on both sides, or the same non-"-" account code on both sides. Party IDs "A" and "B"
        // that map to one account code still fail, while "-" on both sides passes.
        if (!"-".equals(partyID_1) && partyID_1.equals(partyID_17)
                || !"-".equals(trdngAcntCd_1) && trdngAcntCd_1.equals(trdngAcntCd_17)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.TRADING_ACCOUNT_ERROR);
        }

        LOG.info("发起方交易账户6位码=【" + trdngAcntCd_1 + "】,对手方交易账户6位码=【" + trdngAcntCd_17 + "】,发起方交易员ID=【" + trdrCd_1 + "】,对手方交易员ID=【" + trdrCd_17 + "】");

        //调用交易账户和交易员信息查询接口
        LOG.info("---调用交易账户和交易员信息查询接口    start---");
        TradingAccountInputValue tradingAccountInputValue = new TradingAccountInputValue();
        tradingAccountInputValue.setPlatformIndicator("1");
        tradingAccountInputValue.setProductCode("9");//就是NDM系统，固定值就是9
        tradingAccountInputValue.setQuoteType("1");
        List<TradingAccountInputValue.TradingAccount> tradingAccounts = new ArrayList<>();
        // Exactly two accounts are requested, initiator first and counterparty second, using
        // whatever codes and trader IDs the loop left, including "-" or "".
        tradingAccounts.add(tradingAccountInputValue.new TradingAccount(trdngAcntCd_1, trdrCd_1));
        tradingAccounts.add(tradingAccountInputValue.new TradingAccount(trdngAcntCd_17, trdrCd_17));
        tradingAccountInputValue.setTradingAccounts(tradingAccounts);

        List<TradingAccountOutValue> tradingAccountOutValueList = null;
        if (aBoolean) {
            tradingAccountOutValueList = TradingAccountRuleInterface.getInterface(SessionThreadLocal.instance().getSession(), tradingAccountInputValue, new TimeOutParam("NDM", "6"));
        } else {
            tradingAccountOutValueList = TradingAccountRuleInterface.getInterface(SessionThreadLocal.instance().getSession(), tradingAccountInputValue);
        }

        // The response must hold one entry per requested account, here two. A null, empty or
        // differently sized list goes to ACCOUNT_TRADER_ERROR instead of being saved.
        if (tradingAccountOutValueList != null && tradingAccountOutValueList.size() != 0 && tradingAccountOutValueList.size() == tradingAccounts.size()) {
            DspVoThreadLocal.saveListTradingAccountOutValue(tradingAccountOutValueList);
        } else {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ACCOUNT_TRADER_ERROR);
        }

        LOG.info("---调用交易账户和交易员信息查询接口    end---");

        List<Group> groupList_711 = msg.getGroups(711);
        // The bond lookup runs only when the message has at least one 711 group; otherwise no bond
        // map is saved.
        if (msg.isSetField(711) && msg.getGroupCount(711) > 0) {
            LOG.info("---调用债券信息查询接口    start---");
            Map<String, BondOutValue> bondMap = new HashMap<>();
            BondInputValue bondInputValue = new BondInputValue();
            List<BondInputValue.Bond> bondCds = new ArrayList<>();//债券代码
            bondInputValue.setPrdctCd("9");
            bondInputValue.setQtTp("1");
            for (Group group_711 : groupList_711) {
                // A 711 group without tag 309 is skipped rather than rejected.
                if (group_711.isSetField(309)) {
                    bondCds.add(bondInputValue.new Bond(group_711.getString(309)));
                }
            }

            // Duplicates are checked before the request is sent, because the response below is
            // matched to the request only by its count.
            CommonUtils.checkRepeatBondCd(bondCds);
            bondInputValue.setBonds(bondCds);
            List<BondOutValue> bondOutValueList = null;
            if (aBoolean) {
                bondOutValueList = BondRuleInterface.getInterface(SessionThreadLocal.instance().getSession(), bondInputValue, new TimeOutParam("NDM", "6"));
            } else {
                bondOutValueList = BondRuleInterface.getInterface(SessionThreadLocal.instance().getSession(), bondInputValue);
            }

            // If no 711 group carried 309, the request list is empty and this test cannot pass,
            // since it needs a size that is both non-zero and equal to zero.
            if (bondOutValueList != null && bondOutValueList.size() != 0 && bondOutValueList.size() == bondCds.size()) {
                for (BondOutValue bondOutValue : bondOutValueList) {
                    // Entries are keyed by the bond code the service returns, so a later entry
                    // with the same code replaces an earlier one.
                    bondMap.put(bondOutValue.getBondCd(), bondOutValue);
                }
                DspVoThreadLocal.saveMapBondVo(bondMap);
            } else {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_MARKET_ERROR, "");
            }
            LOG.info("---调用债券信息查询接口    end---");
        }
        return true;
    }

}
