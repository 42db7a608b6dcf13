/*
 * Checks and fills in interest-rate-swap quote messages that are addressed to "QDM" in header
 * field 57. verificationRule picks a handler from header field 35: "S" goes to Quote, "AG" goes to
 * QuoteResponseReject, and "Z" goes to QuoteResponseCancel. Each handler first runs its local
 * checks or settings. It then passes the message to CommonUtils.sendValidation and copies fields
 * and repeating groups from the returned message back into the original. Quote does this copying
 * through completionMessage_S. All handlers change the caller's message in place, and rejections
 * are raised through RulesUtil.throwRdiException.
 */
package rdi.monitor.core.impl.qdmRfq;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;
import imix.imix10.Confirmation;
import imix.imix10.component.AllocGrp;
import imix.imix20.Quote;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.CommonUtils;
import rdi.monitor.util.DateUtil;
import rdi.monitor.util.RulesUtil;

public class CheckQdmIrsRule extends AbstractVerify {

	private static final Logger LOGGER = LoggerFactory.getLogger(CheckQdmIrsRule.class);

	/**
	 * Parses the fee payment date in field 11422 inside checkFrontFeePaymentDate. The pattern has
	 * no time part, so every parsed date falls at midnight.
	 */
	private static final SimpleDateFormat FORMAT_YMD = new SimpleDateFormat("yyyyMMdd");

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		LOGGER.info("开始校验和补全利率互换市场RFQIMIX...");
		// 按目标方和消息类型分发
		if ("QDM".equals(message.getHeader().getString(57))) {
			if ("S".equals(message.getHeader().getString(35))) {
				Quote(message, strMessage);
			} else if ("AG".equals(message.getHeader().getString(35))) {
				QuoteResponseReject(message);
			} else if ("Z".equals(message.getHeader().getString(35))) {
				// A cancel message gets field 10272 set to "C" before validation, so the message
				// sent to CommonUtils.sendValidation already carries that value.
				message.setString(10272, "C");
				QuoteResponseCancel(message);
			}
		}

