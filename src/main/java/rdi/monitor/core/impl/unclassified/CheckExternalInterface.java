/*
 * Sends the message to an external check service through CallCheckInterface and turns its reply
 * into a pass or an RdiException. Before the call, it sets header tag 12087 to a random UUID and
 * tag 12099 to 1, and writes the rule's configured value under the rule's tag. When
 * CheckCRPONdmUtils.checkQuoteType is true, the call uses the variant with TimeOutParam NDM and 6.
 * Only an OK reply removes those fields again.
 */
package rdi.monitor.core.impl.unclassified;

import com.cfets.tbs.rdi.entity.TimeOutParam;

import imix.Message;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.calc.CallCheckInterface;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.BasicObject;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.CheckCRPONdmUtils;
import rdi.monitor.util.StringsUtil;

/**
 * 
 * 函数：验证外部接口
 * 格式：校验:CheckExternalInterface:12087-->7001;48-->13;262-->F2017060600201711070
 */
public class CheckExternalInterface extends AbstractVerify {

	private static final Logger LOG = LoggerFactory.getLogger(CheckExternalInterface.class);
	
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		
		Boolean aBoolean = CheckCRPONdmUtils.checkQuoteType(message);
		
		// Only the first ;-separated part of mustAreas[1] is used: for 12087-->7001;48-->13 it
		// gives mustArea {12087, 7001}, so serviceID is 12087 and 7001 is written under it.
		String[] mustAreas = rule.split(":");
		// 接口配置;超时时间
		String[] mustArea = mustAreas[1].split(";")[0].split("-->");
		
		// 定位号
		int serviceID = Integer.parseInt(mustArea[0]);
		
		// 给报文添加12087定位号
		message.getHeader().setString(12087, UUID.randomUUID().toString());
		// 给报文添加12099定位号
		message.setString(12099, "1");
		
		// 给报文添加定位号
		message.getHeader().setString(serviceID, mustArea[1]);

		String callbackResult = null;
		
		// 如果为协商点击，走超时
		if (aBoolean) {
			// 调用校验接口
			callbackResult = CallCheckInterface.getCallCheckInterface(BasicObject.instance().getSession(), message, new TimeOutParam("NDM", "6"));
		} else {
			// 调用校验接口
			callbackResult = CallCheckInterface.getCallCheckInterface(BasicObject.instance().getSession(), message);
		}
		
		// The constant comes first, so a null reply falls through to the next branch rather than
		// failing here.
		if("OK".equals(callbackResult)) {
			// Removes the tags added above before the message moves on; on failure they stay on
			// it.
			message.getHeader().removeField(12087);
			message.removeField(12099);
			message.getHeader().removeField(serviceID);
			return true;
		} else if(callbackResult == null) {
			LOG.error("调用校验接口失败.");
			throw new RdiException("Calling the check interface error.");
		} else {
			LOG.error(callbackResult);
			throw new RdiException(StringsUtil.conErrorMsg("Calling the check interface return the result:{}", callbackResult));
		}
	}

}
