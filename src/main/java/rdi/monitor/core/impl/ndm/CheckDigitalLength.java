/*
 * Checks the numeric format of configured fields. Each ";"-separated rule entry after the first
 * ":" reads "tag-->intDigits.fracDigits". For each tag present in the raw message, the value must
 * not be negative. It must also match a regex allowing that many integer digits and at most that
 * many decimals.
 */
package rdi.monitor.core.impl.ndm;

import imix.FieldNotFound;
import imix.Message;

import java.math.BigDecimal;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

public class CheckDigitalLength extends AbstractVerify {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(CheckDigitalLength.class);

    @Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws RdiException, FieldNotFound {
        String regex = "^\\d{1,A}([.]\\d{0,B})?$";
        String[] muAreas = rule.split(":")[1].split(";");
        for (String muArea : muAreas) {
            String[] mus = muArea.split("-->");
            String mustArea = "\001" + mus[0] + "=";
            if (strMessage.contains(mustArea)) {
                // The digit spec must contain a ".", or reading numlen[1] fails.
                String[] numlen = mus[1].split("\\.");
                // 每个字段按各自的整数位和小数位生成正则
                String areaRegex = regex.replace("A", numlen[0]).replace("B", numlen[1]);
                Integer area = Integer.valueOf(mus[0]);
                String areaVal = message.getString(area);
                // Negative values are rejected before the format check; a non-numeric value throws
                // here from the BigDecimal constructor.
                if (new BigDecimal(areaVal).compareTo(BigDecimal.ZERO) < 0) {
                    RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.DOMAIN_GUIDELINE_DEF, mustArea + areaVal);
                }
                try {
                    if (!Pattern.matches(areaRegex, areaVal)) {
                        RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.LENGTH_CAN_NOT_BE_SUBMITTED, mustArea + message.getString(area));
                    }
                } catch (Exception e) {
                    // The catch also receives the exception thrown just above, and reports it with
                    // the same LENGTH_CAN_NOT_BE_SUBMITTED error.
                    RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.LENGTH_CAN_NOT_BE_SUBMITTED, mustArea + message.getString(area));
                }
            }
        }
        return true;
    }
}
