/*
 * Checks the length or precision of values picked from the 20020 repeating group. For each
 * condition-->precision entry in the rule, Condition finds the value and doublePrecision matches
 * it against a pattern built from the precision. Entries whose value is not found are skipped.
 */
package rdi.monitor.core.impl.unclassified;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.util.List;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

/**
 * 按条件从20020重复组中取值，并校验该值的长度/精度。
 * 规则格式：名称:条件-->精度;条件-->精度
 *
 */
public class DoublePrecisionSelect extends AbstractVerify {

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

		boolean flag = true;
		String[] mustAreas = rule.split(":");
		String[] muAreas = mustAreas[1].split(";");
		for (String string : muAreas) {
			String[] mu = string.split("-->");
			// A null result, meaning 20020 is absent or no group matched, skips this entry.
			String str = Condition(message, strMessage, mu[0]);
			if (str != null) {
				
				boolean b = doublePrecision(message, strMessage, str, mu[1]);
				if (!b) {
					flag = false;
					
				}
			}
		}
		return flag;
	}


	/**
	 * 获取重复组中满足条件的字段值
	 * @param message : 消息体
	 * @param strMessage : 消息体原始报文
	 * @param rule : 规则定义的值
	 * @return String :满足条件的字段值，没有时为null
	 * @throws RdiException
	 * @throws FieldNotFound
	 */
	public String Condition(Message message, String strMessage, String rule) throws RdiException, FieldNotFound {
		String string = null;
		String rules = rule.replaceAll("", "");
		String[] strs = rules.split("\\*");
		// 条件
		String[] tagPair = strs[1].split("=");
		// 返回值
		String[] valueTagPair = strs[0].split("=");
		
		// The condition part's first and last characters are dropped, so x461=5y gives tag 461 and
		// expected value 5. Only the first character is dropped from the value part's tag.
		String tagNumber = (String) tagPair[0].subSequence(1, tagPair[0].length());
		String expectedValue = (String) tagPair[1].subSequence(0, tagPair[1].length() - 1);
		String valueTag = (String) valueTagPair[0].subSequence(1, valueTagPair[0].length());

		int tag = Integer.valueOf(tagNumber);
		int valueTagInt = Integer.valueOf(valueTag);
		// A present but empty 20020 group list throws; among matching groups, the last one's value
		// is returned.
		if (message.isSetField(20020)) {
			List<Group> groups = message.getGroups(20020);
			if (groups.size() == 0) {
				throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
			}
			for (Group group : groups) {
			
				if (group.getString(tag).equals(expectedValue)) {
					string = group.getString(valueTagInt);
				}
			}
		}
		return string;
	}


	/**
	 * 校验值的长度/精度
	 * 
	 * @param message  : 消息体
	 * @param strMessage : 消息体原始报文
	 * @param str    : 待校验的值
	 * @param rules  : 精度
	 * @return 校验是否通过
	 * @throws Exception
	 */
	public boolean doublePrecision(Message message, String strMessage, String str, String rules) throws Exception {

		boolean flag = true;
		int preValue = Integer.valueOf(rules);
		String preMatches = "";
		// A positive precision n is placed into the pattern twice, zero uses a fixed pattern, and
		// a negative value throws. A failed match throws with the value prefixed to the error
		// text, so the method only ever returns true.
		if (preValue > 0) {
			preMatches = "" + preValue + "" + + preValue + "}$";
		} else if (preValue == 0) {
			preMatches = "";
		} else {

			throw new RdiException("Length/Precision is non-conform to the regulations and cannot be submitted");
		}

		boolean b = str.matches(preMatches);
		
		if (!b) {
			flag = false;
			throw new RdiException(str+"Length/Precision is non-conform to the regulations and cannot be submitted");
		}
		return flag;
	}
}
