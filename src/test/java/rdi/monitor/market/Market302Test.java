/*
 * Drives market 302's session start and its orders (D) through FirstCheckRules, for IRS and
 * standard bond forward contracts. The download test empties three save folders and captures the
 * IRS and forward contract maps first, so assertNotSame proves the start installed new maps. Each
 * order test opens a session and sends a passing order and a rejected one, both built by
 * orderMessage. It then ends the session in finally.
 */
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
import java.util.List;
import java.util.Map;

import org.junit.Test;

import rdi.monitor.bean.odm.IrsCntrctListOuterClass.IrsCntrctList;
import rdi.monitor.bean.odm.OdmIrsBaseTrdrAcntPrePrcsngOuterClass.OdmIrsBaseTrdrAcntPrePrcsng;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.FirstCheckRules;
import rdi.monitor.util.DataUtils;

/**
 * Market 302 (ODM derivatives: IRS and standard bond forwards, CFETS-TRADING-INFI-3 / ODM) as the imix client drives
 * it, against the FTPS server stand-in (stubs/ftp/rdi/ODM衍生品_*) and the RDI stand-in's data (trading groups).
 */
public class Market302Test extends MarketTestBase {

	/**
	 * Ends with a separator so orderMessage can append the body directly.
	 */
	private static final String HEADER = "35=D|49=100001|50=T1001|56=CFETS-TRADING-INFI-3|57=ODM|";

	/** proprietary party of institution 100001: trader T1001 on account A10001 */
	private static final String PROPRIETARY = "|453=1|448=100001|452=1|2376=103|802=3|523=100001|803=135|523=T1001|803=2"
			+ "|523=A10001|803=266";

	private static FirstCheckRules session() {
		return rules("100001", "T1001", "CFETS-TRADING-INFI-3", "ODM");
	}

	/** The order message: HEADER, then text. */
	private static Message orderMessage(String text) throws Exception {
		// HEADER and text go in as arguments, so a % in either is not read as a format.
		return message("%s%s", HEADER, text);
	}

