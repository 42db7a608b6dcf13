/*
 * Checks click-to-deal quotes on CNY bonds whose selector field equals "100", against the CFAE
 * minimum total face value and minimum changeable unit. It parses the rule the same way as the
 * non-100 variant: "security;selector-->quantity" after the first ':', with every value of the
 * repeated quantity tag checked. Checks whose parameter is still "***" are skipped, and a failing
 * quantity throws RdiException.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.ArrayList;
import java.util.List;

import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 校验取值为100时人民币债券的券面总额下限及最小变动单位
 */
public class CheckClickToDealWithInstituteAddIndicativeQuote extends AbstractVerify {
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] mustAreas = rule.split(":");
        String[] mas = mustAreas[1].split("-->");
        String[] ms = mas[0].split(";");
        String secValue = RulesUtil.InterceptDesignationNumberValue(strMessage, ms[0]);
        // The bond's currency is looked up by the security value; only CNY bonds are checked.
        String bondCurrency = NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(secValue).getCcy();
        if (bondCurrency.equals("CNY")) {
            ArrayList<String> legOrderQtyValues = RulesUtil.InterceptManyNumberValue(strMessage, mas[1]);
            String value = RulesUtil.InterceptDesignationNumberValue(strMessage, ms[1]);
            List<ParameterDefinitionGrp> lists = NdmBondXmlData.instance().getParameterDefinition().getListParameterDefinitionGrp();
            // Only selector value "100" is handled here, which is the case the non-100 variant
            // skips.
            if (value.equals("100")) {
                String minNumber = "***";
                String minUnit = "***";
                for (int i = 0; i < lists.size(); i++) {
                    // Entries whose value contains "***" are ignored, so a placeholder later in
                    // the list never replaces a real value found earlier.
                    if (lists.get(i).getParameterType().equals("ClickQuoteCFAEMinDealTotalFaceValue") && !lists.get(i).getParameterValue().contains("***")) {
                        minNumber = lists.get(i).getParameterValue();
                    }
                    if (lists.get(i).getParameterType().equals("ClickQuoteCFAEMinChangeableUnit") && !lists.get(i).getParameterValue().contains("***")) {
                        minUnit = lists.get(i).getParameterValue();
                    }
                }
                for (int i = 0; i < legOrderQtyValues.size(); i++) {
                    // With minimum 5000 and unit 1000, a leg quantity of 3000 fails the minimum
                    // and 5500 fails the unit (remainder 500).
                    if (!minNumber.contains("***") && Double.valueOf(legOrderQtyValues.get(i)) < Double.valueOf(minNumber)) {
                        throw new RdiException("The total face value is less than the minimum transaction of securities. ");
                    }
                    if (!minUnit.contains("***") && Double.valueOf(legOrderQtyValues.get(i)) % Double.valueOf(minUnit) != 0) {
                        throw new RdiException("The total face value is not an integer multiple of the smallest variable. ");
                    }
                }
            }
        }
        return true;
    }
}
