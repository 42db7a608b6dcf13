/*
 * Rejects a quote on a bond whose indicator group holds 4 unless the quote's tag 537 value is
 * among the quotation methods allowed for MaturedDefaultBond. The bond is found in the shared
 * post-audit map by the code at the rule's tag; bonds without that indicator pass unchecked.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.Arrays;
import java.util.List;

import rdi.monitor.bean.BondIndicatorGrp;
import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.bean.SecDef;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 
 * 函数：协商报价、点击报价中过期债券、违约债券是否符合规则
 * 
 * 格式：校验:CheckExpiredDefaultDebt:48
 * 
 */
public class CheckExpiredDefaultDebt extends AbstractVerify {

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		
		String area = mustAreas[1];
		
		// 报价编码或Bds编码
		String securityValue = RulesUtil.InterceptDesignationNumberValue(strMessage, area);
		
		// 定义一个布尔值，用于判断债券是否为过期债券，默认不是
		boolean f = true;
		// The code must be in the map and the bond must carry a non-null indicator list, since
		// both are used directly.
		SecDef sd = NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(securityValue);
		List<BondIndicatorGrp> lists = sd.getBondIndicatorGrp();
		for (int i = 0; i < lists.size(); i++) {
			String bondIndicator = lists.get(i).getBondIndicator();
			// 4 是过期债券
			if (bondIndicator.equals("4")) {
				f = false;
				break;
			}
		}
		
		// Only a bond flagged 4 reaches the quotation-method test; the scan stops at the first
		// such entry.
		if (!f) {
			// 符合条件，判断报价方式是否满足要求
			String value = RulesUtil.InterceptDesignationNumberValue(strMessage, "537");
			
			String parameterValues = "";
			
			List<ParameterDefinitionGrp> parameterDefinitionGrps = NdmBondXmlData.instance().getParameterDefinitionForBondTypeSupportedQuotationMethod().getListParameterDefinitionGrp();
			// The last MaturedDefaultBond entry wins, since the loop does not stop on a match;
			// with none, the allowed list is built from an empty string.
			for (int i = 0; i < parameterDefinitionGrps.size(); i++) {
				// MaturedDefaultBond 到期或者不良债券
				if(parameterDefinitionGrps.get(i).getParameterType().equals("MaturedDefaultBond")) {
					parameterValues = parameterDefinitionGrps.get(i).getParameterValue();
				}
			}
			
			// The comma-separated setting is mapped through quotePriceTypeTransform before the 537
			// value is looked up in it.
			if(!RulesUtil.quotePriceTypeTransform(Arrays.asList(parameterValues.split(","))).contains(value)) {
				throw new RdiException("The current type of quotation does not support special debt.");
			}
		}
		
		return true;
	}
}
