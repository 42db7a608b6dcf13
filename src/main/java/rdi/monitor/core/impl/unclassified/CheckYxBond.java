/*
 * Accepts every message without inspecting the message, its text or the rule.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import rdi.monitor.core.inner.AbstractVerify;

/**
 * 不做校验，直接通过
 */
public class CheckYxBond extends AbstractVerify{

    @Override
    public boolean verificationRule(Message message,String strMessage,String rule) throws Exception {
        return true;
    }

}
