/*
 * Routes an incoming message to one of five handlers by testing marker fields in a fixed order,
 * and merges the parsed result into shared in-memory stores obtained from NdmBondXmlData. The
 * tests form an else-if chain: 11272 equals 17, 1470 equals 105, 10229 equals R, 11159 equals
 * HelpDeskParameter, and 11159 equals Bond. The first match wins, and a message that matches none
 * of them is ignored. Each branch collects identifiers from a repeating group into idBuffer,
 * parses the message through one of the static helper objects, and then inserts into or replaces
 * data in the store. All working state is static and shared between calls, so parses is not
 * reentrant and must not run on two threads at once.
 */
package rdi.monitor.parses;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.util.List;
import java.util.Map;

import rdi.monitor.bean.ParameterDefinition;
import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.bean.PartyListGrp;
import rdi.monitor.bean.SecDef;
import rdi.monitor.data.NdmBondXmlData;

public class Parses {
	
	public static ParameterDefinition pf;
	public static PostAuditBasicInformation me = new PostAuditBasicInformation();
	public static XBondInformation me01 = new XBondInformation();
	public static HighYieldBondInformation me02 = new HighYieldBondInformation();
	public static InstitutionalMarketInformation me03 = new InstitutionalMarketInformation();
	public static ParameterDefinitionListWork me04 = new ParameterDefinitionListWork();
	public static ParameterDefinitionForBondTypeSupportedQuotationMethod me05 = new ParameterDefinitionForBondTypeSupportedQuotationMethod();
	/**
	 * Holds the ids of the current message joined with commas, later split back into idArray. An
	 * id that itself contains a comma would split into two entries.
	 */
	private static StringBuffer idBuffer = new  StringBuffer();
	/**
	 * Holds the parameter types already in the store, joined with commas; it is filled only in the
	 * two 11159 branches.
	 */
	private static StringBuffer typeBuffer = new  StringBuffer();
	/**
	 * After a group loop, this holds the id from the last entry read, not the first; the 1470 and
	 * 10229 branches use it as the map key.
	 */
	private static String id;
	private static  String[] parameterTypes;
	private static String[] idArray;
	private static boolean found;
	private static  Map<String, SecDef> secDefMap;
	private static  Map<String, PartyListGrp> partyMap;

