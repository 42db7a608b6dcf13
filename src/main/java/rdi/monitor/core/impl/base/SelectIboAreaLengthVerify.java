/*
 * Checks field lengths from ";"-separated "tag-->limit" rule entries after ":", for tags present
 * in the message text as the tag plus "=". Every value found by RulesUtil.InterceptManyNumberValue
 * is checked, and finding none throws. Tags 41, 262 and 467 need an exact character length, and
 * non-blank values of tag 58 may not exceed the limit in characters. Other listed tags, including
 * 11, are only checked for having values. The first violation logs an error and throws
 * RdiException.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 字段长度/精度校验
 */
public class SelectIboAreaLengthVerify extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(SelectIboAreaLengthVerify.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        String[] mustAreas = rule.split(":");
        String[] muAreas = mustAreas[1].split(";");
        boolean flag = true;
        for (int i = 0; i < muAreas.length; i++) {
            String[] mas = muAreas[i].split("-->");
            // 是否包含
            if (strMessage.contains("" + mas[0] + "=")) {

                // 过滤
                ArrayList<String> lists = RulesUtil.InterceptManyNumberValue(strMessage, mas[0]);
                if (lists.size() == 0) {
                    throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                }
                for (int j = 0; j < lists.size(); j++) {
                    // Tag 11 is not in this exact-length set, so it falls to the branch below,
                    // where only tag 58 is measured.
                    if (mas[0].equals("41") || mas[0].equals("262")
                            || mas[0].equals("467")) {
                        if (lists.get(j).length() != Integer.valueOf(mas[1])) {
                            flag = false;
                            LOG.error("" + mas[0] + " = " + lists.get(j) + " 长度/精度不符合规范,无法提交.");
                            throw new RdiException(mas[0] + "=" + lists.get(j)
                                    + " Length/Precision is non-conform to the regulations and cannot be submitted");
                        }
                    } else {

                        if (StringUtils.isNotBlank(lists.get(j))) {
                            // 58
                            if (mas[0].equals("58")) {
                                // Length here is counted in chars, so a value of 10 Chinese
                                // characters fits a limit of 10, while SelectAreaLengthVerify
                                // would count 30 UTF-8 bytes.
                                if (lists.get(j).length() > Integer.valueOf(mas[1])) {
                                    flag = false;
                                    LOG.error("" + mas[0] + " = " + lists.get(j) + " 长度/精度不符合规范,无法提交.");
                                    throw new RdiException(mas[0] + "=" + lists.get(j)
                                            + "Length/Precision is non-conform to the regulations and cannot be submitted");
                                }
                            }
                        }

                    }
                }
            }
        }

        return flag;
    }

}
