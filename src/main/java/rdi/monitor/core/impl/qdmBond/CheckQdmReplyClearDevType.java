/*
 * Applies only when clearing method tag 11143 is "6". The settlement type in tag 63 must not be in
 * BasicMap.SETTLTYPETWOLIST, and the bond's net settlement indicator must not be "0". Every 453
 * party except role 206 must have "@11@" among its business qualification types. Bond and account
 * data use quote type "113", through the parameterised lookups when
 * CheckCbtQdmUtils.checkQuoteType is true. The bond lookup runs before the clearing-method test,
 * so it also happens for messages that then return true.
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.data.BasicMap;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.CheckCbtQdmUtils;
import rdi.monitor.util.RfqUtils;
import rdi.monitor.util.RulesUtil;

/**
 * 清算方式校验
 */
public class CheckQdmReplyClearDevType extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(CheckQdmReplyClearDevType.class);
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		// 清算方式
		final String clearMethod=message.getString(11143);

		Boolean isQDMCBTFlaf = CheckCbtQdmUtils.checkQuoteType(message);
		BondVo bondVo = null;
		 if (isQDMCBTFlaf){
	            TimeOutParam timeOutParam=new TimeOutParam();
				bondVo = BondUtils.getBondVoByParams(message.getString(48),"113",timeOutParam);
			}else {
				bondVo = BondUtils.getBondVo(message.getString(48),"113");   
			}

	    
		//清算方式为6时校验
		if ("6".equals(clearMethod)) {
			//63-结算类型
			final String settlType = message.getString(63);
			// The settlement-type check comes before the bond's net settlement indicator, so a
			// listed settlement type fails with CLEAR_SPEED_ERROR even if the bond would also
			// fail.
			if (BasicMap.SETTLTYPETWOLIST.contains(settlType)){
				RulesUtil.throwRdiException(LOG,ErrorMsgEnum.CLEAR_SPEED_ERROR);
			}
			//债券净额清算标识
			final String jgdjIn = bondVo.getInterBond().getNetStlmntIndctr();
			if ("0".equals(jgdjIn)){
				RulesUtil.throwRdiException(LOG,ErrorMsgEnum.BOND_CLEAR_ERROR);
			}
		
			// 循环当事人 453
			for (Group group:message.getGroups(453)){
				String prtyId = group.getString(452);
				if ("206".equals(prtyId)) {
                    continue;
                }
				TradingAccountOutValue outValue;
				// Each non-206 party's account is resolved from tag 448 and its 802 subgroup with
				// quote type "113".
				if (isQDMCBTFlaf){
                    TimeOutParam timeOutParam=new TimeOutParam();
					outValue = RfqUtils.getRfqPrcsngGpTrAndTcdByParams(group.getString(448),
							group.getGroups(802),"113",timeOutParam);
                }else {
					outValue = RfqUtils.getRfqPrcsngGpTrAndTcd(group.getString(448),
							group.getGroups(802),"113");    
                }
					
				// 业务资格类型
                if (!outValue.getBusinessQualificationsTypeSet().contains("@11@")) {
                    
                    // The first non-206 party, in group order, that lacks the "@11@" qualification
                    // stops the check with PARTY_CLEAR_ERROR.
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.PARTY_CLEAR_ERROR);
                }
			}	
					
						
					
		}
		
		return true;
	}
}
