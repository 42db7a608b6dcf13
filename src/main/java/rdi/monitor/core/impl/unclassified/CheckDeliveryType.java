package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * DVP和Non-DVP，不能同时使用. 结算方式为0表示DVP，其他值表示非DVP。
 *
 */
public class CheckDeliveryType extends AbstractVerify {

	private static Logger LOG = LoggerFactory.getLogger(CheckDeliveryType.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

		String[] mustAreas = rule.split(":");
		String[] ma = mustAreas[1].split(";");
		String[] spl = null;
		String[] spl2 = null;
		String deliveryType = "";
		String deliveryType2 = "";
		List<String> asList = Arrays.asList(ma);
		for (String string : asList) {
			spl = string.split("-->");
			/***
			 * 首期结算方式和到期结算方式
			 */
			if (!spl[0].contains("=")) {
				deliveryType = RulesUtil.InterceptDesignationNumberValue(strMessage, spl[0]);
				deliveryType2 = RulesUtil.InterceptDesignationNumberValue(strMessage, spl[1]);
				if (StringUtils.isNotBlank(deliveryType) && StringUtils.isNotBlank(deliveryType2)) {
					if ("0".equals(deliveryType) != "0".equals(deliveryType2)) {
						LOG.error("首期结算方式与到期结算方式必须都是DVP或者都是非DVP");
						throw new RdiException(
								"DVP and Non-DVP(PAD and DAP) should not be mixed for first settlement method  and final settlement method");
					}
				} else {
					throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
				}
			/***
			 * 标签=值 形式的规则
			 */
			} else if (spl[0].contains("=") && !spl[1].contains("|")) {
				// 如果存在第一个标签，则第二个标签也必须存在
				boolean f = strMessage.contains("\u0001" + spl[0] + "\u0001") && !strMessage.contains("\u0001" + spl[1] + "\u0001");
				if (f) {
					LOG.error("首期结算方式与到期结算方式必须都是DVP或者都是非DVP");
					throw new RdiException(
							"DVP and Non-DVP(PAD and DAP) should not be mixed for first settlement method  and final settlement method");
				}
			}
		}
		return true;
	}

}
