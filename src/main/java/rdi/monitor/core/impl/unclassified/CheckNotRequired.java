/*
 * Forbids tags: the part of the rule after the colon is a semicolon-separated list of tag numbers.
 * The first tag found set on the message raises the elements error naming that tag; otherwise the
 * method returns true.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.RulesUtil;

public class CheckNotRequired extends AbstractVerify {
	private static final Logger LOG = LoggerFactory.getLogger(CheckNotRequired.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] rules = rule.split(":")[1].split(";");
		for (String str : rules) {
			// Each entry must parse as an integer. For example, rule "X:10;20" fails on 20 when
			// tag 20 is set.
			if (message.isSetField(Integer.valueOf(str))) {
				RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, str);
			}
		}
		return true;
	}
}
