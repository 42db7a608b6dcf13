package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.math.BigDecimal;
import java.util.ArrayList;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

public class CheckRequestAQuote extends AbstractVerify {

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule)
			throws Exception {
		String[] mustAreas = rule.split(":");
		String[] mas = mustAreas[1].split("-->");
		String[] ms =mas[0].split(";");
		boolean flag = true;
		if (strMessage.contains("\u0001"+ms[0]+"=")) {
			ArrayList<String> values = RulesUtil.InterceptManyNumberValue(strMessage, ms[1]);
			String value =RulesUtil.InterceptDesignationNumberValue(strMessage, mas[1]);
			BigDecimal totalValue = BigDecimal.ZERO;
			BigDecimal everyValue = BigDecimal.ZERO;
			for (int i = 0; i < values.size(); i++) {
				everyValue=BigDecimal.valueOf(Double.valueOf(values.get(i)));
				totalValue =totalValue.add(everyValue);
			}
			if(totalValue.compareTo(BigDecimal.valueOf(Double.valueOf(value)))!=0){
				flag = false;
				throw new RdiException("The total face value allocation is not equal to request volume. Please allocate your total  face value again.");
			}
		}
		return flag;
	}

}
