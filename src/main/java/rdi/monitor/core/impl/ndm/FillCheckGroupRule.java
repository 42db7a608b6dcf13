/*
 * Validates every group 453 entry and its nested 802 entries, then adds one group 215 entry whose
 * field 216 depends on the party roles seen. Fields 10687 and 297 are set to "2" and "16" before
 * any check, so they are written even if a later check rejects the message. Each 453 entry needs a
 * field 448 equal to "-" and a field 452. Entries with 452 "206" skip the rest of the checks. The
 * other entries need at least one 802 group, each of whose entries must pass checkGroup and carry
 * a 523 value not used anywhere else in the message.
 */
package rdi.monitor.core.impl.ndm;

import com.cfets.tbs.rdi.util.StringUtil;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.RulesUtil;

/**
 * @Description: 校验参与方重复组并填充默认要素<br/>
 */
public class FillCheckGroupRule extends AbstractVerify {

	private static final Logger LOGGER = LoggerFactory.getLogger(FillCheckGroupRule.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		boolean flag = true;
		// Collects 523 values across all 453 entries rather than per entry, so the same value
		// under two different parties is rejected too.
		Set<String> invstInstCdSet =new HashSet<String>();
		message.setString(10687, "2");
		message.setString(297, "16");
		Set<String> set = new HashSet<>();
		List<Group> group453s = message.getGroups(453);
		for (Group group453 : group453s) {
			if (!group453.isSetField(448) || !"-".equals(group453.getString(448))) {
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.MUSTAREA_CAN_NOT_BE_SUBMITTED,448);
			}
			if (!group453.isSetField(452)) {
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.MUSTAREA_CAN_NOT_BE_SUBMITTED,452);
			}
			if ("206".equals(group453.getString(452))) {
				continue;
			}
			if (!group453.hasGroup(802)) {
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.MUSTAREA_CAN_NOT_BE_SUBMITTED,802);
			}
			// Roles are recorded only for non-206 entries that passed the 802 presence check.
			set.add(group453.getString(452));
			List<Group> group802s=group453.getGroups(802);
			for (Group group802 : group802s) {
				checkGroup(group802);
				// 同一报文中的523不得重复
				if(!invstInstCdSet.contains(group802.getString(523))) {
					invstInstCdSet.add(group802.getString(523));
				}else {
					RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.INVEST_INSTCD_REPEAT,523,group802.getString(523));
					
				}
				
			}
			
			
		}
		// Field 216 is "2" when field 10272 is "9". Otherwise it is "5" when no party used role
		// "5", and "2" when one did. For example, roles {101, 102} with 10272 "1" give 216 = "5".
		if ("9".equals(message.getString(10272))) {
			message.addGroup(this.createGroup(215, 216, "2"));
		} else if (!set.contains("5")) {
			message.addGroup(this.createGroup(215, 216, "5"));
		} else {
			message.addGroup(this.createGroup(215, 216, "2"));
		}

		return flag;
	}

	/**
	 * Requires both 803 and 523 in an 802 entry, and reports either one missing against tag 803.
	 * When 803 is "135", an empty 523 is also reported against 803.
	 */
	private void checkGroup(Group group802) throws FieldNotFound {
		if(!group802.isSetField(803) || !group802.isSetField(523) ) {
			RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.MUSTAREA_CAN_NOT_BE_SUBMITTED,803);
		}
		if("135".equals(group802.getString(803))) {
			if(StringUtil.isEmpty(group802.getString(523))) {
				RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.MUSTAREA_CAN_NOT_BE_SUBMITTED,803);
			}
		}
	}

	/**
	 * Builds a group for count field groupNum holding the single field fillNum set to fillVal; 1
	 * is passed as the constructor's second argument.
	 */
	private Group createGroup(int groupNum, int fillNum, String fillVal) {
		Group group = new Group(groupNum, 1);
		group.setString(fillNum, fillVal);
		return group;
	}

}
