/*
 * Checks that a count field matches how often each listed field occurs in the message. The rule
 * "trigger;countTag-->f1;f2..." applies only when the raw message contains the trigger, where
 * "<SOH>" stands for the \001 separator. The count field must then be present, and each listed tag
 * must occur exactly that many times, or RdiException is thrown.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 校验计数域的取值与各必填域出现次数一致
 */
public class CheckConditionOnAllocQtyNumber extends AbstractVerify {

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] mustAreas = rule.split(":");
        String[] mas = mustAreas[1].split("-->");
        boolean flag=true;
        String str = mas[0];
        String[] strs = str.split(";");
        // "<SOH>" in the rule text is turned into the real \001 separator so the trigger can match
        // the raw message.
        str = strs[0].replaceAll("<SOH>", "\001");
        // The leading \001 and trailing '=' anchor the tag, so tag 78 is not found inside tag 178.
        String separator = "\001" + strs[1] + "=";
        // A message without the trigger passes with no check at all.
        if (strMessage.contains(str)) {
            if (strMessage.contains(separator)) {
                String value = RulesUtil.InterceptDesignationNumberValue(strMessage, strs[1]);
                String[] ns = mas[1].split(";");
                for (int i = 0; i < ns.length; i++) {
                    String mustAmt = "\001" + ns[i] + "=";
                    int nums = RulesUtil.getCharNumber(mustAmt, strMessage);
                    // For example, with count 3 and "\001f1=" occurring twice, the check throws;
                    // every listed tag must match the same count.
                    if (Integer.valueOf(value) != nums) {
                        flag=false;
                        throw new  RdiException("The elements of the transaction are not complete and can not be submitted. ");
                    }
                }
            } else {
                flag=false;
                throw new  RdiException("The elements of the transaction are not complete and can not be submitted. ");
            }
        }
        return flag;
    }
}
