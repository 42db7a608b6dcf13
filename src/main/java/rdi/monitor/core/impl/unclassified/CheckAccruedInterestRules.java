/*
 * Checks that every value of a configured tag is a non-negative decimal and, when the rule asks
 * for it, limits how many digits follow the dot. The part after ":" is either "tag" or
 * "tag-->precision". When a precision is given, the grip parameter accrued_interest_precision
 * replaces it if that lookup succeeds, and the rule's value is kept if the lookup throws. Errors
 * go through RulesUtil.throwRdiException with an ErrorMsgEnum code and the tag.
 */
package rdi.monitor.core.impl.unclassified;

import com.cfets.tbs.rdi.util.StringUtil;

import imix.Message;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TradingModeCodeEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.GripParamUtils;
import rdi.monitor.util.RulesUtil;

/**
 * 应计利息校验：输入的数值必须为非负实数，配置了精度时还需校验小数位数
 */
public class CheckAccruedInterestRules extends AbstractVerify {
	private static final Logger LOG = LoggerFactory.getLogger(CheckAccruedInterestRules.class);
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		String[] args = mustAreas[1].split("-->");
		// 获取标签号
		String field = args[0];
		
		String precision = "";
		if (args.length == 2) {//当存在此设置时则证明此标签的内容有小数位数限制
			precision = args[1];
		}
		if (strMessage.contains("\001" + field + "=")) {
			ArrayList<String> lists = RulesUtil.InterceptManyNumberValue(strMessage, field);
			// "7" and "7.125" match, while "-7" or "7." fail with ELEMENTS_SUBMITTED_ERROR.
			Pattern pattern = Pattern.compile("^?\\d+(\\.\\d+)?$");
			for (String list : lists) {
				if (!pattern.matcher(list).matches()) {
					RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, field);
				}
			}
			// 判断小数位数是否符合要求
			if (StringUtil.isNotEmpty(precision)) {
				try {// 尝试从grip获取精度
					precision = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(),
							"accrued_interest_precision");
					LOG.warn("从RDI获取到应计利息的显示精度{}",  precision);
				} catch (Exception e) {// 未获取到则使用默认精度
					LOG.warn("未从RDI获取到应计利息的显示精度，使用默认精度{}",precision);
				}
				int pricePercision = 0;
				// The fractional length is the count of characters after the first dot. With
				// precision 4, "1.23456" has 5 digits and is rejected, while "1.2345" passes.
				for (String priceStr : lists) {
					if (priceStr.indexOf(".") > 0) {
						pricePercision = priceStr.substring(priceStr.indexOf(".") + 1).length();
					}
					// The precision string, whether from grip or the rule, must parse as an int,
					// or Integer.parseInt throws NumberFormatException.
					if (pricePercision > Integer.parseInt(precision)) {
						RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NON_CONFORM_ERROR, field);
					}
				}
			}
		}
		return true;
	}
}
