package rdi.monitor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import imix.Group;
import imix.Message;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rdi.monitor.consts.FileNameConsts;
import rdi.monitor.consts.TradingModeCodeEnum;
import rdi.monitor.core.FirstCheckRules;
import rdi.monitor.data.NdmOrpoData;
import rdi.monitor.util.GripParamUtils;

/**
 * Market 701 (NDM outright repo) as the imix client drives it: a session of EXAMPLE-BANK-1 (CFETS-TRADING-INFI-7_NDM)
 * against the FTPS server stand-in (in-process) and the RDI stand-in's data; messages as in stubs/messages/701.txt.
 */
public class Market701Test extends MarketTestBase {

	private static final String HEADER = "49=EXAMPLE-BANK-1|50=T1001|56=CFETS-TRADING-INFI-7|57=NDM|10176=10";
	/** EXAMPLE-BANK-1 (A10001, T1001) in the role given, then SAMPLE-SEC-2 (A20001, %s trader) in the other. */
	private static final String PARTIES = "453=2|448=EXAMPLE-BANK-1|452=%s|802=2|523=A10001|803=266|523=T1001|803=2"
			+ "|448=SAMPLE-SEC-2|452=%s|802=2|523=A20001|803=266|523=%s|803=2";

	private FirstCheckRules rules;
	private Object bondsBefore;

	@Before
	public void startSession() throws Exception {
		emptySaveFolder("ndm_orpo_save_path");
		bondsBefore = NdmOrpoData.instance().getBondMap();
		rules = rules("EXAMPLE-BANK-1", "T1001", "CFETS-TRADING-INFI-7", "NDM");
	}

	@After
	public void endSession() {
		rules.eventOnSessionDisconnect();
	}

	private static String parties(boolean initiator, String counterTrader) {
		return String.format(PARTIES, initiator ? "1" : "17", initiator ? "17" : "1", counterTrader);
	}

	private Exception reject(String text, String clOrdId) throws Exception {
		assertNull(rules.process(message("%s", text)));
		return FirstCheckRules.reasonByClordID(clOrdId);
	}

	@Test
	public void sessionStartDownloadsAndLoadsTheOrpoTablesAndGripParameters() throws Exception {
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		for (String prefix : new String[] { "债券信息_", "交易员基本信息_", "交易账户基本信息_", "场务维护参数列表_" }) {
			assertTrue(prefix, new File(FileNameConsts.NDM_ORPO_SAVE_PATH, prefix + today + ".rdi").isFile());
		}
		NdmOrpoData data = NdmOrpoData.instance();
		assertNotSame(bondsBefore, data.getBondMap());
		assertEquals("4", data.getBondMap().get("251002").getColumnsMap().get("cstdn_instn_cd"));
		assertEquals("SAMPLE-SEC-2", data.getTraderMap().get("T2001").getColumnsMap().get("cfets_instn_cd"));
		assertEquals("0", data.getAccountMap().get("A20001").getColumnsMap().get("bndng_shch_dvp_acnt_f"));
		assertEquals("1;2", GripParamUtils.getGripParamValue(TradingModeCodeEnum.NDM.getTradingMdCd(), "orpo_ndm_liquid_speed"));
	}

	@Test
	public void quoteIsCalculatedAndFilledOrRejected() throws Exception {
		String quote = "35=S|" + HEADER + "|11=%s|10272=N|54=1|63=1|10316=7|11143=13|919=0|10045=0|44=2.10|"
				+ parties(true, "T2001") + "|711=1|309=%s|879=%s|810=100.50";
		Message passed = rules.process(message(quote, "OR701TEST000000001", "250001", "10000000"));
		assertNotNull(passed);
		Group bond = passed.getGroups(711).get(0);
		assertEquals("B250001", bond.getString(12067));
		assertEquals(passed.getString(119), bond.getString(12028));
		assertTrue(bond.getDecimal(12074).compareTo(bond.getDecimal(12028)) > 0);
		assertEquals(2, bond.getGroupCount(887));
		assertEquals("1", passed.getString(11914));
		assertEquals("8", passed.getGroups(453).get(1).getString(802));

		assertEquals("The face value should be an integer multiple of the step length.",
				reject(String.format(quote, "OR701TEST000000002", "250001", "10050000"), "OR701TEST000000002").getMessage());
		assertEquals("Settlement account and custodian account are unmaintained!",
				reject(String.format(quote, "OR701TEST000000003", "251002", "10000000"), "OR701TEST000000003").getMessage());
	}

	@Test
	public void quoteWithItsTypeIn694() throws Exception {
		String quote = "35=S|" + HEADER + "|11=OR701TEST000000004|694=N|54=1|63=1|10316=7|11143=6|919=0|10045=0|44=2.10|"
				+ parties(true, "T2001") + "|711=1|309=250001|879=10000000|810=100.50";
		Message passed = rules.process(message("%s", quote));
		assertNotNull(String.valueOf(FirstCheckRules.reasonByClordID("OR701TEST000000004")), passed);
	}

	@Test
	public void dealConfirmIsFilledOrRejectedByTheRiskControl() throws Exception {
		String confirm = "35=AJ|" + HEADER + "|11=%s|117=Q701TEST0000000001|694=1|54=%s|63=1|10316=7|11143=13|919=0"
				+ "|10045=0|44=2.10|" + parties(false, "T2001") + "|711=1|309=250001|879=10000000|810=100.50";
		Message passed = rules.process(message(confirm, "OR701TEST000000011", "1"));
		assertNotNull(passed);
		assertEquals("CNY", passed.getString(15));
		assertEquals("25示例国债01", passed.getGroups(711).get(0).getString(311));
		// FillNdmOrpoTradingBaseData: the counterparty's account and trader names
		assertTrue(passed.toString().contains("\u0001523=Sample Sec Prop\u0001803=282\u0001523=100002\u0001803=135\u0001"));

		assertEquals("risk control check fail reason: underlying quantity 10000000 exceeds the limit 100000 of trading"
				+ " account A10001", reject(String.format(confirm, "OR701TEST000000012", "2"), "OR701TEST000000012").getMessage());
	}

	@Test
	public void quoteCancelGetsPartyNamesOrAnUnknownTradersReason() throws Exception {
		String cancel = "35=Z|" + HEADER + "|11=%s|10272=C|%s";
		Message passed = rules.process(message(cancel, "OR701TEST000000021", parties(true, "T2001")));
		assertNotNull(passed);
		assertEquals("1", passed.getString(11914));
		assertTrue(passed.toString().contains("\u0001523=Li Sample\u0001803=101\u0001"));

		assertEquals("Invalid trader!",
				reject(String.format(cancel, "OR701TEST000000022", parties(true, "T2999")), "OR701TEST000000022").getMessage());
		assertEquals("Only quotations sent by this institution can be canceled.", reject(String.format(cancel,
				"OR701TEST000000023", parties(true, "T2001")).replace("49=EXAMPLE-BANK-1", "49=SAMPLE-SEC-2"),
				"OR701TEST000000023").getMessage());
	}
}
