/*
 * Builds the tradable bond lookup: each message is parsed into one SecDef and stored under the
 * security id in the last entry of its 146 group.
 */
package rdi.monitor.download.bondXml;

import imix.Group;
import imix.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.SecDef;
import rdi.monitor.parses.XBondInformation;

/**
 * ODM可交易债券列表：each message holds one bond in group 146 (parseSecDef01), keyed by the 48 of
 * the last 146 entry, whose values parseSecDef01 keeps.
 */
public class LoadFromXMLXBondTransactableBondInformation {

	private static Logger LOG = LoggerFactory.getLogger(LoadFromXMLXBondTransactableBondInformation.class);

	/**
	 * A failure is logged and the bonds read so far are returned; the map is never null.
	 */
	public static Map<String, SecDef> loadXML(String path) {
		Map<String, SecDef> map = new HashMap<String, SecDef>();
		XBondInformation parse = new XBondInformation();
		try {
			for (Message message : XmlMessageReader.readMessages(path)) {
				List<Group> groups = message.getGroups(146);
				// Messages naming the same id overwrite each other, so the last one in the file
				// wins; an error stops the loop but keeps what was already stored.
				map.put(groups.get(groups.size() - 1).getString(48), parse.getSecDef(message));
			}
		} catch (Exception e) {
			LOG.error("Load xml file {} failed.", path, e);
		}
		return map;
	}
}
