/*
 * Checks the precision and range of the prices at one tag of the raw message against
 * NetPricePrecision, HighestNetPrice and LowestNetPrice from the shared parameter list. The tag is
 * the right side of the rule's key-->tag pair. Each non-empty value must match a pattern built
 * from the precision and, when both bounds are set, lie within them. Otherwise an RdiException
 * prefixed with the tag is thrown.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 中文：验证买入、卖出净价的精度及范围是否合法
 */
public class CheckFieldServiceParameterPrice extends AbstractVerify {

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

		String[] mustAreas = rule.split(":");
		String[] ma = mustAreas[1].split("-->");

		// key value
		HashMap<String, String> datePres = new HashMap<String, String>();
		// The map holds exactly one entry, so the outer loop runs once with price set to ma[1];
		// ma[0] serves only as the key.
		datePres.put(ma[0], ma[1]);

		for (String str : datePres.keySet()) {

			String price = datePres.get(str);

			// 取出定位号对应的值
			ArrayList<String> priceValues = RulesUtil.InterceptManyNumberValue(strMessage, price);

			// 净价精度
			int pricePrecision = 4;
			// 最高净价
			String highPrice = "***";
			// 最低净价
			String lowestPrice = "***";

			// A NetPricePrecision containing *** keeps the default of 4; a bound containing ***
			// stays as *** and switches the range test off.
			List<ParameterDefinitionGrp> lists = NdmBondXmlData.instance().getParameterDefinition().getListParameterDefinitionGrp();
			for (int i = 0; i < lists.size(); i++) {
				if (lists.get(i).getParameterType().equals("NetPricePrecision")) {
					// 净价精度
					if (!lists.get(i).getParameterValue().contains("***")) {
						pricePrecision = Integer.valueOf(lists.get(i).getParameterValue());
					}
				}
				if (lists.get(i).getParameterType().equals("HighestNetPrice")) {
					// 最高净价
					highPrice = lists.get(i).getParameterValue();
				}
				if (lists.get(i).getParameterType().equals("LowestNetPrice")) {
					// 最低净价
					lowestPrice = lists.get(i).getParameterValue();
				}
			}
			// With String.matches, the whole value must fit one alternative: 0, an integer without
			// a leading zero, or digits, a point and up to pricePrecision decimals. For precision
			// 2, 99.12 passes and 99.123 fails; for precision 0, only integers pass. A negative
			// precision leaves the pattern empty, which no non-empty price matches.
			String preMatches = "";
			if (pricePrecision > 0) {
				preMatches = "^[0]|[1-9][0-9]{0,}|[0-9]{0,}[.][0-9]{0," + pricePrecision + "}$";
			} else if (pricePrecision == 0) {
				preMatches = "^[0]|[1-9][0-9]{0,}$";
			}

			for (int i = 0; i < priceValues.size(); i++) {
				if (!priceValues.get(i).equals("")) {

					if (!priceValues.get(i).matches(preMatches)) {
						throw new RdiException(price + "Net price exceeding the maximum precision of support");
					}

					// 未设置最高或最低净价时不再判断净价范围
					if (highPrice.contains("***") || lowestPrice.contains("***")) {
						continue;
					}

					// A price equal to a bound passes: with HighestNetPrice 120, 120 passes and
					// 120.5 throws.
					if (!(Double.valueOf(priceValues.get(i)) <= Double.valueOf(highPrice))) {
						throw new RdiException(price + "Buy / sell net price is higher than the maximum net price set by Market Services Console.");
					}

					if (Double.valueOf(priceValues.get(i)) < Double.valueOf(lowestPrice)) {
						throw new RdiException(price + "Buy / sell net price is less than minimum net price set by Market Services Console.");
					}
				}
			}

		}

		return true;
	}

}
