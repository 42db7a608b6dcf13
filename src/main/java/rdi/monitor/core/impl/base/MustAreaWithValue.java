/*
 * Requires each ";"-separated tag listed after ":" in the rule to occur in the message text in the
 * form built by StringsUtil.montStr. At the first one missing, it logs an error and throws
 * RdiException, and that exception does not name the tag.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.StringsUtil;

/**
 * 校验字段是否存在，并携带了有效值
 */
public class MustAreaWithValue extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(MustAreaWithValue.class);
    @Override
    public boolean verificationRule(Message message, String strMessage, String string) throws Exception {
        String[] mustAreas = string.split(":");
        String[] muAreas = mustAreas[1].split(";");// 必要域
        
        for (String muArea : muAreas) {
            // The search key comes from StringsUtil.montStr with the tag in the middle, and the
            // match is a plain substring test.
            String montStr = StringsUtil.montStr("", muArea, "");
            
            if (!strMessage.contains(montStr)) {
                LOG.error("交易要素未填写完整,无法提交.");
                throw new RdiException(" The elements of the transaction are not complete and can not be submitted.");
                
            }

        }
        
        return true;
    }

}
