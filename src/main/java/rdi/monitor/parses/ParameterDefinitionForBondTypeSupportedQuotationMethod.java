/*
 * getParameterDefinitionGrp hands a message to parseParameterDefinitionGrp01 and returns the
 * resulting list of ParameterDefinitionGrp. mkdirMessage builds a sample "U91" message with field
 * 11159 set to "Bond" and four entries of repeating group 11158. Each entry pairs field 11157 with
 * a bond type name in 11156.
 */
package rdi.monitor.parses;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.util.List;

import rdi.monitor.bean.ParameterDefinitionGrp;

public class ParameterDefinitionForBondTypeSupportedQuotationMethod {

	public List<ParameterDefinitionGrp> getParameterDefinitionGrp(Message m) throws FieldNotFound{
		parseParameterDefinitionGrp01 jx=new parseParameterDefinitionGrp01();
		return jx.jxMessage(m);
	}
	public Message mkdirMessage(){
		Message m=new Message();
		Message.Header h=m.getHeader();
		h.setString(8, "ImIX1.0");
		h.setString(35, "U91");
		h.setString(34, "32");
		
		
		h.setString(49, "CFETS-CSTP-RDI");
		h.setString(56, "EX-HUB");
		h.setString(128, "XXX");
		h.setString(129, "XXX");
		
		h.setString(52, "20070820-12:40:00");
		
		m.setString(11159, "Bond");
		// One Group object is filled, added and cleared for every entry; each entry sets delimiter
		// 11157 first.
		Group g=new Group(11158, 11157);
		{
			g.setString(11157, "1");
			g.setString(11156, "ForeignCurrencyBond");
			m.addGroup(g);
		}
		g.clear();
		{
			// Field 11157 can hold several values separated by commas, as in "2,3,4".
			g.setString(11157, "2,3,4");
			g.setString(11156, "ExoticBond");
			m.addGroup(g);
		}
		g.clear();
		{
			g.setString(11157, "1");
			g.setString(11156, "MaturedDefaultBond");
			m.addGroup(g);
		}
		g.clear();
		{
			g.setString(11157, "1");
			g.setString(11156, "DirectionalBond");
			m.addGroup(g);
		}
		g.clear();
		return m;
	}
}
