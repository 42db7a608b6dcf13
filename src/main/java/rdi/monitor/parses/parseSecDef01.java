/*
 * Reads the 146 repeating groups of a security-list message into one Instrmt and one SecDef, links
 * both into seclistgrp and returns the SecDef. Every group writes into the same objects, so the
 * last group that sets a field wins.
 */
package rdi.monitor.parses;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.util.List;

import rdi.monitor.bean.Instrmt;
import rdi.monitor.bean.SecDef;
import rdi.monitor.bean.SecListGrp;

class parseSecDef01 {
	
	String xBondTransactableBondInformation_Id = new String(); 
	
	SecListGrp seclistgrp = new SecListGrp();
	Instrmt instrmt = new Instrmt();
	SecDef secdef = new SecDef();

	
	public SecDef jxMessage(Message m) throws FieldNotFound {
		if (m.isSetField(146)) {
			List<Group> list = m.getGroups(146);

			for (Group group : list) {
				if (group.isSetField(48)) {
					instrmt.setId(group.getString(48));
				}

				if (group.isSetField(55)) {
					instrmt.setSym(group.getString(55));
				}

				if (group.isSetField(107)) {
					secdef.setDesc(group.getString(107));
				}

				if (group.isSetField(11887)) {
					secdef.setCentraQuoteBondIndic(group.getString(11887));
				}
				if (group.isSetField(11965)) {
					secdef.setTradableBondIndic(group.getString(11965));
				}

			}
			seclistgrp.setInstrmt(instrmt);
			seclistgrp.setSecdef(secdef);
			// Reached only when 146 is present; otherwise this call attaches no instrument to the
			// returned SecDef.
			secdef.setInstrmt(instrmt);
		}

		return secdef;
	}
}
