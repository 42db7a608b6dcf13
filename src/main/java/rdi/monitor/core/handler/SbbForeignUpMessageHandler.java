/*
 * Sets tag 11910 to "4" in place on messages whose header tag 57 is "QDM", choosing the test by
 * the tag 35 message type, and never overwrites an 11910 that is already present. Type "S" tests
 * 10176 and 537 on the body, "AG" tests each entry of group 146, and "Z" tests body 537 plus the
 * first group 295 entry; other types pass through unchanged.
 */
package rdi.monitor.core.handler;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.util.List;

public class SbbForeignUpMessageHandler {
	
	/**
	 * 
	 * @Description: SBB外汇上行消息处理
	 * @Title: prepare
	 * @Param: @param reqMsg
	 * @Return: void
	 * @throws FieldNotFound
	 */
	public static void prepare(Message reqMsg) throws FieldNotFound {
		// 判断消息类型
		if (reqMsg.getHeader().isSetField(35) && reqMsg.getHeader().isSetField(57) && "QDM".equals(reqMsg.getHeader().getString(57))) {
			String messageType = reqMsg.getHeader().getString(35);
			if ("S".equals(messageType)) {
				if(reqMsg.isSetField(10176) && "4".equals(reqMsg.getString(10176)) && reqMsg.isSetField(537) && "113".equals(reqMsg.getString(537))) {
					if(!reqMsg.isSetField(11910)) {// 不覆盖
						reqMsg.setString(11910, "4");
					}
				}
			}else if("AG".equals(messageType)) {
				List<Group> group146 = reqMsg.getGroups(146);
				// One matching entry is enough; once 11910 is set, later matches leave it as it
				// is.
				for (Group gp : group146) {
					if(gp.isSetField(10176) && "4".equals(gp.getString(10176)) && gp.isSetField(537) && "112".equals(gp.getString(537))) {
						if(!reqMsg.isSetField(11910)) {// 不覆盖
							reqMsg.setString(11910, "4");
						}
					}
				}
			}else if("Z".equals(messageType)) {
				if(reqMsg.isSetField(537) && "113".equals(reqMsg.getString(537))) {
					if(reqMsg.hasGroup(295)) {
						Group group295 = reqMsg.getGroups(295).get(0);
						if(group295.isSetField(10176) && "4".equals(group295.getString(10176))) {
							if(!reqMsg.isSetField(11910)) {// 不覆盖
								reqMsg.setString(11910, "4");
							}
						}
					}
				}
			}
		}
   }

}
