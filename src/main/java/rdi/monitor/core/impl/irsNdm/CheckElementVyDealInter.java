/*
 * Sends the message to an external check interface through the current thread's session and
 * interprets the returned string. Before the call, header field 12087 gets a fresh random UUID and
 * field 12099 is set to 1. On an OK reply the header field is removed and 12099 becomes 2, so the
 * message leaves this rule changed in place.
 */
package rdi.monitor.core.impl.irsNdm;

import imix.Message;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.calc.CallCheckInterface;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.SessionThreadLocal;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DerRulesUtils;
import rdi.monitor.util.StringsUtil;

/**
 * 通过调用校验接口校验要素
 */
public class CheckElementVyDealInter extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(CheckElementVyDealInter.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        message.getHeader().setString(12087, UUID.randomUUID().toString());
        message.setString(12099, "1");
        String callbackResult = CallCheckInterface.getCallCheckDealInterface(SessionThreadLocal.instance().getSession(), message);
        if ("OK".equals(callbackResult)) {
            message.getHeader().removeField(12087);
            message.setString(12099, "2");
            LOG.info("Fill header validate message result: {}", message);
        } else if (callbackResult != null) {
            LOG.error(callbackResult);
            throw new RdiException(StringsUtil.conErrorMsg("Calling check interface return result:{}", callbackResult));
        } else {
            DerRulesUtils.throwRdiException(LOG, ErrorMsgEnum.CHECK_INTERFACE_ERROR);
        }
        return true;
    }

}
