/*
 * Rejects a message when its repeating group 711 has more entries than the configured per-trade
 * maximum, or when two entries share the same tag 309 value. Both failures go through
 * RulesUtil.throwRdiException; otherwise the rule returns true.
 */
package rdi.monitor.core.impl.qdmBond;

import imix.Group;
import imix.Message;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.RulesUtil;
import rdi.monitor.util.StringsUtil;

/**
 * <b>单笔交易质押券最大数量</b>：
 * <p>
 * 质押券数量不得大于单笔交易质押券最大数量（个），同一笔交易中的质押券代码不得重复，否则返回拒绝消息。
 * </p>
 * */
public class CheckOdmCrBondCodeOnly extends AbstractVerify {
	
	private static final Logger LOG = LoggerFactory.getLogger(CheckOdmCrBondCodeOnly.class);

	@Override
	public boolean verificationRule(Message message,String strMessage,String rule)throws Exception {
		
		// Messages without group 711 pass unchecked, and the parameter table is not read.
		if (message.hasGroup(711)) {
			
			// Takes the first value of the named parameter from the effective-parameter table and
			// parses it as an int; with a value of 5, five entries pass and six are rejected.
			final int maxNum=StringsUtil.valueOfInt((String) ((List) DataUtils.getBeanWithException(
					TableNameEnum.ODM_CR_BASE_EFCTV_PARAM_VL, "单笔交易质押券最大数量（个）")).get(0));
			
			final List<Group> gps=message.getGroups(711);
			final int size=gps.size();
			
			if (size>maxNum) {
				
				RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BONDS_NUM_ERROR);
			}
			
			final Set<String> bondSet=new HashSet<>(size);

			
			for (Group gp : gps) {
				
				// HashSet.add returns false for a value already present, so the second entry
				// carrying the same 309 value triggers the rejection, checked in message order.
				if (!bondSet.add(gp.getString(309))) {
					
					RulesUtil.throwRdiException(LOG, ErrorMsgEnum.PLEDGED_BONDS_ERROR);
					
				}
				
			}
			
			
		}
		return true;
	}

}
