/*
 * Checks that a message carries enough trade elements, and picks the test by the shape of
 * repeating group 555. The rule text after the first ":" holds "|"-separated entries of the form
 * key->value, and only the keys are used. For each of the first three keys, the part before any
 * "*" becomes a substring to search for in the raw message text. With no group 555, or a group of
 * one entry, one of those three substrings must appear; with two entries, both side values "1" and
 * "2" must be present and each such entry needs tag 566 or a non-empty group 10208, plus tag 587.
 * Every failure throws RdiException; otherwise the method returns true.
 */
package rdi.monitor.core.impl.base;

import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

public class LeastCondition extends AbstractVerify {

    
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
         String[] mustAreas = rule.split(":");
         String[]  muAreas = mustAreas[1].split("\\|");
         HashMap<String, String> mapCondition = new HashMap<>();
         List<String> lists = new ArrayList<>();
         for(int k=0;k<muAreas.length;k++  ) {  
             // Each entry must contain "->", or ma[1] throws ArrayIndexOutOfBoundsException. Keys
             // keep their rule order in lists, so the first three entries become s1, s2 and s3.
             String[] ma = muAreas[k].split("->");
             mapCondition.put(ma[0], ma[1]);  
             lists.add(ma[0]);
        }
         boolean flag = true;
         // Example: a part after ":" of "A*x->m|B->n|C*y->p" gives s1[0]="A", s2[0]="B" and
         // s3[0]="C". With fewer than three entries, lists.get throws IndexOutOfBoundsException.
         String[] s1 = lists.get(0).replaceAll("", "").split("\\*");
         String[] s2 = lists.get(1).replaceAll("", "").split("\\*");
         String[] s3 = lists.get(2).replaceAll("", "").split("\\*");
         if(message.isSetField(555)) {
             List<Group> groups = message.getGroups(555); // 腿
             // A single group entry gets the same loose test as a message without group 555: any
             // one of the three substrings is enough. A group with zero or more than two entries
             // matches neither branch and passes.
             if(groups.size()==1) {
                 if(!( strMessage.contains(s1[0]) || strMessage.contains(s2[0]) || strMessage.contains(s3[0]))  ) {
                     flag = false;
                     throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                 }

             }else if(groups.size()==2) {
                 // With two entries, at least one must carry tag 624. Both values are then read
                 // and together must include "1" and "2", so two entries with the same side value
                 // fail.
                 if(!(groups.get(0).isSetField(624)|| groups.get(1).isSetField(624)   )   ) {
                     flag = false;
                     throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                 }else {
                     List<String> listSides = new ArrayList<>();
                     listSides.add(groups.get(0).getString(624));
                     listSides.add(groups.get(1).getString(624));

                     if(!(  listSides.contains("1") && listSides.contains("2"))) {
                         flag = false;
                         throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                     }    else {
                         // Each entry whose 624 value is "1" or "2" must have either tag 566 or a
                         // group 10208 with at least one entry, and must also carry tag 587. The
                         // two side blocks apply the same test.
                         for(int i=0;i<groups.size();i++) {
                             if( groups.get(i).getString(624).equals("1")) {
                                 if(!groups.get(i).isSetField(566)) {
                                     if(!groups.get(i).isSetField(10208)) {
                                         flag = false;
                                         throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                                     }else {
                                         if(  groups.get(i).getGroups(10208).size() ==0 ) {
                                             flag = false;
                                             throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                                         }
                                     }
                                 }

                                 if(!groups.get(i).isSetField(587)) {
                                     flag = false;
                                     throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                                 }
                             }

                             if( groups.get(i).getString(624).equals("2")) {
                                 if(!groups.get(i).isSetField(566)) {
                                     if(!groups.get(i).isSetField(10208)) {
                                         flag = false;
                                         throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                                     }else {
                                         if(  groups.get(i).getGroups(10208).size() ==0 ) {
                                             flag = false;
                                             throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                                         }
                                     }
                                 }

                                 if(!groups.get(i).isSetField(587)) {
                                     flag = false;
                                     throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                                 }
                             }

                         }
                     }

                 }
             }

         }  
         else {

             // Without group 555, the message passes when any of the three substrings occurs
             // anywhere in the text.
             if(!( strMessage.contains(s1[0]) || strMessage.contains(s2[0]) || strMessage.contains(s3[0]))  ) {
                 flag = false;
                 throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
             }
         }  
        
        // Reached only when no check threw, so the result is true.
        return flag;
    }

}
