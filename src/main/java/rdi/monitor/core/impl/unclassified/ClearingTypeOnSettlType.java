/*
 * Rejects a message whose settlement type is one of the values listed in the rule unless clearing
 * method field 11143 is "13". Both fields must be present; if either is blank, the message is
 * rejected as incomplete.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 结算速度属于规则所列值时，清算方式(11143)必须为13
 */
public class ClearingTypeOnSettlType extends AbstractVerify{

	private static Logger LOG = LoggerFactory.getLogger(ClearingTypeOnSettlType.class);
	
	@Override
	public boolean verificationRule(Message message,String strMessage,String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		String[] mas = mustAreas[1].split("-->");
		
		String settlType = RulesUtil.InterceptDesignationNumberValue(strMessage, mas[0]);
		String clearingMethod = RulesUtil.InterceptDesignationNumberValue(strMessage, "11143");
		// The pipe is escaped because String.split takes a regular expression, in which a bare "|"
		// would split between every character.
		String[] ms = mas[1].split("\\|");
		
		if(StringUtils.isNotBlank(clearingMethod) &&StringUtils.isNotBlank(settlType) ){
			// With the list "0|1", a settlement type "1" and clearing method "12" throw, while
			// clearing method "13" passes. A settlement type "2" passes with any clearing method.
			if(Arrays.asList(ms).contains(settlType) && (!"13".equals(clearingMethod))){
				LOG.error("所选清算速度不支持净额清算.");
				throw new RdiException("The chosen settlement speed doesn't support netting settlement.");
			}
		}else{
			throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
		}
		
		return true;
	}

}
