/*
 * Requires the settlement-currency tag named by the rule to be present. When its value is not CNY,
 * a further fragment taken from the rule must also appear in the message, or RdiException is
 * thrown.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.HashMap;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 元素结算币种校验
 * **/
public class UnCurrency extends AbstractVerify {
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		
		String[] currencyAreas = mustAreas[1].split("-->");
		HashMap<String, String> priceMap = new HashMap<String, String>(); 
		priceMap.put(currencyAreas[0], currencyAreas[1]);
		boolean flag = false;
		
		for(String currency : priceMap.keySet()) {
			String settlCurrency = "\001"+currency+"=";
			if(strMessage.contains(settlCurrency)) {
				String settlCurrencyValue = RulesUtil.InterceptDesignationNumberValue(strMessage, currency);
				//如果走债券结算以人民币结算，只通过必输
				if(settlCurrencyValue.equals("CNY")) {
					flag = true;
				}else {
					// The rule writes SOH as '<SOH>'. After the substitution, only the text before
					// the first '*' is searched for.
					String[] prices = priceMap.get(currency).replaceAll("<SOH>", "\001").split("\\*");
					if(strMessage.contains(prices[0])) {
						flag = true;
					}else {
						throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
					}
				}
			}else {
				throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
			}			
		}
		return flag;
	}
}
