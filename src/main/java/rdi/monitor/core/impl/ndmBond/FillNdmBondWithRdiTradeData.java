/*
 * Adds trading account details to the party groups of the message. For each tag 453 group except
 * those with role "206", NdmBondUtils.getNdmPrcsngGpTrAndTcd resolves an account from party ID
 * 448, the 802 subgroups and the role. Five 803-typed subgroups are then appended, holding the
 * institution code and name, the account code and name, and the trader name.
 */
package rdi.monitor.core.impl.ndmBond;

import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.GroupsUtils;
import rdi.monitor.util.NdmBondUtils;

public class FillNdmBondWithRdiTradeData extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(FillNdmBondWithRdiTradeData.class);


    @Override
    public boolean verificationRule(Message msg, String strMessage, String rule) throws Exception {
        List<Group> groupList = msg.getGroups(453);
        for (Group group : groupList) {
            String prtyId = group.getString(452);
            if ("206".equals(prtyId))
                continue;
            List<Group> groups802 = group.getGroups(802);
            TradingAccountOutValue outValue = NdmBondUtils.getNdmPrcsngGpTrAndTcd(group.getString(448), group
                    .getGroups(802), prtyId);
            groups802.add(GroupsUtils.create803Group("135", outValue.getInstitutionCode()));
            groups802.add(GroupsUtils.create803Group("125", outValue.getInstitutionChineseShortName()));
            groups802.add(GroupsUtils.create803Group("266", outValue.getTradingAccountCode()));
            groups802.add(GroupsUtils.create803Group("267", outValue.getTradeAccountChineseShortName()));
            groups802.add(GroupsUtils.create803Group("101", outValue.getTrdrNm()));
            // The count passed is the list size after the five appends, so a group that held two
            // 802 subgroups is set to seven.
            GroupsUtils.setGroupSize(group, 802, groups802.size());
        }
        LOG.info("Fill result :{}", msg.toString());
        return true;
    }
}
