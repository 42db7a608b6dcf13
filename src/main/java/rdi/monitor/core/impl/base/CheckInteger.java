/*
 * Requires the tag named after ":" in the rule to hold a positive integer without leading zeros.
 * For example, "12" passes, while "0", "012" and "-3" throw RdiException.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

/**
 * 整数验证
 */
public class CheckInteger extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(CheckInteger.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] mustAreas = rule.split(":");
        String value = message.getString(Integer.valueOf(mustAreas[1]));
        if (value.matches("^[1-9]\\d*$")) {
            return true;
        } else {
            throw new RdiException(mustAreas[1] + "域必须是正数");
        }
    }
}
