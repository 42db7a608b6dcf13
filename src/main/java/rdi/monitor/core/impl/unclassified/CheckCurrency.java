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
 * 结算币种校验：债券指标为7且结算币种与债券币种不同时，报文必须包含规则中指定的内容
 */
public class CheckCurrency extends AbstractVerify {
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		String[] muAreas = mustAreas[1].split(";");
		List<String> conditions = Arrays.asList(muAreas);
		String str;
		String string;
		String[] strs;
		String securityIDValue;
		String settlementIDValue;
		for (int i = 0; i < conditions.size(); i++) {
			str = conditions.get(i);
			str = str.replaceAll("<SOH>", "\u0001");
			strs = str.split("\\*");
			string = strs[1];
			securityIDValue = null;
			settlementIDValue = null;
			if (message.isSetField(20020)) {
				List<Group> groups = message.getGroups(20020);
				for (Group group : groups) {
					if (group.getString(20022).equals("48")) {
						securityIDValue = group.getString(20021);
					}
					if (group.getString(20022).equals("120")) {
						settlementIDValue = group.getString(20021);
					}
				}
				SecDef sd = NdmBondXmlData.instance().getHashMapPostAuditBasicInformation()
						.get(securityIDValue);
				if (sd != null) {
					List<BondIndicatorGrp> BGs = sd.getBondIndicatorGrp();
					for (BondIndicatorGrp Grp : BGs) {
						if (Grp.getBondIndicator().equals("7")) {

							if (!settlementIDValue.equals(sd.getCcy()) && !strMessage.contains(string)) {

								throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
							}

						}
					}
				}
			}
		}
		return true;
	}
}
