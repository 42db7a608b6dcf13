// Stand-in for the host's part of the imix client (session start and message hand-over), for local runs of rdi-monitor.
package imix.client;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import imix.DataDictionary;
import imix.FieldNotFound;
import imix.Message;
import imix.SessionID;
import imix.client.core.ImixSession;
import imix.client.core.ProcessAbstract;

/**
 * args: TargetCompID TargetSubID messages-file. One message a line, tag=value separated by '|' or SOH (blank and
 * '#' lines skipped), groups found through the dictionary of system property imix.dictionary (default IMIX10.xml).
 * The session's sender ids are 49/50 of the first message. Like the client, it creates the plug-in's
 * FirstCheckRules for the session by reflection (which starts the market's download), passes each message to
 * process and prints the result, or for null the reason kept under the message's ClOrdID (tag of system property
 * imix.reasonTag, default 11), or what process throws (the X-Bond handlers reject so); at the end the session
 * disconnects.
 */
public class Launcher {

	public static void main(String[] args) throws Exception {
		if (args.length < 3) {
			System.err.println("usage: Launcher <TargetCompID> <TargetSubID> <messages file>");
			System.exit(2);
		}
		DataDictionary dictionary = new DataDictionary(System.getProperty("imix.dictionary", "IMIX10.xml"));
		int reasonTag = Integer.getInteger("imix.reasonTag", 11);
		List<Message> messages = new ArrayList<Message>();
		for (String line : Files.readAllLines(Paths.get(args[2]), StandardCharsets.UTF_8)) {
			if (line.trim().length() > 0 && !line.trim().startsWith("#")) {
				messages.add(new Message(line.trim(), dictionary));
			}
		}
		Message first = messages.isEmpty() ? new Message() : messages.get(0);
		ImixSession session = new ImixSession(new SessionID(header(first, 49), header(first, 50), args[0], args[1]));

		Class<?> rules = Class.forName("rdi.monitor.core.FirstCheckRules");
		ProcessAbstract process = (ProcessAbstract) rules.getConstructor(ImixSession.class).newInstance(session);
		for (Message message : messages) {
			Message result;
			try {
				result = process.process(message);
			} catch (RuntimeException e) {
				// like the client, a check that throws out of process rejects the message
				System.out.println("REJECT " + reasonTag + "=" + (message.isSetField(reasonTag) ? message.getString(reasonTag) : null) + ": " + e);
				continue;
			}
			if (result != null) {
				System.out.println("OK     " + result.toString().replace('\u0001', '|'));
			} else {
				String clOrdId = message.isSetField(reasonTag) ? message.getString(reasonTag) : null;
				Object reason = rules.getMethod("reasonByClordID", String.class).invoke(null, clOrdId == null ? "" : clOrdId);
				System.out.println("REJECT " + reasonTag + "=" + clOrdId + ": " + reason);
			}
		}
		process.eventOnSessionDisconnect();
		System.exit(0);
	}

	private static String header(Message message, int tag) throws FieldNotFound {
		return message.getHeader().isSetField(tag) ? message.getHeader().getString(tag) : "";
	}
}
