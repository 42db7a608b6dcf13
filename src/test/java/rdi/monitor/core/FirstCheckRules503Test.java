/*
 * These sessions all send as EXAMPLE-BANK-1/T1001, and the target pair picks what each session
 * checks. Each case opens its own session and disconnects in finally. Messages come from files and
 * are found by an id tag that differs per file: 11 for orders, 262 for requests and subscriptions,
 * 1666 for limit settings. The process helper asserts either a pass or an exact rejection text
 * looked up under that same id.
 */
package rdi.monitor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import imix.Message;

import org.junit.Test;

import rdi.monitor.market.MarketTestBase;

/**
 * The sessions without a download of their own, as the imix client drives them, against the RDI stand-in's data
 * (stubs/data/rdi-data.txt): market 503 (ODM securities lending, CFETS-TRADING-INFI-5_ODM), the market-data and CST
 * subscriptions (CFETS-MD-INFI-1, CFETS-CL-INFI-3) and the TBS limit settings (on a 201 session, whose download runs
 * against the FTPS server stand-in). Messages are the launcher's (stubs/messages), found by their id.
 */
public class FirstCheckRules503Test extends MarketTestBase {

	/**
	 * Only the target comp and sub id vary between cases, and that pair decides which market or
	 * service the session checks.
	 */
	private static FirstCheckRules session(String targetCompId, String targetSubId) {
		return rules("EXAMPLE-BANK-1", "T1001", targetCompId, targetSubId);
	}

	/** The launcher message of file whose id tag holds id; processed by rules, it passes (reason null) or not. */
	private static Message process(FirstCheckRules rules, String file, int idTag, String id, String reason)
			throws Exception {
		// The id found in idTag is also the key under which the reason is stored. Reasons are
		// therefore looked up by 262 or 1666 values as well, not only by ClOrdID.
		Message result = rules.process(launcherMessage(file, idTag, id));
		if (reason == null) {
			// The reason is shown on failure, so an unexpected rejection reports its cause.
			assertNotNull(String.valueOf(FirstCheckRules.reasonByClordID(id)), result);
		} else {
			assertNull(result);
			// The match is exact, including spacing and punctuation.
			assertEquals(reason, FirstCheckRules.reasonByClordID(id).getMessage());
		}
		return result;
	}

	@Test
	public void odmLendingOrder() throws Exception {
		FirstCheckRules rules = session("CFETS-TRADING-INFI-5", "ODM");
		try {
			Message order = process(rules, "stubs/messages/503.txt", 11, "SL5030000000000002", null);
			assertEquals("0.9500", order.getString(44));
			// The order comes out with the term as a plain number, without a unit suffix.
			assertEquals("14", order.getString(10316));
			assertEquals("6003", order.getString(12076)); // the bond's srNoId
			process(rules, "stubs/messages/503.txt", 11, "SL5030000000000004",
					"Settlement account and custodian account are unmaintained!");
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void odmLendingCollateralAssignment() throws Exception {
		FirstCheckRules rules = session("CFETS-TRADING-INFI-5", "ODM");
		try {
			process(rules, "stubs/messages/503.txt", 11, "SL5030000000000005", null);
			// The collateral assignment is rejected when it lists the same bond twice.
			process(rules, "stubs/messages/503.txt", 11, "SL5030000000000007", "Pledged bonds cannot be reused!");
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void odmLendingMarketDataRequest() throws Exception {
		FirstCheckRules rules = session("CFETS-TRADING-INFI-5", "ODM");
		try {
			Message request = process(rules, "stubs/messages/503-V.txt", 262, "SLMD50300000000002", null);
			// The second entry of the 146 group gets the same bond srNoId as the order above,
			// which shows the group is filled entry by entry.
			assertEquals("6003", request.getGroups(146).get(1).getString(12076));
			process(rules, "stubs/messages/503-V.txt", 262, "SLMD50300000000003", "该合约[999999]不可交易");
			// Tag 55 is named at the front of the reason for an incomplete request.
			process(rules, "stubs/messages/503-V.txt", 262, "SLMD50300000000004",
					"55 The elements of the transaction are not complete and can not be submitted!");
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void marketDataSubscription() throws Exception {
		FirstCheckRules rules = session("CFETS-MD-INFI-1", "ODM");
		try {
			process(rules, "stubs/messages/md.txt", 262, "MD1050000000000002", null);
			// Tag 574 is named in the reason for an element that does not conform.
			process(rules, "stubs/messages/md.txt", 262, "MD1050000000000003",
					"574 The elements is non-conform to the regulations and cannot be submitted!");
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void cstSubscription() throws Exception {
		FirstCheckRules rules = session("CFETS-CL-INFI-3", "ODM");
		try {
			process(rules, "stubs/messages/cst.txt", 262, "CS3090000000000001", null);
			// An account or interface user that does not match is rejected with this text.
			process(rules, "stubs/messages/cst.txt", 262, "CS3090000000000003", "Invalid trade account or interface user.");
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void tbsLimitSettings() throws Exception {
		// The limit settings run on a 201 session, so opening it also starts that market's
		// download.
		FirstCheckRules rules = session("CFETS-TRADING-INFI-2", "NDM");
		try {
			process(rules, "stubs/messages/tbs.txt", 1666, "TBS2010000000000002", null);
			process(rules, "stubs/messages/tbs.txt", 1666, "TBS2010000000000003", null);
			process(rules, "stubs/messages/tbs.txt", 1666, "TBS2010000000000004", "Need institution code,not account code");
			// Both repeat rejections are matched exactly, so the double space here and the single
			// space in the next reason must each stay as the code produces them.
			process(rules, "stubs/messages/tbs.txt", 1666, "TBS2010000000000005", "Account is  repeat!");
			process(rules, "stubs/messages/tbs.txt", 1666, "TBS2010000000000006", "Account is repeat!");
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}
}
