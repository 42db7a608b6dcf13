/*
 * Checks conditions inside one repeating block of the raw message. The rule's first part splits
 * the text, and the first piece containing the second part is chosen. Each ';'-separated condition
 * then needs its second '*'-part present in that piece, followed by its first part. Otherwise
 * RulesUtil.throwRdiException is called with NON_CONFORM_ERROR and the missing part.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.RulesUtil;

public class ConditionGroup extends AbstractVerify {
	private static final Logger LOG = LoggerFactory.getLogger(ConditionGroup.class);

	@SuppressWarnings("unlikely-arg-type")
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

		String[] mustAreas = rule.split(":");
		// 11180=700-->268--><269>12*<270>NE*<271>5*<272>NE*<273>65*<274>6000000.00*<275>NE
		String[] mas = mustAreas[1].split("-->");
		// The split argument is used as a regular expression and taken as given, with no \001 or =
		// added.
		List<String> checkStrMessages = new ArrayList<String>(Arrays.asList(strMessage.split(mas[0])));
		String subStrMessage = "";

		for (int i = 0; i < checkStrMessages.size(); i++) {
			if (checkStrMessages.get(i).contains(mas[1])) {
				subStrMessage = checkStrMessages.get(i);
				break;
			}
		}
		// If no piece contained the second part, subStrMessage stays empty and the first condition
		// reports its second part as missing.
		List<String> conditions = Arrays.asList(mas[2].split(";"));
		for (String condition : conditions) {
			// <269>12*<270>NE*<271>5*<272>NE*<273>65*<274>6000000.00*<275>NE
			condition = condition.replaceAll("<SOH>", "\001");
			String[] strs = condition.split("\\*");
			// 包含strs[1]时必须同时包含strs[0]，否则提示缺失的字段
			if (subStrMessage.contains(strs[1])) {
				if (!subStrMessage.contains(strs[0])) {
					RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NON_CONFORM_ERROR, strs[0]);
				}
                continue ;
			}
			RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NON_CONFORM_ERROR, strs[1]);

		}
		return true;
	}

}
