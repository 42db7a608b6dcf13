/*
 * Requires every ";"-separated tag listed after ":" in the rule to appear in the message text as
 * the tag followed by "="; the first missing tag throws RdiException naming it.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

/**
 * 必要域的校验
 */
public class MustArea extends AbstractVerify {

    @Override
    public boolean verificationRule(Message message,String strMessage,String string) throws Exception {
        String[] mustAreas = string.split(":");
        String[] muAreas = mustAreas[1].split(";");
        boolean flag = true;
        for(int i=0;i<muAreas.length;i++  ) {
            // Matching is a plain substring test on the text, so the order and repetition of
            // fields do not matter.
            String mustArea = ""+muAreas[i]+"=";
            if(!(strMessage.contains(mustArea))  ) {
                flag = false;
                throw new RdiException( muAreas[i] +" The elements of the transaction are not complete and can not be submitted. ");
            }
  
        }
        return flag;
    }

}
