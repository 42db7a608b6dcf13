/*
 * Checks the total face value of a quote on a CNY bond against ClickQuoteMinDealTotalFaceValue and
 * ClickQuoteMinChangeableUnit from the shared parameter list. The bond is found by the code at the
 * rule's first tag and the amount is read from the second tag; non-CNY bonds pass without checks.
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
 * 函数：验证人民币债券的总面值
 * 
 * 格式：校验:CheckFAKOrderQty:48-->32
 * 
 */
public class CheckFAKOrderQty extends AbstractVerify {
	
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		
		String[] mustAreas = rule.split(":");
		// For 48-->32, ma is {48, 32}: tag 48 holds the bond code and tag 32 the amount.
		String[] ma = mustAreas[1].split("-->");
		
		// 报价编码或Bds编码
		String bondCodeValue = RulesUtil.InterceptDesignationNumberValue(strMessage, ma[0]);
		
		// 获取对应的债券
		SecDef secDef = NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(bondCodeValue);
		
		String ccy = secDef.getCcy();
		
		// 判断是否是人民币债券
		if(ccy.equals("CNY")) {
			// 取出定位号对应的值
			String orderQty = RulesUtil.InterceptDesignationNumberValue(strMessage, ma[1]);
			
			// 最小点击成交总面值
			String clickQuote = "***";
			// 可变单位
			String clickUnit = "***";
			
			// A setting containing *** switches its check off; if a type appears twice, the later
			// value is used.
			List<ParameterDefinitionGrp> lists = NdmBondXmlData.instance().getParameterDefinition().getListParameterDefinitionGrp();
			for (int i = 0; i < lists.size(); i++) {
				if("ClickQuoteMinDealTotalFaceValue".equals(lists.get(i).getParameterType())) {
					// 点击报价最小单笔成交总面值
					clickQuote = lists.get(i).getParameterValue();
				}
				if("ClickQuoteMinChangeableUnit".equals(lists.get(i).getParameterType())) {
					// 点击报价最小可变单位
					clickUnit = lists.get(i).getParameterValue();
				}
			}
			
			// Example: an amount of 50000 with a minimum of 100000 throws here.
			if(!clickQuote.contains("***") && Double.valueOf(orderQty) < Double.valueOf(clickQuote)) {
				throw new RdiException(" The total face value is less than the minimum transaction of securities.");
			}
			
			// Example: with unit 10000, 25000 % 10000 is 5000, so the amount is rejected; 30000
			// passes.
			if(!clickUnit.contains("***") && (Double.valueOf(orderQty) % Double.valueOf(clickUnit) != 0)) {
				throw new RdiException(" The total face value is not an integer multiple of the smallest variable.");
			}
			
		}
		
		return true;
	}

}
