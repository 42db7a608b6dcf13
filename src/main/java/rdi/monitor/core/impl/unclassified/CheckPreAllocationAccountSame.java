/*
 * Runs only when tag 11960 is "1". For each tag-146 group with tag 78 set, it collects the tag-79
 * values of the nested tag-78 groups and raises the QDM same-product error on any repeat.
 * Duplicates are detected within one tag-146 group only, so the same account in two different
 * groups passes.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.RulesUtil;

/**
 * @explain: CheckPreAllocationAccountSame
 * Description:   QDM项目，11960为1时，同一报价下不允许预设两个相同的TradeAllocAccount <br>
 */
public class CheckPreAllocationAccountSame extends AbstractVerify {
	private static final Logger logger = LoggerFactory.getLogger(CheckPreAllocationAccountSame.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		// Any value other than "1" skips every check and returns true.
		if ("1".equals(message.getString(11960))) {
			List<Group> groups = message.getGroups(146);
			for (int i = 0; i < groups.size(); i++) {
				Group group = groups.get(i);
				if (group.isSetField(78)) {
					List<String> allocAccountlist = new ArrayList<>();
					List<Group> groups78 = group.getGroups(78);
					for (int j = 0; j < groups78.size(); j++) {
						allocAccountlist.add(groups78.get(j).getString(79));
					}
					// 通过set集合，去掉过滤重复项。
					Set<String> set = new HashSet<>(allocAccountlist);
					// A set smaller than the list means a repeated account. For example, accounts
					// A, B, A give a set size of 2 against a list size of 3.
					if(set.size()<allocAccountlist.size())
					{
						RulesUtil.throwRdiException(logger, ErrorMsgEnum.QDM_CHECK_SAME_PRODUCT_ERROR);
					}
				}
			}
		}

		return true;
	}

}
