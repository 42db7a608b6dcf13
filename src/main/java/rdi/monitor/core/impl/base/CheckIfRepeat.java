package rdi.monitor.core.impl.base;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.RepeatThreadLocal;

/**
 * @Descroption 是否重复校验
 */
public class CheckIfRepeat extends AbstractVerify {

	private static Logger LOG = LoggerFactory.getLogger(CheckIfRepeat.class);

	@Override
	public boolean verificationRule(Message message,String strMessage,String rule) throws Exception {
		String[] areas = rule.split(":")[1].split(";");
		for (String area : areas) {
			if (strMessage.contains("\u0001" + area + "=")) {
				LOG.info("Message repeat check. {}" , strMessage);
				RepeatThreadLocal.setRepeat();
				return true;
			}
		}
		return true;
	}
}
