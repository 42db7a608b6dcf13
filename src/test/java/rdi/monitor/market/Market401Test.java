package rdi.monitor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import imix.Message;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rdi.monitor.consts.FileNameConsts;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.FirstCheckRules;
import rdi.monitor.data.NdmBondData;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.PropertyUtils;

/**
 * Market 401 (NDM interbank deposit) as the imix client drives it: a session of EXAMPLE-BANK-1
 * (CFETS-TRADING-INFI-4_NDM) against the FTPS server stand-in (in-process) and the RDI stand-in's data; messages as in
 * stubs/messages/401.txt.
 */
public class Market401Test extends MarketTestBase {

	private static final String HEADER = "49=EXAMPLE-BANK-1|50=T1001|56=CFETS-TRADING-INFI-4|57=NDM|10176=53";
	private static final String PARTIES = "453=2|448=EXAMPLE-BANK-1|452=101|802=1|523=T1001|803=2"
			+ "|448=%s|452=102|802=1|523=T2001|803=2";
	/** A deposit of 10 000 000 for 90 days at 2.35 %, paid at maturity; %s: side, counterparty. */
	private static final String DEPOSIT = "|54=%s|63=1|10751=90|38=10000000|44=2.35|10030=2|11788=示例银行同业部"
			+ "|11789=样本证券资金部|" + PARTIES;

	private FirstCheckRules rules;
	private Object accountsBefore;

	@Before
	public void startSession() throws Exception {
		emptySaveFolder("ndm_ncds_save_path");
		emptyFolder(new File(FileNameConsts.NDM_IBD_SAVE_PATH));
		accountsBefore = NdmBondData.instance().getNdmIbdTrdAcntBaseInfoMap();
		rules = rules("EXAMPLE-BANK-1", "T1001", "CFETS-TRADING-INFI-4", "NDM");
	}

	@After
	public void endSession() {
		rules.eventOnSessionDisconnect();
	}

	private Message passes(String text) throws Exception {
		Message passed = rules.process(message("%s", text));
		assertNotNull(passed);
		return passed;
	}

	private String reason(String text, String clOrdId) throws Exception {
		assertNull(rules.process(message("%s", text)));
		return FirstCheckRules.reasonByClordID(clOrdId).getMessage();
	}

