/*
 * For each rule entry such as <SOH>A*<SOH>B, requires both parts to occur somewhere in the raw
 * message text. <SOH> is turned into \001 first, and a missing part throws RdiException.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import java.util.Arrays;
import java.util.List;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

/**
 * 必备要素在message中是否存在
 *
 */
public class Condition extends AbstractVerify{

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

		String[] mustAreas = rule.split(":");
		String[] muAreas = mustAreas[1].split(";");
		List<String> conditions = Arrays.asList(muAreas);
		boolean flag=true;
		for(int i=0;i<conditions.size();i++) {

			String str = conditions.get(i);

			str=str.replaceAll("<SOH>", "\001");
			// Only the first two '*'-separated parts are checked, and the second part is tested
			// before the first.
			String[] strs = str.split("\\*");
			if(!strMessage.contains(strs[1])) {
				flag=false;
			    throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
			}
			if(!strMessage.contains(strs[0])) {

				flag=false;
			    throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
			}

		}

		// Always true when reached, since both failure paths throw before returning.
		return flag;
	}


}
