/*
 * Caps each value of the repeated tag named before '-->' in the rule at the MaxSingleQuoteAmout
 * parameter from the bond reference data. If that parameter is absent, no cap is applied.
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

public class CheckTotalCouponNumber extends AbstractVerify{
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] mustAreas=rule.split(":");
        String[] mas = mustAreas[1].split("-->");
        // "***" marks that no limit was found, and a parameter value containing "***" also turns
        // the check off.
        String priceNumber="***";
        List<ParameterDefinitionGrp> lists = NdmBondXmlData.instance().getParameterDefinition().getListParameterDefinitionGrp();
        for(int i = 0; i<lists.size(); i++){
            // If several entries share this type, the last one wins.
            if(lists.get(i).getParameterType().equals("MaxSingleQuoteAmout")){
                priceNumber = lists.get(i).getParameterValue();
            }
        }
        ArrayList<String> areaValueLists = RulesUtil.InterceptManyNumberValue(strMessage, mas[0]);
        for(int i=0;i<areaValueLists.size();i++){
            if(!priceNumber.contains("***")) {
                // Values are compared as doubles, so with a limit of 1000 the value 1500.5 throws;
                // a non-numeric string throws NumberFormatException.
                if (Double.valueOf(areaValueLists.get(i)) > Double.valueOf(priceNumber)) {
                    throw new RdiException("Quote size is over maxium scope ");
                }
            }
        }

        return true;
    }
}
