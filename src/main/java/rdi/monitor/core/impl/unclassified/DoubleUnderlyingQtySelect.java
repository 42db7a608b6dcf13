/*
 * When the raw text contains the rule's condition, every value of the named field must match a
 * length/precision pattern. The rule has the shape name:field*condition-->precision, and the field
 * part has its first and last characters removed before lookup.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.ArrayList;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 报文满足条件时，校验指定字段的所有取值的长度/精度。
 * 规则格式：名称:字段*条件-->精度
 */
public class DoubleUnderlyingQtySelect extends AbstractVerify {

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		String[] muAreas = mustAreas[1].split("-->");
		boolean flag = true;
		String[] rep = muAreas[0].replaceAll("", "").split("\\*");
		if (strMessage.contains(rep[1])){
		ArrayList<String> lists = RulesUtil.InterceptManyNumberValue(strMessage, (String)rep[0].subSequence(1,rep[0].length()-1));
			// The condition holds but the field never occurs, so the message is rejected with the
			// field named in the error.
			if (lists.size() == 0) {
				throw new RdiException(((String)rep[0].subSequence(1,rep[0].length()-1))+ " The elements of the transaction are not complete and can not be submitted. ");
			}
			for (String string : lists) {
				boolean b = doublePrecision(message, strMessage, string, muAreas[1]);
				if (!b) {
					flag = false;
				}
			}
	}
		return flag;
}


	public boolean doublePrecision(Message message, String strMessage, String rules, String value) throws Exception{
		int preValue = Integer.valueOf(value);
		String preMatches = "";
		if (preValue > 0) {
			// As in the 20020 check, a positive precision appears twice in the pattern; any
			// mismatch throws, so this method only returns true.
			preMatches = "" + preValue + "" + + preValue + "}$";
		} else if (preValue == 0) {
			preMatches = "";
		}

		if (!rules.matches(preMatches)) {
			throw new RdiException(rules+" Length/Precision is non-conform to the regulations and cannot be submitted");
		}

		return true;
	}

}
