/*
 * Accepts the message only when field 63 is exactly one of the strings 1 to 5, and logs the value
 * first. The comparison is exact, so values such as 01 or 1 with spaces around it fail with
 * RdiException.
 */
package rdi.monitor.core.impl.ndmIbo;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

public class CheckIBOSettleSpeedParam extends AbstractVerify{

	
	private static final Logger logger = LoggerFactory.getLogger(CheckIBOSettleSpeedParam.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		// 校验清算速度取值
		String settleSpeed=message.getString(63);
		logger.info("当前清算速度为:"+settleSpeed);
		if(!"1".equals(settleSpeed)&&!"2".equals(settleSpeed)&&!"3".equals(settleSpeed)&&!"4".equals(settleSpeed)&&!"5".equals(settleSpeed)){
			logger.error("境外机构清算速度填写错误");
			throw new RdiException("本方或对手方不适用于当前清算速度");
		}
		return true;
	}
}
