/*
 * Captures System.out while Version.main runs, restoring it in finally even if main throws. It
 * expects exactly two lines: ETL: with getVersion() appended, then a fixed DATA line, each ended
 * by the platform's line separator.
 */
package rdi.monitor.version;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class VersionTest {

	@Test
	public void mainPrintsTheVersionLines() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			Version.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		String nl = System.lineSeparator();
		assertEquals("ETL:" + Version.getVersion() + nl + "DATA: 20200422" + nl, out.toString("UTF-8"));
	}
}
