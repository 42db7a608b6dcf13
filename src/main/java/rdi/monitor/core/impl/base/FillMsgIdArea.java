/*
 * Stores the rule's text after its first ':', converted by StringsUtil.valueOfInt, as the current
 * thread's msgId, and returns true.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.MsgIdThreadLocal;
import rdi.monitor.util.StringsUtil;

/**
 * 添加标识线程变量msgId
 *
 */
public class FillMsgIdArea extends AbstractVerify {

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        MsgIdThreadLocal.setMsgId(StringsUtil.valueOfInt(rule.split(":")[1]));
        return true;
    }

}
