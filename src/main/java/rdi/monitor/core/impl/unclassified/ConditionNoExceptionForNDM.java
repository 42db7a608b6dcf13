/*
 * Checks each factor1*factor2 pair from the rule and rejects the message when factor2 occurs in
 * the raw text but factor1 does not.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

/**
 * 条件校验：规则格式为 名称:factor1*factor2;factor1*factor2，
 * 报文包含factor2时必须同时包含factor1，否则不允许上报。
 */
public class ConditionNoExceptionForNDM extends AbstractVerify {
	private static Logger LOG = LoggerFactory.getLogger(ConditionNoExceptionForNDM.class);

	
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		//报文包含factor2时，factor1也必须存在
		String[] condits = rule.split(":")[1].split(";");
		for(String condition:condits) {
			condition = condition.replaceAll("", "");//去除该标记
			String[] regCon = condition.split("\\*");//factor1*factor2
			if (strMessage.contains(regCon[1]) && !strMessage.contains(regCon[0])) {
				LOG.error("正回购时至少选择一只质押券.");
				throw new RdiException("At least one Bond should chosen as collateral.");
			}
		
		}
		return true;
	}
	
	
}
