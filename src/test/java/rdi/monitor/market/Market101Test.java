/*
 * Opens one NDM session for the whole class before any test runs, so every test reads the tables
 * that this session start loaded and sends messages through the same FirstCheckRules, which the
 * class teardown disconnects. Each message case builds its text with the base class's message
 * helper and sends it to process. It then checks either the fields filled into the returned
 * message or, when process returns null, the reason stored under that ClOrdID. The daily-limit
 * test changes the data file property and the flow-control flag, which are process-wide, and puts
 * both back in a finally block.
 */
package rdi.monitor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import imix.Group;
import imix.Message;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.bean.bond.NdmBaseBondListOuterClass.NdmBaseBondList;
import rdi.monitor.consts.BasicConsts;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.FirstCheckRules;
import rdi.monitor.data.NdmBondData;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.download.ndmBond.LoadNdmBondList;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.DealRdiDataUtils;
import rdi.monitor.util.ProtobufFileUtil;
import rdi.monitor.util.RdiFtpUtil;

/**
 * Market 101 (NDM bond, CFETS-TRADING-INFI-1 / NDM): the download a session start runs, and the rules of its dialogue
 * quotes (S), deals (AJ) and quote cancels (Z), each with a message that passes and one its rules reject.
 */
public class Market101Test extends MarketTestBase {

	/**
	 * Ends in a separator so that a test can put the message type before it and the ClOrdID after
	 * it.
	 */
	private static final String HEAD = "49=100001|50=T1001|56=CFETS-TRADING-INFI-1|57=NDM|";
	/**
	 * Both sides name only a trader (803=2), under roles 101 and 102. The tests then expect
	 * process itself to add the own account (266) and the issuer party 206 with its institution
	 * code (135).
	 */
	private static final String PARTIES = "453=2|448=EXAMPLE-BANK-1|452=101|802=1|523=T1001|803=2"
			+ "|448=SAMPLE-SEC-2|452=102|802=1|523=T2001|803=2";

	/**
	 * Shared by every test and by process. It stays null if startSession fails before assigning
	 * it, which is why stopSession checks it.
	 */
	private static FirstCheckRules rules;

	/**
	 * Runs once before any test, so every later test depends on what this one session start
	 * loaded.
	 */
	@BeforeClass
	public static void startSession() throws Exception {
		// nothing left from earlier loads: the session start below must bring every table
		emptySaveFolder("ndm_bond_file_save_path");
		// Each cached table and XML definition is set to null first. A non-null lookup in the load
		// test can then only come from the load that the rules(...) call below triggers.
		NdmBondData.instance().setNdmBaseBondListMap(null);
		NdmBondData.instance().setNdmTrdAcntBaseInfoMap(null);
		NdmBondData.instance().setParamMap(null);
		NdmBondData.instance().setCcyStlmntCfgDtlMap(null);
		NdmBondData.instance().setHldyMap(null);
		NdmBondXmlData.instance().setHashMapPostAuditBasicInformation(null);
		NdmBondXmlData.instance().setParameterDefinition(null);
		NdmBondXmlData.instance().setParameterDefinitionForBondTypeSupportedQuotationMethod(null);
		// Creating the rules starts the session, which downloads into the emptied folder and fills
		// the singletons. It has to come after the resets above.
		rules = rules("100001", "T1001", "CFETS-TRADING-INFI-1", "NDM");
	}

