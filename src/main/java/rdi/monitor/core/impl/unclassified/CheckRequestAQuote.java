package rdi.monitor.core.impl.unclassified;

import imix.Message;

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
			double totalValue = 0;
			double everyValue = 0;
			for (int i = 0; i < values.size(); i++) {
				everyValue=Double.valueOf(values.get(i));
				totalValue +=everyValue;
			}
			if(totalValue!=Double.valueOf(value)){
				flag = false;
				throw new RdiException("The total face value allocation is not equal to request volume. Please allocate your total  face value again.");
			}
		}
		return flag;
	}

}
