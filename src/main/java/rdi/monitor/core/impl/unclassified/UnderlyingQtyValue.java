/*
 * For messages that contain the rule's clearing-method fragment, checks each group 711 entry: its
 * discount value from the nested 887 groups must not exceed the pledge coefficient held in the
 * thread's bond map for that entry's security ID. After '-->', the rule names two '|'-separated
 * tags: the security-ID tag read in group 711 and the value tag read in group 887. A missing or
 * empty coefficient, or a larger discount, raises RdiException.
 */
package rdi.monitor.core.impl.unclassified;

import com.cfets.tbs.rdi.entity.BondOutValue;

import imix.Group;
import imix.Message;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.exception.RdiException;

/**
 * 净额清算时，校验折算比例不大于清算所提供的质押比例 <br>
 */

public class UnderlyingQtyValue extends AbstractVerify {

	private static Logger LOG = LoggerFactory.getLogger(UnderlyingQtyValue.class);
	
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		String[] ma = mustAreas[1].split("-->");
		String[] mustArea = null;
		String pldgcfcnt = "";
		Integer underlyingSecurityID = 0;
		Integer unStipValue=0;
		String underlyID="";
		String underlyStipValue="";
		String clearingMethod = ma[0].replaceAll("<SOH>", "\001");
		Map<String, BondOutValue> hashShchpldgbondcfcnt = DspVoThreadLocal.getMapBondVo();
		if(strMessage.contains(clearingMethod)) {
			mustArea = ma[1].split("\\|");
			underlyingSecurityID = Integer.parseInt(mustArea[0]);
			unStipValue = Integer.parseInt(mustArea[1]);
			
			// The group walk runs only when both tags appear in the raw text, so messages lacking
			// either one pass.
			if(strMessage.contains("\001" + mustArea[0] +"=") && strMessage.contains("\001" + mustArea[1]+ "=")) {
				//获取711组件
				List<Group> group_711 = message.getGroups(711);
				// 如果711组件存在
				for (Group group : group_711) {
					 underlyID = group.getString(underlyingSecurityID);
					// Only the last 887 entry's value is kept. underlyStipValue is not reset
					// between 711 entries, so an entry with no 887 groups uses the value left by
					// the previous entry.
					for (Group group1 : group.getGroups(887)) {
						underlyStipValue = group1.getString(unStipValue);
					}
					//校验有效性
					if(StringUtils.isNotBlank(underlyID) && StringUtils.isNotBlank(underlyStipValue)) {
						pldgcfcnt = "";
						if (hashShchpldgbondcfcnt.containsKey(underlyID)) {
							pldgcfcnt = hashShchpldgbondcfcnt.get(underlyID).getPledgeCoefficient();
						}
						//质押比例
						if (StringUtils.isEmpty(pldgcfcnt)) {
							throw new RdiException(
									" The elements of the transaction are not complete and can not be submitted.");
						}	

						//是否大于质押比例
						if (Double.valueOf(underlyStipValue) > Double.valueOf(pldgcfcnt)) {
							LOG.error("净额清算时，折算比例不大于清算所提供的质押比例.");
							throw new RdiException(
									"For net clearing.discount rate should not greater than discount valuerecommended by clearing house.");
						}
					}
				}
			}
		}
		
		return true;
	}

}
