/*
 * Drives VerifyAdaptor straight, with one-field messages and rule text shaped "Key:tag-->args". A
 * true result means a verifier ran and accepted. A rejection surfaces as an RdiException carrying
 * the verifier's text. A key that names no verifier yields false without checking anything.
 */
package rdi.monitor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import imix.Message;

import org.junit.Test;

import rdi.monitor.exception.RdiException;

/**
 * Rule lines run the way FirstCheckRules runs them: VerifyAdaptor in the default reading mode "0"
 * (a class scan of rdi.monitor.core.impl) finds the verifier by the rule's "Key:".
 */
public class VerifyAdaptorTest {

	/**
	 * A single adaptor instance, which every test method goes through.
	 */
	private final VerifyAdaptor adaptor = VerifyAdaptor.getInstance();

	/**
	 * Builds the smallest message the adaptor will check: a header with MsgType 35=D and one body
	 * field, its tag given as text and parsed to an int.
	 */
	private static Message message(String tag, String value) {
		Message message = new Message();
		message.getHeader().setString(35, "D");
		message.setString(Integer.parseInt(tag), value);
		return message;
	}

	/**
	 * The adaptor gets the message and also its string form; the boolean it returns tells whether
	 * any verifier matched the rule's key.
	 */
	private boolean run(Message message, String rule) throws Exception {
		return adaptor.transformMsgOut(message, message.toString(), rule);
	}

	@Test
	public void nestedVerifierIsFoundByItsKey() throws Exception {
		// "Price:" is base/CheckNumberRegexAndPrecision$Price
		assertTrue(run(message("44", "100.25"), "Price:44-->3,4"));
		// try plus fail() makes the test fail if "1a" is accepted, and the catch checks the exact
		// rejection text.
		try {
			run(message("44", "1a"), "Price:44-->3,4");
			fail();
		} catch (RdiException e) {
			assertEquals("The content of Price is unacceptable. Please enter again", e.getMessage());
		}
	}

	@Test
	public void sharedKeyAccruedInterestAmtRunsTheTopLevelVerifier() throws Exception {
		// unclassified/AccruedInterestAmt looks the bond up; the nested
		// CheckNumberRegexAndPrecision$AccruedInterestAmt would reject "NOT-LISTED" as no number.
		try {
			run(message("48", "NOT-LISTED"), "AccruedInterestAmt:48-->159");
			fail();
		} catch (RdiException e) {
			assertEquals("Not in the daily tradable bonds list.Tips: The bond is not today tradable bonds",
					e.getMessage());
		}
	}

	@Test
	public void ruleWhoseKeyMatchesNoVerifierRunsNothing() throws Exception {
		// The value "1a" would fail the Price check, so false here proves that nothing ran, not
		// that the value passed.
		assertFalse(run(message("44", "1a"), "NoSuchVerifier:44-->3,4"));
		// abstract and non-verifier classes of core/impl have no key either
		assertFalse(run(message("44", "1a"), "AbstractCheckNumberRegexAndPrecision:44"));
		assertFalse(run(message("44", "1a"), "CheckNumberRegexAndPrecision:44"));
	}
}
