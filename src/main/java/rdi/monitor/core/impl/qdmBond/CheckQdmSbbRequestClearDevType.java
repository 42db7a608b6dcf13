/*
 * Checks SBB inquiry requests whose 11910 is "10". Such requests get the clear method, 919 and
 * settlement speed rules for each 146 entry, without the bond lookups or iDeal account checks. Any
 * other 11910 value is handed to CheckQdmRequestClearDevType.
 */
package rdi.monitor.core.impl.qdmBond;

import imix.Group;
import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.BasicMap;
import rdi.monitor.util.RulesUtil;

/**
* SBB询价发起方: <br>
* 校验清算方式、交割方式（919）与清算速度。
* <p>
* 用于10类型的询价，其余类型按QDM询价发起规则校验
*/
public class CheckQdmSbbRequestClearDevType extends AbstractVerify
{
    private static final Logger LOG = LoggerFactory.getLogger(CheckQdmSbbRequestClearDevType.class);
    
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule)
    throws Exception
    {
        //11910不为10时直接走QDM询价发起规则
        if(!"10".equals(message.getString(11910)))
        {
            CheckQdmRequestClearDevType cs= new CheckQdmRequestClearDevType();
            return cs.verificationRule(message,strMessage,rule);
        }
        //获取非标字段
        String alloCd = message.getString(11960);
        // Unlike the general request check, no bond is looked up, so the netStlmntIndctr and DVP
        // rules do not apply on this path.
        for (Group group : message.getGroups(146))
        {
            String clearMethod = group.getString(11143);
            
            String devType = group.getString(919);
            //当清算方式不为13时，非标不可为1,2
            if(!"13".equals(clearMethod) && ("1".equals(alloCd) || "2".equals(alloCd))){
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CLEAR_FULL_ERROR);
            }
            // Method 6 requires 919=0 and a 63 outside SETTLTYPETWOLIST. For example, 919=1 fails
            // with CLEAR_DEVTYPE_ERROR before 63 is read.
            if("6".equals(clearMethod)){
                //当919 不为0
                if (!"0".equals(devType))
                {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CLEAR_DEVTYPE_ERROR);
                }
                String settlType = group.getString(63);
                //清算方式为6时，清算速度不能在SETTLTYPETWOLIST中
                if (BasicMap.SETTLTYPETWOLIST.contains(settlType))
                {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CLEAR_SPEED_ERROR);
                }
            }
        }

        return true;
    }
}
