/*
 * Rejects an order when its own trading account matches a counterparty account. The checks run
 * only when the header's 35 is "R" or "AJ" and 11960 is set; every other message returns true
 * unchanged. For "R", ids come from the 453 entries nested in the 146 groups, and 11960 chooses
 * what they are compared with. For "AJ" with 11960="2", a trader id found under the message's 453
 * entries is compared with ids nested under its 78 groups. Every failure throws RdiException with
 * the same text, so the method returns only when all checks pass.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Group;
import imix.Message;

import java.util.HashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

/**
 * 交易方与多个对手方不能相同
 */
public class CheckThePartyAndManyOtherParty extends AbstractVerify{

    private static final Logger logger = LoggerFactory.getLogger(CheckThePartyAndManyOtherParty.class);
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        boolean flag = true;
        // The 146 groups are read before the header check but are walked only in the "R" branch.
        List<Group> lists = message.getGroups(146);
        if(message.getHeader().isSetField(35)){
            if("R".equals(message.getHeader().getString(35))&& message.isSetField(11960)){
                String tradeCfetsCode = null;
                // Holds the 448 value of each 453 entry whose 452 is "102", across all 146
                // entries. Because it is a set, repeated ids collapse to one.
                HashSet<String> tradeAccountSet = new HashSet<>();
                for(Group group146 : lists){
                    List<Group> group453s = group146.getGroups(453);
                    for(Group group453 : group453s){
                        if(group453.isSetField(452) && group453.isSetField(448)){
                            if ("102".equals(group453.getString(452))){
                                tradeAccountSet.add(group453.getString(448));
                            }
                        }
                    }
                }
                // Mode "0" compares a single party id with the set. If several 453 entries carry
                // 452="101", the last one walked supplies the id.
                if ("0".equals(message.getString(11960))){
                    for(Group group146 : lists){
                        List<Group> group453s = group146.getGroups(453);
                        for(Group group453 : group453s){
                            if(group453.isSetField(452) && group453.isSetField(448)){
                                if ("101".equals(
                                        group453.getString(452))
                                ){
                                    tradeCfetsCode = group453.getString(448);
                                }
                            }
                        }
                    }

                    logger.info("tradeCfetsCode"+tradeCfetsCode);
                    // An empty set is rejected, so mode "0" needs at least one 452="102" entry.
                    // With no "101" entry, tradeCfetsCode stays null and HashSet.contains(null) is
                    // false, so only this empty check can fail.
                    if (tradeAccountSet.isEmpty()){
                        flag = false;
                        throw new RdiException("The party and counter party cannot be a same trading account.");
                    }
                    if (tradeAccountSet.contains(tradeCfetsCode)){
                        flag = false;
                        throw new RdiException("The party and counter party cannot be a same trading account.");
                    }
                }else if ("1".equals(message.getString(11960))){
                    for(Group group146 : lists){
                        if(group146.hasGroup(78)){
                            List<Group> group78s = group146.getGroups(78);
                            for(Group group78 : group78s){
                                String preTradeCfetsCode = group78.getString(79);
                                if (tradeAccountSet.contains(preTradeCfetsCode)){
                                    flag = false;
                                    throw new RdiException("The party and counter party cannot be a same trading account.");
                                }

                            }
                        }
                    }
                }

            }else if ("AJ".equals(message.getHeader().getString(35)) && message.isSetField(11960)){
                // For "AJ", only 11960="2" with 694 set is checked; anything else falls through to
                // the return.
                if (message.isSetField(694) && "2".equals(message.getString(11960))){
                    String traderCfetsCode = null;
                    // The trader id comes from 802 sub-entries with 803="266" under 453 entries
                    // with 452="102", and the last match wins. When 694 is neither "100" nor
                    // "103", or the message has no 453 group, the id stays null and the else
                    // branch below throws.
                    if (("100".equals(message.getString(694)) || "103".equals(message.getString(694))) && message.hasGroup(453)){
                        for (Group group453 : message.getGroups(453)){
                            if(group453.isSetField(452) && group453.hasGroup(802)){
                                if ("102".equals(group453.getString(452))){
                                    for (Group group802 : group453.getGroups(802)){
                                        if (group802.isSetField(803) &&group802.isSetField(523)) {
                                           if ("266".equals(group802.getString(803))){
                                               traderCfetsCode = group802.getString(523);
                                           }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Walks 78, then 539, then 804, and compares the 545 value of each 804 entry
                    // with 805="266"; the first equal value throws.
                    if (traderCfetsCode != null){
                        if(message.hasGroup(78)){
                            List<Group> group78s = message.getGroups(78);
                            for (Group group78 : group78s){
                                if (group78.hasGroup(539)){
                                    for (Group group539 : group78.getGroups(539)){
                                        if (group539.hasGroup(804)){
                                            for (Group group804 : group539.getGroups(804)){
                                                if (group804.isSetField(805) && group804.isSetField(545) && "266".equals(group804.getString(805))){
                                                    String postTrderCfetsCode = group804.getString(545);
                                                    if (traderCfetsCode.equals(postTrderCfetsCode)){
                                                        flag = false;
                                                        throw new RdiException("The party and counter party cannot be a same trading account.");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }else{
                        logger.info("做市方6位交易账户代码为空,请检查消息");
                        throw new RdiException("The party and counter party cannot be a same trading account.");
                    }

                }

            }
        }
        // flag is set to false only just before a throw, so this line always returns true.
        return flag;
    }
}
