/*
 * When the message contains the fragment in the first ';'-separated rule item, checks that the own
 * party holds a business-qualification set containing "11". Unless the counterparty value is '-',
 * the counterparty must hold one too. Party values come from RulesUtil.InterceptComponent using
 * the second and third rule items, and trader IDs come from the 453/802 groups. Each party's
 * trading-account code is found in the NDM_TRD_ACNT_BASE_INFO map, and the thread's
 * trading-account list is then searched for a row matching both the trader and that account code.
 * Any missing link raises RdiException with one of two messages.
 */
package rdi.monitor.core.impl.unclassified;

import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.NdmTrdAcntBaseInfoOuterClass;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.RulesUtil;

/**
 * 校验本方/对手方是否具备净额清算业务资格
 */

public class UnderlyingQtyValue1 extends AbstractVerify {

	private static Logger LOG = LoggerFactory.getLogger(UnderlyingQtyValue1.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

		String[] mustAreas = rule.split(":");
		// At least three items are needed after the first ':': a fragment whose '<SOH>' marks
		// become SOH, then the own-party and counterparty component specs.
		String[] mustArea = mustAreas[1].split(";");
		String partyQualification = "";
		String counterpartyQualification = "";
		String partyTrdngAcntCd = "";
		String counterpartyTrdngAcntCd = "";
		String partyRole = "";
		String partySubID = "";
		String partySubID1 = "";

		String partyid = RulesUtil.InterceptComponent(strMessage, mustArea[1]); // 本方
		// The scan keeps the last role-2 trader found for each role. If none is found, that ID
		// stays an empty string.
		List<Group> group_453 = message.getGroups(453);
		for (Group group : group_453) {
			partyRole = group.getString(452);
			// 判断 1：trade Party
			if ("1".equals(partyRole)) {
				for (Group group1 : group.getGroups(802)) {
					// 判断标签2：trader
					if ("2".equals(group1.getString(803))) {
						partySubID = group1.getString(523);// 标签523:trade trader
					}
				}
			}
			// 判断17：对手方
			if ("17".equals(partyRole)) {
				for (Group group1 : group.getGroups(802)) {
					if ("2".equals(group1.getString(803))) {
						partySubID1 = group1.getString(523);// 标签523:对手方 trade trader
					}
				}
			}
		}

		String partyid1 = RulesUtil.InterceptComponent(strMessage, mustArea[2]);
		List<TradingAccountOutValue> tradingAccountList = DspVoThreadLocal.getListTradingAccountOutValue();

		Map<String, NdmTrdAcntBaseInfoOuterClass.NdmTrdAcntBaseInfo> hashTrdacntbaseinfo = DataUtils.getDataMapByName(TableNameEnum.NDM_TRD_ACNT_BASE_INFO);

		if (strMessage.contains(mustArea[0].replaceAll("<SOH>", "\001"))) {
			// A blank value for either party fails at once. The counterparty value must be exactly
			// '-' for its checks to be skipped.
			if (!StringUtils.isNotBlank(partyid) || !StringUtils.isNotBlank(partyid1)) {
				LOG.error("本方/对手方没有净额清算业务资格");
				throw new RdiException(
						"The party/counterparty is not qualified for clearing qualification for now.");
			}
			if ("-".equals(partyid1)) {
				if (!hashTrdacntbaseinfo.containsKey(partyid)) {
					LOG.error("本方/对手方没有净额清算业务资格");
					throw new RdiException(
							"The party/counterparty is not qualified for clearing qualification for now.");
				}
				// 获取交易代码
				partyTrdngAcntCd = hashTrdacntbaseinfo.get(partyid).getTrdngAcntCd();
				if (!StringUtils.isNotBlank(partyTrdngAcntCd)) {
					throw new RdiException("Party's trading account and trader's authority is not available.");
				}
				// If several rows match both trader and account, the last one's qualification set
				// is used.
				for (TradingAccountOutValue tradingAccount : tradingAccountList) {
					// 本方交易员，判断表中是否存在
					if (partySubID.equals(tradingAccount.getTraderCode())) {
						if (partyTrdngAcntCd.equals(tradingAccount.getTradingAccountCode())) {
							partyQualification = tradingAccount.getBusinessQualificationsTypeSet();
						}
					}
				}
				// 本方 trading account code is not available
				if (!StringUtils.isNotBlank(partyQualification)) {
					throw new RdiException("Party's trading account and trader's authority is not available.");
				}
				// 是否有债券净额清算业务资格
				if (!partyQualification.contains("11")) {
					LOG.error("本方/对手方没有净额清算业务资格");
					throw new RdiException(
							"The party/counterparty is not qualified for clearing qualification for now.");
				}
			} else
			if (!"-".equals(partyid1)) {
				if (!hashTrdacntbaseinfo.containsKey(partyid) || !hashTrdacntbaseinfo.containsKey(partyid1)) {
					LOG.error("本方/对手方没有净额清算业务资格");
					throw new RdiException(
							"The party/counterparty is not qualified for clearing qualification for now.");
				}

				partyTrdngAcntCd = hashTrdacntbaseinfo.get(partyid).getTrdngAcntCd(); // 获取交易代码
				counterpartyTrdngAcntCd = hashTrdacntbaseinfo.get(partyid1).getTrdngAcntCd();

				if (!StringUtils.isNotBlank(partyTrdngAcntCd) || !StringUtils.isNotBlank(counterpartyTrdngAcntCd)) {
					throw new RdiException("Party's trading account and trader's authority is not available.");
				}
				for (TradingAccountOutValue tradingAccount : tradingAccountList) {
					// 本方交易员，判断表中是否存在
					if (partySubID.equals(tradingAccount.getTraderCode())) {
						if (partyTrdngAcntCd.equals(tradingAccount.getTradingAccountCode())) {
							partyQualification = tradingAccount.getBusinessQualificationsTypeSet();
						}
					}
					// 对手交易员，判断表中是否存在
					if (partySubID1.equals(tradingAccount.getTraderCode())) {
						if (counterpartyTrdngAcntCd.equals(tradingAccount.getTradingAccountCode())) {
							counterpartyQualification = tradingAccount.getBusinessQualificationsTypeSet();
						}
					}
				}
				// trading account code is not available
				if (!StringUtils.isNotBlank(partyQualification) || !StringUtils.isNotBlank(counterpartyQualification)) {
					throw new RdiException("Party's trading account and trader's authority is not available.");
				}
				// 是否有债券净额清算业务资格
				if (!partyQualification.contains("11") || !counterpartyQualification.contains("11")) {
					LOG.error("本方/对手方没有净额清算业务资格");
					throw new RdiException(
							"The party/counterparty is not qualified for clearing qualification for now.");
				}
			}
		}
		return true;
	}

}
