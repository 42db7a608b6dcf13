// Stand-in for the imix client library (session side), written from its callers in rdi-monitor.
package imix.client.core;

import java.util.concurrent.TimeoutException;

import imix.Message;
import imix.SessionID;

/** One session of the client. */
public class ImixSession {

	private final SessionID sessionID;

	public ImixSession(SessionID sessionID) {
		this.sessionID = sessionID;
	}

	public SessionID getSessionID() {
		return sessionID;
	}

	/** Sends the message and waits up to timeout milliseconds for the reply; null when there is none. */
	public Message request(Message message, long timeout) throws TimeoutException, InterruptedException {
		// answered by the RDI stand-in from the request and its reference data
		return com.cfets.tbs.rdi.stub.PreCheck.answer(message);
	}
}
