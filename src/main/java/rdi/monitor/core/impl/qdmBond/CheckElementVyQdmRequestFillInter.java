/*
 * Stamps header tag 12087 with a new random UUID and sets tag 12099 to "1". It then sends the
 * message to the QDM ESP bond deal check interface over the shared session and passes the reply to
 * RulesUtil.cheIntefaceResult. The rule returns true unless one of these calls throws.
 */
package rdi.monitor.core.impl.qdmBond;

import imix.Message;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.calc.CallCheckInterface;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.BasicObject;
import rdi.monitor.util.RulesUtil;

/**
 * 填充报文要素并调用QDM ESP债券成交校验接口
 */
public class CheckElementVyQdmRequestFillInter extends AbstractVerify {
	private static Logger LOG = LoggerFactory.getLogger(CheckElementVyQdmRequestFillInter.class);
	@Override
	public boolean verificationRule(Message message, String strMessage,String rule) throws Exception {
		// Each call creates a fresh UUID, so every check request carries its own header
		// identifier.
		message.getHeader().setString(12087, UUID.randomUUID ().toString ());
		message.setString(12099, "1");
		String callbackResult = CallCheckInterface.getCallCheckQdmEspBondDealInterface(BasicObject.instance().getSession() ,
				message);
		RulesUtil.cheIntefaceResult(message, callbackResult, LOG);
		return true;
	}
}
