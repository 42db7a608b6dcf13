/*
 * Validates and completes basket quote messages whose header field 57 is "BBXESP" and field 35 is
 * "S", in two passes that run in a fixed order. The first pass checks the settlement type, the lot
 * count in field 12530, the basket code and the clearing/delivery pairing. It then walks each 711
 * leg to confirm the bond belongs to the basket, checks quantity limits taken from grip
 * parameters, and fills in per-leg quantity, identifiers and side. The second pass stamps dates
 * and basket attributes and computes field 38. For party role 101 it also checks the
 * account/trader pre-info from the QDM cache, sets a flag string in 12229 on each leg and appends
 * five 802 sub-parties. Failed checks are reported through RulesUtil.throwRdiException or by
 * throwing RdiException directly.
 */
package rdi.monitor.core.impl.qdmBasket;

import com.cfets.tbs.rdi.util.DateUtil;

import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.CbtBsktMkkAcntPreInfoOuterClass;
import rdi.monitor.bean.SecDef;
import rdi.monitor.bean.Undly;
import rdi.monitor.bean.qdmBond.QdmCbtBsktData;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TradingModeCodeEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.QdmBondData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.GripParamUtils;
import rdi.monitor.util.GroupsUtils;
import rdi.monitor.util.QdmBondUtils;
import rdi.monitor.util.RulesUtil;

/**
 * qdm篮子报价消息验证规则,补全字段
 */
public class CheckQdmBasketRule extends AbstractVerify {
	private static final Logger logger = LoggerFactory.getLogger(CheckQdmBasketRule.class);

