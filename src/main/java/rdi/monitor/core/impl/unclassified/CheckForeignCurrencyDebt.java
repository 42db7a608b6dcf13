/*
 * Rejects a quote on a non-CNY bond unless the quote's tag 537 value is among the quotation
 * methods configured for ForeignCurrencyBond. The bond is found in the shared post-audit map by
 * the code at the rule's tag; CNY bonds pass unchecked.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.Arrays;
import java.util.List;

import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.bean.SecDef;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 
 * 函数：处理非人民币债
 * 
 */
public class CheckForeignCurrencyDebt extends AbstractVerify {

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		
		String[] mustAreas = rule.split(":");
		String area = mustAreas[1];
		// 报价编码或Bds编码
		String securityValue = RulesUtil.InterceptDesignationNumberValue(strMessage, area);
		
		boolean f = true;
		SecDef sd = NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(securityValue);
		// A code not in the map is rejected before its currency is read.
		if(sd == null){
			throw new RdiException("Not in the daily tradable bonds list.Tips: The bond is not today tradable bonds");
		}
		
		String BondCurrency = sd.getCcy();
		
		// Any currency other than CNY, compared case-sensitively, goes on to the quotation-method
		// test.
		if(!BondCurrency.equals("CNY")){
			f = false;
		}
		
		if(!f){
			// 符合条件,判断报价方式是否满足要求
			String value = RulesUtil.InterceptDesignationNumberValue(strMessage, "537");
			
			String parameterValues = "";
			
			List<ParameterDefinitionGrp> parameterDefinitionGrps = NdmBondXmlData.instance().getParameterDefinitionForBondTypeSupportedQuotationMethod().getListParameterDefinitionGrp();
			// The last ForeignCurrencyBond entry wins; with none, the allowed list is built from
			// an empty string.
			for (int i = 0; i < parameterDefinitionGrps.size(); i++) {
				// ForeignCurrencyBond 	外币
				if(parameterDefinitionGrps.get(i).getParameterType().equals("ForeignCurrencyBond")) {
					// 取出允许的报价方式
					parameterValues = parameterDefinitionGrps.get(i).getParameterValue();
				}
			}
			
			// The configured names go through quotePriceTypeTransform before the 537 value is
			// looked up.
			if(!RulesUtil.quotePriceTypeTransform(Arrays.asList(parameterValues.split(","))).contains(value)) {
				throw new RdiException("The current type of quotation does not support foreign currency debt. ");
			}
		}
		
		return true;
	}

}
