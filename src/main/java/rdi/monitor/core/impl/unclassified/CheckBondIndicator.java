/*
 * For each ";"-separated condition in the rule, reads the security code and settlement currency
 * from the 20020 repeating group, where 20022 says what the 20021 value is: 48 for the security,
 * 120 for the currency. The bond is looked up in the daily reference data. Indicator 4 exempts it.
 * Otherwise indicator 1, or indicator 7 with a currency other than CNY, requires the message to
 * contain the condition's text after "*". A message without group 20020, or a bond that is not
 * found, passes.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Group;
import imix.Message;

import java.util.Arrays;
import java.util.List;

import rdi.monitor.bean.BondIndicatorGrp;
import rdi.monitor.bean.SecDef;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;

/**
 * 债券指标校验
 * 从20020重复组中取20022=48对应的证券代码和20022=120对应的结算币种；
 * 存在债券指标4则通过，否则存在债券指标1，或存在债券指标7且结算币种非CNY时，报文必须包含规则中指定的内容
 */
public class CheckBondIndicator extends AbstractVerify{
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		String[] muAreas = mustAreas[1].split(";");
		List<String> conditions = Arrays.asList(muAreas);
		for (int i = 0; i < conditions.size(); i++) {
			String str = conditions.get(i);
			str = str.replaceAll("<SOH>","\001");
			// Each condition reads "a*b", and only b is used, after "<SOH>" has already become
			// \001.
			String[] strs = str.split("\\*");
			 String string = strs[1];
			String securityIDValue=null;
			String settlementIDValue=null;
			if (message.isSetField(20020)) {
				List<Group> groups = message.getGroups(20020);
				for (Group group : groups) {
					if(group.getString(20022).equals("48")){
						securityIDValue=group.getString(20021);
					}
					if(group.getString(20022).equals("120")){
						settlementIDValue=group.getString(20021);
					}
				}
				SecDef sd = NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(securityIDValue);
				if(sd!=null) {
					List<BondIndicatorGrp> BGs=sd.getBondIndicatorGrp();
					int num =0;
					for(BondIndicatorGrp Grp:BGs) {
						// Indicator 4 resets the count and stops the loop, so it wins over any 1
						// or 7 seen before it. For example, indicators 1 then 4 leave num at 0.
						if("4".equals(Grp.getBondIndicator())) {
							num=0;
							break;
						}else if("1".equals(Grp.getBondIndicator())) {
							num+=1;
						}else if("7".equals(Grp.getBondIndicator())&&!"CNY".equals(settlementIDValue)){
							num+=1;
						}
					}
					if(num>0) {
						if(!strMessage.contains(string)) {
							throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
						}
					}
				}
			}
		}

		return true;
	}
}
