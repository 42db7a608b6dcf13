/*
 * Drives market 104 through FirstCheckRules end to end. Each test opens a session with rules(),
 * which runs the session start's download and table load. It then feeds tag=value messages built
 * from the QUOTE and ORDER templates to process. A passed message comes back with the fields the
 * rules filled in. A rejected one comes back null, and its reason is then looked up by ClOrdID
 * through reasonByClordID. Loaded tables live in shared singletons, so every test ends its session
 * in finally and puts back any table it edits.
 */
package rdi.monitor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import imix.Group;
import imix.Message;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.bean.PartyListGrp;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.FirstCheckRules;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.util.DataUtils;

/**
 * Market 104 (QDM ESP) as the imix client drives it, against the FTPS server stand-in and the RDI stand-in's data:
 * quotes (S) and orders (D) checked and filled by rules/0_mapping.txt, and the download the session start runs.
 */
public class Market104Test extends MarketTestBase {

	/**
	 * Header fields shared by both templates; 48 names bond 250001, which both quote legs repeat
	 * in 602.
	 */
	private static final String HEAD = "49=100001|50=T1001|56=CFETS-TRADING-INFI-1|57=QDM-ESP|10176=4|48=250001|55=25示例国债01";

	/**
	 * One party with 802=3, which must match the three 523/803 pairs that follow: account A10001
	 * (803=266), trader T1001 (803=2) and an institution sub-id (803=135).
	 */
	private static final String PARTY = "|453=1|448=EXAMPLE-BANK-1|452=101|802=3|523=A10001|803=266|523=T1001|803=2"
			+ "|523=EXAMPLE-BANK-1|803=135";

	/** %s: ClOrdID, bid and ask net prices. */
	private static final String QUOTE = "35=S|" + HEAD + "|11=%s|11914=1" + PARTY + "|555=2|602=250001|624=1|566=%s"
			+ "|685=10000000|587=2|10098=0|11145=13|602=250001|624=2|566=%s|685=10000000|587=2|10098=0|11145=13";

	/** %s: ClOrdID, clearing method, delivery type. */
	private static final String ORDER = "35=D|" + HEAD + "|11=%s|54=1|38=10000000|44=100.10|63=2|11143=%s|919=%s" + PARTY;

	/**
	 * Session as sender 100001, trader T1001, target CFETS-TRADING-INFI-1 / QDM-ESP. The tests
	 * assert the downloaded files and tables right after this call returns.
	 */
	private static FirstCheckRules rules() {
		return rules("100001", "T1001", "CFETS-TRADING-INFI-1", "QDM-ESP");
	}

