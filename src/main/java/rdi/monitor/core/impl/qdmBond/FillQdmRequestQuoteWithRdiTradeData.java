/*
 * Adds trading-account data to the parties of each bond entry (group 146) in a QDM request quote
 * and checks them. Per entry, it gathers the account codes the request names. When the entry has
 * group 78, it resolves each 78 account, attaches a 539 block holding its code and short name, and
 * adds those codes to the list. It then loads the BondVo and fetches every gathered account in one
 * batch by quote type "112". Walking group 453, role 102 parties get issuer and trader-section
 * checks plus four 802 fields. Role 101 parties get an account chosen by the 78 block and the
 * allocation indicator 11960.
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.qdmBond.QdmBaseQdmTrdAcntBaseInfoOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.CheckCbtQdmUtils;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.GroupsUtils;
import rdi.monitor.util.QdmRequestUtils;
import rdi.monitor.util.RfqUtils;
import rdi.monitor.util.RulesUtil;

/**
 * QDM 请求报价填充交易方信息
 */
public class FillQdmRequestQuoteWithRdiTradeData extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(FillQdmRequestQuoteWithRdiTradeData.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        List<Group> groupList = message.getGroups(146);
        // The "0" check further down reads 11960 from the message again, so both places see this
        // same value.
        String allocInd =  message.getString(11960);
        boolean isPre = false;
        for(Group group : groupList) {
            String clearMethod = group.getString(11143);
            // isPre is decided per 146 group by whether that group has a 78 block.
            isPre = false;
            if(group.isSetField(78)) {
                isPre = true;
            }
            // list78 holds only the accounts resolved from this entry's 78 block; it stays empty
            // when the entry has none.
            List<String> list78 = new ArrayList<String>();
            // 从接收到的请求消息中获取交易账户
            List<String> list = RfqUtils.getTrdngAcntCd(group, isPre, allocInd);
            if(isPre) {
                List<Group> gps78 = group.getGroups(78);
                for(Group gp78 : gps78) {
                    // Each 78 entry gets its own 539 block with 524 = "-" and 538 = "1". The block
                    // holds two 804 sub-entries: 266 with the account code and 267 with the
                    // institution short name.
                    Group gp539 = new Group(539, 1);
                    gp539.setString(524, "-");
                    gp539.setString(538, "1");
                    // The account base info is looked up by the 78 entry's 79 value, with
                    // TRDACNT_ERROR passed along for the failure case.
                    QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo acntBaseInfo = (QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo)DataUtils.getBeanWithException(TableNameEnum.QDM_BOND_TRD_ACNT_BASE_INFO, gp78.getString(79), ErrorMsgEnum.TRDACNT_ERROR);
                    String trdngAcntCd = acntBaseInfo.getTrdngAcntCd();
                    list78.add(trdngAcntCd);
                    gp539.addGroup(GroupsUtils.createGroup(804,805, 545, "266", trdngAcntCd));
                    gp539.addGroup(GroupsUtils.createGroup(804,805, 545, "267", acntBaseInfo.getInstnCnShrtNm()));
                    gp78.addGroup(gp539);
                }
                // Appending list78 puts the 78 accounts into the batch lookup, and the
                // clearing-method check reads them back from acntMap.
                list.addAll(list78);
            }
            Boolean isQDMCBTFlaf = CheckCbtQdmUtils.checkQuoteType(message);
            BondVo bondVo = null;
            DspVoThreadLocal.saveBondVo(null); // each 146 entry names its own bond
            if(isQDMCBTFlaf){
                bondVo =   BondUtils.getBondVoByParams(group.getString(48), "112", new TimeOutParam());
            } else {
                bondVo =   BondUtils.getBondVo(group.getString(48), "112");
            }
            List<Group> groups453 = group.getGroups(453);
            // The empty map is only a starting value; one of the two lookups below replaces it.
            Map<String, TradingAccountOutValue> acntMap = new HashMap<String, TradingAccountOutValue>();
            if(isQDMCBTFlaf){
                // One batch call covers every gathered account instead of a lookup per party.
                acntMap =   QdmRequestUtils.getQdmRequestAcntCdAllByParams(list, "112", new TimeOutParam());
            } else {
                acntMap =   QdmRequestUtils.getQdmRequestAcntCdAll(list, "112");
            }
            for(Group group453 : groups453) {
                String prtyId = group453.getString(452);
                List<Group> groups802 =  group453.getGroups(802);
                TradingAccountOutValue outValue = null;
                if("102".equals(prtyId)) {
                    // For role 102, the party id (448) is first mapped to an account code, and
                    // that code is looked up in acntMap. A code absent from the batch result fails
                    // with TRDACNT_ERROR.
                    QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo acntBaseInfo = (QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo)DataUtils.getBeanWithException(TableNameEnum.QDM_BOND_TRD_ACNT_BASE_INFO, group453.getString(448), ErrorMsgEnum.TRDACNT_ERROR);
                    outValue = acntMap.get(acntBaseInfo.getTrdngAcntCd());
                    if(outValue == null) {
                        RulesUtil.throwRdiException(LOG,ErrorMsgEnum.TRDACNT_ERROR );
                    }
                    // 债券主体类型非4时, 机构不能为发行人
                    if(!"4".equals(bondVo.getInterBond().getBondMstrTp()) && bondVo.getQdmBond().getPblshrCd().equals(outValue.getInstitutionCode())) {
                        RulesUtil.throwRdiException(LOG,ErrorMsgEnum.COUNTER_BOND_ERROR);
                    }
                    // 校验交易商性质一致
                    if(!bondVo.getQdmBond().getTrdrSctn().equals(outValue.getTraderSection())) {
                        RulesUtil.throwRdiException(LOG,ErrorMsgEnum.NATURE_DIFF_ERROR );
                    }
                    groups802.add(GroupsUtils.create803Group("135", outValue.getInstitutionCode()));
                    groups802.add(GroupsUtils.create803Group("125", outValue.getInstitutionChineseShortName()));
                    groups802.add(GroupsUtils.create803Group("266", outValue.getTradingAccountCode()));
                    groups802.add(GroupsUtils.create803Group("267", outValue.getTradeAccountChineseShortName()));
                    // Role 102 adds four 802 sub-entries, without a trader name, and then resets
                    // the 802 count.
                    GroupsUtils.setGroupSize(group453, 802, groups802.size());
                } else if("101".equals(prtyId)) {
                    // With a 78 block, the trader is the 523 value of the first 802 sub-entry
                    // whose 803 is "2", or "" when none matches. That trader is resolved against
                    // the first 78 account. Without a 78 block, the lookup only happens when 11960
                    // is not "2"; for "2", outValue stays null.
                    if(isPre) {
                        String trdr = "";
                        for(Group gp803 : groups802) {
                            String value = gp803.getString(803);
                            if("2".equals(value)) {
                                trdr = gp803.getString(523);
                                break;
                            }
                        }
                        outValue = BondUtils.getLocalAcnt(list78.get(0), trdr,"112");
                    } else if(!"2".equals(allocInd)) {
                        outValue = RfqUtils.getRfqPrcsngGpTrAndTcd(group453.getString(448), group453.getGroups(802),"112");
                    }
                    // Institution code and short name are added only when an account was found, so
                    // a null outValue adds nothing here.
                    if(null != outValue) {
                        groups802.add(GroupsUtils.create803Group("135", outValue.getInstitutionCode()));
                    }
                    if(null != outValue) {
                        groups802.add(GroupsUtils.create803Group("125", outValue.getInstitutionChineseShortName()));
                    }
                    // 0全匿 不校验 直接填充
                    if("0".equals(message.getString(11960))) {
                        if(outValue == null) {
                            RulesUtil.throwRdiException(LOG,ErrorMsgEnum.TRDACNT_ERROR );
                        }
                        groups802.add(GroupsUtils.create803Group("266", outValue.getTradingAccountCode()));
                        groups802.add(GroupsUtils.create803Group("267", outValue.getTradeAccountChineseShortName()));
                        // 清算方式为6时需具备@11@业务资格
                        if("6".equals(clearMethod) && !outValue.getBusinessQualificationsTypeSet().contains("@11@")) {
                            RulesUtil.throwRdiException(LOG,ErrorMsgEnum.PARTY_CLEAR_ERROR );
                        }
                    } else {
                        // For other indicators, the "6" qualification check covers each 78 account
                        // taken from acntMap instead. Without a 78 block, list78 is empty and
                        // nothing is checked.
                        if("6".equals(clearMethod)) {
                            for(String key : list78) {
                                TradingAccountOutValue outValue1 = acntMap.get(key);
                                if(!outValue1.getBusinessQualificationsTypeSet().contains("@11@")) {
                                    RulesUtil.throwRdiException(LOG,ErrorMsgEnum.PARTY_CLEAR_ERROR );
                                }
                            }
                        }
                    }
                    // The trader name is appended last, so the 802 order is 135, 125, then 266 and
                    // 267 for indicator "0", then 101.
                    if(null != outValue) {
                        groups802.add(GroupsUtils.create803Group("101", outValue.getTrdrNm()));
                    }
                    // The count is reset after all additions, matching the final list size even
                    // when some fields were skipped.
                    GroupsUtils.setGroupSize(group453, 802, groups802.size());
                }
            }
        }
        LOG.info("Fill result :{}", message.toString());
        return true;
    }
}
