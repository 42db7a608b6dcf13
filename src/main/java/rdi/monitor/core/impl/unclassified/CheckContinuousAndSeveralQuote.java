/*
 * Checks quote volume against market-admin bounds chosen by quote method. The rule
 * "methodTag-->quantityTag" names the method field and the volume field. Six parameters are
 * loaded, three for centralized quotes and three for continuous ones. Method "10" uses the
 * centralized set, and method "9" uses the continuous set, and validateOrderVal applies the
 * maximum, minimum and unit-multiple checks. Any other method, or an absent method field, passes.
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
 * 按报价方式校验报价量的上下限及单位报价量
 */
public class CheckContinuousAndSeveralQuote extends AbstractVerify {
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] mustAreas = rule.split(":");
        String[] muAreas = mustAreas[1].split("-->");
        String muOne = "\001" + muAreas[1] + "=";
        // Read before the method is known; the value is only parsed when the method is 9 or 10.
        String orderValue = RulesUtil.getNumberFieldValue(strMessage, muOne);
        String centerLowestValue = "***";
        String centerHighValue = "***";
        String centerUnitQuote = "***";
        String continuousHighValue = "***";
        String continuousLowestvalue = "***";
        String continuousUnitQuote = "***";

        List<ParameterDefinitionGrp> grps = NdmBondXmlData.instance().getParameterDefinition().getListParameterDefinitionGrp();
        // Parameters are matched by exact type name, and a later duplicate overwrites an earlier
        // one; types not listed are ignored.
        for (ParameterDefinitionGrp grp : grps) {
            String type = grp.getParameterType();
            if ("CentraQuoteMinQuoteSize".equals(type)) {
                centerLowestValue = grp.getParameterValue();
            } else if ("CentraQuoteMaxQuoteSize".equals(type)) {
                centerHighValue = grp.getParameterValue();
            } else if ("CentraQuoteUnitQuoteSize".equals(type)) {
                centerUnitQuote = grp.getParameterValue();
            } else if ("ContinuousQuoteMaxQuoteSize".equals(type)) {
                continuousHighValue = grp.getParameterValue();

            } else if ("ContinuousQuoteMinQuoteSize".equals(type)) {
                continuousLowestvalue = grp.getParameterValue();

            } else if ("ContinuousQuoteUnitQuoteSize".equals(type)) {
                continuousUnitQuote = grp.getParameterValue();

            }
        }

        String musta = "\001" + muAreas[0] + "=";
        if (strMessage.contains(musta)) {

            String value = RulesUtil.getNumberFieldValue(strMessage, musta);
            // Each quote method looks only at its own three parameters.
            boolean centerParamMissing = centerLowestValue.contains("***")
                    || centerHighValue.contains("***")
                    || centerUnitQuote.contains("***");
            boolean continuousParamMissing = continuousHighValue.contains("***")
                    || continuousLowestvalue.contains("***")
                    || continuousUnitQuote.contains("***");
            // The two methods treat missing parameters differently: centralized quotes pass
            // unchecked, while continuous quotes throw.
            if ("10".equals(value)) {
                if (centerParamMissing) {
                    return true;
                }
                validateOrderVal(orderValue, centerLowestValue, centerHighValue, centerUnitQuote);

            } else if ("9".equals(value)) {
                if (continuousParamMissing) {
                    throw new RdiException("value of Field Parameter is null");
                }
                validateOrderVal(orderValue, continuousLowestvalue, continuousHighValue, continuousUnitQuote);
            }
        }
        return true;
    }

    /**
     * The checks run in the order maximum, minimum, unit, so the first one violated decides the
     * message; with min 100, max 5000 and unit 50, 5100 and 75 fail the bounds, 125 fails the unit
     * (remainder 25), and 150 passes. The same method serves both quote methods despite its
     * parameter names.
     */
    private void validateOrderVal(String orderValue, String centerLowestvalue, String centerHighValue, String centerUnitQuote) throws RdiException {
        if (Double.parseDouble(orderValue) > Double.parseDouble(centerHighValue)) {
            throw new RdiException("quotes volume over the bands of maximum quotes volume set by market admin.");
        }
        if (Double.parseDouble(orderValue) < Double.parseDouble(centerLowestvalue)) {
            throw new RdiException("quotes volume over  the bands of minimum quotes volume set by market admin");
        }
        if (Double.parseDouble(orderValue) % Double.parseDouble(centerUnitQuote) != 0) {
            throw new RdiException("The quote volume is not the integer multiple of unit quote volume set by market admin");
        }

    }
}
