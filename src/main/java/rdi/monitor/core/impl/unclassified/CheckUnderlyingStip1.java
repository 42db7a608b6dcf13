package rdi.monitor.core.impl.unclassified;

import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.List;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

public class CheckUnderlyingStip1 extends AbstractVerify{
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] mustAreas = rule.split(":");
        String[] mas = mustAreas[1].split(";");
        boolean flag = true;
        String underlyingstipvalue = "";
        List<String> list = new ArrayList<String>();
        String valueString[] = mas[0].split("-->");
        String valueString1[] = valueString[0].split("=");
        if (true == strMessage.contains("\u0001" + valueString[0] + "\u0001")) {
            List<Group> groups711 = message.getGroups(711);
            for (Group group : groups711) {
                List<Group> groups887 = group.getGroups(887);
                for (Group group887 : groups887) {
                    if (group887.getString(Integer.valueOf(valueString1[0])).equals(valueString1[1])) {
                        underlyingstipvalue = group887.getString(Integer.valueOf(valueString[1]));
                        list.add(underlyingstipvalue);
                        continue;
                    }
                }
            }
            if (list.size() == 0) {
                throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
            }
            for (String listValue : list) {
                boolean valid = doublePrecision(message, strMessage, listValue, mas[1]);
                if (valid == false) {
                    flag = false;
                }
            }
        }
        return flag;
    }
    public boolean doublePrecision(Message message, String strMessage,String rules,String value) throws Exception {

        int preValue = Integer.valueOf(value);
        String preMatches = "";
        if (preValue > 0) {
            preMatches = "^[0]|[1-9][0-9]{0,}|-[1-9][0-9]{0,}|[0-9]{0,}[.][0-9]{0," + preValue + "}|-[0-9]{0,}[.][0-9]{0," + preValue + "}$";
        } else if (preValue == 0) {
            preMatches = "^[0]|[1-9][0-9]{0,}|-[1-9][0-9]{0,}$";
        }
        if (rules.matches(preMatches) == false) {
            throw new RdiException(rules + " Length/Precision is non-conform to the regulations and cannot be submitted");
        }
        return true;
    }
}
