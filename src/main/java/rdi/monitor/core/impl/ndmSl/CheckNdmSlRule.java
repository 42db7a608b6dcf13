/*
 * Validates and fills in NDM-SL messages of type AJ. verificationRule picks one of four handlers
 * from field 694, and each handler sends the incoming message through CommonUtils.sendValidation.
 * It then copies the fields and groups present in the returned message onto the incoming one,
 * removes header field 12087 and sets 12099 to "2". The negotiation and modify paths also check
 * against bond records from NdmSlBondData and limits read through GripParamUtils, throwing
 * RdiException at the first violation. The modify path also takes settlement dates, fees and
 * instrument from the calculation result held in DspVoThreadLocal. The incoming message is changed
 * in place throughout.
 */
package rdi.monitor.core.impl.ndmSl;

import com.cfets.tbs.rdi.entity.TradingAccountOutValue;
import com.cfets.tbs.rdi.entity.sl.SlCalOutputValue;
import com.cfets.tbs.rdi.util.StringUtil;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.ndmSl.NdmSlBondListOuterClass.NdmSlBondList;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TradingModeCodeEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.data.NdmSlBondData;
import rdi.monitor.data.ndm.NdmSlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.CommonUtils;
import rdi.monitor.util.DateUtil;
import rdi.monitor.util.GripParamUtils;
import rdi.monitor.util.NumberValidationUtils;
import rdi.monitor.util.RulesUtil;
import rdi.monitor.util.StringsUtil;

/**
 * <p>Title:RDI</p>
 * <p>校验和补全NDM-SL AJ IMIX规则</p>
 *
 * 
 */
