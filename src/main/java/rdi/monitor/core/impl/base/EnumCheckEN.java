package rdi.monitor.core.impl.base;

import imix.Message;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.StringsUtil;

/**
 * 定值域定值判断
 *
 */
public class EnumCheckEN extends AbstractVerify {

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        String[] mustAreas = rule.split(":");
        String[] emnuAreas = mustAreas[1].split(";");

        for (int i = 0; i < emnuAreas.length; i++) {
            String[] fieldEmnu = emnuAreas[i].split("-->");
            String field = fieldEmnu[0];
            String[] emnus = fieldEmnu[1].split(",");
            String area = "\u0001" + field + "=";
            if (strMessage.contains(area)) {
                boolean flag = false;
                for (int j = 0; j < emnus.length; j++) {
                    String areaWithValue = area + emnus[j] + "\u0001";
                    if (strMessage.contains(areaWithValue)) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    throw new RdiException(StringsUtil.conErrorMsg(ErrorMsgEnum.ENUM_VAL_NOTDEF_WITH_GUIDELINES.getErrorEN(), field));
                }
            }
        }
        return true;
    }

}
