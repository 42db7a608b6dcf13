/*
 * Checks reference values named in the rule. Each "tag-->prefix" entry requires every occurrence
 * of that tag in the raw string to match PATTERN, to start with the prefix, and to hold the
 * sender's eight-character user code starting at index 2.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import java.util.List;
import java.util.regex.Pattern;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 客户端引用代码的格式
 */
public class CheckClOrdID extends AbstractVerify {

    /**
     * Two uppercase letters, eight letters or digits, then eight digits: 18 characters in all.
     */
    private static final Pattern PATTERN = Pattern.compile("^[A-Z]{2}[A-Za-z0-9]{8}\\d{8}$");

    @Override
    public boolean verificationRule(Message message, String strMessage, String allRule) throws Exception {
        allRule = allRule.split(":")[1];
        String[] rules = allRule.split(";");
        for (String rule : rules) {
            String[] ruleSplit = rule.split("-->");
            String number = ruleSplit[0];
            String header = ruleSplit[1];
            String userCode = message.getHeader().getString(50);
            // Keeps the last 8 characters of header tag 50 and right-pads a shorter code with "0",
            // so "abc" becomes "abc00000".
            userCode = userCode.substring(Math.max(0, userCode.length() - 8));
            if (userCode.length() < 8) {
                StringBuilder uce = new StringBuilder(userCode);
                for (int i = 0; i < 8 - userCode.length(); i++) {
                    uce.append("0");
                }
                userCode = uce.toString();
            }
            List<String> values = RulesUtil.InterceptManyNumberValue(strMessage, number);

            for (String value : values) {
                if (!(PATTERN.matcher(value).matches() && value.startsWith(header) && value.indexOf(userCode) == 2)) {
                    throw new RdiException("The format of client reference code and so on is incorrect");
                }
            }
        }

        return true;
    }
}
