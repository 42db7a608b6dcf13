/*
 * Rejects the message with an RdiException when two entries in allocation group 78 carry the same
 * account in field 79. Entries without field 79 are ignored, and a message without group 78 yields
 * an empty list, which passes.
 */
package rdi.monitor.core.impl.odmBond;

import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

/**
 * 校验分仓要素
 */
public class OdmBondPostAllocationAccount extends AbstractVerify {


    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        List<String> tradingAccountList = new ArrayList<>();
        if (message.hasGroup(78)) {
            List<Group> group78s = message.getGroups(78);
            for (Group group78 : group78s) {
                if (group78.isSetField(79)) {
                    tradingAccountList.add(group78.getString(79));
                }
            }
        }
        // The set drops repeats, so a size difference means a duplicate; for example, accounts X,
        // Y and X give a list of 3 and a set of 2. The comparison is exact and case-sensitive.
        Set<String> tradingAccountSet = new HashSet<>(tradingAccountList);
        if (tradingAccountList.size() != tradingAccountSet.size()) {
            throw new RdiException("分仓账户不得重复");
        }
        return false;
    }
}
