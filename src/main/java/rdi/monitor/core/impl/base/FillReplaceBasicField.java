/*
 * Overwrites message body fields with literal values from the 'field-->value' areas after the
 * first ':', whether or not the field is already set. Unlike FillBasicField, no value is treated
 * as a special keyword. An area without '-->' ends processing early with true, and any exception
 * is logged and rethrown as RdiException.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

/**
 * 公共字段填充,直接替换域值
 *
 */
public class FillReplaceBasicField extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(FillReplaceBasicField.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        try {
            String[] areas = rule.split(":")[1].split(";");

            for (String area : areas) {
                String[] fill = area.split("-->");
                if (fill == null || fill.length < 2) {
                    return true;
                }
                int areaNum = Integer.parseInt(fill[0]);
                // 替换
                message.setString(areaNum, fill[1]);
            }

            return true;
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            throw new RdiException("Fill basic field fail!");
        }

    }

}