public class CheckNdmSlRule extends AbstractVerify {
    /**
	 * LOGGER
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(CheckNdmSlRule.class);
	
	
	/**
	 * Only messages whose header field 57 is "NDM" and field 35 is "AJ" are handled. Field 694
	 * chooses the handler: "1", "2", "101" or "102". Any other value, or any other header, leaves
	 * the message untouched. Failures surface only as exceptions, since every path that completes
	 * returns true.
	 */
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		LOGGER.info("开始校验和补全NDM-SL AJ IMIX ...");
		if("NDM".equals(message.getHeader().getString(57)) && "AJ".equals(message.getHeader().getString(35))) {
			if("1".equals(message.getString(694))) {
				checkNdmSlDialogQuotationDealRule(message);
			}else if("2".equals(message.getString(694))) {
				checkNdmDialogQuotationNegotiationRule(message);
			}else if("101".equals(message.getString(694))) {
				checkNdmDialogQuotationModifyAJRule(message);
			}else if("102".equals(message.getString(694))) {
				checkNdmDialogQuotationCancelAJRule(message);
			}
		}
		LOGGER.info("结束校验和补全NDM-SL AJ IMIX ...");
		return true;
	}
	/**
	 * 
	 * <p>Title:</p>
	 * <p>Description:数据服务返回数据补全NDM-SL对话报价交易-成交的应答信息</p>
	 * @param message 
	 * @throws Exception 
	 */
	private void checkNdmSlDialogQuotationDealRule(Message message) throws Exception {
		// The response from sendValidation is the source of the completion data, and the original
		// message is the target that is modified in place.
		Message outMessage = CommonUtils.sendValidation(message);
		slDialogQuotationDealCompletion(outMessage,message);
		// After completion, header field 12087 is dropped and 12099 is forced to "2". Each of the
		// four handlers ends with this same pair of steps after its own completion call.
		message.getHeader().removeField(12087);
		message.setString(12099, "2");
		LOGGER.info("Fill message result: {}", message);
	}
	/**
	 * 
	 * <p>Title:</p>
	 * <p>Description:数据服务返回数据补全NDM-SL拆分对话报价积极响应-协商成交的应答信息</p>
	 * @param message 
	 * @throws Exception 
	 */
	private void checkNdmDialogQuotationNegotiationRule(Message message) throws Exception {
		Message outMessage = CommonUtils.sendValidation(message);
		dialogQuotationNegotiationCompletion(outMessage,message);
		message.getHeader().removeField(12087);
		message.setString(12099, "2");
		LOGGER.info("Fill message result: {}", message);
	}
	/**
	 * 
	 * <p>Title:</p>
	 * <p>Description:数据服务返回数据补全NDM-SL修改拆分积极响应的应答信息</p>
	 * @param message
	 * @throws Exception 
	 */
	private void checkNdmDialogQuotationModifyAJRule(Message message) throws Exception {
		Message outMessage = CommonUtils.sendValidation(message);
		// The loan term in 10316 is range-checked and handed to getCalInfo while it is still the
		// bare number. The "D" suffix is only appended afterwards, so the conversion never sees a
		// value such as "7D".
		checkLoanTerm(StringsUtil.valueOfInt(message.getString(10316)));
		NdmSlData ndmSlData = new NdmSlData();
		ndmSlData.getCalInfo(message, message.getString(10316));
		// Example: a term of "7" goes out as "7D".
		message.setString(10316, message.getString(10316)+"D");
		dialogQuotationModifyAJCompletion(outMessage,message);
		message.getHeader().removeField(12087);
		message.setString(12099, "2");
		LOGGER.info("Fill message result: {}", message);
	}
	/**
	 * 
	 * <p>Title:</p>
	 * <p>Description:数据服务返回数据补全NDM-SL拆分对话报价撤销拆分的应答信息</p>
	 * @param message
	 * @throws Exception 
	 */
	private void checkNdmDialogQuotationCancelAJRule(Message message) throws Exception {
		Message outMessage = CommonUtils.sendValidation(message);
		dialogQuotationCancelCompletion(outMessage,message);
		message.getHeader().removeField(12087);
		message.setString(12099, "2");
		LOGGER.info("Fill message result: {}", message);
	}
	/**
	 * 补全SL对话报价交易-成交的应答信息
	 * @param outMessage
	 * @param message
	 * @throws FieldNotFound
	 */
	public void slDialogQuotationDealCompletion(Message outMessage,Message message) throws FieldNotFound {		
		// Each scalar field is copied only when the response sets it, so a field absent from the
		// response keeps its incoming value.
		if(outMessage.isSetField(12070)) {
			message.setString(12070, outMessage.getString(12070));
		}
		// Party group 453 is replaced as a whole. All existing entries are removed, then only
		// response entries that carry field 448 are added back, so an entry without 448 is
		// dropped. When the response has no 453 group, the incoming parties are kept.
		if(outMessage.hasGroup(453)) {
			if(message.hasGroup(453)) {
				message.removeGroup(453);
			}
			List<Group> group453s = outMessage.getGroups(453);
			for(Group group453 : group453s) {
				if(group453.isSetField(448)) {
					message.addGroup(group453);
				}
			}
		}
		if(outMessage.isSetField(54)) {
			message.setString(54, outMessage.getString(54));
		}
		// Only the first 711 entry of the response is copied, after all incoming 711 entries are
		// removed; further response entries are not carried over.
		if(outMessage.hasGroup(711)) {
			if(message.hasGroup(711)) {
				message.removeGroup(711);
			}
			message.addGroup(outMessage.getGroups(711).get(0));
		}
		if(outMessage.isSetField(44)) {
			message.setString(44, outMessage.getString(44));
		}
		if(outMessage.isSetField(10316)) {
			message.setString(10316, outMessage.getString(10316));
		}
		if(outMessage.isSetField(63)) {
			message.setString(63, outMessage.getString(63));
		}
		if(outMessage.isSetField(10051)) {
			message.setString(10051, outMessage.getString(10051));
		}
		if(outMessage.isSetField(919)) {
			message.setString(919, outMessage.getString(919));
		}
		if(outMessage.isSetField(10045)) {
			message.setString(10045, outMessage.getString(10045));
		}
		if(outMessage.isSetField(38)) {
			message.setString(38, outMessage.getString(38));
		}
		if(outMessage.isSetField(10282)) {
			message.setString(10282, outMessage.getString(10282));
		}
		if(outMessage.isSetField(58)) {
			message.setString(58, outMessage.getString(58));
		}
		if(outMessage.isSetField(12427)) {
			message.setString(12427, outMessage.getString(12427));
		}
		if(outMessage.isSetField(11914)) {
			message.setString(11914, outMessage.getString(11914));
		}
		if(outMessage.isSetField(10687)) {
			message.setString(10687, outMessage.getString(10687));
		}
		if(outMessage.isSetField(10022)) {
			message.setString(10022, outMessage.getString(10022));
		}
		if(outMessage.isSetField(11143)) {
			message.setString(11143, outMessage.getString(11143));
		}
		if(outMessage.isSetField(120)) {
			message.setString(120, outMessage.getString(120));
		}
		if(outMessage.isSetField(10066)) {
			message.setString(10066, outMessage.getString(10066));
		}
		if(outMessage.isSetField(12065)) {
			message.setString(12065, outMessage.getString(12065));
		}
		// Groups 10210 and 136 use the same first-entry-only replacement as group 711.
		if(outMessage.hasGroup(10210)) {
			if(message.hasGroup(10210)) {
				message.removeGroup(10210);
			}
			message.addGroup(outMessage.getGroups(10210).get(0));
		}
		if(outMessage.isSetField(48)) {
			message.setString(48, outMessage.getString(48));
		}
		if(outMessage.isSetField(10014)) {
			message.setString(10014, outMessage.getString(10014));
		}
		if(outMessage.hasGroup(136)) {
			if(message.hasGroup(136)) {
				message.removeGroup(136);
			}
			message.addGroup(outMessage.getGroups(136).get(0));
		}
		if(outMessage.isSetField(64)) {
			message.setString(64, outMessage.getString(64));
		}
		if(outMessage.isSetField(193)) {
			message.setString(193, outMessage.getString(193));
		}
		if(outMessage.isSetField(12433)) {
			message.setString(12433, outMessage.getString(12433));
		}
		if(outMessage.isSetField(12434)) {
			message.setString(12434, outMessage.getString(12434));
		}
		if(outMessage.isSetField(12435)) {
			message.setString(12435, outMessage.getString(12435));
		}	
		LOGGER.info("Fill slDialogQuotationDealCompletion result: {}", message);
	}
	
	/**
	 * 补全SL拆分对话报价撤销拆分的应答信息
	 * @param outMessage
	 * @param message
	 * @throws FieldNotFound
	 */
	public void dialogQuotationCancelCompletion(Message outMessage,Message message) throws FieldNotFound {		
		// The cancel response fills fewer fields than the other paths: 12070, the parties carrying
		// 448, and 12427, 11914 and 10687.
		if(outMessage.isSetField(12070)) {
			message.setString(12070, outMessage.getString(12070));
		}
		if(outMessage.hasGroup(453)) {
			if(message.hasGroup(453)) {
				message.removeGroup(453);
			}
			List<Group> group453s = outMessage.getGroups(453);
			for(Group group453 : group453s) {
				if(group453.isSetField(448)) {
					message.addGroup(group453);
				}
			}
		}
		if(outMessage.isSetField(12427)) {
			message.setString(12427, outMessage.getString(12427));
		}
		if(outMessage.isSetField(11914)) {
			message.setString(11914, outMessage.getString(11914));
		}
		if(outMessage.isSetField(10687)) {
			message.setString(10687, outMessage.getString(10687));
		}	
		LOGGER.info("Fill dialogQuotationCancelCompletion result: {}", message);
	}
	
	/**
	 * 补全SL拆分对话报价积极响应-协商成交的应答信息
	 * @param outMessage
	 * @param message
	 * @throws Exception 
	 */
	public void dialogQuotationNegotiationCompletion(Message outMessage,Message message) throws Exception {		
		// The bond record is found by field 309 of the response's first 711 entry. Map.get gives
		// null for an unknown key, and checkTradingAccount then skips its DVP check.
		NdmSlBondList ndmSlBond = NdmSlBondData.instance().getNdmSlBondListMap().get(outMessage.getGroups(711).get(0).getString(309));
		if(outMessage.isSetField(12070)) {
			message.setString(12070, outMessage.getString(12070));
		}
		if(outMessage.hasGroup(453)) {
			if(message.hasGroup(453)) {
				message.removeGroup(453);
			}
			List<Group> group453s = outMessage.getGroups(453);
			for(Group group453 : group453s) {
				if(group453.isSetField(448)) {
					message.addGroup(group453);
					// Each kept party is checked against its trading account. The null flag skips
					// the qualification scan, and the response rather than the incoming message
					// supplies fields 919 and 10045, which decide DVP. The returned flag is not
					// used here.
					checkTradingAccount(group453, null, outMessage, ndmSlBond);
				}
			}
		}
		if(outMessage.isSetField(54)) {
			message.setString(54, outMessage.getString(54));
		}
		if(outMessage.hasGroup(711)) {
			if(message.hasGroup(711)) {
				message.removeGroup(711);
			}
			message.addGroup(outMessage.getGroups(711).get(0));
		}
		if(outMessage.isSetField(44)) {
			message.setString(44, outMessage.getString(44));
		}
		if(outMessage.isSetField(10316)) {
			message.setString(10316, outMessage.getString(10316));
		}
		if(outMessage.isSetField(63)) {
			message.setString(63, outMessage.getString(63));
		}
		if(outMessage.isSetField(10051)) {
			message.setString(10051, outMessage.getString(10051));
		}
		if(outMessage.isSetField(919)) {
			message.setString(919, outMessage.getString(919));
		}
		if(outMessage.isSetField(10045)) {
			message.setString(10045, outMessage.getString(10045));
		}
		if(outMessage.isSetField(38)) {
			message.setString(38, outMessage.getString(38));
		}
		if(outMessage.isSetField(10282)) {
			message.setString(10282, outMessage.getString(10282));
		}
		if(outMessage.isSetField(58)) {
			message.setString(58, outMessage.getString(58));
		}
		if(outMessage.isSetField(12427)) {
			message.setString(12427, outMessage.getString(12427));
		}
		if(outMessage.isSetField(11914)) {
			message.setString(11914, outMessage.getString(11914));
		}
		if(outMessage.isSetField(10687)) {
			message.setString(10687, outMessage.getString(10687));
		}
		// 11988 is set to "2" unconditionally, unlike the neighbouring copies.
		message.setString(11988, "2");
		if(outMessage.isSetField(10022)) {
			message.setString(10022, outMessage.getString(10022));
		}
		if(outMessage.isSetField(11143)) {
			message.setString(11143, outMessage.getString(11143));
		}
		if(outMessage.isSetField(120)) {
			message.setString(120, outMessage.getString(120));
		}
		if(outMessage.isSetField(10066)) {
			message.setString(10066, outMessage.getString(10066));
		}
		if(outMessage.isSetField(12065)) {
			message.setString(12065, outMessage.getString(12065));
		}
		if(outMessage.isSetField(48)) {
			message.setString(48, outMessage.getString(48));
		}
		if(outMessage.isSetField(10014)) {
			message.setString(10014, outMessage.getString(10014));
		}
		if(outMessage.hasGroup(136)) {
			if(message.hasGroup(136)) {
				message.removeGroup(136);
			}
			message.addGroup(outMessage.getGroups(136).get(0));
		}
		if(outMessage.isSetField(64)) {
			message.setString(64, outMessage.getString(64));
		}
		if(outMessage.isSetField(193)) {
			message.setString(193, outMessage.getString(193));
		}
		// The checks run on the completed message. Group 10210 is not copied from the response in
		// this path, so the pledged-bond checks apply to the incoming 10210 entries.
		dialogQuotationNegotiationCheck(message);
		LOGGER.info("Fill dialogQuotationNegotiationCompletion result: {}", message);
	}
	
	/**
	 * 补全SL修改拆分积极响应的应答信息
	 * @param outMessage
	 * @param message
	 * @throws Exception 
	 */
	public void dialogQuotationModifyAJCompletion(Message outMessage,Message message) throws Exception {
		// The calculation result for the current thread supplies the occupancy days, instrument,
		// lending fee and both settlement dates written further down.
		SlCalOutputValue slCalOutputValue = DspVoThreadLocal.getSlCalOutputValue();
		// Unlike the negotiation path, the bond is looked up from the incoming message's first 711
		// entry, and its bond type immediately overwrites 12427. A key missing from the map makes
		// getBondTp throw a NullPointerException.
		NdmSlBondList ndmSlBond = NdmSlBondData.instance().getNdmSlBondListMap().get(message.getGroups(711).get(0).getString(309));
		message.setString(12427, ndmSlBond.getBondTp());
		// The flag starts false, so checkTradingAccount scans the business qualifications of each
		// party. It only ever turns the flag true, so one party with qualification "3" is enough
		// to keep it true.
		Boolean businessQualificationsTypeFlag = false;
		if(outMessage.isSetField(12070)) {
			message.setString(12070, outMessage.getString(12070));
		}
		if(outMessage.hasGroup(453)) {
			if(message.hasGroup(453)) {
				message.removeGroup(453);
			}
			List<Group> group453s = outMessage.getGroups(453);
			for(Group group453 : group453s) {
				if(group453.isSetField(448)) {
					message.addGroup(group453);
				}
				// This call is made for every response entry, including those without 448 that
				// were not added above. The incoming message supplies 919 and 10045 for the DVP
				// decision.
				businessQualificationsTypeFlag = checkTradingAccount(group453, businessQualificationsTypeFlag , message, ndmSlBond);
			}
		}
		LOGGER.info("businessQualificationsTypeFlag：{}",businessQualificationsTypeFlag);
		// The settlement speed in 63 must appear in sl_ndm_abroad_liquid_speed if any party had
		// qualification "3", and otherwise in sl_ndm_liquid_speed.
		checkSpeedName(message.getString(63), businessQualificationsTypeFlag);
		if(outMessage.isSetField(54)) {
			message.setString(54, outMessage.getString(54));
		}
		if(outMessage.isSetField(10687)) {
			message.setString(10687, outMessage.getString(10687));
		}
		message.setString(11988, "2");
		if(outMessage.isSetField(10022)) {
			message.setString(10022, outMessage.getString(10022));
		}
		if(outMessage.isSetField(11143)) {
			message.setString(11143, outMessage.getString(11143));
		}
		if(outMessage.isSetField(120)) {
			message.setString(120, outMessage.getString(120));
		}
		// 11914 comes from the bond record's getTrdrSctn value, not from the response.
		message.setString(11914,ndmSlBond.getTrdrSctn());
		String nextPymntDayStr = ndmSlBond.getNEXTPYMNTDT();
		// 10066 is "Y" only when the bond's next payment date is strictly after the first
		// settlement date and not after the due settlement date. For example, a payment date equal
		// to the due date gives "Y", and one equal to the first settlement date gives "N". A
		// missing or empty payment date gives "N".
		if (null != nextPymntDayStr && !"".equals(nextPymntDayStr)) {
			// The bond's date is parsed with the slash format, while the calculated dates use
			// YMD_FORMAT.
			Date nextPynmntDay = DateUtil.getDate(nextPymntDayStr, DateUtil.SLASH_FORAMT);
			Date first = DateUtil.getDate(slCalOutputValue.getFirstSettlementDate(), DateUtil.YMD_FORMAT);
			Date due = DateUtil.getDate(slCalOutputValue.getDueSettlementDate(), DateUtil.YMD_FORMAT);
			LOGGER.info("首次结算日"+first+"到期结算日"+due+"下一付息日"+nextPynmntDay );
			if (first.before(nextPynmntDay) && !due.before(nextPynmntDay)) {
				message.setString(10066,"Y");
			}else {
				message.setString(10066,"N");
			}
		}else {
			message.setString(10066,"N");
		}
		message.setString(48,slCalOutputValue.getInstrument());
		message.setString(10014,slCalOutputValue.getOccupancyDays());
		message.setString(64,slCalOutputValue.getFirstSettlementDate());
		message.setString(193,slCalOutputValue.getDueSettlementDate());
		// A new 136 entry carries the lending fee, with 139 set to "13". It is added without
		// removing existing 136 entries, unlike the copy paths.
		Group group136 = new Group(136, 137);
		group136.setString(137, slCalOutputValue.getLendingFee());
		group136.setString(139, "13");
		message.addGroup(group136);
		group136.clear();
		// Validation runs last, so it sees the completed fields, including the padded values and
		// the bond data written above.
		dialogQuotationModifyAJCheck(message, ndmSlBond, slCalOutputValue);
		LOGGER.info("Fill dialogQuotationModifyAJCompletion result: {}", message);
	}
	/**
	 * <p>
	 * Title:NDM-SL拆分对话报价修改拆分请求校验数据
	 * </p>
	 * 
	 * @param message 
	 * @throws Exception 
	 */
	private void dialogQuotationModifyAJCheck(Message message,NdmSlBondList ndmSlBond,SlCalOutputValue slCalOutputValue) throws Exception {
		// Field 58 must be present exactly when 10282 is "Y". Its UTF-8 form may not exceed 300
		// bytes; at three bytes per common Chinese character, that is the 100 characters the error
		// text names.
		if ("Y".equals(message.getString(10282))) {
			if (!message.isSetField(58)) {
				throw new RdiException(" 58 " + " The elements of the transaction are not complete and can not be submitted. ");
			} else {
				if(message.getString(58).getBytes("UTF-8").length > 300) {
					throw new RdiException("补充条款不能超过100个中文字符");
				}
			}
		} else {
			if (message.isSetField(58)) {
				throw new RdiException("交易要素未填写完整，无法提交。");
			}
		}
		
		// The due settlement date is compared with the bond's delisting date, moved earlier by the
		// custodian-specific parameter.
		checkDlstngDt(ndmSlBond, slCalOutputValue);
		// The amount in field 879 of the first 711 entry passes through the same rules as the
		// pledged amounts and field 38.
		String  subjectBondTotalAmount = message.getGroups(711).get(0).getString(879);
		checkBondTotalAmount(subjectBondTotalAmount);
		checkBondTotalAmount(subjectBondTotalAmount);
		if(message.hasGroup(10210)) {
			// Each 10211 entry's 10150 amount is checked. The number of 10211 entries under one
			// 10210 entry is capped by sl_ndm_maximum_number_pledged_bonds, and the parameter is
			// re-read for each 10210 entry.
			for(Group group10210 : message.getGroups(10210)) {
				if(group10210.hasGroup(10211)) {
					for(Group group10211 : group10210.getGroups(10211)) {
						if(group10211.isSetField(10150)) {
							checkBondTotalAmount(group10211.getString(10150));
						}
					}
					//最大担保债券笔数
					Integer pledged_bonds = StringsUtil.valueOfInt(GripParamUtils.getGripParamValue(TradingModeCodeEnum.NDM.getTradingMdCd(), "sl_ndm_maximum_number_pledged_bonds"));
					LOGGER.info("场务设置参数最大数量:{}实际数量:{}",pledged_bonds,group10210.getGroups(10211).size());
					if(group10210.getGroups(10211).size() > pledged_bonds) {
						throw new RdiException("质押券总数不得超过"+pledged_bonds);
					}
				}
			}
			// Field 38 is checked only when the message has a 10210 group.
			if(message.isSetField(38)) {
				checkBondTotalAmount(message.getString(38));
			}
		}
		// The rate in 44 must lie inside [minimum, maximum], both ends included.
		// BigDecimal.compareTo returns -1, 0 or 1, so != 1 means not above the maximum and != -1
		// means not below the minimum.
		BigDecimal price = new BigDecimal(message.getString(44));
		if (!NumberValidationUtils.isRealNumber(message.getString(44))) {
			throw new RdiException("借贷费率不符合系统录入规则，请重新输入。");
		}
		String sl_ndm_maximum_sl_rate = GripParamUtils.getGripParamValue(TradingModeCodeEnum.NDM.getTradingMdCd(), "sl_ndm_maximum_sl_rate");
		String sl_ndm_minimum_sl_rate = GripParamUtils.getGripParamValue(TradingModeCodeEnum.NDM.getTradingMdCd(), "sl_ndm_minimum_sl_rate");
		BigDecimal maximumRate = new BigDecimal(sl_ndm_maximum_sl_rate);
		BigDecimal minimumRate = new BigDecimal(sl_ndm_minimum_sl_rate);
		Integer loanOrCouponRatePrecision = StringsUtil.valueOfInt(GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(), "sl_loan_or_coupon_rate_precision"));
		if (price.compareTo(maximumRate) != 1 && price.compareTo(minimumRate) != -1) {
			//借贷费率保留精度校验
			Integer pricePercision = null;
			String priceStr =  message.getString(44);
			// Precision counts the characters after the first dot, so "2.150" gives 3. A value
			// without a dot counts as 0, and so does one whose dot is its first character, because
			// indexOf then returns 0.
			if(priceStr.indexOf(".")>0) {
				 pricePercision = priceStr.substring(priceStr.indexOf(".")+1).length();
			}else {
				pricePercision = 0;
			}
			if(pricePercision > loanOrCouponRatePrecision) {
			   throw new RdiException("借贷费率精度不符合规范，无法提交");
			}
			//不足精度末尾补0
			message.setString(44,StringsUtil.zeroPadding(priceStr, pricePercision, loanOrCouponRatePrecision));
			//首次结算方式校验
			if (!GripParamUtils.getGripParamValue(TradingModeCodeEnum.NDM.getTradingMdCd(), "sl_ndm_first_settle_method").contains(message.getString(919))) {
				// The settlement method test is String.contains of 919 within the configured
				// parameter text, and 10045 is tested the same way against the end-method
				// parameter.
				throw new RdiException("结算方式不符合系统录入规则，请重新输入");
			}
			//末次结算方式校验
			if (!GripParamUtils.getGripParamValue(TradingModeCodeEnum.NDM.getTradingMdCd(), "sl_ndm_end_settle_method").contains(message.getString(10045))) {
				throw new RdiException("结算方式不符合系统录入规则，请重新输入");
			}
		}else {
			throw new RdiException("借贷费率不得超过"+maximumRate+",不得低于"+minimumRate+"。");
		}
	}
	/**
	 * <p>
	 * Title:NDM-SL拆分对话报价协商成交校验数据
	 * </p>
	 * 
	 * @param message 
	 * @throws Exception 
	 */
	private void dialogQuotationNegotiationCheck(Message message) throws Exception {
		// These are the same pledged-bond amount and count checks, and the same field 38 check, as
		// in the modify path.
		if(message.hasGroup(10210)) {
			for(Group group10210 : message.getGroups(10210)) {
				if(group10210.hasGroup(10211)) {
					for(Group group10211 : group10210.getGroups(10211)) {
						if(group10211.isSetField(10150)) {
							checkBondTotalAmount(group10211.getString(10150));
						}
					}
					//最大担保债券笔数
					Integer pledged_bonds = StringsUtil.valueOfInt(GripParamUtils.getGripParamValue(TradingModeCodeEnum.NDM.getTradingMdCd(), "sl_ndm_maximum_number_pledged_bonds"));
					LOGGER.info("场务设置参数最大数量:{}实际数量:{}",pledged_bonds,group10210.getGroups(10211).size());
					if(group10210.getGroups(10211).size() > pledged_bonds) {
						throw new RdiException("质押券总数不得超过"+pledged_bonds);
					}
				}
			}
			if(message.isSetField(38)) {
				checkBondTotalAmount(message.getString(38));
			}
		}
	}
	/**
	 * 债券总额校验
	 * @param bondTotalAmount
	 */
	private void checkBondTotalAmount(String bondTotalAmount) {
		// The amount must first be digits with at most one leading plus sign: "+5000000" passes,
		// while "5.0" and "-1" are rejected here.
		if(!bondTotalAmount.matches("^[+]{0,1}(\\d+)$")) {
			throw new RdiException("券面总额必须为正整数");
		}
		String s = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(), "sl_bond_total_amount_precision");
		// The parameter s is spliced into the pattern as the largest number of decimal digits
		// allowed.
		String match = "^[0]|[1-9][0-9]{0,}|-[1-9][0-9]{0,}|[0-9]{0,}[.][0-9]{0,"+s+"}|-[0-9]{0,}[.][0-9]{0,"+s+"}$";
		if(!bondTotalAmount.matches(match)) {
			throw new RdiException("券面总额不符合系统录入规则，请重新输入");
		}
		BigDecimal underlyingQtyB = new BigDecimal(bondTotalAmount);
		String sl_ndm_maximum_single_quote = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(), "sl_ndm_maximum_single_quote");
		String sl_ndm_minimum_unit_of_change = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(), "sl_ndm_minimum_unit_of_change");
		BigDecimal maxSingleQuoteAmount = new BigDecimal(sl_ndm_maximum_single_quote);
		BigDecimal minSingleQuoteAmount = new BigDecimal(sl_ndm_minimum_unit_of_change);
		// The amount must lie between sl_ndm_minimum_unit_of_change and
		// sl_ndm_maximum_single_quote, both ends included, and must be a non-zero multiple of the
		// unit. With a unit of 100000, 250000 leaves a remainder of 50000 and fails, while 300000
		// passes.
		if (underlyingQtyB.compareTo(maxSingleQuoteAmount) != 1 && underlyingQtyB.compareTo(minSingleQuoteAmount) != -1){
			if (underlyingQtyB.remainder(new BigDecimal(sl_ndm_minimum_unit_of_change)).compareTo(BigDecimal.ZERO) != 0 || underlyingQtyB.compareTo(BigDecimal.ZERO) == 0) {
		    	// The error argument is the unit divided by 10000 in integer arithmetic, so a unit
		    	// of 100000 is reported as 10. Integer.parseInt requires the parameter to be a
		    	// plain integer string.
		    	RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.LEG_BOND_MINIMUM_MULTIPLE_ERROR,Integer.parseInt(sl_ndm_minimum_unit_of_change)/10000);
			}
		}else {
			throw new RdiException("券面总额不得超过"+sl_ndm_maximum_single_quote+"券面总额不得低于"+sl_ndm_minimum_unit_of_change);
		}
	}
	
	/**
	 * 借贷期限校验
	 * @param loanterm
	 */
	private void checkLoanTerm(Integer loanterm) {
		Integer sl_ndm_maximum_loan_term = StringsUtil.valueOfInt(GripParamUtils.getGripParamValue(TradingModeCodeEnum.NDM.getTradingMdCd(), "sl_ndm_maximum_loan_term"));
		Integer sl_ndm_minimum_loan_term = StringsUtil.valueOfInt(GripParamUtils.getGripParamValue(TradingModeCodeEnum.NDM.getTradingMdCd(), "sl_ndm_minimum_loan_term"));
		// Both bounds are inclusive: with limits 1 and 365, terms 1 and 365 pass and 366 fails.
		if(!(loanterm <= sl_ndm_maximum_loan_term && loanterm >= sl_ndm_minimum_loan_term)) {
			throw new RdiException("借贷期限超出允许交易的范围，请重新输入");
		}
	}
	
	/**
	 * 清算速度校验
	 * @param settlType
	 */
	private void checkSpeedName(String settlType,Boolean businessQualificationsTypeFlag) {		
		// The flag becomes true when settlType equals any entry of the chosen list; the loop keeps
		// scanning after a match.
		Boolean settlTypeFlag = false;
		if(businessQualificationsTypeFlag) {
			List<String> ndm_abroad_liquid_speedList = GripParamUtils.getGripParamValueList(TradingModeCodeEnum.NDM.getTradingMdCd(), "sl_ndm_abroad_liquid_speed");
			LOGGER.info("ndm_abroad_liquid_speedList="+ndm_abroad_liquid_speedList);
			for(String ndm_abroad_liquid_speed : ndm_abroad_liquid_speedList) {
				if(settlType.equals(ndm_abroad_liquid_speed)) {
					settlTypeFlag = true;
				}
			}
		}else {
			List<String> ndm_abroad_liquid_speedList = GripParamUtils.getGripParamValueList(TradingModeCodeEnum.NDM.getTradingMdCd(), "sl_ndm_liquid_speed");
			LOGGER.info("ndm_abroad_liquid_speedList="+ndm_abroad_liquid_speedList);
			for(String ndm_abroad_liquid_speed : ndm_abroad_liquid_speedList) {
				if(settlType.equals(ndm_abroad_liquid_speed)) {
					settlTypeFlag = true;
				}
			}
		}
		if(!settlTypeFlag) {
			throw new RdiException("本方/对手方不适用于当前清算速度");
		}
	}
	
	/**
	 * 到期结算日校验
	 * @param ndmSlBond
	 * @param slCalOutputValue
	 */
	private void checkDlstngDt(NdmSlBondList ndmSlBond,SlCalOutputValue slCalOutputValue) {
		String cstdnInstnCd = ndmSlBond.getCstdnInstnCd();
		// Only the first value of each parameter list is used as the number of days.
		Integer sl_ndm_bond_regist_balance_delist_ctrl = StringsUtil.valueOfInt(GripParamUtils.getGripParamValueList(TradingModeCodeEnum.NDM.getTradingMdCd(), "sl_ndm_bond_regist_balance_delist_ctrl").get(0));
		Integer sl_ndm_shhai_liquid_delist_ctrl = StringsUtil.valueOfInt(GripParamUtils.getGripParamValueList(TradingModeCodeEnum.NDM.getTradingMdCd(), "sl_ndm_shhai_liquid_delist_ctrl").get(0));
		LOGGER.info("cstdnInstnCd="+cstdnInstnCd);
		LOGGER.info("sl_odm_bond_regist_balance_delist_ctrl="+sl_ndm_bond_regist_balance_delist_ctrl);
		LOGGER.info("sl_odm_shhai_liquid_delist_ctrl="+sl_ndm_shhai_liquid_delist_ctrl);
		Date dueSettlementDate = DateUtil.getDate(slCalOutputValue.getDueSettlementDate(),DateUtil.YMD_FORMAT);
		Date dlstngDt = DateUtil.getDate(ndmSlBond.getDlstngDt(),DateUtil.SLASH_FORAMT);
		Calendar cc = Calendar.getInstance();
		// Custodian "3" uses the registration-balance control and "4" the other control. Any other
		// code, or a parameter of zero or less, leaves the delisting date unmoved.
		if("3".equals(cstdnInstnCd)) {
			if (sl_ndm_bond_regist_balance_delist_ctrl > 0) {
				//摘牌日前移参数设置的天数
				int dayOffset =~(sl_ndm_bond_regist_balance_delist_ctrl - 1);
				cc.setTime(dlstngDt);
				cc.add(Calendar.DATE, dayOffset);
				dlstngDt = cc.getTime();
		    }
		}else if("4".equals(cstdnInstnCd)) {
			if (sl_ndm_shhai_liquid_delist_ctrl > 0) {
				//摘牌日前移参数设置的天数
				int dayOffset =~(sl_ndm_shhai_liquid_delist_ctrl - 1);
				cc.setTime(dlstngDt);
				cc.add(Calendar.DATE, dayOffset);
				dlstngDt = cc.getTime();
		    }
		}
		LOGGER.info("dlstngDt="+dlstngDt.toLocaleString());
		// A due date equal to the adjusted delisting date is accepted; only a strictly later one
		// is rejected.
		if(dueSettlementDate.after(dlstngDt)) {
			throw new RdiException("到期结算日应早于债券摘牌日");
		}
	}
	
	/**
	 * 校验交易账户信息及业务资格
	 * @param group453
	 * @param businessQualificationsTypeFlag
	 * @return
	 * @throws FieldNotFound
	 */
	private Boolean checkTradingAccount(Group group453 , Boolean businessQualificationsTypeFlag,Message message,NdmSlBondList ndmSlBond) throws FieldNotFound {
		// isDVPFlag has three states. It is true when 919 is "6" and 10045 is "9", false when both
		// are set to anything else, and null when either is missing; null skips the DVP account
		// check.
		Boolean isDVPFlag = false;
		if(message.isSetField(919) && message.isSetField(10045)){
			if("6".equals(message.getString(919)) && "9".equals(message.getString(10045))) {
				isDVPFlag = true;
			}
		}else {
			isDVPFlag = null;
		}
		String treadAccount  = "";
		String treaderCode = "";
		// The account and trader code come from 802 entries whose 803 is "266" and "2"
		// respectively. The last matching entry wins, and a missing one leaves an empty string for
		// the query.
		if(group453.isSetField(452)) {
			if(group453.hasGroup(802)) {
				for(Group group802 : group453.getGroups(802)) {
					if(group802.isSetField(803) && "266".equals(group802.getString(803)) && group802.isSetField(523)) {
						treadAccount = group802.getString(523);
					}else if(group802.isSetField(803) && "2".equals(group802.getString(803)) && group802.isSetField(523)) {
						treaderCode = group802.getString(523);
					}
				}
				//根据交易账户和交易员代码查询账户信息及businessQualificationsTypeSet
				NdmSlData ndmSlData = new NdmSlData();
				// Only the first result of the account query is used.
				TradingAccountOutValue tradingAccountOutValue = ndmSlData.queryTradingAccountOutValue(treadAccount, treaderCode).get(0);
				if(null == tradingAccountOutValue) {
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ACCOUNT_TRADER_ERROR_OR_NO_AUTHORITY_ERROR);
				}
				// A null flag, as passed by the negotiation path, skips the scan and is returned
				// as is. Otherwise "@" is stripped and the set is split on commas; for example,
				// "@1,@3" becomes "1" and "3", and the "3" sets the flag.
				if(businessQualificationsTypeFlag != null) {
					LOGGER.info("businessQualificationsTypeSet："+tradingAccountOutValue.getBusinessQualificationsTypeSet());
					String businessQualificationsTypeSet = !StringUtil.isEmpty(tradingAccountOutValue.getBusinessQualificationsTypeSet())?tradingAccountOutValue.getBusinessQualificationsTypeSet():"";
					String [] strings = businessQualificationsTypeSet.replace("@", "").split(",");
					for(String string : strings) {
						if("3".equals(string)) {
							businessQualificationsTypeFlag = true;
						}
					}
				}
				// The DVP check needs a bond record with a custodian code and a known settlement
				// combination.
				if(ndmSlBond != null) {
					if(ndmSlBond.getCstdnInstnCd() != null) {
						if(isDVPFlag != null) {
							checkNoDVPAccount(tradingAccountOutValue,ndmSlBond.getCstdnInstnCd(),isDVPFlag);
						}
					}
				}
			}
		}
		// A party without 452 or without an 802 group is not checked, and the flag comes back
		// exactly as passed in.
		return businessQualificationsTypeFlag;
	}
	
	/**
	 * 校验是否DVP结算
	 * @param acount
	 * @param cstdnInstnCode
	 * @param dvpFlag
	 */
	private void checkNoDVPAccount(TradingAccountOutValue acount,String cstdnInstnCode,Boolean dvpFlag) {
		// For custodian "3" or "4", the matching binding flag must not be "0". DVP settlement
		// checks the DVP binding and otherwise the non-DVP binding is checked. Other custodian
		// codes pass without a check.
		String tradingAccountCode = acount.getTradingAccountCode();
		if (dvpFlag) {
			if ("3".equals(cstdnInstnCode)) {//国债
				if ("0".equals(acount.getBindingCDCDVPAccountFlag())) {
					LOGGER.info("交易账户:{}未绑定国债登DVP账户",tradingAccountCode);
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
				}
			} else if ("4".equals(cstdnInstnCode)){//清算所
				if ("0".equals(acount.getBindingSHCHDVPAccountFlag())) {
					LOGGER.info("交易账户:{}未绑定清算所DVP账户",tradingAccountCode);
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
				}
			}
		} else {
			if ("3".equals(cstdnInstnCode)) {//国债
				if ("0".equals(acount.getBindingCDCNODVPAccountFlag())) {
					LOGGER.info("交易账户:{}未绑定国债登非DVP账户",tradingAccountCode);
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
				}
			} else if ("4".equals(cstdnInstnCode)) {//清算所
				if ("0".equals(acount.getBindingSHCHNODVPAccountFlag())) {
					LOGGER.info("交易账户:{}未绑定清算所非DVP账户",tradingAccountCode);
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.DVP_TRAD_ACNT_ERROR);
				}
			}
		}
	}
	
}
