/*
 * Checks the settlement exchange rate for bonds that have a currency. The bond is found by the ID
 * field named before "-->", and its currency is read from the post-audit map. If the currency is
 * non-empty, the rate field named after "-->" must be present, and each of its values must match
 * two patterns in turn. Failures throw RdiException.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.ArrayList;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * <p>
 * 校验结算汇率是否为0或负数，精度是否正确
 * <p>
 * 
 */
public class CheckSerurityIdAndSettlCurrFxRate extends AbstractVerify {

    /**
     * 校验方式  "相关的字段-->具体的字段" 1.根据债券编号获取债券的币种 2.根据债券币种校验结算汇率是否存在 3.校验结算汇率的取值和精度
     */
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] mustAreas = rule.split(":");

        String[] mas = mustAreas[1].split("-->");

        //获取债券编号
        String value = RulesUtil.InterceptDesignationNumberValue(strMessage, mas[0]);

        boolean f = false;
        //根据债券编号获取债券币种
        String bondCurrency = NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(value).getCcy();
        // An empty currency skips every rate check.
        if (!bondCurrency.equals("")) {
            f = true;
        }
        //校验债券币种是否存在结算汇率信息
        if (f) {
            if (!strMessage.contains("" + mas[1] + "=")) {
                throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
            } else {
                //获取结算汇率值
                ArrayList<String> settlCurrFxRateValues = RulesUtil.InterceptManyNumberValue(strMessage, mas[1]);
                String pMatches = "";
                String preMatches = "";
                for (int i = 0; i < settlCurrFxRateValues.size(); i++) {
                    // The first pattern decides the zero-or-negative error and the second the
                    // precision error; a value failing both reports only the first.
                    if (!settlCurrFxRateValues.get(i).matches(pMatches)) {
                        throw new RdiException("The exchange rate can not be 0 or negative ");
                    }
                    if (!settlCurrFxRateValues.get(i).matches(preMatches)) {
                        throw new RdiException("The exchange rate exceeding the maximum precision of support");
                    }
                }
            }

        }
        return true;
    }

}
