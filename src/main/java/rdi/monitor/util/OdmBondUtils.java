/*
 * Static helpers for bond trade messages. getOdmPrcsngGpTrAndTcd scans repeating groups for a
 * trader and an account, then resolves the local account with a quote type normalized by conTy.
 * callCalcInter builds a calculation input from the message and the bond data, and calls the
 * calculation interface. It rejects settlement dates later than the delisting date moved back by a
 * per-custodian day count through subDlstngDt, then passes the result to fillCalcInterVal, which
 * writes yields into the same message. addDlstngDt is the forward counterpart of subDlstngDt.
 */
package rdi.monitor.util;

import com.cfets.tbs.rdi.cbt.CbtCalculationRuleInterface;
import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.CbtInputValue;
import com.cfets.tbs.rdi.entity.CbtRuleOutValue;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.odmBond.OdmBaseBondListOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.data.BasicObject;
import rdi.monitor.exception.RdiException;

public class OdmBondUtils {

	private static final Logger LOG = LoggerFactory.getLogger(OdmBondUtils.class);

	private OdmBondUtils() {
	}

	/**
	 * 
	 * 功能描述：从802组中取交易员和交易账户，查询本地账户
	 *
	 * @param groups802
	 * @param qtTy
	 * @return
	 * @throws Exception
	 */
	public static TradingAccountOutValue getOdmPrcsngGpTrAndTcd(List<Group> groups802, String qtTy) throws Exception {

		// Both stay null if no matching group is found, and are passed on as null.
		String trdr = null;
		String trdAcnt = null;

		for (Group gp803 : groups802) {
			String value = gp803.getString(803);
			//2：交易员
			if ("2".equals(value)) {
				trdr = gp803.getString(523);
				//266：交易账户
			} else if ("266".equals(value)) {
				trdAcnt = gp803.getString(523);
			}
			// Scanning stops once both are found; until then a later group of the same kind
			// overwrites an earlier one.
			if (StringUtils.isNoneEmpty(trdAcnt, trdr)) {
				break;
			}
		}
		return BondUtils.getLocalAcnt(trdAcnt, trdr, conTy(qtTy));
	}

