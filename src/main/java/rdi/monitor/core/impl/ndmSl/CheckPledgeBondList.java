/*
 * Validates and enriches an NDM pledge message. It resolves both parties' trading accounts, checks
 * the underlying bond (group 711) and each pledged bond (groups 10210/10211) against the cached
 * bond list, and writes back bond names, custodian codes, IDs and valuation prices. From the
 * pledged amounts it derives the total quantity and the face-value pledge rate, passes
 * valuation-based rates to CalPledgeBondUtils, and flags whether more than one custodian is
 * involved. verificationRule drives all of this. It must run ergodic and load both delisting
 * control parameters into fields before any pledge bond is checked, because checkDlstngDt and
 * checkPledgeBondNoDVP read that instance state.
 */
package rdi.monitor.core.impl.ndmSl;

import com.cfets.tbs.rdi.entity.TradingAccountOutValue;
import com.cfets.tbs.rdi.util.StringUtil;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.ndmSl.BondInfo;
import rdi.monitor.bean.ndmSl.NdmSlBondListOuterClass;
import rdi.monitor.bean.ndmSl.SlPdFullPriceVo;
import rdi.monitor.bean.ndmSl.SlPriceVo;
import rdi.monitor.bean.ndmSl.SlUlNetPriceVo;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TradingModeCodeEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmSlBondData;
import rdi.monitor.data.ndm.NdmSlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.CalPledgeBondUtils;
import rdi.monitor.util.DateUtil;
import rdi.monitor.util.GripParamUtils;
import rdi.monitor.util.RulesUtil;
import rdi.monitor.util.StringsUtil;

/**
 * Per-message party data and control values live in instance fields, so two calls that interleave
 * on one instance would overwrite each other's state.
 */
public class CheckPledgeBondList extends AbstractVerify {

	private static final Logger						LOG				= LoggerFactory.getLogger(CheckPledgeBondList.class);

	/**
	 * Own-side data from the party group with role 1: the account (sub-ID type 266) and the trader
	 * code (sub-ID type 2), plus the account record found for that pair; ergodic clears all three
	 * at the start of each call.
	 */
	private String                                  treadAccount;
	private String                                  treaderCode;
	private TradingAccountOutValue                  tradingAccountOutValue;

	/**
	 * Counterparty data from the party group with role 17, filled the same way as the own-side
	 * fields.
	 */
	private String                                  receiveTreadAccount;
	private String                                  receiveTtreaderCode;
	private TradingAccountOutValue                  receiveTradingAccountOutValue;

	/**
	 * Day counts read from grip parameters on each call; checkDlstngDt uses them to move a bond's
	 * delisting date earlier for custodian "3" and "4" respectively.
	 */
	private Integer									sl_ndm_bond_regist_balance_delist_ctrl;
	private Integer									sl_ndm_shhai_liquid_delist_ctrl;

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

		// Runs first so both account records are known before pledge bonds are checked for DVP
		// binding.
		ergodic(message);

		// Only the first value of each parameter list is used.
		sl_ndm_bond_regist_balance_delist_ctrl = StringsUtil.valueOfInt(
			GripParamUtils.getGripParamValueList(TradingModeCodeEnum.NDM.getTradingMdCd(), 
				"sl_ndm_bond_regist_balance_delist_ctrl").get(0));

		sl_ndm_shhai_liquid_delist_ctrl = StringsUtil.valueOfInt(
			GripParamUtils.getGripParamValueList(TradingModeCodeEnum.NDM.getTradingMdCd(), 
				"sl_ndm_shhai_liquid_delist_ctrl").get(0));

		LOG.debug("sl_ndm_bond_regist_balance_delist_ctrl=" + sl_ndm_bond_regist_balance_delist_ctrl);
		LOG.debug("sl_ndm_shhai_liquid_delist_ctrl=" + sl_ndm_shhai_liquid_delist_ctrl);

		Set<String> instnSet = new HashSet<String>();
		SlUlNetPriceVo slUlNetPriceVo = new SlUlNetPriceVo();

