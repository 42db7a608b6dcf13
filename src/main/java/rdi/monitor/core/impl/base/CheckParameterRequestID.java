/*
 * Accepts a parameter-setting message only when field 12421 is present and holds exactly 18 ASCII
 * letters or digits, such as ABC123DEF456GHI789; otherwise it throws RdiException quoting the
 * field's value.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.StringsUtil;

/**
 * 参数设置消息校验，字段12421请求编号须为18位字母或数字
 */
public class CheckParameterRequestID extends AbstractVerify {

    private final static Logger LOG = LoggerFactory.getLogger(CheckBridgeGroup.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        if (message.isSetField(12421)) {
            String field_12421 = message.getString(12421);
            String srule = "^[a-z0-9A-Z]+$";
            // Both tests are needed: the pattern alone accepts any length, and the length test
            // alone would let symbols through.
            if(field_12421.matches(srule) && field_12421.length() == 18) {
                return true;
            }
        }
        throw new RdiException(StringsUtil.conErrorMsg("参数设置请求编号格式有误！", message.getString(12421)));
    }
}
