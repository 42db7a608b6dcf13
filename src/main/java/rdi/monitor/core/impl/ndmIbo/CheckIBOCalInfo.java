/*
 * Sends lending terms taken from the message to the DSP calculation service and writes the
 * computed values back into the message. verificationRule reads the type after the first colon,
 * builds the input with generateParam, calls DspInterUtils.getIboCalculation and then runs
 * fillFieldCalValue. For type dealAJ, field 12225 holds a FxdLlndngRateTp key and a rate is
 * requested. For other types, 12225 holds a description and is rewritten to its key after the
 * call. Whether 12225 is set also decides whether 218 or 44 is sent as the offered rate, and which
 * results are copied back.
 */
package rdi.monitor.core.impl.ndmIbo;

import com.cfets.tbs.rdi.entity.ibo.IBOCalculationInputValue;
import com.cfets.tbs.rdi.entity.ibo.IBOCalculationOutputValue;

import imix.FieldNotFound;
import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.CommonConsts;
import rdi.monitor.core.impl.ndmSl.CheckPledgeBondList;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DspInterUtils;

/**
 *计算IBO部分要素参数检查
 */
public class CheckIBOCalInfo extends AbstractVerify {
	
	 private static final Logger  LOG = LoggerFactory.getLogger(CheckPledgeBondList.class );
	
	/**
	 * 根据入参，调用dsp接口计算获入参
	 * @param message
	 * @param strMessage
	 * @param rule
	 * @return
	 */
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		// 获取类型
		String[] typeList = rule.split(":");
		// A rule without a colon gives an empty type, which takes every non-dealAJ branch.
		String type = typeList.length>1?typeList[1]:"";
		IBOCalculationInputValue calParam = generateParam(message,type);
		IBOCalculationOutputValue outValue = DspInterUtils.getIboCalculation(calParam);
		fillFieldCalValue(message,outValue,type);
		return true;
	}
	
	/**
	 * 根据报文，准备DSP入参
	 * @throws FieldNotFound 
	 */
	public IBOCalculationInputValue generateParam(Message message,String type) throws FieldNotFound{
	IBOCalculationInputValue calParam = new IBOCalculationInputValue();
		calParam.setPeriod(message.getString(10316));
		calParam.setLendingAmount(message.getString(10312));
		if("dealAJ".equals(type)){
			calParam.setNeedCalRate(true);
			// The key in 12225 is matched ignoring case, and the matching description is what the
			// service receives.
			calParam.setFixedLendingRateType(message.isSetField(12225)?getValueByKeyIgnoreCase(message.getString(12225)).discription:null);
		}
		else{
			// Other types already carry a description, so the lookup matches it ignoring case and
			// sends the enum's own description.
			calParam.setFixedLendingRateType(message.isSetField(12225)?getKeyByValueIgnoreCase(message.getString(12225)).discription:null);
		}
		calParam.setRequestCode(message.getString(11));
		calParam.setSettlementCurrency("CNY");
		// When a benchmark type is set, field 218 fills the offered rate; otherwise the fixed rate
		// in field 44 does.
		if(message.isSetField(12225)){//判断是否设置了基准利率，有则设置218参数，无则设置44参数
			calParam.setOfferedRate(message.getString(218));
		}
		else{
			calParam.setOfferedRate(message.getString(44));
		}
		calParam.setSettlementSpeedName(message.getString(63));
		calParam.setTradingSectionClass("1");
	
	return calParam;
	
     }
	
	/**
	  根据dsp返回参数，填充报文值
	 */
	public void fillFieldCalValue(Message message,IBOCalculationOutputValue outValue,String type ) throws FieldNotFound{
		
		if("dealAJ".equals(type)&&message.isSetField(12225)){//只针对基准利率设定类型报价
			// A dealAJ benchmark quote is rejected when the service returns a null or empty rate.
			// Otherwise the returned rate overwrites field 44.
			if(outValue.getOfferRate()==null||outValue.getOfferRate().equals("")){
				throw new RdiException(" 所选基准利率暂无值，不可成交 ");
			}
			message.setString(44, outValue.getOfferRate());
		}
		// Interest 10002 and amount 10289 are copied for every dealAJ message and for any message
		// without 12225. A non-dealAJ benchmark quote gets neither.
		if("dealAJ".equals(type)||!message.isSetField(12225)){//针对确定利率类型的报价
			message.setString(10002, outValue.getAccruedInterest());
			message.setString(10289, outValue.getMaturityAmount());
		}
		message.setString(64, outValue.getFirstSettlementDate());
		message.setString(193, outValue.getMaturityPaymentDate());
		message.setString(10014, outValue.getOccupancyDays());
		if(message.isSetField(12225)){
			
			// Non-dealAJ messages sent the description to the service, so only now, after the
			// call, is 12225 swapped for the enum key.
			if(!"dealAJ".equals(type))
				message.setString(12225, getKeyByValueIgnoreCase(message.getString(12225)).key);
		
		}
		
		// Field 12438 is set only when the base instrument is non-null, non-empty and not the
		// literal text null.
		if(null!=outValue.getBaseInstrument()&&!"".equals(outValue.getBaseInstrument())&&!"null".equals(outValue.getBaseInstrument())){
			message.setString(12438, outValue.getBaseInstrument());
		}
		message.setString(48, outValue.getInstrument());
	}
	
	
	/**
	 * Linear search returning the first constant whose description equals the input ignoring case,
	 * or null when none does.
	 */
	private CommonConsts.FxdLlndngRateTp getKeyByValueIgnoreCase(String keyString) {  
	    for (CommonConsts.FxdLlndngRateTp en : CommonConsts.FxdLlndngRateTp.values()) {  
	        if (en.discription.equalsIgnoreCase(keyString)) {  
	        	return en;
	        }  
	    } 
		return null;  
	} 
	
	/**
	 * Same search, but matching on key instead of description.
	 */
	private CommonConsts.FxdLlndngRateTp getValueByKeyIgnoreCase(String valString) {  
	    for (CommonConsts.FxdLlndngRateTp en : CommonConsts.FxdLlndngRateTp.values()) {  
	        if (en.key.equalsIgnoreCase(valString)) {  
	        	return en;
	        }  
	    } 
		return null;  
	} 
	
}
