/*
 * Enforces accrued-interest fields according to quote type (tag 537) and the bond's indicators
 * from the daily reference data. An unknown bond is rejected. For 537=1, indicator 4 passes
 * outright. Otherwise the rule's accrued-interest tag is required when indicator 1 is present, or
 * when indicator 7 is present and the settlement currency (tag 120, CNY when unset) is not CNY.
 * For 537=107 with indicator 7, tags 675 and 11398 must each occur exactly twice, and 555 groups
 * need 10088 unless their 675 is CNY. Without indicator 7, indicator 1 needs exactly two 10088
 * fields. Other quote types pass once the bond is found.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Group;
import imix.Message;

import java.util.List;

import rdi.monitor.bean.BondIndicatorGrp;
import rdi.monitor.bean.SecDef;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 应计利息必填校验
 * 规则格式：key:证券代码标签-->应计利息标签
 * 537=1时：存在债券指标4则通过；存在债券指标1，或存在债券指标7且结算币种非CNY时，必须包含应计利息标签
 * 537=107时：存在债券指标7则要求675和11398各出现两次，且555重复组中非CNY（或未填675）的组必须包含10088；
 * 否则存在债券指标1时要求10088出现两次
 */
public class AccruedInterestAmt extends AbstractVerify {
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		String[] muAreas = mustAreas[1].split("-->");
		String securityIDValue = RulesUtil.InterceptDesignationNumberValue(strMessage, muAreas[0]);
		SecDef sd = NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(securityIDValue);
		boolean isExistence = false; // 是否存在债券指标1
		boolean isABOND = false; // 是否存在债券指标7
		String QuoteType = RulesUtil.InterceptDesignationNumberValue(strMessage,"537"); // 报价类型
		if(sd!=null) {
			//判断是否存在债券指标1
			List<BondIndicatorGrp> lists = sd.getBondIndicatorGrp();
			for (int i = 0; i < lists.size(); i++) {
				if (lists.get(i).getBondIndicator().equals("1")) {
					isExistence = true;
					break;
				}
			}
			// 判断是否存在债券指标7
			for (int i = 0; i < lists.size(); i++) {
				if (lists.get(i).getBondIndicator().equals("7")) {
					isABOND = true;
					break;
				}
			}
			
			if(QuoteType.equals("1")) { 
				//存在债券指标4则无需校验
				for (int i = 0; i < lists.size(); i++) {
					if (lists.get(i).getBondIndicator().equals("4")) {
						return true;
					}
				}
				String settlCurrency = "";
				// The set check uses the parsed message, but the value itself is read from the raw
				// string.
				if(!message.isSetField(120)) {
					settlCurrency = "CNY";
				}else {
					settlCurrency = RulesUtil.InterceptDesignationNumberValue(strMessage, "120");
				}
				
				// && binds tighter than ||, so this reads "(indicator 1, or indicator 7 with
				// non-CNY currency) and tag missing". For example, indicator 7 with 120=USD and no
				// "\001<tag>=" in the message is rejected.
				if ((isExistence || isABOND && !settlCurrency.equals("CNY")) && !strMessage.contains("\001" + muAreas[1] + "=")) {
					throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
				}
			}else if(QuoteType.equals("107")){
				//重复组
				if(isABOND) {
					// The count covers every "\001675=" in the raw string, not only those inside
					// 555 groups.
					int num = RulesUtil.getCharNumber("\001675=", strMessage);
					if(num!=2) {
						throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
					}
					int num2 = RulesUtil.getCharNumber("\00111398=", strMessage);
					if(num2!=2) {
						throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
					}
					//非CNY或未填675的组必须包含10088标签
					if(message.isSetField(555)) {
						List<Group> groups_555=message.getGroups(555);
						for(int i=0;i<groups_555.size();i++) {
							if(groups_555.get(i).isSetField(675)) {
								// A group with 675=CNY needs no 10088. A group with 675=USD, or
								// with no 675 at all, must carry it.
								if(!groups_555.get(i).getString(675).equals("CNY")&&!groups_555.get(i).isSetField(10088)) {
									throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
								}
							}else {
								if(!groups_555.get(i).isSetField(10088)) {
									throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
								}
							}
						}
					}
				}else {
					
					if(isExistence) {
						// This branch is reached for 537=107 bonds without indicator 7. One 10088
						// field, or three, is rejected just like none.
						int num3 = RulesUtil.getCharNumber("\00110088=", strMessage);
						if(num3!=2) {
							throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
						}
					}
				}
			}
		} else { 
			throw new RdiException("Not in the daily tradable bonds list.Tips: The bond is not today tradable bonds");
		}
		return true;
	}
}
