// Stand-in for the imix client library (message model), written from its callers in rdi-monitor.
package imix;

/** Thrown when a field is read that the message or group does not hold. */
public class FieldNotFound extends Exception {

	private static final long serialVersionUID = 1L;

	public final int field;

	public FieldNotFound(int field) {
		super("Field was not found in message, field=" + field);
		this.field = field;
	}
}
