/*
 * Enriches the message with trading-account data for parties in group 453 whose role field 452 is
 * "1" or "17". For each such party it reads the account code (803 = "266") and the trader code
 * (803 = "2") from the nested 802 entries. It looks the pair up through NdmSlData and copies the
 * trader section into message field 11914. It then appends four 802 entries: type 135 with the
 * institution code, 125 with the institution short name, 267 with the account short name and 101
 * with the trader name. The method returns true once it gets through all parties.
 */
package rdi.monitor.core.impl.ndmSl;

import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.ndm.NdmSlData;
import rdi.monitor.util.GroupsUtils;
import rdi.monitor.util.RulesUtil;

public class FillSlNdmBondWithRdiTradeData extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(FillSlNdmBondWithRdiTradeData.class);


    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        NdmSlData ndmSlData = new NdmSlData();
        if (message.hasGroup(453)) {
            List<Group> group453s = message.getGroups(453);
            for (Group group453 : group453s) {
                // Both codes are reset for each party, so a party that lacks one of them queries
                // with an empty code instead of the previous party's value.
                String treadAccount = "";
                String treaderCode = "";
                if (group453.isSetField(452) && ("1".equals(group453.getString(452)) || "17".equals(group453.getString(452)))) {
                    if (group453.hasGroup(802)) {
                        List<Group> group802s = group453.getGroups(802);
                        for (Group group802 : group802s
                        ) {
                            // The continue keeps one entry from filling both codes; if a type
                            // repeats, the last entry's 523 value wins.
                            if (group802.isSetField(803) && "266".equals(group802.getString(803)) && group802.isSetField(523)) {
                                treadAccount = group802.getString(523);
                                continue;
                            }
                            if (group802.isSetField(803) && "2".equals(group802.getString(803)) && group802.isSetField(523)) {
                                treaderCode = group802.getString(523);
                                continue;
                            }
                        }

                        // Only the first row returned by the account and trader query is used.
                        TradingAccountOutValue tradingAccountOutValue = ndmSlData.queryTradingAccountOutValue(treadAccount, treaderCode).get(0);
                        if (null == tradingAccountOutValue) {
                            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ACCOUNT_TRADER_ERROR_OR_NO_AUTHORITY_ERROR);
                        }

                        // This is a message-level field, so when several parties match, the last
                        // matching party's trader section is the one that remains.
                        message.setString(11914, tradingAccountOutValue.getTraderSection());//设置11914

                        group802s.add(GroupsUtils.create802Group("135", tradingAccountOutValue.getInstitutionCode()));
                        group802s.add(GroupsUtils.create802Group("125", tradingAccountOutValue.getInstitutionChineseShortName()));
                        group802s.add(GroupsUtils.create802Group("267", tradingAccountOutValue.getTradeAccountChineseShortName()));
                        group802s.add(GroupsUtils.create802Group("101", tradingAccountOutValue.getTrdrNm()));
                        // The 802 count on the party is set to the list size after the appends,
                        // for example two read entries plus four added gives 6.
                        GroupsUtils.setGroupSize(group453, 802, group802s.size());

                    }
                }
            }
        }
        return true;
    }
}
