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
import java.util.Set;

import org.junit.Test;

import rdi.monitor.bean.GripParamValue;
import rdi.monitor.bean.qdmBond.QdmBaseCcyOuterClass.QdmBaseCcy;
import rdi.monitor.consts.FileNameConsts;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.market.MarketTestBase;
import rdi.monitor.util.DataUtils;

/**
 * Market 203 (QDM pledged repo) as the imix client drives it: a FirstCheckRules per session, process, reasonByClordID,
 * eventOnSessionDisconnect; against the FTPS server stand-in (in-process, on the settings' port) and the RDI stand-in's
 * data (stubs/data/rdi-data.txt). Each case ends its own session.
 */
public class FirstCheckRules203Test extends MarketTestBase {

	private static final String HEADER = "49=100001|50=T1001|56=CFETS-TRADING-INFI-2|57=QDM|11=%s";

	/** Own party (452=1) and one counterparty (452=17), each with account (266) and trader (2). */
	private static final String PARTIES = "|453=2|448=EXAMPLE-BANK-1|452=1|802=2|523=A10001|803=266|523=T1001|803=2"
			+ "|448=SAMPLE-SEC-2|452=17|802=2|523=A20001|803=266|523=T2001|803=2";

	/** Fields of a dialogue quote and its answers (QdmCrpoRfqQuote), one collateral bond at a haircut of 98. */
	private static final String DIALOGUE = "|10176=9|537=1|12224=1|60=20261214-10:00:00.000|11376=1|120=CNY|63=1"
			+ "|10316=7|11143=13|919=0|10045=0|44=2.1|10312=%s" + PARTIES
			+ "|711=1|309=250001|879=10000000|887=1|888=HAIRCUT|889=98";

	/** A session that BasicMap.SERVICEMAPPING maps to 203 (CFETS-TRADING-INFI-2_QDM). */
	private static FirstCheckRules rules() {
		return rules("100001", "T1001", "CFETS-TRADING-INFI-2", "QDM");
	}

