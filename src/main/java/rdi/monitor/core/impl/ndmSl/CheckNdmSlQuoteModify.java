/*
 * Sends a new or modified bond-lending dialogue quote for validation and copies the results back
 * into the message. Each call puts a random request id in the header and sets tag 12099 to "1". It
 * copies 12070 from the reply before RulesUtil checks for an "OK" result, and fills the bond
 * tranche code 12427 only when the reply has a non-empty one.
 */
package rdi.monitor.core.impl.ndmSl;

import com.cfets.tbs.rdi.util.StringUtil;

import imix.Message;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.CommonUtils;
import rdi.monitor.util.RulesUtil;

/**
 * ndm债券借贷对话-询价-新增、修改
 *
 */
public class CheckNdmSlQuoteModify extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(CheckNdmSlQuoteModify.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        LOG.info("债券借贷对话报价新增修改消息validation校验");
        //生成userRequestId
        message.getHeader().setString(12087, UUID.randomUUID().toString());
        message.setString(12099,"1");
        Message outMessage = CommonUtils.sendValidation(message);
        if(outMessage!=null && outMessage.isSetField(12070)){
            // Copied before the result check so the reply's status is on the message that
            // cheIntefaceResult inspects.
            message.setString(12070,outMessage.getString(12070));
        }
        RulesUtil.cheIntefaceResult(message,"OK",LOG);
        //补录债券分片代码
        if(outMessage == null || !outMessage.isSetField(12427) ||StringUtil.isEmpty(outMessage.getString(12427))){
            LOG.info("债券借贷对话报价新增修改消息分片代码为空");
        }else {
            message.setString(12427,outMessage.getString(12427));
        }
        return true;
    }
}
