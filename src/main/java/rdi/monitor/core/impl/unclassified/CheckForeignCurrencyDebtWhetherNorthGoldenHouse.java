/*
 * Checks the total face value of a non-CNY bond quote against a minimum and a changeable unit. It
 * uses the CFAE-prefixed settings when the rule's second tag holds 100 and the unprefixed
 * ForeignCurrencyDebt settings otherwise. The bond must be in the shared post-audit map, and CNY
 * bonds pass after that lookup. Both branches apply the same two tests; a *** setting switches a
 * test off, and later entries of one type overwrite earlier ones.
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
 * 函数：按是否为北交所验证外币债的总面值
 * 
 * 格式：校验:CheckForeignCurrencyDebtWhetherNorthGoldenHouse:48;591-->32
 * 
 */
public class CheckForeignCurrencyDebtWhetherNorthGoldenHouse extends AbstractVerify {

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		
		String[] mustAreas = rule.split(":");
		String[] mas = mustAreas[1].split("-->");
		
		// For 48;591-->32, mas is {48;591, 32} and ms is {48, 591}: tag 48 gives the bond code,
		// tag 591 the value compared with 100, and tag 32 the amount.
		String[] ms = mas[0].split(";");
		
		String secValue = RulesUtil.InterceptDesignationNumberValue(strMessage, ms[0]);
		
		SecDef sd = NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(secValue);
		// Unknown codes are rejected first, whatever the currency.
		if(sd == null){
			throw new RdiException("Not in the daily tradable bonds list.Tips: The bond is not today tradable bonds");
		}else{
			String bondCurrency = "";
			bondCurrency = sd.getCcy();
			
			if(!bondCurrency.equals("CNY")) {
				// Both tags are read only for non-CNY bonds.
				String value = RulesUtil.InterceptDesignationNumberValue(strMessage, ms[1]);
				
				String orderQtyValue = RulesUtil.InterceptDesignationNumberValue(strMessage, mas[1]);
				
				// The test is exact string equality, so 100 selects the CFAE settings while 0100
				// or 100.0 fall to the else branch.
				if(value.equals("100")) {
					// 100 北交所
					
					String minTotalNumber = "***";
					String minNumber = "***";
					List<ParameterDefinitionGrp> lists = NdmBondXmlData.instance().getParameterDefinition().getListParameterDefinitionGrp();
					for (int i = 0; i < lists.size(); i++) {
						if(lists.get(i).getParameterType().equals("CFAEForeignCurrencyDebtMinDealTotalFaceValue")) {
							// 外币最小单笔成交总面值
							minTotalNumber = lists.get(i).getParameterValue();
						}
						if(lists.get(i).getParameterType().equals("CFAEForeignCurrencyDebtMinChangeableUnit")) {
							// 外币最小可变单位
							minNumber = lists.get(i).getParameterValue();
						}
					}
					
					if (!minTotalNumber.contains("***")) {
						// Example: a CFAE minimum of 200000 rejects an amount of 150000.
						if(Double.valueOf(orderQtyValue)<Double.valueOf(minTotalNumber)) {
							throw new RdiException("The total face value is less than the minimum transaction of securities. ");
						}
					}
					if (!minNumber.contains("***")) {
						// Example: with a unit of 50000, 150000 passes and 175000 leaves 25000 and
						// throws.
						if((Double.valueOf(orderQtyValue) % Double.valueOf(minNumber) != 0)) {
							throw new RdiException("The total face value is not an integer multiple of the smallest variable. ");
						}
					}
					
				} else {
					
					// Same tests as above, fed from the ForeignCurrencyDebt settings.
					String minTotalNumber = "***";
					String minNumber = "***";
					List<ParameterDefinitionGrp> lists = NdmBondXmlData.instance().getParameterDefinition().getListParameterDefinitionGrp();
					for (int i = 0; i < lists.size(); i++) {
						if(lists.get(i).getParameterType().equals("ForeignCurrencyDebtMinDealTotalFaceValue")) {
							// 外币最小单笔成交总面值
							minTotalNumber = lists.get(i).getParameterValue();
						}
						if(lists.get(i).getParameterType().equals("ForeignCurrencyDebtMinChangeableUnit")) {
							// 外币最小可变单位
							minNumber = lists.get(i).getParameterValue();
						}
					}
					
					if (!minTotalNumber.contains("***")) {
						// An amount below the minimum throws; an equal amount passes.
						if(Double.valueOf(orderQtyValue)<Double.valueOf(minTotalNumber)) {
							throw new RdiException("The total face value is less than the minimum transaction of securities. ");
						}
					}
					if (!minNumber.contains("***")) {
						// A non-zero remainder throws; a unit of 0 gives NaN, which is not equal
						// to 0, so every amount is rejected.
						if((Double.valueOf(orderQtyValue) % Double.valueOf(minNumber) != 0)) {
							throw new RdiException("The total face value is not an integer multiple of the smallest variable.  ");
						}
					}
				}
			}
			
			
		}
		
		// Reached by CNY bonds and by amounts that pass both tests.
		return true;
	}
}
