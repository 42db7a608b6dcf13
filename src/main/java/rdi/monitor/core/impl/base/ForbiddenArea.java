package rdi.monitor.core.impl.base;

import imix.Message;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

/**
 * 裁减域
 */
public class ForbiddenArea extends AbstractVerify {

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] mustAreas = rule.split(":");
        String[] muAreas = mustAreas[1].split(";");
        boolean flag = true;
        for (int i = 0; i < muAreas.length; i++) {
            String mustArea = "\u0001" + muAreas[i] + "=";
            if (strMessage.contains(mustArea)) {
                flag = false;
                throw new RdiException(muAreas[i] + " IMIX domain does not follow guidelines definition.");
            }
        }
        return flag;

    }

}
