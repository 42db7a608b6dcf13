/*
 * Writes two trader-account records into a dated protobuf file in a temporary folder, then loads
 * that folder through DealRdiDataUtils.loadDataToMapCache with a LoadIrsTrdrAcntPrePrcsngInfo
 * loader. It ignores the return value and reads the records back from the two shared caches in
 * DataUtils. This shows that the loader publishes both maps itself rather than leaving that to its
 * caller.
 */
package rdi.monitor.download.odmDer;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import rdi.monitor.bean.odm.OdmIrsBaseTrdrAcntPrePrcsngOuterClass.OdmIrsBaseTrdrAcntPrePrcsng;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.DealRdiDataUtils;
import rdi.monitor.util.ProtobufFileUtil;
import rdi.monitor.util.RdiFtpUtil;

public class LoadIrsTrdrAcntPrePrcsngInfoTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void publishesBothMapsAlthoughTheCallerDropsTheResult() throws Exception {
		// TemporaryFolder deletes the folder after the test; the trailing "/" lets file names be
		// appended directly.
		String dir = folder.getRoot().getPath() + "/";
		// This record sets multTrdAcntTp to "1" and leaves the master account category unset; the
		// next record does the opposite, so each should reach the institution map under its own
		// key.
		OdmIrsBaseTrdrAcntPrePrcsng account = OdmIrsBaseTrdrAcntPrePrcsng.newBuilder().setTrdrCd("T1")
				.setTrdngAcntCd("A1").setInstnCd("I1").setMultTrdAcntTp("1").build();
		OdmIrsBaseTrdrAcntPrePrcsng institution = OdmIrsBaseTrdrAcntPrePrcsng.newBuilder().setTrdrCd("T2")
				.setTrdngAcntCd("A2").setInstnCd("I2").setMstrTrdngAcntCtgry("2").build();
		// The file name follows the prefix_yyyyMMdd.rdi pattern that loadDataToMapCache is given
		// below, so the loader picks it up from the directory listing.
		ProtobufFileUtil.reverseProtobufFile(dir + "交易员交易账户预处理_20240102.rdi", Arrays.asList(account, institution));

		// as initOdmDerRDIdata does: the returned map is not used
		DealRdiDataUtils.loadDataToMapCache(dir, "交易员交易账户预处理_", ".rdi", new LoadIrsTrdrAcntPrePrcsngInfo(),
				RdiFtpUtil.getFileList(dir));

		// The per-trader map is keyed by trader code followed by account code, e.g. T1 and A1 give
		// T1A1.
		assertEquals(account, DataUtils.getDataMap(TableNameEnum.IRS_TRDR_ACNT_PRE_PRCSNG).get("T1A1"));
		assertEquals(institution, DataUtils.getDataMap(TableNameEnum.IRS_TRDR_ACNT_PRE_PRCSNG).get("T2A2"));
		// The institution map key starts with the institution code: I13 for the first record and
		// I21 for the second.
		assertEquals(account, DataUtils.getDataMap(TableNameEnum.IRS_TRDR_ACNT_PRE_PRCSNG_ORG).get("I13"));
		assertEquals(institution, DataUtils.getDataMap(TableNameEnum.IRS_TRDR_ACNT_PRE_PRCSNG_ORG).get("I21"));
	}
}
