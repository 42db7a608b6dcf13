/*
 * Builds a SecDef from a security-definition message: bond-indicator groups (11846), trading-place
 * groups (11961), top-level status, description, currency, instrument id and symbol, and party
 * groups (453) with their nested 802 sub-ids. Every bean lives in a field of the parser, so state
 * carries over between calls on the same instance.
 */
package rdi.monitor.parses;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.List;

import rdi.monitor.bean.ApplicableTrdPlaceGrp;
import rdi.monitor.bean.BondIndicatorGrp;
import rdi.monitor.bean.Instrmt;
import rdi.monitor.bean.Pty;
import rdi.monitor.bean.SecDef;
import rdi.monitor.bean.Sub;

class parseSecDef {
	
	String postAuditBasicInformation_Id = new String(); 
	
	SecDef secdef = new SecDef();
	ApplicableTrdPlaceGrp applicableTrdPlaceGrp = new ApplicableTrdPlaceGrp();
	Instrmt instrmt = new Instrmt();
	BondIndicatorGrp bondIndicatorGrp = new BondIndicatorGrp();
	Pty pty = new Pty();
	Sub sub = new Sub();	
	/**
	 * Never cleared, so each call on the same instance appends to the indicators gathered by
	 * earlier calls.
	 */
	List<BondIndicatorGrp> listBondIndicatorGrp = new ArrayList<BondIndicatorGrp>();
	
	public SecDef jxMessage(Message m) throws FieldNotFound {

		if (m.isSetField(11846)) {
			List<Group> list = m.getGroups(11846);
			for (Group group : list) {
				if (group.isSetField(11393)) {
					// A fresh bean is made for each qualifying group, so each 11393 value becomes
					// its own list entry.
					bondIndicatorGrp = new BondIndicatorGrp();
					bondIndicatorGrp.setBondIndicator(group
							.getString(11393));
					listBondIndicatorGrp.add(bondIndicatorGrp);
				}

			}
			secdef.setBondIndicatorGrp(listBondIndicatorGrp);
		}


		if (m.isSetField(11961)) {
			List<Group> list = m.getGroups(11961);

			for (Group group : list) {

				if (group.isSetField(11962)) {
					// Replaced for each group and stored once after the loop, so only the last
					// group carrying 11962 is kept.
					applicableTrdPlaceGrp = new ApplicableTrdPlaceGrp();
					applicableTrdPlaceGrp.setPlace(group.getString(11962));

				}

			}

			secdef.setApplicableTrdPlaceGrp(applicableTrdPlaceGrp);
		}

		if (m.isSetField(1390)) {
			secdef.setTrdPubInd(m.getString(1390));
		}

		if (m.isSetField(965)) {
			secdef.setStatus(m.getString(965));
		}

		if (m.isSetField(107)) {
			secdef.setDesc(m.getString(107));
		}

		if (m.isSetField(107)) {
			secdef.setDesc(m.getString(107));
		}


		if (m.isSetField(48)) {
			instrmt.setId(m.getString(48));
		}

		if (m.isSetField(55)) {
			instrmt.setSym(m.getString(55));
		}

		// Attached even when neither 48 nor 55 is present, leaving the instrument with whatever
		// values it already held.
		secdef.setInstrmt(instrmt);

		if (m.isSetField(15)) {
			secdef.setCcy(m.getString(15));
		}

		if (m.isSetField(453)) {

			List<Group> listP = m.getGroups(453);
			for (Group group : listP) {

				// All 453 groups write into one Pty, so the last group's id and role win; the Sub
				// is attached only when a group has 802.
				if (group.isSetField(448)) {
					pty.setId(group.getString(448));
				}

				if (group.isSetField(452)) {
					pty.setR(group.getString(452));
				}
				
				if (group.isSetField(802)) {
					List<Group> list802 = group.getGroups(802);
					for (Group g : list802) {
						if (g.isSetField(523)) {
							sub.setId(g.getString(523));

						}
						if (g.isSetField(803)) {
							sub.setTyp(g.getString(803));
						}

					}
					pty.setSub(sub);
				}


			}
			secdef.setPty(pty);
		}

		return secdef;
	}
}
