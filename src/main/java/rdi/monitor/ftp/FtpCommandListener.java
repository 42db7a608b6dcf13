/*
 * Attached to the FTP client in init, it logs every server reply at info level; commands that are
 * sent produce no log output.
 */
package rdi.monitor.ftp;

import org.apache.commons.net.ProtocolCommandEvent;
import org.apache.commons.net.ProtocolCommandListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FtpCommandListener implements ProtocolCommandListener {
	private Logger log = LoggerFactory.getLogger(FtpCommandListener.class);
	
	public void protocolCommandSent(ProtocolCommandEvent event) {
		String command = event.getCommand();
		if(command.equalsIgnoreCase("PASS")) {

		}
	}

	public void protocolReplyReceived(ProtocolCommandEvent event) {
		log.info(event.getMessage());
	}
}
