/*
 * Runs the same decimal-place check as CheckPrecision, and also rejects a value ending in a dot.
 * Every failure throws RdiException built from the English LENGTH_CAN_NOT_BE_SUBMITTED text plus
 * the \001tag= marker.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import java.util.ArrayList;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;
import rdi.monitor.util.StringsUtil;

/**
 * 校验字段值的精度不超过规则中设置的位数
 * 英文报错
 *
 */
public class CheckPrecisionEN extends AbstractVerify {

	private static Logger LOGGER = LoggerFactory.getLogger(CheckPrecisionEN.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		String[] muAreas = mustAreas[1].split(";");
		HashMap<String, Integer> precisionValue = new HashMap<String, Integer>();
		for (int k = 0; k < muAreas.length; k++) {

			String[] ma = muAreas[k].split("-->");
			// Each entry is tag-->places. The HashMap keeps the last limit for a repeated tag and
			// visits tags in no set order.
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

				 // With places 3, values like 5, -5, 1.250 or -0.5 match, while 1.2500 does not.
				 preMatches = "^[0]|[1-9][0-9]{0,}|-[1-9][0-9]{0,}|[0-9]{0,}[.][0-9]{0,"+preValue+"}|-[0-9]{0,}[.][0-9]{0,"+preValue+"}$";


			} else if (preValue == 0) {

				preMatches = "^[0]|[1-9][0-9]{0,}|-[1-9][0-9]{0,}$";
			} else {

                // A negative limit in the rule is rejected outright instead of being checked.
                throw new RdiException(StringsUtil.conErrorMsg(ErrorMsgEnum.LENGTH_CAN_NOT_BE_SUBMITTED.getErrorEN(),mustArea));
            }

			ArrayList<String> interceptManyNumberValue = RulesUtil.InterceptManyNumberValue(strMessage, area);
			// The tag marker was found, but no value could be extracted.
			if (interceptManyNumberValue == null || interceptManyNumberValue.size() == 0) {

				throw new RdiException(StringsUtil.conErrorMsg(ErrorMsgEnum.LENGTH_CAN_NOT_BE_SUBMITTED.getErrorEN(),mustArea));
			}

			for (String value : interceptManyNumberValue) {
				if (!value.matches(preMatches)) {
					throw new RdiException(StringsUtil.conErrorMsg(ErrorMsgEnum.LENGTH_CAN_NOT_BE_SUBMITTED.getErrorEN(),mustArea));
				}
				// Needed because the pattern's decimal branch allows zero fraction digits, so 12.
				// would otherwise pass.
				if(value.endsWith(".")){
					throw new RdiException(StringsUtil.conErrorMsg(ErrorMsgEnum.LENGTH_CAN_NOT_BE_SUBMITTED.getErrorEN(),mustArea));
				}

			}
		}

		return true;
	}

}
