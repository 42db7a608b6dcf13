/*
 * Verifies that the security named in the message matches reference data. The rule "name:A;B"
 * gives two tags: A holds the security ID and B selects the lookup path. When B is empty, the bond
 * is fetched through BondUtils and its short name and type name must equal tags 55 and 107.
 * Otherwise the ID must be in the NdmBondXmlData post-audit map with status "1".
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.SecDef;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.OdmBondUtils;
import rdi.monitor.util.RulesUtil;
import rdi.monitor.util.StringsUtil;

/**
 * <p>
 * 检测债券说明的交易要素是否存在在债券列表之中
 * <p>
 * 
 */
public class CheckSecurityID extends AbstractVerify {

	private static final Logger LOG = LoggerFactory.getLogger(CheckSecurityID.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");

		String[] area = mustAreas[1].split(";");

		// The search key is the prefix, tag A and "=", so the tag only matches with its equals
		// sign.
		String mustArea = StringsUtil.montStr("", area[0], "=");

		if (!strMessage.contains(mustArea)) {
			RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR);
		}

		String securityValue = RulesUtil.getNumberFieldValue(strMessage, mustArea);

		// An empty field B selects the BondUtils path, with the bond type taken from tag 574 after
		// conversion by OdmBondUtils.conTy.
		if ("".equals(RulesUtil.getNumberFieldValue(strMessage, StringsUtil.montStr("", area[1], "=")))) {
			BondVo vo = BondUtils.getBondVo(securityValue, OdmBondUtils.conTy(message.getString(574)));
			// Both comparisons are exact string equality.
			if (!vo.getInterBond().getBondCnShrtNm().equals(message.getString(55)))
				RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_NAME_ERROR);
			if (!vo.getInterBond().getBondTpNm().equals(message.getString(107)))
				RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_TYPE_NAME_ERROR);
		} else {
			SecDef sd = NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(securityValue);

			if (sd == null)
				RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BONDS_LIST_ERROR);

			// A status other than "1" gets the same error as an ID that is missing from the map.
			if (!"1".equals(sd.getStatus()))
				RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BONDS_LIST_ERROR);

		}
		return true;
	}

}
