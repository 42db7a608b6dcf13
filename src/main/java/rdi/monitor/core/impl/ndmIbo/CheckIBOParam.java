/*
 * Loads lending limits from system parameters on every call, then checks the amount, period and
 * rate of a message against them. The amount and rate are padded to display precision and written
 * back. The three check methods read only the instance fields, so verificationRule must refresh
 * those fields before any check runs; calling a check on a fresh instance uses limits that were
 * never loaded. Each of the five recognised types runs the same three checks in the same order.
 * Any other type runs none, but the parameters are still loaded. Failures go through
 * RulesUtil.throwRdiException.
 */
package rdi.monitor.core.impl.ndmIbo;

import imix.FieldNotFound;
import imix.Message;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TradingModeCodeEnum;
import rdi.monitor.core.impl.ndmSl.CheckPledgeBondList;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.GripParamUtils;
import rdi.monitor.util.RulesUtil;
import rdi.monitor.util.StringsUtil;

/**
 * 系统参数部分要素检查
 */
public class CheckIBOParam extends AbstractVerify {

	private static final Logger LOG = LoggerFactory.getLogger(CheckPledgeBondList.class);

	private int ibo_ndm_minimun_margin_of_benchmark_interest_rate_quotation;

	/**
	 * Comma-separated list of allowed 12225 values, matched ignoring case in rateCheck.
	 */
	private String ibo_ndm_quotation_basis_type;

	private int ibo_ndm_maximun_margin_of_benchmark_interest_rate_quotation;

	private String ibo_ndm_inquiry_round;

	/**
	 * Every amount must be an exact multiple of this unit.
	 */
	private BigDecimal ibo_ndm_minimum_change_unit;

	private BigDecimal ibo_ndm_minimum_lending_amount;

	private int ibo_ndm_maximum_lending_period;

	/**
	 * Exclusive upper bound on the amount; the other amount, period and rate bounds are inclusive.
	 */
	private BigDecimal ibo_ndm_maximun_single_quotation_amount;

	private double ibo_ndm_minimum_lending_rate;

	private int ibo_ndm_minimum_lending_period;

	private double ibo_ndm_maximum_lending_rate;

	private int ibo_all_interest_rate_display_accuracy;

	private int ibo_ndm_lending_amount_display_accuracy;

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

