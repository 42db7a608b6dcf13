package rdi.monitor.core.impl.base;

import imix.Message;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 选择精度长度验证
 */
public class CheckAccurateLength extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(SelectAreaLengthVerify.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] mustAreas = rule.split(":");
        String[] muAreas = mustAreas[1].split(";");
        boolean flag = true;
        for (int i = 0; i < muAreas.length; i++) {
            String[] mas = muAreas[i].split("-->");
            String area = mas[0];
            if(strMessage.contains("\u0001" + area + "=")) {
                ArrayList<String> lists = RulesUtil.InterceptManyNumberValue(strMessage, mas[0]);
                if (lists.size() == 0) {
                    throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                }
                for (int j = 0; j < lists.size(); j++) {
                    if (lists.get(j).length() != Integer.valueOf(mas[1]).intValue()) {
                        flag = false;
                        LOG.error("{} = {} 长度/精度不符合规范,无法提交.", mas[0], lists.get(j));
                        throw new RdiException(mas[0] + "=" + lists.get(j) + " Length/Precision is non-conform to the regulations and cannot be submitted");
                    }
                }
            }
        }
        return flag;
    }
}
