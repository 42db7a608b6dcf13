// Stand-in for the imix client library (message model), written from its callers in rdi-monitor.
package imix;

/**
 * One entry of a repeating group. field is the group's count tag, under which addGroup files it; delim is
 * written first when set (it is not checked). order, when given, lists the tags written next.
 */
public class Group extends FieldMap {

	final int field;
	final int delim;
	private final int[] order;

	public Group(int field, int delim) {
		this(field, delim, null);
	}

	public Group(int field, int delim, int[] order) {
		this.field = field;
		this.delim = delim;
		this.order = order == null ? new int[0] : order.clone();
	}

	int[] leadingTags() {
		int[] tags = new int[order.length + 1];
		tags[0] = delim;
		System.arraycopy(order, 0, tags, 1, order.length);
		return tags;
	}

	Group copy() {
		Group copy = new Group(field, delim, order);
		copyTo(copy);
		return copy;
	}
}
