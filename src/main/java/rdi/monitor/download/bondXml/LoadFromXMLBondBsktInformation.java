/*
 * Builds the basket table from an XML file: each SecDef element becomes a SecDef bean filled from
 * its attributes by reflection, its Undly children become the bean's underlying list in document
 * order, and the bean is stored under its basket code. Baskets with the same code overwrite each
 * other, so the later one in the file wins.
 */
package rdi.monitor.download.bondXml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

import rdi.monitor.bean.SecDef;
import rdi.monitor.bean.Undly;

/**
 * 债券篮子信息：no parses class reads baskets, so each SecDef element under the root names the
 * SecDef properties as attributes (bondBsktCd, qty, ...) and holds one Undly element per bond,
 * whose attributes name the Undly properties. Keyed by bondBsktCd.
 */
public class LoadFromXMLBondBsktInformation {

	private static Logger LOG = LoggerFactory.getLogger(LoadFromXMLBondBsktInformation.class);

	/**
	 * A failure is logged and the baskets read so far are returned; the map is never null.
	 */
	public static Map<String, SecDef> loadXML(String path) {
		Map<String, SecDef> map = new HashMap<String, SecDef>();
		try {
			// readRoot parses the whole file before any element is read, so a missing or malformed
			// file yields an empty map.
			for (Element element : XmlMessageReader.children(XmlMessageReader.readRoot(path), "SecDef")) {
				SecDef secDef = new SecDef();
				// An attribute with no public one-String setter throws here and ends the loop;
				// this basket is not stored, since put comes last, while earlier ones stay.
				XmlMessageReader.setProperties(secDef, element);
				List<Undly> undlyList = new ArrayList<Undly>();
				for (Element child : XmlMessageReader.children(element, "Undly")) {
					Undly undly = new Undly();
					XmlMessageReader.setProperties(undly, child);
					undlyList.add(undly);
				}
				// Set after all children are read, so a failure inside the Undly loop leaves the
				// basket out entirely.
				secDef.setUndlyList(undlyList);
				map.put(secDef.getBondBsktCd(), secDef);
			}
		} catch (Exception e) {
			LOG.error("Load xml file {} failed.", path, e);
		}
		return map;
	}
}
