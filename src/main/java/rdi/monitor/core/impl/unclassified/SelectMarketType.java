/*
 * Enforces conditional mandatory fields: the rule after its colon is a ';'-separated list of
 * "key-->tag+tag" conditions, and when the message text contains a key, each listed tag must
 * appear followed by '='.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

/**
 * @Description： 报文包含指定内容时，校验对应必填字段是否存在
 */
public class SelectMarketType extends AbstractVerify {

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] mustAreas = rule.split(":");
        String[] muAreas = mustAreas[1].split(";");
        //循环遍历所有条件
        boolean flag=true;

        for (int i = 0; i < muAreas.length; i++) {
            String[] parts = muAreas[i].split("-->");
            String key = parts[0];
            String[] fields = parts[1].split("\\+");
            if (strMessage.contains(key)) {
                for (int j = 0; j < fields.length; j++) {
                    String field = ""+fields[j]+"=";
                    if (!strMessage.contains(field)) {
                        flag = false;
                        // The first missing tag throws with the whole condition text, e.g.
                        // "A-->1+2" when "2=" is absent; a completed call returns true.
                        throw new RdiException(muAreas[i] + "The elements of the transaction are not complete and can not be submitted. ");
                    }
                }
            }
        }
        return flag;
    }

}