	@Test
	public void sessionStartDownloadsAndLoadsTheMarketTables() throws Exception {
		// Emptied first, so the files asserted below can only be there because the session start
		// just wrote them.
		File folder = emptySaveFolder("qdm_esp_bond_file_save_path");
		FirstCheckRules rules = rules();
		try {
			String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
			for (String file : new String[] { "交易账户基础信息表_.rdi", "债券列表_.rdi", "生效参数值表_.rdi", "节假日表_.rdi",
					"货币信息表_.rdi", "机构做市信息_.xml" }) {
				// Puts today's date between the underscore and the extension, so 债券列表_.rdi becomes
				// 债券列表_<yyyyMMdd>.rdi.
				String name = file.replace("_.", "_" + today + ".");
				assertTrue(name, new File(folder, name).isFile());
			}
			assertTrue(DataUtils.getDataMap(TableNameEnum.QDM_BASE_BOND_INFO).containsKey("2_251002"));
			assertEquals("20", DataUtils.getDataMap(TableNameEnum.QDM_ESP_MAX_DIFF).get("2_1_9_最大双边报价价差（做市商）"));
			assertTrue(DataUtils.getDataMap(TableNameEnum.QDM_BOND_CCY_STLMNT_CFG_DTL).containsKey("CNY"));
			assertTrue(DataUtils.getDataMap(TableNameEnum.QDM_BOND_HLDY).containsKey("CNY"));
			PartyListGrp maker = NdmBondXmlData.instance().getHashMapInstitutionalMarketInformation()
					.get("EXAMPLE-BANK-1");
			assertEquals("1", maker.getPartyType());
		} finally {
			// Ends the session even when an assertion fails, so the next test starts its own.
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void quoteGetsItsLegYieldsAndOneTooWideIsRejected() throws Exception {
		FirstCheckRules rules = rules();
		try {
			// Leg 1 (624=1) is priced 100.10 and leg 2 (624=2) 100.20. The rules fill 11989 and
			// give each leg a 10208 entry whose 10136 is YTM.
			Message passed = rules.process(message(QUOTE, "ES104TEST000000001", "100.10", "100.20"));
			assertEquals("3.25Y", passed.getString(11989));
			List<Group> legs = passed.getGroups(555);
			assertEquals("YTM", legs.get(0).getGroups(10208).get(0).getString(10136));
			// Same bond at a lower price means a higher yield, so the 100.10 leg must come out
			// with the larger 10137.
			assertTrue(legs.get(0).getGroups(10208).get(0).getDecimal(10137)
					.compareTo(legs.get(1).getGroups(10208).get(0).getDecimal(10137)) > 0);

			// Moving the first leg to 99.00 widens the spread from 0.10 to 1.20, which the spread
			// check rejects. Process returns null and keeps the reason under this ClOrdID.
			assertNull(rules.process(message(QUOTE, "ES104TEST000000002", "99.00", "100.20")));
			assertEquals("The bid-ask spread is beyond the spread upper limit!",
					FirstCheckRules.reasonByClordID("ES104TEST000000002").getMessage());
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void quoteNeedsABidAndAnAskLegWithPricesOfAtMostFourDecimals() throws Exception {
		FirstCheckRules rules = rules();
		try {
			// Cuts the template just before the second leg and sets 555 to 1. That leaves two %s
			// slots, so only a ClOrdID and one price are passed.
			String oneLeg = QUOTE.substring(0, QUOTE.indexOf("|602=250001|624=2")).replace("555=2", "555=1");
			assertNull(rules.process(message(oneLeg, "ES104TEST000000003", "100.10")));
			assertEquals("The elements of the transaction are not complete and can not be submitted. ",
					FirstCheckRules.reasonByClordID("ES104TEST000000003").getMessage());
			assertNull(rules.process(message(QUOTE.replace("624=2", "624=1"), "ES104TEST000000004", "100.10", "100.20")));
			assertEquals("The elements of the transaction are not complete and can not be submitted. ",
					FirstCheckRules.reasonByClordID("ES104TEST000000004").getMessage());
			// 100.10005 has five decimals, one more than the rule allows; the reason names the tag
			// and the value.
			assertNull(rules.process(message(QUOTE, "ES104TEST000000005", "100.10005", "100.20")));
			assertEquals("566=100.10005 Length/Precision is non-conform to the regulations and cannot be submitted",
					FirstCheckRules.reasonByClordID("ES104TEST000000005").getMessage());
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void orderPassesWithNetClearingAndIsRejectedWithoutDeliveryVersusPayment() throws Exception {
		FirstCheckRules rules = rules();
		try {
			// With 11143=6 and 919=0 the order passes and the rules set 12160 to 0. The same order
			// with 919=4 is rejected by the net liquidation rule.
			assertEquals("0", rules.process(message(ORDER, "ED104TEST000000001", "6", "0")).getString(12160));
			assertNull(rules.process(message(ORDER, "ED104TEST000000002", "6", "4")));
			assertEquals("Net liquidation only can choose delivery verses payment!",
					FirstCheckRules.reasonByClordID("ED104TEST000000002").getMessage());
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void quoteWithItsBidAboveTheAskAndOrderOffTheClickStepAreRejected() throws Exception {
		FirstCheckRules rules = rules();
		try {
			assertNull(rules.process(message(QUOTE, "ES104TEST000000006", "100.25", "100.20")));
			assertEquals("Buy clean price should not higher than sell clean price",
					FirstCheckRules.reasonByClordID("ES104TEST000000006").getMessage());

			// A face value of 10 050 000 with 11143=13 fails the multiple-of-the-step check.
			assertNull(rules.process(message(ORDER.replace("38=10000000", "38=10050000"), "ED104TEST000000003", "13", "0")));
			assertEquals(" The total face value is not an integer multiple of the smallest variable.",
					FirstCheckRules.reasonByClordID("ED104TEST000000003").getMessage());
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void orderPassesWhenNoLeastClickFaceValueIsSet() throws Exception {
		FirstCheckRules rules = rules();
		List<ParameterDefinitionGrp> params = NdmBondXmlData.instance().getParameterDefinition().getListParameterDefinitionGrp();
		List<ParameterDefinitionGrp> least = new ArrayList<ParameterDefinitionGrp>();
		// Matches are gathered first and removed with removeAll afterwards, since removing inside
		// this for-each loop would throw ConcurrentModificationException.
		for (ParameterDefinitionGrp param : params) {
			if ("ClickQuoteMinDealTotalFaceValue".equals(param.getParameterType())) {
				least.add(param);
			}
		}
		// Removed only after rules() has run, so the session start's load is already done and
		// process sees the list without these entries.
		params.removeAll(least);
		try {
			assertNotNull(rules.process(message(ORDER, "ED104TEST000000004", "13", "0")));
		} finally {
			// Restores the shared list for the other tests, appending the entries at its end
			// rather than in their old places.
			params.addAll(least);
			rules.eventOnSessionDisconnect();
		}
	}
}
