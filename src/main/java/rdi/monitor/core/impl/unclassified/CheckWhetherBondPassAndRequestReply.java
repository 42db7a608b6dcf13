/*
 * Checks the order quantity of a quote request on a CNY bond against volume limits read from the
 * bond parameter definitions. The rule text after the colon has the form
 * "security;quantity-->tagA;tagB", and each part names a field to read from the raw message. Bonds
 * in other currencies pass unchecked. The values of fields tagA and tagB choose one of two
 * parameter sets: the BondConnect limits or the general QuoteRequest limits. The quantity must lie
 * between the minimum and maximum and be a whole multiple of the minimum changeable unit.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.List;

import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * CNY交易判断交易金额，是否在市场或者机构设定的范围
 *
 */
public class CheckWhetherBondPassAndRequestReply extends AbstractVerify{


	@Override
	public boolean verificationRule(Message message,String strMessage,String rule) throws Exception {
		
		// Splitting by ":" then "-->" then ";" expects at least two fields on each side of the
		// arrow, or the array reads below fail with an index error.
		String[] mustAreas = rule.split(":");
		String[] mas = mustAreas[1].split("-->");
		String[] ms = mas[0].split(";");
		String[] m = mas[1].split(";");
		
		String secValue = RulesUtil.InterceptDesignationNumberValue(strMessage, ms[0]);
		// The currency comes from the post-audit basic information map, keyed by the security
		// value taken from the message.
		String bondCurrency = NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(secValue).getCcy();
		
		if(bondCurrency.equals("CNY")){
			String orderQtyValue = RulesUtil.InterceptDesignationNumberValue(strMessage, ms[1]); 
			
			String value = RulesUtil.InterceptDesignationNumberValue(strMessage, m[0]); 
			String value1 = RulesUtil.InterceptDesignationNumberValue(strMessage, m[1]); 
			
			List<ParameterDefinitionGrp> lists = NdmBondXmlData.instance().getParameterDefinition().getListParameterDefinitionGrp();
			
			// Only the pair "29" and "BC" selects the BondConnect parameters; every other
			// combination uses the general QuoteRequest parameters in the else branch.
			if(value.equals("29") && value1.equals("BC")){
				// "***" marks a limit that the parameter list did not supply. If several entries
				// share a parameter type, the last one in the list wins.
				String minNumber = "***";
				String maxNumber = "***";
				String minUnit = "***";
			
				for(int i = 0; i < lists.size(); i++){
					if(lists.get(i).getParameterType().equals("BondConnectQuoteRequestMinVolume")){
						minNumber = lists.get(i).getParameterValue();
					}
					if(lists.get(i).getParameterType().equals("BondConnectQuoteRequestMaxVolume")){
						maxNumber = lists.get(i).getParameterValue();
					}
					if(lists.get(i).getParameterType().equals("BondConnectRequestMinChangeableUnit")){
						minUnit = lists.get(i).getParameterValue();
					}
				}
			
				// If any one of the three limits is missing, the whole check is skipped and the
				// message passes rather than being rejected.
				if(minNumber.contains("***") || maxNumber.contains("***") || minUnit.contains("***"))
					return true;
				
				if(Double.valueOf(orderQtyValue) < Double.valueOf(minNumber))
					throw new RdiException("The total face value is less than the minimum transaction of securities. ");
				
				if(Double.valueOf(orderQtyValue) > Double.valueOf(maxNumber))
					throw new RdiException("Quote size is over maxium scope ");
				
				// Double remainder: with a quantity of 3050000 and a unit of 100000 the remainder
				// is 50000, so the check throws, while 3000000 gives 0 and passes.
				if(Double.valueOf(orderQtyValue) % Double.valueOf(minUnit) != 0)
					throw new RdiException("The total face value is not an integer multiple of the smallest variable. ");
				
			}else{
				
				String minNumber = "***";
				String maxNumber = "***";
				String minUnit = "***";
			
				for(int i = 0; i < lists.size(); i++){
					if(lists.get(i).getParameterType().equals("QuoteRequestMinVolume")){
						minNumber = lists.get(i).getParameterValue();
					}
					if(lists.get(i).getParameterType().equals("QuoteRequestMaxVolume")){
						maxNumber = lists.get(i).getParameterValue();
					}
					if(lists.get(i).getParameterType().equals("QuoteRequestMinChangeableUnit")){
						minUnit = lists.get(i).getParameterValue();
					}
				}
			
				if(minNumber.contains("***") || maxNumber.contains("***") || minUnit.contains("***"))
					return true;
				
				if(Double.valueOf(orderQtyValue) < Double.valueOf(minNumber))
					throw new RdiException("The total face value is less than the minimum transaction of securities. ");
				
				if(Double.valueOf(orderQtyValue) > Double.valueOf(maxNumber))
					throw new RdiException("Quote size is over maxium scope ");
				
				if(Double.valueOf(orderQtyValue) % Double.valueOf(minUnit) != 0)
					throw new RdiException("The total face value is not an integer multiple of the smallest variable. ");
				
			}
			
		}
		
		// This is reached for non-CNY bonds and for quantities that pass all three checks.
		return true;
	}
	
}
