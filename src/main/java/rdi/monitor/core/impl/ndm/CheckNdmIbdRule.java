package rdi.monitor.core.impl.ndm;

import com.cfets.tbs.rdi.entity.ParamOutValue;
import com.cfets.tbs.rdi.entity.ibd.IbdCalcOutValue;
import com.cfets.tbs.rdi.entity.ibd.IbdMngngEntyOutValue;
import com.cfets.tbs.rdi.entity.ibd.IbdTxnStmntOutValue;
import com.cfets.tbs.rdi.entity.ibd.PymntInfo;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;
import imix.imix20.QueryRequest;
import imix.imix20.Quote;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.NdmIbdTrdAcntBaseInfoOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.FrqncyPymntIntrstMthdFillEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.data.NdmBondData;
import rdi.monitor.data.ndm.NdmIbdData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.CommonUtils;
import rdi.monitor.util.DateUtil;
import rdi.monitor.util.RulesUtil;
import rdi.monitor.util.StringsUtil;
import rdi.monitor.util.Wrapper;

/**
 * NDM市场同业存款IMIX报文的校验与补全
 */
public class CheckNdmIbdRule extends AbstractVerify {
	private static final Logger LOGGER = LoggerFactory.getLogger(CheckNdmIbdRule.class);

	@Override
	public boolean verificationRule(Message message,String strMessage, String rule) throws Exception {
		LOGGER.info("开始校验和补全NDM市场同业存款IMIX...");
		if("NDM".equals(message.getHeader().getString(57))) {
			if("S".equals(message.getHeader().getString(35))) {
				imixQuote(message,strMessage);
			}else if("AJ".equals(message.getHeader().getString(35))) {
				imixQuoteResponse(message,strMessage);
			}else if("Z".equals(message.getHeader().getString(35))) {
				imixQuoteCancel(message);
			}
		}
		LOGGER.info("结束校验和补全NDM市场同业存款IMIX...");
		LOGGER.info(message.toString());
		return true;
	}

	public void imixQuote(Message message,String strMessage) throws FieldNotFound {
		// 特殊申报类型
		if(message.isSetField(10272)){
			if("N".equals(message.getString(10272))){
				message.getHeader().setString(1129,"1530601");
			}else if("R".equals(message.getString(10272))){
				message.getHeader().setString(1129,"1530603");
			}
		}
		// 存续期付息方式填充
		Wrapper<String> wrapper = new Wrapper<>();
		// 机构六位码填充
		completionPartySubID(message,wrapper,FrqncyPymntIntrstMthdFillEnum.SPONSOR);
		NdmIbdData ndmData = new NdmIbdData();
		// 同业存款计算信息
		ndmData.queryIbdCalculationRule(message,wrapper.getValue());
		// 同业存款经办主体信息
		ndmData.queryIbdMngngEntyRule(message);
		// 参数信息
		ndmData.queryParamRule(message);
		// 同业存款交易信息
		ndmData.queryIbdTxnStmntRule(message);

		message.getHeader().setString(347,CommonUtils.getMessageEncoding());
		message.getHeader().setInt(142,2);
		message.setInt(12099, 2);
		if(message.getHeader().isSetField(12087)){
			message.getHeader().removeField(12087);
		}
		message.setInt(11914,1);
		message.setString(10039,DateUtil.getDateString(new Date(),DateUtil.YMD_FORMAT));
		message.setInt(11988,1);
		message.setInt(12069,3);
		message.setInt(10687,2);
		message.setInt(11910,4);
		message.setString(11911, "CFETS");
		if(message.isSetField(58)){
			message.setString(10282,"Y");
		}else{
			message.setString(10282,"N");
		}

		// 置换Quote(S)的11788和11789
		String ptyOriginal = message.getString(11788);
		String cpOriginal = message.getString(11789);

		if("2".equals(message.getString(54))){
			message.setString(11788,cpOriginal);
			message.setString(11789,ptyOriginal);
		}

		// 同业存款IMIX填充
		completionPartyCal(message,true);
		completionMngngEnty(message,true);

		// 同业存款IMIX校验
		imixCheckRule(message,strMessage);
	}

	public void imixQuoteResponse(Message message,String strMessage) throws FieldNotFound {
		// 报价应答状态
		if(message.isSetField(694)) {
			// 接受
			if("1".equals(message.getString(694))){
				message.getHeader().setString(1129,"1530606");
				message.setInt(11988,2);
				// 是否已经报送
				message.setString(10022,"N");

				// 存续期付息方式填充
				Wrapper<String> wrapper = new Wrapper<>();
				// 机构六位码填充
				completionPartySubID(message,wrapper,FrqncyPymntIntrstMthdFillEnum.RECEIVER);
				NdmIbdData ndmData = new NdmIbdData();
				// 同业存款计算信息
				ndmData.queryIbdCalculationRule(message,wrapper.getValue());
				// 同业存款经办主体信息
				ndmData.queryIbdMngngEntyRule(message);
				// 同业存款交易信息
				ndmData.queryIbdTxnStmntRule(message);
				// 参数信息
				ndmData.queryParamRule(message);
			}else if("7".equals(message.getString(694))){
				// 拒绝
				message.getHeader().setString(1129,"1530605");
				// 机构六位码填充
				completionPartySubID(message,null,FrqncyPymntIntrstMthdFillEnum.NONE);
				// 同业存款经办主体信息
				NdmIbdData ndmData = new NdmIbdData();
				ndmData.queryIbdMngngEntyRule(message);
			}
		}

		message.getHeader().setString(347,CommonUtils.getMessageEncoding());
		message.getHeader().setInt(142,2);
		message.setInt(12099, 2);
		if(message.getHeader().isSetField(12087)){
			message.getHeader().removeField(12087);
		}
		message.setInt(11914,1);
		message.setString(10039,DateUtil.getDateString(new Date(),DateUtil.YMD_FORMAT));
		message.setInt(10687,2);
		message.setInt(11910,4);
		message.setString(11911, "CFETS");

		// 置换QR(AJ)的11788和11789
		String ptyOriginal = message.getString(11788);
		String cpOriginal = message.getString(11789);

		if("1".equals(message.getString(54))){
			message.setString(11788,cpOriginal);
			message.setString(11789,ptyOriginal);
		}

		if("1".equals(message.getString(694))){
			completionPartyCal(message,true);
			completionMngngEnty(message,true);
			// 同业存款IMIX校验规则
			imixCheckRule(message,strMessage);
		}else if("7".equals(message.getString(694))){

			completionMngngEnty(message,false);

			checkImixReject(message,strMessage);
		}
	}

