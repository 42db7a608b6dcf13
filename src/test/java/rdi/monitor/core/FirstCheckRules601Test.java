/*
 * Runs market 601 lending messages through a single rules session that all tests share. The
 * session opens once per class and is disconnected after the last test. Each test takes one
 * message from stubs/messages/601.txt by its ClOrdID (tag 11) and asserts either the outgoing
 * message or the rejection reason that the rules record under that ClOrdID. Every test uses its
 * own ClOrdIDs, so no test depends on the messages of another, whatever order JUnit runs them in.
 */
package rdi.monitor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import imix.Message;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rdi.monitor.bean.GripParamValue;
import rdi.monitor.consts.FileNameConsts;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.market.MarketTestBase;
import rdi.monitor.util.DataUtils;

/**
 * Market 601 (IBO) as the imix client drives it: one FirstCheckRules session (CFETS-TRADING-INFI-6_NDM) for the
 * class, the launcher messages of stubs/messages/601.txt (found by ClOrdID), the FTPS server stand-in in-process and
 * the RDI stand-in's data (stubs/data/rdi-data.txt). One test per rule-line selector's message type.
 */
public class FirstCheckRules601Test extends MarketTestBase {

	/**
	 * The grip parameter map as it stood before this class's session started, kept so a test can
	 * prove the session start replaced it.
	 */
	private static Map<String, Map<String, List<GripParamValue>>> gripBefore;
	/**
	 * Shared by every test and closed in endSession; process and eventOnSessionDisconnect both go
	 * through it.
	 */
	private static FirstCheckRules rules;

	@BeforeClass
	@SuppressWarnings("unchecked")
	public static void startSession() throws Exception {
		// Class.forName initialises the class, so its static block runs before gripBefore is read
		// and before the session is built.
		Class.forName(FirstCheckRules.class.getName()); // its static block reads the settings
		gripBefore = DataUtils.getDataMap(TableNameEnum.GRIP_PARAM_LIST);
		// Opening the session loads the grip parameter file, so the map read on the line above is
		// the one from before that load.
		rules = rules("EXAMPLE-BANK-1", "T1001", "CFETS-TRADING-INFI-6", "NDM");
	}

	@AfterClass
	public static void endSession() {
		// The guard covers a startSession that threw before rules was set; without it a second
		// exception would hide the first.
		if (rules != null) {
			rules.eventOnSessionDisconnect();
		}
	}

	/**
	 * A non-null result means the rules passed the message. On failure the assertion text is the
	 * recorded reason, and String.valueOf prints "null" when none was recorded.
	 */
	private static Message passes(String clOrdId) throws Exception {
		Message passed = rules.process(launcherMessage("stubs/messages/601.txt", 11, clOrdId));
		assertNotNull(String.valueOf(FirstCheckRules.reasonByClordID(clOrdId)), passed);
		return passed;
	}

	/**
	 * Rejection shows up as a null result, and the reason must equal the expected text exactly. If
	 * no reason was recorded, getMessage throws NullPointerException and the test errors out
	 * instead of failing.
	 */
	private static void rejects(String clOrdId, String reason) throws Exception {
		assertNull(rules.process(launcherMessage("stubs/messages/601.txt", 11, clOrdId)));
		assertEquals(reason, FirstCheckRules.reasonByClordID(clOrdId).getMessage());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void sessionStartLoadsTheGripParameters() throws Exception {
		// The saved file carries today's date, e.g. 20240102 gives 场务维护参数列表_20240102.rdi, so the
		// test holds only when the session started on the same day.
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		assertTrue(new File(FileNameConsts.GRIP_PARAM_SAVE_PATH, "场务维护参数列表_" + today + ".rdi").isFile());
		Map<String, Map<String, List<GripParamValue>>> grip = DataUtils.getDataMap(TableNameEnum.GRIP_PARAM_LIST);
		// Comparing by identity shows the session start put in a new map rather than editing the
		// old one.
		assertNotSame(gripBefore, grip);
		assertEquals("365", grip.get("ALL").get("ibo_ndm_maximum_lending_period").get(0).getParamVlStrng());
		// One key can hold several values per trading mode: NDM has two values here, while ALL has
		// a single entry at index 0.
		assertEquals(2, grip.get("NDM").get("ibo_ndm_day_liquid_speed").size());
	}

	@Test
	public void newQuote() throws Exception {
		Message quote = passes("IB6010000000000001");
		assertEquals("50000000.00", quote.getString(10312));
		assertEquals("IBO007", quote.getString(48));
		// 50,000,000 × 0.0185 = 925,000; × 7 = 6,475,000; / 360 = 17,986.11, rounded to two
		// decimals.
		assertEquals("17986.11", quote.getString(10002)); // 50 million at 1.85 % for 7 of 360 days
		rejects("IB6010000000000003", "The face value should be an integer multiple of the step length.");
	}

	@Test
	public void quoteModify() throws Exception {
		assertEquals("IBO030", passes("IB6010000000000005").getString(48));
		rejects("IB6010000000000006", "The term should be within the trading range.");
	}

	@Test
	public void iDealQuoteModify() throws Exception {
		passes("IB6010000000000007");
		rejects("IB6010000000000009", "交易账户不可修改，请检查消息格式");
	}

	@Test
	public void talkQuote() throws Exception {
		assertEquals("6", passes("IB6010000000000011").getString(12225)); // Shibor, as its key
		rejects("IB6010000000000012", "The rate should be within the trading range.");
	}

	@Test
	public void dealOnABenchmarkQuote() throws Exception {
		assertEquals("1.8000", passes("IB6010000000000014").getString(44)); // Shibor1W 1.75 % + 5 bp
		rejects("IB6010000000000015", "本方和对手方交易账户不能相同");
	}

	@Test
	public void talk() throws Exception {
		assertEquals("1.8000", passes("IB6010000000000016").getString(44));
		rejects("IB6010000000000018", "交易方向填写错误.");
	}

	@Test
	public void modify() throws Exception {
		assertEquals("1", passes("IB6010000000000019").getString(11914));
		rejects("IB6010000000000021", "拆借期限超出可交易范围");
	}

	@Test
	public void iDealModify() throws Exception {
		passes("IB6010000000000022");
		rejects("IB6010000000000024", "本方或对手方不适用于当前清算速度");
	}

	@Test
	public void reject() throws Exception {
		passes("IB6010000000000025");
		rejects("IB6010000000000027", "Trader T9999 does not exist.");
	}

	@Test
	public void cancel() throws Exception {
		passes("IB6010000000000028");
		rejects("IB6010000000000030", "Trading account A99999 does not exist.");
	}
}
