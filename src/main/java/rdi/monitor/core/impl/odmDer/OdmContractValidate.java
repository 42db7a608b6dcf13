/*
 * Accepts every message: verificationRule ignores the message, its text and the rule and returns
 * true, so it never rejects anything.
 */
package rdi.monitor.core.impl.odmDer;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;

public class OdmContractValidate extends AbstractVerify {

	private static Logger LOG = LoggerFactory.getLogger(OdmContractValidate.class);
	
	@Override
	public boolean verificationRule(Message message, String strMessage,String rule) throws Exception {
		return true;
	}

}
