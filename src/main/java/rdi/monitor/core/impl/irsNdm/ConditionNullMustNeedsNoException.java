package rdi.monitor.core.impl.irsNdm;

import imix.Message;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.StringsUtil;

public class ConditionNullMustNeedsNoException extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(ConditionNullMustNeedsNoException.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] condits = rule.split(":")[1].split(";");
        for (String condition : condits) {
            String[] inConds = condition.split("-->");
            if (!message.isSetField(StringsUtil.valueOfInt(inConds[0]))) {
                String[] homoStrs = inConds[1].split(",");
                String incondVal = null;
                for (String area : homoStrs) {
                    if (area.contains("=")) {
                        if (!strMessage.contains(StringsUtil.montStr("\u0001", area, "\u0001"))) {
                            throw new RdiException(StringsUtil.conErrorMsg("{} {} must filled! The elements of the transaction are not complete and can not be submitted!", area, inConds[0]));
                        }
                    } else {
                        String colon = StringsUtil.montStr("\u0001", area, "=");
                        if (strMessage.contains(colon)) {
                            incondVal = strMessage.split(colon)[1];
                        }
                        if (StringUtils.isBlank(incondVal) || StringUtils.isBlank(incondVal.substring(0, incondVal.indexOf("\u0001")))) {
                            LOG.info("{} {} must filled! The elements of the transaction are not complete and can not be submitted!", area, inConds[0]);
                            throw new RdiException(StringsUtil.conErrorMsg("{} {} must filled! The elements of the transaction are not complete and can not be submitted!", area, inConds[0]));
                        }
                        incondVal = null;
                    }
                }
            }
        }
        return true;
    }
}
