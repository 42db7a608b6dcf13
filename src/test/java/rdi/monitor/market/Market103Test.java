/*
 * Runs market 103 QDM bond messages from stubs/messages/103.txt through one session per class. The
 * save folder and every QdmBondData and NdmBondXmlData table are cleared first, so the download
 * test sees only this session's load. Each test passes or rejects messages by ClOrdID and walks
 * the nested groups of the output. Group indexes such as 146, 453 and 802 follow the entry, party
 * and sub-ID order of each output.
 */
package rdi.monitor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import imix.Group;
import imix.Message;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.FirstCheckRules;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.data.QdmBondData;
import rdi.monitor.util.DataUtils;

/**
 * Market 103 (QDM bond, CFETS-TRADING-INFI-1_QDM): the session start's download, and each outgoing message type of
 * stubs/messages/103.txt through FirstCheckRules as the client drives it.
 */
public class Market103Test extends MarketTestBase {

	/**
	 * Shared by all tests and disconnected in stopSession; every test uses its own ClOrdIDs.
	 */
	private static FirstCheckRules rules;

	@BeforeClass
	public static void startSession() throws Exception {
		// nothing left from earlier loads (market 104 fills the same tables): the session start must bring them
		emptySaveFolder("qdm_bond_file_save_path");
		// These tables may still hold data from market 104, so they are set to null and the
		// session start below has to fill them.
		QdmBondData.instance().setQdmTrdAcntBaseInfoMap(null);
		QdmBondData.instance().setQdmBaseBondListMap(null);
		QdmBondData.instance().setParamMap(null);
		QdmBondData.instance().setHldyMap(null);
		QdmBondData.instance().setTermMap(null);
		NdmBondXmlData.instance().setHashMapPostAuditBasicInformation(null);
		NdmBondXmlData.instance().setParameterDefinition(null);
		NdmBondXmlData.instance().setParameterDefinitionForBondTypeSupportedQuotationMethod(null);
		rules = rules("100001", "T1001", "CFETS-TRADING-INFI-1", "QDM");
	}

