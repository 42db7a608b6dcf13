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

import rdi.monitor.bean.odm.CrpoOdmCntrctListOuterClass.CrpoOdmCntrctList;
import rdi.monitor.bean.odm.CrpoOdmEfctvSesnInfoOuterClass.CrpoOdmEfctvSesnInfo;
import rdi.monitor.bean.odm.CrpoOdmRepoInstnGrpCpRltnOuterClass.CrpoOdmRepoInstnGrpCpRltn;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.market.MarketTestBase;
import rdi.monitor.util.DataUtils;

/**
 * Market 202 (ODM pledged repo) as the imix client drives it: a FirstCheckRules per session, process, reasonByClordID,
 * eventOnSessionDisconnect; against the FTPS server stand-in (in-process, on the settings' port) and the RDI stand-in's
 * data (stubs/data/rdi-data.txt). Each case ends its own session.
 */
public class FirstCheckRules202Test extends MarketTestBase {

	private static final String HEADER = "49=100001|50=T1001|56=CFETS-TRADING-INFI-2|57=ODM|11=%s|10176=9";

	private static final String PARTY = "|453=1|448=EXAMPLE-BANK-1|452=1|802=2|523=A10001|803=266|523=T1001|803=2";

	/** A session that BasicMap.SERVICEMAPPING maps to 202 (CFETS-TRADING-INFI-2_ODM). */
	private static FirstCheckRules rules() {
		return rules("100001", "T1001", "CFETS-TRADING-INFI-2", "ODM");
	}

	/** The message of that type (35) and ClOrdID: HEADER, then body. */
	private static Message messageOfType(String type, String clOrdId, String body) throws Exception {
		return message("35=%s|" + HEADER + "%s", type, clOrdId, body);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void sessionStartDownloadsAndLoadsTheMarketTables() throws Exception {
		File folder = emptySaveFolder("odm_crpo_save_path");
		Map<String, CrpoOdmCntrctList> before = DataUtils.getDataMap(TableNameEnum.ODM_CR_CNTRCT_LIST);

		FirstCheckRules rules = rules();
		try {
			String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
			for (String prefix : new String[] { "生效交易时段表_", "合约列表_", "生效参数值_", "群组列表_", "节假日表_" }) {
				assertTrue(prefix, new File(folder, prefix + today + ".rdi").isFile());
			}
			Map<String, CrpoOdmCntrctList> contracts = DataUtils.getDataMap(TableNameEnum.ODM_CR_CNTRCT_LIST);
			assertNotSame(before, contracts);
			assertEquals("7", contracts.get("R007").getCntrctPrd());
			assertEquals("16:30:00", ((Map<String, CrpoOdmEfctvSesnInfo>) DataUtils.getDataMap(
					TableNameEnum.ODM_CR_EFCTV_SESN_INFO)).get("5").getTrdngHourStrtTm().substring(11));
			assertEquals("A10001", ((Map<String, CrpoOdmRepoInstnGrpCpRltn>) DataUtils.getDataMap(
					TableNameEnum.ODM_CR_REPO_INSTN_GRP_CP_RLTN)).get("G101").getTrdngAcntCd());
			assertEquals("2", ((Map<String, List<String>>) DataUtils.getDataMap(
					TableNameEnum.ODM_CR_BASE_EFCTV_PARAM_VL)).get("单笔交易质押券最大数量（个）").get(0));
			assertEquals(3, ((Map<String, Set<Date>>) DataUtils.getDataMap(TableNameEnum.ODM_CRPO_HLDY)).get("CNY").size());
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void orderWithCollateralIsCalculatedAndFilledAndAnOffStepRateGetsItsReason() throws Exception {
		FirstCheckRules rules = rules();
		try {
			Message order = rules.process(messageOfType("D", "CR202TEST000000001", "|48=R007|11376=1|54=2|40=2|44=2.155"
					+ "|38=10000000" + PARTY + "|711=1|309=250001|879=20000000"));
			assertNotNull(order);
			assertEquals("2.1550", order.getString(44)); // CheckOdmCrRepoRate pads to the display precision
			assertEquals("19800000", order.getString(12161)); // haircut at the R007 pledge coefficient 99
			assertEquals("7", order.getString(10014));
			assertEquals("5001", order.getString(12076));
			assertTrue(order.toString().contains("\u0001523=100001\u0001803=135\u0001"));

			assertNull(rules.process(messageOfType("D", "CR202TEST000000002", "|48=R007|11376=1|54=1|40=2|44=2.123"
					+ "|38=10000000" + PARTY)));
			assertEquals("The repo rate should be an integer multiples of  0.005!", reason("CR202TEST000000002"));
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void collateralMessageChecksTheCollateralGroup() throws Exception {
		FirstCheckRules rules = rules();
		try {
			assertNotNull(rules.process(messageOfType("AY", "CR202TEST000000003", PARTY
					+ "|711=2|309=250001|879=10000000|309=260003|879=5000000")));

			// CheckOdmCrBondCodeOnly reads the collateral group 711
			assertNull(rules.process(messageOfType("AY", "CR202TEST000000004", PARTY
					+ "|711=2|309=250001|879=10000000|309=250001|879=5000000")));
			assertEquals("Pledged bonds cannot be reused!", reason("CR202TEST000000004"));
			assertNull(rules.process(messageOfType("AY", "CR202TEST000000005", PARTY
					+ "|711=3|309=250001|879=10000000|309=260003|879=5000000|309=251002|879=5000000")));
			assertEquals("The total number of bonds submitted exceeds the set maximum ({})!", reason("CR202TEST000000005"));
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void marketDataRequestsGetTheInstitutionOfTheirAccount() throws Exception {
		FirstCheckRules rules = rules();
		try {
			for (String type : new String[] { "V", "U20" }) {
				Message request = rules.process(messageOfType(type, "CR202TEST" + type + "00001", "|262=MD202TEST" + type
						+ "|263=1|453=1|448=SAMPLE-SEC-2|452=1|802=1|523=A20001|803=266|146=1|48=R007|10176=9"));
				assertNotNull(type, request);
				assertTrue(type, request.toString().contains("\u0001523=A20001\u0001803=266\u0001523=100002\u0001803=135\u0001"));

				assertNull(type, rules.process(messageOfType(type, "CR202TEST" + type + "00002", "|262=MD202TEST" + type
						+ "|263=1|453=1|448=EXAMPLE-BANK-1|452=1|802=1|523=A99999|803=266|146=1|48=R007|10176=9")));
				assertEquals("Invalid trading account or trader!", reason("CR202TEST" + type + "00002"));
			}
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}
}
