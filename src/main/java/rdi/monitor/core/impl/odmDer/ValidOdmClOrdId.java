/*
 * Checks configured message fields against maximum lengths and left-pads a shorter value with
 * zeros before its last eight characters, writing the padded result into field 11. The rule text
 * after the first colon is a semicolon-separated list of "field-->length" pairs, handled in order.
 * Any failure, including a parse error, is logged and rethrown as RdiException.
 */
package rdi.monitor.core.impl.odmDer;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.StringsUtil;

public class ValidOdmClOrdId extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(ValidOdmClOrdId.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        try {
            String[] rules = rule.split(":")[1].split(";");
            for (String rstr : rules) {
                String[] areas = rstr.split("-->");
                //第一个表示域编号
                int area = Integer.parseInt(areas[0].trim());
                //第二个表示域长度
                int len = Integer.parseInt(areas[1].trim());

                String vl = message.getString(area);

                if (vl.length() > len) {
                    LOG.error("{} = {} Length/Precision is non-conform to the regulations and cannot be submitted.", areas[0], vl);
                    throw new RdiException(StringsUtil.conErrorMsg("{} = {} Length/Precision is non-conform to the regulations and cannot be submitted.", areas[0], vl));
                }

                //如果原报文长度不够，在末尾8位之前补0，写回ClOrdID(11)
                if (vl.length() != len) {
                    // Example: with length 20, a 15-character value keeps its first 7 characters
                    // here, pads them with zeros to 12, and then appends the last 8, giving 20. A
                    // value under 8 characters makes substring throw, which the catch turns into
                    // RdiException.
                    StringBuilder strBuild = new StringBuilder(vl.substring(0, (vl.length() - 8)));
                    String strEnd = vl.substring((vl.length() - 8), vl.length());

                    int lenLess = len - 8;

                    while (strBuild.length() < lenLess) {
                        strBuild.append(0);
                    }

                    message.setString(11, strBuild.append(strEnd).toString());
                }
            }


            return true;
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            throw new RdiException(e.getMessage());
        }
    }
}
