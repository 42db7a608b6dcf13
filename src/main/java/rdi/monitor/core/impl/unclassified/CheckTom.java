/*
 * Enforces that the Tom+0 indicator and the pair allocation = "2", settlement type = "2" appear
 * together. When both are "2", the indicator must be present, and a present indicator requires
 * both to be "2".
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * Tom+0只能在TD+1和事后中选择
 */
public class CheckTom extends AbstractVerify {

	private static final Logger LOG = LoggerFactory.getLogger(CheckTom.class);
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		
		String[] mustAreas=rule.split(":");
		// After the colon the rule reads "allocTag;settlTag-->tomTag"; without ';' or '-->', the
		// array indexing throws ArrayIndexOutOfBoundsException.
		String[] mas = mustAreas[1].split("-->");
		String allocInd=mas[0].split(";")[0];
		String settlType=mas[0].split(";")[1];

		String allocIndValue = RulesUtil.InterceptDesignationNumberValue(strMessage,allocInd);
		String settlTypeValue = RulesUtil.InterceptDesignationNumberValue(strMessage,settlType);
		String tom0IndicatorValue = RulesUtil.InterceptDesignationNumberValue(strMessage,mas[1]);
		// For example: "2","2" with a blank indicator fails here; "2","0" with a non-blank
		// indicator fails at the next check; "1","0" with no indicator passes both.
		if ("2".equals(allocIndValue) && "2".equals(settlTypeValue) && StringUtils.isBlank(tom0IndicatorValue)){
			throw new RdiException("The elements of the transaction are not complete and can not be submitted.");
		}
		if (!StringUtils.isBlank(tom0IndicatorValue)){
			if (!"2".equals(allocIndValue) || !"2".equals(settlTypeValue)){
				throw new RdiException("The Tom+0 can only be userd on the price of T+1 and post-allocation!");
			}
		}
		return true;
	}

}
