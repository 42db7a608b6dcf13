/*
 * Copies a party-list message into beans held as fields. Tag 10229 goes to ptydetllistrpt. Each
 * group under 1513 writes its id, role, market, type, status and validity times into the single
 * partylistgrp, and nested 802 groups fill one shared Sub that is attached after the loop. The
 * beans are created once per parser instance, so repeated calls and repeated groups overwrite the
 * same objects instead of producing new ones.
 */
package rdi.monitor.parses;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.util.List;

import rdi.monitor.bean.PartyListGrp;
import rdi.monitor.bean.PtyDetlListRpt;
import rdi.monitor.bean.Sub;

class parsePartyListGrp {
	String institutionalMarketInformation_Id = new String();

	PtyDetlListRpt ptydetllistrpt = new PtyDetlListRpt();
	PartyListGrp partylistgrp = new PartyListGrp();
	Sub sub = new Sub();


	public PartyListGrp jxMessage(Message m) throws FieldNotFound {
		if (m.isSetField(10229)) {
			ptydetllistrpt.setPartyInfoType(m.getString(10229));
		}
		if (m.isSetField(1513)) {

			List<Group> list = m.getGroups(1513);
			// With several 1513 groups, each field keeps the value of the last group that sets it;
			// e.g. groups with 448=A and then 448=B leave the id as B.
			for (Group group : list) {
				if (group.isSetField(448)) {
					partylistgrp.setId(group.getString(448));
				}

				if (group.isSetField(452)) {
					partylistgrp.setR(group.getString(452));
				}

				if (group.isSetField(10176)) {
					partylistgrp.setMarketIndicator(group
							.getString(10176));
				}

				if (group.isSetField(11966)) {
					partylistgrp.setPartyType(group.getString(11966));
				}

				if (group.isSetField(10638)) {
					partylistgrp.setPartyStatus(group
							.getString(10638));
				}

				if (group.isSetField(11366)) {
					partylistgrp.setEffectiveStartTime(group
							.getString(11366));
				}

				if (group.isSetField(11367)) {
					partylistgrp
							.setEffectiveEndTime(group.getString(11367));
				}

				if (group.isSetField(802)) {

					List<Group> grp_802 = group.getGroups(802);
					for (Group g : grp_802) {
						if (g.isSetField(523)) {
							sub.setId(g.getString(523));
						}
						if (g.isSetField(803)) {
							sub.setTyp(g.getString(803));
						}
					}

				}
				
			}
			partylistgrp.setSub(sub);

		}
		return partylistgrp;
	}
}
