/*
 * Sets header fields from the 'field-->value' areas after the first ':' of the rule. Areas lacking
 * '-->' are skipped instead of ending the loop, and exceptions propagate unwrapped.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;

/**
 * 设置headerMsg固定值
 *
 */
public class FillHeaderMsg extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(FillHeaderMsg.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        String[] mustArea = rule.split(":")[1].split(";");
        for (String area : mustArea) {
            if (area.contains("-->")) {
                String[] areaVl = area.split("-->");
                int areaNum = Integer.valueOf(areaVl[0]);
                String val = areaVl[1];
                if ("UUID".equals(val)) {
                    // The value UUID produces a generated id: the first six characters of a random
                    // UUID followed by the digits of System.nanoTime(), for example 1b4e28
                    // followed by the counter.
                    message.getHeader().setString(areaNum, UUID.randomUUID().toString().substring(0, 6) + System.nanoTime());
                } else {
                    message.getHeader().setString(areaNum, val);//替换
                }

            }
        }

        return true;
    }

}
