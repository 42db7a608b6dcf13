/*
 * Accepts a message only when the raw-string value of tag 11158 is exactly "1"; any other value,
 * including a blank one, throws RdiException.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;
import rdi.monitor.util.StringsUtil;

/**
 * 量价组次
 */
public class CheckBridgeGroup extends AbstractVerify {

    private static final Logger LOG = LoggerFactory.getLogger(CheckBridgeGroup.class);


    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String str = RulesUtil.InterceptDesignationNumberValue(strMessage, "11158");
        if (!StringUtils.isBlank(str) && "1".equals(str)) {
            return true;
        }
        // Reached for blank or non-"1" values; the error carries the parsed message's 11158 value.
        throw new RdiException(StringsUtil.conErrorMsg("Wrong element of group count！", message.getString(11158)));
    }
}
