/*
 * Checks and fills in incoming IMIX messages whose header target (tag 57) is "ODM", taking one of
 * three paths by message type (tag 35): new order, collateral assignment or market data request.
 * Each path rejects a bad message by calling RulesUtil.throwRdiException or throwing RdiException,
 * and otherwise writes derived fields back into the same Message. Reference data comes from
 * OdmSlData queries whose results are read back from DspVoThreadLocal right after each call, so
 * every query has to run before its matching getter. Parameter limits come from the map in
 * ParamOutValue.
 */
package rdi.monitor.core.impl.odmDer;

import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.ParamOutValue;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;
import com.cfets.tbs.rdi.entity.sl.SlCalOutputValue;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;
import imix.imix10.NewOrderSingle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.data.odm.OdmSlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DateUtil;
import rdi.monitor.util.NumberValidationUtils;
import rdi.monitor.util.RulesUtil;
import rdi.monitor.util.StringsUtil;

public class CheckOdmSlRule extends AbstractVerify {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(CheckOdmSlRule.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		LOGGER.info("开始校验和补全ODM-SL IMIX ...");
		if ("ODM".equals(message.getHeader().getString(57))) {
			// 新委托录入(D)
			if ("D".equals(message.getHeader().getString(35))) {
				newOrderSingle(message, strMessage);
			// 质押品分配(AY)
			} else if ("AY".equals(message.getHeader().getString(35))) {
				collateralAssignment(message, strMessage);
			// 行情订阅(V)
			} else if ("V".equals(message.getHeader().getString(35))) {
				marketDataRequest(message, strMessage);
			}
		}
		LOGGER.info("结束校验和补全ODM-SL IMIX ...");
		return true;
	}
	
	/**
	 * 新委托录入(D)
	 * 
	 * @throws FieldNotFound
	 */
	private void newOrderSingle(Message message, String strMessage) throws FieldNotFound {
		BondOutValue bondOutValue = null;
		
		OdmSlData odmSlData = new OdmSlData();
		
		/** 交易请求报文的补全 */
		// 【10022】业务确认方式(ApplSeqInd)，固定为“N”
		message.setString(10022, "N");
		// 【10039】首期起息日(FirstSettlDate)，取当天日期
		message.setString(10039, DateUtil.getDateString(new Date(), DateUtil.YMD_FORMAT));
		// 【10687】回购申报方向(RepoOrderSide)，固定为2
		message.setInt(10687, 2);
		// 【11910】本金请求方式(DealMethod)，固定为4
		message.setInt(11910, 4);
		// 【11911】融资方(Financier)
		message.setString(11911, "CFETS");// 默认中国外汇交易中心
		// 【63】结算方式(SettlType)，固定为1
		message.setInt(63, 1);
		// 【10051】债券价差类型(BondDiffType)，默认0
		message.setInt(10051, 0);
		// 【919】拆借类型(LoanType)，默认6-信用拆借
		message.setInt(919, 6);
		// 【10045】结算速度(SettlSpeed)，默认9
		message.setInt(10045, 9);

		/** 债券交割资金价格的录入(Dlvry) */
		// 【48】标的证券代码(SecurityID)，格式为：标的债券代码_信用期限_保证金描述
		String securityID = message.getString(48);
		String underlyingSecurityID = "", tradeLimitDays = "", marginDesc = "";
		List<String> lists = new ArrayList<>();
		// For example, "X_7_A" gives underlying "X", limit days "7" and margin description "A".
		// Java split drops trailing empty parts, so "X_7_" yields two elements and fails the
		// length check.
		if (securityID.contains("_")) {
			String[] securityIDs = securityID.split("_");
			if (securityIDs.length != 3) {
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR, Integer.valueOf(48));
			}
			underlyingSecurityID = securityIDs[0];
			tradeLimitDays = securityIDs[1];
			marginDesc = securityIDs[2];
			
			if (StringUtils.isBlank(underlyingSecurityID) || StringUtils.isBlank(tradeLimitDays)
					|| StringUtils.isBlank(marginDesc)) {
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR, Integer.valueOf(48));
			}
			
