// Stand-in for the imix client library (message model), written from its callers in rdi-monitor.
package imix;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The fields and groups of the messages, read from an XML file:
 *
 * <pre>
 * &lt;dictionary&gt;
 *   &lt;header&gt;&lt;field number="8"/&gt;...&lt;/header&gt;
 *   &lt;fields&gt;&lt;field number="11"/&gt;...&lt;/fields&gt;
 *   &lt;groups&gt;
 *     &lt;group number="453" delim="448"&gt;&lt;field number="448"/&gt;...&lt;group number="802" delim="523"&gt;...&lt;/group&gt;&lt;/group&gt;
 *   &lt;/groups&gt;
 * &lt;/dictionary&gt;
 * </pre>
 *
 * The groups under groups are those of the body; a group lists its member fields and nested groups.
 */
public class DataDictionary {

	private final Set<Integer> headerFields = new HashSet<Integer>();
	private final Set<Integer> fields = new HashSet<Integer>();
	private final Map<Integer, GroupInfo> groups = new HashMap<Integer, GroupInfo>();

	/** One group: its count tag, delimiter, member fields and nested groups. */
	public static class GroupInfo {
		private final int number;
		private final int delim;
		private final Set<Integer> fields = new HashSet<Integer>();
		private final Map<Integer, GroupInfo> groups = new HashMap<Integer, GroupInfo>();

		GroupInfo(int number, int delim) {
			this.number = number;
			this.delim = delim;
		}

		public int getNumber() {
			return number;
		}

		public int getDelimiter() {
			return delim;
		}

		/** A member field or the count tag of a nested group. */
		public boolean isField(int tag) {
			return fields.contains(tag) || groups.containsKey(tag);
		}

		/** The nested group of that count tag, or null. */
		public GroupInfo getGroup(int tag) {
			return groups.get(tag);
		}
	}

	/** Reads the file at path, or else the class-path resource of that name. */
	public DataDictionary(String path) throws ConfigError {
		Element root;
		try {
			File file = new File(path);
			if (file.isFile()) {
				root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
			} else {
				InputStream in = DataDictionary.class.getClassLoader().getResourceAsStream(path.replaceFirst("^/", ""));
				if (in == null) {
					throw new ConfigError("Data dictionary not found: " + path);
				}
				try {
					root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
				} finally {
					in.close();
				}
			}
			for (Element section : children(root, "header")) {
				for (Element field : children(section, "field")) {
					headerFields.add(number(field, "number"));
				}
			}
			for (Element section : children(root, "fields")) {
				for (Element field : children(section, "field")) {
					fields.add(number(field, "number"));
				}
			}
			for (Element section : children(root, "groups")) {
				readGroups(section, groups);
			}
		} catch (ConfigError e) {
			throw e;
		} catch (Exception e) {
			throw new ConfigError("Cannot read data dictionary " + path + ": " + e, e);
		}
	}

	private static void readGroups(Element parent, Map<Integer, GroupInfo> groups) {
		for (Element element : children(parent, "group")) {
			GroupInfo group = new GroupInfo(number(element, "number"), number(element, "delim"));
			for (Element field : children(element, "field")) {
				group.fields.add(number(field, "number"));
			}
			readGroups(element, group.groups);
			groups.put(group.number, group);
		}
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE && name.equals(node.getNodeName())) {
				list.add((Element) node);
			}
		}
		return list;
	}

	private static int number(Element element, String attribute) {
		return Integer.parseInt(element.getAttribute(attribute).trim());
	}

	public boolean isHeaderField(int tag) {
		return headerFields.contains(tag);
	}

	/** A header or body field (group count tags included). */
	public boolean isField(int tag) {
		return headerFields.contains(tag) || fields.contains(tag) || groups.containsKey(tag);
	}

	/** The body group of that count tag, or null. */
	public GroupInfo getGroup(int tag) {
		return groups.get(tag);
	}
}
