package rdi.monitor.core.impl.base;

import imix.Message;

import java.util.Arrays;
import java.util.List;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 必检幂等域校验，每个域的计数须为2
 */
public class DoubleMustArea extends AbstractVerify {

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        boolean flag = true;
        String[] mustAreas = rule.split(":");
        List<String> lists = Arrays.asList(mustAreas[1].split(";"));
        for (int i = 0; i < lists.size(); i++) {
            int num = RulesUtil.getCharNumber("\u0001" + lists.get(i) + "=", strMessage);
            if (num != 2) {
                flag = false;
                throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
            }
        }
        return flag;
    }

}
