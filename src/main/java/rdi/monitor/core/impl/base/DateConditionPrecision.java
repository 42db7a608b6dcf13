/*
 * Checks date values inside repeating groups. For each ';'-separated area after the first ':' of
 * the rule, condition finds a matching 20020 group and takes its 20021 value, and datePrecision
 * parses that value with the area's date pattern. Areas with no matching group are skipped. The
 * method returns true unless a parse failure is reported through RulesUtil.throwRdiException with
 * NON_CONFORM_ERROR.
 */
package rdi.monitor.core.impl.base;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 阈值判断的日期类型及精度判断
 */
public class DateConditionPrecision extends AbstractVerify {

    private static final Logger LOG = LoggerFactory.getLogger(DateConditionPrecision.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        // Example: rule "X:a*35=D&&b-->yyyyMMdd" yields one area whose condition text is "35=D"
        // and whose date pattern is yyyyMMdd.
        String[] muAreas = rule.split(":", 2)[1].split(";");
        for (String muArea : muAreas) {
            String dateStr = condition(message, muArea);
            if (dateStr != null) {
                datePrecision(dateStr, muArea);
            }
        }
        return true;
    }

    private void datePrecision(String dateStr, String rule) throws RdiException {
        // Only the text after the first '&&' is used here, and its second '-->' segment is the
        // SimpleDateFormat pattern. The default lenient parse also accepts a value that only
        // begins with a matching date.
        String[] ma = rule.split("&&", 2)[1].split("-->");
        SimpleDateFormat format = new SimpleDateFormat(ma[1]);
        try {
            format.parse(dateStr);
        } catch (ParseException e) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NON_CONFORM_ERROR, dateStr);
        }
    }

    /**
     * Returns 20021 from the first 20020 group containing the condition text (before '&&') after the first '*', with <SOH>
     * as 0x01. Otherwise returns null.
     */
    private String condition(Message message, String rule) throws FieldNotFound {
        String str = rule.replaceAll("<SOH>", (char) 01 + "");
        String[] strs = str.split("&&", 2)[0].split("\\*");
        if (message.isSetField(20020)) {
            List<Group> groups = message.getGroups(20020);
            if (groups.size() != 0) {
                for (Group group : groups) {
                    if (group.toString().contains(strs[1])) {
                        if (group.isSetField(20021)) {
                            return group.getString(20021);
                        }
                    }
                }
            }
        }
        return null;
    }

}