	/** The message of that type (35) and ClOrdID: HEADER, then body. */
	private static Message messageOfType(String type, String clOrdId, String body) throws Exception {
		return message("35=%s|" + HEADER + "%s", type, clOrdId, body);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void sessionStartDownloadsAndLoadsTheMarketAndGripTables() throws Exception {
		File folder = emptySaveFolder("qdm_crpo_save_path");
		Map<String, QdmBaseCcy> before = DataUtils.getDataMap(TableNameEnum.QDM_CRPO_CCY_STLMNT_CFG_DTL);

		FirstCheckRules rules = rules();
		try {
			String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
			for (String prefix : new String[] { "生效参数值表_", "节假日表_", "货币信息表_" }) {
				assertTrue(prefix, new File(folder, prefix + today + ".rdi").isFile());
			}
			assertTrue(new File(FileNameConsts.GRIP_PARAM_SAVE_PATH, "场务维护参数列表_" + today + ".rdi").isFile());
			Map<String, QdmBaseCcy> currencies = DataUtils.getDataMap(TableNameEnum.QDM_CRPO_CCY_STLMNT_CFG_DTL);
			assertNotSame(before, currencies);
			assertEquals("1", currencies.get("CNY").getStlmntCcyIndctr());
			assertEquals(3, ((Map<String, Set<String>>) DataUtils.getDataMap(TableNameEnum.QDM_CRPO_EFCTV_PARAM_VL))
					.get("结算方式").size());
			assertEquals(3, ((Map<String, Set<Date>>) DataUtils.getDataMap(TableNameEnum.QDM_CRPO_HLDY)).get("CNY").size());
			assertEquals(2, ((Map<String, Map<String, List<GripParamValue>>>) DataUtils.getDataMap(
					TableNameEnum.GRIP_PARAM_LIST)).get("QDM").get("crpo_qdm_liquid_speed").size());
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void requestIsCompletedAndAnOffUnitAmountGetsItsReason() throws Exception {
		String expiry = new SimpleDateFormat("yyyyMMdd-HH:mm:ss.SSS").format(new Date(System.currentTimeMillis() + 86400000L));
		String request = "|11960=0|146=1|10176=9|54=2|120=CNY|10316=7|62=" + expiry + "|38=%s|63=1" + PARTIES;
		FirstCheckRules rules = rules();
		try {
			Message passed = rules.process(messageOfType("R", "CR203TEST000000001", String.format(request, "10000000")));
			assertNotNull(passed);
			assertEquals("1090901", passed.getHeader().getString(1129));
			assertEquals("7", passed.getGroups(146).get(0).getString(10014));
			assertTrue(passed.toString().contains("\u0001523=样本证券自营\u0001803=267\u0001523=Li Sample\u0001803=101\u0001"));

			assertNull(rules.process(messageOfType("R", "CR203TEST000000002", String.format(request, "1500000"))));
			assertEquals("请求量应是最小报价变动单位1000000的整数倍", reason("CR203TEST000000002"));
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void requestWithoutCounterpartyGetsTheMinimumCountReason() throws Exception {
		String expiry = new SimpleDateFormat("yyyyMMdd-HH:mm:ss.SSS").format(new Date(System.currentTimeMillis() + 86400000L));
		FirstCheckRules rules = rules();
		try {
			assertNull(rules.process(messageOfType("R", "CR203TEST000000016", "|11960=0|146=1|10176=9|54=2|120=CNY"
					+ "|10316=7|62=" + expiry + "|38=10000000|63=1|453=1|448=EXAMPLE-BANK-1|452=1|802=2|523=A10001|803=266"
					+ "|523=T1001|803=2")));
			assertEquals("The institution volume of sending request quotation is less than minimum institution volume 1",
					reason("CR203TEST000000016"));
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void allocatedAccountGetsItsOwnShortName() throws Exception {
		FirstCheckRules rules = rules();
		try {
			Message passed = rules.process(launcherMessage("stubs/messages/203.txt", 11, "CR2030000000000031"));
			assertTrue(passed.toString().contains("\u0001523=示例银行理财\u0001803=267\u0001"));
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void reverseRepoQuoteGetsInstitutionCodesAndOneWithoutRequestEntryGetsItsReason() throws Exception {
		FirstCheckRules rules = rules();
		try {
			Message passed = rules.process(messageOfType("U32", "CR203TEST000000003", "|146=1|10176=9" + PARTIES));
			assertNotNull(passed);
			assertTrue(passed.toString().contains("\u0001523=T2001\u0001803=2\u0001523=100002\u0001803=135\u0001"));

			assertNull(rules.process(messageOfType("U32", "CR203TEST000000004", "|10176=9" + PARTIES)));
			assertEquals("146 The elements of the transaction are not complete and can not be submitted. ",
					reason("CR203TEST000000004"));
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void requestReplyAndQuoteQueryGoToTheirRules() throws Exception {
		String query = "|10168=1|60=20261214-10:00:00.000|10176=9%s|537=112|11153=1|11154=6|11155=7";
		FirstCheckRules rules = rules();
		try {
			Message reply = rules.process(messageOfType("AG", "CR203TEST000000005", "|146=1|10176=9|54=1" + PARTIES));
			assertNotNull(reply);
			assertEquals("2", reply.getGroups(146).get(0).getString(54));
			assertEquals("1", reply.getString(11914));

			assertNotNull(rules.process(messageOfType("AG", "CR203TEST000000006", String.format(query, "|10270=1"))));
			assertNull(rules.process(messageOfType("AG", "CR203TEST000000007", String.format(query, ""))));
			assertEquals("10270 The elements of the transaction are not complete and can not be submitted!",
					reason("CR203TEST000000007"));
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void manualAndDialogueQuotesAreCheckedByTheirRules() throws Exception {
		FirstCheckRules rules = rules();
		try {
			Message manual = rules.process(messageOfType("S", "CR203TEST000000008",
					"|10176=9|11960=0|54=2|38=20000000|12225=R|218=5|63=1|120=CNY|10316=7" + PARTIES));
			assertNotNull(manual);
			assertEquals("&R007+5", manual.getString(58));

			Message dialogue = rules.process(messageOfType("S", "CR203TEST000000009", "|10272=N|54=2"
					+ String.format(DIALOGUE, "9000000")));
			assertNotNull(dialogue);
			assertEquals("1092201", dialogue.getHeader().getString(1129));
			assertEquals("9800000", dialogue.getString(12086));
			assertEquals("N", dialogue.getString(12065));

			assertNull(rules.process(messageOfType("S", "CR203TEST000000010", "|10272=N|54=2"
					+ String.format(DIALOGUE, "9900000"))));
			assertEquals("The total amount of pledged bonds shouldn't be less than the principal.",
					reason("CR203TEST000000010"));
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void answersToQuotesAreCheckedByTheirRules() throws Exception {
		FirstCheckRules rules = rules();
		try {
			Message quoteReply = rules.process(messageOfType("AJ", "CR203TEST000000011",
					"|10176=9|694=1|11960=0|54=2|38=10000000|10316=7" + PARTIES));
			assertNotNull(quoteReply);
			assertEquals("1090306", quoteReply.getHeader().getString(1129));

			Message reply = rules.process(messageOfType("AJ", "CR203TEST000000012", "|694=101|54=1"
					+ String.format(DIALOGUE, "9000000")));
			assertNotNull(reply);
			assertEquals("2", reply.getString(11988));

			assertNull(rules.process(messageOfType("AJ", "CR203TEST000000013", "|10176=9|694=102|537=1|12224=1"
					+ "|60=20261214-10:00:00.000" + PARTIES.replace("T2001", "T9999"))));
			assertEquals("Invalid trading account or trader!", reason("CR203TEST000000013"));
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void revokePassesTheExchangeCheckAndOneWithoutItsFlowTypeGetsItsReason() throws Exception {
		String revoke = "|117=Q203TEST00000001|131=QR203TEST00000001|537=120%s|60=20261214-10:00:00.000|295=1|48=R007"
				+ "|10176=9" + PARTIES;
		FirstCheckRules rules = rules();
		try {
			Message passed = rules.process(messageOfType("Z", "CR203TEST000000014", String.format(revoke, "|12224=1")));
			assertNotNull(passed);
			assertEquals("C", passed.getString(10272));
			assertEquals("Q203TEST00000001", passed.getString(117));

			assertNull(rules.process(messageOfType("Z", "CR203TEST000000015", String.format(revoke, ""))));
			assertEquals("12224 The elements of the transaction are not complete and can not be submitted!",
					reason("CR203TEST000000015"));
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void revokeWhoseAccountLookupFailsGetsTheAccountReason() throws Exception {
		// the RDI service without its data: the account lookup answers null
		String before = System.setProperty("rdi.data.file", "stubs/data/no-such-file.txt");
		FirstCheckRules rules = rules();
		try {
			assertNull(rules.process(messageOfType("Z", "CR203TEST000000017", "|117=Q203TEST00000001|131=QR203TEST00000001"
					+ "|537=120|12224=1|60=20261214-10:00:00.000|295=1|48=R007|10176=9" + PARTIES)));
			assertEquals("Invalid trading account or trader!", reason("CR203TEST000000017"));
		} finally {
			System.setProperty("rdi.data.file", before);
			rules.eventOnSessionDisconnect();
		}
	}
}
