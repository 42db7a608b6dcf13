package rdi.monitor.core.impl.ndm;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.RulesUtil;

/**
 * @Description: 校验利率类型对应的必填与禁填要素<br/>
 */
public class CheckRateTypeRule extends AbstractVerify {

	private static final Logger LOGGER = LoggerFactory.getLogger(CheckCouponRateTypeRule.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		if (!"1".equals(message.getString(10031))) {
			String[] muAreas = rule.split(":")[1].split(";");
			for (String muArea : muAreas) {
				String[] mus = muArea.split("-->");
				String mustArea = "\u0001" + mus[0] + "=";
				if (!strMessage.contains(mustArea))
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.MUSTAREA_CAN_NOT_BE_SUBMITTED,mus[0]);
				
			}
			if (message.isSetField(12225)) {
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.DOMAIN_GUIDELINE_DEF, 12225);
			}
			if (message.isSetField(218)) {
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.DOMAIN_GUIDELINE_DEF, 218);
			}
			return true;
		} else {
			if (message.isSetField(44)) {
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.DOMAIN_GUIDELINE_DEF, 44);
			}
			return true;
		}
	}

}