		// 拆借利率基准浮下限
		String ibo_ndm_minimun_margin_of_benchmark_interest_rate_quotationStr = GripParamUtils.getGripParamValueList(TradingModeCodeEnum.NDM.getTradingMdCd(), "ibo_ndm_minimun_margin_of_benchmark_interest_rate_quotation").get(0);
		// Each parameter takes the first entry of its list, so an empty list makes get(0) throw.
		ibo_ndm_minimun_margin_of_benchmark_interest_rate_quotation = StringsUtil.valueOfInt(ibo_ndm_minimun_margin_of_benchmark_interest_rate_quotationStr);
		// 拆借利率基准浮上限
		String ibo_ndm_maximun_margin_of_benchmark_interest_rate_quotationStr = GripParamUtils.getGripParamValueList(TradingModeCodeEnum.NDM.getTradingMdCd(), "ibo_ndm_maximun_margin_of_benchmark_interest_rate_quotation").get(0);
		ibo_ndm_maximun_margin_of_benchmark_interest_rate_quotation = StringsUtil.valueOfInt(ibo_ndm_maximun_margin_of_benchmark_interest_rate_quotationStr);
		// 以基准利率报价方式
		String ibo_ndm_quotation_basis_typeStr = GripParamUtils.getGripParamValueList(TradingModeCodeEnum.NDM.getTradingMdCd(), "ibo_ndm_quotation_basis_type").get(0);
		ibo_ndm_quotation_basis_type = ibo_ndm_quotation_basis_typeStr;
		// 拆借最小变动单位
		ibo_ndm_minimum_change_unit = new BigDecimal(GripParamUtils.getGripParamValueList(TradingModeCodeEnum.NDM.getTradingMdCd(), "ibo_ndm_minimum_change_unit").get(0));
		// 单笔最小拆借金额
		ibo_ndm_minimum_lending_amount = new BigDecimal(GripParamUtils.getGripParamValueList(TradingModeCodeEnum.NDM.getTradingMdCd(), "ibo_ndm_minimum_lending_amount").get(0));
		// 最大拆借期限
		String ibo_ndm_maximum_lending_period_str = GripParamUtils.getGripParamValueList(TradingModeCodeEnum.ALL.getTradingMdCd(), "ibo_ndm_maximum_lending_period").get(0);
		// The maximum amount and both the period and rate bounds are read under the ALL trading
		// mode code. The spread bounds, basis types, change unit, minimum amount and precisions
		// use NDM.
		ibo_ndm_maximum_lending_period = StringsUtil.valueOfInt(ibo_ndm_maximum_lending_period_str);
		// 单笔报价最大金额
		String ibo_ndm_maximun_single_quotation_amount_str = GripParamUtils.getGripParamValueList(TradingModeCodeEnum.ALL.getTradingMdCd(), "ibo_ndm_maximun_single_quotation_amount").get(0);
		// Parsed through a double first, so the BigDecimal holds that double's binary value rather
		// than the decimal text.
		ibo_ndm_maximun_single_quotation_amount = new BigDecimal(Double.parseDouble(ibo_ndm_maximun_single_quotation_amount_str));
		// 报价最低利率
		String ibo_ndm_minimum_lending_rate_str = GripParamUtils.getGripParamValueList(TradingModeCodeEnum.ALL.getTradingMdCd(), "ibo_ndm_minimum_lending_rate").get(0);
		ibo_ndm_minimum_lending_rate = Double.valueOf(ibo_ndm_minimum_lending_rate_str);
		// 最小拆借期限
		String ibo_ndm_minimum_lending_period_str = GripParamUtils.getGripParamValueList(TradingModeCodeEnum.ALL.getTradingMdCd(), "ibo_ndm_minimum_lending_period").get(0);
		ibo_ndm_minimum_lending_period = StringsUtil.valueOfInt(ibo_ndm_minimum_lending_period_str);
		// 最大借款利率
		String ibo_ndm_maximum_lending_rate_str = GripParamUtils.getGripParamValueList(TradingModeCodeEnum.ALL.getTradingMdCd(), "ibo_ndm_maximum_lending_rate").get(0);
		ibo_ndm_maximum_lending_rate = Double.valueOf(ibo_ndm_maximum_lending_rate_str);
		// 参数(利率)展现精度
		String ibo_all_interest_rate_display_accuracy_str = GripParamUtils.getGripParamValueList(TradingModeCodeEnum.NDM.getTradingMdCd(), "ibo_all_interest_rate_display_accuracy").get(0);
		ibo_all_interest_rate_display_accuracy = StringsUtil.valueOfInt(ibo_all_interest_rate_display_accuracy_str);
		// 拆借金额展现精度
		String ibo_ndm_lending_amount_display_accuracy_str = GripParamUtils.getGripParamValueList(TradingModeCodeEnum.NDM.getTradingMdCd(), "ibo_ndm_lending_amount_display_accuracy").get(0);
		ibo_ndm_lending_amount_display_accuracy = StringsUtil.valueOfInt(ibo_ndm_lending_amount_display_accuracy_str);
			
		// 获取类型
		String[] typeList = rule.split(":");
		// Here too a rule without a colon makes this index throw.
		String type = typeList[1];

		if ("sn".equals(type)) {
			// 竞价msgTp S，OrdTp N
			// 成交申报 AB，OrdTp N
			amountCheck(message);// 成交金额
			periodCheck(message);// 拆借期限
			rateCheck(message);// 交易利率
		} else if ("sr".equals(type)) {
			// 竞价msgTp S，OrdTp R
			// 成交申报 AB，OrdTp R
			amountCheck(message);// 成交金额
			periodCheck(message);// 拆借期限
			rateCheck(message);// 交易利率
		} else if ("s1".equals(type)) {
			amountCheck(message);// 成交金额
			periodCheck(message);// 拆借期限
			rateCheck(message);// 交易利率
		} else if ("jtAJ".equals(type)) {
			// 成交申报 AJ
			amountCheck(message);// 成交金额
			periodCheck(message);// 拆借期限
			rateCheck(message);// 交易利率
		} else if ("xgAJ".equals(type)) {
			// 修改申报 AJ
			amountCheck(message);// 成交金额
			periodCheck(message);// 拆借期限
			rateCheck(message);// 交易利率
		}

