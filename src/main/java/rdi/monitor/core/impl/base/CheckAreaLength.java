package rdi.monitor.core.impl.base;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;
import rdi.monitor.util.StringsUtil;

/**
 * 选择域长度验证
 */
public class CheckAreaLength extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(CheckAreaLength.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] muAreas = rule.split(":")[1].split(";");
        for (String muArea : muAreas) {
            String[] mas = muArea.split("-->");
            String area = StringsUtil.montStr("\u0001", mas[0], "=");
            if(strMessage.contains(area)) {
                String value = RulesUtil.getNumberFieldValue(strMessage, area);
                if (value == null) {
                    throw new RdiException(" The elements of the transaction are not complete and can not be submitted.");
                }
                if (value.length() != Integer.valueOf(mas[1])) {
                    LOG.error("{} = {} 长度/精度不符合规范,无法提交.", mas[0], value);
                    throw new RdiException(StringsUtil.conErrorMsg("{} = {} Length/Precision is non-conform to the regulations and cannot be submitted.", mas[0], value));
                }
            }
        }
        return true;
    }
}
