/*
 * Cross-checks clearing method (11143), delivery type (919) and settlement type (63) against the
 * bond from field 48 and the parties' accounts. Clearing method "6" requires delivery type "0", a
 * settlement type not in BasicMap.SETTLTYPETWOLIST, a bond whose net settlement indicator is not
 * "0", and "@11@" in every non-206 party's qualifications. Whatever the clearing method, a bond
 * whose DvP indicator is "1" requires delivery type "0".
 */
package rdi.monitor.core.impl.ndmBond;

import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.data.BasicMap;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.NdmBondUtils;
import rdi.monitor.util.RulesUtil;

/**
 * @Description: 清算方式、结算方式、交收方式一致性校验<br/>
 */
public class CheckNdmBondClearDevType extends AbstractVerify {

	private static final Logger LOG = LoggerFactory.getLogger(CheckNdmBondClearDevType.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

		String clearMethod = message.getString(11143); // 清算方式
		String devType = message.getString(919); // 交收方式

		BondVo bondVo = BondUtils.getBondVo(message.getString(48), "1");
		// The checks run in order, so clearing method 6 with delivery type 1 reports
		// CLEAR_DEVTYPE_ERROR before the settlement type or any party is examined.
		if ("6".equals(clearMethod)) {
			// 该清算方式下交收方式须为0
			if (!"0".equals(devType)) {
				RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CLEAR_DEVTYPE_ERROR);
			}
			String settlType = message.getString(63); // 结算方式
			// 结算方式不得为限定列表中的类型
			if (BasicMap.SETTLTYPETWOLIST.contains(settlType)) {
				RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CLEAR_SPEED_ERROR);
			}
			// 债券不支持净额清算时报错
			if ("0".equals(bondVo.getInterBond().getNetStlmntIndctr())) {
				RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_CLEAR_ERROR);
			}
			for (Group group : message.getGroups(453)) {
				String prtyId = group.getString(452);
				if ("206".equals(prtyId)) {
					continue;
				}
				// 交易方均需具备业务资格11
				TradingAccountOutValue outValue = NdmBondUtils.getNdmPrcsngGpTrAndTcd(group.getString(448), group.getGroups(802), prtyId);
				if (!outValue.getBusinessQualificationsTypeSet().contains("@11@")) {
					RulesUtil.throwRdiException(LOG, ErrorMsgEnum.PARTY_CLEAR_ERROR);
				}
			}
		}
		// DvP标识为1的债券交收方式只能为0
		if ("1".equals(bondVo.getNdmBond().getDvpIndctr()) && !"0".equals(devType)) {
			RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NOT_DVP_CLEAR_ERROR);
		}
		return true;
	}
}
