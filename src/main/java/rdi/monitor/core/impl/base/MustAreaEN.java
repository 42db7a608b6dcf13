/*
 * Requires every ";"-separated tag after ":" in the rule to appear in the message text as the tag
 * plus "=", and reports each missing tag through RulesUtil.throwRdiException with
 * MUSTAREA_CAN_NOT_BE_SUBMITTED. If that call returns instead of throwing, the loop continues and
 * the method returns false.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.RulesUtil;

public class MustAreaEN extends AbstractVerify {
	 private static final Logger LOG = LoggerFactory.getLogger(MustAreaEN.class);
    @Override
    public boolean verificationRule(Message message, String strMessage, String string) throws Exception {
String[] mustAreas = string.split(":");
String[] muAreas = mustAreas[1].split(";");
boolean flag = true;
for(int i=0;i<muAreas.length;i++  ) {
  String mustArea = ""+muAreas[i]+"=";
  if(!(strMessage.contains(mustArea))  ) {
      flag = false;
      RulesUtil.throwRdiException(LOG,ErrorMsgEnum.MUSTAREA_CAN_NOT_BE_SUBMITTED,muAreas[i]);
  }

}

return flag;
    }

}
