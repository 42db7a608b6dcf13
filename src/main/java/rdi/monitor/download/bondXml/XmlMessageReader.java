/*
 * Turns XML files into DOM elements and Message objects for the loaders. readMessages walks each
 * message element, copying header children into the message header and the body's field and group
 * elements into the message through the recursive fill. setProperties instead maps element
 * attributes onto bean setters by reflection. No state is kept between calls, and every file is
 * parsed afresh into memory.
 */
package rdi.monitor.download.bondXml;

import imix.FieldMap;
import imix.Group;
import imix.Message;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the bond xml files for the LoadFromXML* loaders, with the JDK's own DOM parser.
 * <p>
 * All but the basket file hold IMIX messages, one element per message:
 * 
 * <pre>
 * &lt;messages&gt;
 *   &lt;message&gt;
 *     &lt;header&gt;&lt;field tag="35"&gt;d&lt;/field&gt;&lt;/header&gt;
 *     &lt;field tag="48"&gt;100001&lt;/field&gt;
 *     &lt;group tag="453"&gt;
 *       &lt;entry&gt;&lt;field tag="448"&gt;X&lt;/field&gt;&lt;group tag="802"&gt;&lt;entry&gt;...&lt;/entry&gt;&lt;/group&gt;&lt;/entry&gt;
 *     &lt;/group&gt;
 *   &lt;/message&gt;
 * &lt;/messages&gt;
 * </pre>
 * 
 * Each entry of a group becomes one Group whose delimiter is the tag of its first child.
 */
public class XmlMessageReader {

	private XmlMessageReader() {

	}

	/**
	 * Root element of the xml file at path.
	 */
	public static Element readRoot(String path) throws Exception {
		// Parses the whole file into a DOM with the default factory settings; a missing or
		// malformed file throws to the caller.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path)).getDocumentElement();
	}

	/**
	 * Child elements of parent with the given name, in document order.
	 */
	public static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			// A null name accepts every element; text, comment and whitespace nodes are always
			// skipped.
			if (node.getNodeType() == Node.ELEMENT_NODE && (name == null || name.equals(node.getNodeName()))) {
				list.add((Element) node);
			}
		}
		return list;
	}

	/**
	 * The messages of the file at path, one per message element under the root.
	 */
	public static List<Message> readMessages(String path) throws Exception {
		List<Message> messages = new ArrayList<Message>();
		for (Element element : children(readRoot(path), "message")) {
			Message message = new Message();
			// Every header element is applied in turn, so if two headers set the same tag, the
			// later value replaces the earlier one.
			for (Element header : children(element, "header")) {
				fill(message.getHeader(), header);
			}
			// The header element is ignored here, because fill handles only field and group
			// children, so header fields do not also land in the body.
			fill(message, element);
			messages.add(message);
		}
		return messages;
	}

	/**
	 * Sets the field elements of element on map and adds its group entries, nested groups first,
	 * since addGroup stores a copy.
	 */
	private static void fill(FieldMap map, Element element) {
		for (Element child : children(element, null)) {
			if ("field".equals(child.getNodeName())) {
				// The text is stored unchanged, so whitespace inside the element stays part of the
				// value; a repeated tag keeps the last text.
				map.setString(tag(child), child.getTextContent());
			} else if ("group".equals(child.getNodeName())) {
				for (Element entry : children(child, "entry")) {
					List<Element> first = children(entry, null);
					// The delimiter is the tag of the entry's first child element: an entry
					// starting with field 448 gives delimiter 448, and an empty entry gets 0.
					Group group = new Group(tag(child), first.isEmpty() ? 0 : tag(first.get(0)));
					fill(group, entry);
					map.addGroup(group);
				}
			}
		}
	}

	private static int tag(Element element) {
		// trim allows spaces around the number; a missing tag attribute yields an empty string,
		// and that or any non-numeric text throws NumberFormatException.
		return Integer.parseInt(element.getAttribute("tag").trim());
	}

	/**
	 * Sets each attribute of element on bean through its setter of one String (attribute qty →
	 * setQty).
	 */
	public static void setProperties(Object bean, Element element) throws Exception {
		// Attributes come in the order of the DOM's NamedNodeMap, which need not match the file,
		// so setters must not depend on one another.
		for (int i = 0; i < element.getAttributes().getLength(); i++) {
			Node attribute = element.getAttributes().item(i);
			String name = attribute.getNodeName();
			// getMethod finds only public setters taking one String; an attribute qty needs public
			// setQty(String), otherwise NoSuchMethodException aborts the whole bean.
			Method setter = bean.getClass().getMethod("set" + Character.toUpperCase(name.charAt(0)) + name.substring(1),
					String.class);
			setter.invoke(bean, attribute.getNodeValue());
		}
	}
}
