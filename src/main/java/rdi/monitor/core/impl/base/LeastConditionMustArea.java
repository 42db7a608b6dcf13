/*
 * Checks that a message with repeating group 20020 carries the right mix of the three element
 * substrings taken from the rule, partly by looking at bond data. The rule is parsed in the same
 * "key->value|..." form, and the first three keys, cut at "*", give s1, s2 and s3. The group's
 * entries supply a security ID (type "48") and a settlement value (type "120"). Unless tag 537 is
 * "124", the security is looked up in NdmBondXmlData, and its indicators and description decide
 * whether s1 is required and whether s2 and s3 are forbidden. Messages without group 20020 pass;
 * any failure throws RdiException.
 */
package rdi.monitor.core.impl.base;

import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.BondIndicatorGrp;
import rdi.monitor.bean.SecDef;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;

public class LeastConditionMustArea extends AbstractVerify {

    private static final Logger LOG = LoggerFactory.getLogger(LeastConditionMustArea.class);
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
         String[] mustAreas = rule.split(":");
         String[]  muAreas = mustAreas[1].split("\\|");
         HashMap<String, String> mapCondition = new HashMap<>();
         List<String> lists = new ArrayList<>();
         for(int k=0;k<muAreas.length;k++  ) {  
             String[] ma = muAreas[k].split("->");
             mapCondition.put(ma[0], ma[1]);  
             lists.add(ma[0]);
        }
         String[] s1 = lists.get(0).replaceAll("", "").split("\\*");
         String[] s2 = lists.get(1).replaceAll("", "").split("\\*");
         String[] s3 = lists.get(2).replaceAll("", "").split("\\*");
         if(message.isSetField(20020)){
             List<Group> groups = message.getGroups(20020);
             // A non-empty group needs at least one of the three substrings, unless tag 537 is
             // "124".
             if(groups.size() != 0) {
                 if(message.isSetField(537) && "124".equals(message.getString(537))){
                     LOG.info("利差交易回复不校验净价， 到期收益率，行权收益率");
                 }else {
                     if(!( strMessage.contains(s1[0]) || strMessage.contains(s2[0]) || strMessage.contains(s3[0]))  ) {
                         throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                     }
                 }
             }
             String securityIDValue = null;
             String settlementIDValue="";
             // Each entry's 20022 value selects what its 20021 value means; when a type repeats,
             // the last entry wins. securityIDValue stays null and settlementIDValue stays empty
             // when no matching entry exists.
             for (Group group : groups){
                  if (group.getString(20022).equals("48")){
                        securityIDValue = group.getString(20021);
                  }
                  if (group.getString(20022).equals("120")){ //相关类型为结算日
                         settlementIDValue = group.getString(20021);
                  }
             }
             // The bond checks run only when tag 537 is set and is not "124"; without 537 they are
             // skipped.
             if(message.isSetField(537) && !"124".equals(message.getString(537))) {
                 SecDef sd = NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(securityIDValue);
                 if (sd!=null){
                     List<BondIndicatorGrp> BGs = sd.getBondIndicatorGrp();
                     if (BGs.size() != 0){
                         for (int i=0;i<BGs.size();i++){
                             // The settlement test does not depend on i, so a non-empty settlement
                             // value matches at the first indicator. The loop stops at the first
                             // match, so the forbidden-substring check runs at most once.
                             if (BGs.get(i).getBondIndicator().equals("1") || BGs.get(i).getBondIndicator().equals("4") || !settlementIDValue.equals("")){
                                 if (strMessage.contains(s2[0]) || strMessage.contains(s3[0])  ) {
                                     throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                                 }
                                 break;
                             }
                         }
                         // Example: indicators ["7"] with no settlement skip the first loop but
                         // match here, so s1 must appear while s2 and s3 are still allowed.
                         for (int i=0;i<BGs.size();i++){
                             if (BGs.get(i).getBondIndicator().equals("1") || BGs.get(i).getBondIndicator().equals("7") || BGs.get(i).getBondIndicator().equals("4") || !settlementIDValue.equals("")){
                                 if (!strMessage.contains(s1[0]) ) {
                                     throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                                 }
                                 break;
                             }
                         }
                         // For a security described as "ABS", s1 is required and s2 and s3 are
                         // forbidden, whatever the indicators say. This test sits inside the
                         // non-empty-indicator branch, so it is skipped when the indicator list is
                         // empty.
                         if (sd.getDesc().equals("ABS")){
                             if (!strMessage.contains(s1[0]) ) {
                                 throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                             }else {
                                 if (strMessage.contains(s2[0]) || strMessage.contains(s3[0])  ) {
                                     throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                                 }
                             }
                         }
                     }
                 }
             }
         }
         // Returns true whenever no check threw.
         return true;
    }

}
