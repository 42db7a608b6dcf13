package rdi.monitor.core.impl.odmBond;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 校验分仓要素
 */
public class OdmBondPostAllocation extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(OdmBondPostAllocation.class);


    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] mustAreas = rule.split(":");
        boolean flag = true;
        //校验合约是否支持分仓成交
        boolean isPostAllocation = false;
        if (strMessage.contains("\u0001" + mustAreas[1] + "=")) {
            String numberFieldValue = RulesUtil.getNumberFieldValue(strMessage, "\u0001" + mustAreas[1] + "=");
            if (numberFieldValue != null && !numberFieldValue.isEmpty()) {
                isPostAllocation = true;
                if (!"2".equals(numberFieldValue)) {
                    throw new RdiException("Quotation details are incorrect");
                }

            } else {
                message.setString(11960, "0");
            }


            String settlType = message.getString(63); //结算速度要求
            if (isPostAllocation) {
                if (!"1".equals(settlType) && !"2".equals(settlType) && !"17".equals(settlType))
                    throw new RdiException("Settlement speed is not compliance with the requirements.");
                if ("17".equals(settlType)) {
                    message.setString(63, "2");
                }

            } else {
                if (!"1".equals(settlType) && !"2".equals(settlType))
                    throw new RdiException("Settlement speed is not compliance with the requirements.");
            }

            if (isPostAllocation) {
                if (message.isSetField(11889) && "Y".equals(message.getString(11889)))
                    throw new RdiException("该债券不支持分仓操作。");
            }

        }

        return flag;

    }
}