	@Test
	public void sessionStartDownloadsAndLoadsTheIrsAndBondForwardTables() throws Exception {
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		emptySaveFolder("odm_der_base_save_path");
		File irsFolder = emptySaveFolder("odm_der_irs_save_path");
		emptySaveFolder("odm_der_sbfwd_save_path");
		// Taken before the session starts; the start must replace these with different map
		// objects.
		Map<?, ?> contracts = DataUtils.getDataMap(TableNameEnum.IRS_CNTRCT_LIST);
		Map<?, ?> forwards = DataUtils.getDataMap(TableNameEnum.SBFWD_CNTRCT_LIST);

		FirstCheckRules rules = session();
		try {
			assertTrue(new File(irsFolder, "合约索引配置列表_" + today + ".rdi").isFile());
			assertNotSame(contracts, DataUtils.getDataMap(TableNameEnum.IRS_CNTRCT_LIST));
			assertNotSame(forwards, DataUtils.getDataMap(TableNameEnum.SBFWD_CNTRCT_LIST));
			assertEquals("1", ((IrsCntrctList) DataUtils.getDataMap(TableNameEnum.IRS_CNTRCT_LIST).get("FR007_1Y*2Y")).getCntrctTp());
			// the index configuration is keyed by paramKey, which holds the contract's tagId
			assertNotNull(DataUtils.getDataMap(TableNameEnum.IRS_INDX_CFG_LIST).get("1001"));
			assertNotNull(DataUtils.getDataMap(TableNameEnum.ODM_HHT_IRS_CNTRCT_LIST).get("FR007_1Y"));
			assertNotNull(DataUtils.getDataMap(TableNameEnum.ODM_BASE_EFCTV_PARAM_VL).get("SBFWD_价格步长"));
			// agent accounts (multTrdAcntTp 2) are keyed by institution and sub-type 2
			assertEquals("AS100003", ((OdmIrsBaseTrdrAcntPrePrcsng) DataUtils
					.getDataMap(TableNameEnum.IRS_TRDR_ACNT_PRE_PRCSNG_ORG).get("1000012")).getAcntSbjctCd());
			// These tables are only required to be non-empty.
			for (TableNameEnum table : new TableNameEnum[] { TableNameEnum.IRS_ACNT_SBJCT_INDX, TableNameEnum.IRS_TRDR_INDX,
					TableNameEnum.IRS_INSTN_INDX, TableNameEnum.IRS_TRD_ACNT_INDX, TableNameEnum.SBFWD_TRDR_ACNT_PRE_PRCSNG,
					TableNameEnum.SBFWD_TRDR_INDX, TableNameEnum.SBFWD_INSTN_INDX, TableNameEnum.SBFWD_TRD_ACNT_INDX,
					TableNameEnum.SBFWD_INDX_CFG_LIST }) {
				assertTrue(table.name(), DataUtils.getDataMap(table).size() > 0);
			}
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void irsOrdersWithGroupQuotesAndAllocationsAreFilledAndAWidenedNarrowGroupIsRejected() throws Exception {
		FirstCheckRules rules = session();
		try {
			// A proprietary IRS bid at 2.5025 with two group quotes (11541=2): 2.5000 for 11535=1
			// and 2.5050 for 11535=2.
			Message grouped = rules.process(orderMessage("11=OI30200TEST0000001|10176=2|48=FR007_1Y|54=1|40=2|38=50000000"
					+ "|44=2.5025|12046=0" + PROPRIETARY + "|11541=2|11532=-|12251=2.5000|11542=1|11535=1|11534=253"
					+ "|11532=-|12251=2.5050|11542=1|11535=2|11534=253"));
			assertNotNull(String.valueOf(FirstCheckRules.reasonByClordID("OI30200TEST0000001")), grouped);
			// The rules fill 11419, 12076 and the party's sub-ids of types 283 and 286.
			assertEquals("7", grouped.getString(11419));
			assertEquals("501", grouped.getString(12076));
			Group party = grouped.getGroups(453).get(0);
			assertEquals("10001", partySubId(party, "283"));
			assertEquals("8001", partySubId(party, "286"));
			List<Group> groups = grouped.getGroups(11541);
			assertEquals("4", groups.get(1).getString(12342));
			// Each sent group has one 11542 entry; the rules add a second one in group 2, with
			// 11535 as text.
			assertEquals("Partner Banks", groups.get(1).getGroups(11542).get(1).getString(11535));

			// An order with two allocations (78=2) and no account in the party, sent with an
			// eight-digit ClOrdID.
			Message allocated = rules.process(orderMessage("11=OI30200002|10176=2|48=FR007_1Y|54=2|40=2|38=30000000|44=2.5100"
					+ "|12046=0|453=1|448=100001|452=1|2376=104|802=2|523=100001|803=135|523=T1001|803=2"
					+ "|78=2|79=A10011|80=10000000|467=AL1|79=A10012|80=20000000|467=AL2"));
			// The rules pad the ClOrdID to 18 characters with zeros after the OI prefix, so
			// OI30200002 becomes OI0000000030200002. The reason is stored under the padded id.
			assertNotNull(String.valueOf(FirstCheckRules.reasonByClordID("OI0000000030200002")), allocated);
			assertEquals("OI0000000030200002", allocated.getString(11));
			// Sub-id 271 gets AS100003, the account subject the session test loads for key
			// 1000012.
			assertEquals("AS100003", partySubId(allocated.getGroups(453).get(0), "271"));

			// Only group 2 is sent, at 2.5000 on a bid of 2.5025. A bid group priced below the
			// order fails, whereas 2.5050 above it passed.
			assertNull(rules.process(orderMessage("11=OI30200TEST0000003|10176=2|48=FR007_1Y|54=1|40=2|38=50000000|44=2.5025"
					+ "|12046=0" + PROPRIETARY + "|11541=1|11532=-|12251=2.5000|11542=1|11535=2|11534=253")));
			assertEquals("群组2参数:收窄,买卖方向:BID,群组2价格应该大于等于银行间报价",
					FirstCheckRules.reasonByClordID("OI30200TEST0000003").getMessage());
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void bondForwardOrderIsFilledAndOneOffThePriceStepIsRejected() throws Exception {
		FirstCheckRules rules = session();
		try {
			// A bond forward order (10176=43) on CDB3_2703 at 100.1250, which is 20025 steps of
			// 0.005.
			Message order = rules.process(orderMessage("11=OF30200TEST0000001|10176=43|48=CDB3_2703|54=1|40=2|38=20000000"
					+ "|44=100.1250" + PROPRIETARY));
			assertNotNull(String.valueOf(FirstCheckRules.reasonByClordID("OF30200TEST0000001")), order);
			// The rules fill 12076 and the party's sub-id of type 287.
			assertEquals("601", order.getString(12076));
			assertEquals("7001", partySubId(order.getGroups(453).get(0), "287"));

			// 100.1234 / 0.005 = 20024.68, which is not a whole number of steps.
			assertNull(rules.process(orderMessage("11=OF30200TEST0000002|10176=43|48=CDB3_2703|54=1|40=2|38=20000000"
					+ "|44=100.1234" + PROPRIETARY)));
			assertEquals("Bid/offer price 100.1234 shall be integral multiple of 0.005.",
					FirstCheckRules.reasonByClordID("OF30200TEST0000002").getMessage());
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}
}
