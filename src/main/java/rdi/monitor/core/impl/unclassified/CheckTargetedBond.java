/*
 * Rejects a message whose security value, read from the tag named after the colon in the rule, has
 * no entry in the bond reference map or is marked as targeted; every other case returns true.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import rdi.monitor.bean.SecDef;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 债券必须在当日可交易债券列表中，且不能为定向债券
 */
public class CheckTargetedBond extends AbstractVerify {
    @Override
    public boolean verificationRule(Message message,String strMessage, String rule) throws Exception {
        String[] mustAreas=rule.split(":");
        String area = mustAreas[1];
        String securityValue = RulesUtil.InterceptDesignationNumberValue(strMessage, area);
        boolean f =true;
        // The map is keyed by the raw tag value, so a null result from any cause ends in the
        // not-tradable error below.
        SecDef sd=NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(securityValue);
        if(sd!=null){
            String circulation = sd.getTrdPubInd();//流通范围
            // Only a circulation indicator of exactly "0" is rejected; any other value passes.
            if(circulation.equals("0")){//0：定向
                f=false;
            }
            if(!f){
                throw new RdiException("The current type of quotation does not support targeted debt. ");
            }
        }else {
            throw new RdiException("Not in the daily tradable bonds list.Tips: The bond is not today tradable bonds");
        }
        return true;
    }
}
