/*
 * Checks the total face value of a non-CNY bond quote against a minimum and a changeable unit
 * chosen by tag 57. NDM reads the Negotiation settings and QDM-ESP the ClickQuote settings from
 * the shared parameter list. CNY bonds pass, and any other tag 57 value leaves both limits unset,
 * so the amount passes too.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.List;

import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.bean.SecDef;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 
 * 函数：询价时外币债总量的验证
 * 
 * 格式：校验:CheckForeignCurrencyDebtInquiry:48-->32
 * 
 */
public class CheckForeignCurrencyDebtInquiry extends AbstractVerify {

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

		String[] mustAreas = rule.split(":");
		// For 48-->32, mas is {48, 32}: the bond code comes from tag 48 and the amount from tag
		// 32.
		String[] mas = mustAreas[1].split("-->");

		String secValue = RulesUtil.InterceptDesignationNumberValue(strMessage, mas[0]);

		// The code must be in the post-audit map, since its currency is read directly.
		String bondCurrency = NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(secValue).getCcy();

		if (!bondCurrency.equals("CNY")) {

			String orderQtyValue = RulesUtil.InterceptDesignationNumberValue(strMessage, mas[1]);

			// 询价方式
			String msgType = RulesUtil.InterceptDesignationNumberValue(strMessage, "57");

			String minNumber = "***";
			String minUnit = "***";
			List<ParameterDefinitionGrp> lists = NdmBondXmlData.instance().getParameterDefinition().getListParameterDefinitionGrp();
			// Only these two branches set limits; within each, a later entry of one type
			// overwrites an earlier one.
			if ("NDM".equals(msgType)) {
				for (int i = 0; i < lists.size(); i++) {
					if (lists.get(i).getParameterType().equals("NegotiationForeignCurrencyDebtMinDealTotalFaceValue")) {
						minNumber = lists.get(i).getParameterValue();
					}
					if (lists.get(i).getParameterType().equals("NegotiationForeignCurrencyDebtMinChangeableUnit")) {
						minUnit = lists.get(i).getParameterValue();
					}
				}
			} else if ("QDM-ESP".equals(msgType)) {
				for (int i = 0; i < lists.size(); i++) {
					if (lists.get(i).getParameterType().equals("ClickQuoteForeignCurrencyDebtMinDealTotalFaceValue")) {
						minNumber = lists.get(i).getParameterValue();
					}
					if (lists.get(i).getParameterType().equals("ClickQuoteForeignCurrencyDebtMinChangeableUnit")) {
						minUnit = lists.get(i).getParameterValue();
					}
				}
			}

			// Example: with a minimum of 100000, an amount of 50000 throws; a *** setting skips
			// the test.
			if (!minNumber.contains("***")) {
				if (Double.valueOf(orderQtyValue) < Double.valueOf(minNumber)) {
					throw new RdiException("The total face value is less than the minimum transaction of securities. ");
				}
			}
			// The amount must be an exact multiple of the unit: with unit 10000, 20000 passes and
			// 25000 leaves 5000 and throws.
			if (!minUnit.contains("***")) {
				if ((Double.valueOf(orderQtyValue) % Double.valueOf(minUnit) != 0)) {
					throw new RdiException("The total face value is not an integer multiple of the smallest variable. ");
				}
			}
		}

		return true;
	}

}
