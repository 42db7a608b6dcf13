package rdi.monitor.core.impl.base;

import imix.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.RulesUtil;
import rdi.monitor.util.StringsUtil;

/**
 * 日期精度判断
 *
 */
public class DatePrecision extends AbstractVerify {

    private static final Logger LOG = LoggerFactory.getLogger(DatePrecision.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] mustAreas = rule.split(":", 2);
        String[] muAreas = mustAreas[1].split(";");
        for (String muArea : muAreas) {
            String[] ma = muArea.split("-->");
            String mustArea = StringsUtil.montStr("\u0001", ma[0], "=");
            if (!strMessage.contains(mustArea)) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR, ma[0]);
            } else {
                String value = RulesUtil.getNumberFieldValue(strMessage, mustArea);
                SimpleDateFormat format = new SimpleDateFormat(ma[1]);
                try {
                    format.parse(value);
                } catch (ParseException e) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NON_CONFORM_ERROR, ma[0]);
                }
            }

        }
        return true;
    }

}
