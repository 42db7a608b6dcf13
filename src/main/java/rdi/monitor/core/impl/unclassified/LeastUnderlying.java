/*
 * Rejects a message whose count field falls below a minimum set by the rule, but only when the
 * message text contains the rule's marker; a blank count is rejected as incomplete.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * @Description： 至少要选中多少条数据
 */
public class LeastUnderlying extends AbstractVerify {

	
	private static Logger LOG = LoggerFactory.getLogger(LeastUnderlying.class);
	
	@Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		String[] muAreas = mustAreas[1].split("-->");

		int val = 0 ;
		
		String[] rep = muAreas[0].replaceAll("", "").split("\\*");
		if(strMessage.contains(rep[1])){
		    // rep[0] loses its first and last character to give the tag, e.g. "[12]" becomes "12";
		    // rep[1] is the marker text.
		    String value = RulesUtil.InterceptDesignationNumberValue(strMessage, (String)rep[0].subSequence(1, rep[0].length()-1));
		    if(StringUtils.isNotBlank(value)){
		        // A non-numeric value throws NumberFormatException; with minimum 1, a count of 0
		        // raises the collateral error.
		        val = Integer.valueOf(value);
		        //基础资产包含的 个 bondcode
		        if(val<Integer.valueOf(muAreas[1])){
		            LOG.error("应选择质押券后，方可提交报价");
				    throw new RdiException("At least one Bond should be chosen as collateral.");
				}
		    }else{
		        throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
		    }
		}
		
        return true;
	}
}
