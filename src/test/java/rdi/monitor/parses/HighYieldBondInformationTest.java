package rdi.monitor.parses;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import imix.DataDictionary;
import imix.InvalidMessage;
import imix.Message;

import org.junit.Test;

public class HighYieldBondInformationTest {

	@Test
	public void mainVerifiesAndPrintsTheSampleMessage() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream oldOut = System.out;
		PrintStream oldErr = System.err;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		System.setErr(new PrintStream(err, true, "UTF-8"));
		try {
			HighYieldBondInformation.main(new String[0]);
		} finally {
			System.setOut(oldOut);
			System.setErr(oldErr);
		}
		String printed = out.toString("UTF-8");
		assertTrue(printed, printed.contains("\u000135=d\u0001"));
		assertTrue(printed, printed.contains("\u000111904=100.111111\u0001"));
		assertTrue("verification failed: " + err, err.toString("UTF-8").isEmpty());
	}

	@Test
	public void aFieldTheDictionaryLacksFailsVerification() throws Exception {
		Message m = new HighYieldBondInformation().mkdirMessage();
		m.setString(99999, "X");
		try {
			m.verify(new DataDictionary("IMIX10.xml"));
			fail("a field outside the dictionary was accepted");
		} catch (InvalidMessage expected) {
		}
	}
}
