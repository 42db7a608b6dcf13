/*
 * Requires every collateral bond in the message to share one currency. Currencies come from the
 * per-thread bond map that DspVoThreadLocal keys by bond code. The rule gives the collateral tag
 * and then the collateral-count tag. If either tag is absent from the message, the check passes
 * without looking further.
 */
package rdi.monitor.core.impl.unclassified;

import com.cfets.tbs.rdi.entity.BondOutValue;

import imix.Message;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 所有质押券应为统一的债券币种
 * 规则格式：key:质押券标签-->质押券个数标签
 */
public class BondCurrencyOnUnderlyingID extends AbstractVerify {
	private static Logger LOG = LoggerFactory.getLogger(BondCurrencyOnUnderlyingID.class);
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		String[] ma = mustAreas[1].split("-->");
		List<String> listBondCcy = new ArrayList<String>();
		String ccyCd = "";
		//质押券个数
		String noUnderlyings = RulesUtil.InterceptDesignationNumberValue(strMessage,ma[1]);
		
		//质押券
		ArrayList<String> underlyingSecurityID = RulesUtil.InterceptManyNumberValue(strMessage, ma[0]);
		Map<String, BondOutValue> hashBondlist = DspVoThreadLocal.getMapBondVo();
		if(!strMessage.contains("\001"+ma[0]+"=") || !strMessage.contains("\001"+ma[1]+"=")){
			return true;
		}
		
		// When both tags are present but no collateral value was extracted, or the count is blank,
		// the message is rejected.
		if(underlyingSecurityID.size()==0|| !StringUtils.isNotBlank(noUnderlyings)) {
			throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
		}
		
		// Currencies are gathered only when the count exceeds 1, so a single collateral always
		// passes. Bonds missing from the map are left out of the comparison. A non-numeric count
		// makes Integer.valueOf throw NumberFormatException.
		if (Integer.valueOf(noUnderlyings) > 1) {
			for (String underlyID : underlyingSecurityID) {
				if (hashBondlist.containsKey(underlyID)) {
					ccyCd = hashBondlist.get(underlyID).getCcyCd();
					listBondCcy.add(ccyCd);
				}
			}
		}
		// For example, currencies CNY, CNY and USD give the set {CNY, USD} of size 2, so the
		// message is rejected.
		Set set = new HashSet();
		set.addAll(listBondCcy);
		//所有质押券应为统一的债券币种
		if(set.size()>1){
			LOG.error("所有质押券应为统一的债券币种.");
			throw new RdiException("All the collaterals should belong to the same bond currency.");
		}
		return true;
	}
}
