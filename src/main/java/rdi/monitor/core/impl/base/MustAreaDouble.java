/*
 * Checks collateral data using the message text and field 711. The text must contain a collateral
 * marker; otherwise the method logs an error and throws RdiException. When field 711 is "1", each
 * ";"-separated tag from the rule must appear as the tag plus "=". For any other 711 value, the
 * number in 711 must equal the number of values found for each listed tag. Both outer branches
 * apply these checks, the first one under extra text conditions.
 */
package rdi.monitor.core.impl.base;

import imix.Message;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/***
 * 
 * 校验两个字段都为空的交易域
 *
 */
public class MustAreaDouble  extends AbstractVerify{
   private static final Logger LOG = LoggerFactory.getLogger(MustAreaDouble.class);
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] mustAreas = rule.split(":");
        String[]  muAreas = mustAreas[1].split(";");
        if(strMessage.contains("")&& strMessage.contains("")&&strMessage.contains("")) {
        	if(strMessage.contains("")) {
        		if(!strMessage.contains("")) {
        			LOG.error("应选择质押券后，方可提交报价.");
        		 throw new RdiException("At least one Bond should be chosen as collateral.");			
        		}else {
        			// With 711 equal to "1", the presence of each tag is enough; counting is used
        			// only for other values.
        			if("1".equals(message.getString(711))) {
        				for(String muArea : muAreas  ) {
        		            String mustArea = ""+muArea+"=";
        		            if(!(strMessage.contains(mustArea))  ) {
        		            	 throw new RdiException(  muArea +" The elements of the transaction are not complete and can not be submitted. ");
        		            }
                        }
        			}else {
        				// 担保品重复组
        				for(String muArea : muAreas  ) {
               			 // RulesUtil reads the 711 value from the text and collects every value of
               			 // the tag. Example: a 711 of "3" with only two values of a listed tag
               			 // throws. A null 711 value skips the count, and a non-numeric one makes
               			 // Integer.parseInt throw NumberFormatException.
               			 String len = RulesUtil.InterceptDesignationNumberValue(strMessage, "711");
               			 ArrayList<String> mu = RulesUtil.InterceptManyNumberValue(strMessage, muArea);
               			 if(len!=null && Integer.parseInt(len) !=mu.size()) {
               				 throw new RdiException(  muArea +" The elements of the transaction are not complete and can not be submitted. ");
               			 }
                               
                           }
        			}
        		
		    }
        	}
          
       }else {
    		if(!strMessage.contains("")) {
    			LOG.error("应选择质押券后，方可提交报价.");
    		 throw new RdiException("At least one Bond should be chosen as collateral.");			
    		}else {
    			// The same presence and count checks as in the first branch.
    			if("1".equals(message.getString(711))) {
    				for(String muArea : muAreas  ) {
    		            String mustArea = ""+muArea+"=";
    		            if(!(strMessage.contains(mustArea))  ) {
    		            	 throw new RdiException(  muArea +" The elements of the transaction are not complete and can not be submitted. ");
    		            }
                    }
    			}else {
    				// 担保品重复组
    				for(String muArea : muAreas  ) {
           			 String len = RulesUtil.InterceptDesignationNumberValue(strMessage, "711");
           			 ArrayList<String> mu = RulesUtil.InterceptManyNumberValue(strMessage, muArea);
           			 if(len!=null && Integer.parseInt(len) !=mu.size()) {
           				 throw new RdiException(  muArea +" The elements of the transaction are not complete and can not be submitted. ");
           			 }
                           
                       }
    			}
    		
           }
      }
        
		// Returns true once no check has thrown.
		return true;
       
    }
}