		// Keeps the 879 quantity of the underlying bond; with several 711 groups, the last group's
		// quantity and price data are the ones used later for the rate calculations.
		BigDecimal bondAmount = null;
		if (message.hasGroup(711)) {
			List<Group> group711s = message.getGroups(711);
			for (Group group711 : group711s) {

				if (group711.isSetField(309) && group711.isSetField(879)) {
					bondAmount = new BigDecimal(group711.getString(879));
					BondInfo bondInfo = checkBondCode(group711.getString(309), false, message);
					if (bondInfo != null) {
						slUlNetPriceVo.setBondCd(bondInfo.getBondCode());
						// Which principal figure counts as face value depends on the bond's type;
						// see getBondFaceValue.
						slUlNetPriceVo.setUlNetPriceFaceValue(getBondFaceValue(bondInfo));
						slUlNetPriceVo.setUlNetPriceBondTotal(bondAmount.toString());
						slUlNetPriceVo.setUlFullPriceValue(bondInfo.getVltnFullPrc());
						slUlNetPriceVo.setUlNetPriceValue(bondInfo.getVltnNetPrc());
						String bondCnShrtNm = bondInfo.getBondCnShrtNm();
						LOG.info("获取到的债券简称为:{}", bondCnShrtNm);
						// Writes the bond's short name and custodian code back into the group, and
						// records the custodian for the multi-custodian flag set at the end.
						group711.setString(311, bondCnShrtNm);
						group711.setString(12068, bondInfo.getCstdnInstnCd());
						instnSet.add(bondInfo.getCstdnInstnCd());
					} else {
						RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_MARKET_ERROR);
					}
				} else {
					RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, "309或879");
				}
			}
		} else {
			RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, "711");
		}

		List<String> pledgeBondAmountList = new ArrayList<String>();
		List<SlPdFullPriceVo> SlPdFullPriceVoList = new ArrayList<SlPdFullPriceVo>();

		if (message.hasGroup(10210)) {
			List<Group> group10210s = message.getGroups(10210);
			for (Group group10210 : group10210s) {

				// Every pledge group must carry 10175 equal to "0" and 10157 equal to "Y"; a
				// missing tag is rejected the same way as a wrong value.
				if (!group10210.isSetField(10175) || !"0".equals(group10210.getString(10175))) {
					RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, "10175");
				}
				if (!group10210.isSetField(10157) || !"Y".equals(group10210.getString(10157))) {
					RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, "10157");
				}
				// 债券信息
				List<String> bondCodeList = new ArrayList<String>();
				if (group10210.hasGroup(10211)) {
					List<Group> group10211s = group10210.getGroups(10211);
					for (Group group10211 : group10211s) {
						SlPdFullPriceVo slPdFullPriceVo = new SlPdFullPriceVo();
						if (group10211.isSetField(10159)) {
							String pledgeBondCode = group10211.getString(10159);
							bondCodeList.add(pledgeBondCode);
							// Pledge mode also checks the settlement date against the delisting
							// date and the DVP account bindings.
							BondInfo bondInfo = checkBondCode(pledgeBondCode, true, message);
							slPdFullPriceVo.setBondCd(bondInfo.getBondCode());
							slPdFullPriceVo.setPdFullFaceValue(bondInfo.getFaceVl());
							slPdFullPriceVo.setPdFullPriceValue(bondInfo.getVltnFullPrc());
							slPdFullPriceVo.setPdNetPriceValue(bondInfo.getVltnNetPrc());
							group10211.setString(10173, bondInfo.getBondCnShrtNm());
							group10211.setString(12429, bondInfo.getCstdnInstnCd());
							// 质押券托管机构
							instnSet.add(bondInfo.getCstdnInstnCd());
							// 质押券ID
							group10211.setString(12428, bondInfo.getBondID());
							
							LOG.debug("债券代码:{}净价:{}", bondInfo.getBondCode(), bondInfo.getVltnNetPrc());
							LOG.debug("债券代码:{}全价:{}", bondInfo.getBondCode(), bondInfo.getVltnFullPrc());
							
							// Prices are copied only when present, so 12431/12432 stay unset for
							// bonds without valuation prices.
							if(!StringUtil.isEmpty(bondInfo.getVltnNetPrc())){
								//质押券估值净价
								group10211.setString(12431, bondInfo.getVltnNetPrc());
							}
							if(!StringUtil.isEmpty(bondInfo.getVltnFullPrc())){
								//质押券估值全价
								group10211.setString(12432, bondInfo.getVltnFullPrc());
							}
						} else {
							RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, "10159");
						}
						if (group10211.isSetField(10150)) {
							slPdFullPriceVo.setPdFullPriceBondTotal(group10211.getString(10150));
							pledgeBondAmountList.add(group10211.getString(10150));
						} else {
							RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, "请补充质押券信息");
						}
						SlPdFullPriceVoList.add(slPdFullPriceVo);
					}
					// A set shorter than the list means a code appeared twice, e.g. codes A, B, A
					// give a set of 2 against a list of 3.
					HashSet<String> bondCodeSet = new HashSet<String>(bondCodeList);
					if (bondCodeSet.size() != bondCodeList.size()) {
						RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, "质押券不可重复选择");
					}
				}
			}
		}
		if (!pledgeBondAmountList.isEmpty()) {
			BigDecimal bondTotalAmount = new BigDecimal("0");
			for (String pledgeBondAmount : pledgeBondAmountList) {
				// Each amount is parsed with Long.valueOf, so a 10150 value with a fractional part
				// such as "100.5" raises NumberFormatException instead of being summed.
				bondTotalAmount = bondTotalAmount.add(BigDecimal.valueOf(Long.valueOf(pledgeBondAmount)));
			}
			
			// The summed pledge quantity replaces the message's tag 38.
			message.setString(38, bondTotalAmount.toString());
			
			String sl_ndm_minimum_unit_of_change = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(), "sl_pledge_rate_precision");
			// Face pledge rate = pledged total / underlying quantity as a percentage, keeping
			// precision + 2 decimals before the ×100 so the percentage keeps `precision` decimals.
			// With precision 2, total 1000000 and underlying 800000: 1.2500 × 100 = 125.0000. A
			// zero underlying quantity makes divide throw ArithmeticException.
			BigDecimal divide = bondTotalAmount.divide(bondAmount, Integer.valueOf(sl_ndm_minimum_unit_of_change) + 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));
			LOG.debug("券面质押率为:{}", divide);
			//券面质押率
			message.setString(12435, divide.toString());
		}
		// Valuation-based net and full rates come from the per-bond prices and the underlying
		// bond's data; each is written only when computed and non-empty.
		if (null != SlPdFullPriceVoList && SlPdFullPriceVoList.size() > 0) {
			SlPriceVo slValueRate = CalPledgeBondUtils.getSlValueRate(SlPdFullPriceVoList, slUlNetPriceVo);
			if(null != slValueRate){
				LOG.debug("估值净价/全价质押率为:{}", slValueRate.toString());
				if(!StringUtil.isEmpty(slValueRate.getPriceNetRate())){
					//估值净价质押率
					message.setString(12433, slValueRate.getPriceNetRate());
				}
				
				if(!StringUtil.isEmpty(slValueRate.getPriceFullRate())){
					//估值全价质押率
					message.setString(12434, slValueRate.getPriceFullRate());
				}
			}else{
				LOG.debug("估值净价/全价质押率为空");
			}
		}

		// "Y" when the underlying and pledged bonds together show more than one distinct custodian
		// code, otherwise "N".
		if (instnSet.size() > 1) {
			message.setString(12065, "Y");
		} else {
			message.setString(12065, "N");
		}

		return true;
	}

	/**
	 * Looks up a bond in the NdmSlBondData cache, applies the eligibility checks, and copies the
	 * needed fields into a new BondInfo; a field missing from the cache only logs and stays unset.
	 * isPledgeBond adds the bond-ID copy and the settlement and DVP checks.
	 */
	private BondInfo checkBondCode(String bondCode, Boolean isPledgeBond, Message message) throws FieldNotFound {

		BondInfo bondInfo = new BondInfo();
		NdmSlBondListOuterClass.NdmSlBondList ndmSlBond = NdmSlBondData.instance().getNdmSlBondListMap().get(bondCode);
		if (ndmSlBond == null) {
			LOG.warn("获取债券信息失败:{}", bondCode);
			RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_MARKET_ERROR);
		} else {
			bondInfo.setBondCnShrtNm(ndmSlBond.getBondCnShrtNm());	
		}

		if (!StringUtil.isEmpty(ndmSlBond.getBondIndctrList())) {
			String bondIndctr = ndmSlBond.getBondIndctrList();
			// The indicator list is matched as @-delimited codes, and any of these three codes
			// makes the bond ineligible.
			if (bondIndctr.contains("@3@") || bondIndctr.contains("@5@") || bondIndctr.contains("@8@")) {
				RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_MARKET_ERROR);
			}
		}

		// Only bonds whose currency code is "1" are accepted.
		if (!"1".equals(ndmSlBond.getBondCcy())) {
			RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_MARKET_ERROR);
		}

		Date dlstngDt = DateUtil.getDate(ndmSlBond.getDlstngDt(), DateUtil.SLASH_FORAMT);
		Date currentDate = new Date();

		// Rejects the bond when today is on or after its delisting date; equal moments also fail
		// because before is strict.
		if (!currentDate.before(dlstngDt)) {
			throw new RdiException(ndmSlBond.getBondCd() + "债券不能为禁用或摘牌");
		}

		if (!StringUtil.isEmpty(ndmSlBond.getCstdnInstnCd())) {
			bondInfo.setCstdnInstnCd(ndmSlBond.getCstdnInstnCd());
		} else {
			LOG.debug("获取到的债券托管机构为空");
		}

		if (isPledgeBond) {
			if (!StringUtil.isEmpty(ndmSlBond.getBondId())) {
				bondInfo.setBondID(ndmSlBond.getBondId());
			} else {
				LOG.debug("获取到的债券ID为空");
			}
			// The settlement-date check runs only when tag 193 is present; the DVP check always
			// runs for pledge bonds.
			if (message.isSetField(193)) {
				String dueSettlementStr = message.getString(193);
				checkDlstngDt(ndmSlBond, dueSettlementStr);
			}
			checkPledgeBondNoDVP(ndmSlBond, message);
		}

		if (!StringUtil.isEmpty(ndmSlBond.getBondMstrTp())) {
			bondInfo.setBondMstrTp(ndmSlBond.getBondMstrTp());
		} else {
			LOG.debug("获取到的债券大类类型为空");
		}

		if (!StringUtil.isEmpty(ndmSlBond.getBondTp())) {
			bondInfo.setBondTp(ndmSlBond.getBondTp());
		} else {
			LOG.debug("获取到的债券类型为空");
		}

		if (!StringUtil.isEmpty(ndmSlBond.getIntlPrncplAmntPerHndrYuan())) {
			bondInfo.setIntlPrncplAmntPerHndrYuan(ndmSlBond.getIntlPrncplAmntPerHndrYuan());
		} else {
			LOG.debug("获取到每百元本金额为空");
		}

		if (!StringUtil.isEmpty(ndmSlBond.getFaceVl())) {
			bondInfo.setFaceVl(ndmSlBond.getFaceVl());
		} else {
			LOG.debug("获取到的面值为空");
		}

		if (!StringUtil.isEmpty(ndmSlBond.getUnitNtnlPrncpl())) {
			bondInfo.setUnitNtnlPrncpl(ndmSlBond.getUnitNtnlPrncpl());
		} else {
			LOG.debug("获取到的单位名义本金为空");
		}

		if (!StringUtil.isEmpty(ndmSlBond.getVltnNetPrc())) {
			// Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so "99.123456" becomes "99.1235" and
			// "99.1" becomes "99.1000".
			bondInfo.setVltnNetPrc(new BigDecimal(ndmSlBond.getVltnNetPrc()).setScale(4, 4).toString());
		} else {
			LOG.debug("获取到的净价为空");
		}

		if (!StringUtil.isEmpty(ndmSlBond.getVltnFullPrc())) {
			bondInfo.setVltnFullPrc(new BigDecimal(ndmSlBond.getVltnFullPrc()).setScale(4, 4).toString());
		} else {
			LOG.debug("获取到的全价为空");
		}

		if (!StringUtil.isEmpty(ndmSlBond.getBondCd())) {
			bondInfo.setBondCode(ndmSlBond.getBondCd());
		} else {
			LOG.debug("获取到的债券代码为空");
		}


		return bondInfo;
	}

	/**
	 * Master type "4" takes the per-hundred-yuan principal, otherwise bond type "100060" takes the
	 * unit notional principal, otherwise the plain face value; the master-type test wins when both
	 * match.
	 */
	private String getBondFaceValue(BondInfo bondInfo) {
		if ("4".equals(bondInfo.getBondMstrTp())) {
			return bondInfo.getIntlPrncplAmntPerHndrYuan();
		}
		if ("100060".equals(bondInfo.getBondTp())) {
			return bondInfo.getUnitNtnlPrncpl();
		}
		return bondInfo.getFaceVl();
	}

	/**
	 * Requires the due settlement date (tag 193, YMD format) to be no later than the bond's
	 * delisting date, after that date is pulled earlier by the custodian's control days.
	 */
	private void checkDlstngDt(NdmSlBondListOuterClass.NdmSlBondList ndmSlBond, String dueSettlementStr) {
		String cstdnInstnCd = ndmSlBond.getCstdnInstnCd();

		LOG.info("cstdnInstnCd=" + cstdnInstnCd);

		Date dueSettlementDate = DateUtil.getDate(dueSettlementStr, DateUtil.YMD_FORMAT);
		Date dlstngDt = DateUtil.getDate(ndmSlBond.getDlstngDt(), DateUtil.SLASH_FORAMT);

		Calendar cc = Calendar.getInstance();

		if ("3".equals(cstdnInstnCd)) {
			if (sl_ndm_bond_regist_balance_delist_ctrl.intValue() > 0) {
				// ~(n - 1) equals -n in two's complement, so for n = 3 the delisting date moves
				// three days earlier; a control of 0 or less leaves it unchanged.
				int i = ~(sl_ndm_bond_regist_balance_delist_ctrl.intValue() - 1);
				cc.setTime(dlstngDt);
				cc.add(Calendar.DAY_OF_MONTH, i);
				dlstngDt = cc.getTime();
			}
		} else if ("4".equals(cstdnInstnCd)) {
			if (sl_ndm_shhai_liquid_delist_ctrl.intValue() > 0) {
				int i = ~(sl_ndm_shhai_liquid_delist_ctrl.intValue() - 1);
				cc.setTime(dlstngDt);
				cc.add(Calendar.DAY_OF_MONTH, i);
				dlstngDt = cc.getTime();
			}
		}

		LOG.info("dlstngDt=" + dlstngDt.toLocaleString());

		// after is strict, so settlement exactly on the adjusted delisting date passes.
		if (dueSettlementDate.after(dlstngDt)) {
			throw new RdiException("到期结算日应早于债券摘牌日");
		}

	}

	/**
	 * dvpFlag selects whether the DVP or the non-DVP binding flag is examined, and the custodian
	 * code selects between the "3" and "4" flag pair. A flag of "0" is rejected, and any other
	 * custodian code skips the check.
	 */
	private void checkNoDVPAccount(TradingAccountOutValue account, String cstdnInstnCode, Boolean dvpFlag) {

		String tradingAccountCode = account.getTradingAccountCode();

		if (dvpFlag) {

			if ("3".equals(cstdnInstnCode)) {
				if ("0".equals(account.getBindingCDCDVPAccountFlag())) {
					LOG.info("交易账户:{}未绑定国债登DVP账户", tradingAccountCode);
					RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
				}

			} else if ("4".equals(cstdnInstnCode)) {
				if ("0".equals(account.getBindingSHCHDVPAccountFlag())) {
					LOG.info("交易账户:{}未绑定清算所DVP账户", tradingAccountCode);
					RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
				}

			}
		} else {

			if ("3".equals(cstdnInstnCode)) {
				if ("0".equals(account.getBindingCDCNODVPAccountFlag())) {
					LOG.info("交易账户:{}未绑定国债登非DVP账户", tradingAccountCode);
					RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
				}

			} else if ("4".equals(cstdnInstnCode)) {
				if ("0".equals(account.getBindingSHCHNODVPAccountFlag())) {
					LOG.info("交易账户:{}未绑定清算所非DVP账户", tradingAccountCode);
					RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
				}
			}

		}

	}

	/**
	 * Scans party groups (453) with party ID, role and sub-ID groups present. Role "1" fills the
	 * own-side fields and role "17" the counterparty fields, and an account record is looked up
	 * only when both account and trader code are non-blank. Only the first record returned by the
	 * query is used.
	 */
	private void ergodic(Message message) throws FieldNotFound {

		// Clears state left by a previous message so stale accounts are never checked.
		treadAccount = treaderCode = receiveTreadAccount = receiveTtreaderCode = null;
		tradingAccountOutValue = receiveTradingAccountOutValue = null;
		if (message.hasGroup(453)) {
			List<Group> groups453 = message.getGroups(453);
			for (Group group453 : groups453) {
				if (group453.isSetField(448) && group453.isSetField(452) && group453.hasGroup(802)) {
					if ("1".equals(group453.getString(452))) {
						List<Group> groups802 = group453.getGroups(802);
						for (Group group802 : groups802) {
							if (group802.isSetField(803) && "266".equals(group802.getString(803)) && group802.isSetField(523)) {
								treadAccount = group802.getString(523);
							} else if (group802.isSetField(803) && "2".equals(group802.getString(803)) && group802.isSetField(523)) {
								treaderCode = group802.getString(523);
							}
						}
						if (StringUtils.isNotBlank(treadAccount) && StringUtils.isNotBlank(treaderCode)) {
							tradingAccountOutValue = new NdmSlData().queryTradingAccountOutValue(treadAccount, treaderCode).get(0);
							if (null == tradingAccountOutValue) {
								RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ACCOUNT_TRADER_ERROR_OR_NO_AUTHORITY_ERROR);
							}
						}
					}
					if ("17".equals(group453.getString(452))) {
						List<Group> groups802 = group453.getGroups(802);
						for (Group group802 : groups802) {
							if (group802.isSetField(803) && "266".equals(group802.getString(803)) && group802.isSetField(523)) {
								receiveTreadAccount = group802.getString(523);
							} else if (group802.isSetField(803) && "2".equals(group802.getString(803)) && group802.isSetField(523)) {
								receiveTtreaderCode = group802.getString(523);
							}
						}
						if (StringUtils.isNotBlank(receiveTreadAccount) && StringUtils.isNotBlank(receiveTtreaderCode)) {
							receiveTradingAccountOutValue = new NdmSlData().queryTradingAccountOutValue(receiveTreadAccount, receiveTtreaderCode).get(0);
							if (null == receiveTradingAccountOutValue) {
								RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ACCOUNT_TRADER_ERROR_OR_NO_AUTHORITY_ERROR);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * The binding check runs only when both 919 and 10045 are set; 919 "6" together with 10045 "9"
	 * means DVP, and any other pair is checked as non-DVP.
	 */
	private void checkPledgeBondNoDVP(NdmSlBondListOuterClass.NdmSlBondList ndmSlBond, Message message) throws FieldNotFound {
		if (message.isSetField(919) && message.isSetField(10045)) {
			Boolean isDVPFlag = false;
			if ("6".equals(message.getString(919)) && "9".equals(message.getString(10045))) {
				isDVPFlag = true;
			}

			// Each side is checked only if ergodic resolved an account record for it, so a message
			// without a complete party block skips that side.
			if (ndmSlBond != null && ndmSlBond.getCstdnInstnCd() != null && tradingAccountOutValue != null) {
				checkNoDVPAccount(tradingAccountOutValue, ndmSlBond.getCstdnInstnCd(), isDVPFlag);
			}

			if (ndmSlBond != null && ndmSlBond.getCstdnInstnCd() != null && receiveTradingAccountOutValue != null) {
				checkNoDVPAccount(receiveTradingAccountOutValue, ndmSlBond.getCstdnInstnCd(), isDVPFlag);
			}

		}
	}

}
