/*
 * Validates a CST subscription message structurally and does not use the rule argument. Group 146
 * must occur exactly once, with 55 set to "-". Every 453 party group must have 448 equal to "-"
 * and 452 equal to "1". Within each party's 802 subgroups, an entry with 803=162 and a 523 value
 * must match header tag 50 from the raw string. The first breach throws RdiException, either
 * directly or through RulesUtil.throwRdiException with an ErrorMsgEnum and the offending tag.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Group;
import imix.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * CST订阅接口校验
 * 146重复组只能有一组，且55的值为“-”；
 * 453重复组中448必填且值为“-”，452必填且值为“1”；
 * 802重复组中803=162且存在523时，523的值必须与头消息50一致（50为空字符串时不校验），50未填写则拒绝
 */
public class CheckCSTSubscriptMd extends AbstractVerify {
	private static final Logger LOG = LoggerFactory.getLogger(CheckCSTSubscriptMd.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		//146重复组只能有一组，且55必须为“-”
		if(message.hasGroup(146)) {
			List<Group> group146s = message.getGroups(146);
			if(group146s.size()!=1) {
				RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,146);
			}
			if(!"-".equals(group146s.get(0).getString(55))) {
				RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,55);
			}
		}
		//448必须为“-”；
		//452的内容必须为“1”
		if(message.hasGroup(453)) {
			List<Group> group448s = message.getGroups(453);
			for(Group group:group448s) {
				// A missing 448 gets a plain message naming the tag, while a wrong value goes
				// through the enum error.
				if(group.isSetField(448)) {
					String value448 = group.getString(448);
					if(!"-".equals(value448)) {
						RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,448);
					}
				}else {
					throw new RdiException("448 The elements of the transaction are not complete and can not be submitted. ");
				}
				if(!group.isSetField(452)) {
					throw new RdiException("452 The elements of the transaction are not complete and can not be submitted. ");
				}
				if(!"1".equals(group.getString(452))) {
					RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR,452);
				}
				List<Group> group802s = group.getGroups(802);
				for(Group group523:group802s) {
					// Entries without 803, with 803 other than 162, or without 523 are skipped.
					if(!group523.isSetField(803)||!"162".equals(group523.getString(803))||!group523.isSetField(523)) {
						continue ;
					}
					String apiUserId = group523.getString(523);
					// Tag 50 is read once per matching entry. A null result is rejected and an
					// empty value skips the comparison. For example, 50=U1 against 523=U2 is
					// rejected.
					String senderSubID = RulesUtil.InterceptDesignationNumberValue(strMessage,"50");
					if(senderSubID==null) {
						LOG.info("接口用户没有填写");
						
						throw new RdiException("Invalid trade account or interface user.");
					}
					if(!senderSubID.equals("")&&!senderSubID.equals(apiUserId)) {
						LOG.info("接口用户和头消息中的对不上");
						throw new RdiException("Invalid trade account or interface user.");
					}
				}
			}
		}
		return true;
	}

}
