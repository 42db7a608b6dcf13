/*
 * The whole class shares one market 501 session. startSession opens it once, after snapshotting
 * the lending bond list and the grip parameter maps, and endSession closes it. Each case feeds
 * messages picked by ClOrdID (tag 11) from the 501 message file through two helpers. passes
 * asserts a non-null result, and rejects asserts a null result plus the exact stored reason.
 * Because every case uses the same session, anything one message records stays visible to the
 * messages processed after it.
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
import rdi.monitor.bean.ndmSl.NdmSlBondListOuterClass.NdmSlBondList;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.market.MarketTestBase;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.PropertyUtils;

/**
 * Market 501 (NDM securities lending) as the imix client drives it: one FirstCheckRules session
 * (CFETS-TRADING-INFI-5_NDM) for the class, the launcher messages of stubs/messages/501.txt (found by ClOrdID), the
 * FTPS server stand-in in-process and the RDI stand-in's data (stubs/data/rdi-data.txt).
 */
public class FirstCheckRules501Test extends MarketTestBase {

	/**
	 * This is the bond map as it stood before the session opened. The first case compares it by
	 * identity with the map after start.
	 */
	private static Map<String, NdmSlBondList> bondsBefore;
	/**
	 * This is the grip parameter map before the session opened, used in the same identity
	 * comparison.
	 */
	private static Map<String, Map<String, List<GripParamValue>>> gripBefore;
	/**
	 * The shared session stays null if startSession throws before creating it.
	 */
	private static FirstCheckRules rules;

	@BeforeClass
	@SuppressWarnings("unchecked")
	public static void startSession() throws Exception {
		emptySaveFolder("ndm_sl_save_path");
		bondsBefore = DataUtils.getDataMap(TableNameEnum.NDM_SL_BOND_LIST);
		// Both maps are read before rules() so they hold whatever was loaded earlier and not what
		// this session loads.
		gripBefore = DataUtils.getDataMap(TableNameEnum.GRIP_PARAM_LIST);
		rules = rules("100001", "T1001", "CFETS-TRADING-INFI-5", "NDM");
	}

	@AfterClass
	public static void endSession() {
		// Without this guard, a failed startSession would also make endSession throw.
		if (rules != null) {
			rules.eventOnSessionDisconnect();
		}
	}

	private static Message passes(String clOrdId) throws Exception {
		Message passed = rules.process(launcherMessage("stubs/messages/501.txt", 11, clOrdId));
		// The assertion text is the stored reason as a string ("null" when none was kept), so a
		// failed pass reports why the message was rejected.
		assertNotNull(String.valueOf(FirstCheckRules.reasonByClordID(clOrdId)), passed);
		return passed;
	}

	private static void rejects(String clOrdId, String reason) throws Exception {
		assertNull(rules.process(launcherMessage("stubs/messages/501.txt", 11, clOrdId)));
		// If no reason was stored, getMessage throws a NullPointerException instead of failing
		// this assertion.
		assertEquals(reason, FirstCheckRules.reasonByClordID(clOrdId).getMessage());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void sessionStartLoadsTheLendingBondListAndTheGripParameters() throws Exception {
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// The file name joins the path from the ndm_sl_save_path property with today's date as
		// yyyyMMdd.
		assertTrue(new File(PropertyUtils.getPropertyValue("ndm_sl_save_path"), "债券借贷债券列表_" + today + ".rdi").isFile());
		Map<String, NdmSlBondList> bonds = DataUtils.getDataMap(TableNameEnum.NDM_SL_BOND_LIST);
		assertNotSame(bondsBefore, bonds);
		assertEquals("4", bonds.get("251002").getCstdnInstnCd());
		Map<String, Map<String, List<GripParamValue>>> grip = DataUtils.getDataMap(TableNameEnum.GRIP_PARAM_LIST);
		assertNotSame(gripBefore, grip);
		// The outer key is a market code such as NDM or ALL, the inner key is a parameter code,
		// and each value list holds that parameter's entries.
		assertEquals(2, grip.get("NDM").get("sl_ndm_liquid_speed").size());
		assertEquals("100000", grip.get("ALL").get("sl_ndm_minimum_unit_of_change").get(0).getParamVlStrng());
	}

	@Test
	public void dialogueQuote() throws Exception {
		Message quote = passes("SL5010000000000001");
		// The term and instrument are checked on the processed message, as the check filled them
		// in.
		assertEquals("7D", quote.getString(10316));
		assertEquals("SL007", quote.getString(48));
		assertEquals("11000000", quote.getString(38)); // the pledged total
		assertEquals("2", quote.getString(12099));
		// A lending fee rate outside the range named in the reason is rejected.
		rejects("SL5010000000000003", "借贷费率不得超过20,不得低于0。");
		// A message without tag 10175 is rejected with that tag number at the front of the reason.
		rejects("SL5010000000000029", "10175 The elements of the transaction are not complete and can not be submitted!");
	}

	@Test
	public void inquiryNew() throws Exception {
		Message inquiry = passes("SL5010000000000004");
		assertEquals("1.3000", inquiry.getString(44));
		assertEquals("1", inquiry.getString(11914));
		passes("SL5010000000000028"); // names its own party only: 04's counterparty A20001 is not checked again
		// Message 06 differs from the ones that passed by an account without settlement and
		// custodian records.
		rejects("SL5010000000000006", "Settlement account and custodian account are unmaintained!");
	}

	@Test
	public void inquiryModify() throws Exception {
		assertEquals("1.3500", passes("SL5010000000000007").getString(44));
		rejects("SL5010000000000009", "Bonds do not apply to the current market!");
	}

	@Test
	public void dealOnADialogueQuote() throws Exception {
		assertEquals("2", passes("SL5010000000000010").getString(12099));
		// An unknown trader is named in the reason.
		rejects("SL5010000000000012", "Trader T9999 does not exist.");
	}

	@Test
	public void negotiatedDeal() throws Exception {
		passes("SL5010000000000013");
		// An unknown trading account is named in the reason.
		rejects("SL5010000000000015", "Trading account A99999 does not exist.");
	}

	@Test
	public void modify() throws Exception {
		Message modify = passes("SL5010000000000016");
		assertEquals("14D", modify.getString(10316));
		assertEquals("N", modify.getString(12065));
		// A lending term outside the allowed range is rejected.
		rejects("SL5010000000000018", "借贷期限超出允许交易的范围，请重新输入");
	}

	@Test
	public void cancel() throws Exception {
		passes("SL5010000000000019");
		rejects("SL5010000000000021", "Instrument 999999 does not exist.");
	}

	@Test
	public void collateralAdjustment() throws Exception {
		assertEquals("1", passes("SL5010000000000022").getString(11914));
		// The reason combines the repeated-collateral text with the incomplete-elements text.
		rejects("SL5010000000000024",
				"质押券不可重复选择 The elements of the transaction are not complete and can not be submitted!");
	}

	@Test
	public void withdraw() throws Exception {
		// A withdrawal that passes carries 12070 set to 5.
		assertEquals("5", passes("SL5010000000000025").getString(12070));
		// The reason appears to be produced by the account and trader authority check.
		rejects("SL5010000000000027", "Trading account /Trader error or no authority!");
	}
}
