/*
 * Fills common body fields with sbb-specific handling. When RfqUtils.isSbb reports a non-sbb
 * message, the whole rule is passed to FillBasicField. Otherwise each 'field-->value' area after
 * the first ':' is applied much as FillBasicField does: 'today' gives the current yyyyMMdd date,
 * and 'fakTime' sets today plus -19:00:00.000 only when field 40 is "b". The qtSrc keyword is not
 * handled here. Any exception, including one from the delegate, is logged and rethrown as
 * RdiException.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RfqUtils;

/**
 * 设置sbb公共字段
 * 
 * 非sbb交易按FillBasicField处理
 *
 */
public class FillSbbBasicField extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(FillSbbBasicField.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        try {
            if (!RfqUtils.isSbb(message, null)) {
                FillBasicField fill = new FillBasicField();
                return fill.verificationRule(message, strMessage, rule);
            }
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
                    // 11910为10时不覆盖11910、11911
                } else if ("10".equals(message.getString(11910))
                        && ("11910".equals(fill[0]) || "11911".equals(fill[0]))) {
                    // do nothing
                } else {
                    // This line runs only when no keyword matched and the 11910/11911 guard did
                    // not apply. For example, area "11910-->5" leaves 11910 unchanged when it
                    // already holds "10", and otherwise sets it to 5.
                    message.setString(Integer.parseInt(fill[0]), fill[1]);// 替换
                }
            }
            return true;
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            throw new RdiException("Fill basic field fail!");
        }

    }

}
