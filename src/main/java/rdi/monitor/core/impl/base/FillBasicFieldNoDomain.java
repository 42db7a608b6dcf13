package rdi.monitor.core.impl.base;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

/**
 * 公共字段填充,域不存在时填充
 *
 */
public class FillBasicFieldNoDomain extends AbstractVerify {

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
                // 域是否存在,不存在添加
                int areaNum = Integer.parseInt(fill[0]);
                if (!strMessage.contains("\u0001" + areaNum + "=")) {
                    message.setString(areaNum, fill[1]);
                }
            }

            return true;
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            throw new RdiException("Fill basic field fail!");
        }

    }

}
