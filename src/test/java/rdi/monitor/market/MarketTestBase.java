package rdi.monitor.market;

import imix.DataDictionary;
import imix.Group;
import imix.Message;
import imix.SessionID;
import imix.client.core.ImixSession;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.ftpserver.FtpServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import rdi.monitor.core.FirstCheckRules;
import rdi.monitor.util.PropertyUtils;
import stubs.ftp.RdiFtpServer;

/**
 * What the market tests share: per test class, the FTPS server stand-in (in-process, on a free port of its own, chosen
 * once for the JVM, that the client's settings are pointed at; packages of stubs/ftp) and the RDI stand-in's data
 * (stubs/data/rdi-data.txt, the setting before is restored at the end); the messages, sessions and save folders as the
 * imix client drives them. Not named *Test: it holds no test of its own.
 */
public abstract class MarketTestBase {

	private static final String DATA_FILE_PROPERTY = "rdi.data.file";

	/**
	 * Zero until the first test class runs; it then stays set for the JVM, so later classes skip
	 * the port and settings step and reuse the same port.
	 */
	private static int port;
	private static FtpServer server;
	/**
	 * The value System.setProperty returned, null when the property was unset before.
	 */
	private static String dataFileBefore;
	/**
	 * Parsed on the first message() call and reused by every later one.
	 */
	private static DataDictionary dictionary;

	@BeforeClass
	public static void startFtpServerOnTheRdiData() throws Exception {
		dataFileBefore = System.setProperty(DATA_FILE_PROPERTY, "stubs/data/rdi-data.txt");
		if (port == 0) {
			// one free port for the JVM (RdiFtpUtil reads the settings at its first login only); FirstCheckRules'
			// static block loads the settings, then a later file's activePort replaces theirs
			ServerSocket free = new ServerSocket(0);
			try {
				port = free.getLocalPort();
			} finally {
				free.close();
			}
			Class.forName(FirstCheckRules.class.getName());
			File ownPort = File.createTempFile("activePort", ".properties");
			ownPort.deleteOnExit();
			// A one-line properties file, e.g. port 50123 gives activePort=50123.
			Files.write(ownPort.toPath(), ("activePort=" + port).getBytes(StandardCharsets.UTF_8));
			PropertyUtils.loadProperty(ownPort.getPath());
		}
		server = RdiFtpServer.start(port, null, "work/ftp", null);
	}

	@AfterClass
	public static void stopFtpServerAndRestoreTheDataFile() {
		RdiFtpServer.stop(server);
		server = null;
		// System.setProperty does not take a null value, so a property that was unset before is
		// cleared instead.
		if (dataFileBefore == null) {
			System.clearProperty(DATA_FILE_PROPERTY);
		} else {
			System.setProperty(DATA_FILE_PROPERTY, dataFileBefore);
		}
	}

	/** The message of String.format(format, args), parsed with the IMIX10.xml dictionary. */
	protected static Message message(String format, Object... args) throws Exception {
		if (dictionary == null) {
			dictionary = new DataDictionary("IMIX10.xml");
		}
		// Callers pass a whole message as the argument of %s, so a percent sign in its text is
		// never read as a format specifier.
		return new Message(String.format(format, args), dictionary);
	}

	/** The launcher message of file (stubs/messages) whose id tag holds id. */
	protected static Message launcherMessage(String file, int idTag, String id) throws Exception {
		for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
			// The pipes on both sides keep tag and id whole: tag 11 with id X matches |11=X| but
			// not |111=X| or |11=XY|. An id field that is first or last on its line has no such
			// pipe and is not found. The first matching line wins.
			if (!line.startsWith("#") && line.contains("|" + idTag + "=" + id + "|")) {
				return message("%s", line);
			}
		}
		throw new IllegalArgumentException(id);
	}

	/** A FirstCheckRules for the session of these ids, as the client starts one (BasicMap.SERVICEMAPPING picks the market). */
	protected static FirstCheckRules rules(String senderCompID, String senderSubID, String targetCompID, String targetSubID) {
		return new FirstCheckRules(new ImixSession(new SessionID(senderCompID, senderSubID, targetCompID, targetSubID)));
	}

	/** The message of the reject that FirstCheckRules keeps for that ClOrdID. */
	protected static String reason(String clOrdId) {
		return FirstCheckRules.reasonByClordID(clOrdId).getMessage();
	}

	/**
	 * Loads FirstCheckRules' settings (its static block reads them), then empties the save folder that the settings key
	 * names, so that a session start must download its packages again; returns the folder.
	 */
	protected static File emptySaveFolder(String settingsKey) throws Exception {
		Class.forName(FirstCheckRules.class.getName());
		// An absent key gives a null path, and new File(null) throws NullPointerException.
		return emptyFolder(new File(PropertyUtils.getPropertyValue(settingsKey)));
	}

	/** Deletes what the folder holds, sub-folders with their content too; returns the folder. */
	protected static File emptyFolder(File folder) {
		// listFiles gives null for a plain file or a missing folder, which ends the recursion
		// there.
		File[] old = folder.listFiles();
		for (int i = 0; old != null && i < old.length; i++) {
			emptyFolder(old[i]);
			// Deleted only after being emptied, since a non-empty folder cannot be deleted; the
			// result is not checked, and the folder passed in is kept.
			old[i].delete();
		}
		return folder;
	}

	/** The first party (453) of the role (452) in the message. */
	protected static Group party(Message message, String role) throws Exception {
		for (Group party : message.getGroups(453)) {
			if (role.equals(party.getString(452))) {
				return party;
			}
		}
		throw new AssertionError("no party " + role + " in " + message);
	}

	/** The party's PartySubID (523) of the sub-id type (803), or null. */
	protected static String partySubId(Group party, String type) throws Exception {
		// E.g. for EXAMPLE-BANK-1 in Market701Test's parties, type 266 gives A10001 and type 2
		// gives T1001.
		for (Group sub : party.getGroups(802)) {
			if (type.equals(sub.getString(803))) {
				return sub.getString(523);
			}
		}
		return null;
	}
}
