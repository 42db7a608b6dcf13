/*
 * Prepares an order for the QDM Post check interface and sends it through BasicObject's session.
 * For common RFQs it first drops field 11910. It then stamps header 12087 with a fresh random UUID
 * and sets 12099 to 1. The interface's reply goes to RulesUtil.cheIntefaceResult. All changes are
 * made on the caller's own message.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.calc.CallCheckInterface;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.BasicObject;
import rdi.monitor.util.RfqUtils;
import rdi.monitor.util.RulesUtil;

/**
 * 调用QDM Post校验接口
 *
 */
public class CheckQdmPostElementVyInter extends AbstractVerify {

	private static Logger LOG = LoggerFactory.getLogger(CheckElementVyInter.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

		
		
		//普通RFQ去掉11910字段
		if(RfqUtils.isCommonRfq(message,null)) {
			message.removeField(11910);
		}
		message.getHeader().setString(12087, UUID.randomUUID().toString());
		message.setString(12099, "1");
		
		String callbackResult = CallCheckInterface.getCallCheckQdmPostInterface(BasicObject.instance().getSession(),message);
		RulesUtil.cheIntefaceResult(message,callbackResult,LOG);
		return true;
	}

	

}
