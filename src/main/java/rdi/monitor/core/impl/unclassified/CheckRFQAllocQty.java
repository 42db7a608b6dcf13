package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

public class CheckRFQAllocQty extends AbstractVerify {


    @Override
    public boolean verificationRule(Message message, String strMessage, String rule)
            throws Exception {

        // 当债券单笔交易量设置为*** ，则不做校验
        String[] mustAreas = rule.split(":");
        String[] mas = mustAreas[1].split("-->");
        String m = "\u0001"+mas[0]+"=";
        if (strMessage.contains(m)) {
            // 获取最高交易量，最小交易量和最小变动单位
            String highest = "***";
            String lowestValue = "***";
            String lowestChangeValue = "***";
            List<ParameterDefinitionGrp> lists = NdmBondXmlData.instance().getParameterDefinition().getListParameterDefinitionGrp();
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).getParameterType().equals("QuoteRequestMaxVolume")) {
                    highest = lists.get(i).getParameterValue();
                }
                if (lists.get(i).getParameterType().equals("QuoteRequestMinVolume")) {
                    lowestValue = lists.get(i).getParameterValue();
                }
                if (lists.get(i).getParameterType().equals("RFQParameterMinChangeableUnit")) {
                    lowestChangeValue = lists.get(i).getParameterValue();
                }
            }
            ArrayList<String> values = RulesUtil.InterceptManyNumberValue(strMessage, mas[1]);
            for (int i = 0; i < values.size(); i++) {
                // 校验最小交易量
                if (!lowestValue.contains("***") && Double.valueOf(values.get(i)) < Double.valueOf(lowestValue)) {

                    throw new RdiException("The separate accounting nominal volume is less than the minimum transaction of securities.");
                }
                // 校验最大交易量
                if (!highest.contains("***") && Double.valueOf(values.get(i)) > Double.valueOf(highest)) {

                    throw new RdiException("The separate accounting nominal volume is over maxium scope.");
                }
                // 校验最小变动单位
                if (!lowestChangeValue.contains("***") && new BigDecimal(values.get(i).trim()).remainder(new BigDecimal(lowestChangeValue.trim())).compareTo(BigDecimal.ZERO) != 0) {

                    throw new RdiException("The separate accounting nominal volume is not an integer multiple of the smallest variable.");
                }
            }

        }
        return true;
    }
}
