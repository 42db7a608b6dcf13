/*
 * When the rule's tag appears, every value of that tag must be a non-negative decimal. The first
 * value that does not match throws RdiException, and otherwise the method returns true.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.ArrayList;
import java.util.regex.Pattern;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 应计利息校验：存在该标签时，内容必须为非负实数，否则报错“应计利息的内容不合规，请重新输入”
 */
public class CheckAccruedInterest extends AbstractVerify {

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		boolean flag = true;
		if(strMessage.contains("\001" + mustAreas[1] + "=")) {
			ArrayList<String> lists = RulesUtil.InterceptManyNumberValue(strMessage, mustAreas[1]);
			//校验数据必须是非负实数
			Pattern pattern = Pattern.compile("^?\\d+(\\.\\d+)?$");
			for (int i = 0; i < lists.size(); i++) {
				if(!pattern.matcher(lists.get(i)).matches()) {
					flag = false;
					throw new RdiException("The content of Accrued interest is unaccpetable. Please re-enter again");
				}
			}
		}
		return flag;
	}
}