			lists.add(securityID);
			// The query receives the full composite code, while the lookup below uses only the
			// first segment as the map key.
			odmSlData.queryBondInfo(message, lists, "D");
			bondOutValue = DspVoThreadLocal.getMapBondVo().get(underlyingSecurityID);
			message.setString(12076, bondOutValue.getSrNoId());// 设置债券标识id
		} else {
			RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR, Integer.valueOf(48));
		}
		
		// 【879】交割券面总额(UndlyQty)，即标的券面总额
		String underlyingQty = "";
		// 【311】标的债券名称(UnderlyingSymbol)，标的债券的中文名称，查询后补填
		// 【309】标的债券代码(UnderlyingSecurityID)，查询后补填
		if (message.isSetField(711)) {
			// Exactly one underlying group is accepted. Because of this, underlyingQty ends up
			// being that single group's tag 879 value.
			if (message.getGroupCount(711) != 1) {
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.NON_CONFORM_ERROR, Integer.valueOf(711));
			}
			Map<String, BondOutValue> bondMap = DspVoThreadLocal.getMapBondVo();
			List<Group> groups_711 = message.getGroups(711);
			for (Group group_711 : groups_711) {
				group_711.setString(311, bondMap.get(underlyingSecurityID).getBondCnShrtNm());
				group_711.setString(309, underlyingSecurityID);
				underlyingQty = group_711.getString(879);
			}
		} else {
			RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR, Integer.valueOf(711));
		}

		/** 计算费率规则查询 */
		odmSlData.queryCalculationRule(message, tradeLimitDays, underlyingQty);
		SlCalOutputValue slCalOutputValue = DspVoThreadLocal.getSlCalOutputValue();

		/** 其他费率类型的录入 */
		// 规范费率，录入标志MiscFeeType = 13
		NewOrderSingle.NoMiscFees noMiscFees = new NewOrderSingle.NoMiscFees();
		noMiscFees.setInt(139, 13);
		message.addGroup(noMiscFees);

		// 【10175】保证金项下序号(MarginID)，默认为0
		// 【11874】保证金描述(MarginDesc)
		// 【10157】是否可动用抵押品 (CollateralUsedInd)，“Y”
		// 【137】费率(Rate)，借贷费率
		NewOrderSingle.NoMarginInfo noMarginInfo = new NewOrderSingle.NoMarginInfo();
		noMarginInfo.setInt(10175, 0);
		noMarginInfo.setString(11874, marginDesc);
		noMarginInfo.setString(10157, "Y");
		noMarginInfo.setString(137, slCalOutputValue.getLendingFee());
		message.addGroup(noMarginInfo);

		/** 拆借天数定义 */
		message.setString(10316, tradeLimitDays);// 信用期限(LimitDays)
		message.setString(64, slCalOutputValue.getFirstSettlementDate());// 首期结算日(FirstSettlDate)
		message.setString(193, slCalOutputValue.getDueSettlementDate());// 到期结算日(SecondSettlDate)
		message.setString(10014, slCalOutputValue.getOccupancyDays());// 合计占款天数(LoanDays)
		
		// 【10066】是否跨付息日(PymtCrossInd)
		// NOTE：核对债券的付息日是否落在首期结算日之后且不晚于到期结算日，如是，则为“Y-是”，否则为“N-否”。
		// 债券付息日期为空的时候也认为不跨付息日
		String nextPymntDayStr = bondOutValue.getNextPymntDay();
		// A null or empty next payment date counts as not crossing.
		if (null == nextPymntDayStr || "".equals(nextPymntDayStr)) {
			message.setString(10066, "N");
		} else {
			Date nextPynmntDay = DateUtil.getDate(nextPymntDayStr, DateUtil.YMD_FORMAT);
			Date first = DateUtil.getDate(slCalOutputValue.getFirstSettlementDate(), DateUtil.YMD_FORMAT);
			Date due = DateUtil.getDate(slCalOutputValue.getDueSettlementDate(), DateUtil.YMD_FORMAT);
			// Crossing means first < payment ≤ due. A payment falling on the due settlement date
			// gives "Y"; one falling on the first settlement date gives "N".
			if (first.before(nextPynmntDay) && !due.before(nextPynmntDay)) {
				message.setString(10066, "Y");
			} else {
				message.setString(10066, "N");
			}
		}

		/** 查询校验所需的系统参数 */
		odmSlData.queryParam(message);
		ParamOutValue paramOutValue = DspVoThreadLocal.getParamRule();

		String trdngAcntCd = "";// 交易组合
		String trdrCd = ""; // 交易员账号
		// 读取交易账户信息
		List<Group> groups_453 = message.getGroups(453);
		// Only party groups with role "1" are scanned. If a sub-ID type repeats, the later entry
		// wins. If a type is absent, its code stays an empty string for the account query.
		for (Group group_453 : groups_453) {
			if ("1".equals(group_453.getString(452))) {
				List<Group> groups_802 = group_453.getGroups(802);
				for (Group group_802 : groups_802) {
					if ("266".equals(group_802.getString(803))) { // 交易组合
						trdngAcntCd = group_802.getString(523);
					} 
					if ("2".equals(group_802.getString(803))) { // 交易员id
						trdrCd = group_802.getString(523);
					}
				}
			}
		}

		// 交易账户查询，取出交易账户对象
		odmSlData.queryTradingAccountOutValue(trdngAcntCd, trdrCd);

		// Uses the first account the query returned; any further entries are ignored.
		TradingAccountOutValue tradingAccountOutValue = DspVoThreadLocal.getListTradingAccountOutValue()
				.get(0);

		// 报文交易账户新增细分
		for (Group group_453 : groups_453) {
			if ("1".equals(group_453.getString(452))) {
				List<Group> groups_802 = group_453.getGroups(802);
				// 机构代码
				imix.imix20.NewOrderSingle.NoPartyIDs.NoPartySubIDs NoPartySubIDs1 = new imix.imix20.NewOrderSingle.NoPartyIDs.NoPartySubIDs();
				NoPartySubIDs1.setString(523, tradingAccountOutValue.getInstitutionCode());
				NoPartySubIDs1.setInt(803, 135);
				groups_802.add(NoPartySubIDs1);
				
				// 交易账户中文简称
				NoPartySubIDs1 = new imix.imix20.NewOrderSingle.NoPartyIDs.NoPartySubIDs();
				NoPartySubIDs1.setString(523, tradingAccountOutValue.getTradeAccountChineseShortName());
				NoPartySubIDs1.setInt(803, 267);
				groups_802.add(NoPartySubIDs1);
				
				// 机构SrNoId
				NoPartySubIDs1 = new imix.imix20.NewOrderSingle.NoPartyIDs.NoPartySubIDs();
				NoPartySubIDs1.setString(523, tradingAccountOutValue.getInstitutionSrNoId());
				NoPartySubIDs1.setInt(803, 285);
				groups_802.add(NoPartySubIDs1);
				
				// 交易账户SrNoId
				NoPartySubIDs1 = new imix.imix20.NewOrderSingle.NoPartyIDs.NoPartySubIDs();
				NoPartySubIDs1.setString(523, tradingAccountOutValue.getTradeAccountSrNoId());
				NoPartySubIDs1.setInt(803, 286);
				groups_802.add(NoPartySubIDs1);
				
				// 交易员SrNoId
				NoPartySubIDs1 = new imix.imix20.NewOrderSingle.NoPartyIDs.NoPartySubIDs();
				NoPartySubIDs1.setString(523, tradingAccountOutValue.getTraderSrNoId());
				NoPartySubIDs1.setInt(803, 287);
				groups_802.add(NoPartySubIDs1);
				
				group_453.setInt(802, 7);
			}
		}

		String bondTraderSection = bondOutValue.getTraderSection();
		String tradingAccountTraderSection = tradingAccountOutValue.getTraderSection();
		// 判断债券与交易账户的TraderSection是否一致
		if (!bondTraderSection.equals(tradingAccountTraderSection)) {
			RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.NATURE_DIFF_ERROR);
		}

		// 托管机构
		String cstdnInstnCd = bondOutValue.getCstdnInstnCd();
		// 托管机构为“3”时摘牌日提前的天数
		Integer sl_odm_bond_regist_balance_delist_ctrl = StringsUtil.valueOfInt(paramOutValue.getAramMap().get("sl_odm_bond_regist_balance_delist_ctrl"));
		// 托管机构为“4”时摘牌日提前的天数
		Integer sl_odm_shhai_liquid_delist_ctrl = StringsUtil.valueOfInt(paramOutValue.getAramMap().get("sl_odm_shhai_liquid_delist_ctrl"));
		LOGGER.info("cstdnInstnCd=" + cstdnInstnCd);
		LOGGER.info("sl_odm_bond_regist_balance_delist_ctrl=" + sl_odm_bond_regist_balance_delist_ctrl);
		LOGGER.info("sl_odm_shhai_liquid_delist_ctrl=" + sl_odm_shhai_liquid_delist_ctrl);
		
		Date dueSettlementDate = DateUtil.getDate(slCalOutputValue.getDueSettlementDate(), DateUtil.YMD_FORMAT);
		Date dlstngDt = bondOutValue.getDlstngDt();
		// 按托管机构将摘牌日提前参数配置的天数
		Calendar cc = Calendar.getInstance();
		// For custodian "3" with a parameter of 3, the delisting date moves back three days. Any
		// other custodian, or a parameter of zero or less, keeps the bond's own delisting date.
		if ("3".equals(cstdnInstnCd)) {
			if (sl_odm_bond_regist_balance_delist_ctrl.intValue() > 0) {
				// ~(n - 1) 即 -n
				int dayOffset = ~(sl_odm_bond_regist_balance_delist_ctrl - 1);
				cc.setTime(dlstngDt);
				cc.add(Calendar.DAY_OF_MONTH, dayOffset);
				dlstngDt = cc.getTime();
			}
		} else if ("4".equals(cstdnInstnCd)) {
			if (sl_odm_shhai_liquid_delist_ctrl.intValue() > 0) {
				int dayOffset = ~(sl_odm_shhai_liquid_delist_ctrl - 1);
				cc.setTime(dlstngDt);
				cc.add(Calendar.DAY_OF_MONTH, dayOffset);
				dlstngDt = cc.getTime();
			}
		}

		LOGGER.info("dlstngDt=" + dlstngDt.toLocaleString());
		// A due settlement date on the adjusted delisting date is allowed; only a later one is
		// rejected.
		if (dueSettlementDate.after(dlstngDt)) {
			// 到期日期大于摘牌日期
			throw new RdiException("到期结算日应早于债券摘牌日");
		}

		// Accepts digits with an optional single leading "+", so "+100" passes and "1.5" fails.
		// "0" passes here but is rejected by the zero check further down.
		if (!underlyingQty.matches("^[+]{0,1}(\\d+)$")) {
			throw new RdiException("券面总额必须为正整数（手）。");
		}

		// Both parameters are multiplied by 10000000 before comparison. For example, a maximum of
		// "5" becomes 50000000, so a quantity of 60000000 gives maxInt 1 and is rejected. Both
		// bounds are inclusive.
		BigDecimal underlyingQtyB = new BigDecimal(underlyingQty);
		// 单笔券面总金额上限
		BigDecimal maxSingleQuoteAmount = (new BigDecimal(
				paramOutValue.getAramMap().get("sl_odm_maximum_single_quote_amount")))
						.multiply(new BigDecimal(10000000));
		// 单笔券面总金额下限
		BigDecimal minSingleQuoteAmount = (new BigDecimal(
				paramOutValue.getAramMap().get("sl_odm_minimum_single_quote_amount")))
						.multiply(new BigDecimal(10000000));

		int maxInt = underlyingQtyB.compareTo(maxSingleQuoteAmount);
		int minInt = underlyingQtyB.compareTo(minSingleQuoteAmount);
		if ((maxInt == 1) || (minInt == -1)) {
			throw new RdiException("标的券面总额不得超过"
					+ paramOutValue.getAramMap().get("sl_odm_maximum_single_quote_amount")
					+ "手/ 标的券面总额不得低于"
					+ paramOutValue.getAramMap().get("sl_odm_minimum_single_quote_amount") + "手。");
		}

		// 券面总额须为最小变动单位的非零整数倍
		String minimumVarUnit = (String) paramOutValue.getAramMap().get("sl_odm_one_single_quote_amount");
		// With a unit of 100, a quantity of 250 leaves a remainder of 50 and is rejected. The
		// error argument is the unit divided by 10000 using integer division.
		if ((underlyingQtyB.remainder(new BigDecimal(minimumVarUnit)).compareTo(BigDecimal.ZERO) != 0)
				|| (underlyingQtyB.compareTo(BigDecimal.ZERO) == 0)) {
			RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.LEG_BOND_MINIMUM_MULTIPLE_ERROR, Integer.parseInt(minimumVarUnit) / 10000);
		}

		// 借贷费率判断
		BigDecimal price = new BigDecimal(message.getString(44));
		if (!NumberValidationUtils.isRealNumber(underlyingQty)) {
			throw new RdiException("借贷费率不符合系统录入规则，请重新输入。");
		}
		BigDecimal maximumRate = new BigDecimal(paramOutValue.getAramMap().get("sl_odm_maximum_sl_rate"));
		BigDecimal minimumRate = new BigDecimal(paramOutValue.getAramMap().get("sl_odm_minimum_sl_rate"));

		Integer loanOrCouponRatePrecision = StringsUtil
				.valueOfInt(paramOutValue.getAramMap().get("sl_loan_or_coupon_rate_precision"));

		// 结果为1 表示左边＞右边 为-1 表示左边 <右边
		int priceMaxInt = price.compareTo(maximumRate);
		int priceMinInt = price.compareTo(minimumRate);

		// The rate must lie within [minimum, maximum], both ends included.
		if ((priceMaxInt != 1) && (priceMinInt != -1)) {
			// 校验借贷费率的精度
			Integer pricePercision = null;
			String priceStr = message.getString(44);
			// The number of decimals is the text after the first "."; "1.2345" gives 4, which
			// fails if the configured precision is 2. A string with no "." counts as 0 decimals.
			if (priceStr.indexOf(".") > 0) {
				pricePercision = priceStr.substring(priceStr.indexOf(".") + 1, priceStr.length()).length();
			} else {
				pricePercision = 0;
			}
			if (pricePercision > loanOrCouponRatePrecision) {
				throw new RdiException("借贷费率精度不符合规范，无法提交");
			}
			// 借贷费率小数位后补0至规定精度
			message.setString(44, StringsUtil.zeroPadding(priceStr, pricePercision, loanOrCouponRatePrecision));
		} else {
			throw new RdiException("借贷费率不得超过" + maximumRate + ",不得低于" + minimumRate + "。");
		}

		// 交易账户须已绑定DVP结算账户
		if ("0".equals(tradingAccountOutValue.getBindingCDCDVPAccountFlag()) || "0".equals(tradingAccountOutValue.getBindingSHCHDVPAccountFlag())) {
			RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
		}
	}
	
	/**
	 * 质押品分配(AY)
	 * 
	 * @throws FieldNotFound
	 */
	private void collateralAssignment(Message message, String strMessage) throws FieldNotFound {
		// 验证是否含有NoUnderlyings组件【711】
		if (message.isSetField(711)) {
			OdmSlData odmSlData = new OdmSlData();
			odmSlData.queryParam(message);
			ParamOutValue paramOutValue = DspVoThreadLocal.getParamRule();
			
			List<Group> groups_711 = message.getGroups(711);
			List<String> bondCds = new ArrayList<String>();
			for (Group group_711 : groups_711) {
				if (!group_711.isSetField(309)) {
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR, Integer.valueOf(309));
				}
				if (!group_711.isSetField(879)) {
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR, Integer.valueOf(879));
				}
				bondCds.add(group_711.getString(309));
			}
			
			/** 校验出质债券是否有相同券种 */
			int bondNum = bondCds == null ? 0 : bondCds.size();
			// Duplicates shrink the set: codes [A, B, A] give 3 against 2, so the pledge is
			// rejected.
			boolean checkBondCd = bondNum != new HashSet<>(bondCds).size();
			if (checkBondCd) {
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.PLEDGED_BONDS_ERROR);
			}
			// 最大出质券个数
			BigDecimal maximumNumberPledgedBonds = new BigDecimal(
					paramOutValue.getAramMap().get("sl_odm_maximum_number_pledged_bonds"));
			// A bond count equal to the maximum is accepted; only a larger count fails.
			if (new BigDecimal(bondNum).compareTo(maximumNumberPledgedBonds) == 1) {
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.BONDS_NUM_ERROR, maximumNumberPledgedBonds);
			}
			
			/** 校验每只债券的券面总额为最小变动单位的非零整数倍 */
			String minimumVarUnit = (String) paramOutValue.getAramMap().get("sl_ndm_minimum_unit_of_change");
			for (Group group_711 : groups_711) {
				String underlyingQty = group_711.getString(879);
				// The face amount must be numeric and contain no "."; it must then be a non-zero
				// multiple of the minimum unit.
				if (!NumberValidationUtils.isRealNumber(underlyingQty) || underlyingQty.indexOf(".") >= 0) {
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.UNDERLYING_QTY_ERROR);
				}
				BigDecimal underlyingQtyD = new BigDecimal(underlyingQty);
				if ((underlyingQtyD.remainder(new BigDecimal(minimumVarUnit)).compareTo(BigDecimal.ZERO) != 0)
						|| (underlyingQtyD.compareTo(BigDecimal.ZERO) == 0)) {
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.LEG_BOND_MINIMUM_MULTIPLE_ERROR, Integer.parseInt(minimumVarUnit) / 10000);
				}
			}

		} else {
			RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR, Integer.valueOf(711));
		}
	}
	
	/**
	 * 行情订阅(V)
	 * 
	 * @throws FieldNotFound 
	 */
	private void marketDataRequest(Message message, String strMessage) throws FieldNotFound {
		// 【146】标的证券重复组(NoRelatedSym)
		if (message.isSetField(146)) {
			/** 参数检验 */
			List<Group> groups_146 = message.getGroups(146);
			List<String> bondCds = new ArrayList<String>();
			for (Group group_146 : groups_146) {
				// The symbol (tag 55) must be present and equal to "-"; the code in tag 48 is what
				// identifies the bond.
				if (!group_146.isSetField(55) || !"-".equals(group_146.getString(55))) {
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR, Integer.valueOf(55));
				}
				if (!group_146.isSetField(48)) {
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR, Integer.valueOf(48));
				}
				if (!group_146.isSetField(10176)) {
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR, Integer.valueOf(10176));
				}
				bondCds.add(group_146.getString(48));
			}
			// Up to 100 instruments are allowed; 101 or more are rejected.
			if (bondCds.size() > 100) {
				throw new RdiException("行情订阅合约个数不能超过100.");
			}
			OdmSlData odmSlData = new OdmSlData();
			// 读取交易账户信息
			String trdngAcntCd = ""; // 交易组合
			String trdrCd = ""; // 交易员账号
			List<Group> groups_453 = message.getGroups(453);
			for (Group group_453 : groups_453) {
				if ("1".equals(group_453.getString(452))) {
					List<Group> groups_802 = group_453.getGroups(802);
					for (Group group_802 : groups_802) {
						if ("266".equals(group_802.getString(803))) { // 交易组合
							trdngAcntCd = group_802.getString(523);
						} 
						if ("162".equals(group_802.getString(803))) { // 交易员id
							// Here the trader comes from sub-ID type 162 and is prefixed, so "abc"
							// becomes "V_abc". The new-order path uses type 2 without a prefix.
							trdrCd = new StringBuffer().append("V").append("_").append(group_802.getString(523)).toString();
						}
					}
				}
			}
			// 交易账户查询，取出交易账户对象
			odmSlData.queryTradingAccountOutValue(trdngAcntCd, trdrCd);
			TradingAccountOutValue tradingAccountOutValue = DspVoThreadLocal.getListTradingAccountOutValue()
					.get(0);
			// 报文交易账户新增细分
			for (Group group_453 : groups_453) {
				if ("1".equals(group_453.getString(452))) {
					List<Group> groups_802 = group_453.getGroups(802);
					// 机构代码
					imix.imix20.NewOrderSingle.NoPartyIDs.NoPartySubIDs NoPartySubIDs1 = new imix.imix20.NewOrderSingle.NoPartyIDs.NoPartySubIDs();
					NoPartySubIDs1.setString(523, tradingAccountOutValue.getInstitutionCode());
					NoPartySubIDs1.setInt(803, 135);
					groups_802.add(NoPartySubIDs1);
					// 交易账户SrNoId
					NoPartySubIDs1 = new imix.imix20.NewOrderSingle.NoPartyIDs.NoPartySubIDs();
					NoPartySubIDs1.setString(523, tradingAccountOutValue.getTradeAccountSrNoId());
					NoPartySubIDs1.setInt(803, 286);
					groups_802.add(NoPartySubIDs1);
					// After the two sub-IDs are added, the party's sub-ID count is overwritten
					// with the fixed value 4.
					group_453.setInt(802, 4);
				}
			}
			
			/** 查询债券信息，用于补填债券srNoID */
			odmSlData.queryBondInfo(message, bondCds, "U100");
			Map<String, BondOutValue> bondMap = DspVoThreadLocal.getMapBondVo();
			for (Group group_146 : groups_146) {
				String bondCd = group_146.getString(48);
				if (bondMap.containsKey(bondCd)) {
					group_146.setString(12076, bondMap.get(bondCd).getSrNoId());
				} else {
					throw new RdiException("该合约[" + bondCd + "]不可交易");
				}
			}

		} else {
			RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR, Integer.valueOf(146));
		}
	}
}