	private static String day(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void sessionStartDownloadsAndLoadsTheNcdsAndIbdTables() throws Exception {
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		assertTrue(new File(FileNameConsts.NDM_IBD_SAVE_PATH, "交易账户基本信息_" + today + ".rdi").isFile());
		for (String prefix : new String[] { "节假日_", "货币信息表_" }) {
			assertTrue(prefix, new File(PropertyUtils.getPropertyValue("ndm_ncds_save_path"), prefix + today + ".rdi").isFile());
		}
		assertNotSame(accountsBefore, NdmBondData.instance().getNdmIbdTrdAcntBaseInfoMap());
		assertEquals("100002", NdmBondData.instance().getNdmIbdTrdAcntBaseInfoMap().get("SAMPLE-SEC-2").getTrdngAcntCd());
		Map<String, Set<String>> holidays = DataUtils.getDataMap(TableNameEnum.NDM_NCDS_HLDY);
		assertTrue(holidays.get("CNY").contains("2027/02/08"));
		assertFalse(holidays.get("CNY").contains("2026/10/05")); // a CRPO holiday, not a CBT one
		Map<String, ?> currencies = DataUtils.getDataMap(TableNameEnum.NDM_NCDS_CCY_CFG_DTL);
		assertTrue(currencies.containsKey("USD"));
		assertFalse(currencies.containsKey("EUR"));
	}

	@Test
	public void quoteIsCalculatedAndFilledOrRejected() throws Exception {
		Message passed = passes("35=S|" + HEADER + "|11=IB401TEST000000001|10272=N"
				+ String.format(DEPOSIT, "1", "SAMPLE-SEC-2"));
		assertEquals("IBD090", passed.getString(48));
		assertEquals(passed.getDecimal(38).add(passed.getDecimal(10002)), passed.getDecimal(10289));
		assertEquals("1530601", passed.getHeader().getString(1129));
		assertEquals("M0001", passed.getString(12317));
		assertEquals("50000000", passed.getString(12315));

		// as a deposit taker EXAMPLE-BANK-1's managing entity lacks the user identity
		assertEquals("The type of accounts that users can manage does not match the account type of the managing entity.",
				reason("35=S|" + HEADER + "|11=IB401TEST000000002|10272=N" + String.format(DEPOSIT, "2", "SAMPLE-SEC-2"),
						"IB401TEST000000002"));
	}

	@Test
	public void dealFillsBothManagingEntitiesOrRejectsAnUnknownCounterparty() throws Exception {
		// side 1, sent by SAMPLE-SEC-2: its entity number and managed line (12318, 12315), EXAMPLE-BANK-1's (12317, 12314)
		Message passed = passes(("35=AJ|" + HEADER + "|11=IB401TEST000000011|117=Q401TEST0000000001|694=1"
				+ String.format(DEPOSIT, "1", "EXAMPLE-BANK-1")).replace("49=EXAMPLE-BANK-1|50=T1001", "49=SAMPLE-SEC-2|50=T2001")
				.replace("448=EXAMPLE-BANK-1|452=101|802=1|523=T1001", "448=SAMPLE-SEC-2|452=101|802=1|523=T2001")
				.replace("452=102|802=1|523=T2001", "452=102|802=1|523=T1001"));
		assertEquals("M0002", passed.getString(12318));
		assertEquals("50000000", passed.getString(12315));
		assertEquals("M0001", passed.getString(12317));
		assertEquals("100000000", passed.getString(12314));

		assertEquals("根据21位机构代码查询机构信息错误", reason("35=AJ|" + HEADER + "|11=IB401TEST000000012|117=Q401TEST0000000002"
				+ "|694=1" + String.format(DEPOSIT, "2", "OTHER-BANK-9"), "IB401TEST000000012"));
	}

	@Test
	public void quoteCancelIsFilledOrRejectedForAnotherSender() throws Exception {
		Message passed = passes("35=Z|" + HEADER + "|11=IB401TEST000000021|54=1|" + String.format(PARTIES, "SAMPLE-SEC-2"));
		assertEquals("C", passed.getString(10272));
		assertEquals("19", passed.getString(11988));

		assertEquals("该用户无权操作此报价", reason(("35=Z|" + HEADER + "|11=IB401TEST000000022|54=1|"
				+ String.format(PARTIES, "SAMPLE-SEC-2")).replace("49=EXAMPLE-BANK-1", "49=SAMPLE-SEC-2"), "IB401TEST000000022"));
	}

	@Test
	public void earlyWithdrawalQuoteIsFilledOrRejected() throws Exception {
		String quote = "35=U205|" + HEADER + "|11=%s|54=2|11790=1|11791=%s|11775=E401TEST0000000001|11777=D401TEST0000000001"
				+ "|11774=1|11795=20270104-10:00:00.000|11778=5000000|11779=1|11780=%s";
		Message passed = passes(String.format(quote, "IB401TEST000000031", "R", "1.50"));
		assertEquals("1530608", passed.getHeader().getString(1129));
		assertEquals("1", passed.getString(11988));
		// a cancel keeps the business platform id 19 that CheckNdmIbdErlyWthdrwRule sets
		assertEquals("19", passes(String.format(quote, "IB401TEST000000032", "C", "1.50")).getString(11988));

		assertEquals("The rate should be within the trading range.",
				reason(String.format(quote, "IB401TEST000000033", "R", "1.50001"), "IB401TEST000000033"));
	}

	@Test
	public void earlyWithdrawalDealIsFilledOrRejected() throws Exception {
		String deal = "35=U206|" + HEADER + "|11=%s|54=2|11790=1|11791=2|%s11777=D401TEST0000000001|11774=1"
				+ "|11795=20270104-10:00:00.000|11778=5000000|11779=2|11781=5000000";
		Message passed = passes(String.format(deal, "IB401TEST000000041", "11775=E401TEST0000000001|"));
		assertEquals("1530610", passed.getHeader().getString(1129));
		assertTrue(passed.toString().contains("\u000111863=0\u0001"));

		assertEquals("11775 The elements of the transaction are not complete and can not be submitted!",
				reason(String.format(deal, "IB401TEST000000042", ""), "IB401TEST000000042"));
	}

	@Test
	public void ncdIssuanceIsFilledOrRejected() throws Exception {
		String issue = "35=d|" + HEADER + "|11=%s|10272=N|12550=0|120=CNY|10031=2|44=2.10|38=500000000|864=3|865=102|866=%s"
				+ "|865=17|866=%s|865=18|866=%s|453=2|448=-|452=206|448=-|452=5|802=2|523=100002|803=135|523=100003|803=135"
				+ "|78=2|79=A10001|80=3|79=A10002|80=%s";
		Message passed = passes(String.format(issue, "NC401TEST000000001", day(400), day(401), day(766), "2"));
		assertEquals("16", passed.getString(297));
		assertTrue(passed.toString().contains("\u0001215=1\u0001216=2\u0001")); // an investor (role 5) party

		assertEquals("The roadshow deadline " + day(402) + " should be earlier than bond issue day " + day(401) + ".",
				reason(String.format(issue, "NC401TEST000000002", day(402), day(401), day(766), "2"), "NC401TEST000000002"));
		assertEquals("The uit of the allocated amount is hundred  million yuan,please check the allocated amount again.",
				reason(String.format(issue, "NC401TEST000000003", day(400), day(401), day(766), "1200"), "NC401TEST000000003"));
	}
}
