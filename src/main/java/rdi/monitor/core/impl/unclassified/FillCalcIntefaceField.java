/*
 * Copies amounts from a cached calculation result into an IMIX message during rule verification.
 * The result is looked up by the current session. Its total face value, repurchase interest and
 * settlement amount are written, in that order, to the ';'-separated tags after the rule's colon.
 * Before that, tags 159 and 10289 may be set directly from the same result. The method returns
 * true whenever it completes.
 */
package rdi.monitor.core.impl.unclassified;

import com.cfets.tbs.rdi.entity.RuleOutValue;

import imix.Message;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.cache.CrCalculationCache;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.BasicObject;
import rdi.monitor.exception.RdiException;

/**
 * @Description： 补充计算接口字段
 */
public class FillCalcIntefaceField extends AbstractVerify {

	private static Logger LOG = LoggerFactory.getLogger(FillCalcIntefaceField.class);
	
	/**
	 * Pairs fillId and value by index, so value needs at least fillId.length entries; a
	 * non-numeric id or a null value throws.
	 */
	private static void fieldMessage(Message msg,String[] fillId,Object...value) {
		int len = fillId.length;
		for (int i = 0; i < len; i++) {
			msg.setString(Integer.parseInt(fillId[i]), value[i].toString());
		}
	}

	@Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		String[] mustArea = mustAreas[1].split(";");

		RuleOutValue ruleOutValue = CrCalculationCache.getCalcResult(BasicObject.instance().getSession()) ; 
		BigDecimal totalFaceValue = ruleOutValue.getTotalFaceValue();
		BigDecimal accruedInterestAmt = ruleOutValue.getRepurchasesInterest();
		BigDecimal settlementAmount = ruleOutValue.getSettlementAmount();
		
		String msg = message.toString();
		if ( !msg.contains("") ) {
			message.setString(159, accruedInterestAmt.toString());
			message.setString(10289, settlementAmount.toString());
		}
		
		if ( msg.contains("") ) {
			if(totalFaceValue == null || accruedInterestAmt ==null || settlementAmount==null){
				LOG.error("券面总额合计的值:" + totalFaceValue + ""+ accruedInterestAmt + " 到期结算金额:" + settlementAmount);
				throw new RdiException("The nature of the trading account and bonds are different.");
			}
			fieldMessage(message, mustArea, totalFaceValue, accruedInterestAmt, settlementAmount);
		}
        return true;
	}
}
