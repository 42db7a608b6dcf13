/*
 * Validates an interest-rate-swap group quote order and fills in extra group fields before it is
 * accepted. verificationRule rejects group quotes in real-time mode, then checks market, order
 * type, group count and party sub-type, and runs priceCheck on each group price while collecting
 * unique group IDs into a TcGroupInputValue. It fetches the group rules with
 * IrsTcGroupRuleInterface through the thread's session and compares each group price with the
 * order's common price according to the rule and side. Only then does it write the extra group
 * fields. A message without groups returns true untouched; every rejection surfaces as
 * RdiException.
 */
package rdi.monitor.core.impl.odmDer;

import com.cfets.tbs.rdi.drv.IrsTcGroupRuleInterface;
import com.cfets.tbs.rdi.entity.TcGroupInputValue;
import com.cfets.tbs.rdi.entity.TcGroupOutputValue;

import imix.Group;
import imix.Message;
import imix.imix20.NewOrderSingle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.odm.OdmBaseEfctvParamVlOuterClass;
import rdi.monitor.consts.NumberConsts;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.SessionThreadLocal;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.StringsUtil;

public class IrsTcOrderValidate extends AbstractVerify {
	
	private static Logger logger = LoggerFactory.getLogger(IrsTcOrderValidate.class);
	
	/**
	 * Price bounds for contract type "7" in priceCheck; the other* pair below covers every other
	 * contract type, which also allows fewer decimal places.
	 */
	private static final double directContractLimtMaxPrice = 999.9999;
	
	private static final double directContractLimtMinPrice = -999.9999;
	
	private static final double otherContractLimtMaxPrice = 9999.99;
	
	private static final double otherContractLimtMinPrice = -9999.99;
	
	/**注册系统*/
	public static final String registerParamTable[] = {  "TBS_BASE.PARAM_CFG", "TBS_BASE.PARAM_MPNG",
			"TBS_BASE.PARAM_VL_CFG"};
	
	/**清算失败期限*/
	private static final String clrFailureDlrMethod[] = {"1","2","3"};
	
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		logger.info("开始利率互换市场对客群组校验,参数:{}", strMessage);

