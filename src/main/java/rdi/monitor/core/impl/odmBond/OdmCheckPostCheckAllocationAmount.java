/*
 * Requires allocation group 78 and, in every entry, a quantity in field 80 made only of digits
 * with a nonzero first digit. A missing group is reported as ELEMENTS_ERROR "78", a missing field
 * as "80", and a bad format as ORDERQTY_AMOUNT_ERROR.
 */
package rdi.monitor.core.impl.odmBond;

import imix.Group;
import imix.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.RulesUtil;

/**
 * 校验分仓要素分请债券面额
 */
public class OdmCheckPostCheckAllocationAmount extends AbstractVerify {

    /**
     * The logger is created under the OdmBondPostAllocation class name, so this check's log lines
     * appear under that name.
     */
    private static Logger LOG = LoggerFactory.getLogger(OdmBondPostAllocation.class);


    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        if (message.hasGroup(78)) {
            List<Group> group78s = message.getGroups(78);
            for (Group group78 : group78s) {
                if (group78.isSetField(80)) {
                    String allocationAmount = group78.getString(80);
                    // String.matches must match the whole value, so "100" passes while "0",
                    // "0100", "1.5" and "-5" fail.
                    String s = "[1-9][0-9]{0,}$";
                    boolean matches = allocationAmount.matches(s);
                    if (!matches) {
                        RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ORDERQTY_AMOUNT_ERROR, "分账券面");
                    }
                } else {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, "80");
                }
            }
        } else {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, "78");
        }
        return true;
    }
}
