/*
 * Lets sbb and sbb AJ trades, as classified by RfqUtils, pass at once. Any other trade must carry
 * tag 48 and is then handed to CheckRFQAllocQty with the same arguments.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RfqUtils;

/**
 * <p>
 * 检测询价报价的成交量
 * </p>
 */
public class CheckSbbRFQAllocQty extends AbstractVerify {


    /**
     * 1.sbb及sbb AJ的交易直接通过
     * 2.其他交易交由CheckRFQAllocQty校验成交量
     */
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        if (RfqUtils.isSbb(message, null) || RfqUtils.isSbbAJ(message, null)) {
            return true;
        }

        // Tag 48 is required before delegating, so its absence fails here rather than inside the
        // delegate.
        if (!message.isSetField(48)) {
            throw new RdiException("");
        }

        // A new delegate is created on every call, and its result is returned unchanged.
        CheckRFQAllocQty cs = new CheckRFQAllocQty();
        return cs.verificationRule(message, strMessage, rule);
    }
}
