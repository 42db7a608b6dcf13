/*
 * Validates the repeating groups of an incoming message. Group 146 must have exactly one entry,
 * with 55 set to "-" and 574 consistent with 1021. Every entry of group 453 must carry 448 equal
 * to "-". A group that is absent is not checked.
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

public class CheckSubscriptMd extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(CheckSubscriptMd.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        // 重复组146只能有一个，其中55须为"-"，574须与1021对应
        if (message.hasGroup(146)) {
            List<Group> groups = message.getGroups(146);
            // Any entry count other than one is rejected before entry 0 is read.
            if (groups.size() != 1) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 146);
            }
            // Only the single entry's tag 55 is examined, and it must be exactly "-".
            if (!"-".equals(groups.get(0).getString(55))) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 55);
            }
            String mdBookType = message.getString(1021);
            String matchType = groups.get(0).getString(574);
            // Pairs enforced: 1021=109 requires 574=9, and 1021=110 requires 574=10. Any other
            // 1021 value leaves 574 unchecked.
            if ("109".equals(mdBookType) && !"9".equals(matchType)) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 574);
            } else if ("110".equals(mdBookType) && !"10".equals(matchType)) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 574);
            }
        }
        // 重复组453中每个448都必须存在且为"-"
        if (message.hasGroup(453)) {
            List<Group> groups = message.getGroups(453);
            for (Group group : groups) {
                // Each party entry is checked in turn. A missing 448 throws a fixed message
                // directly instead of going through the ErrorMsgEnum helper.
                if (group.isSetField(448)){
                    String partyId = group.getString(448);
                    if (!"-".equals(partyId)){
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, 448);
                    }
                } else {
                    throw new RdiException("448 The elements of the transaction are not complete and can not be submitted. ");
                }
            }
        }

        // Reached only when every present group passed its checks.
        return true;
    }
}
