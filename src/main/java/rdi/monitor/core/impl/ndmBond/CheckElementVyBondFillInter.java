/*
 * Stamps header field 12087 with a fresh random UUID and sets field 12099 to "1". It then sends
 * the message to the bond-deal check interface over the session from BasicObject and passes the
 * returned string to RulesUtil.cheIntefaceResult; the method itself always returns true.
 */
package rdi.monitor.core.impl.ndmBond;

import imix.Message;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.calc.CallCheckInterface;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.BasicObject;
import rdi.monitor.util.RulesUtil;

/**
 * @Description: 行内债券成交接口校验和要素填充<br/>
 */
public class CheckElementVyBondFillInter extends AbstractVerify {

	private static Logger LOG = LoggerFactory.getLogger(CheckElementVyBondFillInter.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		// A new identifier is made on every call, so running the rule twice on the same message
		// sends two different 12087 values.
		message.getHeader().setString(12087, UUID.randomUUID().toString());
		// 预处理标识(PrcsngSign) 12099
		message.setString(12099, "1");
		String callbackResult = CallCheckInterface.getCallCheckBondDealInterface(BasicObject.instance().getSession(), message);
		RulesUtil.cheIntefaceResult(message, callbackResult, CheckElementVyBondFillInter.LOG);
		return true;
	}
}
