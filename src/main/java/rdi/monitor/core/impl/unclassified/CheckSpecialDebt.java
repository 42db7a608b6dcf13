/*
 * Rejects a quote on a bond whose post-audit basic information carries indicator 1 when the quote
 * type in tag 537 is not among the types listed by the ExoticBond parameter. The tag that holds
 * the security id is taken from the rule text.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.Arrays;
import java.util.List;

import rdi.monitor.bean.BondIndicatorGrp;
import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.bean.SecDef;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

public class CheckSpecialDebt extends AbstractVerify {
    /**
     * 债券的BondIndicator为"1"（特殊债务）时，
     * 字段537的报价类型须在参数ExoticBond支持的报价方式中
     */
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        // Only the part after the first colon is used, so a rule such as "X:48" reads the security
        // id from tag 48.
        String[] mustAreas = rule.split(":");
        String area = mustAreas[1];
        String securityValue = RulesUtil.InterceptDesignationNumberValue(strMessage, area);
        boolean f = false;
        SecDef sd = NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(securityValue);
        // The security is expected to be present in the basic information map, since its indicator
        // list is read directly.
        List<BondIndicatorGrp> lists = sd.getBondIndicatorGrp();
        for (int i = 0; i < lists.size(); i++) {
            // The scan stops at the first indicator equal to 1, because one match is enough to
            // apply the quote-type check.
            if(lists.get(i).getBondIndicator().equals("1")){
                f = true;
                break;
            }
        }
        if(f){
            String value = RulesUtil.InterceptDesignationNumberValue(strMessage,"537");
            String parameterValues = "";
            List<ParameterDefinitionGrp> parameterDefinitionGrps = NdmBondXmlData.instance().getParameterDefinitionForBondTypeSupportedQuotationMethod().getListParameterDefinitionGrp();
            for (int i = 0; i < parameterDefinitionGrps.size(); i++) {
                // If several groups have type ExoticBond, the value of the last one is kept.
                if(parameterDefinitionGrps.get(i).getParameterType().equals("ExoticBond")){
                    parameterValues = parameterDefinitionGrps.get(i).getParameterValue();
                }
            }
            // The comma-separated parameter value is converted by quotePriceTypeTransform before
            // the membership test, so the 537 value must equal one of the converted entries.
            if(!RulesUtil.quotePriceTypeTransform(Arrays.asList(parameterValues.split(","))).contains(value)){
                throw new RdiException("The current type of quotation does not support special debt. ");
            }
        }
        return true;
    }
}
