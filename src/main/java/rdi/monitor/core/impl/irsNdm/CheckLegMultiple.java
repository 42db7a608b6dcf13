/*
 * Checks the leg multiplier field 12102 against clearing method field 11143 for orders without
 * field 48, looking only at the first field-555 group whose field 686 is 6.
 */
package rdi.monitor.core.impl.irsNdm;

import imix.Group;
import imix.Message;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.DerRulesUtils;

public class CheckLegMultiple extends AbstractVerify {

	private static Logger LOG = LoggerFactory.getLogger(CheckLegMultiple.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String clMthd = message.getString(11143);
		if (!message.isSetField(48)) {
			List<Group> groupList = message.getGroups(555);
			String lgMultiple = null;
			for (Group gp : groupList) {
				if (!"6".equals(gp.getString(686))) {
					continue;
				}
				if ("13".equals(clMthd) && gp.isSetField(12102)) {
					lgMultiple = gp.getString(12102);
				} else if ("6".equals(clMthd) && gp.isSetField(12102)) {//净额订单中不能填写腿乘数
					DerRulesUtils.throwRdiException(LOG, ErrorMsgEnum.LEG_MULTIPLE_ERROR);
				}
				// The break ends the loop after that first matching group, so later legs are not
				// examined.
				break;
			}
			if ("6".equals(clMthd)) {//净额订单无需继续校验
				return true;
			}
			// Example: method 13 with 12102 absent or equal to 2 raises LEG_METHOD_ONE_ERROR; only
			// the value 1 passes.
			if ("13".equals(clMthd) && (StringUtils.isBlank(lgMultiple) || !"1".equals(lgMultiple))) {
				DerRulesUtils.throwRdiException(LOG, ErrorMsgEnum.LEG_METHOD_ONE_ERROR);
			}
		}
		return true;
	}
}
