/*
 * Validates the buy/sell yields of a quote, and for non-ODM messages also its exercise yields,
 * against HighestYield, LowestYield and YieldPrecision from the shared NdmBondXmlData parameter
 * list. It reads the security code, tag 57 and the yields from the message. On the non-ODM path it
 * looks the bond up and returns early for ABS bonds or bonds whose indicator is 1 or 4. Each
 * non-empty value outside the bounds, or not matching the precision pattern, raises an
 * RdiException.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.ArrayList;
import java.util.List;

import rdi.monitor.bean.BondIndicatorGrp;
import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.bean.SecDef;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 
 * 函数：验证到期收益率或者行权收益率是否合法
 * 
 * 格式：校验:CheckExpirationAndExerciseYield:13-->388;320
 * 
 */
public class CheckExpirationAndExerciseYield extends AbstractVerify {
	
	/**
	 * Returns true or throws RdiException; it never returns false, since both early returns hand
	 * back flag, which is never changed from true.
	 */
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		
		// mustAreas[1] must have the form code-->yield;exercise: for 13-->388;320, muAreas is {13,
		// 388;320} and ma is {388, 320}; ma[1] is read only on the non-ODM path, which needs that
		// second part.
		String[] mustAreas = rule.split(":");
		String[] muAreas = mustAreas[1].split("-->");
		
		String[] ma = muAreas[1].split(";");
		
		// 默认合法
		boolean flag = true;
		
		// 报价编码或Bds编码
		String securityValue = RulesUtil.InterceptDesignationNumberValue(strMessage, muAreas[0]);
		// 报文类型
		String sendComID = RulesUtil.InterceptDesignationNumberValue(strMessage, "57");
		
		ArrayList<String> yieldValue = null;
		// A yield part starting with <SOH> takes the YTM stipulation values from the parsed
		// message; any other part is treated as a tag whose values are cut from the raw string.
		if(ma[0].startsWith("<SOH>")) {
			// 买入、卖出收益率
			yieldValue = RulesUtil.InterceptStipulationValue(message, "YTM");
		} else {
			yieldValue = RulesUtil.InterceptManyNumberValue(strMessage, ma[0]);
		}
		
		
		// 行权收益率
		ArrayList<String> exerciseValue = null;
		
		// 处理协商点击的的收益率
		if(!sendComID.equals("ODM")) {
			// For ODM messages this block is skipped, so exerciseValue stays null and only the
			// buy/sell yields are checked below.
			SecDef postAuditSd = NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(securityValue);
			
			// 判断债券的种类
			if(postAuditSd.getDesc().equals("ABS")) {
				return flag;
			}
			
			// 判断债券是否可回售和可赎回
			List<BondIndicatorGrp> bondIndicatorGrp = postAuditSd.getBondIndicatorGrp();
			// A null indicator group gives no early exit; any entry equal to 1 or 4 ends
			// validation with success.
			if(bondIndicatorGrp != null) {
				for (int i = 0; i < bondIndicatorGrp.size() ; i++) {
					String bondIndicator = bondIndicatorGrp.get(i).getBondIndicator();
					if(bondIndicator.equals("1") || bondIndicator.equals("4")) {
						// 存在被回售或者可赎回
						return flag;
					}
				}
			}
			// If ma[1] contains 234, the single value of tag 234 is checked; otherwise the list is
			// replaced by the STRIKEYEILD stipulation values.
			exerciseValue = new ArrayList<String>();
			// 取出定位号对应的值
			if(ma[1].contains("234")) {
				String value = RulesUtil.InterceptDesignationNumberValue(strMessage, "234");
				exerciseValue.add(value);
			} else {
				exerciseValue = RulesUtil.InterceptStipulationValue(message, "STRIKEYEILD");
			}
		}
		
		// 最高收益率
		String highestValue = "***";
		// 最低收益率
		String lowestValue = "***";
		// 精度
		int yieldPre = 4;
		
		// Later entries of one type overwrite earlier ones; a value containing *** leaves its
		// bound unset, and a *** YieldPrecision keeps the default of 4.
		List<ParameterDefinitionGrp> lists = NdmBondXmlData.instance().getParameterDefinition().getListParameterDefinitionGrp();
		for (int i = 0; i < lists.size(); i++) {
			if(lists.get(i).getParameterType().equals("HighestYield")) {
				// 最高收益率
				highestValue = lists.get(i).getParameterValue();
			}
			if(lists.get(i).getParameterType().equals("LowestYield")) {
				// 最低收益率
				lowestValue = lists.get(i).getParameterValue();
			}
			if(lists.get(i).getParameterType().equals("YieldPrecision")) {
				// 精度
				if(!lists.get(i).getParameterValue().contains("***")) {
					yieldPre = Integer.valueOf(lists.get(i).getParameterValue());
				}
			}
		}
		// 生成精度的正则表达式
		String yieldRegular = RulesUtil.fixedAtRegular(yieldPre);
		// Both patterns come from the same precision, so yields and exercise yields share one
		// limit.
		String strikePreRegular = RulesUtil.fixedAtRegular(yieldPre);

		// Empty entries are skipped; example: with HighestYield 5, a yield of 5.5 throws at the
		// first test, and a non-numeric value makes Double.valueOf throw NumberFormatException.
		for (int i = 0; i < yieldValue.size(); i++) {
			if (!yieldValue.get(i).equals("")) {
				if (!highestValue.contains("***")) {
					if (Double.valueOf(yieldValue.get(i)) > Double.valueOf(highestValue)) {
						throw new RdiException("Buy / sell yield rate is higher than the maximum yield rate set by Market Services Console.");
					}
				}
				if (!lowestValue.contains("***")) {
					if (Double.valueOf(yieldValue.get(i)) < Double.valueOf(lowestValue)) {
						throw new RdiException("Buy / sell yield rate is less than minimum yield rate set by Market Services Console.");
					}
				}
				if (!yieldValue.get(i).matches(yieldRegular)) {
					throw new RdiException("Buy / sell yield rate exceeding the maximum precision of support");
				}
			}
		}
		
		// Exercise yields are checked only when the list's first entry is non-empty; within the
		// loop, empty entries skip the range tests but still meet the precision match.
		if(exerciseValue != null && exerciseValue.size() != 0 && !exerciseValue.get(0).equals("")) {
			for (int i = 0; i < exerciseValue.size(); i++) {
				if(!exerciseValue.get(i).equals("")) {
					if (!highestValue.contains("***")) {
						if (Double.valueOf(exerciseValue.get(i)) > Double.valueOf(highestValue)) {
							throw new RdiException("Buy / sell yield rate is higher than the maximum yield rate set by Market Services Console.");
						}
					}
					if (!lowestValue.contains("***")) {
						if (Double.valueOf(exerciseValue.get(i)) < Double.valueOf(lowestValue)) {
							throw new RdiException("Buy / sell yield rate is less than minimum yield rate set by Market Services Console.");
						}
					}
				}
				if (!exerciseValue.get(i).matches(strikePreRegular)) {
					throw new RdiException("Buy / sell yield rate exceeding the maximum precision of support");
				}
			}
		}
		return true;
	}


}
