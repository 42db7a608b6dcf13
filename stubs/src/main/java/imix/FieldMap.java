// Stand-in for the imix client library (message model), written from its callers in rdi-monitor.
package imix;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fields in the order they were first set. A field holds a value, a list of group entries, or both (the
 * value of a group's count tag); the count written and read is the size of the list when it has entries.
 */
public abstract class FieldMap {

	static final char SOH = '\u0001';

	private final Map<Integer, Field> fields = new LinkedHashMap<Integer, Field>();

	private static final class Field {
		String value;
		List<Group> groups;

		boolean isSet() {
			return value != null || (groups != null && !groups.isEmpty());
		}

		String text() {
			return groups != null && !groups.isEmpty() ? String.valueOf(groups.size()) : value;
		}
	}

	private Field field(int tag) {
		Field field = fields.get(tag);
		if (field == null) {
			field = new Field();
			fields.put(tag, field);
		}
		return field;
	}

	/** A null value leaves the field unset. */
	public void setString(int tag, String value) {
		field(tag).value = value;
	}

	public void setInt(int tag, int value) {
		setString(tag, String.valueOf(value));
	}

	public void setDecimal(int tag, BigDecimal value) {
		setString(tag, value == null ? null : value.toPlainString());
	}

	/** Stores the time stamp text as given. */
	public void setUtcTimeStamp(int tag, String value) {
		setString(tag, value);
	}

	public String getString(int tag) throws FieldNotFound {
		Field field = fields.get(tag);
		if (field == null || !field.isSet()) {
			throw new FieldNotFound(tag);
		}
		return field.text();
	}

	public int getInt(int tag) throws FieldNotFound {
		return Integer.parseInt(getString(tag));
	}

	public BigDecimal getDecimal(int tag) throws FieldNotFound {
		return new BigDecimal(getString(tag));
	}

	public boolean isSetField(int tag) {
		Field field = fields.get(tag);
		return field != null && field.isSet();
	}

	/** Removes the field together with its group entries. */
	public void removeField(int tag) {
		fields.remove(tag);
	}

	/** The live list of entries of the group tag; an empty list is created and kept when there is none. */
	public List<Group> getGroups(int tag) {
		Field field = field(tag);
		if (field.groups == null) {
			field.groups = new ArrayList<Group>();
		}
		return field.groups;
	}

	public boolean hasGroup(int tag) {
		return getGroupCount(tag) > 0;
	}

	public int getGroupCount(int tag) {
		Field field = fields.get(tag);
		return field == null || field.groups == null ? 0 : field.groups.size();
	}

	/** Adds a copy of the group under its own field tag and updates the count. */
	public void addGroup(Group group) {
		List<Group> groups = getGroups(group.field);
		groups.add(group.copy());
		setInt(group.field, groups.size());
	}

	/** Removes all entries of the group tag and its count. */
	public void removeGroup(int tag) {
		fields.remove(tag);
	}

	/** Removes this very entry (compared by identity) from whichever group list holds it. */
	public void removeGroup(Group group) {
		for (Field field : fields.values()) {
			if (field.groups == null) {
				continue;
			}
			for (int i = 0; i < field.groups.size(); i++) {
				if (field.groups.get(i) == group) {
					field.groups.remove(i);
					field.value = field.groups.isEmpty() ? null : String.valueOf(field.groups.size());
					return;
				}
			}
		}
	}

	public void clear() {
		fields.clear();
	}

	void copyTo(FieldMap target) {
		for (Map.Entry<Integer, Field> entry : fields.entrySet()) {
			Field field = target.field(entry.getKey());
			field.value = entry.getValue().value;
			if (entry.getValue().groups != null) {
				field.groups = new ArrayList<Group>();
				for (Group group : entry.getValue().groups) {
					field.groups.add(group.copy());
				}
			}
		}
	}

	/** Writes tag=value SOH for each set field: the tags of first, then the others in order; skip is left out. */
	void write(StringBuilder out, int[] first, int... skip) {
		Set<Integer> done = new HashSet<Integer>();
		for (int tag : skip) {
			done.add(tag);
		}
		for (int tag : first) {
			if (done.add(tag)) {
				write(out, tag);
			}
		}
		for (Integer tag : fields.keySet()) {
			if (!done.contains(tag)) {
				write(out, tag);
			}
		}
	}

	private void write(StringBuilder out, int tag) {
		Field field = fields.get(tag);
		if (field == null || !field.isSet()) {
			return;
		}
		out.append(tag).append('=').append(field.text()).append(SOH);
		if (field.groups != null) {
			for (Group group : field.groups) {
				group.write(out, group.leadingTags());
			}
		}
	}

	/** Checks each set field against the dictionary: body fields when group is null, else the group's members. */
	void verify(DataDictionary dd, DataDictionary.GroupInfo group) throws InvalidMessage {
		for (Map.Entry<Integer, Field> entry : fields.entrySet()) {
			int tag = entry.getKey();
			Field field = entry.getValue();
			if (!field.isSet()) {
				continue;
			}
			if (group == null ? !dd.isField(tag) : !group.isField(tag)) {
				throw new InvalidMessage(group == null ? "Invalid tag number, field=" + tag
						: "Tag not defined for this message type, field=" + tag + ", group=" + group.getNumber());
			}
			if (field.groups != null && !field.groups.isEmpty()) {
				DataDictionary.GroupInfo inner = group == null ? dd.getGroup(tag) : group.getGroup(tag);
				if (inner == null) {
					throw new InvalidMessage("Group not defined, field=" + tag);
				}
				for (Group entryGroup : field.groups) {
					entryGroup.verify(dd, inner);
				}
			}
		}
	}
}