		try {
			//计算若干变量
			List<Group> orderGroups = message.isSetField(11541)?message.getGroups(11541):null;
			// The real-time check comes before the group block, and only null is tested, so an
			// empty but present group list is still rejected in real-time mode.
			String realTimeUndertakeFlag = message.isSetField(12046)?message.getString(12046):null;
			
			if ("1".equals(realTimeUndertakeFlag) && orderGroups != null) {
				logger.error("实时承接方式下不支持群组报价");
				throw new RdiException("Group order does not support this real-time commitment");
			}

			if(orderGroups != null && orderGroups.size() != 0){
				
			String groupNum = message.isSetField(11541)?message.getString(11541):null;
			String orderType = message.getString(40);
			String product = message.getString(10176);
			
			if(!"2".equals(product)){
				logger.error("非实时承接群组报价市场只能是利率互换市场");
				throw new RdiException("Invalid value of field 10176!");
			}
			if(!"2".equals(orderType)){
				logger.error("非实时承接群组报价订单类型必须是限价订单");
				throw new RdiException("Invalid value of field 40!");
			}
			// A string comparison, so the count must be written exactly as the list size: three
			// groups need "3", and "03" is rejected.
			if (!groupNum.equals(String.valueOf(orderGroups.size()))) {
				logger.error("群组数量与实际不符");
				throw new RdiException("Invalid group number of field 11541!");
			}
			
			List<Group> groupList = message.getGroups(453);
			String subType = null;
			String PartyRole = null;
			// Only parties whose role is "1" are limited to sub-type "103"; parties with other
			// roles pass whatever their sub-type.
			for(Group group : groupList){
				//操作员/账户信息
				PartyRole = group.getString(452);
				subType = group.getString(2376);
				if("1".equals(PartyRole) && !"103".equals(subType)){
					logger.error("非自营账户不支持群组报价");
					throw new RdiException("Invalid value of field 2376!");
				}
			}
			
			String contractType = message.isSetField(11419)?message.getString(11419) : null;//合约类别
			TcGroupInputValue param = new TcGroupInputValue();
			param.setQueryType("59");
			param.setMarketIndicator("2");
			String price = message.getString(44);
			String side = message.getString(54);
			String priceStr = null;
			List<String> grpIdList = new ArrayList<String>();
			String clearingMethod = message.isSetField(12341)?message.getString(12341) : null;
			// Each group's price must pass priceCheck, and its group ID must not repeat; two
			// groups both using ID 5 are rejected on the second one.
			for ( Group group : orderGroups) {
				//12251-price
				priceStr =  group.getString(12251);
				
				this.priceCheck(contractType, priceStr);//价格校验
				TcGroupInputValue.grpAndprice grpAndprice =  param.new grpAndprice();
				grpAndprice.setPrice(new BigDecimal(priceStr));
				
				//11542 NoFloorDetailSubIDs 
				List<Group> group11542 = group.getGroups(11542);
				String groupNum11542 = group.getString(11542);//11542=1
				// The count field must read exactly "1", and the list must also be non-empty; only
				// its first entry is inspected below.
				if(!"1".equals(groupNum11542)){
					logger.error("群组信息不合规,错误域:{}", 11542);
					throw new RdiException("Num of field 11542 is no valid");
				}
				if(group11542 == null || group11542.size() == 0){
					logger.error("缺少群组ID");
					throw new RdiException(" The elements of the transaction are not complete and can not be submitted.");
				}
				//11542 类型必须为253
				if("253".equals(group11542.get(0).getString(11534))){//11534=253
					String grpId = group11542.get(0).getString(11535);// 11535= 群组id
					if(grpIdList.contains(grpId)){
						logger.error("重复的群组ID");
						throw new RdiException("repeat groupID is not allowed");
					}
					// A non-numeric group ID makes Long.valueOf throw; the generic catch at the
					// end turns that into "Fill IRS Order field fail!".
					grpAndprice.setGrpId(Long.valueOf(grpId));
					grpIdList.add(grpId);
					param.getGrpPriceList().add(grpAndprice);
				
				}else{
					logger.error("获取机构群组信息异常");
					throw new RdiException("获取机构群组信息异常");
				}
			}
			
			// 不含互换通群组且填写了12341时拒绝
			if(!grpIdList.contains("0") && clearingMethod != null){
				logger.error("清算拒绝处置方式填写错误！");
				throw new RdiException("Invalid value of field 12341!");
			}
			
			//校验报价是否合理
			List<Group> instnGroups = message.getGroups(453);
			if(instnGroups == null || instnGroups.size() == 0){
				logger.error("机构6位码填写有误!");
				throw new RdiException("机构6位码填写有误!");
			}
			// The institution code comes from the first party only, from the first of its
			// sub-parties whose type is "135".
			List<Group> subPartyGroups = instnGroups.get(0).getGroups(802);
			for(Group gp : subPartyGroups){
				if("135".equals(gp.getString(803))){
					param.setInstnCd(gp.getString(523));
					break;
				}
			}
			if( StringUtils.isBlank(param.getInstnCd())){
				logger.error("机构6位码填写有误!!");
				throw new RdiException("机构6位码填写有误!");
			}


			List<TcGroupOutputValue>result;
			try {
				// Any lookup failure is replaced by a fixed RdiException, so the original cause is
				// only visible if the interface logs it.
				result = IrsTcGroupRuleInterface.getParamRule(SessionThreadLocal.instance().getSession(), param);
			} catch (Exception e) {
				logger.error("获取机构群组信息异常");
				throw new RdiException("获取机构群组信息异常");
			}
			
			//判断报价是否合理
			if(result == null || result.size() == 0){
				logger.error("无效的群组ID");
				throw new RdiException("无效的群组ID");
			}
			// Keys are the returned group IDs as strings, while lookups below use String.valueOf
			// of the parsed Long: an order ID "007" is looked up as "7", so the keys must use that
			// normalized form.
			Map<String,TcGroupOutputValue> resultMap = new HashMap<String,TcGroupOutputValue>();
			for(int i=0;i<result.size();i++){
				resultMap.put(result.get(i).getGrpId(), result.get(i));
			}
			BigDecimal priceCommon = new BigDecimal (price);
			for(TcGroupInputValue.grpAndprice grpAndPrice : (List<TcGroupInputValue.grpAndprice>) (List) param.getGrpPriceList()){
				BigDecimal priceGrp = grpAndPrice.getPrice();
				String grpIdStr = String.valueOf(grpAndPrice.getGrpId());
				//判断报价群组是否在查询结果中
				if(resultMap.containsKey(grpIdStr)){
					TcGroupOutputValue value = resultMap.get(grpIdStr);
					String errorValue = null;
					if(grpAndPrice.getGrpId() == 0){
						//互换通
						errorValue = "互换通";
					}else{
						errorValue = "群组"+grpAndPrice.getGrpId();
					}
					// The trading-account check runs before the parameter type is read, so even a
					// group with parameter "3" (no parameter) needs accounts.
					if(!value.isHasAcnts()){
						throw new RdiException("群组中没有可用的交易账户,群组ID:"+ value.getGrpId());
					}
					
					// For parameter "1" (widen), a side "1" group price must not exceed the common
					// price, and any other side must not be below it; "2" (narrow) reverses both.
					// Example: common 2.50, side "1", widen, group 2.55 is rejected, and 2.45
					// passes.
					if("3".equals(value.getFrstParamSbcls())){
						//无参数
						continue;
						
					}else if("1".equals(value.getFrstParamSbcls())){
						//拉宽
						if("1".equals(side)){
							if(priceGrp.compareTo(priceCommon) > 0){
								logger.error("{}参数:拉宽,买卖方向:BID,{}价格应该小于等于银行间报价",errorValue,errorValue);
								throw new RdiException(errorValue+"参数:拉宽,买卖方向:BID,"+errorValue+"价格应该小于等于银行间报价");
							} 
							
						}else{
							if(priceGrp.compareTo(priceCommon) < 0){
								logger.error("{}参数:拉宽,买卖方向:OFFER,{}价格应该大于等于银行间报价",errorValue,errorValue);
								throw new RdiException(errorValue+"参数:拉宽,买卖方向:OFFER,"+errorValue+"价格应该大于等于银行间报价");
							} 
							
						}
					}else if("2".equals(value.getFrstParamSbcls())){
						//收窄
						if("1".equals(side)){
							if(priceGrp.compareTo(priceCommon) < 0){
								logger.error("{}参数:收窄,买卖方向:BID,{}价格应该大于等于银行间报价",errorValue,errorValue);
								throw new RdiException(errorValue+"参数:收窄,买卖方向:BID,"+errorValue+"价格应该大于等于银行间报价");
							} 
							
						}else{
							if(priceGrp.compareTo(priceCommon) > 0){
								logger.error("{}参数:收窄,买卖方向:OFFER,{}价格应该小于等于银行间报价",errorValue,errorValue);
								throw new RdiException(errorValue+"参数:收窄,买卖方向:OFFER,"+errorValue+"价格应该小于等于银行间报价");
							} 
							
						}
					}else{
						logger.error("无法识别的群组参数,群组ID:{},参数:{}",grpAndPrice.getGrpId(),value.getFrstParamSbcls());
						throw new RdiException("无法识别的群组参数");
					}
					
				}else{
					logger.error("无效的群组ID:{}",grpAndPrice.getGrpId());
					throw new RdiException("无效的群组ID");
				}
			}
			
			//向原有的group中添加数据
			for (Group group : orderGroups) {
				//11542 NoFloorDetailSubIDs 
				List<Group> group11542 = group.getGroups(11542);
				logger.info("group11542 size={}",(group11542==null?0:group11542.size()));
				// get(0) is reached only after the first pass proved every sub-ID list non-empty.
				String grpId = group11542.get(0).getString(11535);// 11535= 群组id
				
				if("253".equals(group11542.get(0).getString(11534))){//11534=253
					// Group "0" gets 12342 = "13". Every other group gets 12342 = "4" and an extra
					// sub-ID entry of type "256" holding the group name from resultMap, which the
					// rule pass proved contains this ID.
					if("0".equals(grpId)){
						group.setString(11542,"1");
						group.setString(12342,"13");
					}else{
						group.setString(12342,"4");
						
						group.setString(12343, "CFETS");// 12343
						NewOrderSingle.NoFloorDetails.NoFloorDetailSubIDs sub = new NewOrderSingle. NoFloorDetails.NoFloorDetailSubIDs();
						sub.setString(11534,"256");//11534=256
	
						sub.setString(11535,resultMap.get(grpId).getGrpNm());// 11535= 群组Name
						group.addGroup(sub);
					}
					
				}
				
				// 11532 必须为 "-"
				String floorDetailId = group.getString(11532);
				if(!"-".equals(floorDetailId)){
					logger.error("11532域不符合规范,无法提交.");
					throw new RdiException("Invalid group number of field 11532!");
					
				}
			}
			}
		} catch (RdiException e) {
			// RdiException messages are passed on unchanged; any other exception is logged and
			// replaced by one generic message.
			throw new RdiException(e.getMessage());
		}catch(Exception e){
			logger.error("Fill IRS Order field fail!", e);
			throw new RdiException("Fill IRS Order field fail!");
		}
		return true;
	}
	
	
	
	/**
	 * Checks one group price against the price-step parameter, the range for the contract type and
	 * the number of decimal places. It returns true or throws RdiException; a non-numeric price
	 * throws NumberFormatException from BigDecimal.
	 */
	public  boolean  priceCheck(String contractType,String price){
		
		// Stays empty when the price has no decimal point, so its length counts as 0 digits below.
		String decimal="";
		if(price.contains(".")){
			String[] arr=  price.split("\\.");
			decimal=arr[1];
		}
		Map<String, OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl>  map=DataUtils.getDataMap(TableNameEnum.ODM_BASE_EFCTV_PARAM_VL);
		if(map == null){
			logger.error(" {} 数据不正常!", TableNameEnum.ODM_BASE_EFCTV_PARAM_VL);
			throw new RdiException(StringsUtil.conErrorMsg(" {} data is abnormal!", TableNameEnum.ODM_BASE_EFCTV_PARAM_VL));
		}
		OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl  vl = map.get("IRS_价格步长");
		if(vl == null){
			logger.error(" {} 数据不正常!", TableNameEnum.ODM_BASE_EFCTV_PARAM_VL);
			throw new RdiException(StringsUtil.conErrorMsg(" {} data is abnormal!", TableNameEnum.ODM_BASE_EFCTV_PARAM_VL));
		}
		String pricestep=vl.getPARAMVLSTRNG();
		if(StringUtils.isEmpty(pricestep)){
			logger.error("{} {} 字段异常!","IRS" , "Price Step");
			throw new RdiException(StringsUtil.conErrorMsg("{} {} is abnormal!", "IRS" , "Price Step"));
		}
		BigDecimal psBd=new BigDecimal(pricestep);
		BigDecimal priceBg=new BigDecimal(price);
		//合约类别为8或9时价格步长放大100倍
		if("8".equals(contractType) || "9".equals(contractType)){
			// With a step of 0.0001, contract types "8" and "9" would use 0.01.
			psBd=psBd.multiply(NumberConsts.ONE_HUNDRED);
		}
		// The remainder must be exactly zero: with step 0.0001, price 1.23456 leaves 0.00006 and
		// is rejected, while 1.2345 passes.
		if(priceBg.divideAndRemainder(psBd)[1].compareTo(BigDecimal.ZERO)!=0){
			logger.error("报买价/报卖价 {} 应为 {} 的整数倍.", price,psBd);
			throw new RdiException(StringsUtil.conErrorMsg("Bid/offer price {} shall be integral multiple of {}.", price,psBd));
		}
		
		int leng=decimal.length();
		double priceDouble=Double.valueOf(price);
		
		// Contract type "7" allows ±999.9999 with up to 4 decimals; any other type allows ±9999.99
		// with up to 2, so "12.345" fails there because it has 3 digits after the point.
		if("7".equals(contractType)){
			if(priceDouble>directContractLimtMaxPrice || priceDouble<directContractLimtMinPrice){
				logger.error("报价不得超出允许的最大值 {},报价不得低于允许的最小值 {}",directContractLimtMaxPrice,directContractLimtMinPrice);
				throw new RdiException(StringsUtil.conErrorMsg(" 报价不得超出允许的最大值 {},报价不得低于允许的最小值 {}.",directContractLimtMaxPrice,directContractLimtMinPrice));
			}
			if (leng > 4) {
				logger.error("{} = {} 长度/精度不符合规范,无法提交.","12251",price);
				throw new RdiException(StringsUtil.conErrorMsg("{} = {} 长度/精度不符合规范,无法提交.","12251",price));			}
			return true;
		}else{
			if(priceDouble>otherContractLimtMaxPrice || priceDouble<otherContractLimtMinPrice){
				logger.error("群组报价不得超出允许的最大值 {},报价不得低于允许的最小值 {}",otherContractLimtMaxPrice,otherContractLimtMinPrice);
				throw new RdiException(StringsUtil.conErrorMsg(" 报价不得超出允许的最大值 {},报价不得低于允许的最小值 {}.",otherContractLimtMaxPrice,otherContractLimtMinPrice));
			}
			if (leng > 2) {
				logger.error("{} = {} 长度/精度不符合规范,无法提交.","12251",price);
				throw new RdiException(StringsUtil.conErrorMsg("{} = {} 长度/精度不符合规范,无法提交.","12251",price));			}
			return true;
		}
		
	}
	
}
