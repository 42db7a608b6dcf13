/*
 * Throws when the two components named by the ';'-separated pair after the rule's colon (for
 * example "X:a;b") yield equal strings from RulesUtil.InterceptComponent; otherwise returns true.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 交易方与对手方不能为同一交易账户
 */
public class CheckThePartyAndTheOtherParty extends AbstractVerify {

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		
		String[] mustAreas=rule.split(":");
		String[] mas = mustAreas[1].split(";");
		boolean flag=true;
		String value1 = RulesUtil.InterceptComponent(strMessage,mas[0]);//交易方
		String value2 = RulesUtil.InterceptComponent(strMessage,mas[1]);//对手方
		// This is exact String equality on whatever the extractor returns.
		if(value1.equals(value2)){
			flag=false;
			throw new RdiException("The party and counter party cannot be a same trading account.");
		}
		return flag;

	}

}
