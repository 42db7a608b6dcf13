/*
 * Enriches each party in the field-453 groups with trader-account details and stores the
 * initiating party's trader section in field 11914. For every party, the nested 802 groups resolve
 * to an account record and six new sub-groups built by create803Group are appended. The group's
 * 802 count is then reset to match, so the message is modified in place.
 */
package rdi.monitor.core.impl.irsNdm;

import imix.Group;
import imix.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.ndmIrs.NdmIrsBaseTrdrAcntPrePrcsngOuterClass;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.DerRulesUtils;
import rdi.monitor.util.GroupsUtils;

/**
 * 填充双方交易账户信息及发起方市场范围
 */
public class FillOdmDialogQuoteRefuseWithRdiTradeData extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(FillOdmDialogQuoteRefuseWithRdiTradeData.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        List<Group> groupList = message.getGroups(453);
        String mktScope = null;
        for (Group group : groupList) {
            List<Group> groups802 = group.getGroups(802);
            NdmIrsBaseTrdrAcntPrePrcsngOuterClass.NdmIrsBaseTrdrAcntPrePrcsng prcsng = DerRulesUtils.getNdmPrcsngGpTrAndTcd(groups802);
            if("1".equals(group.getString(452))){
                mktScope = prcsng.getTrdrSctn();
            }
            groups802.add(GroupsUtils.create803Group("135", prcsng.getInstnCd()));
            groups802.add(GroupsUtils.create803Group("125", prcsng.getInstnCnShrtNm()));
            groups802.add(GroupsUtils.create803Group("102", prcsng.getInstnEnShrtNm()));
            groups802.add(GroupsUtils.create803Group("267", prcsng.getTrdAcntCnShrtNm()));
            groups802.add(GroupsUtils.create803Group("282", prcsng.getInstnEnShrtNm()));
            groups802.add(GroupsUtils.create803Group("101", prcsng.getTrdrNm()));
            // The count must be refreshed after appending; with three existing sub-groups it
            // becomes 9.
            GroupsUtils.setGroupSize(group, 802, groups802.size());
        }
        // mktScope stays null when no group has field 452 equal to 1.
        message.setString(11914,mktScope);
        LOG.info("Fill result:{}", message.toString());
        return true;
    }
}
