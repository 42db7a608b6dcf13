/*
 * Validates market-making quote quantities. The rule text has the form
 * "x:flag;quantity-->component". Every quantity found under the quantity field must be a whole
 * multiple of the MarketMakingQuoteMinChangeableUnit parameter. Each must also reach a minimum
 * that depends on the flag field. A flag of "100" uses one fixed minimum parameter. Otherwise the
 * minimum depends on the party type of the institution looked up from the component, with separate
 * parameters for types "1" and "2".
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.ArrayList;
import java.util.List;

import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.bean.PartyListGrp;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 做市报价面额校验：须为最小变动单位的整数倍，且不小于按机构类型设定的最小做市量
 */
public class CheckWhetherInstitute extends AbstractVerify{

	@Override
	public boolean verificationRule(Message message,String strMessage,String rule) throws Exception {
		
		String[] mustAreas = rule.split(":");
		String[] mas = mustAreas[1].split("-->");
		String[] ms = mas[0].split(";");
		// This is a plain substring test on the raw message, so it also matches when the text of
		// ms[0] appears inside another field or value.
		if (strMessage.contains(ms[0])) {
			String value = RulesUtil.InterceptDesignationNumberValue(strMessage, ms[0]);
			
			// All occurrences of the quantity field are collected, so a quote with several legs
			// has each quantity checked.
			ArrayList<String> orderQtyvalues = RulesUtil.InterceptManyNumberValue(strMessage, ms[1]);
			
			String minUnit = "***";
			
			List<ParameterDefinitionGrp> lists = NdmBondXmlData.instance().getParameterDefinition().getListParameterDefinitionGrp();
			
			for(int i = 0; i < lists.size(); i++){
				if(lists.get(i).getParameterType().equals("MarketMakingQuoteMinChangeableUnit")){
					minUnit = lists.get(i).getParameterValue();
				}
			}
			
			for(int i = 0; i < orderQtyvalues.size(); i++){
				// The unit check runs before any minimum check, so a quantity that fails both is
				// reported as a unit error. A missing unit ("***") skips this check only.
				if(!minUnit.contains("***") && Double.valueOf(orderQtyvalues.get(i)) % Double.valueOf(minUnit) != 0)
				{
					throw new RdiException("The total face value is not an integer multiple of the smallest variable. ");
				}
			}
			
			if(value.equals("100")){
				String minNumber = "***";
				
				for(int i = 0; i < lists.size(); i++){
					if(lists.get(i).getParameterType().equals("CFAEMinMarketMakingVolume")){
						minNumber = lists.get(i).getParameterValue();
					}
				}
				
				for(int i = 0; i < orderQtyvalues.size(); i++){
					if(!minNumber.contains("***") && Double.valueOf(orderQtyvalues.get(i)) < Double.valueOf(minNumber)){
						throw new RdiException("The total face value is less than minimum market quotation");
					}
				}
				
			}else{
				// The institution key is extracted from the component named on the right of the
				// arrow and is looked up in the institutional market map. An unknown key is
				// rejected.
				String marketType = RulesUtil.InterceptComponent(strMessage, mas[1]); 
				
				PartyListGrp p = NdmBondXmlData.instance().getHashMapInstitutionalMarketInformation().get(marketType);
				if (p == null) {
					throw new RdiException("Not in the institution information list.");
				}
				String marketmakerType = p.getPartyType();
				
				// Party types other than "1" and "2" get no minimum volume check, only the unit
				// check above.
				if(marketmakerType.equals("1")){
					String minNumber = "***";
					
					for(int i = 0; i < lists.size(); i++){
						if(lists.get(i).getParameterType().equals("MarketmakerMinMarketMakingVolume")){
							minNumber = lists.get(i).getParameterValue();
						}
					}
					
					for(int i = 0; i < orderQtyvalues.size(); i++){
						if(!minNumber.contains("***") && Double.valueOf(orderQtyvalues.get(i)) < Double.valueOf(minNumber)){
							throw new RdiException("The total face value is less than minimum market quotation");
						}
					}
				}else if(marketmakerType.equals("2")){
					String minNumber = "***";
					
					for(int i = 0; i < lists.size(); i++){
						if(lists.get(i).getParameterType().equals("TrialMarketmakerMinMarketMakingVolume")){
							minNumber = lists.get(i).getParameterValue();
						}
					}
					
					for(int i = 0; i < orderQtyvalues.size(); i++){
						if(!minNumber.contains("***") && Double.valueOf(orderQtyvalues.get(i)) < Double.valueOf(minNumber)){
							throw new RdiException("The total face value is less than minimum market quotation ");
						}
					}
				}
			}
			
		}
		
		return true;
	}

}
