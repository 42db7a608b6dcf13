/*
 * Checks click-to-deal quotes on CNY bonds whose selector field is not "100", against the minimum
 * total face value and the minimum changeable unit. The rule text after the first ':' has the form
 * "security;selector-->quantity": the security tag locates the bond currency, and every value of
 * the repeated quantity tag is checked. A parameter left at "***" disables its check, and a failed
 * check throws RdiException.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.ArrayList;
import java.util.List;

import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.bean.SecDef;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 校验人民币债券点击报价的券面总额下限及最小变动单位
 */
public class CheckClickToDealWithInstitute extends AbstractVerify {
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        // For example a rule "R:48;1001-->38" gives ms = ["48", "1001"] and mas[1] = "38".
        String[] mustAreas = rule.split(":");
        String[] mas = mustAreas[1].split("-->");
        String[] ms = mas[0].split(";");
        String secValue = RulesUtil.InterceptDesignationNumberValue(strMessage, ms[0]);
        // The currency comes from the post-audit basic information map keyed by the security
        // value; non-CNY bonds pass without any check.
        String bondCurrency=NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(secValue).getCcy();
        if(bondCurrency.equals("CNY")){
            ArrayList<String> legOrderQtyValues = RulesUtil.InterceptManyNumberValue(strMessage, mas[1]);
            String value = RulesUtil.InterceptDesignationNumberValue(strMessage, ms[1]);
            List<ParameterDefinitionGrp> lists=NdmBondXmlData.instance().getParameterDefinition().getListParameterDefinitionGrp();
            // Selector value "100" is left to the CFAE variant of this rule, which uses different
            // parameters.
            if (!value.equals("100")) {
                String minNumber = "***";
                String minUnit = "***";
                // The whole list is scanned, so if a parameter type appears twice, the later entry
                // wins.
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getParameterType().equals("ClickQuoteMinDealTotalFaceValue")) {
                        minNumber = lists.get(i).getParameterValue();
                    }
                    if (lists.get(i).getParameterType().equals("ClickQuoteMinChangeableUnit")) {
                        minUnit = lists.get(i).getParameterValue();
                    }
                }
                for (int i = 0; i < legOrderQtyValues.size(); i++) {
                    // Each quantity is checked on its own; with minimum 1000 and unit 100, 500
                    // fails the minimum, 1050 fails the unit (remainder 50), and 2000 passes.
                    if(!minNumber.contains("***")&&Double.valueOf(legOrderQtyValues.get(i))<Double.valueOf(minNumber)){
                        throw new RdiException("The total face value is less than the minimum transaction of securities. ");
                    }
                    if(!minUnit.contains("***")&&Double.valueOf(legOrderQtyValues.get(i))%Double.valueOf(minUnit)!=0){
                        throw new RdiException("The total face value is not an integer multiple of the smallest variable. ");
                    }
                }
            }
        }
        return true;
    }
}
