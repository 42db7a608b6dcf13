/*
 * Checks conditions inside one repeating group of the raw message. The text is split at each
 * \001tag= for the rule's first tag, and the first piece containing the second part is kept. Each
 * ';'-separated condition's second '*'-part must be present there, followed by its first part. The
 * missing one is reported through RulesUtil.throwRdiException with ELEMENTS_ERROR.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.RulesUtil;

public class ConditionGroupNew extends AbstractVerify{
	private static final Logger LOG = LoggerFactory.getLogger(ConditionGroupNew.class);

	@SuppressWarnings("unlikely-arg-type")
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

		//exist 268-->269--><269>12*<270>NE*<271>5*<270>NE*<273>65*<277>3000000.00*<278>NE * <280>1111
		//simple 11180-->268-->269-->  26090-->26096-->  271
		String[] mustAreas = rule.split(":");
		String[] mas = mustAreas[1].split("-->");
		String filed = "\001"+mas[0]+"=";
		// Piece 0 is the text before the first occurrence, so it is chosen when it already
		// contains the second part.
		List<String> checkStrMessages = Arrays.asList(strMessage.split(filed));
		String subStrMessage="";

		for(int i=0;i<checkStrMessages.size();i++){
			if(checkStrMessages.get(i).contains(mas[1])){
				subStrMessage = checkStrMessages.get(i);
				break;
			}
		}
		// The split consumed the \001 that ended the piece's last field. Adding it back, plus one
		// in front, lets <SOH>-delimited conditions match fields at either edge.
		subStrMessage = "\001"+subStrMessage+"\001";
		List<String> conditions = Arrays.asList(mas[2].split(";"));
        for(String condition : conditions){
            // <269>12*<270>NE*<271>5*<272>NE*<273>65*<274>6000000.00*<275>NE
			condition=condition.replaceAll("<SOH>", "\001");
            String[] strs =condition.split("\\*");
             // 包含strs[1]时必须同时包含strs[0]，否则提示缺失的字段
			if(subStrMessage.contains(strs[1])) {
				if(!subStrMessage.contains(strs[0])) {
					RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR,strs[0]);
				}
				continue ;
			}
			RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR,strs[1]);

        }
		return true;
	}

}
