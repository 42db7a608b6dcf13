/*
 * Checks market 303 through FirstCheckRules. After its folders are emptied, the session start must
 * replace the standard IRS contract map and the shared parameter map. One order template is sent
 * twice: once passing and filled, once rejected on amount.
 */
package rdi.monitor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import imix.Group;
import imix.Message;

import java.util.Map;

import org.junit.Test;

import rdi.monitor.bean.odm.SirsCntrctListOuterClass.SirsCntrctList;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.FirstCheckRules;
import rdi.monitor.util.DataUtils;

/**
 * Market 303 (ODM standard IRS, CFETS-TRADING-INFI-3 / ODM_SIRS) as the imix client drives it, against the FTPS
 * server stand-in (stubs/ftp/rdi/ODM衍生品_公用, ODM衍生品_标准利率互换).
 */
public class Market303Test extends MarketTestBase {

	/**
	 * The %s slots are ClOrdID, contract (48) and quantity (38). There is one party with
	 * institution, trader and account sub-ids (802=3).
	 */
	private static final String ORDER = "35=D|49=100001|50=T1001|56=CFETS-TRADING-INFI-3|57=ODM|11=%s|10176=42|48=%s"
			+ "|54=2|40=2|38=%s|44=2.8875|453=1|448=100001|452=1|2376=103|802=3|523=100001|803=135|523=T1001|803=2"
			+ "|523=A10001|803=266";

	private static FirstCheckRules session() {
		return rules("100001", "T1001", "CFETS-TRADING-INFI-3", "ODM_SIRS");
	}

	private static Message order(String clOrdId, String contract, String quantity) throws Exception {
		return message(ORDER, clOrdId, contract, quantity);
	}

	@Test
	public void sessionStartDownloadsAndLoadsTheStandardIrsTables() throws Exception {
		emptySaveFolder("odm_der_base_save_path");
		emptySaveFolder("odm_der_sirs_save_path");
		// Captured before the start, so assertNotSame shows both maps were replaced.
		Map<?, ?> contracts = DataUtils.getDataMap(TableNameEnum.SIRS_CNTRCT_LIST);
		Map<?, ?> params = DataUtils.getDataMap(TableNameEnum.ODM_BASE_EFCTV_PARAM_VL);

		FirstCheckRules rules = session();
		try {
			assertNotSame(contracts, DataUtils.getDataMap(TableNameEnum.SIRS_CNTRCT_LIST));
			assertNotSame(params, DataUtils.getDataMap(TableNameEnum.ODM_BASE_EFCTV_PARAM_VL));
			// Contracts are keyed by contract name, and tagId is read as a string.
			assertEquals("2002", ((SirsCntrctList) DataUtils.getDataMap(TableNameEnum.SIRS_CNTRCT_LIST).get("Shibor3M_2612_5Y"))
					.getTagId());
			assertNotNull(DataUtils.getDataMap(TableNameEnum.ODM_BASE_EFCTV_PARAM_VL).get("SIRS_利率的显示精度"));
			// Only checked to be non-empty.
			for (TableNameEnum table : new TableNameEnum[] { TableNameEnum.SIRS_TRDR_ACNT_PRE_PRCSNG, TableNameEnum.SIRS_TRDR_INDX,
					TableNameEnum.SIRS_INSTN_INDX, TableNameEnum.SIRS_TRD_ACNT_INDX, TableNameEnum.SIRS_INDX_CFG_LIST }) {
				assertTrue(table.name(), DataUtils.getDataMap(table).size() > 0);
			}
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void standardIrsOrderIsFilledAndOneAboveTheContractMaximumIsRejected() throws Exception {
		FirstCheckRules rules = session();
		try {
			// 50000000 on Shibor3M_2612_5Y passes, and the rules fill 12076 and add sub-ids to the
			// party.
			Message passed = rules.process(order("OS30300TEST0000001", "Shibor3M_2612_5Y", "50000000"));
			assertNotNull(String.valueOf(FirstCheckRules.reasonByClordID("OS30300TEST0000001")), passed);
			assertEquals("702", passed.getString(12076));
			Group party = passed.getGroups(453).get(0);
			assertEquals(7, party.getGroups(802).size()); // 267, 285, 286 and 287 added
			// The fourth sub-id carries a name text.
			assertEquals("示例银行自营", party.getGroups(802).get(3).getString(523));

			// 300000000 on the same contract fails the amount bounds, and the reason states both
			// limits.
			assertNull(rules.process(order("OS30300TEST0000002", "Shibor3M_2612_5Y", "300000000")));
			assertEquals(" Amount cannot be higher than 20;Amount cannot be lower than 1.",
					FirstCheckRules.reasonByClordID("OS30300TEST0000002").getMessage());
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}
}
