package rdi.monitor.core.impl.irsNdm;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.DerRulesUtils;
import rdi.monitor.util.StringsUtil;

/**
 * 校验报文含有指定要素时必须同时含有对应要素
 */
public class ConditionNoClTextWithError extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(ConditionNoClTextWithError.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] areas = rule.split(":", 2)[1].split(",");
        for (String area : areas) {
            String[] vals = area.split("-->");
            if (strMessage.contains(StringsUtil.montStr("\u0001", vals[0], "\u0001"))
                    && !strMessage.contains(StringsUtil.montStr("\u0001", vals[1], "\u0001"))) {
                DerRulesUtils.throwRdiException(LOG, ErrorMsgEnum.NOCLTEXT_ERROR);
            }
        }
        return false;
    }
}
