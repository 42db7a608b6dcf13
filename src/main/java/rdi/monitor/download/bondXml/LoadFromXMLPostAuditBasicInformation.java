/*
 * Builds a bond lookup from an XML message file, each message parsed into one SecDef and stored
 * under its security id.
 */
package rdi.monitor.download.bondXml;

import imix.Message;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.SecDef;
import rdi.monitor.parses.PostAuditBasicInformation;

/**
 * 债券信息：each message is one bond (parseSecDef), keyed by its field 48.
 */
public class LoadFromXMLPostAuditBasicInformation {

	private static Logger LOG = LoggerFactory.getLogger(LoadFromXMLPostAuditBasicInformation.class);

	/**
	 * A failure is logged and the bonds read so far are returned; the map is never null.
	 */
	public static Map<String, SecDef> loadXML(String path) {
		Map<String, SecDef> map = new HashMap<String, SecDef>();
		PostAuditBasicInformation parse = new PostAuditBasicInformation();
		try {
			for (Message message : XmlMessageReader.readMessages(path)) {
				// getString(48) throws when the tag is missing, which ends the load with earlier
				// bonds kept; a repeated id keeps the later bond.
				map.put(message.getString(48), parse.getSecDef(message));
			}
		} catch (Exception e) {
			LOG.error("Load xml file {} failed.", path, e);
		}
		return map;
	}
}
