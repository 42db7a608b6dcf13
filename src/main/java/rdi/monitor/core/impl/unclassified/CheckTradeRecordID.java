package rdi.monitor.core.impl.unclassified;

import imix.Message;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

/**
 * 当11911等于规则指定的值时，规则指定的字段必须存在
 */
public class CheckTradeRecordID extends AbstractVerify {

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        String mustAreas=rule.split(":")[1];
        String[] mas = mustAreas.split(";")[0].split("-->");
        if (strMessage.contains("\u000111911=") && message.getString(11911).equals(mas[1])){
            if (!strMessage.contains('\u0001'+mas[0]+'=')){
                throw new RdiException(mas[0] + " The elements of the transaction are not complete and can not be submitted. ");
            }
        }
        return true;
    }
}
