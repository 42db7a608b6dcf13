/*
 * Enforces conditional required fields that depend on the rate type. The rule text after the first
 * ":" holds ";"-separated entries of the form tag-->values-->requiredTags. For each listed value
 * present in the raw message as "\001tag=value", `checkMsAreas` runs. When field 10031 equals that
 * value, every required tag must appear, and a set field 12225 must be a known benchmark rate.
 */
package rdi.monitor.core.impl.ndm;

import imix.FieldNotFound;
import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.BasicMap;
import rdi.monitor.util.RulesUtil;

public class CheckCouponRateTypeRule extends AbstractVerify {
    private static final Logger LOGGER = LoggerFactory
            .getLogger(CheckCouponRateTypeRule.class);

    @Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        LOGGER.info("开始校验...");
        // For example, a rule "x:10031-->2-->12225" requires tag 12225 whenever the raw message
        // contains 10031=2.
        String[] muAreas = rule.split(":")[1].split(";");
        for (String string : muAreas) {
            String[] mus = string.split("-->");
            String[] muvals = mus[1].split(",");
            for (String muval : muvals) {
                String mustArea = "\001" + mus[0] + "=" + muval;
                if (strMessage.contains(mustArea)) {
                    checkMsAreas(message, strMessage, mus[2].split(","), muval);
                }
            }
        }
        return true;
    }

    private boolean checkMsAreas(Message message, String strMessage, String[] obj, String muval) throws FieldNotFound {
        boolean flag = true;
        for (String str : obj) {
            String msArea = "\001" + str + "=";
            //利率类型
            if (muval.equals(message.getString(10031))) {
                if (!strMessage.contains(msArea)) {
                    RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.MUSTAREA_CAN_NOT_BE_SUBMITTED, str);
                }
                //校验基准利率
                if (message.isSetField(12225)
                        && !BasicMap.BENCHMARKINTERESTRATEMAP.contains(message.getString(12225))) {
                    // The benchmark check runs once per required tag, but it throws on the first
                    // failure anyway.
                    RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ENUM_VAL_NOTDEF_WITH_GUIDELINES, 12225);
                }
            }
        }
        return flag;
    }
}
