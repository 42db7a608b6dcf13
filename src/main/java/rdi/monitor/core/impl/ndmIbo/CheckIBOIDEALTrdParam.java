/*
 * Rejects the message unless repeating group 453 exists and every entry in it has field 452. For
 * each entry whose 452 is 17, group 802 is also required. Any 802 entry with 803 equal to 266 must
 * then have 523 equal to a dash. Entries with other 452 values are skipped, and 802 entries that
 * lack 803 or 523 pass.
 */
package rdi.monitor.core.impl.ndmIbo;

import imix.Group;
import imix.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

/**
 *拆借人校验交易参与方信息报文
 */
public class CheckIBOIDEALTrdParam extends AbstractVerify {
	 private static final Logger  LOG = LoggerFactory.getLogger(CheckIBOIDEALTrdParam.class );

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
     	if(!message.hasGroup(453))
     	   throw new RdiException("缺少重复组453，请检查消息格式");
		List<Group> group453s = message.getGroups(453);
        for(Group  group453:group453s)
        {
          if(!group453.isSetField(452))
              throw new RdiException("缺少关键域452，请检查消息格式");
          if(!"17".equals(group453.getString(452)))//仅校验角色为17的参与方
        	continue; 
      
          if(!group453.hasGroup(802))
             throw new RdiException("缺少重复组802，请检查消息格式");
          List<Group> group802s = group453.getGroups(802);
         
          for(Group group802:group802s){
           if(group802.isSetField(803)&&group802.isSetField(523)){
              if("266".equals(group802.getString(803))&&!"-".equals(group802.getString(523)))
                  throw new RdiException("交易账户不可修改，请检查消息格式"); 
           }
          }
          
        }
        return true;
	}
}
