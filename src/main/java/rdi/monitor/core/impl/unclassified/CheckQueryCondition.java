/*
 * Requires the tag named before "-->" to appear at least once in the raw message. Every occurrence
 * must equal one of the first three "|"-separated values after "-->"; otherwise RdiException is
 * thrown with the incomplete-elements message.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

public class CheckQueryCondition extends AbstractVerify {
    private static Logger LOG  = LoggerFactory.getLogger(CheckQueryCondition.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule)
            throws Exception {
        String [] mustAreas = rule.split(":");
        String[] mustArea= mustAreas[1].split("-->");
        // The rule must list at least three alternatives, or ma[2] throws
        // ArrayIndexOutOfBoundsException. Any alternatives beyond the third are ignored.
        String[] ma = mustArea[1].split("\\|");
        ArrayList<String> listQueryCondition = RulesUtil.InterceptManyNumberValue(strMessage,mustArea[0]);
        if(listQueryCondition.size()!=0){
            //每个查询条件必须为规则中列出的三个取值之一
            for (String queryCondition : listQueryCondition) {
                // For example, with alternatives "1|2|3", occurrences 1 and 4 fail on 4.
                if (!ma[0].equals(queryCondition) &&
                        !ma[1].equals(queryCondition) &&
                        !ma[2].equals(queryCondition)) {
                    throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                }
            }
            return true;
        }else{
            // A message with no occurrence of the tag is also rejected, which makes the tag
            // mandatory.
            throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
        }

    }
}
