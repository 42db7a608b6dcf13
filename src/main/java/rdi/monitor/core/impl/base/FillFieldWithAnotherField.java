/*
 * Copies header values into body fields. Each 'target-->source' area after the first ':' sets body
 * field target to the header's string value of field source. An area without '-->' stops
 * processing with true. Any exception, such as from a non-numeric field number, is logged and
 * rethrown as RdiException.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

/**
 * 公共字段填充值以header中其他imix字段值填充
 *
 */
public class FillFieldWithAnotherField extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(FillBasicFieldNoDomain.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        try {
            String[] areas = rule.split(":")[1].split(";");

            for (String area : areas) {
                String[] fill = area.split("-->");
                if (fill == null || fill.length < 2) {
                    return true;
                }
                int areaNum1 = Integer.parseInt(fill[0]);
                int areaNum2 = Integer.parseInt(fill[1]);

                message.setString(areaNum1, message.getHeader().getString(areaNum2));
            }

            return true;
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            throw new RdiException("Fill field fail!");
        }

    }

}
