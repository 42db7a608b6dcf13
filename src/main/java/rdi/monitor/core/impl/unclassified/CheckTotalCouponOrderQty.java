package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.ArrayList;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * CouponOrderQty必须全部为大于等于0的整数
 */
public class CheckTotalCouponOrderQty extends AbstractVerify {
    @Override
    public boolean verificationRule(Message message,String strMessage, String rule) throws Exception {
        String[] mustAreas=rule.split(":");
        boolean flag = true;
        if (strMessage.contains('\u0001'+mustAreas[1]+"=")) {
            ArrayList<String> values = RulesUtil.InterceptManyNumberValue(strMessage, mustAreas[1]);
            String preMatches = "^[0]|[1-9][0-9]{0,}$";
            for (int i = 0; i < values.size(); i++) {
                if (!values.get(i).matches(preMatches)) {
                    flag = false;
                    throw new RdiException("The content of Total Face Value is unacceptable. Please enter again");
                }
            }
        }
        return flag;
    }
}
