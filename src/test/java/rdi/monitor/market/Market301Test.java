/*
 * Checks market 301 against one session shared by the whole class. startSession empties the save
 * folder and nulls every NdmIrsDgQuoteData table. It then opens the session, whose start must
 * download and load them all again. Each dialogue test sends a passing message and a rejected one
 * through process. A pass is checked for the fields the rules filled, and a null for the reason
 * kept under its ClOrdID.
 */
package rdi.monitor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import imix.Group;
import imix.Message;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rdi.monitor.bean.EfctvParamVlOuterClass.EfctvParamVl;
import rdi.monitor.bean.ndmIrs.NdmIrsBaseCntrctListOuterClass.NdmIrsBaseCntrctList;
import rdi.monitor.bean.ndmIrs.NdmIrsBaseTrdrAcntPrePrcsngOuterClass.NdmIrsBaseTrdrAcntPrePrcsng;
import rdi.monitor.bean.ndmIrs.NdmIrsBaseTrdrBscInfoOuterClass.NdmIrsBaseTrdrBscInfo;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.FirstCheckRules;
import rdi.monitor.data.NdmIrsDgQuoteData;
import rdi.monitor.util.DataUtils;

/**
 * Market 301 (NDM IRS, CFETS-TRADING-INFI-3 / NDM): the download a session start runs, and the rules of its dialogue
 * quotes (S), their refusal (AJ, 694=7) and the accepting deal (AJ, 694=1), each with a message that passes and one
 * its rules reject.
 */
public class Market301Test extends MarketTestBase {

	/**
	 * Ends with a separator so the message bodies can be appended directly.
	 */
	private static final String HEAD = "49=EXAMPLE-BANK-1|50=T1001|56=CFETS-TRADING-INFI-3|57=NDM|";
	/** the own party (452=1) last: CheckIsSameInstCd compares header 49 with the last party's institution */
	private static final String PARTIES = "453=2|448=SAMPLE-SEC-2|452=17|802=2|523=A20001|803=266|523=T2001|803=2"
			+ "|448=EXAMPLE-BANK-1|452=1|802=2|523=A10001|803=266|523=T1001|803=2";

	/**
	 * Opened once in startSession and read by every test; the tests only send messages, and none
	 * reloads a table.
	 */
	private static FirstCheckRules rules;

	@BeforeClass
	public static void startSession() throws Exception {
		// nothing left from earlier loads: the session start below must bring every table
		emptySaveFolder("ndm_irs_save_path");
		NdmIrsDgQuoteData data = NdmIrsDgQuoteData.instance();
		// Nulled so the table assertions can only pass on data the session start loaded.
		data.setNdmBaseEfctvParamVlData(null);
		data.setNdmIrsCntrctListData(null);
		data.setNdmIrsTrdrAcntPrePrcsngData(null);
		data.setNdmIrsTrdrBscInfoData(null);
		data.setNdmIrsReferRateData(null);
		data.setNdmIrsCcpCntrctData(null);
		rules = rules("EXAMPLE-BANK-1", "T1001", "CFETS-TRADING-INFI-3", "NDM");
	}