	/**
	 * 
	 * 功能描述：调用TBS计算利率
	 *
	 * @param bondVo
	 * @param msg
	 * @throws Exception
	 */
	public static void callCalcInter(BondVo bondVo, Message msg) throws Exception {

		CbtInputValue cbtInputValue = new CbtInputValue();

		OdmBaseBondListOuterClass.OdmBaseBondList odmBond = bondVo.getOdmBond();

		BondOutValue interBond = bondVo.getInterBond();

		cbtInputValue.setBondCode(odmBond.getBondCd());
		//取结算速度
		cbtInputValue.setSettlementSpeed(StringsUtil.parseValue(msg.getString(63)));
		cbtInputValue.setAmnt(msg.getDecimal(38));
		cbtInputValue.setSettlementCurrency("CNY");
		cbtInputValue.setNetPrice(msg.getDecimal(44));

		String indlist = odmBond.getBondIndctrList();

		// When true, the settlement check and option handling below still run, but
		// fillCalcInterVal writes no yields.
		boolean notFill = "4".equals(interBond.getBondMstrTp()) || indlist.contains("@8@") || indlist.contains("@2@");

		CbtRuleOutValue outValue = CbtCalculationRuleInterface.getCalculation(
			BasicObject.instance().getSession(), cbtInputValue);
		// A null result is routed to RulesUtil.throwRdiException before any field of outValue is
		// read.
		if (null == outValue) {
			RulesUtil.throwRdiException(LOG, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
		}

		Date settlDate = outValue.getSettlementDate();

		Integer subDay = null;

		// 提前摘牌控制：3-中央国债登记结算公司 
		if ("3".equals(interBond.getCstdnInstnCd())) {
			Set<String> subDays = DataUtils.getBeanWithException(TableNameEnum.ODM_BOND_EFCTV_PARAM_VL, "债券摘牌日交易控制-中央国债登记结算公司", ErrorMsgEnum.TRAD_ASSOCIATED_DATABASE_ERROR);
			for (String str : subDays) {
				subDay = StringsUtil.parseValue(str);
				break;
			} 
		} else if ("4".equals(interBond.getCstdnInstnCd())) { // 提前摘牌控制：4-上海清算所 
			Set<String> subDays = DataUtils.getBeanWithException(TableNameEnum.ODM_BOND_EFCTV_PARAM_VL, "债券摘牌日交易控制-上海清算所", ErrorMsgEnum.TRAD_ASSOCIATED_DATABASE_ERROR);
			for (String str : subDays) {
				subDay = StringsUtil.parseValue(str);
				break;
			}
		}

		subDay = subDay == null ? 0 : subDay;

		// Example: delisting date the 20th and subDay 2 give a limit of the 18th, or earlier if
		// that day is in the holiday set, so settlement on the 19th is rejected while the 18th
		// passes.
		if (settlDate.after(subDlstngDt(interBond.getDlstngDt(), subDay, "CNY"))) {
			LOG.error("结算日应早于债券摘牌日.");
			throw new RdiException(
				StringsUtil.conErrorMsg("The date of settlement should be earlier than the {} bond delisting.", interBond.getBondCnShrtNm()));
		}

		// When the flag is 0, the first StrikeYield entry already in the message is removed and
		// the exercise yield is cleared, so fillCalcInterVal cannot add it back.
		if ("0".equals(interBond.getOptnEmbdF())) {
			Group xqgp = null;
			if (msg.hasGroup(232)) {
				List<Group> gp232 = msg.getGroups(232);
				for (Group gp : gp232) {
					if ("StrikeYield".equals(gp.getString(233))) {
						xqgp = gp;
						break;
					}
				}
			}
			if (xqgp != null) {
				msg.removeGroup(xqgp);
			}
			outValue.setExerciseYield(null);
		}

		fillCalcInterVal(outValue, msg, !notFill);
	}

	/**
	 * 
	 * 功能描述： 填充利率
	 *
	 * @param outValue
	 * @param msg
	 * @param isFill 是否填充
	 * @throws Exception
	 */
	private static void fillCalcInterVal(CbtRuleOutValue outValue, Message msg, boolean isFill) throws Exception {
		if (!isFill) {
			return;
		}
		Group gp;
		//到期收益率
		if (outValue.getYieldToMaturity() != null) {
			msg.setString(235, "MATURITY");
			msg.setString(236, outValue.getYieldToMaturity().toString());
		}

		BigDecimal yieldBg = outValue.getExerciseYield();
		// 行权收益率
		if (yieldBg != null) {
			// An existing StrikeYield entry is updated in place; otherwise one is added, through
			// GroupsUtils when other 232 groups exist or built directly when there are none.
			if (msg.hasGroup(232)) {
				boolean ifExit = false;
				List<Group> gp232 = msg.getGroups(232);
				for (Group gpl : gp232) {
					if ("StrikeYield".equals(gpl.getString(233))) {
						ifExit = true;
						gpl.setString(234, yieldBg.toString());
						break;
					}
				}
				if (!ifExit) {
					msg.addGroup(GroupsUtils.createGroup(232, 233, 234, "StrikeYield", yieldBg.toString()));
				}
			} else {
				gp = new Group(232, 1);
				gp.setString(233, "StrikeYield");
				gp.setString(234, yieldBg.toString());
				msg.addGroup(gp);
			}
		}
	}

	/**
	 * 
	 * 功能描述：回溯摘牌日
	 *
	 * @param settlDate
	 * @param ccy
	 * @return
	 */
	public static Date subDlstngDt(Date settlDate, int days, String ccy) {
		Date rDate;
		Set<String> hySet = DataUtils.getBeanWithException(TableNameEnum.ODM_BOND_HLDY, ccy, ErrorMsgEnum.CCY_HLDY_ERROR);

		//如果包含在节假日内则继续提前N天
		while (hySet.contains((rDate = DateUtils.addDays(settlDate, -days)))) {
			days++;
		}
		return rDate;
	}

	/**
	 * 
	 * 功能描述：向后推至业务日，推几天
	 *
	 * @param settlDate
	 * @param ccy
	 * @return
	 */
	public static Date addDlstngDt(Date settlDate, int days, String ccy) {
		Date rDate;
		Set<String> hySet = DataUtils.getBeanWithException(TableNameEnum.ODM_BOND_HLDY, ccy, ErrorMsgEnum.CCY_HLDY_ERROR);

		//如果包含在节假日内则继续顺延N天
		while (hySet.contains((rDate = DateUtils.addDays(settlDate, days)))) {
			days++;
		}
		return rDate;
	}

	/**
	 * 
	 * 功能描述：兼容处理，10转为119，9转为118
	 * 
	 * @param qtTy
	 * @return
	 */
	public static String conTy(String qtTy) {
		// Any other value, null included, is returned unchanged.
		if ("10".equals(qtTy)) {
			qtTy = "119";
		} else if ("9".equals(qtTy)) {
			qtTy = "118";
		}
		return qtTy;
	}
}
