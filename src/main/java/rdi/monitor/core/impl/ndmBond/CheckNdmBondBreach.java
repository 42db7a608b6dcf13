/*
 * Runs only when the bond from field 48 has "@8@" in its indicator list. Each party in group 453
 * other than role 206 is then resolved to a trading account through NdmBondUtils, and that
 * account's qualification set must contain "@5@". Bonds without the indicator pass without any
 * account lookup.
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
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.NdmBondUtils;
import rdi.monitor.util.RulesUtil;

/**
 * @Description: 债券标识为8时校验交易账户业务资格<br/>
 */
public class CheckNdmBondBreach extends AbstractVerify {

	private static final Logger LOG = LoggerFactory.getLogger(CheckNdmBondBreach.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		BondVo bondVo = BondUtils.getBondVo(message.getString(48), "1");
		if (bondVo.getNdmBond().getBondIndctrList().contains("@8@")) {
			TradingAccountOutValue outValue = null;
			for (Group group : message.getGroups(453)) {
				if ("206".equals(group.getString(452))) {
					continue;
				}
				// Each branch passes the party's own 452 value as the role, so roles 101, 102 and
				// any other role are looked up in the same way.
				if ("101".equals(group.getString(452))) {
					outValue = NdmBondUtils.getNdmPrcsngGpTrAndTcd(group.getString(448), group.getGroups(802), "101");
				} else if ("102".equals(group.getString(452))) {
					outValue = NdmBondUtils.getNdmPrcsngGpTrAndTcd(group.getString(448), group.getGroups(802), "102");
				} else {
					outValue = NdmBondUtils.getNdmPrcsngGpTrAndTcd(group.getString(448), group.getGroups(802), group.getString(452));
				}
				// 交易账户须具备业务资格5
				if (!outValue.getBusinessQualificationsTypeSet().contains("@5@")) {
					RulesUtil.throwRdiException(LOG, ErrorMsgEnum.TRDACNT_BREACH_ERROR);
				}
			}
		}
		return true;
	}
}
