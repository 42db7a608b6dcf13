/*
 * Checks leg prices and strike yields against bond reference data. The rule splits at | into a
 * security-tag-->strike-yield part and a leg-price part. The security ID read from the message
 * selects a SecDef from the post-audit bond map in NdmBondXmlData.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.List;

import rdi.monitor.bean.BondIndicatorGrp;
import rdi.monitor.bean.SecDef;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 校验两个LegPrice均已上报；债券既非利率债也非ABS时，还需校验行权收益率字段均已上报。
 * 债券不在当日可交易债券列表中时不允许提交。
 *
 */
public class ExerciseAndMaturityAndLegPrice extends AbstractVerify {
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		String[] muAreas = mustAreas[1].split("\\|");
		String[] legPrices = muAreas[1].replaceAll("", "").split("\\*");
		// The count from RulesUtil.getCharNumber for the leg-price element must be exactly 2, so a
		// count of 1 or 3 throws.
		int num = RulesUtil.getCharNumber(legPrices[0], strMessage);
		if (num != 2) {// 需上报两个LegPrice
			throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
		}
		String[] mas = muAreas[0].split("-->");
		String securityIDValue = RulesUtil.InterceptDesignationNumberValue(strMessage, mas[0]);

		// No SecDef for the ID means the bond is not tradable today, and the message is rejected.
		SecDef secDef = NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(securityIDValue);
		
		boolean found = false;
		if (secDef != null) {
			List<BondIndicatorGrp> lists = secDef.getBondIndicatorGrp();
			for (int i = 0; i < lists.size(); i++) {
				if (lists.get(i).getBondIndicator().equals("1")) {// bondIndicator==1为利率债条件
					found = true;
					break;
				}
			}
			if (!found) {//不满足1利率债，判断desc属性为ABS
				if (secDef.getDesc() != null && secDef.getDesc().equals("ABS")) {
					found = true;
				}
			}
			// Bonds with any indicator "1" or with desc ABS skip this check; all others need a
			// strike-yield count of exactly 2.
			if (!found) {//既非利率债也非ABS，需校验行权收益率
				String[] strikeYieldLegs = mas[1].replaceAll("", "").split("\\*");
				int strikeYieldNum = RulesUtil.getCharNumber(strikeYieldLegs[0], strMessage);
				if (strikeYieldNum != 2) {// 需上报两个行权收益率
					throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
				}
			}
		} else {
			throw new RdiException("Not in the daily tradable bonds list.Tips: The bond is not today tradable bonds");
		}
		return true;
	}
}
