package rdi.monitor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import imix.SessionID;
import imix.client.core.ImixSession;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.ftpserver.FtpServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rdi.monitor.bean.odm.OdmIrsBaseAcntSbjctIndxOuterClass.OdmIrsBaseAcntSbjctIndx;
import rdi.monitor.bean.odm.OdmIrsBaseTrdrAcntPrePrcsngOuterClass.OdmIrsBaseTrdrAcntPrePrcsng;
import rdi.monitor.bean.odm.OdmSirsBaseTrdrAcntPrePrcsngOuterClass.OdmSirsBaseTrdrAcntPrePrcsng;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.FirstCheckRules;
import rdi.monitor.data.OdmDerIrsData;
import rdi.monitor.data.OdmDerSirsData;
import rdi.monitor.util.DataUtils;
import stubs.ftp.RdiFtpServer;

/**
 * Markets 306 and 307 (MD ODM sessions, CFETS-MD-INFI-3 / ODM and ODM_SIRS): the download that a session start runs.
 */
public class Market306And307Test {

	private static FtpServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = RdiFtpServer.start(null, null, "work/ftp-market306", null);
	}

	@AfterClass
	public static void stopServer() {
		RdiFtpServer.stop(server);
	}

	@Test
	public void mdOdmSessionStartLoadsTheIrsAccountTables() throws Exception {
		delete(new File("work/data/odmMdDownload/irs"));
		OdmDerIrsData.instance().setIrsAcntSbjctIndxData(null);
		OdmDerIrsData.instance().setIrsTrdrAcntPrePrcsngData(null);
		OdmDerIrsData.instance().setIrsTrdrAcntPrePrcsngDataWithOrg(null);
		FirstCheckRules rules = new FirstCheckRules(new ImixSession(new SessionID("EXAMPLE-BANK-1", "T1001", "CFETS-MD-INFI-3", "ODM")));
		try {
			assertEquals("10001", ((OdmIrsBaseAcntSbjctIndx) DataUtils.getDataMap(TableNameEnum.IRS_ACNT_SBJCT_INDX).get("AS100001"))
					.getAcntSbjctNo());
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
		delete(new File("work/data/odmMdDownload/sirs"));
		OdmDerSirsData.instance().setSirsTrdrAcntPrePrcsngData(null);
		OdmDerSirsData.instance().setSirsTrdrAcntPrePrcsngDataWithOrg(null);
		FirstCheckRules rules = new FirstCheckRules(new ImixSession(new SessionID("EXAMPLE-BANK-1", "T1001", "CFETS-MD-INFI-3", "ODM_SIRS")));
		try {
			assertEquals("100001", ((OdmSirsBaseTrdrAcntPrePrcsng) DataUtils.getDataMap(TableNameEnum.SIRS_TRDR_ACNT_PRE_PRCSNG)
					.get("T1001A10001")).getInstnCd());
			assertNotNull(DataUtils.getDataMap(TableNameEnum.SIRS_TRDR_ACNT_PRE_PRCSNG_ORG).get("1000021"));
		} finally {
			rules.eventOnSessionDisconnect();
		}
	}

	private static void delete(File dir) throws Exception {
		if (dir.exists()) {
			try (Stream<java.nio.file.Path> paths = Files.walk(dir.toPath())) {
				List<java.nio.file.Path> all = paths.sorted(Comparator.reverseOrder()).collect(Collectors.toList());
				for (java.nio.file.Path path : all) {
					Files.delete(path);
				}
			}
		}
	}
}
