/*
 * Rejects a non-empty value at the rule's tag unless it is an optional minus sign, one to four
 * integer digits and optionally a point with one or two decimals.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.regex.Pattern;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 
 * 函数：利差值整数部分至多4位，小数部分至多2位。
 * 
 * 格式：校验:CheckFieldSpreadValue:7067
 * 
 */
public class CheckFieldSpreadValue extends AbstractVerify{

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		String area = mustAreas[1];
		
		String spreadValue = RulesUtil.InterceptDesignationNumberValue(strMessage, area);
		
		// matches() needs the whole value to fit, so -1234.56 passes while 12345, 1.234 and 1.
		// fail.
		Pattern pattern = Pattern.compile("^-?\\d{1,4}(?:\\.\\d{1,2})?");
		
		
		// An empty value skips the pattern and passes.
		if (!spreadValue.equals("")) {
			if(!pattern.matcher(spreadValue).matches()) {
				throw new RdiException("Spread Value's Length/Precision is non-conform to the regulations and cannot be submitted");
			}
		}
		
		return true;
	}
}
