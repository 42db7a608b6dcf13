package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

public class CheckSettlType extends AbstractVerify {
    /**
     * 规则格式：routingType-->settlType，按消息类型（S/D）及routingType校验结算速度；
     * 规则不含"-->"时，要求指定内容在报文中恰好出现两次。
     */
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] mustAreas = rule.split(":");
        if(mustAreas[1].contains("-->")) {
            String[] mas = mustAreas[1].split("-->");
            ArrayList<String> settlType = RulesUtil.InterceptManyNumberValue(strMessage, mas[1]);
            List<String> settlTypes = RulesUtil.transformSettlType(settlType);
            if(settlTypes.size() == 0){
                throw new RdiException("Only can send the quotation of +1 settlement speed");
            }
            String msgType = RulesUtil.InterceptDesignationNumberValue(strMessage,"35");
            if (msgType.equals("S")) {
                String routingType = RulesUtil.InterceptDesignationNumberValue(strMessage, mas[0]);
                if(routingType.equals("5")){
                    for (int i = 0; i < settlTypes.size(); i++) {
                        if(!(settlTypes.get(i).equals("T+1") || settlTypes.get(i).equals("T+0"))){
                            throw new RdiException("Only can send the quotation of +1 or +0 settlement speed");
                        }
                    }
                } else if(routingType.equals("100")) {
                    for (int i = 0; i < settlTypes.size(); i++) {
                        if (!settlTypes.get(i).equals("T+1")) {
                            throw new RdiException("Only can send the quotation of +1 settlement speed");
                        }
                    }
                }
            } else if(msgType.equals("D")){
                String routingType = RulesUtil.InterceptDesignationNumberValue(strMessage, mas[0]);
                if(routingType.equals("9")){
                    String interbankSettlementSpeed = "***";
                    List<ParameterDefinitionGrp> lists = NdmBondXmlData.instance().getParameterDefinition().getListParameterDefinitionGrp();
                    for (int i = 0; i < lists.size(); i++) {
                        if(lists.get(i).getParameterType().equals("InterbankSettlementSpeed")){
                            interbankSettlementSpeed = lists.get(i).getParameterValue();
                        }
                    }
                    for (int i = 0; i < settlTypes.size(); i++) {
                        if (!Arrays.asList(interbankSettlementSpeed.split(",")).contains(settlTypes.get(i))) {
                            throw new RdiException("Settlement speed is not confirm to the requirements of market admin");
                        }
                    }
                } else if(routingType.equals("10")){
                    String ordType = RulesUtil.InterceptDesignationNumberValue(strMessage,"40");
                    if(ordType.equals("2")){
                        for (int i = 0; i < settlTypes.size(); i++) {
                            if (!settlTypes.get(i).equals("T+1")) {
                                throw new RdiException("Settlement speed is not confirm to the requirements of market admin");
                            }
                        }
                    }
                }
            }
        } else{
            int len = RulesUtil.getCharNumber("\u0001" + mustAreas[1] + "\u0001",strMessage);
            if(len != 2){
                throw new RdiException("Only can send the quotation of +1 settlement speed");
            }
        }
        return true;
    }
}
