package rdi.monitor.core.impl.base;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;
import rdi.monitor.util.StringsUtil;

/**
 * 英文版域长度验证
 */
public class CheckFixAreaLengthEN extends AbstractVerify {

    private static final Logger LOG = LoggerFactory.getLogger(CheckFixAreaLengthEN.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] muAreas = rule.split(":")[1].split(";");

        for (String muArea : muAreas) {
            String[] mas = muArea.split("-->");

            String area = StringsUtil.montStr("\u0001", mas[0], "=");
            if (strMessage.contains(area)) {
                String value = RulesUtil.getNumberFieldValue(strMessage, area);
                if (value == null) {
                    throw new RdiException(StringsUtil.conErrorMsg(ErrorMsgEnum.MUSTAREA_CAN_NOT_BE_SUBMITTED.getErrorEN(), mas[0]));
                }
                if (value.length() != Integer.valueOf(mas[1])) {
                    throw new RdiException(StringsUtil.conErrorMsg(ErrorMsgEnum.LENGTH_CAN_NOT_BE_SUBMITTED.getErrorEN(), area, value));
                }
            }
        }
        return true;
    }
}
