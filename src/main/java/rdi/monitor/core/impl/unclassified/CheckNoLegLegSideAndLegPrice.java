/*
 * Rejects a message when the tag-566 value of a tag-555 group with tag 624 = "1" is greater than
 * that of a group with tag 624 = "2". The groups are scanned in order and a later match overwrites
 * an earlier one, so only the last group of each side is compared.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Group;
import imix.Message;

import java.util.List;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

public class CheckNoLegLegSideAndLegPrice extends AbstractVerify {

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule)
			throws Exception {
		// The rule text must contain a colon followed by a part holding "-->", or the index
		// lookups below throw.
		String[] mustAreas = rule.split(":");
		String[] mas = mustAreas[1].split("-->");
		boolean flag = true;
		mas[1].split(";");
		String value1 = "";
		String value2 = "";
		List<Group> groups = message.getGroups(555);
		for (int i = 0; i < groups.size(); i++) {
			if (groups.get(i).isSetField(624) && groups.get(i).getString(624).equals("1") && groups.get(i).isSetField(566)) {
				value1 = groups.get(i).getString(566);
			}
			if (groups.get(i).isSetField(624) && groups.get(i).getString(624).equals("2") && groups.get(i).isSetField(566)) {
				value2 = groups.get(i).getString(566);
			}
		}
		//买入净价不得高于卖出净价
		if (!value1.equals("") && !value2.equals("")) {
			if (Double.valueOf(value1) > Double.valueOf(value2)) {
				flag=false;
				throw new RdiException("Buy clean price should not higher than sell clean price");
			}		
		}
		return flag;
	}

}
