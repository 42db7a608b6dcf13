/*
 * For each rule entry A*B, with <SOH> turned into \001, logs both parts and throws RdiException
 * only when B occurs in the raw message and A does not. When B is absent, the entry passes.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.StringsUtil;

/**
 * 必备要素在message中是否存在
 *
 */
public class ConditionNoException extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(ConditionNoException.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        String[] condits = rule.split(":")[1].split(";");
        for (String condition : condits) {
            condition = condition.replaceAll("<SOH>", "\001");
            String[] regCon = condition.split("\\*");
            // regCon --> 11180*268
            if (strMessage.contains(regCon[1]) && !strMessage.contains(regCon[0])) {

                LOG.error("{} {} 必传!交易要素未填写完整,无法提交!", regCon[1], regCon[0]);
                throw new RdiException(StringsUtil.conErrorMsg("{} {} must filled! The elements of the transaction are not complete and can not be submitted!", regCon[1], regCon[0]));
            }
        }

        return true;
    }


}
