/*
 * Checks that the MD sessions (target CFETS-MD-INFI-3) with sub-ids ODM and ODM_SIRS load their
 * account tables. Each test empties the save folder, nulls the matching data holders and opens the
 * session through rules(...). It then reads the reloaded tables through DataUtils.
 */
package rdi.monitor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import rdi.monitor.bean.odm.OdmIrsBaseAcntSbjctIndxOuterClass.OdmIrsBaseAcntSbjctIndx;
import rdi.monitor.bean.odm.OdmIrsBaseTrdrAcntPrePrcsngOuterClass.OdmIrsBaseTrdrAcntPrePrcsng;
import rdi.monitor.bean.odm.OdmSirsBaseTrdrAcntPrePrcsngOuterClass.OdmSirsBaseTrdrAcntPrePrcsng;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.FirstCheckRules;
import rdi.monitor.data.OdmDerIrsData;
import rdi.monitor.data.OdmDerSirsData;
import rdi.monitor.util.DataUtils;

/**
 * Markets 306 and 307 (MD ODM sessions, CFETS-MD-INFI-3 / ODM and ODM_SIRS): the download that a session start runs.
 */
public class Market306And307Test extends MarketTestBase {

	@Test
	public void mdOdmSessionStartLoadsTheIrsAccountTables() throws Exception {
		emptySaveFolder("odm_md_irs_base_save_path");
		// Nulled so the assertions can only pass on tables this session start loads.
		OdmDerIrsData.instance().setIrsAcntSbjctIndxData(null);
		OdmDerIrsData.instance().setIrsTrdrAcntPrePrcsngData(null);
		OdmDerIrsData.instance().setIrsTrdrAcntPrePrcsngDataWithOrg(null);
		FirstCheckRules rules = rules("EXAMPLE-BANK-1", "T1001", "CFETS-MD-INFI-3", "ODM");
		try {
			assertEquals("10001", ((OdmIrsBaseAcntSbjctIndx) DataUtils.getDataMap(TableNameEnum.IRS_ACNT_SBJCT_INDX).get("AS100001"))
					.getAcntSbjctNo());
			// Keyed by trader id followed by account id.
			assertEquals("AS100002", ((OdmIrsBaseTrdrAcntPrePrcsng) DataUtils.getDataMap(TableNameEnum.IRS_TRDR_ACNT_PRE_PRCSNG)
					.get("T2001A20001")).getAcntSbjctCd());
			// master account category 2: keyed by institution and sub-type 1
			assertNotNull(DataUtils.getDataMap(TableNameEnum.IRS_TRDR_ACNT_PRE_PRCSNG_ORG).get("1000011"));
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	@Test
	public void mdOdmSirsSessionStartLoadsTheSirsAccountTables() throws Exception {
		emptySaveFolder("odm_md_sirs_base_save_path");
		// Only the two SIRS account holders are reset, and the assertions read just those tables.
		OdmDerSirsData.instance().setSirsTrdrAcntPrePrcsngData(null);
		OdmDerSirsData.instance().setSirsTrdrAcntPrePrcsngDataWithOrg(null);
		FirstCheckRules rules = rules("EXAMPLE-BANK-1", "T1001", "CFETS-MD-INFI-3", "ODM_SIRS");
		try {
			assertEquals("100001", ((OdmSirsBaseTrdrAcntPrePrcsng) DataUtils.getDataMap(TableNameEnum.SIRS_TRDR_ACNT_PRE_PRCSNG)
					.get("T1001A10001")).getInstnCd());
			// Keyed by institution code followed by a sub-type digit, as for the IRS table above.
			assertNotNull(DataUtils.getDataMap(TableNameEnum.SIRS_TRDR_ACNT_PRE_PRCSNG_ORG).get("1000021"));
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}
}
