/*
 * These tests drive market 201 through the MarketTestBase helpers. rules() opens a session,
 * process returns the checked and filled message or null, and reasonByClordID returns the
 * rejection kept under the ClOrdID (tag 11). Every case disconnects in finally, so no case
 * inherits a running session or cached check thread from another. The last case reaches into
 * CheckRulesThread by reflection to see how the thread's timer depends on the number of open
 * sessions.
 */
package rdi.monitor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import imix.Message;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import org.junit.Test;

import rdi.monitor.bean.NdmTrdAcntBaseInfoOuterClass.NdmTrdAcntBaseInfo;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.cache.CheckThreadCache;
import rdi.monitor.core.thread.CheckRulesThread;
import rdi.monitor.market.MarketTestBase;
import rdi.monitor.util.DataUtils;

/**
 * Market 201 (NDM pledged repo) as the imix client drives it: a FirstCheckRules per session, process, reasonByClordID,
 * eventOnSessionDisconnect; against the FTPS server stand-in (in-process, on the settings' port) and the RDI stand-in's
 * data (stubs/data/rdi-data.txt). Each case ends its own sessions, so the first session of each case starts the
 * market's download thread again, whatever ran before.
 */
public class FirstCheckRules201Test extends MarketTestBase {

	/**
	 * This is the key under which CheckThreadCache holds the market's check thread, and the last
	 * case looks the thread up by it.
	 */
	private static final int MARKET = 201;

	/** rules/0_mapping.txt section [35=S, 57=NDM, 10176=9]; %s: ClOrdID (11), collateral bond (309). */
	private static final String QUOTE = "35=S|49=100001|50=T1001|56=CFETS-TRADING-INFI-2|57=NDM|11=%s|10176=9|15=CNY"
			+ "|120=CNY|63=1|44=2.15|10316=7|11143=13|10312=9000000|919=0|10045=0|453=2|448=EXAMPLE-BANK-1|452=1|802=1"
			+ "|523=T1001|803=2|448=SAMPLE-SEC-2|452=17|802=1|523=T2001|803=2|711=1|309=%s|879=10000000|887=1|888=1|889=98";

	/** A session that BasicMap.SERVICEMAPPING maps to 201 (CFETS-TRADING-INFI-2_NDM). */
	private static FirstCheckRules rules() {
		return rules("100001", "T1001", "CFETS-TRADING-INFI-2", "NDM");
	}

