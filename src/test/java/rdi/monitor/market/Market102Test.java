/*
 * Each test opens its own ODM session and ends it with eventOnSessionDisconnect in finally.
 * Messages are built by filling the HEAD, PARTIES and order templates through the base class's
 * message helper. X-Bond orders and cancels reject by throwing RdiException out of process, so
 * those cases use assertThrows. Other ODM orders reject by returning null and storing a reason
 * under the ClOrdID. The last test swaps the shared parameter definition in NdmBondXmlData for a
 * filtered copy and restores the original in finally, so later tests see the full list.
 */
package rdi.monitor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import imix.Message;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.junit.Test;

import rdi.monitor.bean.ParameterDefinition;
import rdi.monitor.bean.ParameterDefinitionGrp;
import rdi.monitor.bean.odmBond.NewOdmBaseBondListOuterClass.NewOdmBaseBondList;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.FirstCheckRules;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;

/**
 * Market 102 (ODM bond) as the imix client drives it, against the FTPS server stand-in and the RDI stand-in's data:
 * X-Bond orders and cancels (core/handler, which throw out of process to reject), the other ODM bond orders
 * (rules/0_mapping.txt), and the download the session start runs.
 */
public class Market102Test extends MarketTestBase {

	/**
	 * Ends without a separator, so each template adds its own leading pipe after it.
	 */
	private static final String HEAD = "49=100001|50=T1001|56=CFETS-TRADING-INFI-1|57=ODM|10176=4";

	/** Own party (452=1) with institution, account, account name and trader, and the issuer (452=206). */
	private static final String PARTIES = "|453=2|448=EXAMPLE-BANK-1|452=1|802=4|523=100001|803=135|523=A10001|803=266"
			+ "|523=示例银行自营|803=267|523=T1001|803=2|448=MOF-CN|452=206|802=1|523=900001|803=135";

	/** %s: ClOrdID, net price. */
	private static final String XBOND_ORDER = "35=D|" + HEAD + "|11=%s|40=2|574=9|48=250001|55=25示例国债01|107=Treasury"
			+ "|54=1|38=10000000|44=%s|63=2|11143=13|11889=N|10039=20261214|10687=1|11989=3.25Y" + PARTIES;

	/** %s: ClOrdID, allocation (71), settlement speed, allocations and parties. */
	private static final String ORDER = "35=D|" + HEAD + "|11=%s|71=%s|574=9|48=250001|55=25示例国债01|54=1|38=10000000"
			+ "|44=100.10|63=%s|11143=13%s";

	/** Allocation after the trade: the own party names no account (266/267), the accounts are in 78. */
	private static final String ALLOCATED = "|11960=2|78=2|79=A10001|80=6000000|79=%s|80=4000000|453=2|448=EXAMPLE-BANK-1"
			+ "|452=1|802=2|523=100001|803=135|523=T1001|803=2|448=MOF-CN|452=206|802=1|523=900001|803=135";

	/**
	 * Each call starts a new ODM session for 100001/T1001 and runs the session-start download. The
	 * caller must end that session.
	 */
	private static FirstCheckRules rules() {
		return rules("100001", "T1001", "CFETS-TRADING-INFI-1", "ODM");
	}

