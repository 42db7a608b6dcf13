package rdi.monitor.core.impl.unclassified;

import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.RuleOutValue;

import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.cache.CrCalculationCache;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.data.BasicObject;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/***
 * 校验交易金额（总额）与质押券折算总额
 * 在质押券挂单中，只有”交易金额（总额）”值
 * 在质押券付款和质押券入库冻结MESSAGE中，只有”交易金额（质押券可折算，总额）“值
 * 在质押券成交MESSAGE中，有”交易金额（质押券可折算，总额）“和”交易金额（总额）“值
 * 在资金拆借成交确认MESSAGE中，有”交易金额（质押券可折算，总额）“和”交割资金金额“值
 * 若交易金额（总额）或交割资金金额存在，则需要和推送的质押券折算结果比较，而推送.质押券折算总额是分托管的总额
 * 若是跨托管交易还需要与轧差明细中相同托管机构的相加比较。
 */
public class CheckCrossTotalConversionNmVol extends AbstractVerify {

	private static Logger log = LoggerFactory.getLogger(CheckCrossTotalConversionNmVol.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		String[] ma = mustAreas[1].split(";");
		List<String> list = new ArrayList<>();
		Set set = new HashSet<>();
		String cstdnInstnCd = "";
		BigDecimal crossTotalConversionNmVol = null;
		BigDecimal sumbg = null;
		String custodianInstitutionCode = "";
		String crossName = "";
		String crossCustodianTradeAmt = "";
		BigDecimal settlementAmount = null;
		String settlCurrency = "";
		String currency = "";
		String msg = message.toString();
		// 取得结算币种
		if (msg.contains("\u0001" + 120 + "=")) {
			settlCurrency = message.getString(120);
		}
		// 取得债券币种
		if (msg.contains("\u0001" + 15 + "=")) {
			currency = message.getString(15);
		}
		/*
		 * 取债券基本信息数据表bond
		 */
		Map<String, BondOutValue> hashBondlist = DspVoThreadLocal.getMapBondVo();
		// 质押券挂单、质押券付款和质押券入库冻结不能为同一个规则
		if (msg.contains("\u0001" + 711 + "=") && msg.contains("\u0001" + 309 + "=")) {
			ArrayList<String> listUnderlyingSecurityID = RulesUtil.InterceptManyNumberValue(strMessage, "309");
			String tradeCashAmt = RulesUtil.InterceptDesignationNumberValue(strMessage, ma[0]);
			String clearingMethod = RulesUtil.InterceptDesignationNumberValue(strMessage, ma[1]);
			RuleOutValue ruleOutValue = CrCalculationCache.getCalcResult(BasicObject.instance().getSession());
			List<RuleOutValue.Institution> institutions = ruleOutValue.getInstitutions();
			if (listUnderlyingSecurityID.size() != 0) {
				for (String underlyingSecurityID : listUnderlyingSecurityID) {
					// 根据309基础债券ID获取托管机构
					if (hashBondlist.containsKey(underlyingSecurityID)) {
						cstdnInstnCd = hashBondlist.get(underlyingSecurityID).getCstdnInstnCd();
						list.add(cstdnInstnCd);
					}
				}
				if (list.isEmpty()) {
					throw new RdiException("The elements of the transaction are not complete and can not be submitted.");
				}
				set.addAll(list);
				// 跨托管交易
				if (set.size() > 1) {
					if ("13".equals(clearingMethod)) { // 清算方式为13时，开始校验交易数据
						List<Group> Group_12048 = message.getGroups(12048);
						for (Group group_12048 : Group_12048) {
							crossName = group_12048.getString(12049);
							if ("3".equals(crossName)) {
								crossCustodianTradeAmt = group_12048.getString(12050);
							}
							if ("4".equals(crossName)) {
								crossCustodianTradeAmt = group_12048.getString(12050);
							}
							if (sumbg != null) {
								sumbg = sumbg.add(new BigDecimal(crossCustodianTradeAmt));
							} else {
								sumbg = new BigDecimal(crossCustodianTradeAmt);
							}
						}
						if (StringUtils.isNotBlank(tradeCashAmt)
								&& sumbg.compareTo(new BigDecimal(tradeCashAmt)) != 0) { // 交易（总额）应等于跨托管交易（总额）的汇总
							log.error("交易金额合计应等于所有跨托管交易金额合计之和");
							throw new RdiException(
									"The total trade amount should equal to the sum of trade amount of each custodian institution.");
						}
						if (institutions != null && (StringUtils.isNotBlank(settlCurrency)
								|| StringUtils.isNotBlank(currency))) {
							for (RuleOutValue.Institution institution : institutions) {
								custodianInstitutionCode = institution.getCustodianInstitutionCode();
								// 托管机构代码为3（中债），取得轧差明细机构轧差质押券折算总额
								if (custodianInstitutionCode != null && "3".equals(custodianInstitutionCode)) {
									crossTotalConversionNmVol = institution.getCrossTotalConversionNmVol();
									BigDecimal bg = getCrossCustodianTradeAmt(Group_12048, "3");
									log.info("结算币种:" + settlCurrency + ";债券币种:" + currency + ";交易金额10312:"
											+ tradeCashAmt + ";质押券折算总额" + crossTotalConversionNmVol + ";12050:"
											+ bg);
									if (settlCurrency.equals(currency) && crossTotalConversionNmVol != null && bg != null) {
										if (crossTotalConversionNmVol.compareTo(bg) == -1) {
											log.error("跨托管交易金额不应大于质押券折算总额.");
											throw new RdiException(
													"The amount of cross-custodial trasactions should not be greater than the total amount of the pledged bonds.");
										}
									}
								}
								// 托管机构代码为4（上清），取得轧差明细机构轧差质押券折算总额
								if (custodianInstitutionCode != null && "4".equals(custodianInstitutionCode)) {
									crossTotalConversionNmVol = institution.getCrossTotalConversionNmVol();
									BigDecimal bg = getCrossCustodianTradeAmt(Group_12048, "4");
									log.info("结算币种:" + settlCurrency + ";债券币种:" + currency + ";交易金额10312:"
											+ tradeCashAmt + ";质押券折算总额" + crossTotalConversionNmVol + ";12050:"
											+ bg);
									if (settlCurrency.equals(currency) && crossTotalConversionNmVol != null && bg != null) {
										if (bg
												.compareTo(crossTotalConversionNmVol) == 1) {
											log.error("跨托管交易金额不应大于质押券折算总额.");
											throw new RdiException(
													"The amount of cross-custodial trasactions should not be greater than the total amount of the pledged bonds.");
										}
									}
								}
							}
						}
					}
				}
				// 不是跨托管交易
				else if (set.size() == 1) {
					if ("13".equals(clearingMethod) && institutions != null) {
						// 清算方式为13时，交易金额不应大于质押券折算总额
						for (RuleOutValue.Institution institution : institutions) {
							crossTotalConversionNmVol = institution.getCrossTotalConversionNmVol();
							if (crossTotalConversionNmVol != null && (StringUtils.isNotBlank(settlCurrency)
									|| StringUtils.isNotBlank(currency))) {
								log.info("结算币种:" + settlCurrency + ";债券币种:" + currency + ";交易金额10312:" + tradeCashAmt
										+ ";质押券折算总额" + crossTotalConversionNmVol);
								if (settlCurrency.equals(currency)) {
									if ((new BigDecimal(tradeCashAmt)).compareTo(crossTotalConversionNmVol) == 1) {
										log.error("交易金额不应大于质押券折算总额.");
										throw new RdiException(
												"The transaction amount should not be greater than the total amount of the pledged bonds.");
									}
								}
							}
						}
					}
					if ("6".equals(clearingMethod)) {
						// 清算方式为6时，到期结算金额不应大于质押券折算总额
						settlementAmount = ruleOutValue.getSettlementAmount();
						if (institutions != null && settlementAmount != null) {
							for (RuleOutValue.Institution institution : institutions) {
								crossTotalConversionNmVol = institution.getCrossTotalConversionNmVol();
								if (crossTotalConversionNmVol != null && (StringUtils.isNotBlank(settlCurrency)
										|| StringUtils.isNotBlank(currency))) {
									log.info("结算币种:" + settlCurrency + ";债券币种:" + currency + ";交易金额10312:" + tradeCashAmt
											+ ";质押券折算总额" + crossTotalConversionNmVol);
									if (settlCurrency.equals(currency)) {
										if (settlementAmount.compareTo(crossTotalConversionNmVol) == 1) {
											log.error("到期结算金额不应大于净额质押券价值.");
											throw new RdiException(
													"The final settlement amount should not be greater than Collateral Value.");
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return true;
	}

	private static BigDecimal getCrossCustodianTradeAmt(List<Group> groups, String name) throws Exception {
		for (Group group : groups) {
			if (name.equals(group.getString(12049))) {
				return new BigDecimal(group.getString(12050));
			}
		}
		return null;
	}
}
