/*
 * Checks the quoting institution named in the message. The party ID is read from the component
 * named after "-->" in the rule and looked up in the institution market map. The institution must
 * exist and have a non-null id. If the SenderCompID field named before "-->" is present, it must
 * equal that id.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import rdi.monitor.bean.PartyListGrp;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * Description CheckSenderCompID 对比SenderCompID与报价机构的识别码的关系
 */
public class CheckSenderCompID extends AbstractVerify {
    /**
     * 校验方式  "相关的字段-->odm" 1.校验odm是否存在 2.如果相应的字段不为空 校验相应字段和odm的对应关系
     */
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] mustAreas = rule.split(":");

        String[] mas = mustAreas[1].split("-->");
        //获取报价机构要素的值
        String partyID = RulesUtil.InterceptComponent(strMessage, mas[1]);

        // The lookup does not depend on the sender value, so a missing institution fails whether
        // or not SenderCompID is set.
        PartyListGrp p = NdmBondXmlData.instance().getHashMapInstitutionalMarketInformation().get(partyID);

        //获取SenderCompID 值
        String senderCompID = RulesUtil.InterceptDesignationNumberValue(strMessage, mas[0]);
        if (p == null) {
            throw new RdiException("Not in the institution information list.");
        }
        String id = p.getId();

        //机构信息中没有识别码
        if (id == null) {
            throw new RdiException("Not in the institution information list.");
        }

        // An empty sender skips the comparison, so only the institution's existence is enforced:
        // with id "A1", an empty sender passes and "B2" fails.
        if (!senderCompID.equals("") && !id.equals(senderCompID)) {
            throw new RdiException("The quotation sequence number does not match the quotation institution.");
        }
        return true;
    }


}
