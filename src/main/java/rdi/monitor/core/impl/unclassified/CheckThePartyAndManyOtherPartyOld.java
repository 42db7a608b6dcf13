/*
 * Rejects the message when the party id taken by RulesUtil.InterceptComponent, using the first
 * ';'-separated part after the rule's colon, equals any 448 value from a 453 entry with 452="102"
 * inside the message's 146 groups.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.List;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

public class CheckThePartyAndManyOtherPartyOld extends AbstractVerify{
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        String[] mustAreas=rule.split(":");
        String[] mas = mustAreas[1].split(";");
        boolean flag=true;
        String value1 = RulesUtil.InterceptComponent(strMessage,mas[0]);//交易方
        ArrayList<String> value2 =new ArrayList<String>();
        List<Group> lists = message.getGroups(146);
        for(int i=0;i<lists.size();i++) {
            // 146 entries without field 453 add nothing to the list.
            if(lists.get(i).isSetField(453)) {
                for (int j = 0; j < lists.get(i).getGroups(453).size(); j++) {
                    if (lists.get(i).getGroups(453).get(j).getString(452).equals("102")) {//CFETS 内部交易账户代码
                        String partyId = lists.get(i).getGroups(453).get(j).getString(448);
                        value2.add(partyId);
                    }
                }
            }
        }
        // Linear scan: the first equal id throws, so the method only ever returns true.
        for(int i=0;i<value2.size();i++){
            if(value1.equals(value2.get(i))){
                flag=false;
                throw new RdiException("The party and counter party cannot be a same trading account.");
            }
        }
        return flag;
    }
}
