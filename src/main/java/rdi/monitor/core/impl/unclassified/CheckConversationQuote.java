/*
 * Checks negotiated quotes on CNY bonds against the minimum total face value and the minimum
 * changeable unit. The rule "securityTag-->quantityTag" names the field used to look up the bond
 * currency and the single volume field to check. If either parameter is still "***", both checks
 * are skipped, unlike the click-quote rules, which skip each check separately.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.List;

import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 校验人民币债券协商报价的券面总额下限及最小变动单位
 */
public class CheckConversationQuote extends AbstractVerify {
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] mustAreas = rule.split(":");
        String[] mas = mustAreas[1].split("-->");
        // Unlike the click-quote rules, mas[0] is used whole as the security tag, with no ';'
        // selector part.
        String secValue = RulesUtil.InterceptDesignationNumberValue(strMessage, mas[0]);
        String bondCurrency = NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(secValue).getCcy();
        if (bondCurrency.equals("CNY")) {
            String orderQtyValue = RulesUtil.InterceptDesignationNumberValue(strMessage, mas[1]);
            String minNumber = "***";
            String minUnit = "***";
            List<ParameterDefinitionGrp> lists = NdmBondXmlData.instance().getParameterDefinition().getListParameterDefinitionGrp();
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).getParameterType().equals("NegotiateQuoteMinDealTotalFaceValue")) {
                    minNumber = lists.get(i).getParameterValue();
                }
                if (lists.get(i).getParameterType().equals("NegotiateQuoteMinChangeableUnit")) {
                    minUnit = lists.get(i).getParameterValue();
                }
            }
            // One unset parameter disables both checks, so a configured minimum alone is not
            // enforced.
            if (minNumber.contains("***") || minUnit.contains("***")) {
                return true;
            } else {
                if (Double.valueOf(orderQtyValue) < Double.valueOf(minNumber)) {
                    throw new RdiException("The total face value is less than the minimum transaction of securities. ");
                }
                // With unit 100, a quantity of 250 leaves remainder 50 and is rejected.
                if (Double.valueOf(orderQtyValue) % Double.valueOf(minUnit) != 0) {
                    throw new RdiException("The total face value is not an integer multiple of the smallest variable. ");
                }
            }
        }
        return true;
    }
}
