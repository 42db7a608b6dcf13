package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.List;

import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.bean.PartyListGrp;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**最大全价成交量是否符合市场管理员设置的条件
 */
public class CheckMarketOfferForeignCurrencyDebt extends AbstractVerify{
	@Override
	public boolean verificationRule(Message message, String strMessage,String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		String[] mas = mustAreas[1].split("-->");
		String[] ms = mas[0].split(";");
		if (strMessage.contains("\u0001" + ms[0] + "=")) {
			String maxFloor = RulesUtil.InterceptDesignationNumberValue(strMessage,ms[0]);
			String securityIdValue = RulesUtil.InterceptDesignationNumberValue(strMessage, ms[1]);
			String marketType= RulesUtil.InterceptComponent(strMessage, mas[1]);
			//currency==CNY?
			boolean f =false;
			String bondCurrency =NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(securityIdValue).getCcy();
			if(bondCurrency.equals("CNY")){
				f=true;
			}
			List<ParameterDefinitionGrp> lists = NdmBondXmlData.instance().getParameterDefinition().getListParameterDefinitionGrp();
			if(!f){
				String lowestTotalCoupon ="***";
				for (int i = 0; i < lists.size(); i++) {
					if(lists.get(i).getParameterType().equals("ClickQuoteForeignCurrencyDebtMinDealTotalFaceValue")){
						lowestTotalCoupon =lists.get(i).getParameterValue();
					}
				}
				if(!lowestTotalCoupon.contains("***")){
				   if(Double.valueOf(maxFloor) < Double.valueOf(lowestTotalCoupon)){	
					   throw new RdiException("Maximum total face value is non-conform to the parameter conditions setted by market admin.");
				   }
				}
				//机构
				PartyListGrp p = NdmBondXmlData.instance().getHashMapInstitutionalMarketInformation().get(marketType);
				if(p==null){
					throw new RdiException("Not in the institution information list.");
				}
				if(p!=null){
					String partyType= p.getPartyType();
					if(partyType.equals("1")){
						String minChangeUnit ="***";
						for (int i = 0; i < lists.size(); i++) {
							if(lists.get(i).getParameterType().equals("ForeignCurrencyDebtMarketmakerMinChangeableUnit")){
								minChangeUnit =lists.get(i).getParameterValue();
							}
						}
						if(!minChangeUnit.contains("***")){
							//最大全价成交量必须是最小变动单位的整数倍
							if((Double.valueOf(maxFloor) % Double.valueOf(minChangeUnit))!=0){
								throw new RdiException("Maximum total face value is non-conform to the parameter conditions setted by market admin.");
							}
						}
					}else if(partyType.equals("2")){
						String minTryChangeUnit ="***";
						for (int i = 0; i < lists.size(); i++) {
							if(lists.get(i).getParameterType().equals("ForeignCurrencyDebtMarketmakerMinChangeableUnit")){
								minTryChangeUnit =lists.get(i).getParameterValue();
							}
						}
						if(!minTryChangeUnit.contains("***")){
							if((Double.valueOf(maxFloor) % Double.valueOf(minTryChangeUnit))!=0.0){
								throw new RdiException("Maximum total face value is non-conform to the parameter conditions setted by market admin.");
							}
						}
					}
				}
			}else{
				String minUnit="***";
				String lowestNumber="***";
				String lowestTryNumber ="***";
				for (int i = 0; i < lists.size(); i++) {
					if(lists.get(i).getParameterType().equals("MarketMakingQuoteMinChangeableUnit")){
						minUnit =lists.get(i).getParameterValue();
					}
					if(lists.get(i).getParameterType().equals("MaxDisplayTotalFaceMinValue")){
						lowestNumber =lists.get(i).getParameterValue();
					}
					if(lists.get(i).getParameterType().equals("MinDealTotalFaceValue")){
						lowestTryNumber =lists.get(i).getParameterValue();
					}
				}
				if(minUnit.contains("***") || lowestNumber.contains("***") || lowestTryNumber.contains("***")){
					return	true;
				}
				if((Double.valueOf(maxFloor) % Double.valueOf(minUnit))!=0.0) {
					throw new RdiException("Maximum total face value is non-conform to the parameter conditions setted by market admin.");
				}else if(Double.valueOf(maxFloor) < Double.valueOf(lowestNumber)){
					throw new RdiException("Maximum total face value is non-conform to the parameter conditions setted by market admin.");
				}else if(Double.valueOf(maxFloor) < Double.valueOf(lowestTryNumber)){
					throw new RdiException("Maximum total face value is non-conform to the parameter conditions setted by market admin.");	
				}
			}
		}
		return	true;
	}
 
}