	public void imixQuoteCancel(Message message) throws FieldNotFound {
		message.getHeader().setString(1129,"1530604");

		message.setString(10272,"C");
		// 机构六位码填充
		completionPartySubID(message,null,FrqncyPymntIntrstMthdFillEnum.NONE);

		// 同业存款经办主体信息
		NdmIbdData ndmData = new NdmIbdData();
		ndmData.queryIbdMngngEntyRule(message);

		// 参数信息
		ndmData.queryParamRule(message);

		message.getHeader().setString(347,CommonUtils.getMessageEncoding());
		message.getHeader().setInt(142,2);
		message.setInt(12099, 2);
		if(message.getHeader().isSetField(12087)){
			message.getHeader().removeField(12087);
		}
		message.setInt(11914,1);
		message.setString(10039,DateUtil.getDateString(new Date(),DateUtil.YMD_FORMAT));
		message.setInt(11988,19);
		message.setInt(10687,2);
		message.setInt(11910,4);
		message.setString(11911, "CFETS");

		completionMngngEnty(message,false);
	}

	public void imixCheckRule(Message message,String strMessage) throws FieldNotFound {
		LOGGER.info("NDM-IBD check imix start");

		// 交易框规信息
		IbdTxnStmntOutValue ibdTxnStmntOutValueList = DspVoThreadLocal.getIbdTxnStmntRule();
		ParamOutValue paramOutValue = DspVoThreadLocal.getParamRule();

		// 存款期限
		String securityTermString = message.getString(10751);
		// 存款期限符合数字校验
		if(!securityTermString.matches("^[+]{0,1}(\\d+)$")){
			RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.DEPOSIT_PERIOD_ERROR);
		}

