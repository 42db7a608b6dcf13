/*
 * Rejects a message when a party-role section of the raw text holds a conditional element without
 * its required element. The rule is split down to a role tag (must[0]) and an element pair
 * (parts). Each role value taken from the message picks which section is checked.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.ArrayList;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 按参与方角色截取报文区段，区段中含条件字段却缺少必填字段时不允许提交。
 *
 */
public class ConditionGroups extends AbstractVerify {

	/**
	 * Section markers used as split delimiters to cut the raw text into party sections.
	 */
	private String riskOrgArea = "";
	private String riskTrdAcntArea = "";
	private String riskArea = "";

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split("");
		String[] must = mustAreas[1].split("");
		String[] ma = must[1].split("");

		String[] parts = ma[0].replaceAll("", "").split("");
		ArrayList<String> listPartRole = RulesUtil.InterceptManyNumberValue(strMessage, must[0]);
		for (String partyRole : listPartRole) {
			//1-组合1的交叉校验
			if ("".equals(partyRole)) {
				// The section lies between the organisation marker and the account marker. If
				// parts[1] is present there without parts[0], the message is rejected.
				String str = strMessage.split(riskOrgArea)[1].split(riskTrdAcntArea)[0];
				if (str.contains(parts[1]) && !str.contains(parts[0])) {
					throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
				}
			}
			//2-组合2的交叉校验
			if ("".equals(partyRole)) {
				String str = strMessage.split(riskTrdAcntArea)[1];
				if (str.contains(parts[1]) && !str.contains(parts[0])) {
					throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
				}
			}
			//3-组合3的交叉校验
			if ("".equals(partyRole)) {
				String str = strMessage.split(riskArea)[1];
				if (str.contains(parts[1]) && !str.contains(parts[0])) {
					throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
				}
			}
		}
		return true;
	}
}
