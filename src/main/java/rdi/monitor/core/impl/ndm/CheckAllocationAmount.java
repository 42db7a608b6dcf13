/*
 * Checks the allocation amounts in repeating group 78. For each entry, field 80 must be greater
 * than zero and at most 1000, or the ALLOCATION_AMOUNT error is thrown. A message without group 78
 * passes unchecked.
 */
package rdi.monitor.core.impl.ndm;

import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.impl.base.ConditionGroupNew;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.RulesUtil;

public class CheckAllocationAmount extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(ConditionGroupNew.class);

    @Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        if (message.hasGroup(78)) {
            List<Group> group78s = message.getGroups(78);
            for (Group group78 : group78s) {
                // Values up to 1000 are accepted, so 1000 passes and 1000.01 fails; a non-numeric
                // value fails when the BigDecimal is built.
                if (new BigDecimal(1000).compareTo(new BigDecimal(group78.getString(80))) < 0) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ALLOCATION_AMOUNT);
                }
                // Zero and negative amounts are rejected, which makes the allowed range greater
                // than 0 up to 1000.
                if (new BigDecimal(group78.getString(80)).compareTo(BigDecimal.ZERO) <= 0) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ALLOCATION_AMOUNT);
                }
            }
        }
        return false;
    }
}
