package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.ArrayList;
import java.util.Arrays;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

public class CheckSpecifiedArea extends AbstractVerify {
    /**
     * 规则项以";"分隔：
     * "字段-->值1|值2"要求该字段恰好出现一次且取值在列表中；
     * 其他项要求报文中包含该内容。
     */
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        boolean flag = true;
        rule = rule.replaceAll("<SOH>","\u0001");
        String[] rules = rule.split(":");
        String[] strs = rules[1].split(";");
        for (int i = 0; i < strs.length; i++) {
            if(strs[i].contains("-->")){
                String[] areaAndValueArrays = strs[i].split("-->");
                ArrayList<String> values = RulesUtil.InterceptManyNumberValue(strMessage,areaAndValueArrays[0]);
                if(values.size() == 1){
                    if(!Arrays.asList(areaAndValueArrays[1].split("\\|")).containsAll(values)){
                        flag = false;
                        throw new RdiException(areaAndValueArrays[0] + " field does not meet the requirements. ");
                    }
                }else {
                    flag = false;
                    throw new RdiException("Length/Precision is non-conform to the regulations and cannot be submitted.");
                }
            }else {
                if(!strMessage.contains(strs[i])){
                    flag = false;
                    throw new RdiException(strs[i].split("=")[0] + " field does not meet the requirements. ");
                }
            }
        }
        return flag;
    }
}