	/**
	 * Other messages pass through untouched. The order of the two calls matters: imixBasketQuote
	 * looks up the basket and each leg's bond without null checks, so it depends on
	 * fileAndCheckBastInfo having already rejected unknown basket codes and bonds outside the
	 * basket. The method returns true on every path; rejections arrive as exceptions.
	 */
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		logger.info("BasketRule check start");
		if ("BBXESP".equals(message.getHeader().getString(57)) && "S".equals(message.getHeader().getString(35))) {
			fileAndCheckBastInfo(message, strMessage);
			imixBasketQuote(message, strMessage);
		}
		return true;
	}

	/**
	 * Second pass. It re-reads the basket by field 48 and writes the basket-derived header fields.
	 * It then enriches the role-101 party and its legs from the cached account/trader pre-info.
	 */
	public void imixBasketQuote(Message message, String strMessage) throws Exception {

		Map<String, SecDef> bsktMap = QdmBondData.instance().getBondBsktInfo();

		String bsktCd = message.getString(48);

		SecDef basktSec = bsktMap.get(bsktCd);

		//12532 VersionDate
		if (basktSec.getBasketVersionDate() != null) {
			// The version date is written only when the basket definition carries one.
			message.setString(12532, basktSec.getBasketVersionDate());
		}

		//10039 LastDate
		message.setString(10039, DateUtil.currentDate("yyyyMMdd"));

		//60 transacttime
		message.setString(60, DateUtil.currentDate("yyyyMMdd-HH:mm:ss.SSS"));

		message.setString(12528, basktSec.getBasketType());//12528
		message.setString(12529, basktSec.getBasketBusinessType());//12529

		// A null code or name on the basket definition skips the matching comparison against field
		// 48 or field 55.
		if (basktSec.getBondBsktCd() != null && !basktSec.getBondBsktCd().equals(message.getString(48))) {
			RulesUtil.throwRdiException(logger, ErrorMsgEnum.BSKT_CODE_ERROR);
		}
		if (basktSec.getBondBsktName() != null && !basktSec.getBondBsktName().equals(message.getString(55))) {
			RulesUtil.throwRdiException(logger, ErrorMsgEnum.BASKET_CODE_NOT_EXIST_ERROR, bsktCd);
		}

		QdmBondUtils.callBBXCalc(message, basktSec);
		
		//38 = basket qty * 12530, scale 0
		String totalMoney = String.valueOf((new BigDecimal(basktSec.getQty())).multiply(new BigDecimal(message.getString(12530))).setScale(0));
		// For example, a basket qty of "100" and 12530 = "2.50" give 250.00, which scales to
		// "250". Because no rounding mode is given, a product with a non-zero fraction makes
		// setScale(0) throw ArithmeticException.
		message.setString(38, totalMoney);
		
		//Group 215
		Group group215 = new Group(215, 216);
		// One 215 entry with 216 = "5" is added per message, whether or not parties are present.
		group215.setString(216, "5");
		message.addGroup(group215);

		if (message.hasGroup(453)) {
			List<Group> groups453 = message.getGroups(453);
			for (Group group453 : groups453) {
				// Only the party with role 101 is permission-checked and enriched.
				if ("101".equals(group453.getString(452))) {
					String trdngAcntCd = "";
					String trdrCd = "";
					List<Group> groups802 = group453.getGroups(802);
					// The account comes from 803 = "266" and the trader from 803 = "2", and a
					// later entry overwrites an earlier one. If either is absent, its half of the
					// "account_trader" key stays empty, for example "A1_".
					for (Group group802 : groups802) {
						if ("266".equals(group802.getString(803))) {
							trdngAcntCd = group802.getString(523);
						} else if ("2".equals(group802.getString(803))) {
							trdrCd = group802.getString(523);
						}
					}
					CbtBsktMkkAcntPreInfoOuterClass.CbtBsktMkkAcntPreInfo qdmCbtBskt = QdmCbtBsktData.instance().getQdmCbtBsktMap().get(trdngAcntCd + "_" + trdrCd);
					if (qdmCbtBskt == null) {
						RulesUtil.throwRdiException(logger, ErrorMsgEnum.ACNT_TRDR_ERROR_OR_NO_AUTH_ERROR, trdngAcntCd, trdrCd);
					}

					// Both the master-account flag and the trader section must be "1". Master
					// category "1" is refused outright. Category "2" additionally needs "@47@" in
					// the qualification set, and any other category passes.
					if ("1".equals(qdmCbtBskt.getMstrTrdAcntF()) && "1".equals(qdmCbtBskt.getTrdrSctn())) {
						if (!"1".equals(qdmCbtBskt.getMstrTrdngAcntCtgry())) {
							if ("2".equals(qdmCbtBskt.getMstrTrdngAcntCtgry())) {
								if (!qdmCbtBskt.getBsnsQlfctnsTpSet().contains("@47@")) {
									RulesUtil.throwRdiException(logger, ErrorMsgEnum.INTER_AUTH_ERROR);
								}
							}
						} else {
							RulesUtil.throwRdiException(logger, ErrorMsgEnum.ACNT_CANNOT_TRADE_ERROR);
						}
					} else {
						RulesUtil.throwRdiException(logger, ErrorMsgEnum.ACNT_CANNOT_TRADE_ERROR);
					}


					// The bond map is rebuilt for every leg. The lookup result is used without a
					// null check, relying on the first pass having rejected bonds that are not in
					// the basket.
					if (message.hasGroup(711)) {
						List<Group> groups711 = message.getGroups(711);
						for (Group group711 : groups711) {
							String bondCode = group711.getString(309);
							Map<String, Undly> bondMap = getBondUndlyMap(basktSec.getUndlyList());
							Undly un = bondMap.get(bondCode);

							// A bond issued by the quoting institution itself is refused unless
							// its desc is "4".
							if (un.getIsr() != null && qdmCbtBskt.getInstnCd().equals(un.getIsr()) && !"4".equals(un.getDesc())) {
									RulesUtil.throwRdiException(logger, ErrorMsgEnum.BOND_ISSUER_ERROR);
							}
							// Custodian "3" is checked against the Cdc indicators, "4" against the
							// Sh indicators, and any other custodian is refused. Delivery 919 =
							// "0" needs a DVP indicator other than "0", and 919 = "4" or "5" needs
							// a no-DVP indicator other than "0".
							if ("3".equals(un.getCustInstnCd())) {
								if ("0".equals(message.getString(919)) && "0".equals(qdmCbtBskt.getCdcDvpIndctr())) {
									RulesUtil.throwRdiException(logger, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
								} else if (("4".equals(message.getString(919)) || "5".equals(message.getString(919))) && "0".equals(qdmCbtBskt.getCdcNoDvpIndctr())) {
									RulesUtil.throwRdiException(logger, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
								}
							} else if ("4".equals(un.getCustInstnCd())) {
								if ("0".equals(message.getString(919)) && "0".equals(qdmCbtBskt.getShDvpIndctr())) {
									RulesUtil.throwRdiException(logger, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
								} else if (("4".equals(message.getString(919)) || "5".equals(message.getString(919))) && "0".equals(qdmCbtBskt.getShNoDvpIndctr())) {
									RulesUtil.throwRdiException(logger, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
								}
							} else {
								RulesUtil.throwRdiException(logger, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
							}

							// This is an eight-character flag string with 1-based positions: 2 for
							// desc "4", 3 for option eligibility, 4 for special debt, and 8 for
							// renewable or sustainability. For example, an option-eligible
							// renewable bond gets "00100001".
							String bondIndicator = "00000000";
							if ("Y".equals(un.getUnderlyingOptionEligibilityIndicator())) {
								bondIndicator = replaceStringValue(3, bondIndicator);
							}
							if ("Y".equals(un.getUnderlyingSpecialDebt())) {
								bondIndicator = replaceStringValue(4, bondIndicator);
							}
							if ("4".equals(un.getDesc())) {
								bondIndicator = replaceStringValue(2, bondIndicator);
							}
							if ("Y".equals(un.getUnderlyingRenewableIndicator()) || "Y".equals(un.getUnderlyingSustainabilityIndicator())) {
								bondIndicator = replaceStringValue(8, bondIndicator);
							}
							//12229
							group711.setString(12229, bondIndicator);
						}
					}

					// 802
					Group group802_29 = new Group(802, 523);
					// Five entries are appended to the list returned by getGroups: 29 with the
					// fixed value "2", then 135, 125, 101 and 267 filled from the pre-info record.
					group802_29.setString(523, "2");
					group802_29.setInt(803, 29);
					groups802.add(group802_29);

					Group group802_135 = new Group(802, 523);
					group802_135.setString(523, qdmCbtBskt.getInstnCd());
					group802_135.setInt(803, 135);
					groups802.add(group802_135);

					Group group802_125 = new Group(802, 523);
					group802_125.setString(523, qdmCbtBskt.getInstnCnShrtNm());
					group802_125.setInt(803, 125);
					groups802.add(group802_125);

					Group group802_101 = new Group(802, 523);
					group802_101.setString(523, qdmCbtBskt.getTrdrNm());
					group802_101.setInt(803, 101);
					groups802.add(group802_101);

					Group group802_267 = new Group(802, 523);
					group802_267.setString(523, qdmCbtBskt.getTrdAcntCnShrtNm());
					group802_267.setInt(803, 267);
					groups802.add(group802_267);
					// The count is the real list size: the incoming entries plus the five
					// appended above. Other parties keep their 802 group as sent.
					GroupsUtils.setGroupSize(group453, 802, groups802.size());
				}
			}
		}
	}

	/**
	 * First pass. It rejects bad header values, then checks every 711 leg against the basket
	 * definition and fills in 311, 879, 12067 and 12252 on each leg.
	 */
	public void fileAndCheckBastInfo(Message message, String strMessage) throws Exception {
		// 63
		String settlType = message.getString(63);
		// The settlement type must be exactly "1" or "2"; a missing value fails too.
		if (!"1".equals(settlType) && !"2".equals(settlType)) {
			RulesUtil.throwRdiException(logger, ErrorMsgEnum.BBX_SETTLEMENT_SPEED_ERROR, Integer.valueOf(63), settlType);
		}

		// 12530
		if (Float.parseFloat(message.getString(12530)) < 1) {
			// Lots below 1 are refused. Otherwise, more than two decimal places are refused:
			// "1.50" passes and "1.505" fails with scale 3.
			RulesUtil.throwRdiException(logger, ErrorMsgEnum.ELEMENTS_ERROR);
		} else if (new BigDecimal(message.getString(12530)).scale() > 2) {
			RulesUtil.throwRdiException(logger, ErrorMsgEnum.NON_CONFORM_ERROR);
		}

		// check 48
		Map<String, SecDef> bsktMap = QdmBondData.instance().getBondBsktInfo();

		String bsktCd = message.getString(48);

		SecDef basktSec = bsktMap.get(bsktCd);
		// An unknown basket code is refused here, which the second pass relies on.
		if (basktSec == null) {
			RulesUtil.throwRdiException(logger, ErrorMsgEnum.BSKT_CODE_ERROR, Integer.valueOf(48));
		}

		// get msg key value
		String bsktDir = message.getString(54);
		String clearingMethod = message.getString(11143);
		String deliveryType = message.getString(919);
		BigDecimal trdHandNum = new BigDecimal(message.getString(12530));

		// clearing method and delivery type
		if ("6".equals(clearingMethod) && !"0".equals(deliveryType)) {
			// Clearing method "6" is allowed only with delivery type "0".
			RulesUtil.throwRdiException(logger, ErrorMsgEnum.CLEARING_METHOD_ERROR);
		}

		// get and put bonds qty
		if (message.hasGroup(711)) {
			Map<String, Undly> bondMap = getBondUndlyMap(basktSec.getUndlyList());
			int num711 = message.getGroupCount(711);
			int numBasket = basktSec.getUndlyList().size();
			// The leg count must equal the basket's bond count. Neither this check nor the per-leg
			// membership check compares distinct codes, so a bond repeated in place of another
			// passes both.
			if (num711!=numBasket ) {
				throw new RdiException("购买债券的数量与篮子中数量不一致");
			}
			List<Group> lsGroups = message.getGroups(711);
			for (Group group711 : lsGroups) {
				String bondCode = group711.getString(309);
				Undly un = bondMap.get(bondCode);
				if (un == null) {
					throw new RdiException("债券"+bondCode+"不在篮子里，不可交易");
				}
				// Under clearing method "6", every bond must carry a net settlement indicator of
				// "Y".
				if ("6".equals(clearingMethod) && !"Y".equals(un.getUnderlyingNetSettlementIndicator())) {
					logger.error("债券不适用于净额清算:{}", un.getId());
					RulesUtil.throwRdiException(logger, ErrorMsgEnum.BOND_CLEAR_ERROR_1, un.getId());
				}

				if ("4".equals(deliveryType) || "5".equals(deliveryType)) {
					// Delivery types "4" and "5" require the bond's DVP indicator to be "0".
					if (!"0".equals(un.getUnderlyingDVPIndicator())) {
						logger.error("债券不适用于当前结算方式:{}", bondCode);
						throw new RdiException(ErrorMsgEnum.NOT_DVP_CLEAR_ERROR + ":" + bondCode);
					}
				}

				// mount unit
				String mountUnit = un.getQty();
				// put 311
				group711.setString(311, un.getSym());
				// get total
				BigDecimal underlyingQtyD = new BigDecimal(mountUnit).multiply(trdHandNum);
				// single volume check and minimum var unit check
				String maximumQuote = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(), "maximum_single_quote");
				// The leg quantity is the basket's unit qty times the lots, for example 1000000 ×
				// 2.5 = 2500000. The maximum check is skipped when the parameter is empty.
				if (StringUtils.isNotEmpty(maximumQuote) && underlyingQtyD.compareTo(new BigDecimal(maximumQuote)) > 0) {
					RulesUtil.throwRdiException(logger, ErrorMsgEnum.AMT_MAXIMUM_OVER_ERROR, bondCode);
				}

				String minimumVarUnit = GripParamUtils.getGripParamValue(TradingModeCodeEnum.QDM.getTradingMdCd(), "rfq_ask_minimum_var_unit");
				// The quantity must be non-zero and an exact multiple of the QDM minimum unit. For
				// example, 2500000 passes with a unit of 10000, and 2505000 fails with a unit of
				// 10000.
				if (underlyingQtyD.remainder(new BigDecimal(minimumVarUnit)).compareTo(BigDecimal.ZERO) != 0 || underlyingQtyD.compareTo(BigDecimal.ZERO) == 0) {
					RulesUtil.throwRdiException(logger, ErrorMsgEnum.AMT_MINIMUM_MULTIPLE_ERROR, bondCode, minimumVarUnit);
				}

				// 879
				group711.setString(879, underlyingQtyD.toString());

				// 12067
				group711.setString(12067, un.getUnderlyingAssetID());

				// 特殊债券判断
				if ("Y".equals(un.getUnderlyingSpecialDebt()) && !group711.isSetField(10321)) {
					// 报错提示
					throw new RdiException("特殊债券必须上送应计利息，债券代码："+bondCode);
				}
				// 含权债券判断
				if ("N".equals(un.getUnderlyingOptionEligibilityIndicator())) {
					// For a bond that is not option-eligible, any 887 entry with 888 = "YIELD"
					// must not carry 889.
					List<Group> ls = group711.getGroups(887);
					for (Group gp : ls) {
						if (gp.isSetField(888) && "YIELD".equals(gp.getString(888))) {
							if (gp.isSetField(889)) {
								// 报错提示
								throw new RdiException("非含权债券无需上送含权收益率，债券代码："+bondCode);
							}
						}
					}
					
				}

				// 12252 buy--sell--
				if ("1".equals(bsktDir)) {
					// A buy basket copies the bond's own side, or uses "1" when it is blank. A
					// sell basket flips "1" and "2", or uses "2" when the side is blank. Any other
					// side value under a sell basket, or any 54 value other than "1" or "2",
					// leaves 12252 unset.
					if (StringUtils.isNotBlank(un.getUnderlyingSide())) {
						group711.setString(12252, un.getUnderlyingSide());
					} else {
						group711.setString(12252, "1");
					}
				} else if ("2".equals(bsktDir)) {
					if (StringUtils.isNotBlank(un.getUnderlyingSide())) {
						if ("1".equals(un.getUnderlyingSide())) {
							group711.setString(12252, "2");
						} else if ("2".equals(un.getUnderlyingSide())) {
							group711.setString(12252, "1");
						}
					} else {
						group711.setString(12252, "2");
					}
				}

			}
		} else {
			// A message without 711 legs is refused.
			RulesUtil.throwRdiException(logger, ErrorMsgEnum.ELEMENTS_ERROR, Integer.valueOf(711));
		}

	}

	// 转换MAP
	public Map<String, Undly> getBondUndlyMap(List<Undly> list) {
		// Entries are keyed by bond id, and a duplicated id keeps the last entry.
		Map<String,Undly> map = new HashMap<String,Undly>();
		for(Undly un : list) {
			map.put(un.getId(), un);
		}
		return map;
	}

	/**
	 * Sets the 1-based position num to '1' and returns a new string. A blank input is only logged
	 * before the buffer is built. A num outside 1..length makes setCharAt throw
	 * StringIndexOutOfBoundsException.
	 */
	public String replaceStringValue(int num, String msg) {
		String str = null;

		if (StringUtils.isBlank(msg)) {
			logger.info("债券标识传入的值为空");
		}

		StringBuffer sb = new StringBuffer(msg);
		sb.setCharAt(num - 1, '1');
		str = sb.toString();

		return str;
	}

}
