/*
 * Checks that each date-time tag listed in the rule is not earlier than the current time, or than
 * a fixed ISO 8601 date given in the rule. A tag that is earlier raises RdiException.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.apache.tools.ant.util.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DateUtil;
import rdi.monitor.util.StringsUtil;

/**
 * 通用验证，校验 ValidTime 是否早于当前时间或规则中给定的日期 <br/>
 */
public class ValidTimeCompareNoException extends AbstractVerify {
	private static Logger LOG = LoggerFactory.getLogger(ValidTimeCompareNoException.class);
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] rules = rule.split(":")[1].split(";");
		
		for (String comRule : rules) {
			// Rule items are ';'-separated 'tag-->value' pairs, and items without '-->' are
			// skipped. A value of 'today' compares against new Date().
			String[] areas = comRule.split("-->");
			if(areas.length < 2){
				continue;
			}
			String areaId= areas[0].trim();
			
			if(strMessage.contains(StringsUtil.montStr("\001", areaId, "="))){
				String areaVl= areas[1].trim();
				if("today".equals(areaVl)){
					String date = message.getString(Integer.parseInt(areaId));
					
					// Date.compareTo returns -1 only when the time is strictly earlier, so an
					// equal time passes. An empty tag value also passes.
					if(!StringUtils.isEmpty(date) && (DateUtil.parseIso8601DateTimeWithHL(date).compareTo(new Date())== -1)) {
						LOG.error(" 有效时间不得早于当前时间.");
						throw new RdiException(" The valid time should not earlier than current time.");
					}
				} else{
					String date = message.getString(Integer.parseInt(areaId));
					// The fixed date is parsed with Ant's DateUtils.parseIso8601Date, while the
					// message value uses DateUtil.parseIso8601DateTimeWithHL.
					if (!StringUtils.isEmpty(date) && DateUtil.parseIso8601DateTimeWithHL(date).compareTo(DateUtils.parseIso8601Date(areaVl)) == -1) {
						LOG.error(" 有效时间不得早于当前时间.");
						throw new RdiException(" The valid time should not earlier than current time.");
					}
				}
			}
			
		}
		return true;
	}
}