	@AfterClass
	public static void stopSession() {
		// Null when startSession failed before rules(...) returned.
		if (rules != null) {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void sessionStartLoadsTheNdmIrsTables() {
		// Trader info is keyed by trader id, and the account pre-processing by trader id followed
		// by account id.
		assertEquals("EXAMPLE-BANK-1", ((NdmIrsBaseTrdrBscInfo) DataUtils.getDataMap(TableNameEnum.NDM_IRS_TRDR_BSR_INFO)
				.get("T1001")).getCfetsInstnCd());
		assertEquals("@11@15@", ((NdmIrsBaseTrdrAcntPrePrcsng) DataUtils.getDataMap(TableNameEnum.NDM_IRS_TRDR_ACNT_PRE_PRCSNG)
				.get("T2001A20001")).getBsnsQlfctnsTpSet());
		assertEquals("2", ((NdmIrsBaseCntrctList) DataUtils.getDataMap(TableNameEnum.NDM_IRS_CNTRCT_LIST).get("Shibor3M_1Y"))
				.getClrngMthd());
		// the parameters come from the NDM pledged repo folder, of product IRS only
		assertEquals("100000", ((EfctvParamVl) DataUtils.getDataMap(TableNameEnum.NDM_IRS_EFCTV_PARAM_VL).get("IRS_最小变动单位"))
				.getPARAMVLSTRNG());
		assertNull(DataUtils.getDataMap(TableNameEnum.NDM_IRS_EFCTV_PARAM_VL).get("IRS_结算方式"));
		assertTrue(DataUtils.getDataMap(TableNameEnum.NDM_IRS_CCP_CNTRCT).containsKey("FR007"));
		assertTrue(DataUtils.getDataMap(TableNameEnum.NDM_IRS_REFER_RATE).containsKey("Shibor3M"));
	}

	@Test
	public void dialogueQuoteIsFilledOrRejected() throws Exception {
		// A one-leg quote on FR007_1Y priced 2.5. The rules return two legs and fill the term
		// 10316, the dates 916, 917 and 10054, and 11914.
		Message quote = process("35=S|" + HEAD + "11=IR3019000000000001|10176=2|10272=N|48=FR007_1Y|54=1|38=50000000"
				+ "|11143=13|10346=1|10282=N|" + PARTIES + "|555=1|602=-|686=3|566=2.5");
		// The stored reason becomes the failure text; String.valueOf prints null when no reason
		// was kept.
		assertNotNull(String.valueOf(FirstCheckRules.reasonByClordID("IR3019000000000001")), quote);
		assertEquals("1Y", quote.getString(10316));
		assertTrue(quote.isSetField(916) && quote.isSetField(917) && quote.isSetField(10054));
		List<Group> legs = quote.getGroups(555);
		assertEquals(2, legs.size());
		// 2.5 comes back written with four decimals.
		assertEquals("2.5000", legs.get(0).getString(566));
		assertEquals("FR007", legs.get(1).getString(677));
		// Picks the party with role 1 and its sub-id of type 135, which the rules fill with
		// 100001.
		assertEquals("100001", partySubId(party(quote, "1"), "135"));
		assertEquals("1", quote.getString(11914));

		// net clearing on a contract that clears bilaterally only
		assertNull(process("35=S|" + HEAD + "11=IR3019000000000002|10176=2|10272=N|48=Shibor3M_1Y|54=1|38=50000000"
				+ "|11143=6|10346=1|10282=N|" + PARTIES + "|555=1|602=-|686=3|566=2.5"));
		assertTrue(FirstCheckRules.reasonByClordID("IR3019000000000002").getMessage().contains("Net clearing"));
	}

	@Test
	public void refusalIsFilledOrRejected() throws Exception {
		Message refusal = process("35=AJ|" + HEAD + "11=IR3019000000000003|117=Q3019000000000003|694=7|10176=2|" + PARTIES);
		assertNotNull(String.valueOf(FirstCheckRules.reasonByClordID("IR3019000000000003")), refusal);
		// The counterparty (role 17) gets a sub-id of type 101 filled with a name.
		assertEquals("Li Sample", partySubId(party(refusal, "17"), "101"));
		assertEquals("1", refusal.getString(11914));

		// T1001 does not trade on account A20001
		assertNull(process("35=AJ|" + HEAD + "11=IR3019000000000004|117=Q3019000000000004|694=7|10176=2|453=1"
				+ "|448=EXAMPLE-BANK-1|452=1|802=2|523=A20001|803=266|523=T1001|803=2"));
		assertTrue(FirstCheckRules.reasonByClordID("IR3019000000000004").getMessage().contains("trading account or trader"));
	}

	@Test
	public void dealIsFilledOrRejected() throws Exception {
		// Terms shared by both deals; they end in a separator so PARTIES follows directly.
		String terms = "|10176=2|48=FR007_1Y|54=1|38=50000000|10346=1|10316=1Y|916=20261216|917=20271216|10054=20261216"
				+ "|10018=0|10009=1|11143=13|";
		Message deal = process("35=AJ|" + HEAD + "11=IR3019000000000005|117=Q3019000000000005|694=1" + terms + PARTIES);
		assertNotNull(String.valueOf(FirstCheckRules.reasonByClordID("IR3019000000000005")), deal);
		// On a pass the rules set 12099 to 2, leave header field 12087 unset and give the
		// counterparty the institution sub-id 100002.
		assertEquals("2", deal.getString(12099));
		assertTrue(!deal.getHeader().isSetField(12087));
		assertEquals("100002", partySubId(party(deal, "17"), "135"));

		// the check service does not know trader T3001
		assertNull(process("35=AJ|" + HEAD + "11=IR3019000000000006|117=Q3019000000000006|694=1" + terms
				+ PARTIES.replace("T2001", "T3001")));
		assertTrue(FirstCheckRules.reasonByClordID("IR3019000000000006").getMessage().contains("T3001"));
	}

	/**
	 * The text goes in as the argument of %s, not as the format, so any % in it is taken
	 * literally.
	 */
	private static Message process(String text) throws Exception {
		return rules.process(message("%s", text));
	}
}
