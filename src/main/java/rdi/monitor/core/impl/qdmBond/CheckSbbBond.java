/*
 * Reads tags 48, 55 and 11911 and discards the values; if those reads succeed it returns true, and
 * any failure thrown by getString reaches the caller.
 */
package rdi.monitor.core.impl.qdmBond;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;

public class CheckSbbBond extends AbstractVerify {

    private static final Logger LOG = LoggerFactory.getLogger(CheckSbbBond.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        // only requires the fields to be present
        message.getString(48);
        message.getString(55);
        message.getString(11911);
        return true;
    }
}