		LOGGER.info(message.toString());
		return true;
	}

	/**
	 * 报价请求/单向报价
	 * 
	 * @param message
	 * @param strMessage
	 * @throws FieldNotFound
	 * @throws ParseException
	 */
	private void Quote(Message message, String strMessage) throws FieldNotFound, ParseException {
		// 报价请求类型补全
		if (message.isSetField(10272)) {
			// Only "N" and "R" set header field 1129. Any other value, or an absent field 10272,
			// leaves header field 1129 as received.
			if ("N".equals(message.getString(10272))) {
				message.getHeader().setString(1129, "1020301");
			} else if ("R".equals(message.getString(10272))) {
				message.getHeader().setString(1129, "1020303");
			}
		}
		// 处理预付费手续费类型逻辑
		if (message.isSetField(12552) && "Y".equals(message.getString(12552))) {
			// When field 12552 is "Y", fields 11420, 11422 and 12561 must all be present; if any
			// one is missing, the message is rejected.
			if (!message.isSetField(11420) || !message.isSetField(11422) || !message.isSetField(12561)) {
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR);
			}
			// 判断预付费手续费支付日期是否有误
			if (!checkFrontFeePaymentDate(message.getString(11422))) {
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.FRNT_FEE_PYMNT_DT_EARLIER_TODAY);
			}
			if (!StringUtils.isBlank(message.getString(11420))) {
				BigDecimal bigFee = new BigDecimal(message.getString(11420));
				// The upper bound is inclusive: 9999999999.99 passes and 10000000000.00 is
				// rejected. The lower bound is not checked.
				BigDecimal maxFee = new BigDecimal("9999999999.99");
				if (bigFee.compareTo(maxFee) > 0) {
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.IRS_MAX_FEE_ERROR);
				}
				// 判断小数位数
				String feeStr = message.getString(11420);
				String[] feeStrArr = feeStr.split("\\.");
				// The decimal check has to come before setScale(2). Without a rounding mode,
				// setScale throws ArithmeticException when it would need to drop digits. For
				// example, "12.345" is rejected here, while "12.5" passes and is rewritten as
				// "12.50".
				if (feeStrArr.length == 2 && feeStrArr[1].length() > 2) {
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.NON_CONFORM_ERROR, "11420");
				}
				BigDecimal bg = new BigDecimal(feeStr).setScale(2);
				message.setString(11420, bg.toString());
			}
			if (message.hasGroup(555)) {
				List<Group> group_555 = message.getGroups(555);
				if (group_555 != null && group_555.size() != 0) {
					// Only the first group in 555 is normalized. Field 566 may have at most four
					// decimals and is padded to exactly four, so "2.5" becomes "2.5000".
					Group gp1 = group_555.get(0);
					// 收益类型补全
					if (gp1.isSetField(566)) {
						String rateStr = gp1.getString(566);
						// 判断小数位数
						String[] rateStrArr = rateStr.split("\\.");
						if (rateStrArr.length == 2 && rateStrArr[1].length() > 4) {
							RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.NON_CONFORM_ERROR, "566");
						}
						BigDecimal bg = new BigDecimal(rateStr).setScale(4);
						gp1.setString(566, bg.toString());
					}
				}
			}
		} else {
			// Reached when field 12552 is missing or holds any value other than "Y". It is forced
			// to "N", and none of the fee or rate checks above run.
			message.setString(12552, "N");
		}
		// 协议附加条款标识
		if (message.isSetField(10282)) {
			// Fields 10282 and 58 must agree: "N" forbids field 58 and "Y" requires it. Other
			// values of field 10282 skip the check.
			if ("N".equals(message.getString(10282))) {
				if (message.isSetField(58)) {
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.SUPPLEMENTARY_TERMS_INPUT_ERROR);
				}
			} else if ("Y".equals(message.getString(10282))) {
				if (!message.isSetField(58)) {
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.SUPPLEMENTARY_TERMS_INPUT_ERROR);
				}
			}
		}
		
		// Validation runs after the fee and rate have been normalized but before the fixed fields
		// below are set. The returned message therefore reflects the normalized values but none of
		// these defaults.
		Message outMessage = CommonUtils.sendValidation(message);
		// 协议业务类型
		message.setString(12099, "2");
		// 协议成交日期
		message.setString(10039, DateUtil.getDateString(new Date(), DateUtil.YMD_FORMAT));
		// 经纪人名称
		message.setString(11914, "1");
		// 收发类型
		message.setInt(10687, 2);
		// 报文编码
		message.getHeader().setString(347, CommonUtils.getMessageEncoding());
		/**
		 * 报文补全-单向报价
		 */
		completionMessage_S(message, outMessage);
	}

	/**
	 * 判断预付费手续费支付日期是否有误<br>
	 * 
	 * @param frontFeePaymentDateStr
	 * @throws ParseException
	 */
	private boolean checkFrontFeePaymentDate(String frontFeePaymentDateStr) throws ParseException {
		// The check compares against the moment of the call, not the start of the day (see the
		// comment on FORMAT_YMD).
		Date today = new Date();
		Date frontFeePaymentDate = FORMAT_YMD.parse(frontFeePaymentDateStr);
		return frontFeePaymentDate.after(today);
	}

	/**
	 * 报文补全<br>
	 * 
	 * @param message
	 * @param outMessage
	 * @throws FieldNotFound
	 */
	private void completionMessage_S(Message message, Message outMessage) throws FieldNotFound {
		// 发送时间
		if (message.getHeader().isSetField(12087)) {
			// The header field 12087 is always dropped when present and is never copied back from
			// outMessage.
			message.getHeader().removeField(12087);
		}
		// 报价请求ID
		if (outMessage.isSetField(131)) {
			message.setString(131, outMessage.getString(131));
		}
		// 撮合成交标识
		if (outMessage.isSetField(11910)) {
			message.setString(11910, outMessage.getString(11910));
		}
		// 交易商类型
		if (outMessage.isSetField(11911)) {
			message.setString(11911, outMessage.getString(11911));
		}
		// 市场标识
		if (outMessage.isSetField(11960)) {
			message.setString(11960, outMessage.getString(11960));
		}
		// 证券ID
		if (outMessage.isSetField(48)) {
			message.setString(48, outMessage.getString(48));
		}
		// 买卖方向
		if (outMessage.isSetField(54)) {
			message.setString(54, outMessage.getString(54));
		}
		// 订单数量
		if (outMessage.isSetField(38)) {
			message.setString(38, outMessage.getString(38));
		}
		// 起始日期
		if (outMessage.isSetField(916)) {
			message.setString(916, outMessage.getString(916));
		}
		// 结束日期
		if (outMessage.isSetField(917)) {
			message.setString(917, outMessage.getString(917));
		}
		// 行权日期
		if (outMessage.isSetField(10054)) {
			message.setString(10054, outMessage.getString(10054));
		}
		// CFETSDeliveryType
		if (outMessage.isSetField(11143)) {
			message.setString(11143, outMessage.getString(11143));
		}
		// 合约乘数
		if (outMessage.isSetField(10346)) {
			message.setString(10346, outMessage.getString(10346));
		}
		// 含权合约类型
		if (outMessage.isSetField(10018)) {
			message.setString(10018, outMessage.getString(10018));
		}
		// 提前终止方
		if (outMessage.isSetField(10009)) {
			message.setString(10009, outMessage.getString(10009));
		}
		// 标的合约
		if (outMessage.isSetField(10316)) {
			message.setString(10316, outMessage.getString(10316));
		}
		// 协议代码
		if (outMessage.isSetField(11419)) {
			message.setString(11419, outMessage.getString(11419));
		}
		// 预付费手续费类型
		if (outMessage.isSetField(12549)) {
			message.setString(12549, outMessage.getString(12549));
		}
		// 预付费手续费币种
		if (outMessage.isSetField(12586)) {
			message.setString(12586, outMessage.getString(12586));
		}
		// 生成利率互换详情组件
		if (outMessage.isSetField(555)) {
			// Holds the last group in the message whose field 686 is "3". Fields from the matching
			// outMessage group are copied into it further down.
			Group noLegs_1 = null;
			// 原报文中是否存在
			for (Group mgroup_555 : message.getGroups(555)) {
				if ("3".equals(mgroup_555.getString(686))) {
					noLegs_1 = mgroup_555;
				}
			}

			// Builds a new group 555 with field 686 set to "6" and field 602 set to "-". It is
			// filled only from outMessage groups whose field 686 is "6".
			Group gp = new Group(555, 1, new int[] { 602 });
			gp.setString(602, "-");
			gp.setString(686, "6");
			// Groups without field 686, or with values other than "3" and "6", are skipped.
			for (Group group_555 : outMessage.getGroups(555)) {
				if (group_555.isSetField(686)) {
					if ("3".equals(group_555.getString(686))) {
						// 票息支付频率
						if (group_555.isSetField(10096)) {
							String legCouponPaymentFrequency = group_555.getString(10096);
							noLegs_1.setString(10096, legCouponPaymentFrequency);
						}
						// 计息天数
						if (group_555.isSetField(10097)) {
							String legDayCount = group_555.getString(10097);
							noLegs_1.setString(10097, legDayCount);
						}
						// 下一付息日
						if (group_555.isSetField(248)) {
							String legCouponPaymentDate = group_555.getString(248);
							noLegs_1.setString(248, legCouponPaymentDate);
						}
					} else if ("6".equals(group_555.getString(686))) {
						// 基准利率代码
						if (group_555.isSetField(677)) {
							String legBenchmarkCurveName = group_555.getString(677);
							gp.setString(677, legBenchmarkCurveName);
						}
						// 基准利率乘数
						if (group_555.isSetField(12102)) {
							String legMultiple = group_555.getString(12102);
							gp.setString(12102, legMultiple);
						}
						// 基准利率点差
						if (group_555.isSetField(10090)) {
							String legBenchmarkSpread = group_555.getString(10090);
							gp.setString(10090, legBenchmarkSpread);
						}
						// 票息调整频率
						if (group_555.isSetField(10096)) {
							String legCouponPaymentFrequency = group_555.getString(10096);
							gp.setString(10096, legCouponPaymentFrequency);
						}
						// 利息调整频率
						if (group_555.isSetField(10108)) {
							String legInterestAccrualResetFrequency = group_555.getString(10108);
							gp.setString(10108, legInterestAccrualResetFrequency);
						}
						// 起息日
						if (group_555.isSetField(956)) {
							String legInterestAccrualDate = group_555.getString(956);
							gp.setString(956, legInterestAccrualDate);
						}
						// 重置参照产品周期
						if (group_555.isSetField(10106)) {
							String legInterestAccrualMethod = group_555.getString(10106);
							// The value of field 10106 is remapped rather than copied: "0" becomes
							// "1" and "1" becomes "2". Any other value leaves field 10106 unset on
							// gp.
							if ("0".equals(legInterestAccrualMethod)) {
								gp.setString(10106, "1");
							} else if ("1".equals(legInterestAccrualMethod)) {
								gp.setString(10106, "2");
							}
						}
						// 计息天数
						if (group_555.isSetField(10097)) {
							String legDayCount = group_555.getString(10097);
							gp.setString(10097, legDayCount);
						}
						// 下一付息日
						if (group_555.isSetField(248)) {
							String legCouponPaymentDate = group_555.getString(248);
							gp.setString(248, legCouponPaymentDate);
						}
						// gp is appended to the list returned by getGroups(555) once for each
						// outMessage group whose field 686 is "6".
						message.getGroups(555).add(gp);
					}
				}
			}
			// The count in field 555 is set to "2" regardless of how many groups the loop above
			// appended.
			message.setString(555, "2");
		}
		// 子分级机构标识
		if (outMessage.isSetField(453)) {
			List<Group> outMessage_groups_453 = outMessage.getGroups(453);
			List<Group> groups_453 = message.getGroups(453);
			// removeAll with the list itself empties it. The groups from outMessage then replace
			// the originals, and the count in field 453 is copied to match.
			groups_453.removeAll(groups_453);
			groups_453.addAll(outMessage_groups_453);
			message.setString(453, outMessage.getString(453));
		}
		// 保证金组
		if ("1".equals(message.getString(11960)) && outMessage.isSetField(78)) {
			List<Group> group_78 = outMessage.getGroups(78);
			// Each outMessage group 78 yields one Quote.NoAllocs that is added to the message. If
			// that group has no field 79, the NoAllocs is added empty.
			for (Group g : group_78) {
				Quote.NoAllocs noAllocs = new Quote.NoAllocs();
				if (g.isSetField(79)) {
					noAllocs.setString(79, "-");
					if (g.isSetField(80)) {
						noAllocs.setString(80, g.getString(80));
					}
					// A/C标识
					if (g.isSetField(467)) {
						noAllocs.setString(467, g.getString(467));
					}
					List<Group> group_539 = g.getGroups(539);
					for (Group g_539 : group_539) {
						AllocGrp.NoAllocs.NoNestedPartyIDs noNestedPartyIDs = new AllocGrp.NoAllocs.NoNestedPartyIDs();
						// 机构交易员标识
						noNestedPartyIDs.setString(524, "-");
						// 自营标识
						noNestedPartyIDs.setString(538, "1");
						List<Group> group_804 = g_539.getGroups(804);
						for (Group g_804 : group_804) {
							String str_545 = g_804.getString(545);
							// Splits at the first hyphen only. For example, "A12-Desk-1" gives
							// account "A12", stored with field 805 "266", and name "Desk-1",
							// stored with field 805 "267".
							if (str_545.contains("-")) {
								// 自营
								int index = str_545.indexOf("-");
								String account = str_545.substring(0, index);
								String accountName = str_545.substring(index + 1);
								Confirmation.NoAllocs.NoNestedPartyIDs.NoNestedPartySubIDs noNestedPartySubIDs1 = new Confirmation.NoAllocs.NoNestedPartyIDs.NoNestedPartySubIDs();
								noNestedPartySubIDs1.setString(545, account);
								noNestedPartySubIDs1.setString(805, "266");
								noNestedPartyIDs.addGroup(noNestedPartySubIDs1);

								Confirmation.NoAllocs.NoNestedPartyIDs.NoNestedPartySubIDs noNestedPartySubIDs2 = new Confirmation.NoAllocs.NoNestedPartyIDs.NoNestedPartySubIDs();
								noNestedPartySubIDs2.setString(545, accountName);
								noNestedPartySubIDs2.setString(805, "267");
								noNestedPartyIDs.addGroup(noNestedPartySubIDs2);
							} else {
								// 非自营
								Confirmation.NoAllocs.NoNestedPartyIDs.NoNestedPartySubIDs noNestedPartySubIDs = new Confirmation.NoAllocs.NoNestedPartyIDs.NoNestedPartySubIDs();
								// 子组ID
								noNestedPartySubIDs.setString(545, g_804.getString(545));
								// 聚合系统标识
								noNestedPartySubIDs.setString(805, "266");
								noNestedPartyIDs.addGroup(noNestedPartySubIDs);
							}
						}
						noAllocs.addGroup(noNestedPartyIDs);
					}
				}
				message.addGroup(noAllocs);
			}
		}
	}

	/**
	 * 单向报价应答<br>
	 * 
	 * @param message
	 * @throws Exception
	 */
	private void QuoteResponseReject(Message message) throws Exception {
		// Unlike Quote, this handler does no local checks. It validates first and then sets the
		// same fixed fields, except that field 10687 is set as the string "2".
		Message outMessage = CommonUtils.sendValidation(message);
		// 协议业务类型
		message.setString(12099, "2");
		// 协议成交日期
		message.setString(10039, DateUtil.getDateString(new Date(), DateUtil.YMD_FORMAT));
		// 经纪人名称
		message.setString(11914, "1");
		// 收发类型
		message.setString(10687, "2");
		// 发送时间
		if (message.getHeader().isSetField(12087)) {
			message.getHeader().removeField(12087);
		}
		// 报价请求ID
		if (outMessage.isSetField(11910)) {
			message.setString(11910, outMessage.getString(11910));
		}
		// 报价方
		if (outMessage.isSetField(11911)) {
			message.setString(11911, outMessage.getString(11911));
		}
		// 报价拒绝原因
		if (outMessage.isSetField(11419)) {
			message.setString(11419, outMessage.getString(11419));
		}
		// 市场标识
		if (outMessage.isSetField(11960)) {
			message.setString(11960, outMessage.getString(11960));
		}
		// 报价应答ID
		if (outMessage.isSetField(117)) {
			message.setString(117, outMessage.getString(117));
		}
		// 买卖方向
		if (outMessage.isSetField(54)) {
			message.setString(54, outMessage.getString(54));
		}
		List<Group> group_453 = null;
		if (outMessage.isSetField(146)) {
			List<Group> groups_146 = outMessage.getGroups(146);
			// Only the first group in 146 of outMessage is consulted. Its group 453, if present,
			// later replaces the 453 groups in the message's first group 146.
			Group group_146 = groups_146.get(0);
			// 子分级机构标识
			if (group_146.isSetField(453)) {
				group_453 = group_146.getGroups(453);
			}
		}
		// 产品标识
		if (message.isSetField(146)) {
			List<Group> groups_146 = message.getGroups(146);
			Group group_146 = groups_146.get(0);
			// 最小报价单位
			if (group_146.isSetField(537)) {
				// Field 537 is set to "113" only when it is already present; the field is never
				// added.
				group_146.setString(537, "113");
			}
			// 子分级机构标识
			if (group_453 != null) {
				List<Group> groups_453 = group_146.getGroups(453);
				groups_453.removeAll(groups_453);
				groups_453.addAll(group_453);
			}
			// 保证金组
			if ("1".equals(outMessage.getString(11960))) {
				if (((Group) outMessage.getGroups(146).get(0)).isSetField(78)) {
					List<Group> group_78 = ((Group) outMessage.getGroups(146).get(0)).getGroups(78);
					for (Group g : group_78) {
						Quote.NoAllocs noAllocs_78 = new Quote.NoAllocs();
						noAllocs_78.setString(79, "-");
						// Here the field 79 value from outMessage goes into field 467 and also
						// into a sub-ID with field 805 "266". The field 467 value goes into a
						// second sub-ID with field 805 "267", and field 79 itself is set to "-".
						noAllocs_78.setString(467, g.getString(79));
						AllocGrp.NoAllocs.NoNestedPartyIDs noNestedPartyIDs_539 = new AllocGrp.NoAllocs.NoNestedPartyIDs();
						// 机构交易员标识, CFETS_SubID
						noNestedPartyIDs_539.setString(524, "-");
						// 自营标识, CFETS_DealerIndicator
						noNestedPartyIDs_539.setString(538, "1");
						Confirmation.NoAllocs.NoNestedPartyIDs.NoNestedPartySubIDs noNestedPartySubIDs1_804 = new Confirmation.NoAllocs.NoNestedPartyIDs.NoNestedPartySubIDs();
						noNestedPartySubIDs1_804.setString(545, g.getString(79));
						noNestedPartySubIDs1_804.setString(805, "266");
						Confirmation.NoAllocs.NoNestedPartyIDs.NoNestedPartySubIDs noNestedPartySubIDs2_804 = new Confirmation.NoAllocs.NoNestedPartyIDs.NoNestedPartySubIDs();
						noNestedPartySubIDs2_804.setString(545, g.getString(467));
						noNestedPartySubIDs2_804.setString(805, "267");

						noNestedPartyIDs_539.addGroup(noNestedPartySubIDs1_804);
						noNestedPartyIDs_539.addGroup(noNestedPartySubIDs2_804);
						noAllocs_78.addGroup(noNestedPartyIDs_539);
						// Each outMessage group 78 adds one NoAllocs to the first group 146 of the
						// message, each with exactly one nested party holding two sub-IDs.
						group_146.addGroup(noAllocs_78);
					}
				}
			}
		}
		LOGGER.info("qatest ================== " + message.toString());

	}

	/**
	 * 单向报价撤销<br>
	 * 
	 * @param message
	 * @throws FieldNotFound
	 */
	private void QuoteResponseCancel(Message message) throws FieldNotFound {
		// Copies fields 131, 11910, 11911 and 11960 plus the 453 groups, the same as the matching
		// steps of completionMessage_S. It does no leg or margin handling.
		Message outMessage = CommonUtils.sendValidation(message);
		// 协议业务类型
		message.setString(12099, "2");
		// 协议成交日期
		message.setString(10039, DateUtil.getDateString(new Date(), DateUtil.YMD_FORMAT));
		// 报价请求ID
		if (outMessage.isSetField(131)) {
			message.setString(131, outMessage.getString(131));
		}
		// 撮合成交标识
		if (outMessage.isSetField(11910)) {
			message.setString(11910, outMessage.getString(11910));
		}
		// 交易商类型
		if (outMessage.isSetField(11911)) {
			message.setString(11911, outMessage.getString(11911));
		}
		// 市场标识
		if (outMessage.isSetField(11960)) {
			message.setString(11960, outMessage.getString(11960));
		}
		// 发送时间
		if (message.getHeader().isSetField(12087)) {
			message.getHeader().removeField(12087);
		}
		// 子分级机构标识
		if (outMessage.isSetField(453)) {
			List<Group> group_453 = outMessage.getGroups(453);
			List<Group> groups_453 = message.getGroups(453);
			// Empties the message's 453 list and refills it from outMessage, the same way as in
			// completionMessage_S.
			groups_453.removeAll(groups_453);
			groups_453.addAll(group_453);
			message.setString(453, outMessage.getString(453));
		}
	}
}
