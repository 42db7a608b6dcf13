/*
 * Requires the tag named before "-->" to appear at least once in the raw message. Every occurrence
 * must match one of the first three "|"-separated values after "-->"; otherwise RdiException is
 * thrown with the English incomplete-elements wording.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

public class CheckQueryConditionEN extends AbstractVerify {
    private static Logger LOG  = LoggerFactory.getLogger(CheckQueryConditionEN.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule)
            throws Exception {
        String [] mustAreas = rule.split(":");
        String[] mustArea= mustAreas[1].split("-->");
        // At least three alternatives must follow "-->", or ma[2] throws
        // ArrayIndexOutOfBoundsException. Any alternatives beyond the third are not consulted.
        String[] ma = mustArea[1].split("\\|");
        ArrayList<String> listQueryCondition = RulesUtil.InterceptManyNumberValue(strMessage,mustArea[0]);
        if(listQueryCondition.size()!=0){
            for (String queryCondition : listQueryCondition) {
                // For example, with "A|B|C", occurrences A and C pass, while an occurrence D
                // fails.
                if (!ma[0].equals(queryCondition) &&
                        !ma[1].equals(queryCondition) &&
                        !ma[2].equals(queryCondition)) {
                    throw new RdiException("Transaction elements are not complete and cannot be submitted.");
                }
            }
            return true;
        }else{
            // An absent tag fails in the same way as an invalid value.
            throw new RdiException("Transaction elements are not complete and cannot be submitted.");
        }

    }
}
