/*
 * Each test opens its own BBXESP session for client 100002 and trader T2001, and ends it in
 * finally. Quotes and cancels are built by filling the QUOTE and CANCEL templates through the base
 * class's message helper. The load test first gives three singletons empty maps, so any entry it
 * reads afterwards comes from this session start. A message that passes is checked field by field.
 * A rejection shows up as null from process, with the reason stored under its ClOrdID.
 */
package rdi.monitor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import rdi.monitor.bean.CbtBsktMkkAcntPreInfoOuterClass.CbtBsktMkkAcntPreInfo;
import rdi.monitor.bean.GripParamValue;
import rdi.monitor.bean.SecDef;
import rdi.monitor.bean.qdmBond.QdmCbtBsktData;
import rdi.monitor.core.FirstCheckRules;
import rdi.monitor.data.GripParamData;
import rdi.monitor.data.QdmBondData;

/**
 * Market 109 (BBX ESP, bond baskets) as the imix client drives it, against the FTPS server stand-in and the RDI
 * stand-in's data: basket quotes (S) and their cancel (Z) checked and filled by rules/0_mapping.txt, and the download
 * the session start runs.
 */
public class Market109Test extends MarketTestBase {

	/**
	 * Carries basket BK0001 in 48, so every quote and cancel names the same basket.
	 */
	private static final String HEAD = "49=100002|50=T2001|56=CFETS-TRADING-INFI-1|57=BBXESP|10176=4|48=BK0001";

	/**
	 * A single account party in role 101. The load test reads its basket account entry under
	 * A20001_T2001, the account and trader joined by an underscore.
	 */
	private static final String PARTY = "|453=1|448=SAMPLE-SEC-2|452=101|802=2|523=A20001|803=266|523=T2001|803=2";

	/** %s: ClOrdID, clearing method. */
	private static final String QUOTE = "35=S|" + HEAD + "|11=%s|55=示例国债篮子1|54=1|63=2|12530=2|11143=%s|919=0|120=CNY"
			+ PARTY + "|711=2|309=250001|810=100.10|309=260003|810=99.50";

	/** %s: ClOrdID, quote id (117) if any. */
	private static final String CANCEL = "35=Z|" + HEAD + "|11=%s%s" + PARTY;

	private static FirstCheckRules rules() {
		return rules("100002", "T2001", "CFETS-TRADING-INFI-1", "BBXESP");
	}

	@Test
	public void sessionStartDownloadsAndLoadsTheMarketTables() throws Exception {
		// The maps are emptied before the session starts, so the basket, basket-account and
		// parameter entries read afterwards come from its load.
		QdmBondData.instance().setBondBsktInfo(new HashMap<String, SecDef>());
		QdmCbtBsktData.instance().setQdmCbtBsktMap(new HashMap<String, CbtBsktMkkAcntPreInfo>());
		GripParamData.instance().setGripParamMap(new HashMap<String, Map<String, List<GripParamValue>>>());
		FirstCheckRules rules = rules();
		try {
			SecDef basket = QdmBondData.instance().getBondBsktInfo().get("BK0001");
			assertEquals(2, basket.getUndlyList().size());
			assertEquals("Y", basket.getUndlyList().get(0).getUnderlyingNetSettlementIndicator());
			assertEquals("2", QdmCbtBsktData.instance().getQdmCbtBsktMap().get("A20001_T2001").getMstrTrdngAcntCtgry());
			assertEquals("100000", GripParamData.instance().getGripParamMap().get("QDM").get("rfq_ask_minimum_var_unit")
					.get(0).getParamVlStrng());
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void basketQuoteIsFilledAndNetClearingOfABondWithoutItIsRejected() throws Exception {
		FirstCheckRules rules = rules();
		try {
			// Clearing method 13 passes. The quantity in 38 is filled as 20000000, bond 260003
			// gets 10000000 in 879 and its name in 311, and 10312 comes out different from 38.
			Message passed = rules.process(message(QUOTE, "BS109TEST000000001", "13"));
			assertEquals("20000000", passed.getString(38));
			List<Group> bonds = passed.getGroups(711);
			assertEquals("10000000", bonds.get(1).getString(879));
			assertEquals("26示例国开03", bonds.get(1).getString(311));
			assertTrue(passed.isSetField(64));
			assertTrue(new BigDecimal(passed.getString(10312)).compareTo(new BigDecimal(passed.getString(38))) != 0);

			// Clearing method 6 is refused, and the reason names 260003, the basket's second bond.
			assertNull(rules.process(message(QUOTE, "BS109TEST000000002", "6")));
			assertEquals("Bond 260003 does not apply to net liquidation!",
					FirstCheckRules.reasonByClordID("BS109TEST000000002").getMessage());
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void basketQuoteFillsTheSubIdsOfTheAccountPartyOnly() throws Exception {
		FirstCheckRules rules = rules();
		try {
			// A second party, role 1 under institution 100002, is added ahead of the account
			// party. It is left without sub-ids, while the 101 party gets seven.
			Message passed = rules.process(message(QUOTE.replace("|453=1|", "|453=2|448=100002|452=1|"), "BS109TEST000000003", "13"));
			assertFalse(party(passed, "1").isSetField(802));
			assertEquals(7, party(passed, "101").getGroups(802).size());
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void cancelGetsTheAccountsInstitutionAndOneWithoutItsQuoteIsRejected() throws Exception {
		FirstCheckRules rules = rules();
		try {
			// The cancel names the earlier quote in 117. Its single party comes back with six
			// sub-ids, the third being institution 100002 under type 135.
			Message passed = rules.process(message(CANCEL, "BC109TEST000000001", "|117=BS109TEST000000001"));
			List<Group> subs = passed.getGroups(453).get(0).getGroups(802);
			assertEquals(6, subs.size());
			assertEquals("100002", subs.get(2).getString(523));
			assertEquals("135", subs.get(2).getString(803));

			// Without 117 the cancel is refused, with a reason that starts with that tag number.
			assertNull(rules.process(message(CANCEL, "BC109TEST000000002", "")));
			assertTrue(FirstCheckRules.reasonByClordID("BC109TEST000000002").getMessage().startsWith("117 "));
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}
}