	@AfterClass
	public static void stopSession() {
		if (rules != null) {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void downloadLoadsQdmBondTables() {
		assertTrue(DataUtils.getDataMap(TableNameEnum.QDM_BOND_TRD_ACNT_BASE_INFO).containsKey("EXAMPLE-BANK-1"));
		Map<?, ?> bonds = DataUtils.getDataMap(TableNameEnum.QDM_BASE_BOND_INFO);
		// Base bond keys are a prefix and the code joined by "_"; the same code 250001 appears
		// under prefixes 9 and 1.
		assertTrue(bonds.containsKey("9_250001") && bonds.containsKey("3_251002") && bonds.containsKey("1_250001"));
		assertTrue(DataUtils.getDataMap(TableNameEnum.QDM_BOND_EFCTV_PARAM_VL).containsKey("清算速度"));
		assertTrue(DataUtils.getDataMap(TableNameEnum.QDM_BOND_HLDY).containsKey("CNY"));
		assertTrue(NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().containsKey("250001"));
		assertNotNull(NdmBondXmlData.instance().getParameterDefinition());
	}

	@Test
	public void request() throws Exception {
		Message out = pass("QR1030000000000001");
		// Group 146 holds the bond entries; the first entry's parties and settlement date 64 are
		// checked below.
		Group entry = out.getGroups(146).get(0);
		assertFalse(out.isSetField(11910));
		assertEquals("B250001", entry.getString(12157));
		assertNotNull(entry.getString(64));
		// Path: entry, its third party, that party's first sub-ID, then tag 523.
		assertEquals("900001", entry.getGroups(453).get(2).getGroups(802).get(0).getString(523));
		Group requester = pass("QR1030000000000007").getGroups(146).get(0).getGroups(453).get(0);
		assertEquals("135", requester.getGroups(802).get(1).getString(803));
		// reject matches a part of the reason, not the full text.
		reject("QR1030000000000003", "delivery verses payment");
	}

	@Test
	public void southboundRequest() throws Exception {
		Message out = pass("QR1030000000000004");
		Group entry = out.getGroups(146).get(0);
		// 11914 is "3" on this request, and the entry's 12157 is S0001 rather than a "B"-prefixed
		// bond code.
		assertEquals("3", out.getString(11914));
		assertEquals("S0001", entry.getString(12157));
		assertNotNull(entry.getString(64));
		assertEquals("135", entry.getGroups(453).get(2).getGroups(802).get(0).getString(803));
		reject("QR1030000000000006", "不得重复添加对手方机构");
	}

	@Test
	public void southboundRequestWithoutSettlementDate() throws Exception {
		// Even without a settlement date in the input, the output entry gets tag 64.
		assertNotNull(pass("QR1030000000000010").getGroups(146).get(0).getString(64));
	}

	@Test
	public void preAllocationIsReadPerBondEntry() throws Exception {
		// The pre-allocation is checked on the second entry, to show it is read for each entry and
		// not only for the first.
		List<Group> entries = pass("QR1030000000000009").getGroups(146);
		assertEquals("135", entries.get(1).getGroups(453).get(0).getGroups(802).get(1).getString(803));
	}

	@Test
	public void reply() throws Exception {
		Message out = pass("QS1030000000000002");
		assertEquals("2", out.getString(12099));
		assertNotNull(out.getString(236));
		assertEquals("StrikeYield", out.getGroups(232).get(0).getString(233));
		reject("QS1030000000000003", "Settlement account and custodian account");
	}

	@Test
	public void quote() throws Exception {
		Message out = pass("QQ1030000000000001");
		// Group 555 index 1 is the second leg; its 10208 subgroup carries 10136.
		assertEquals("YTM", out.getGroups(555).get(1).getGroups(10208).get(0).getString(10136));
		assertEquals("266", out.getGroups(453).get(0).getGroups(802).get(3).getString(803));
		assertEquals("5", out.getGroups(215).get(0).getString(216));
		reject("QQ1030000000000003", "Settlement account and custodian account");
	}

	@Test
	public void quoteLegWithAYieldIsPricedFromItsOwnYield() throws Exception {
		// The ask leg's price "2.40" comes from that leg's own yield, not from the other leg.
		Group ask = pass("QQ1030000000000005").getGroups(555).get(1);
		assertEquals("2.40", ask.getGroups(10208).get(0).getString(10137));
	}

	@Test
	public void confirmation() throws Exception {
		assertEquals("2", pass("QJ1030000000000001").getString(54));
		// The two confirmations differ in the checked tags: 54 on the first, 11914 on the second.
		assertEquals("3", pass("QJ1030000000000002").getString(11914));
		reject("QJ1030000000000003", "Invalid trade account");
		reject("QJ1030000000000004", "not allowed to be modified");
	}

	@Test
	public void requestCancel() throws Exception {
		Message out = pass("QG1030000000000001");
		// Group 146 entries of the cancel carry 537=113, and the message keeps 11989 at 3.25Y.
		assertEquals("113", out.getGroups(146).get(0).getString(537));
		assertEquals("3.25Y", out.getString(11989));
		reject("QG1030000000000003", "Bonds do not apply");
	}

	@Test
	public void southboundRequestCancel() throws Exception {
		assertEquals("S0001", pass("QU1030000000000002").getGroups(146).get(0).getString(12157));
		reject("QU1030000000000003", "channel");
	}

	@Test
	public void replyCancel() throws Exception {
		Message out = pass("QZ1030000000000001");
		assertEquals("B250001", out.getGroups(295).get(0).getString(12157));
		// 11910 is "4" on the reply cancel, while the request test shows 11910 unset.
		assertEquals("4", out.getString(11910));
		reject("QZ1030000000000003", "Bonds do not apply");
		List<Group> quotes = pass("QZ1030000000000005").getGroups(295);
		// The second quote entry keeps its own bond, B251002, rather than the first entry's
		// B250001.
		assertEquals("B251002", quotes.get(1).getString(12157));
	}

	@Test
	public void eachBondEntryGetsItsOwnBond() throws Exception {
		List<Group> entries = pass("QR1030000000000008").getGroups(146);
		// The first entry gets bond 251002, and the second entry's third party still shows 900001.
		assertEquals("B251002", entries.get(0).getString(12157));
		assertEquals("900001", entries.get(1).getGroups(453).get(2).getGroups(802).get(0).getString(523));
		assertEquals("B250001", pass("QG1030000000000004").getGroups(146).get(1).getString(12157));
	}

	@Test
	public void replyKeepsThePublisher() throws Exception {
		List<Group> parties = pass("QS1030000000000004").getGroups(453);
		// All three parties of the reply survive, the third being the publisher with 523=900001.
		assertEquals(3, parties.size());
		assertEquals("900001", parties.get(2).getGroups(802).get(0).getString(523));
	}

	private static Message pass(String clOrdId) throws Exception {
		Message out = rules.process(launcherMessage("stubs/messages/103.txt", 11, clOrdId));
		// Puts the ClOrdID and the recorded reason in the failure text, so a wrong rejection names
		// its cause.
		assertNotNull(clOrdId + ": " + FirstCheckRules.reasonByClordID(clOrdId), out);
		return out;
	}

	private static void reject(String clOrdId, String reason) throws Exception {
		assertNull(rules.process(launcherMessage("stubs/messages/103.txt", 11, clOrdId)));
		Exception e = FirstCheckRules.reasonByClordID(clOrdId);
		// String.valueOf turns a null message into "null", so the contains check fails rather than
		// throwing; a missing reason fails the e != null part.
		assertTrue(clOrdId + ": " + e, e != null && String.valueOf(e.getMessage()).contains(reason));
	}
}
