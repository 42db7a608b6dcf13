/*
 * Drives one QDM session through three IRS message types. The session is opened in @BeforeClass,
 * after the base class's FTP server has started. Each test processes a passing message and checks
 * fields the rules filled in or reformatted. It then resends the message with one value changed
 * and expects process to return null, with a kept reason naming that value.
 */
package rdi.monitor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import imix.Message;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rdi.monitor.core.FirstCheckRules;

/**
 * IRS requests sent to QDM on the INFI-3 service (CFETS-TRADING-INFI-3 / QDM, no download): the quote (S), the quote
 * response reject (AG) and the quote cancel (Z) through CheckQdmIrsRule, each with a message that passes and one its
 * rules reject.
 */
public class QdmIrsTest extends MarketTestBase {

	private static final String HEAD = "49=EXAMPLE-BANK-1|50=T1001|56=CFETS-TRADING-INFI-3|57=QDM|";
	/**
	 * EXAMPLE-BANK-1 is in role 1 with account A10001 and trader T1001; SAMPLE-SEC-2 is in role 17
	 * with trader T2001 only. The reject cases replace A10001 or T2001 in this text.
	 */
	private static final String PARTIES = "453=2|448=EXAMPLE-BANK-1|452=1|802=2|523=A10001|803=266|523=T1001|803=2"
			+ "|448=SAMPLE-SEC-2|452=17|802=1|523=T2001|803=2";

	/**
	 * Shared by all tests of the class; each message carries its own ClOrdID, since the reasons
	 * are looked up by ClOrdID.
	 */
	private static FirstCheckRules rules;

	@BeforeClass
	public static void startSession() throws Exception {
		rules = rules("EXAMPLE-BANK-1", "T1001", "CFETS-TRADING-INFI-3", "QDM");
	}

	@AfterClass
	public static void stopSession() {
		// Null when startSession failed, as JUnit still runs @AfterClass in that case.
		if (rules != null) {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void quoteIsCompletedOrRejected() throws Exception {
		Message quote = process("35=S|" + HEAD + "11=IQ3009000000000001|10176=2|10272=R|131=QR3009000000000001|48=FR007_1Y"
				+ "|54=1|38=80000000|11143=13|11960=0|12552=Y|11420=1500.5|11422=20991231|12561=CNY|10282=N|" + PARTIES
				+ "|555=1|602=-|686=3|566=2.455");
		// The kept reason becomes the failure text; String.valueOf gives "null" when no reason was
		// kept.
		assertNotNull(String.valueOf(FirstCheckRules.reasonByClordID("IQ3009000000000001")), quote);
		assertEquals("1020303", quote.getHeader().getString(1129));
		// Input 1500.5 comes back with two decimals, and the rate 2.455 below comes back with
		// four.
		assertEquals("1500.50", quote.getString(11420));
		assertEquals("2.4550", quote.getGroups(555).get(0).getString(566));
		assertEquals("2", quote.getString(12099));

		// a rate with five decimals, on a quote with prepaid fee
		assertNull(process("35=S|" + HEAD + "11=IQ3009000000000002|10176=2|10272=N|131=QR3009000000000002|48=FR007_1Y"
				+ "|54=1|38=50000000|11143=13|11960=0|12552=Y|11420=1500|11422=20991231|12561=CNY|10282=N|" + PARTIES
				+ "|555=1|602=-|686=3|566=2.12345"));
		assertTrue(FirstCheckRules.reasonByClordID("IQ3009000000000002").getMessage().contains("566"));
	}

	@Test
	public void quoteResponseRejectIsCompletedOrRejected() throws Exception {
		Message reject = process("35=AG|" + HEAD + "11=IQ3009000000000003|10176=2|131=QR3009000000000003"
				+ "|117=QT3009000000000003|" + PARTIES);
		assertNotNull(String.valueOf(FirstCheckRules.reasonByClordID("IQ3009000000000003")), reject);
		assertEquals("2", reject.getString(10687));

		// Only the initiator's account differs from the passing message, and the reason must name
		// A99999.
		assertNull(process("35=AG|" + HEAD + "11=IQ3009000000000004|10176=2|131=QR3009000000000004|117=QT3009000000000004|"
				+ PARTIES.replace("A10001", "A99999")));
		assertTrue(FirstCheckRules.reasonByClordID("IQ3009000000000004").getMessage().contains("A99999"));
	}

	@Test
	public void quoteCancelIsCompletedOrRejected() throws Exception {
		Message cancel = process("35=Z|" + HEAD + "11=IQ3009000000000005|10176=2|131=QR3009000000000005"
				+ "|117=QT3009000000000005|" + PARTIES);
		assertNotNull(String.valueOf(FirstCheckRules.reasonByClordID("IQ3009000000000005")), cancel);
		// The rules set 10272 to C although the input carries no 10272.
		assertEquals("C", cancel.getString(10272));
		assertEquals("2", cancel.getString(12099));

		// Only the counterparty trader changes, to T3001, and the reason must name it.
		assertNull(process("35=Z|" + HEAD + "11=IQ3009000000000006|10176=2|131=QR3009000000000006|117=QT3009000000000006|"
				+ PARTIES.replace("T2001", "T3001")));
		assertTrue(FirstCheckRules.reasonByClordID("IQ3009000000000006").getMessage().contains("T3001"));
	}

	private static Message process(String text) throws Exception {
		// The text goes in as the argument of message(), not as its format.
		return rules.process(message("%s", text));
	}
}