		// 付息相关要素校验
		if(message.isSetField(10030)){
			if("2".equals(message.getString(10030))){
				if(message.isSetField(224)){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 224);
				}
				if(message.isSetField(12257)){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 12257);
				}
				if(message.isSetField(12258)){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 12258);
				}
				if(message.isSetField(12259)){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 12259);
				}
			}else{
				String couponSettlDateAgreement = message.getString(12258);
				String interestPaymentDateAgreement = message.getString(12259);
				if("1".equals(couponSettlDateAgreement)){
					if(!("1".equals(interestPaymentDateAgreement) || "2".equals(interestPaymentDateAgreement))){
						RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.SERVICE_DATE_ERROR);
					}
				}else if("2".equals(couponSettlDateAgreement)){
					if(!"2".equals(interestPaymentDateAgreement)){
						RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.SERVICE_DATE_ERROR);
					}
				}else if("3".equals(couponSettlDateAgreement)){
					if(!("1".equals(interestPaymentDateAgreement) || "2".equals(interestPaymentDateAgreement)
						|| "3".equals(interestPaymentDateAgreement))){
						RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.SERVICE_DATE_ERROR);
					}
				}
			}
		}

		BigDecimal ibdMaxDepositTerm = new BigDecimal((String) paramOutValue.getAramMap().get("ibd_max_deposit_term"));
		BigDecimal ibdMinDepositTerm = new BigDecimal((String) paramOutValue.getAramMap().get("ibd_min_deposit_term"));

		if(new BigDecimal(securityTermString).compareTo(ibdMaxDepositTerm) == 1
			|| new BigDecimal(securityTermString).compareTo(ibdMinDepositTerm) == -1){
			// 存款期限范围可配置
			RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.SECURITY_TERM_ERROR);
		}

		if(!message.isSetField(48)){
			RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR, 48);
		}

		String price = message.getString(44);
		//检查利率精度
		Integer pricePercision = 0;
		//取利率的展示精度
		Integer ratePrecision = Integer.valueOf((String) paramOutValue.getAramMap().get("ibd_interest_rate_display_precision"));

		if(price.indexOf(".") > 0){
			//小数点之后有值则取值
			pricePercision = price.substring(price.indexOf(".") + 1, price.length()).length();
		}

		if(pricePercision > ratePrecision){
			//大于精度
			RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.RATE_ERROR);
		}
		// 小于精度0补齐
		message.setString(44, StringsUtil.zeroPadding(price,pricePercision,ratePrecision));

		// 提前支取约定
		if(message.isSetField(11773)){
			String ADVANCEWITHDRAWAGREEMENT_11773 = message.getString(11773);
			if("1".equals(ADVANCEWITHDRAWAGREEMENT_11773)){
				// 为“1”时232、233、234均不能填写
				if(message.isSetField(232)){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,232);
				}
				if(strMessage.contains("\u0001233=")){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,233);
				}
				if(strMessage.contains("\u0001234=")){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,234);
				}
			}else{
				// 232、233、234须同时填写
				if(strMessage.contains("\u0001232=")){
					if(!strMessage.contains("\u0001233=")){
						RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,233);
					}
					if(!strMessage.contains("\u0001234=")){
						RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,234);
					}
				}
				if(strMessage.contains("\u0001233=")){
					if(!strMessage.contains("\u0001232=")){
						RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,232);
					}
					if(!strMessage.contains("\u0001234=")){
						RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,234);
					}
				}
				if(strMessage.contains("\u0001234=")){
					if(!strMessage.contains("\u0001232=")){
						RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,232);
					}
					if(!strMessage.contains("\u0001233=")){
						RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,233);
					}
				}
			}
		}

		if(message.isSetField(232)){
			List<Group> expctyld232GroupList = message.getGroups(232);
			for(Group group232 : expctyld232GroupList){
				if("ExpectedYield".equals(group232.getString(233)) && group232.isSetField(234)){
					String quoteValidity = group232.getString(234);
					Integer quoteValidityPercision = 0;
					if(quoteValidity.indexOf(".") > 0){
						//小数点之后有值则取值
						quoteValidityPercision = quoteValidity.substring(quoteValidity.indexOf(".") + 1, quoteValidity.length()).length();
					}

					if(quoteValidityPercision > ratePrecision){
						//大于精度
						RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.NON_CONFORM_ERROR,234);
					}
					// 小于精度0补齐
					group232.setString(234, StringsUtil.zeroPadding(quoteValidity,quoteValidityPercision,ratePrecision));
				}
			}
		}

		BigDecimal ibdMaxDepositInterestRate = new BigDecimal((String) paramOutValue.getAramMap().get("ibd_max_deposit_interest_rate"));
		BigDecimal ibdMinDepositInterestRate = new BigDecimal((String) paramOutValue.getAramMap().get("ibd_min_deposit_interest_rate"));

		if(new BigDecimal(price).compareTo(ibdMaxDepositInterestRate) == 1
			|| new BigDecimal(price).compareTo(ibdMinDepositInterestRate) == -1){
			// 利率范围可配置
			RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.IBD_RATE_RANGE_ERROR);
		}

		BigDecimal orderQty = message.getDecimal(38);
		BigDecimal maximumSingleQuoteAmount = new BigDecimal((String) paramOutValue.getAramMap().get("ibd_maximum_single_quote")).multiply(new BigDecimal(10000));
		BigDecimal minimumSingleQuoteAmount = new BigDecimal((String) paramOutValue.getAramMap().get("ibd_minimum_single_quotation_amount")).multiply(new BigDecimal(10000));

		// 参数项“ibd_maximum_single_quote”和“ibd_minimum_single_quotation_amount”的单位为万元，校验时换算成元
		if(orderQty.compareTo(maximumSingleQuoteAmount) == 1
			|| orderQty.compareTo(minimumSingleQuoteAmount) == -1){
			// 单笔本金可配置
			RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.PRINCIPAL_ERROR);
		}

		// 本金须为最小变动单位的整数倍
		BigDecimal ibdMinimumVarUnit = new BigDecimal((String) paramOutValue.getAramMap().get("ibd_minimum_var_unit")).multiply(new BigDecimal(10000));
		if(orderQty.compareTo(BigDecimal.ZERO) == 0 || orderQty.remainder(ibdMinimumVarUnit).compareTo(BigDecimal.ZERO) != 0){
			RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.PRINCIPAL_MINIMUM_ERROR);
		}

		// 本金最多两位小数
		int scale = orderQty.scale();
		if(scale > 2){
			RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.PRINCIPAL_ERROR);
		}

		if("0".equals(ibdTxnStmntOutValueList.getMtchCndtnIndctr())){
			// 交易不符合交易框规范
			RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.TXN_STMNT_ERROR);
		}

		// 补充条款长度
		if(message.isSetField(58)){
			BigDecimal ibdMaxSupplementaryTermsLength = new BigDecimal((String) paramOutValue.getAramMap().get("ibd_max_supplementary_terms_length"));
			String COMPRATES_BNPRTYTXID_58 = message.getString(58);
			BigDecimal COMPRATES_BNPRTYTXID_LENGTH = new BigDecimal(COMPRATES_BNPRTYTXID_58.length());
			if(COMPRATES_BNPRTYTXID_LENGTH.compareTo(ibdMaxSupplementaryTermsLength) == 1){
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.SUPPLEMENTARY_TERMS_LENGTH_ERROR);
			}
		}

		LOGGER.info("NDM-IBD check imix end");
	}

	public void completionPartySubID(Message message,Wrapper<String> wrapper,FrqncyPymntIntrstMthdFillEnum fillMthdEnum) throws FieldNotFound {
		// 获取机构配置
		Map<String, NdmIbdTrdAcntBaseInfoOuterClass.NdmIbdTrdAcntBaseInfo> ibdTrdMap = NdmBondData.instance().getNdmIbdTrdAcntBaseInfoMap();

		//补全机构六位码规则
		List<Group> partyIDsGroups = message.getGroups(453);
		for (Group partyIDsGroup : partyIDsGroups) {
			// 发送方机构
			if("101".equals(partyIDsGroup.getString(452))){
				// 发送方不是当前用户
				if(!message.getHeader().getString(49)
						.equals(partyIDsGroup.getString(448))){
					// 用户操作错误
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.USER_OPERATION_ERROR);
				}
				List<Group> partySubIDsGroups = partyIDsGroup.getGroups(802);
				Group partySubIDsGroup = new Group(802,1);

				// 按21位码查找交易账户信息
				NdmIbdTrdAcntBaseInfoOuterClass.NdmIbdTrdAcntBaseInfo ndmIbdTrdAcntBaseInfo = ibdTrdMap.get(partyIDsGroup.getString(448));
				if(ndmIbdTrdAcntBaseInfo == null || StringUtils.isBlank(ndmIbdTrdAcntBaseInfo.getTrdngAcntCd())){
					LOGGER.warn("补全机构六位码失败: [21位码={}]", partyIDsGroup.getString(448));
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.INSTN_INFO_ERROR);
				}
				String TrdngAcntCd = ndmIbdTrdAcntBaseInfo.getTrdngAcntCd();
				// 发送方为存款支付方时填充
                if(fillMthdEnum == FrqncyPymntIntrstMthdFillEnum.SPONSOR){
					wrapper.setValue(TrdngAcntCd);
                }
                LOGGER.info("发送方机构6位码:{}",TrdngAcntCd);
				partySubIDsGroup.setString(523,TrdngAcntCd);
				partySubIDsGroup.setString(803,"135");
				partySubIDsGroups.add(partySubIDsGroup);
			} else if("102".equals(partyIDsGroup.getString(452))){
				List<Group> partySubIDsGroups = partyIDsGroup.getGroups(802);
				Group partySubIDsGroup = new Group(802,1);

				// 按21位码查找交易账户信息
				NdmIbdTrdAcntBaseInfoOuterClass.NdmIbdTrdAcntBaseInfo ndmIbdTrdAcntBaseInfo = ibdTrdMap.get(partyIDsGroup.getString(448));
				if(ndmIbdTrdAcntBaseInfo == null || StringUtils.isBlank(ndmIbdTrdAcntBaseInfo.getTrdngAcntCd())){
					LOGGER.warn("补全机构六位码失败: [21位码={}]", partyIDsGroup.getString(448));
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.INSTN_INFO_ERROR);
				}
				String TrdngAcntCd = ndmIbdTrdAcntBaseInfo.getTrdngAcntCd();
                // 接收方为存款支付方时填充
                if(fillMthdEnum == FrqncyPymntIntrstMthdFillEnum.RECEIVER){
					wrapper.setValue(TrdngAcntCd);
                }
                LOGGER.info("接收方机构6位码:{}",TrdngAcntCd);
				partySubIDsGroup.setString(523,TrdngAcntCd);
				partySubIDsGroup.setString(803,"135");
				partySubIDsGroups.add(partySubIDsGroup);
			}
		}
	}

	/**
	 * 同业存款计算填充
	 * @param message
	 * @param isCheckRule
	 * @throws FieldNotFound
	 */
	public void completionPartyCal(Message message,boolean isCheckRule) throws FieldNotFound{
		IbdCalcOutValue ibdCalcOutValue = DspVoThreadLocal.getIbdCalculationRule();

		Date frstStlmntDt = DateUtil.getDate(ibdCalcOutValue.getFrstStlmntDt(),DateUtil.YMD_FORMAT);
		// 到期支取日期
		Date mrtyWthdrwDt = DateUtil.getDate(ibdCalcOutValue.getMrtyWthdrwDt(),DateUtil.YMD_FORMAT);
		// 首次利息日期校验
		if(isCheckRule && message.isSetField(10030)){
			if(!"2".equals(message.getString(10030))){
				Date firstCouponSettlDate = DateUtil.getDate(message.getString(12257),DateUtil.YMD_FORMAT);
				Date couponPaymentDate = DateUtil.getDate(message.getString(224),DateUtil.YMD_FORMAT);

				if(firstCouponSettlDate == null){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,12257);
				}
				if(couponPaymentDate == null){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,224);
				}

				// 首期结算日不大于首次利息日
				if(frstStlmntDt.after(firstCouponSettlDate)){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.FIRST_SETTLEMENT_DATE_ERROR);
				}

				//首次利息日不大于到期支取日
				if(firstCouponSettlDate.after(mrtyWthdrwDt)){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.FIRST_INTEREST_DATE_ERROR);
				}

				//首次利息日不大于收息日
				if(firstCouponSettlDate.after(couponPaymentDate)){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.COUPON_PAYMENT_DATE_ERROR);
				}

				//收息日不大于到期支取日
				if(couponPaymentDate.after(mrtyWthdrwDt)){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.COUPON_PAYMENT_DATE_LATER_ERROR);
				}
			}
		}

		//Instrument(48)
		if(StringUtils.isNotBlank(ibdCalcOutValue.getInstrmnt())){
			message.setString(48, ibdCalcOutValue.getInstrmnt());
		}
		// 计息天数(10014)
		message.setString(10014,ibdCalcOutValue.getOcpncyDays());
		// 应计利息总额(10002)
		message.setString(10002,ibdCalcOutValue.getTotlAcrdIntrst());
		// 到期支取金额(10289)
		message.setString(10289,ibdCalcOutValue.getMrtyWthdrwAmnt());
		// 首期结算日(64)
		message.setString(64,ibdCalcOutValue.getFrstStlmntDt());
		// 到期支取日期(193)
		message.setString(193,ibdCalcOutValue.getMrtyWthdrwDt());

		if(ibdCalcOutValue.getPymntInfoList()!=null && ibdCalcOutValue.getPymntInfoList().size()>0){
			// 付息期次信息
			for (PymntInfo pymntInfo : ibdCalcOutValue.getPymntInfoList()) {
				Quote.NoUnderlyings noUnderlyings = new Quote.NoUnderlyings();
				noUnderlyings.setString(311,"-");
				// 付息期次(12066)
				noUnderlyings.setString(12066,pymntInfo.getPymntNo());
				// 利息结算日(12260)
				noUnderlyings.setString(12260,DateUtil.getDateString(pymntInfo.getIntrstStlmntDt(), DateUtil.YMD_FORMAT));
				// 起息日(241)
				noUnderlyings.setString(241,DateUtil.getDateString(pymntInfo.getSrvcDt(),DateUtil.YMD_FORMAT));
				// 区间应计利息(10321)
				noUnderlyings.setString(10321,pymntInfo.getAcrdIntrst());
				message.addGroup(noUnderlyings);
			}
		}
	}

	/**
	 * 经办主体信息填充
	 * @param message
	 * @param isCheckRule
	 * @throws FieldNotFound
	 */
	public void completionMngngEnty(Message message,boolean isCheckRule) throws FieldNotFound{
		List<IbdMngngEntyOutValue> ibdMngngEntyOutValueList = DspVoThreadLocal.getIbdMngngEntyRule();
		ParamOutValue paramOutValue = DspVoThreadLocal.getParamRule();

		List<Group> partyIDsGroups = message.getGroups(453);
		String ptyPartySubID = "";
		String cpPartySubID = "";
		String ptySprtOvrsStlmntSpdF = "";
		String cpSprtOvrsStlmntSpdF = "";
		String ptyCptlAcntNo = "";
		String cpCptlAcntNo = "";
		String ptyCptlAcntNoPartySubID = "";
		String cpCptlAcntNoPartySubID = "";
		for (Group partyIDsGroup : partyIDsGroups) {
			// 发送方机构
			if("101".equals(partyIDsGroup.getString(452))){
				List<Group> partySubIDsGroups = partyIDsGroup.getGroups(802);
				for (Group partySubIDsGroup : partySubIDsGroups) {
					if("135".equals(partySubIDsGroup.getString(803))){
						ptyPartySubID = partySubIDsGroup.getString(523);
					}
					if("15".equals(partySubIDsGroup.getString(803))){
						ptyCptlAcntNoPartySubID = partySubIDsGroup.getString(523);
					}
				}
			} else if("102".equals(partyIDsGroup.getString(452))){
				List<Group> partySubIDsGroups = partyIDsGroup.getGroups(802);
				for (Group partySubIDsGroup : partySubIDsGroups) {
					if("135".equals(partySubIDsGroup.getString(803))){
						cpPartySubID = partySubIDsGroup.getString(523);
					}
					if("15".equals(partySubIDsGroup.getString(803))){
						cpCptlAcntNoPartySubID = partySubIDsGroup.getString(523);
					}
				}
			}
		}

		boolean isZ = false;
		if(message.isSetField(694) && "7".equals(message.getString(694))){
			isZ = true;
		}

		if(isCheckRule || isZ){
			// 报价方类型须至少有两种
			Set<String> ptyTps = new HashSet<>();
			for(IbdMngngEntyOutValue ibdMngngEntyOutValue:ibdMngngEntyOutValueList){
				ptyTps.add(ibdMngngEntyOutValue.getQtPtyTpIndctr());
			}

			if(ptyTps.size() < 2){
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.PARAM_CHECK_ERROR);
			}

			boolean isPtyMngngEnty = true;
			boolean isCpMngngEnty = true;
			// 资金账号
			boolean isPtyCptlAcntNo = true;
			boolean isCpCptlAcntNo = true;
			// NDM-IBD-TRADER校验
			boolean isPtyInstnCd = true;
			boolean isCpInstnCd = true;

			// 状态
			String ptySt = "";
			String cpSt = "";
			// 对手方类型
			String ptyTgtCpTp = "";
			String cpTgtCpTp = "";
			// 用户身份标识
			String ptyUsrIdntyIndctr = "";
			String cpUsrIdntyIndctr = "";

			for(IbdMngngEntyOutValue ibdMngngEntyOutValue : ibdMngngEntyOutValueList){
				LOGGER.info("---ibdMngngEntyOutValue--- is {}", ReflectionToStringBuilder.toString(ibdMngngEntyOutValue,ToStringStyle.JSON_STYLE));
				// 发送方机构
				if(ptyPartySubID.equals(ibdMngngEntyOutValue.getInstnCd())){
					ptySt = ibdMngngEntyOutValue.getSt();
					ptyTgtCpTp = ibdMngngEntyOutValue.getTgtCpTp();
					ptyUsrIdntyIndctr = ibdMngngEntyOutValue.getUsrIdntyIndctr();
					isPtyInstnCd = false;
					if(StringUtils.isNotBlank(ibdMngngEntyOutValue.getMngngEntyNo())){
						isPtyMngngEnty = false;
					}
					if(StringUtils.isNotBlank(ibdMngngEntyOutValue.getCptlAcntNo())){
						ptyCptlAcntNo = ibdMngngEntyOutValue.getCptlAcntNo();
						isPtyCptlAcntNo = false;
					}
				}
				// 接收方机构
				if(cpPartySubID.equals(ibdMngngEntyOutValue.getInstnCd())){
					cpSt = ibdMngngEntyOutValue.getSt();
					cpTgtCpTp = ibdMngngEntyOutValue.getTgtCpTp();
					cpUsrIdntyIndctr = ibdMngngEntyOutValue.getUsrIdntyIndctr();
					isCpInstnCd = false;
					if(StringUtils.isNotBlank(ibdMngngEntyOutValue.getMngngEntyNo())){
						isCpMngngEnty = false;
					}
					if(StringUtils.isNotBlank(ibdMngngEntyOutValue.getCptlAcntNo())){
						cpCptlAcntNo = ibdMngngEntyOutValue.getCptlAcntNo();
						isCpCptlAcntNo = false;
					}
				}
			}

			if(isPtyInstnCd){
				// 未找到IBD-TRADER
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.PTYIBD_ACCOUNT_TRADER_ERROR);
			}
			if(isCpInstnCd){
				// 未找到IBD-TRADER
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.CPIBD_ACCOUNT_TRADER_ERROR);
			}

			if(isPtyMngngEnty){
				// 未找到经办主体信息
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.PTY_MANAGING_DATE_ERROR);
			}
			if(isCpMngngEnty){
				// 未找到经办主体信息
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.CP_MANAGING_DATE_ERROR);
			}
			if(StringUtils.isNotBlank(ptyCptlAcntNoPartySubID) && (isPtyCptlAcntNo || !ptyCptlAcntNoPartySubID.equals(ptyCptlAcntNo))){
				// 经办资金账号无效或与传入资金账号不一致
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.CAPITAL_INVALID_ERROR);
			}
			if(StringUtils.isNotBlank(cpCptlAcntNoPartySubID) && (isCpCptlAcntNo || !cpCptlAcntNoPartySubID.equals(cpCptlAcntNo))){
				// 经办资金账号无效或与传入资金账号不一致
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.CAPITAL_INVALID_ERROR);
			}

			if(StringUtils.isBlank(ptyCptlAcntNoPartySubID) && isPtyCptlAcntNo){
				//经办资金账号未传入时查询结果为空
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.CAPITAL_INVALID_ERROR);
			}
			if(StringUtils.isBlank(cpCptlAcntNoPartySubID) && isCpCptlAcntNo){
				//经办资金账号未传入时查询结果为空
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.CAPITAL_INVALID_ERROR);
			}
			if (!"1".equals(ptySt)) {
				// 经办主体状态异常
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.PTYMNGNGENTY_STATUS_ERROR);
			}
			if (!"1".equals(cpSt)) {
				// 经办主体状态异常
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.CPMNGNGENTY_STATUS_ERROR);
			}

			String side = message.getString(54);
			if("S".equals(message.getHeader().getString(35))) {
				if("5".equals(ptyTgtCpTp)){
					if("1".equals(side)){
						if(!ptyUsrIdntyIndctr.contains("3")){
							// 经办主体类型不匹配
							RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.PTYMNGNGENTY_USRIDNTYINDCTR_ERROR);
						}
					}else{
						if(!ptyUsrIdntyIndctr.contains("4")){
							// 经办主体类型不匹配
							RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.PTYMNGNGENTY_USRIDNTYINDCTR_ERROR);
						}
					}
				}else if("1".equals(ptyTgtCpTp)){
					if("1".equals(side)){
						if(!ptyUsrIdntyIndctr.contains("1")){
							// 经办主体类型不匹配
							RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.PTYMNGNGENTY_USRIDNTYINDCTR_ERROR);
						}
					}else{
						if(!ptyUsrIdntyIndctr.contains("2")){
							// 经办主体类型不匹配
							RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.PTYMNGNGENTY_USRIDNTYINDCTR_ERROR);
						}
					}
				}else{
					// 经办主体类型不匹配
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.PTYMNGNGENTY_USRIDNTYINDCTR_ERROR);
				}

				if("5".equals(cpTgtCpTp)){
					if("1".equals(side)){
						if(!cpUsrIdntyIndctr.contains("4")){
							// 经办主体类型不匹配
							RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.CPMNGNGENTY_USRIDNTYINDCTR_ERROR);
						}
					}else{
						if(!cpUsrIdntyIndctr.contains("3")){
							// 经办主体类型不匹配
							RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.CPMNGNGENTY_USRIDNTYINDCTR_ERROR);
						}
					}
				}else if("1".equals(cpTgtCpTp)){
					if("1".equals(side)){
						if(!cpUsrIdntyIndctr.contains("2")){
							// 经办主体类型不匹配
							RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.CPMNGNGENTY_USRIDNTYINDCTR_ERROR);
						}
					}else{
						if(!cpUsrIdntyIndctr.contains("1")){
							// 经办主体类型不匹配
							RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.CPMNGNGENTY_USRIDNTYINDCTR_ERROR);
						}
					}
				}else{
					// 经办主体类型不匹配
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.CPMNGNGENTY_USRIDNTYINDCTR_ERROR);
				}
			}else if("AJ".equals(message.getHeader().getString(35))) {

				if("5".equals(ptyTgtCpTp)){
					if("1".equals(side)){
						if(!ptyUsrIdntyIndctr.contains("4")){
							// 经办主体类型不匹配
							RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.PTYMNGNGENTY_USRIDNTYINDCTR_ERROR);
						}
					}else{
						if(!ptyUsrIdntyIndctr.contains("3")){
							// 经办主体类型不匹配
							RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.PTYMNGNGENTY_USRIDNTYINDCTR_ERROR);
						}
					}
				}else if("1".equals(ptyTgtCpTp)){
					if("1".equals(side)){
						if(!ptyUsrIdntyIndctr.contains("2")){
							// 经办主体类型不匹配
							RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.PTYMNGNGENTY_USRIDNTYINDCTR_ERROR);
						}
					}else{
						if(!ptyUsrIdntyIndctr.contains("1")){
							// 经办主体类型不匹配
							RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.PTYMNGNGENTY_USRIDNTYINDCTR_ERROR);
						}
					}
				}else{
					// 经办主体类型不匹配
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.PTYMNGNGENTY_USRIDNTYINDCTR_ERROR);
				}

				if("5".equals(cpTgtCpTp)){
					if("1".equals(side)){
						if(!cpUsrIdntyIndctr.contains("3")){
							// 经办主体类型不匹配
							RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.CPMNGNGENTY_USRIDNTYINDCTR_ERROR);
						}
					}else{
						if(!cpUsrIdntyIndctr.contains("4")){
							// 经办主体类型不匹配
							RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.CPMNGNGENTY_USRIDNTYINDCTR_ERROR);
						}
					}
				}else if("1".equals(cpTgtCpTp)){
					if("1".equals(side)){
						if(!cpUsrIdntyIndctr.contains("1")){
							// 经办主体类型不匹配
							RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.CPMNGNGENTY_USRIDNTYINDCTR_ERROR);
						}
					}else{
						if(!cpUsrIdntyIndctr.contains("2")){
							// 经办主体类型不匹配
							RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.CPMNGNGENTY_USRIDNTYINDCTR_ERROR);
						}
					}
				}else{
					// 经办主体类型不匹配
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.CPMNGNGENTY_USRIDNTYINDCTR_ERROR);
				}
			}
		}

		for(IbdMngngEntyOutValue ibdMngngEntyOutValue : ibdMngngEntyOutValueList){
			for (Group partyIDsGroup : partyIDsGroups) {
				// 发送方机构
				if("101".equals(partyIDsGroup.getString(452))){
					List<Group> partySubIDsGroups = partyIDsGroup.getGroups(802);
					if(ptyPartySubID.equals(ibdMngngEntyOutValue.getInstnCd())){
						// 交易员名称
						QueryRequest.NoPartyIDs.NoPartySubIDs partySubIDsGroup = new QueryRequest.NoPartyIDs.NoPartySubIDs();
						partySubIDsGroup.setString(803,"101");
						partySubIDsGroup.setString(523,ibdMngngEntyOutValue.getTrdrNm());
						partySubIDsGroups.add(partySubIDsGroup);
						// 机构简称CN
						partySubIDsGroup = new QueryRequest.NoPartyIDs.NoPartySubIDs();
						partySubIDsGroup.setString(803,"125");
						partySubIDsGroup.setString(523,ibdMngngEntyOutValue.getInstnCnShrtNm());
						partySubIDsGroups.add(partySubIDsGroup);
						// 机构简称EN
						partySubIDsGroup = new QueryRequest.NoPartyIDs.NoPartySubIDs();
						partySubIDsGroup.setString(803,"102");
						partySubIDsGroup.setString(523,ibdMngngEntyOutValue.getInstnEnShrtNm());
						partySubIDsGroups.add(partySubIDsGroup);
						// 交易账户代码
						partySubIDsGroup = new QueryRequest.NoPartyIDs.NoPartySubIDs();
						partySubIDsGroup.setString(803,"266");
						partySubIDsGroup.setString(523,ibdMngngEntyOutValue.getTrdngAcntCd());
						partySubIDsGroups.add(partySubIDsGroup);
						// 交易账户简称CN
						partySubIDsGroup = new QueryRequest.NoPartyIDs.NoPartySubIDs();
						partySubIDsGroup.setString(803,"267");
						partySubIDsGroup.setString(523,ibdMngngEntyOutValue.getTrdAcntCnShrtNm());
						partySubIDsGroups.add(partySubIDsGroup);
						// 交易账户简称EN
						partySubIDsGroup = new QueryRequest.NoPartyIDs.NoPartySubIDs();
						partySubIDsGroup.setString(803,"282");
						partySubIDsGroup.setString(523,ibdMngngEntyOutValue.getTrdAcntEnShrtNm());
						partySubIDsGroups.add(partySubIDsGroup);
						partySubIDsGroup = new QueryRequest.NoPartyIDs.NoPartySubIDs();
						partySubIDsGroup.setString(803,"290");
						partySubIDsGroup.setString(523,"1");
						partySubIDsGroups.add(partySubIDsGroup);

						// 经办主体编号及管理额度
						if("S".equals(message.getHeader().getString(35))){
							if("1".equals(message.getString(54))){
								message.setString(12317,ibdMngngEntyOutValue.getMngngEntyNo());
								if(StringUtils.isNotBlank(ibdMngngEntyOutValue.getMngngEntyMngdLine())){
									message.setString(12314,ibdMngngEntyOutValue.getMngngEntyMngdLine());
								}
							}else if("2".equals(message.getString(54))){
								message.setString(12318,ibdMngngEntyOutValue.getMngngEntyNo());
								if(StringUtils.isNotBlank(ibdMngngEntyOutValue.getMngngEntyMngdLine())){
									message.setString(12315,ibdMngngEntyOutValue.getMngngEntyMngdLine());
								}
							}
						}else if("AJ".equals(message.getHeader().getString(35))){
							if("1".equals(message.getString(54))){
								message.setString(12318,ibdMngngEntyOutValue.getMngngEntyNo());
								if(StringUtils.isNotBlank(ibdMngngEntyOutValue.getMngngEntyMngdLine())){
									message.setString(12315,ibdMngngEntyOutValue.getMngngEntyMngdLine());
								}
							}else if("2".equals(message.getString(54))){
								message.setString(12317,ibdMngngEntyOutValue.getMngngEntyNo());
								if(StringUtils.isNotBlank(ibdMngngEntyOutValue.getMngngEntyMngdLine())){
									message.setString(12314,ibdMngngEntyOutValue.getMngngEntyMngdLine());
								}
							}
						}
						if(StringUtils.isNotBlank(ibdMngngEntyOutValue.getSprtOvrsStlmntSpdF())){
							ptySprtOvrsStlmntSpdF = ibdMngngEntyOutValue.getSprtOvrsStlmntSpdF();
						}
					}
                } else if("102".equals(partyIDsGroup.getString(452))){
					List<Group> partySubIDsGroups = partyIDsGroup.getGroups(802);
					boolean need101 = true;
					boolean need2 = true;
					for (Group partySubIDsGroup : partySubIDsGroups) {
						if("101".equals(partySubIDsGroup.getString(803))){
							need101 = false;
						}
						if("2".equals(partySubIDsGroup.getString(803))){
							need2 = false;
						}
					}
					// 接收方机构
					if(cpPartySubID.equals(ibdMngngEntyOutValue.getInstnCd())){
						QueryRequest.NoPartyIDs.NoPartySubIDs partySubIDsGroup = new QueryRequest.NoPartyIDs.NoPartySubIDs();
						if("Z".equals(message.getHeader().getString(35))) {
							//取消报价用交易员代码
							partySubIDsGroup.setString(803, "2");
							partySubIDsGroup.setString(523, ibdMngngEntyOutValue.getTrdrCd());
							partySubIDsGroups.add(partySubIDsGroup);
						} else {
							if(need2) {
								partySubIDsGroup.setString(803, "2");
								partySubIDsGroup.setString(523, ibdMngngEntyOutValue.getTrdrCd());
								partySubIDsGroups.add(partySubIDsGroup);
							}
							if(need101) {
								partySubIDsGroup = new QueryRequest.NoPartyIDs.NoPartySubIDs();
								partySubIDsGroup.setString(803, "101");
								partySubIDsGroup.setString(523, ibdMngngEntyOutValue.getTrdrNm());
								partySubIDsGroups.add(partySubIDsGroup);
							}
						}

						// 机构简称CN
						partySubIDsGroup = new QueryRequest.NoPartyIDs.NoPartySubIDs();
						partySubIDsGroup.setString(803,"125");
						partySubIDsGroup.setString(523,ibdMngngEntyOutValue.getInstnCnShrtNm());
						partySubIDsGroups.add(partySubIDsGroup);
						// 机构简称EN
						partySubIDsGroup = new QueryRequest.NoPartyIDs.NoPartySubIDs();
						partySubIDsGroup.setString(803,"102");
						partySubIDsGroup.setString(523,ibdMngngEntyOutValue.getInstnEnShrtNm());
						partySubIDsGroups.add(partySubIDsGroup);
						// 交易账户代码
						partySubIDsGroup = new QueryRequest.NoPartyIDs.NoPartySubIDs();
						partySubIDsGroup.setString(803,"266");
						partySubIDsGroup.setString(523,ibdMngngEntyOutValue.getTrdngAcntCd());
						partySubIDsGroups.add(partySubIDsGroup);
						// 交易账户简称CN
						partySubIDsGroup = new QueryRequest.NoPartyIDs.NoPartySubIDs();
						partySubIDsGroup.setString(803,"267");
						partySubIDsGroup.setString(523,ibdMngngEntyOutValue.getTrdAcntCnShrtNm());
						partySubIDsGroups.add(partySubIDsGroup);
						// 交易账户简称EN
						partySubIDsGroup = new QueryRequest.NoPartyIDs.NoPartySubIDs();
						partySubIDsGroup.setString(803,"282");
						partySubIDsGroup.setString(523,ibdMngngEntyOutValue.getTrdAcntEnShrtNm());
						partySubIDsGroups.add(partySubIDsGroup);
						partySubIDsGroup = new QueryRequest.NoPartyIDs.NoPartySubIDs();
						partySubIDsGroup.setString(803,"290");
						partySubIDsGroup.setString(523,"1");
						partySubIDsGroups.add(partySubIDsGroup);

						// 经办主体编号及管理额度
						if("S".equals(message.getHeader().getString(35))){
							if("1".equals(message.getString(54))){
								message.setString(12318,ibdMngngEntyOutValue.getMngngEntyNo());
								if(StringUtils.isNotBlank(ibdMngngEntyOutValue.getMngngEntyMngdLine())){
									message.setString(12315,ibdMngngEntyOutValue.getMngngEntyMngdLine());
								}
							}else if("2".equals(message.getString(54))){
								message.setString(12317,ibdMngngEntyOutValue.getMngngEntyNo());
								if(StringUtils.isNotBlank(ibdMngngEntyOutValue.getMngngEntyMngdLine())){
									message.setString(12314,ibdMngngEntyOutValue.getMngngEntyMngdLine());
								}
							}
						}else if("AJ".equals(message.getHeader().getString(35))){
							if("1".equals(message.getString(54))){
								message.setString(12317,ibdMngngEntyOutValue.getMngngEntyNo());
								if(StringUtils.isNotBlank(ibdMngngEntyOutValue.getMngngEntyMngdLine())){
									message.setString(12314,ibdMngngEntyOutValue.getMngngEntyMngdLine());
								}
							}else if("2".equals(message.getString(54))){
								message.setString(12318,ibdMngngEntyOutValue.getMngngEntyNo());
								if(StringUtils.isNotBlank(ibdMngngEntyOutValue.getMngngEntyMngdLine())){
									message.setString(12315,ibdMngngEntyOutValue.getMngngEntyMngdLine());
								}
							}
						}
						if(StringUtils.isNotBlank(ibdMngngEntyOutValue.getSprtOvrsStlmntSpdF())){
							cpSprtOvrsStlmntSpdF = ibdMngngEntyOutValue.getSprtOvrsStlmntSpdF();
						}
					}
                }
			}
		}

		if(isCheckRule){
			// 相同交易主体
			if(ptyPartySubID.equals(cpPartySubID)){
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.INSTITUTION_OTHER_ERROR);
			}

			String settlType = message.getString(63);
			if("0".equals(ptySprtOvrsStlmntSpdF) && "0".equals(cpSprtOvrsStlmntSpdF)){
				if(!((String) paramOutValue.getAramMap().get("ibd_ndm_liquid_speed")).contains(settlType)){
					//结算方式校验
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.LEG_ACCOUNT_NOT_LIQUIDATION_ERROR);
				}
			}else if("1".equals(ptySprtOvrsStlmntSpdF) || "1".equals(cpSprtOvrsStlmntSpdF)){
				if(!((String) paramOutValue.getAramMap().get("ibd_ndm_abroad_liquid_speed")).contains(settlType)){
					//结算方式校验
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.LEG_ACCOUNT_NOT_LIQUIDATION_ERROR);
				}
			}
		}
	}

	private void checkImixReject(Message message,String strMessage) throws RdiException, FieldNotFound {
		// 付息相关要素校验
		if(message.isSetField(10030)){
			if("2".equals(message.getString(10030))){
				if(message.isSetField(224)){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 224);
				}
				if(message.isSetField(12257)){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 12257);
				}
				if(message.isSetField(12258)){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 12258);
				}
				if(message.isSetField(12259)){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 12259);
				}
			}else{
				if(!message.isSetField(224)){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 224);
				}
				if(!message.isSetField(12257)){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 12257);
				}
				if(!message.isSetField(12258)){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 12258);
				}
				if(!message.isSetField(12259)){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 12259);
				}
			}
		}

		// 提前支取约定
		if(message.isSetField(11773)){
			String ADVANCEWITHDRAWAGREEMENT_11773 = message.getString(11773);
			if("1".equals(ADVANCEWITHDRAWAGREEMENT_11773)){
				// 为“1”时232、233、234均不能填写
				if(message.isSetField(232)){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,232);
				}
				if(strMessage.contains("\u0001233=")){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,233);
				}
				if(strMessage.contains("\u0001234=")){
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,234);
				}
			}else{
				// 232、233、234须同时填写
				if(strMessage.contains("\u0001232=")){
					if(!strMessage.contains("\u0001233=")){
						RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,233);
					}
					if(!strMessage.contains("\u0001234=")){
						RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,234);
					}
				}
				if(strMessage.contains("\u0001233=")){
					if(!strMessage.contains("\u0001232=")){
						RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,232);
					}
					if(!strMessage.contains("\u0001234=")){
						RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,234);
					}
				}
				if(strMessage.contains("\u0001234=")){
					if(!strMessage.contains("\u0001232=")){
						RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,232);
					}
					if(!strMessage.contains("\u0001233=")){
						RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,233);
					}
				}
			}
		}
	}
}
