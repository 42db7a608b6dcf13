/*
 * Copies top-level tags 11903, 11904 and 58 into a SecDef, and 48 and 55 into an Instrmt that is
 * attached on every call. Both beans belong to the parser instance, so a later call keeps earlier
 * values for tags it lacks.
 */
package rdi.monitor.parses;

import imix.FieldNotFound;
import imix.Message;

import rdi.monitor.bean.Instrmt;
import rdi.monitor.bean.SecDef;

class parseSecDef02 {
	String highYieldBondInformation_Id = new String(); 
	
	Instrmt instrmt = new Instrmt();
	SecDef secdef = new SecDef();
	
	public SecDef jxMessage(Message m) throws FieldNotFound {
		if (m.isSetField(11903)) {
			secdef.setHighYldBondType(m.getString(11903));
		}

		if (m.isSetField(11904)) {
			secdef.setMaxQteSpread(m.getString(11904));
		}

		if (m.isSetField(58)) {
			secdef.setTxt(m.getString(58));
		}

		if (m.isSetField(48)) {
			instrmt.setId(m.getString(48));
		}

		if (m.isSetField(55)) {
			instrmt.setSym(m.getString(55));
		}

		secdef.setInstrmt(instrmt);

		return secdef;

	}
}
