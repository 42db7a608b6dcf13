// Stand-in for the imix client library (message model), written from its callers in rdi-monitor.
package imix;

/** Names one session: the sender and target comp and sub ids. */
public class SessionID {

	private final String senderCompID;
	private final String senderSubID;
	private final String targetCompID;
	private final String targetSubID;

	public SessionID(String senderCompID, String senderSubID, String targetCompID, String targetSubID) {
		this.senderCompID = senderCompID;
		this.senderSubID = senderSubID;
		this.targetCompID = targetCompID;
		this.targetSubID = targetSubID;
	}

	public String getSenderCompID() {
		return senderCompID;
	}

	public String getSenderSubID() {
		return senderSubID;
	}

	public String getTargetCompID() {
		return targetCompID;
	}

	public String getTargetSubID() {
		return targetSubID;
	}
}
