package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.ArrayList;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 35=S时指定字段的值只能为13；35=V时指定字段的数量不能超过100。
 */
public class CheckSubscription extends AbstractVerify{
    @Override
    public boolean verificationRule(Message message,String strMessage, String rule) throws Exception {
        String[] mustAreas = rule.split(":");
        String[] mas = mustAreas[1].split("-->");
        boolean flag=true;
        String sendComId = RulesUtil.InterceptDesignationNumberValue(strMessage, "35");
        if(sendComId.equals("S")) {
            String m = '\u0001'+mas[0]+'\u0001';
            if(strMessage.contains(m)){
                ArrayList<String> lists = RulesUtil.InterceptManyNumberValue(strMessage, mas[1]);
                for(int i=0;i<lists.size();i++) {
                    if (!lists.get(i).equals("13")) {
                        flag = false;
                        throw new RdiException("The selected clearing type is not supported");
                    }
                }
            }
        }else if(sendComId.equals("V")) {
            String m = '\u0001'+mas[0]+'\u0001';
            if(strMessage.contains(m)){
                String volume = RulesUtil.InterceptDesignationNumberValue(strMessage,mas[1]);
                if (!volume.equals("")&&Integer.valueOf(volume) > 100) {
                    flag = false;
                    throw new RdiException("The volume of bond subscription is over 100");
                }
            }
        }

        return flag;
    }

}