	@Test
	@SuppressWarnings("unchecked")
	public void sessionStartDownloadsAndLoadsTheMarketTables() throws Exception {
		// The folder is emptied first, so the files checked below can only be ones this session
		// start wrote.
		File folder = emptySaveFolder("odm_bond_file_save_path");
		FirstCheckRules rules = rules();
		try {
			String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
			// Each name has an empty date slot. replace puts today's yyyyMMdd after the
			// underscore, turning 债券列表_.rdi into 债券列表_ followed by the date and .rdi.
			for (String file : new String[] { "节假日表_.rdi", "债券列表_.rdi", "债券列表(高性能)_.rdi", "生效参数值_.rdi",
					"场务参数_.xml" }) {
				String name = file.replace("_.", "_" + today + ".");
				assertTrue(name, new File(folder, name).isFile());
			}
			Map<String, NewOdmBaseBondList> bonds = DataUtils.getDataMap(TableNameEnum.NEW_ODM_BASE_BOND_INFO);
			// Keys in the bond tables are a number, an underscore and the bond code, as in
			// 19_251002 or 5_250001.
			assertEquals("25样本债02", bonds.get("19_251002").getBondCnShrtNm());
			assertTrue(DataUtils.getDataMap(TableNameEnum.ODM_BASE_BOND_INFO).containsKey("5_250001"));
			assertTrue(DataUtils.getDataMap(TableNameEnum.ODM_BOND_HLDY).containsKey("CNY"));
			assertTrue(DataUtils.getDataMap(TableNameEnum.ODM_BOND_EFCTV_PARAM_VL).containsKey("债券摘牌日交易控制-上海清算所"));
			// ORs over every group and becomes true once any group has type
			// ContinuousQuoteUnitQuoteSize. The last test removes these types.
			boolean sizes = false;
			for (ParameterDefinitionGrp p : NdmBondXmlData.instance().getParameterDefinition().getListParameterDefinitionGrp()) {
				sizes |= "ContinuousQuoteUnitQuoteSize".equals(p.getParameterType());
			}
			assertTrue(sizes);
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void xBondOrderIsFilledAndOneOutsideThePriceBandIsRejected() throws Exception {
		FirstCheckRules rules = rules();
		try {
			// Net price 100.05 passes. process fills 6001 into 12157, 0 into 11960 and the trader
			// T1001 into 10411.
			Message passed = rules.process(message(XBOND_ORDER, "XB102TEST000000001", "100.05"));
			assertEquals("6001", passed.getString(12157));
			assertEquals("0", passed.getString(11960));
			assertEquals("T1001", passed.getString(10411));

			// At 104.50 the price is above the 103 named in the text. The rejection arrives as the
			// thrown exception's message rather than as a stored reason.
			RdiException e = assertThrows(RdiException.class,
					() -> rules.process(message(XBOND_ORDER, "XB102TEST000000002", "104.50")));
			assertEquals("Net price can not be higher than 103 Yuan!", e.getMessage());
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void xBondCancelIsCheckedByItsHandler() throws Exception {
		// %s is where OrderID (37) is inserted or left out. Without it the handler throws a
		// message that starts with that tag number.
		String cancel = "35=F|" + HEAD + "|11=XC102TEST000000001|41=XB102TEST000000001%s|574=9|48=250001|54=1";
		FirstCheckRules rules = rules();
		try {
			assertNotNull(rules.process(message(cancel, "|37=OD102TEST000000001")));
			RdiException e = assertThrows(RdiException.class, () -> rules.process(message(cancel, "")));
			assertTrue(e.getMessage(), e.getMessage().startsWith("37 "));
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void odmBondOrdersAreCheckedByAllocationAndFilled() throws Exception {
		FirstCheckRules rules = rules();
		try {
			// Allocation 0 with speed 2 passes, and process fills the yield type (235) and the
			// term (11989) that the order left out.
			Message before = rules.process(message(ORDER, "OB102TEST000000001", "0", "2", PARTIES));
			assertEquals("MATURITY", before.getString(235));
			assertEquals("3.25Y", before.getString(11989));

			// allocation after the trade: 63=17 is accepted and sent as 2
			Message after = rules.process(message(ORDER, "OB102TEST000000002", "1", "17",
					String.format(ALLOCATED, "A10002")));
			assertEquals("2", after.getString(63));

			// Speed 17 without the after-trade allocation is refused for its settlement speed.
			assertNull(rules.process(message(ORDER, "OB102TEST000000003", "0", "17", PARTIES)));
			assertEquals("Settlement speed is not compliance with the requirements.",
					FirstCheckRules.reasonByClordID("OB102TEST000000003").getMessage());
			// With A10001 as the second account, both entries of group 78 name A10001, so the
			// order is refused for a repeated allocation account.
			assertNull(rules.process(message(ORDER, "OB102TEST000000004", "1", "17",
					String.format(ALLOCATED, "A10001"))));
			assertEquals("分仓账户不得重复", FirstCheckRules.reasonByClordID("OB102TEST000000004").getMessage());
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void odmBondOrdersAreHeldToTheNetPricePrecisionOfTheParameters() throws Exception {
		// Six decimal places, against a precision of 4 in the parameters.
		String order = ORDER.replace("44=100.10", "44=100.123456");
		FirstCheckRules rules = rules();
		try {
			// 场务参数_ gives net price precision 4, for both allocations
			assertNull(rules.process(message(order, "OB102TEST000000005", "0", "2", PARTIES)));
			assertEquals("44Net price exceeding the maximum precision of support", reason("OB102TEST000000005"));
			assertNull(rules.process(message(order, "OB102TEST000000006", "1", "17", String.format(ALLOCATED, "A10002"))));
			assertEquals("44Net price exceeding the maximum precision of support", reason("OB102TEST000000006"));
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void centralQuoteIsHeldToItsOwnSizesWhenTheContinuousOnesAreMissing() throws Exception {
		// 574=10 marks a central quote. 10050000 is not a multiple of the step of 100000, since
		// 10050000 / 100000 = 100.5.
		String order = ORDER.replace("574=9", "574=10").replace("38=10000000", "38=10050000");
		FirstCheckRules rules = rules();
		// The full definition is kept so that the finally block can put it back.
		ParameterDefinition all = NdmBondXmlData.instance().getParameterDefinition();
		try {
			// 场务参数_ without the continuous-quote sizes: the central quote's step of 100000 still holds
			ParameterDefinition central = new ParameterDefinition();
			central.setListParameterDefinitionGrp(new ArrayList<ParameterDefinitionGrp>());
			// The copy keeps every group except those whose type starts with ContinuousQuote. The
			// groups are added as they are, not copied.
			for (ParameterDefinitionGrp p : all.getListParameterDefinitionGrp()) {
				if (!p.getParameterType().startsWith("ContinuousQuote")) {
					central.getListParameterDefinitionGrp().add(p);
				}
			}
			// Installed in the process-wide singleton, so the order below is checked against the
			// filtered list.
			NdmBondXmlData.instance().setParameterDefinition(central);
			assertNull(rules.process(message(order, "OB102TEST000000009", "0", "1", PARTIES)));
			assertEquals("The quote volume is not the integer multiple of unit quote volume set by market admin",
					reason("OB102TEST000000009"));
		} finally {
			// Restored before disconnecting, so later tests see the full list even when an
			// assertion failed.
			NdmBondXmlData.instance().setParameterDefinition(all);
			rules.eventOnSessionDisconnect();
		}
	}
}
