package rdi.monitor.core.impl.base;

import imix.Message;

import java.util.HashMap;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 必检域幂等域的精度类型<br>
 * 大于0 允许小数位数不超过该值
 * <br>等于0 不能小数点
 * <br>小于0 报错
 *
 */
public class DoublePrecision extends AbstractVerify {

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        String[] mustAreas = rule.split(":");
        String[] muAreas = mustAreas[1].split(";");
        HashMap<String, Integer> precisionValue = new HashMap<String, Integer>();
        for (int k = 0; k < muAreas.length; k++) {

            String[] ma = muAreas[k].split("-->");
            precisionValue.put(ma[0], Integer.valueOf(ma[1]));
        }
        boolean flag = true;
        for (String area : precisionValue.keySet()) {
            String mustArea = "\u0001" + area + "=";
            if (strMessage.contains(mustArea)) {
                int preValue = precisionValue.get(area);
                String preMatches = "";
                if (preValue > 0) {
                    preMatches = "^[0]|[1-9][0-9]{0,}|-[1-9][0-9]{0,}|[0-9]{0," + "}[.][0-9]{0," + preValue + "}|-[0-9]{0,}[.][0-9]{0," + preValue + "}$";
                } else if (preValue == 0) {
                    preMatches = "^[0]|[1-9][0-9]{0,}|-[1-9][0-9]{0,}$";
                } else {
                    throw new RdiException("Length/Precision is non-conform to the regulations and cannot be submitted");
                }
                String value = RulesUtil.InterceptDesignationNumberValue(strMessage, area);
                if (!value.matches(preMatches)) {
                    flag = false;
                    throw new RdiException(area + " Length/Precision is non-conform to the regulations and cannot be submitted");
                }
            }
        }
        return flag;
    }

}
