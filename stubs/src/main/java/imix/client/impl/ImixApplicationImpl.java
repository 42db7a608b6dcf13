// Stand-in for the imix client library (session side), written from its callers in rdi-monitor.
package imix.client.impl;

/** The client application. */
public class ImixApplicationImpl {

	/** The FTP settings file: the system property imix.ftp.file, by default ftp.properties. */
	public static String getFtpFilePath() {
		return System.getProperty("imix.ftp.file", "ftp.properties");
	}
}
