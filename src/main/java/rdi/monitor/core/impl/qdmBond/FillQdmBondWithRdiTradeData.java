/*
 * Adds trading-account data to the party entries of repeating group 453 and makes sure a group 215
 * exists. For each party except role 206, the account is resolved from the party id (448) and its
 * 802 sub-entries. Five new 802 sub-entries are appended, with institution code, institution short
 * name, account code, account short name and trader name. The 802 count is then reset to the list
 * size. A message without group 215 gets one entry with 216 set to "5".
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.GroupsUtils;
import rdi.monitor.util.QdmBondUtils;

/**
 * QDM 债券报价填充交易方信息
 */
public class FillQdmBondWithRdiTradeData extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(FillQdmBondWithRdiTradeData.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        List<Group> groupList = message.getGroups(453);
        for(Group group : groupList) {
            String prtyId = group.getString(452);
            // Role 206 parties are skipped entirely: no lookup and no 802 additions.
            if("206".equals(prtyId)) {
                continue;
            }
            List<Group> groups802 = group.getGroups(802);
            TradingAccountOutValue outValue = QdmBondUtils.getQdmPrcsngGpTrAndTcd(group.getString(448), group.getGroups(802));
            groups802.add(GroupsUtils.create803Group("135", outValue.getInstitutionCode()));
            groups802.add(GroupsUtils.create803Group("125", outValue.getInstitutionChineseShortName()));
            groups802.add(GroupsUtils.create803Group("266", outValue.getTradingAccountCode()));
            groups802.add(GroupsUtils.create803Group("267", outValue.getTradeAccountChineseShortName()));
            groups802.add(GroupsUtils.create803Group("101", outValue.getTrdrNm()));
            // The count comes from the list after appending, so an entry with 2 existing 802
            // sub-entries ends with a count of 7.
            GroupsUtils.setGroupSize(group, 802, groups802.size());
        }
        if(!message.hasGroup(215)) {
            Group group = new Group(215, 1);
            group.setString(216, "5");
            message.addGroup(group);
        }
        LOG.info("Fill result :{}", message.toString());
        return true;
    }
}