		return true;
	}

	/**
	 * 按拆借金额展现精度补齐，校验为最小变动单位的倍数，且在单笔最小拆借金额和单笔报价最大金额之间
	 * @param message
	 * @throws FieldNotFound
	 */
	public void amountCheck(Message message) throws FieldNotFound {
		String amountString = message.getString(10312);
		// The padded text is used for the checks and is the form written back to field 10312.
		amountString = RulesUtil.areaZeroPadding(10312, amountString, ibo_ndm_lending_amount_display_accuracy);
		BigDecimal amount = new BigDecimal(amountString);
		// The remainder is zero only for exact multiples. With a unit of 1000, an amount of 1500
		// leaves 500 and fails, while 3000 leaves 0. compareTo ignores scale, so a remainder of
		// 0.00 counts as zero.
		BigDecimal[] bigDecimals = amount.divideAndRemainder(ibo_ndm_minimum_change_unit);// 是否是最小幅度的倍数
		if (bigDecimals[1].compareTo(new BigDecimal("0")) != 0) {
			RulesUtil.throwRdiException(LOG, ErrorMsgEnum.IBO_LEG_BOND_MINIMUM_MULTIPLE_ERROR);
		}

		// With a minimum of 1000 and a maximum of 5000, 1000 passes but 5000 fails.
		if (amount.compareTo(ibo_ndm_minimum_lending_amount) < 0 || amount.compareTo(ibo_ndm_maximun_single_quotation_amount) >= 0) {
			RulesUtil.throwRdiException(LOG, ErrorMsgEnum.IBO_PRINCIPAL_ERROR);
		}

		// Written back only after both checks pass.
		message.setString(10312, amountString);
	}

	/**
	 * 成交期限，并且在最小拆借期限和最大拆借期限之间
	 * @param message
	 * @throws FieldNotFound
	 */
	public void periodCheck(Message message) throws FieldNotFound {
		int period = message.getInt(10316);
		// Both bounds are inclusive: with bounds 1 and 365, both 1 and 365 pass, while 0 and 366
		// fail.
		if (period < ibo_ndm_minimum_lending_period || period > ibo_ndm_maximum_lending_period) {
			RulesUtil.throwRdiException(LOG, ErrorMsgEnum.IBO_PERIOD_ERROR);
		}
	}

	/**
	 * 利率(44)与基准利率(12225)、点差(218)不能同时填写。
	 * 填写利率时按利率展现精度补齐并校验范围；以基准利率报价时校验报价方式和点差范围。
	 */
	public void rateCheck(Message message) throws FieldNotFound {
		// A fixed rate in 44 is accepted only when neither 12225 nor 218 is present. Sending 44
		// together with either one is rejected.
		if (message.isSetField(44)) {
			if (!message.isSetField(12225) && !message.isSetField(218)) {
				String rate = message.getString(44);
				rate = RulesUtil.areaZeroPadding(44, rate, ibo_all_interest_rate_display_accuracy);
				// Compared as doubles after padding, with both bounds inclusive, and the padded
				// text then replaces 44.
				if (Double.valueOf(rate) < ibo_ndm_minimum_lending_rate || Double.valueOf(rate) > ibo_ndm_maximum_lending_rate) {
					RulesUtil.throwRdiException(LOG, ErrorMsgEnum.IBO_RATE_ERROR);

				}
				message.setString(44, rate);
			} else {
				RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR);
			}
		} else {
			if (message.isSetField(12225)) {
				String rateTp = message.getString(12225);
				// 判断12225是否为允许的以基准利率报价方式
				String[] split = ibo_ndm_quotation_basis_type.split(",");
				boolean bool = false;
				for (String s : split) {
					if (s.equalsIgnoreCase(rateTp)) {
						bool = true;
					}
				}
				if (bool) {
					if (message.isSetField(218)) {
						// Parsed as a double and compared with integer bounds, both inclusive.
						// With bounds -100 and 100, a spread of 100 passes but 100.5 fails.
						double spread = Double.parseDouble(message.getString(218));
						if (spread < ibo_ndm_minimun_margin_of_benchmark_interest_rate_quotation || spread > ibo_ndm_maximun_margin_of_benchmark_interest_rate_quotation) {
							RulesUtil.throwRdiException(LOG, ErrorMsgEnum.IBO_SPREAD_ERROR);
						}

					} else {
						// Passes tag 218 as the extra argument when the spread is absent; the next
						// branch passes 12225 when the type is not in the allowed list.
						RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,218);
					}
				} else {
					RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,12225);
				}
			} else {
				// Neither 44 nor 12225 means no rate was given at all.
				RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR);
			}
		}
	}
}
