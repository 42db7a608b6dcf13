// Stand-in for the imix client library (message model), written from its callers in rdi-monitor.
package imix;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A message: a header and a body. toString gives tag=value fields, each ended by SOH: 8 (BeginString),
 * 9 (body length) and 35 first, the other header fields, the body, each group count followed by its
 * entries, and 10 (checksum) last.
 */
public class Message extends FieldMap {

	static final String DEFAULT_BEGIN_STRING = "ImIX1.0";

	private final Header header = new Header();

	public static class Header extends FieldMap {
	}

	public Message() {
	}

	/**
	 * Parses tag=value fields separated by '|' or SOH. Header tags are those of the dictionary's header;
	 * a body tag that the dictionary declares as a group starts that group (see {@link #parseField}).
	 * 9 and 10 are left out, as toString writes them.
	 */
	public Message(String text, DataDictionary dd) throws InvalidMessage {
		List<Integer> tags = new ArrayList<Integer>();
		List<String> values = new ArrayList<String>();
		for (String part : text.split("[|\u0001]")) {
			if (part.trim().isEmpty()) {
				continue;
			}
			int eq = part.indexOf('=');
			try {
				tags.add(Integer.valueOf(part.substring(0, Math.max(eq, 0)).trim()));
			} catch (NumberFormatException e) {
				throw new InvalidMessage("Invalid field: " + part);
			}
			values.add(part.substring(eq + 1));
		}
		int i = 0;
		while (i < tags.size()) {
			int tag = tags.get(i);
			if (tag == 9 || tag == 10) {
				i++;
			} else if (dd.isHeaderField(tag)) {
				header.setString(tag, values.get(i++));
			} else {
				i = parseField(this, dd.getGroup(tag), tags, values, i);
			}
		}
	}

	/**
	 * Sets field i on map. When group is its dictionary group, the fields after it that are members of
	 * the group become its entries: an entry starts at the delimiter or at a tag the current entry already
	 * holds, and the group ends at a non-member or when a further entry would exceed the count.
	 * Returns the index of the next field.
	 */
	private static int parseField(FieldMap map, DataDictionary.GroupInfo group, List<Integer> tags,
			List<String> values, int i) throws InvalidMessage {
		int tag = tags.get(i);
		map.setString(tag, values.get(i));
		if (group == null) {
			return i + 1;
		}
		int count;
		try {
			count = Integer.parseInt(values.get(i).trim());
		} catch (NumberFormatException e) {
			throw new InvalidMessage("Invalid group count, field=" + tag);
		}
		List<Group> entries = map.getGroups(tag);
		Group entry = null;
		i++;
		while (i < tags.size() && group.isField(tags.get(i))) {
			int member = tags.get(i);
			if (entry == null || member == group.getDelimiter() || entry.isSetField(member)) {
				if (entries.size() == count) {
					break;
				}
				entry = new Group(tag, group.getDelimiter());
				entries.add(entry);
			}
			i = parseField(entry, group.getGroup(member), tags, values, i);
		}
		return i;
	}

	public Header getHeader() {
		return header;
	}

	/**
	 * Checks the message against the dictionary: every field must be known, and every group must be
	 * declared, with entries holding only its members.
	 */
	public void verify(DataDictionary dd) throws InvalidMessage {
		header.verify(dd, null);
		verify(dd, null);
	}

	@Override
	public String toString() {
		StringBuilder body = new StringBuilder();
		header.write(body, new int[] { 35 }, 8, 9, 10);
		write(body, new int[0], 8, 9, 10);
		String beginString = DEFAULT_BEGIN_STRING;
		try {
			beginString = header.getString(8);
		} catch (FieldNotFound e) {
			// not set: the default
		}
		StringBuilder out = new StringBuilder();
		out.append("8=").append(beginString).append(SOH);
		out.append("9=").append(body.toString().getBytes(StandardCharsets.UTF_8).length).append(SOH);
		out.append(body);
		int sum = 0;
		for (byte b : out.toString().getBytes(StandardCharsets.UTF_8)) {
			sum += b & 0xff;
		}
		return out.append(String.format("10=%03d", sum % 256)).append(SOH).toString();
	}
}
