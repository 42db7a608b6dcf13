/*
 * Enriches every party in repeating group 453 with institution and trader data. For each party,
 * the pre-processing record is looked up from the party's 802 subgroup. Seven sub-entries built
 * from that record are appended, and the party's 802 count is then set to the new list size. The
 * trader section of the party with role "1" is copied into field 11914.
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
 * fill the party groups of the message with RDI trade data
 *
 */
public class FillOdmDialogQuoteWithRdiTradeData extends AbstractVerify {
    private static Logger LOG = LoggerFactory
            .getLogger(FillOdmDialogQuoteWithRdiTradeData.class);

    @Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        List<Group> groupList = message.getGroups(453);
        // Holds the trader section of the role-"1" party; if several parties have that role, the
        // last one wins.
        String mktScope=null;
        for (Group group :groupList) { //遍历拿值赋值
        	// 获取802组
            List<Group> groups802 = group.getGroups(802);
        	NdmIrsBaseTrdrAcntPrePrcsngOuterClass.NdmIrsBaseTrdrAcntPrePrcsng prcsng = DerRulesUtils.getNdmPrcsngGpTrAndTcd(groups802);

            if("1".equals(group.getString(452)))//  partyRole=1
            {
            	 mktScope=prcsng.getTrdrSctn();

            }
        	// New entries are added to the same list that was read above, so the record lookup
        	// only sees the entries that were already present.
        	groups802.add(GroupsUtils.create803Group("135", prcsng.getInstnCd()));
        	groups802.add(GroupsUtils.create803Group("125", prcsng.getInstnCnShrtNm()));
        	groups802.add(GroupsUtils.create803Group("102", prcsng.getInstnEnShrtNm()));
        	groups802.add(GroupsUtils.create803Group("267", prcsng.getTrdAcntCnShrtNm()));
        	groups802.add(GroupsUtils.create803Group("282", prcsng.getInstnEnShrtNm()));
        	groups802.add(GroupsUtils.create803Group("101", prcsng.getTrdrNm()));
        	groups802.add(GroupsUtils.create803Group("290", prcsng.getUsrIdntyIndctr()));
        	// The group count is updated after the seven additions, so it includes both the
        	// original entries and the appended ones.
        	GroupsUtils.setGroupSize(group, 802, groups802.size());
		}

        // If no party has role "1", the value passed here is null.
        message.setString(11914,mktScope);
		LOG.info("Fill result:{}", message.toString());

		return true;
    }

}
