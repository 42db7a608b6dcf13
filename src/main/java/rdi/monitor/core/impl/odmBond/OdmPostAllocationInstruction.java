/*
 * When field 71 is set, ties the settlement speed in field 63 to it. A value of "0" requires 63 to
 * be "1" or "2", and "1" requires "17"; any other value of 71, or no 71 at all, passes. A mismatch
 * throws RdiException.
 */
package rdi.monitor.core.impl.odmBond;

import imix.Message;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

public class OdmPostAllocationInstruction extends AbstractVerify {
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        //分仓类型校验
        if (message.isSetField(71)){
            String message71 = message.getString(71);
            String message63 = message.getString(63);
            if ("0".equals(message71)){
                if (!"1".equals(message63) && !"2".equals(message63))
                    throw new RdiException("Settlement speed is not compliance with the requirements.");
            }else if ("1".equals(message71)){
                // Only settlement type "17" is accepted for allocation type "1".
                if(!"17".equals(message63))
                    throw new RdiException("Settlement speed is not compliance with the requirements.");
            }
        }
        return true;
    }

}
