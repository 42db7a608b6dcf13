/*
 * Runs two independent checks on a request-for-quote message. The rule after ":" is
 * "allocationCountTag;settlementContent". When the count tag is present, its value must not exceed
 * the BranchAccountUpperLimit parameter from NdmBondXmlData's parameter definitions. Then,
 * whenever tag 11960 is not "0", the message must contain the settlement content as a whole field
 * between \001 separators.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 请求报价分仓校验
 * 规则格式：key:分仓个数标签;结算代理要求内容
 * 分仓个数不得超过参数BranchAccountUpperLimit；
 * 11960不为0时，报文必须包含规定的结算代理内容
 */
public class CheckAllocationRFQ extends AbstractVerify {
	private static final Logger LOG = LoggerFactory.getLogger(CheckAllocationRFQ.class);

	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		String[] mas = mustAreas[1].split(";");

		String m = "\001" + mas[0] + "=";
		if (strMessage.contains(m)) {
			String noAllocsValue = RulesUtil.getNumberFieldValue(strMessage, m);

			// "***" marks that no limit parameter was found, in which case the count comparison
			// below is skipped.
			String highest = "***";
			List<ParameterDefinitionGrp> lists = NdmBondXmlData.instance().getParameterDefinition()
					.getListParameterDefinitionGrp();
			for (int i = 0; i < lists.size(); i++) {
				if (lists.get(i).getParameterType().equals("BranchAccountUpperLimit")) {
					highest = lists.get(i).getParameterValue();
					break;
				}
			}
			if (!highest.contains("***")) {
				// Both sides are compared as doubles, so "3" and "3.0" are equal. A count of 5
				// against a limit of 4 is rejected.
				if (Double.valueOf(noAllocsValue) > Double.valueOf(highest)) {
					throw new RdiException(
							"The total chosen product volume should not exceed the chosen product upper limit of request quotation.");
				}
			}

		}
		// For example, settlement content "x=1" must appear exactly as "\001x=1\001" in the raw
		// message.
		if(!"0".equals(message.getString(11960)) && !strMessage.contains("\001" + mas[1] + "\001")){
			RulesUtil.throwRdiException(LOG, ErrorMsgEnum.SETTLE_SUPPORT_ERROR);
		}
			
		return true;
	}

}
