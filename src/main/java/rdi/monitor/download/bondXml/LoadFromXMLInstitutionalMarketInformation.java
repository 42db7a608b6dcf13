/*
 * Builds an institution lookup from an XML message file: each message is parsed into a
 * PartyListGrp and stored under the party id found in the last entry of its 1513 group. A repeated
 * id keeps the later institution.
 */
package rdi.monitor.download.bondXml;

import imix.Group;
import imix.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.PartyListGrp;
import rdi.monitor.parses.InstitutionalMarketInformation;

/**
 * 机构做市信息：each message holds one institution in group 1513 (parsePartyListGrp), keyed by the
 * 448 of the last 1513 entry, whose values parsePartyListGrp keeps.
 */
public class LoadFromXMLInstitutionalMarketInformation {

	private static Logger LOG = LoggerFactory.getLogger(LoadFromXMLInstitutionalMarketInformation.class);

	/**
	 * A failure is logged and the institutions read so far are returned; the map is never null.
	 */
	public static Map<String, PartyListGrp> loadXML(String path) {
		Map<String, PartyListGrp> map = new HashMap<String, PartyListGrp>();
		InstitutionalMarketInformation parse = new InstitutionalMarketInformation();
		try {
			for (Message message : XmlMessageReader.readMessages(path)) {
				// Only the last entry's 448 becomes the key: with three entries, the third one's
				// id is used.
				List<Group> groups = message.getGroups(1513);
				// If a message lacks the 448 field or the group, the exception ends the loop;
				// institutions stored before it stay in the map.
				map.put(groups.get(groups.size() - 1).getString(448), parse.getPartyListGrp(message));
			}
		} catch (Exception e) {
			LOG.error("Load xml file {} failed.", path, e);
		}
		return map;
	}
}
