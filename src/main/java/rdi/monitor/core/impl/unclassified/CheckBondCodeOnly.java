/*
 * Rejects a message whose rule-named tag carries the same value more than once, such as the same
 * bond code listed twice as collateral. The values go into a HashSet, and the first value the set
 * already holds throws RdiException.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 质押券不可重复传债券代码：取该标签的所有值，存在重复值则不允许通过
 */
public class CheckBondCodeOnly extends AbstractVerify {
	private static Logger LOG = LoggerFactory.getLogger(CheckBondCodeOnly.class);
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		String area = mustAreas[1];
		if(strMessage.contains("\001"+area+"=")){
			ArrayList<String> lists = RulesUtil.InterceptManyNumberValue(strMessage,area);
			Set<String> set = new HashSet<String>();
			// A single value cannot repeat, so the set is used only when there are two or more.
			// For example, values A, B, A fail when the second A is added.
			if(lists.size()>1) {
				for (String str : lists) {
					if(!set.add(str)) {
						LOG.error("质押券不可重复选择");
							throw new RdiException("One Bond can be only used once as collateral");
					}
				}
			}
		}
		return true;
	}
}
