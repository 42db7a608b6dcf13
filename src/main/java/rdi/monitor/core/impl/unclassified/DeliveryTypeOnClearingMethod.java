/*
 * Rejects a message that meets the clearing condition but lacks either of the two delivery values
 * named in the rule.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

/**
 * 清算方式与交割方式的校验：报文满足清算条件时，必须同时包含规则中的两个交割方式值，否则不允许提交。
 *
 */
public class DeliveryTypeOnClearingMethod extends AbstractVerify {
	private static Logger LOG = LoggerFactory.getLogger(DeliveryTypeOnClearingMethod.class);
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		// The rule has the shape name:condition-->d1&&d2. Text containing the condition must
		// contain both d1 and d2, while text without the condition passes unchecked.
		String[] mustAreas = rule.split(":");
		String[] ma = mustAreas[1].split("-->");

		if (strMessage.contains(ma[0].replaceAll("", ""))) {
			String[] delTypes = ma[1].replaceAll("", "").split("&&");
			if (strMessage.contains(delTypes[0]) && strMessage.contains(delTypes[1])) {
			
			} else {
				LOG.error("");
				throw new RdiException("Net liquidation only can choose delivery verses payment");
			}
		}
		return true;
	
	}
}
