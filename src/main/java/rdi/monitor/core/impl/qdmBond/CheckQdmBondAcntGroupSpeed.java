/*
 * Checks every party in group 453 except role 206. Each party's account is resolved from tag 448
 * and its 802 subgroup, and its trader section must equal that of the bond in tag 48. The role-101
 * party must also pass CheckDvpUtils.checkDvp with delivery type "0". The trader sections seen are
 * collected in a set whose size must be exactly 1.
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.util.CheckDvpUtils;
import rdi.monitor.util.QdmBondUtils;
import rdi.monitor.util.RulesUtil;

/** 交易双方交易主体一致性及DVP校验*/
public class CheckQdmBondAcntGroupSpeed extends AbstractVerify {
	
    private static final Logger LOG = LoggerFactory.getLogger(CheckQdmBondAcntGroupSpeed.class);
	
	@Override
	public boolean verificationRule(Message message,String strMessage,String rule)throws Exception {
		
		//set存放交易主体
		Set<String> traderSectionSet = new HashSet<>(2);
        BondVo bondVo = QdmBondUtils.getBondVo(message.getString(48));
        for (Group group : message.getGroups(453)) {
        String prtyId = group.getString(452);
        if ("206".equals(prtyId)) {
            continue;
        }
		// Resolved per party before the role checks, so the trader section is added to the set for
		// roles 101 and others alike.
		TradingAccountOutValue outValue = QdmBondUtils.getQdmPrcsngGpTrAndTcd(group.getString(448),
				group.getGroups(802));
        
        //将交易主体存入set集合
		traderSectionSet.add(outValue.getTraderSection());
		
			if ("101".equals(prtyId)) {
				// The DVP check runs only for role 101, and it runs before that party's
				// trader-section comparison.
				CheckDvpUtils.checkDvp("0", bondVo, outValue,LOG);
			}
			if (!(bondVo.getQdmBond().getTrdrSctn().equals(outValue.getTraderSection()))) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NATURE_DIFF_ERROR);
        }
	}
		// A size of 0 also fails, so a message with no 453 entries, or with only role-206 parties,
		// is rejected here.
		if (traderSectionSet.size() != 1) {
			RulesUtil.throwRdiException(LOG, ErrorMsgEnum.INSTANT_DIFF_ERROR);
		}
		return true;
    }
	
}
