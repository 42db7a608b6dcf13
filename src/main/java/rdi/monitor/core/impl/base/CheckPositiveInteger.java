/*
 * Requires every listed field to hold a positive integer with no leading zero, such as 7 or 120;
 * values like 0, 007 or 1.5 throw RdiException.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 校验指定字段的值为正整数
 *
 */
public class CheckPositiveInteger  extends AbstractVerify {



	private static Logger LOG = LoggerFactory.getLogger(CheckIfRepeat.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String macth = "^[1-9]|[1-9][0-9]*$";
		String[] mustAreas = rule.split(":");
		// The rule text after the first colon lists tags separated by ';', and each tag's value is
		// read with RulesUtil.InterceptDesignationNumberValue.
		String[] muAreas = mustAreas[1].split(";");
		for (String muarea : muAreas) {
			String value = RulesUtil.InterceptDesignationNumberValue(strMessage, muarea);
			if (!value.matches(macth)) {
				throw new RdiException( value+" Length/Precision is non-conform to the regulations and cannot be submitted");
			}
		}
		// Returns false once all fields pass; a rejection is signalled only by the exception.
		return false;
	}

}