	@Test
	@SuppressWarnings("unchecked")
	public void sessionStartDownloadsAndLoadsTheMarketTables() throws Exception {
		File folder = emptySaveFolder("ndm_file_save_path");
		// The map is read before the session starts. The assertNotSame below then proves that the
		// start put a newly loaded map in its place instead of keeping this one.
		Map<String, NdmTrdAcntBaseInfo> before = DataUtils.getDataMap(TableNameEnum.NDM_TRD_ACNT_BASE_INFO);

		// Nothing waits between opening the session and the assertions, so they only hold if the
		// download and load are finished by the time rules() returns.
		FirstCheckRules rules = rules();
		try {
			// Saved files carry today's date as eight digits, e.g. a prefix followed by yyyyMMdd
			// and .rdi, so a file left from another day does not satisfy the checks.
			String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
			for (String prefix : new String[] { "参数信息_", "币种信息_", "节假日_", "账户基本信息_" }) {
				assertTrue(prefix, new File(folder, prefix + today + ".rdi").isFile());
			}
			Map<String, NdmTrdAcntBaseInfo> accounts = DataUtils.getDataMap(TableNameEnum.NDM_TRD_ACNT_BASE_INFO);
			assertNotSame(before, accounts);
			assertEquals("A10001", accounts.get("EXAMPLE-BANK-1").getTrdngAcntCd());
			// This table holds a list of values per parameter name, and the key used here must
			// have exactly three.
			assertEquals(3, ((Map<String, List<?>>) DataUtils.getDataMap(TableNameEnum.NDM_EFCTV_PARAM_VL))
					.get("结算方式").size());
			assertTrue(DataUtils.getDataMap(TableNameEnum.NDM_CCY_STLMNT_CFG_DTL).containsKey("USD"));
			assertTrue(DataUtils.getDataMap(TableNameEnum.NDM_HLDY).containsKey("CRPO1CNY"));
		} finally {
			// Ending the session even when an assertion fails keeps the market's thread from
			// staying alive into the next case.
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void repoQuotePassesAndOneWithAnUnknownCollateralBondGetsItsReason() throws Exception {
		FirstCheckRules rules = rules();
		try {
			// Bond 250001 is a collateral bond of this market, so the quote passes and comes back
			// filled.
			Message passed = rules.process(message(QUOTE, "CR201TEST000000001", "250001"));
			assertNotNull(passed);
			// FillCalcIntefaceField: face total, repo interest, settlement amount of the calculation
			assertEquals("10000000", passed.getString(38));
			// The settlement amount must be principal 10312 plus repo interest 159. For example,
			// if 159 were 3000, tag 10289 would have to be 9003000.
			assertEquals(new BigDecimal("9000000").add(passed.getDecimal(159)), passed.getDecimal(10289));
			// A message that passes leaves no reason under its ClOrdID.
			assertNull(FirstCheckRules.reasonByClordID("CR201TEST000000001"));

			// A bond unknown to the market makes process return null, and the reason stays
			// retrievable by ClOrdID after the call.
			assertNull(rules.process(message(QUOTE, "CR201TEST000000002", "999999")));
			assertEquals("Bonds do not apply to the current market!",
					FirstCheckRules.reasonByClordID("CR201TEST000000002").getMessage());
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void crossCustodianAmountsAreComparedByTheirCustodian() throws Exception {
		// Bond 250001 sits with custodian 3 (12068) and bond 251002 with custodian 4. The 12048
		// group lists custodian 4 and then custodian 3, and the two %s fill their amounts in that
		// order.
		String quote = "35=S|49=100001|50=T1001|56=CFETS-TRADING-INFI-2|57=NDM|11=%s|10176=9|15=CNY|120=CNY|63=2|44=2.20"
				+ "|10316=21|11143=13|10312=9000000|919=0|10045=0|453=2|448=EXAMPLE-BANK-1|452=1|802=1|523=T1001|803=2"
				+ "|448=SAMPLE-SEC-2|452=17|802=1|523=T2001|803=2|711=2|309=250001|879=6000000|12068=3|887=1|888=1|889=98"
				+ "|309=251002|879=6000000|12068=4|887=1|888=1|889=80|12048=2|12049=4|12050=%s|12049=3|12050=%s";
		FirstCheckRules rules = rules();
		try {
			// Both calls use the same bonds and amounts. Only the custodian each amount belongs to
			// is swapped, so the opposite outcomes show that amounts are matched to bonds by
			// custodian code, not by position.
			assertNotNull(rules.process(message(quote, "CR201TEST000000003", "4000000", "5000000")));
			assertNull(rules.process(message(quote, "CR201TEST000000004", "5000000", "4000000")));
			// Only the start of the reason is compared, so the rest of its text may change without
			// breaking this case.
			assertTrue(reason("CR201TEST000000004").startsWith("The amount of cross-custodial"));
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void lastSessionDisconnectStopsTheDownloadThread() throws Exception {
		FirstCheckRules first = rules();
		// Both sessions target the same market, so they share the single thread cached under
		// MARKET.
		FirstCheckRules second = rules();
		CheckRulesThread thread = CheckThreadCache.get(MARKET);
		// The private field _timer is read by reflection. This case breaks if that field is
		// renamed or stops holding a ScheduledExecutorService.
		Field field = CheckRulesThread.class.getDeclaredField("_timer");
		field.setAccessible(true);
		ScheduledExecutorService timer = (ScheduledExecutorService) field.get(thread);
		try {
			// Disconnecting one of two sessions must leave the same thread cached and its timer
			// still running.
			first.eventOnSessionDisconnect();
			assertSame(thread, CheckThreadCache.get(MARKET));
			assertFalse(timer.isShutdown());
		} finally {
			// The second disconnect sits in finally, so the thread is stopped even when the checks
			// above fail.
			second.eventOnSessionDisconnect();
		}
		// Only after the last session leaves is the cache entry removed and the timer shut down.
		assertNull(CheckThreadCache.get(MARKET));
		assertTrue(timer.isShutdown());
	}
}
