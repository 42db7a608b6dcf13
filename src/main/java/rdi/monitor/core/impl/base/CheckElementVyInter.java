/*
 * Hands validation to a remote check interface. It stamps a random UUID into header tag 12087 and
 * sets tag 12099 to "1", sends the message over the session from BasicObject, and passes the reply
 * to RulesUtil.cheIntefaceResult. It returns true if that call does not throw.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.calc.CallCheckInterface;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.BasicObject;
import rdi.monitor.util.RulesUtil;

/**
 * @Descroption 调用服务接口校验元素
 */
public class CheckElementVyInter extends AbstractVerify {

	private static Logger LOG = LoggerFactory.getLogger(CheckElementVyInter.class);
		
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		
		message.getHeader().setString(12087, UUID.randomUUID().toString());
		message.setString(12099, "1");
		String callbackResult = CallCheckInterface.getCallCheckInterface(BasicObject.instance().getSession(), message);
		RulesUtil.cheIntefaceResult(message, callbackResult, LOG);
		return true;
	}
}
