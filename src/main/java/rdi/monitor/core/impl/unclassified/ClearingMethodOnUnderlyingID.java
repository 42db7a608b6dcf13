package rdi.monitor.core.impl.unclassified;

import com.cfets.tbs.rdi.entity.BondOutValue;

import imix.Group;
import imix.Message;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

public class ClearingMethodOnUnderlyingID extends AbstractVerify{

	private static Logger LOG = LoggerFactory.getLogger(ClearingMethodOnUnderlyingID.class);
	
	//基础证券质押券折算比例不应大于清算所提供的质押比例
	@Override
	public boolean verificationRule(Message message,String strMessage,String rule) throws Exception {

		String[] mustAreas = rule.split(":");
		String[] ma = mustAreas[1].split("-->");
		
		String str = ""; //质押比例
		
		Integer underlyingSecurityID = Integer.parseInt(ma[1]); //基础证券代码
		
		String underlyID = "";  //获取基础证券代码
		String underlyStipValue = "";  //基础证券质押券折算比例
		Map<String, BondOutValue> hashShchpldgbondcfcnt = DspVoThreadLocal.getMapBondVo();
		
		if (strMessage.contains("\u0001" + ma[0] + "\u0001")) {
			if (strMessage.contains("\u0001" + ma[1] + "=")&& strMessage.contains("\u0001" + "889=")) {
				List<Group> groups711 = message.getGroups(711);
				for (Group group : groups711) {
					underlyID = group.getString(underlyingSecurityID);
					for (Group group1 : group.getGroups(887)) {
						underlyStipValue = group1.getString(889);
					}
					
					if(StringUtils.isNotBlank(underlyID) && StringUtils.isNotBlank(underlyStipValue)){
						
						if(!hashShchpldgbondcfcnt.containsKey(underlyID) || !"1".equals(hashShchpldgbondcfcnt.get(underlyID).getNetStlmntIndctr())){
							RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_BOND_CD_CLEARING_ERROR);  //只支持净额结算
						}
						
						if(hashShchpldgbondcfcnt.containsKey(underlyID))
							str = hashShchpldgbondcfcnt.get(underlyID).getPledgeCoefficient();
						
						if(StringUtils.isNotBlank(underlyStipValue) && StringUtils.isNotBlank(str)){
							if(Double.valueOf(underlyStipValue) > Double.valueOf(str)){
								LOG.error("889=" + underlyStipValue + " 净额清算时，折算比例不应大于清算所提供的质押比例.");
								throw new RdiException(" For net clearing. discount rate should not be greater than discount value recommended by SHCH.");
							}
						}else{
							RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LEG_BOND_CD_CLEARING_ERROR);
						}
					}
				}
			}
		}
		return true;
	}
	
}
