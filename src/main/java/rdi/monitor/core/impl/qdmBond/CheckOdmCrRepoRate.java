/*
 * Validates the repo rate in tag 44 against the effective-parameter table. Its decimal places may
 * not exceed the display precision, it must be nonzero and an exact multiple of the minimum tick,
 * and it must lie within the min and max bounds. On success tag 44 is rewritten by
 * StringsUtil.zeroPadding, from its own decimal count up to the precision. A message without tag
 * 44 passes unchanged.
 */
package rdi.monitor.core.impl.qdmBond;

import imix.Message;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.RulesUtil;
import rdi.monitor.util.StringsUtil;

/**
 * <b>回购利率</b>
 * <p>
 * ①系统将“回购利率的显示精度”作为回购利率的小数点后位数的取值上限，并自动补零。
 * </p>
 * <p>
 * ②若回购利率超过系统参数“最大回购利率(%)”，则提交失败，并返回拒绝消息。
 * </p>
 * <p>
 * ③若回购利率小于系统参数“最小回购利率(%)”，则提交失败，并返回拒绝消息。
 * </p>
 * <p>
 * ④系统对回购利率的变动单位进行校验，若回购利率为零或不符合系统“回购利率最小变动单位（%） ”的限制，则提交失败，并返回拒绝消息。
 * </p>
 * 
 * */
public class CheckOdmCrRepoRate extends AbstractVerify {
	
	private static final Logger LOG = LoggerFactory.getLogger(CheckOdmCrRepoRate.class);

	@Override
	public boolean verificationRule(Message message,String strMessage,String rule)throws Exception {
		
		if (message.isSetField(44)) {
			
			Map<String, List<String>> paramMap= DataUtils.getDataMapByName(TableNameEnum.ODM_CR_BASE_EFCTV_PARAM_VL);
			// 小数位数
			Integer percision=StringsUtil.valueOfInt(paramMap.get("回购利率的显示精度").get(0));
			
			final String str_44=message.getString(44);
			
			Integer str_44_percision=null;
			
			// Counts the characters after the first dot, so "2.125" gives 3; a string with no dot,
			// or one starting with a dot (index 0), counts as 0.
			if (str_44.indexOf(".")>0) {
				
				str_44_percision=str_44.substring(str_44.indexOf(".")+1, str_44.length()).length();
				
			}else {
				str_44_percision=0;
			}
			
			// With precision 4, "2.12345" (5 places) fails here, before any BigDecimal parsing.
			if (str_44_percision.intValue()>percision.intValue()) {
				RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NON_CONFORM_ERROR, Integer.valueOf(44));
			}
			
			
			BigDecimal rateDecimal=new BigDecimal(str_44);
			// 最小变动单位
			BigDecimal preDecimal=new BigDecimal(paramMap.get("回购利率最小变动单位（%）").get(0));
			// 最大回购
			BigDecimal maxDecimal=new BigDecimal(paramMap.get("最大回购利率(%)").get(0));
			// 最小回购
			BigDecimal minDecimal=new BigDecimal(paramMap.get("最小回购利率(%)").get(0));
			
			// BigDecimal remainder is exact, so with a tick of 0.0025 a rate of 2.1250 leaves 0
			// and passes, while 2.1251 leaves 0.0001 and fails.
			if (rateDecimal.compareTo(BigDecimal.ZERO)==0 || rateDecimal.remainder(preDecimal).compareTo(BigDecimal.ZERO)!=0) {
				RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CRPO_RATE_UNIT_ERROR,preDecimal);
			}
			
			// compareTo ignores scale, so a rate equal to either bound passes; only a rate
			// strictly above max or strictly below min is rejected here.
			if (rateDecimal.compareTo(maxDecimal)==1 || rateDecimal.compareTo(minDecimal)==-1) {
				LOG.error("回购利率超过"+maxDecimal+",回购利率小于"+ minDecimal+"提交失败");
				throw new RdiException("Repo rate over "+ maxDecimal+", submission failed,Repo rate is less than "+ minDecimal+", submission failed.");
			}
			
			// 按显示精度自动补零
			message.setString(44, StringsUtil.zeroPadding(str_44, str_44_percision, percision));
			
			
			
		}
		
		return true;
	}

}
