/*
 * Checks that numeric fields do not exceed a per-tag number of decimal places given in the rule.
 * It throws RdiException on the first value that breaks its limit, and tags missing from the
 * message are skipped.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import java.util.ArrayList;
import java.util.HashMap;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 校验字段值的精度是否超过规则中设置的位数
 *
 */
public class CheckPrecision extends AbstractVerify {

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		String[] muAreas = mustAreas[1].split(";");
		HashMap<String, Integer> precisionValue = new HashMap<String, Integer>();
		for (int k = 0; k < muAreas.length; k++) {

			String[] ma = muAreas[k].split("-->");
			// Rule entries look like 15-->2. A repeated tag keeps its last limit, and HashMap
			// order decides which tag is checked first.
			precisionValue.put(ma[0], Integer.valueOf(ma[1]));
		}
		for (String area : precisionValue.keySet()) {

			String mustArea = "\001"+area+"=";
			if (!strMessage.contains(mustArea)) {
	
				continue;
			}

			int preValue = precisionValue.get(area);
			String preMatches = "";
			if (preValue > 0) {

                 // With limit 2, the values 12, -3, 0.25 and -1.5 match while 1.234 does not; the
                 // forms .5 and 12. also match.
                 preMatches="^[0]|[1-9][0-9]{0,}|-[1-9][0-9]{0,}|[0-9]{0,}[.][0-9]{0,"+preValue+"}|-[0-9]{0,}[.][0-9]{0,"+preValue+"}$";

			} else if (preValue == 0) {

				// Limit 0 admits only integers without leading zeros, such as 0, 7 or -7.
				preMatches = "^[0]|[1-9][0-9]{0,}|-[1-9][0-9]{0,}$";
			} else {

                throw new RdiException("Length/Precision is non-conform to the regulations and cannot be submitted");
            }

			ArrayList<String> interceptManyNumberValue = RulesUtil.InterceptManyNumberValue(strMessage, area);
			// The tag marker was found in the text, yet no values came back, so the entry is
			// treated as missing elements.
			if (interceptManyNumberValue == null || interceptManyNumberValue.size() == 0) {

			    throw new RdiException("The elements of the transaction are not complete and can not be submitted. "  );
			}

			for (String value : interceptManyNumberValue) {
				if (!value.matches(preMatches)) {
				    throw new RdiException(area +"=" +  value +" Length/Precision is non-conform to the regulations and cannot be submitted");
				}

			}
		}

		return true;
	}

}
