/*
 * Rejects a message when a party's account equals the bond issuer's, reading values from
 * strMessage through RulesUtil and the rule string, or from the static bond data in
 * NdmBondXmlData. Header tag 57 picks the path. ODM compares two parties inside the message.
 * QDM-ESP compares by message type 35, and any other type compares one message component against
 * the issuer held in static data. A match throws RdiException; otherwise the method returns true.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.SecDef;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**本地交易账号不能与债券发行人为同一实体
 */
public class CheckLocalTradingAccount extends AbstractVerify {
	private static final Logger LOG = LoggerFactory.getLogger(CheckLocalTradingAccount.class);
	@Override
	public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
		String typeValue = RulesUtil.InterceptDesignationNumberValue(strMessage, "57");
		if("ODM".equals(typeValue)) {
			// The rule text after the first colon splits on "-->" into a segment separator, a
			// party-role tag and a ";"-separated pair of component specs for roles 1 and 206.
			// String.split treats the separator as a regular expression.
			String[] mustAreas = rule.split(":");
			String[] ma = mustAreas[1].split("-->");
			String[] ms = ma[2].split(";");
			List<String> lists = Arrays.asList(strMessage.split(ma[0]));
			String sendType = "";
			String receType = "";
			// When several segments carry the same role, the last one wins, because each match
			// overwrites the earlier value.
			for (int i = 0; i < lists.size(); i++) {
				String partyRole = RulesUtil.InterceptDesignationNumberValue(lists.get(i), ma[1]);
				if ("1".equals(partyRole)) {
					sendType = RulesUtil.InterceptComponent(lists.get(i), ms[0]);
				}else if("206".equals(partyRole)) {
					receType= RulesUtil.InterceptComponent(lists.get(i), ms[1]);
				}
			}
			if (sendType.equals(receType)) {
				throw new RdiException("The party trading account cannot be a bond issuer");
			}
		}else {
			String[] mustAreas = rule.split(":");
			String[] ma = mustAreas[1].split("-->");
			// The map only ever holds one entry: the tag carrying the security id, mapped to the
			// rest of the rule.
			HashMap<String, String> datePres = new HashMap<String, String>();
			datePres.put(ma[0], ma[1]);
			for (String str : datePres.keySet()) {
				String securityValue = RulesUtil.InterceptDesignationNumberValue(strMessage, str);
				String value1 = "";
				// The security id read from the message is looked up in the post-audit bond data,
				// and bonds whose description is ABS skip every comparison.
				SecDef sd = NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(securityValue);
				if(!sd.getDesc().equals("ABS")) {
					if(typeValue.equals("QDM-ESP")) {
					String msgType = RulesUtil.InterceptDesignationNumberValue(strMessage,"35");
					if("S".equals(msgType)) {
					// For type S, the rule splits into a separator, a role tag and the components
					// for roles 101 and 206.
					String[] ru = datePres.get(str).split(";");
					List<String> lists = Arrays.asList(strMessage.split(ru[0]));
					String sendType="";
					String receType="";
					for (int i = 0; i < lists.size(); i++) {
						String partyRole = RulesUtil.InterceptDesignationNumberValue(lists.get(i), ru[1]);
						if ("101".equals(partyRole)) {
							sendType = RulesUtil.InterceptComponent(lists.get(i), ru[2]);
						}else if("206".equals(partyRole)) {
							receType= RulesUtil.InterceptComponent(lists.get(i), ru[3]);
						}
					}
					if(sendType.equals(receType)) {
						throw new RdiException("The party trading account cannot be a bond issuer");
					}
					}else if("D".equals(msgType)){
						String[] ru = datePres.get(str).split(";");
						List<String> lists = Arrays.asList(strMessage.split(ru[0]));
						String sendType="";
						for (int i = 0; i < lists.size(); i++) {
							String partyRole = RulesUtil.InterceptDesignationNumberValue(lists.get(i), ru[1]);
							if ("101".equals(partyRole)) {
								sendType = RulesUtil.InterceptComponent(lists.get(i), ru[2]);
							}
						}
						// For type D, the issuer id comes from the static data only when its
						// sub-party type is 135; otherwise value1 stays empty.
						if(sd.getPty()!=null){
						String Type =sd.getPty().getSub().getTyp();
						if(Type.equals("135")){
							value1=sd.getPty().getSub().getId();
						}
						}
						if(sendType.equals(value1)) {
							throw new RdiException("The party trading account cannot be a bond issuer");
						}
					}
					}else {
						//从静态数据中获取sender
						if(sd.getPty()!=null){
							// Here the issuer id is taken from the static party only when its role
							// is 119.
							String R = sd.getPty().getR();
							if(R.equals("119")){
								value1=sd.getPty().getId();
							}
						}
						 // The compared value is extracted from the whole message, using the
						 // rule's right side as the component spec.
						 String value2 = RulesUtil.InterceptComponent(strMessage, datePres.get(str));
						 if (value1.equals(value2)) {
								throw new RdiException("The party trading account cannot be a bond issuer");
						 }
					}
				}
			 }
			}
		return true;
	}
}
