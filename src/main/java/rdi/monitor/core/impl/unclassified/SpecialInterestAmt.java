/*
 * Checks the decimal precision of an amount tag named by the rule and, for bonds flagged as
 * special treasury bonds, requires that tag to be present. The text after the first ':' is split
 * on '-->' into the amount tag and a comma list: the allowed number of decimals, then the tag
 * holding the security ID. That ID is looked up in NdmBondXmlData's post-audit information, and
 * any bond indicator of "1" marks the bond as special. The method returns true or throws
 * RdiException.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rdi.monitor.bean.BondIndicatorGrp;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 校验金额域的精度，特别国债时校验金额域是否必输
 * **/
public class SpecialInterestAmt extends AbstractVerify {

	@Override
	public boolean verificationRule (Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		
		// For a rule part such as 'A-->2,B', this gives tag A with the list ["2","B"], so the map
		// below holds one entry and the loop runs once.
		String[] muAreas=mustAreas[1].split("-->");
		
		HashMap<String, String[]> specialPrecisionValue = new HashMap<String, String[]>(); 
		specialPrecisionValue.put(muAreas[0], muAreas[1].split(","));
		
		for(String amt : specialPrecisionValue.keySet()) {
			//获取进来的amt应该遵循的value值
			String[] preSecurity = specialPrecisionValue.get(amt);
			String preString = preSecurity[0];
			String preMatches = "";
			
			int preValue = Integer.valueOf(preString);
			
			// With precision 2, "12.34" and "0" match but "12.345" does not, because
			// String.matches needs the whole value to fit one alternative.
			if(preValue >0) {
				//保留preValue位小数
				preMatches = "^[0]|[1-9][0-9]{0,}|-[1-9][0-9]{0,}|[0-9]{0,}[.][0-9]{0,"+preValue+"}|-[0-9]{0,}[.][0-9]{0,"+preValue+"}$";
			}else if(preValue == 0) {
				//保留整数
				preMatches = "^[0]|[1-9][0-9]{0,}|-[1-9][0-9]{0,}$";
			}else {
				throw new RdiException(amt + "域汇率对应的域值精度为负值，错误！");
			}
			String SecurityID = preSecurity[1];
			String securityIDValue = RulesUtil.InterceptDesignationNumberValue(strMessage, SecurityID);
			
			//获取537
			String quoteTypeValue = RulesUtil.InterceptDesignationNumberValue(strMessage,"537");
			
			boolean isSpecialDebt = false;
			
			List<BondIndicatorGrp> lists = NdmBondXmlData.instance().getHashMapPostAuditBasicInformation()
					.get(securityIDValue).getBondIndicatorGrp();
			for (int i =0 ; i<lists.size(); i++) {
				if(lists.get(i).getBondIndicator().equals("1")) {
					isSpecialDebt = true;
					break;
				}
			}
			// 特别国债
			if (isSpecialDebt) {
				// 是117
				if (quoteTypeValue.equals("117")) {
					// For quote type 117, RulesUtil.getCharNumber must return exactly 2 for the
					// SOH-prefixed 'tag=' text. For 107, one occurrence is enough.
					String mustAmt = "\001" + amt + "=";

					if (!(RulesUtil.getCharNumber(mustAmt, strMessage) == 2)) {
						throw new RdiException(
								"The elements of the transaction are not complete and can not be submitted. ");
					}

				} else if (quoteTypeValue.equals("107")) {
					String mustAmt = "\001" + amt + "=";
					if (!strMessage.contains(mustAmt)) {
						throw new RdiException(
								"The elements of the transaction are not complete and can not be submitted. ");
					}
				}
			}
			
			// Every occurrence of the tag is checked, and empty values are skipped.
			ArrayList<String> amtValue = RulesUtil.InterceptManyNumberValue(strMessage, amt);
			
			for(int i=0; i<amtValue.size(); i++) {
				if(!amtValue.get(i).equals("") && !amtValue.get(i).matches(preMatches)) {
					throw new RdiException(amt + "Length/Precision is non-conform to the regulations and cannot be submitted");
				}
			}
			
		}
			
		return true;
	}
	
}
