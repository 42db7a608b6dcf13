/*
 * Checks that a bond's quote carries the right pricing fields. The bond is identified by the
 * rule's tag and looked up in the daily reference data from NdmBondXmlData, and the message is
 * rejected if the bond is not there. For a bond described as "ABS", or carrying bond indicator 1
 * or 4, the price fragment must appear in the message while the maturity and strike-yield
 * fragments must not. The rule is split on ":" then "-->", its right part on "|" then "*", and
 * "<SOH>" becomes the \001 separator before matching.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.HashMap;
import java.util.List;

import rdi.monitor.bean.BondIndicatorGrp;
import rdi.monitor.bean.SecDef;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * ABS债券校验
 * 规则格式：key:证券代码标签-->maturity|strikeYield|price，各部分以*分隔，<SOH>表示分隔符
 * 债券不在可交易债券列表中则拒绝；
 * 当securityDesc=ABS或bondIndicator为1或4时，要求报文包含price且不包含maturity和strikeYield，否则拒绝
 */
public class ABSBondCheck extends AbstractVerify {
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		String[] muAreas = mustAreas[1].split("-->");
		
		// The map only ever holds the single tag taken from the rule, so the loop body runs
		// exactly once.
		HashMap<String, String[]> assetSupportMap = new HashMap<String, String[]>();
		assetSupportMap.put(muAreas[0], muAreas[1].split("\\|"));
		for (String str : assetSupportMap.keySet()) {
			String securityIDValue = RulesUtil.InterceptDesignationNumberValue(strMessage, str);
			boolean isABS = false;
			SecDef sd = NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(securityIDValue);
			if(sd!=null) {
				if ("ABS".equals(sd.getDesc())) { //  资产支持方面
					isABS = true;
				}
				//判断是否存在债券指标1或4
				List<BondIndicatorGrp> lists = sd.getBondIndicatorGrp();
				for (int i = 0; i < lists.size(); i++) {
					if (lists.get(i).getBondIndicator().equals("1")||lists.get(i).getBondIndicator().equals("4")) {
						isABS = true;
						break;
					}
				}
				
				if (isABS) {
					String[] strs = assetSupportMap.get(str);
					String[] maturity = strs[0].split("\\*");
					String[] strikeYield = strs[1].split("\\*");
					String[] price = strs[2].split("\\*");
					// 必须包含price，且不能包含maturity和strikeYield
					if (!(strMessage.contains(price[0].replaceAll("<SOH>","\001")) && !strMessage.contains(maturity[0].replaceAll("<SOH>","\001"))&& !strMessage.contains(strikeYield[0].replaceAll("<SOH>","\001")))) {
						throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
					}
				}
			} else {
				throw new RdiException("Not in the daily tradable bonds list.Tips: The bond is not today tradable bonds");
			}
		}
		return true;
	}
}
