package rdi.monitor.core.impl.unclassified;

import imix.Message;

import rdi.monitor.bean.ApplicableTrdPlaceGrp;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**方案状态值为100时，证券必须支持在北金所交易
 */
public class CheckMarketOffer extends AbstractVerify{
	@Override
	public boolean verificationRule(Message message, String strMessage,String rule) throws Exception {
		String[] mustAreas = rule.split(":");
		String[] mas = mustAreas[1].split(";");
        if (strMessage.contains("\u0001" + mas[0] + "=100\u0001")) {     
			String securityIdValue = RulesUtil.InterceptDesignationNumberValue(strMessage, mas[1]);
			ApplicableTrdPlaceGrp applicableTrdPlaceGrp =NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(securityIdValue).getApplicableTrdPlaceGrp();
			if(applicableTrdPlaceGrp == null){
				throw new RdiException("Beijing Financial Assets Exchange does not support bond trading");
			}
				if (!applicableTrdPlaceGrp.getPlace().equals("2")) {
					throw new RdiException("Beijing Financial Assets Exchange does not support bond trading");		
				}
         }
        return	true;
	}
 
}
