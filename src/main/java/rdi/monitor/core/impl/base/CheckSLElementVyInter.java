/*
 * Sends a bond-lending quote for validation through CommonUtils.sendValidation, after stamping
 * header 12087 with a random UUID and setting 12099 to 1. When the returned message carries a
 * non-empty field 12427, that value is copied back onto the original.
 */
package rdi.monitor.core.impl.base;

import com.cfets.tbs.rdi.util.StringUtil;

import imix.Message;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.CommonUtils;
import rdi.monitor.util.RulesUtil;

/**
 * 债券借贷对话报价校验，并回填消息分片代码12427
 *
 */
public class CheckSLElementVyInter extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(CheckSLElementVyInter.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        message.getHeader().setString(12087, UUID.randomUUID().toString());
        message.setString(12099, "1");

        Message outMessage = CommonUtils.sendValidation(message);
        // The result check receives the fixed string OK, not anything taken from outMessage.
        RulesUtil.cheIntefaceResult(message, "OK", LOG);

        // 回填校验结果中的消息分片代码
        if(outMessage.isSetField(12427) && !StringUtil.isEmpty(outMessage.getString(12427))){
            message.setString(12427, outMessage.getString(12427));
        } else {
            LOG.info("债券借贷对话报价新增修改消息分片代码为空");
        }
        return true;
    }



}
