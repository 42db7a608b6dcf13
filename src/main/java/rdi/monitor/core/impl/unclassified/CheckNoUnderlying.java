/*
 * Requires a minimum count for a tag. The tag named before "-->" in the rule is read from the raw
 * message, and its value must reach the threshold named after "-->". A smaller value or a missing
 * value throws RdiException.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

public class CheckNoUnderlying extends AbstractVerify {
	private static Logger LOG  = LoggerFactory.getLogger(CheckNoUnderlying.class);
	
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule)
			throws Exception {
		String[] mustAreas = rule.split(":");
		String[] area = mustAreas[1].split("-->");
		String noUnderlying = RulesUtil.InterceptDesignationNumberValue(strMessage, area[0]);
		if(StringUtils.isNotBlank(noUnderlying)){
			// Both values go through Integer.valueOf, so a non-numeric count or threshold throws
			// NumberFormatException rather than RdiException.
			int num = Integer.valueOf(noUnderlying);
			int n = Integer.valueOf(area[1]);
			if(num<n){
				LOG.error("请补充质押券.");
				throw new RdiException(" At least one Bond should be chosen as collateral.");
			}
			return true;
		}
		// A blank or absent count counts as incomplete elements, and the tag number is placed
		// before the message text.
		LOG.error("请补充质押券.");
		throw new RdiException(area[0]+" The elements of the transaction are not complete and can not be submitted. ");
	}

}
