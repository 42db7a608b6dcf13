/*
 * Validates request messages by channel field 11911. A message with tag 131 must carry 11911, and
 * its value must be "iDeal". For the "iDeal" channel, every ";"-separated tag in the rule must
 * appear as the tag plus "=", and the first entry of group 146 must have tag 55 equal to "-".
 */
package rdi.monitor.core.impl.base;

import imix.Group;
import imix.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * RFQ请求报文必要域校验
 *
 */
public class MustAreaIDealRfq extends AbstractVerify {
	private static final Logger log = LoggerFactory.getLogger(MustAreaIDealRfq.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		if (message.isSetField(131) ) {
			if (!message.isSetField(11911)) {
				throw new RdiException("11911 The elements of the transaction are not complete and can not be submitted.");
			}
			if (!"iDeal".equals(message.getString(11911))) {
				RulesUtil.throwRdiException(log, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 11911);
			}
		}
		String channel = null;
		if(message.isSetField(11911)){
			channel = message.getString(11911);
		}
		// channel stays null when 11911 is absent, so messages with neither 131 nor 11911 skip the
		// channel checks and pass.
		log.info("this rfq request channel is: {}",channel);
		if ("iDeal".equals(channel)){
			String[] mustAreas = rule.split(":");
			String[] muAreas = mustAreas[1].split(";");
			for (int i = 0; i < muAreas.length; i++) {
				String mustArea = "" + muAreas[i] + "=";
				if (!(strMessage.contains(mustArea))) {
					throw new RdiException(muAreas[i] + " The elements of the transaction are not complete and can not be submitted. ");
				}

			}
			// Only the first entry of group 146 is checked, so the group must have at least one
			// entry.
			List<Group> group146 = message.getGroups(146);
			if (!"-".equals(group146.get(0).getString(55))) {
				RulesUtil.throwRdiException(log, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 55);
			}
		}

		return true;
	}
}
