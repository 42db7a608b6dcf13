// Stand-in for the imix client library (message model), written from its callers in rdi-monitor.
package imix;

/** A message that cannot be parsed or does not match the data dictionary. */
public class InvalidMessage extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidMessage(String message) {
		super(message);
	}
}
