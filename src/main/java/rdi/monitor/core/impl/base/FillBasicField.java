package rdi.monitor.core.impl.base;

import imix.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

/**
 * 设置公共字段
 */
public class FillBasicField extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(FillBasicField.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        try {
            String[] areas = rule.split(":")[1].split(";");

            for (String area : areas) {
                String[] fill = area.split("-->");
                if (fill == null || fill.length < 2) {
                    return true;
                }
                if ("today".equals(fill[1].trim())) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                    message.setString(Integer.parseInt(fill[0]), format.format(new Date()));
                } else if ("fakTime".equals(fill[1].trim())) {
                    if ("b".equals(message.getString(40))) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                        message.setString(Integer.parseInt(fill[0]), format.format(new Date()) + "-19:00:00.000");
                    }
                } else if ("qtSrc".equals(fill[1].trim())) {
                    String chnl = "\u0001" + 11911 + "=";
                    if (strMessage.contains(chnl)) {
                        if ("iDeal".equals(message.getString(11911))) {
                            message.setString(Integer.parseInt(fill[0]), "1");
                        }
                    }
                } else {
                    message.setString(Integer.parseInt(fill[0]), fill[1]);//替换
                }
            }

            return true;
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            throw new RdiException("Fill basic field fail!");
        }

    }

}
