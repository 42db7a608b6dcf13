/*
 * Enriches and checks a withdraw message. It first stamps fixed values and today's date onto the
 * message. Then, for each party group in group 453 whose field 452 is "1" or "17", it reads an
 * account and a trader code from the 802 sub-groups, looks them up through NdmSlData, and adds
 * four sub-entries built from the first match. The enriched message then goes through
 * CallCheckInterface on the shared session, and RulesUtil checks the reply. The lookups must
 * finish before that call, and the method returns true once the reply check returns.
 */
package rdi.monitor.core.impl.ndmSl;

import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.calc.CallCheckInterface;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.BasicObject;
import rdi.monitor.data.ndm.NdmSlData;
import rdi.monitor.util.DateUtil;
import rdi.monitor.util.RulesUtil;

public class CheckNdmSlWithdrawRule extends AbstractVerify {

    private static final Logger LOG = LoggerFactory.getLogger(CheckNdmSlWithdrawRule.class);


    @Override
    public  boolean verificationRule(Message finalMessage, String strMessage, String rule) throws Exception {

        // These fixed values are written before any lookup so they travel with the message to the
        // check call; field 10039 gets the current date formatted with DateUtil.YMD_FORMAT.
        finalMessage.setString(142, "2");
        finalMessage.setString(12099, "2");
        finalMessage.setString(11910, "4");
        finalMessage.setString(11911, "CFETS");
        finalMessage.setString(10039, DateUtil.getDateString(new Date(), DateUtil.YMD_FORMAT));
        finalMessage.setString(10687, "2");
        finalMessage.setString(12070, "5");

        NdmSlData ndmSlData = new NdmSlData();


        // A message without group 453 skips enrichment entirely and goes straight to the check
        // call.
        if (finalMessage.hasGroup(453)) {
            List<Group> group453s = finalMessage.getGroups(453);
            for (Group group453 : group453s) {
                // Both values are reset for each party group, so a missing sub-group sends an
                // empty string to the lookup; if several sub-groups carry the same type, the last
                // one read wins.
                String treadAccount = "";
                String treaderCode = "";
                if (group453.isSetField(452)
                        && ("1".equals(group453.getString(452)) ||
                        "17".equals(group453.getString(452)))
                        && group453.hasGroup(802)) {
                    List<Group> group802s = group453.getGroups(802);
                    for (Group group802 : group802s) {
                        // Sub-type "266" supplies the account and "2" supplies the trader code; a
                        // sub-group without field 523 is ignored.
                        if (group802.isSetField(803) && "266".equals(group802.getString(803))
                                && group802.isSetField(523)) {
                            treadAccount = group802.getString(523);
                        } else if (group802.isSetField(803) && "2".equals(group802.getString(803))
                                && group802.isSetField(523)) {
                            treaderCode = group802.getString(523);
                        }

                    }

                    // Only the first result is used; a null or empty list counts as no match and
                    // is reported through ACCOUNT_TRADER_ERROR_OR_NO_AUTHORITY_ERROR.
                    List<?> tradingAccountOutValues = ndmSlData.queryTradingAccountOutValue(treadAccount, treaderCode);
                    TradingAccountOutValue tradingAccountOutValue = (tradingAccountOutValues == null || tradingAccountOutValues.isEmpty())
                            ? null : (TradingAccountOutValue) tradingAccountOutValues.get(0);
                    if (null == tradingAccountOutValue) {
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ACCOUNT_TRADER_ERROR_OR_NO_AUTHORITY_ERROR);
                    }

                    // append institution and trader details resolved from the trading account
                    Group group802 = new Group(802, 523);
                    group802.setString(803, "135");
                    group802.setString(523, tradingAccountOutValue.getInstitutionCode());
                    group802s.add(group802);
                    // A fresh Group is built for each entry so the four added entries do not share
                    // one object.
                    group802 = new Group(802, 523);

                    group802.setString(803, "125");
                    group802.setString(523, tradingAccountOutValue.getInstitutionChineseShortName());
                    group802s.add(group802);
                    group802 = new Group(802, 523);

                    group802.setString(803, "267");
                    group802.setString(523, tradingAccountOutValue.getTradeAccountChineseShortName());
                    group802s.add(group802);
                    group802 = new Group(802, 523);

                    group802.setString(803, "101");
                    group802.setString(523, tradingAccountOutValue.getTrdrNm());
                    group802s.add(group802);
                }

            }

        }


        // This call runs after the loop so the check sees the added sub-entries.
        String callbackResult =  CallCheckInterface.getCallCheckInterface(BasicObject.instance().getSession(), finalMessage);

        RulesUtil.cheIntefaceResult(finalMessage, callbackResult, LOG);


        return true;
    }



}