	public static void  parses(Message message) throws FieldNotFound{
		// Both buffers are reset first because they are static and would otherwise still hold ids
		// from the previous message.
		idBuffer.setLength(0);
		typeBuffer.setLength(0);
		// 判断11272域是否为17（债券信息）
		if (message.isSetField(11272)
				&& message.getString(11272).equals("17")) {
			System.err.println("---------------------------------------------------------");
			System.err.println("\u503a\u5238\u4fe1\u606f++++++++++++++");
	
			id = message.getString(48);
			secDefMap=NdmBondXmlData.instance().getHashMapPostAuditBasicInformation();
			// The bean is parsed before the presence check, so a missing field throws
			// FieldNotFound even when the id is already stored; an existing entry is never
			// overwritten.
			SecDef secDef = me.getSecDef(message);	
			System.err.println("\u68c0\u6d4b\u503a\u5238\u4fe1\u606fhm\u4e2d\u662f\u5426\u670948\u57df\u53f7:"+secDefMap.get(id));
			 
			if(secDefMap.get(id)==null){
				secDefMap.put(id, secDef);
			} else if(secDefMap.get(id)!=null){
				System.err.println("\u503a\u5238\u4fe1\u606f\u5df2\u5b58\u5728\uff01");
			}
			System.err.println("\u6821\u9a8c\u540e\u7684:"+secDefMap.get(id));
	}
		else if(message.isSetField(1470) && message.getString(1470).equals("105")) {	
			System.err.println("---------------------------------------------------------");
			System.err.println("ODM\u53ef\u4ea4\u6613\u503a\u5238\u4fe1\u606f++++++++++++++");
			List<Group> instrumentGroups = message.getGroups(146);
			for(Group instrumentGroup : instrumentGroups){				
				id = instrumentGroup.getString(48);				
				idBuffer.append(id);
				idBuffer.append(",");
			}
			
			//获取内存中的map
			secDefMap=NdmBondXmlData.instance().getHashMapXBondInformation();
			SecDef secDef = me01.getSecDef(message);	
			idArray = (idBuffer.toString()).split(",");	
			// Both branches leave the loop on the first pass, so the decision rests on idArray[0]
			// alone.
			for (int m = 0; m < idArray.length; m++) {	
				if (secDefMap.get(idArray[m]) == null) {	
					// The key used here is id, which is the 48 value of the last group entry read
					// in the loop above.
					secDefMap.put(id, secDef);
					System.out.println("ODM\u53ef\u4ea4\u6613\u503a\u5238\u4fe1\u606f\u65b0\u589e\u6210\u529f\uff01");
					break;
				}	
				else if (secDefMap.get(idArray[m]) != null) {	
				System.err.println("ODM\u4fe1\u606f\u5df2\u5b58\u5728\uff01");	
				break;
				}	
			}	
			System.err.println(secDefMap.get(id));	
		}
		else if(message.isSetField(10229) && message.getString(10229).equals("R")){	
			System.err.println("---------------------------------------------------------");
			System.err.println("\u673a\u6784\u505a\u5e02\u4fe1\u606f++++---");
			List<Group> groups = message.getGroups(1513);
			for (Group srcGroup : groups) {
				id = srcGroup.getString(448);	
				idBuffer.append(id);
				idBuffer.append(",");
			}
			
			//获取内存中的map
			partyMap=NdmBondXmlData.instance().getHashMapInstitutionalMarketInformation();	
			// The whole party group is parsed into one bean; as in the branch above, only
			// idArray[0] decides, and the bean is stored under the last 448 value read.
			PartyListGrp	partyListGrp= me03.getPartyListGrp(message);
			idArray = (idBuffer.toString()).split(",");	
			for (int m = 0; m < idArray.length; m++) {	
				if (partyMap.get(idArray[m]) == null) {	
					partyMap.put(id, partyListGrp);
					System.err.println("\u673a\u6784\u505a\u5e02\u4fe1\u606f\u65b0\u589e\u6210\u529f\uff01");
					break;
				} 	
				else if (partyMap.get(idArray[m]) != null) {
				System.err.println("\u673a\u6784\u505a\u5e02\u4fe1\u606f\u5df2\u5b58\u5728\uff01");	
				break;
				}	
			}	
			System.err.println(partyMap.get(id));	
		}	
		else if(message.isSetField(11159) && message.getString(11159).equals("HelpDeskParameter")){	
			List<Group> groups = message.getGroups(11158);
			for (Group srcGroup : groups) {
				id = srcGroup.getString(11156);	
				idBuffer.append(id);
				idBuffer.append(",");
			}
			
			
		//	获取内存中的参数定义
			pf = NdmBondXmlData.instance().getParameterDefinition();
			List<ParameterDefinitionGrp> parameterDefinitionGrps = pf.getListParameterDefinitionGrp();
			List<ParameterDefinitionGrp> parameterDefinitionGrps01 = me04.getParameterDefinitionGrp(message);
			
			for (ParameterDefinitionGrp list : parameterDefinitionGrps) {
				typeBuffer.append(list.getParameterType());
				typeBuffer.append(",");
			}
			
			// split drops trailing empty strings, so the text "A,B," becomes [A, B]. An empty
			// store still yields one empty string, and that matches no incoming name.
			parameterTypes = (typeBuffer.toString()).split(",");
			idArray = (idBuffer.toString()).split(",");	
			// The stored list is replaced by the parsed one each time a stored type differs from
			// an incoming name, and the outer loop stops at the first match. Example: stored [A,
			// B], incoming [B, C]: A differs from B and from C, so the list is set twice; then B
			// equals B and the search ends. Nothing is replaced only when the first stored type
			// matches the first incoming name.
			for(int i = 0;i<parameterTypes.length;i++){
				found=false;
				for (int j=0;j<idArray.length;j++) {	
					// A stored type equal to the literal MaxSingleQuoteAmout counts as a match
					// whatever the incoming names are.
					if (parameterTypes[i].equals(idArray[j]) || parameterTypes[i].equals("MaxSingleQuoteAmout")) {	
						System.out.println("ok");
						found=true;
						break;
					}	
				else {	
				pf.setListParameterDefinitionGrp(parameterDefinitionGrps01);
				System.out.println("\u573a\u52a1\u53c2\u6570\u65b0\u589e\u6210\u529f\uff01");	
				}
				}
				if(found){
					break;	
				}
			}
			}	
		
		else if(message.isSetField(11159) && message.getString(11159).equals("Bond")){	
			List<Group> groups = message.getGroups(11158);
			for (Group srcGroup : groups) {
				id = srcGroup.getString(11156);	
				idBuffer.append(id);
				idBuffer.append(",");
			}
			
		//	获取内存中的参数定义
			System.out.println(message);
			// This uses the same replace-on-difference loop as the HelpDeskParameter branch, but
			// against a different store and without the literal exception; the raw message is
			// printed first.
			pf = NdmBondXmlData.instance().getParameterDefinitionForBondTypeSupportedQuotationMethod();
			List<ParameterDefinitionGrp> parameterDefinitionGrps = pf.getListParameterDefinitionGrp();
			List<ParameterDefinitionGrp> parameterDefinitionGrps01 = me05.getParameterDefinitionGrp(message);
			
			for (ParameterDefinitionGrp list : parameterDefinitionGrps) {
				typeBuffer.append(list.getParameterType());
				typeBuffer.append(",");
			}
			parameterTypes = (typeBuffer.toString()).split(",");
			idArray = (idBuffer.toString()).split(",");	
			for(int i = 0;i<parameterTypes.length;i++){
				found=false;
				for (int j=0;j<idArray.length;j++) {	
					if (parameterTypes[i].equals(idArray[j])) {	
						System.out.println("ok");
						found=true;
						break;
					}	
				else {	
				pf.setListParameterDefinitionGrp(parameterDefinitionGrps01);
				System.out.println("\u503a\u5238\u7c7b\u578b\u652f\u6301\u7684\u62a5\u4ef7\u65b9\u5f0f\u65b0\u589e\u6210\u529f\uff01");	
				}
				}
				if(found){
					break;	
				}
			}
			}	
}
}
