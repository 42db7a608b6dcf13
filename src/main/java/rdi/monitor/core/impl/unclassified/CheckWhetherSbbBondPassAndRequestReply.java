/*
 * Requires bond information to be present in the per-thread context and rejects the message with
 * an error when the list is null or empty. Otherwise it returns true without comparing any of the
 * fields it extracts.
 */
package rdi.monitor.core.impl.unclassified;

import com.cfets.tbs.rdi.entity.NxtBondOutValue;

import imix.Message;

import java.util.List;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

public class CheckWhetherSbbBondPassAndRequestReply extends AbstractVerify{

	@Override
	public boolean verificationRule(Message message,String strMessage,String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		String[] mas = mustAreas[1].split("-->");
		String[] ms = mas[0].split(";");
		String[] m = mas[1].split(";");
		List<NxtBondOutValue> bondList= DspVoThreadLocal.getSbbBondInfo();
		String currency = "";
		// The bond list is set on the current thread elsewhere in the pipeline, so this check
		// depends on that having run first on the same thread.
		if(bondList == null || bondList.size()==0){
			throw new RdiException("债券信息为空");
		}
		// Only the first bond in the list supplies the currency.
		currency= bondList.get(0).getCcyCd();
		String orderQtyValue = RulesUtil.InterceptDesignationNumberValue(strMessage, ms[0]);
		String orderPrice = RulesUtil.InterceptDesignationNumberValue(strMessage, ms[1]); 
		String tenderNo = RulesUtil.InterceptDesignationNumberValue(strMessage, m[0]);  
		String tenderToolCode = RulesUtil.InterceptDesignationNumberValue(strMessage, m[1]); 
		return true;
	}

}
