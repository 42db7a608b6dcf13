/*
 * Looks up the bond named in field 48 and resolves each non-206 party in group 453 to a trading
 * account from its field 448 and 802 groups. Every party's trader section must equal the bond's. A
 * role 101 party also goes through CheckDvpUtils.checkDvp. A role 102 account code must differ
 * from the bond's publisher code unless the bond master type is "4". For message type S, the
 * parties together must yield exactly one distinct trader section.
 */
package rdi.monitor.core.impl.ndmBond;

import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.CheckDvpUtils;
import rdi.monitor.util.NdmBondUtils;
import rdi.monitor.util.RulesUtil;

/**
 * @Description: 校验账户要素，清算速度一致<br/>
 */
public class CheckNdmBondAcntGroupSpeed extends AbstractVerify {

	private static final Logger LOG = LoggerFactory.getLogger(CheckNdmBondAcntGroupSpeed.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		// Holds distinct trader sections. After the loop, a size other than one means the sections
		// differ or no party was counted at all.
		Set<String> traderSectionSet = new HashSet<String>(2);
		String devType = message.getString(919); // 交收方式

		BondVo bondVo = BondUtils.getBondVo(message.getString(48), "1");
		for (Group group : message.getGroups(453)) {
			String prtyId = group.getString(452);
			if ("206".equals(prtyId)) {
				continue;
			}
			TradingAccountOutValue outValue = NdmBondUtils.getNdmPrcsngGpTrAndTcd(group.getString(448), group.getGroups(802), prtyId);
			traderSectionSet.add(outValue.getTraderSection());
			// 101方校验DvP交收
			if ("101".equals(prtyId)) {
				CheckDvpUtils.checkDvp(devType, bondVo, outValue, LOG);
			}
			// 交易方清算速度需与债券清算速度一致
			if (!bondVo.getNdmBond().getTrdrSctn().equals(outValue.getTraderSection())) {
				RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NATURE_DIFF_ERROR);
			}
			// 102方交易账户不得为债券发行人
			if ("102".equals(prtyId)&&!"4".equals(bondVo.getInterBond().getBondMstrTp()) && bondVo.getNdmBond().getPblshrCd().equals(outValue.getTradingAccountCode())) {
				RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COUNTER_BOND_ERROR);
			}
		}
		String msgType = message.getHeader().getString(35); // 消息类型
		// 双边报价时（MsgType= S），双方清算速度应保持一致。
		if ("S".equals(msgType) && traderSectionSet.size() != 1) { // 清算速度条数不为1则不一致
			RulesUtil.throwRdiException(LOG, ErrorMsgEnum.INSTANT_DIFF_ERROR);
		}

		return true;
	}
}