	@AfterClass
	public static void stopSession() {
		// JUnit still runs the AfterClass method when the BeforeClass method fails, so rules may
		// be unset here.
		if (rules != null) {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void sessionStartLoadsTheNdmBondTablesAndXml() {
		NdmBondData data = NdmBondData.instance();
		// The keys are the bond codes, institution names, parameter names and currency codes found
		// in the sample data.
		assertEquals("A90000", data.getNdmBaseBondListMap().get("240011").getPblshrCd());
		assertEquals("2", data.getNdmBaseBondListMap().get("249801").getCrcltnScp());
		assertEquals("A10001", data.getNdmTrdAcntBaseInfoMap().get("EXAMPLE-BANK-1").getTrdngAcntCd());
		assertTrue(data.getParamMap().get("债券摘牌日交易控制-上海清算所").contains("1"));
		assertNotNull(data.getCcyStlmntCfgDtlMap().get("CNY"));
		// The EUR miss shows that the currency map returns null for a currency the loaded data
		// lacks.
		assertNull(data.getCcyStlmntCfgDtlMap().get("EUR"));
		assertTrue(data.getHldyMap().containsKey("CNY"));

		// The XML singleton holds post-audit bond information keyed by bond code, and two
		// parameter definition lists that parameter() searches by type.
		NdmBondXmlData xml = NdmBondXmlData.instance();
		assertEquals("1", xml.getHashMapPostAuditBasicInformation().get("240011").getStatus());
		assertEquals("1", xml.getHashMapPostAuditBasicInformation().get("249902").getBondIndicatorGrp().get(0).getBondIndicator());
		assertEquals("100000", parameter(xml.getParameterDefinition().getListParameterDefinitionGrp(), "NegotiateQuoteMinChangeableUnit"));
		assertEquals("2,3,4", parameter(xml.getParameterDefinitionForBondTypeSupportedQuotationMethod().getListParameterDefinitionGrp(), "ExoticBond"));
	}

	@Test
	public void dialogueQuoteIsFilledOrRejected() throws Exception {
		// The quote gives a yield (236) and no price. The check on 44 shows that process derives
		// the price, and it also adds the bond name (55) and the issuer party 206.
		Message quote = process("35=S|" + HEAD + "11=NB1019000000000001|10176=4|537=1|48=242015|54=2|38=20000000"
				+ "|235=MATURITY|236=2.9100|63=2|919=0|11143=6|" + PARTIES);
		// The stored reason is the assertion message, so a null result reports why the quote was
		// rejected.
		assertNotNull(String.valueOf(FirstCheckRules.reasonByClordID("NB1019000000000001")), quote);
		assertEquals("24样本企业债15", quote.getString(55));
		assertTrue(quote.isSetField(44));
		assertEquals("A10001", partySubId(party(quote, "101"), "266"));
		assertEquals("A90009", partySubId(party(quote, "206"), "135"));

		// 249902 is the bond whose post-audit indicator the load test reads as 1. Its rejection
		// reason is expected to mention special debt.
		assertNull(process("35=S|" + HEAD + "11=NB1019000000000002|10176=4|537=1|48=249902|54=1|38=10000000|44=99.5000"
				+ "|63=2|919=0|11143=13|" + PARTIES));
		assertTrue(FirstCheckRules.reasonByClordID("NB1019000000000002").getMessage().contains("special debt"));
	}

	@Test
	public void dealIsFilledOrRejected() throws Exception {
		// Coming back from process, the deal on 240011 has 12099=2, a settlement date (64), the
		// code B240011 in 12157 and issuer institution A90000. That institution is the publisher
		// code the load test reads for 240011.
		Message deal = process("35=AJ|" + HEAD + "11=NB1019000000000003|117=Q1019000000000003|694=1|10176=4|537=1|48=240011"
				+ "|54=1|38=50000000|44=101.2500|63=2|919=0|11143=13|" + PARTIES);
		assertNotNull(String.valueOf(FirstCheckRules.reasonByClordID("NB1019000000000003")), deal);
		assertEquals("2", deal.getString(12099));
		assertTrue(deal.isSetField(64));
		assertEquals("B240011", deal.getString(12157));
		assertEquals("A90000", partySubId(party(deal, "206"), "135"));

		// the private placement note's whitelist does not hold the own (101) account A20001
		assertNull(process("35=AJ|" + HEAD + "11=NB1019000000000004|117=Q1019000000000004|694=1|10176=4|537=1|48=249801"
				+ "|54=1|38=10000000|44=100.8000|63=1|919=0|11143=13|453=2|448=SAMPLE-SEC-2|452=101|802=1|523=T2001|803=2"
				+ "|448=EXAMPLE-BANK-1|452=102|802=1|523=T1001|803=2"));
		assertTrue(FirstCheckRules.reasonByClordID("NB1019000000000004").getMessage().contains("targeted investors"));
	}

	@Test
	public void cancelIsFilledOrRejected() throws Exception {
		// One cancel carries two entries in group 295, each starting with 10176 and naming its
		// bond in 48. Each entry gets its own prefixed code, in the order sent.
		Message cancel = process("35=Z|" + HEAD + "11=NB1019000000000005|10176=4|295=2|48=240011|10176=4|48=242015|10176=4");
		assertNotNull(String.valueOf(FirstCheckRules.reasonByClordID("NB1019000000000005")), cancel);
		List<Group> entries = cancel.getGroups(295);
		assertEquals("B240011", entries.get(0).getString(12157));
		assertEquals("B242015", entries.get(1).getString(12157));
		assertEquals("A90009", partySubId(party(cancel, "206"), "135"));

		// Bond 999999 is not in the loaded list, so the cancel is rejected. Only that a reason
		// exists is checked, not its text.
		assertNull(process("35=Z|" + HEAD + "11=NB1019000000000006|10176=4|295=1|48=999999|10176=4"));
		assertNotNull(FirstCheckRules.reasonByClordID("NB1019000000000006"));
	}

	@Test
	public void dailyQuoteLimitHoldsAfterAnotherSessionOfTheClientDisconnects() throws Exception {
		// a copy of the data giving 100001/T1001 a daily limit of 2 quotes; the raised flag makes the next quote load it
		Path data = Files.createTempFile("rdi-data", ".txt");
		// A line prefix for param records keyed by product 4, quote type 107 and the sender pair.
		// Three such lines append the institution code, a daily limit of 2 and a remaining size of
		// 2.
		String limit = "\nparam|prdctCd=4|qtTp=107|senderCompID=100001|senderSubID=T1001|name=";
		// The sample data is copied first and the param lines are appended to it, so every other
		// table still loads from the copy.
		Files.write(data, Files.readAllBytes(Paths.get("stubs/data/rdi-data.txt")));
		Files.write(data, (limit + "cfetsInstnCd|value=100001" + limit + "qtPerDayLmtTempVl|value=2" + limit
				+ "rmngQtSize|value=2\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
		// setProperty returns the earlier value, which is kept for the finally block.
		String before = System.setProperty("rdi.data.file", data.toString());
		// %02d fills the last two digits of the ClOrdID, so quote 1 ends in 01, quote 2 in 02, and
		// so on.
		String quote = "35=S|" + HEAD + "11=NB10190000000001%02d|10176=4|537=1|48=240011|54=1|38=50000000|44=101.2500"
				+ "|63=2|919=0|11143=13|" + PARTIES;
		// A second session of the same client and trader. It exists so that its disconnect can be
		// shown to leave the first session's count in place.
		FirstCheckRules other = rules("100001", "T1001", "CFETS-TRADING-INFI-1", "NDM");
		try {
			BasicConsts.REFRESH_FLOW_CONTROL = true;
			// CheckFlowControl's count is JVM-wide and never reset: quote until the limit rejects one (the third, if none was counted before)
			int n = 0;
			// The loop stops at the first null from process. With no earlier count that is n=3,
			// because quotes 1 and 2 pass under the limit of 2, and the assertion fails if quote 3
			// is accepted.
			while (process(String.format(quote, ++n)) != null) {
				assertTrue("no limit after " + n + " quotes", n < 3);
			}
			assertTrue(reason(String.format("NB10190000000001%02d", n)).contains("每日:2次"));
			other.eventOnSessionDisconnect();
			// After the other session disconnects, quote n+1 is still refused with the same daily
			// reason.
			assertNull(process(String.format(quote, ++n)));
			assertTrue(reason(String.format("NB10190000000001%02d", n)).contains("每日:2次"));
		} finally {
			// the sample data back, and the flag raised so that the next quote loads its parameters instead of the limit
			System.setProperty("rdi.data.file", before);
			BasicConsts.REFRESH_FLOW_CONTROL = true;
			// The temporary file is deleted only after the property no longer points at it.
			Files.delete(data);
		}
	}

	@Test
	public void aBondListReadOnlyPartwayLeavesTheLoadedTableInPlace() throws Exception {
		// the loaded bond list written again, cut short inside its last record, and loaded as initNdmBondRDIdata does
		int bonds = NdmBondData.instance().getNdmBaseBondListMap().size();
		Path dir = Files.createTempDirectory("ndmBond");
		Path file = dir.resolve("债券列表_20240102.rdi");
		try {
			// Writes the loaded bonds back out in the protobuf file form that the loader reads.
			ProtobufFileUtil.reverseProtobufFile(file.toString(),
					new ArrayList<NdmBaseBondList>(NdmBondData.instance().getNdmBaseBondListMap().values()));
			byte[] bytes = Files.readAllBytes(file);
			// Dropping the last byte ends the file inside its final record.
			Files.write(file, Arrays.copyOf(bytes, bytes.length - 1));
			DataUtils.setDataMap(TableNameEnum.NDM_BASE_BOND_INFO, DealRdiDataUtils.loadDataToMapCache(dir + "/", "债券列表_",
					".rdi", new LoadNdmBondList(), RdiFtpUtil.getFileList(dir + "/")));
			// The count matches the one taken before the truncated load. This shows that the
			// partial read did not shrink the table that NdmBondData exposes.
			assertEquals(bonds, NdmBondData.instance().getNdmBaseBondListMap().size());
		} finally {
			// The file goes first, because Files.delete refuses a directory that is not empty.
			Files.delete(file);
			Files.delete(dir);
		}
	}

	private static Message process(String text) throws Exception {
		// The whole text is passed as the single %s argument, so the text itself is never read as
		// a format pattern.
		return rules.process(message("%s", text));
	}

	/**
	 * Scans the whole list and keeps the value of the last group whose type matches. Returns null
	 * for an empty list or when nothing matches.
	 */
	private static String parameter(List<ParameterDefinitionGrp> list, String type) {
		String value = null;
		for (ParameterDefinitionGrp grp : list) {
			if (type.equals(grp.getParameterType())) {
				value = grp.getParameterValue();
			}
		}
		return value;
	}
}
