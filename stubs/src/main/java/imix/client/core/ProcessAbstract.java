// Stand-in for the imix client library (session side), written from its callers in rdi-monitor.
package imix.client.core;

import imix.Message;

/** Sees each outgoing message of a session: returns the message to send, or null to hold it back. */
public interface ProcessAbstract {

	Message process(Message message);

	void eventOnSessionDisconnect();
}
