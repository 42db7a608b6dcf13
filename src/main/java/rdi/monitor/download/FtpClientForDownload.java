/*
 * Downloads the daily RDI reference files for each market segment from an FTP server, unzips them
 * into local folders and loads them into in-memory tables. Each public init method except
 * initXmlData logs in, resolves the current dated folder through getMaxPath, and lists the .zip
 * names in one or more subfolders. It then downloads each wanted prefix, logs out, calls
 * unZipFile, and calls a private loader that parses the .rdi files by prefix into DataUtils under
 * a TableNameEnum key. The initBond* and initQdmBBXEsp methods also parse XML files through
 * initXmlData. The static rulePath, cnytsPath and todayPath are shared by all methods, so
 * getMaxPath must run before any dated path is built; when login or a single download fails, the
 * code goes on with whatever is already in the local folder.
 */
package rdi.monitor.download;

import imix.client.core.ImixSession;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.FileNameConsts;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.thread.SessionThreadLocal;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.data.QdmBondData;
import rdi.monitor.download.bondXml.LoadFromXMLBondBsktInformation;
import rdi.monitor.download.bondXml.LoadFromXMLBondTypeSupportedQuotationMethod;
import rdi.monitor.download.bondXml.LoadFromXMLFieldServiceParameter;
import rdi.monitor.download.bondXml.LoadFromXMLInstitutionalMarketInformation;
import rdi.monitor.download.bondXml.LoadFromXMLPostAuditBasicInformation;
import rdi.monitor.download.bondXml.LoadFromXMLXBondTransactableBondInformation;
import rdi.monitor.download.ndmBond.LoadBondRDICcyStlmntCfgDtl;
import rdi.monitor.download.ndmBond.LoadBondRDIEfctvParamVl;
import rdi.monitor.download.ndmBond.LoadNdmBondHldy;
import rdi.monitor.download.ndmBond.LoadNdmBondList;
import rdi.monitor.download.ndmBond.LoadNdmBondTrdAcntBaseInfo;
import rdi.monitor.download.ndmBond.LoadNdmSlBondList;
import rdi.monitor.download.ndmCrpo.loadFromRDICcyStlmntCfgDtl;
import rdi.monitor.download.ndmCrpo.loadFromRDIEfctvParamVl;
import rdi.monitor.download.ndmCrpo.loadFromRDIHldy;
import rdi.monitor.download.ndmCrpo.loadFromRDITrdAcntBaseInfo;
import rdi.monitor.download.ndmIbd.LoadNcdsHldy;
import rdi.monitor.download.ndmIbd.LoadNdmIbdTrdAcntBaseInfo;
import rdi.monitor.download.ndmdrv.LoadFromNdmIrsCcpCntrctData;
import rdi.monitor.download.ndmdrv.LoadFromNdmIrsCntrctList;
import rdi.monitor.download.ndmdrv.LoadFromNdmIrsRefIntrstRateRltn;
import rdi.monitor.download.ndmdrv.LoadFromNdmIrsTrdrAcntPrePrcsng;
import rdi.monitor.download.ndmdrv.LoadFromNdmIrsTrdrBscInfo;
import rdi.monitor.download.ndmdrv.LoadFromRdiEfctvParamVlIrs;
import rdi.monitor.download.ndmorpo.LoadNdmOrpoAccountList;
import rdi.monitor.download.ndmorpo.LoadNdmOrpoBondList;
import rdi.monitor.download.ndmorpo.LoadNdmOrpoTraderList;
import rdi.monitor.download.odmBond.LoadNewOdmBondList;
import rdi.monitor.download.odmBond.LoadOdmBondEfctvParamVl;
import rdi.monitor.download.odmBond.LoadOdmBondHldy;
import rdi.monitor.download.odmBond.LoadOdmBondList;
import rdi.monitor.download.odmDer.LoadAcntSbjctIndxInfo;
import rdi.monitor.download.odmDer.LoadBaseEfctvParamVl;
import rdi.monitor.download.odmDer.LoadCrBaseEfctvParamVl;
import rdi.monitor.download.odmDer.LoadCrpoOdmCntrctList;
import rdi.monitor.download.odmDer.LoadCrpoOdmEfctvSesnInfo;
import rdi.monitor.download.odmDer.LoadCrpoOdmRepoInstnGrpCpRltn;
import rdi.monitor.download.odmDer.LoadHHTIrsCntrctList;
import rdi.monitor.download.odmDer.LoadIrsCntrctList;
import rdi.monitor.download.odmDer.LoadIrsIndxCfgListInfo;
import rdi.monitor.download.odmDer.LoadIrsInstnIndxInfo;
import rdi.monitor.download.odmDer.LoadIrsTrdAcntIndxInfo;
import rdi.monitor.download.odmDer.LoadIrsTrdrAcntPrePrcsngInfo;
import rdi.monitor.download.odmDer.LoadIrsTrdrIndxInfo;
import rdi.monitor.download.odmDer.LoadSbfwdCntrctList;
import rdi.monitor.download.odmDer.LoadSbfwdIndxCfgListInfo;
import rdi.monitor.download.odmDer.LoadSbfwdInstnIndxInfo;
import rdi.monitor.download.odmDer.LoadSbfwdTrdAcntIndxInfo;
import rdi.monitor.download.odmDer.LoadSbfwdTrdrAcntPrePrcsngInfo;
import rdi.monitor.download.odmDer.LoadSbfwdTrdrIndxInfo;
import rdi.monitor.download.odmDer.LoadSirsCntrctList;
import rdi.monitor.download.odmDer.LoadSirsIndxCfgListInfo;
import rdi.monitor.download.odmDer.LoadSirsInstnIndxInfo;
import rdi.monitor.download.odmDer.LoadSirsTrdAcntIndxInfo;
import rdi.monitor.download.odmDer.LoadSirsTrdrAcntPrePrcsngInfo;
import rdi.monitor.download.odmDer.LoadSirsTrdrIndxInfo;
import rdi.monitor.download.param.LoadGripParam;
import rdi.monitor.download.qdmBond.LoadCbtBsktMkkAcntPreInfo;
import rdi.monitor.download.qdmBond.LoadQdmBondHldy;
import rdi.monitor.download.qdmBond.LoadQdmBondList;
import rdi.monitor.download.qdmBond.LoadQdmBondRDICcyStlmntCfgDtl;
import rdi.monitor.download.qdmBond.LoadQdmBondRDIEfctvParamVl;
import rdi.monitor.download.qdmBond.LoadQdmBondTrdAcntBaseInfo;
import rdi.monitor.download.qdmBond.LoadQdmCrpoEfctvParamVl;
import rdi.monitor.exception.RdiException;
import rdi.monitor.ftp.FtpClient;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.DealRdiDataUtils;
import rdi.monitor.util.PropertyUtils;
import rdi.monitor.util.RdiFtpUtil;
import rdi.monitor.util.StringsUtil;
import rdi.monitor.version.Version;

/**
 * 下载rdi文件方法
 * 
 */
public class FtpClientForDownload {
	private static final Logger LOG = LoggerFactory
			.getLogger(FtpClientForDownload.class);
	/**
	 * Name of the newest numeric folder under rulePath, set by getMaxPath and appended to rulePath
	 * in every dated FTP path below; it is public and static, so all segments and callers in the
	 * process share one value.
	 */
	public static String todayPath;

	/**
	 * Singleton that receives every parsed XML table from initXmlData except the bond basket info.
	 */
	private static NdmBondXmlData xmlData = NdmBondXmlData.instance();
	/**
	 * Receives only the bond basket XML (债券篮子信息_) parsed in initXmlData.
	 */
	private static QdmBondData xmlData_qdm = QdmBondData.instance();

	/**
	 * FTP folder of the NDM pledged repo files, written only by initNDM; initNDMDer builds the
	 * same path in a local variable of this name and leaves this field as it was.
	 */
	private static String ndmFilePathToday;

	/**
	 * FTP root read from the RdiDownloadPath property; dated folders sit directly under it and
	 * paths are built as rulePath + todayPath + subfolder, so the property value has to end with a
	 * separator.
	 */
	private static String rulePath = null;
	/**
	 * Market-specific value from RdiFtpUtil.setBondDownloadTime, handed to getXmlDownloadPath to
	 * find the folder holding the XML zips; only the initBond* methods and initQdmBBXEsp set it.
	 */
	private static String cnytsPath = null;

	/**
	 * 初始化NDM现券
	 */
	public static void initBondNdm(boolean isFirst) {
		// NDM bond setup runs on every call; isFirst adds the daily RDI downloads and table load
		// on top of the XML files that are refreshed each time.
		LOG.info("Start cbt ndm ftp");
		// Both roots are read lazily and kept for later calls; either one being null reloads both,
		// while the RDI-only methods below fill in rulePath alone and leave cnytsPath null.
		if (cnytsPath == null || rulePath == null) {
			cnytsPath = RdiFtpUtil.setBondDownloadTime();
			rulePath = PropertyUtils.getPropertyValue("RdiDownloadPath");
		}
		List<String> ftpFiles = null;
		// The argument is the login attempt count that the failure log below reports; a null
		// client means every attempt failed and the method falls back to files already in the
		// local folder.
		FtpClient client = RdiFtpUtil.ftpClientInitAndLogin(3);
		if (client != null) {
			// Resolved from cnytsPath and the live client before getMaxPath runs, so this path
			// does not depend on todayPath.
			String downloadZipFilePath = RdiFtpUtil.getXmlDownloadPath(
					cnytsPath, client); // 根据当前市场拿到下载zip包的路径
			try {
				// A false result, which getMaxPath gives when the root listing is null, ends the
				// method here after the finally block logs out, so nothing is unzipped or loaded;
				// an RdiException instead reaches the catch and the local files are still loaded.
				if (!getMaxPath(client)) {
					return;
				}

				// The folder is listed once, and each download below picks its file from this list
				// by prefix and the .zip suffix; the list must be refreshed whenever the source
				// folder changes.
				ftpFiles = RdiFtpUtil.getTheFileUnderTheSpecifiedFolder(
						downloadZipFilePath, client, ".zip",
						PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));

				// A failed download only writes a log line; any local copy of that prefix left by
				// an earlier run is what the loaders read later.
				if (!RdiFtpUtil.downloadFileFromFTP(client, downloadZipFilePath, "债券信息_",
						FileNameConsts.NDM_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
					logOutNdm("债券信息_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, downloadZipFilePath, "场务参数_",
						FileNameConsts.NDM_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
					logOutNdm("场务参数_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, downloadZipFilePath, "债券类型支持报价方式_",
						FileNameConsts.NDM_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
					logOutNdm("债券类型支持报价方式_");
				}
				// Daily RDI files are fetched only on the first call; later calls refresh just the
				// three XML zips above.
				if (isFirst) {
					// Both paths need todayPath, which getMaxPath has just set or confirmed; the
					// repo folder supplies parameter and holiday files for the bond tables.
					String filePath = rulePath + todayPath + "/NDM现券/";
					String ndmFilePath = rulePath + todayPath + "/NDM质押式回购/";

					ftpFiles = RdiFtpUtil.getTheFileUnderTheSpecifiedFolder(
							filePath, client, ".zip",
							PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));

					if (!RdiFtpUtil.downloadFileFromFTP(client, filePath,
							"交易账户基础信息表_", FileNameConsts.NDM_BOND_FILE_SAVE_PATH,
							".zip", ftpFiles)) {
						logOutNdm("交易账户基础信息表_");
					}

					if (!RdiFtpUtil.downloadFileFromFTP(client, filePath, "债券列表_",
							FileNameConsts.NDM_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
						logOutNdm("债券列表_");
					}
					if (!RdiFtpUtil.downloadFileFromFTP(client, filePath, "货币信息表_",
							FileNameConsts.NDM_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
						logOutNdm("货币信息表_");
					}
					// Re-listed because the next two downloads come from the repo folder; the bond
					// folder's list would not hold those names.
					ftpFiles = RdiFtpUtil.getTheFileUnderTheSpecifiedFolder(
							ndmFilePath, client, ".zip",
							PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));

					// The repo folder's parameter and holiday zips are saved into the NDM bond
					// folder, which is where initNdmBondRDIdata looks for 参数信息_ and 节假日_.
					if (!RdiFtpUtil.downloadFileFromFTP(client, ndmFilePath,
							"参数信息_", FileNameConsts.NDM_BOND_FILE_SAVE_PATH,
							".zip", ftpFiles)) {
						logOutNdm("参数信息_");
					}
					if (!RdiFtpUtil.downloadFileFromFTP(client, ndmFilePath, "节假日_",
							FileNameConsts.NDM_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
						logOutNdm("节假日_");
					}
				}
			} catch (RdiException e) {
				// Only RdiException is caught and execution continues after the try, so a failed
				// version or folder check still leads to unzipping and loading whatever is local.
				LOG.error("Rdi init failure!", e);
			} finally {
				// Runs on every exit from the try, including the early return after getMaxPath.
				loginOut(client);
			}
		} else {
			// The placeholder is filled with the literal text, so the message always reads 3
			// times, the same count passed to ftpClientInitAndLogin.
			LOG.info("ftp client failed after trying to log in {} ", "3 times");
			LOG.info("unable to download file on server");
			LOG.info("starting reading local files");
		}
		// Unzipping must precede both loaders, because they read only the extracted .xml and .rdi
		// files, and each zip is deleted once extracted.
		unZipFile(FileNameConsts.NDM_BOND_FILE_SAVE_PATH);
		// Parses the XML files on every call, first or not, so field parameters and quotation
		// methods follow the latest local copies.
		initXmlData(FileNameConsts.NDM_BOND_FILE_SAVE_PATH); // 初始化可交易债券列表.xml文件
		// The table load mirrors the download condition: only the first call reloads the RDI
		// tables.
		if (isFirst) {
			initNdmBondRDIdata(); // 初始化数据到内存
		}

	}

	/**
	 * 初始化ODM现券
	 */
	public static void initBondOdm(boolean isFirst) {
		// Same lazy setup as initBondNdm; the roots are shared, so whichever bond method runs
		// first sets them for all.
		if (cnytsPath == null || rulePath == null) {
			cnytsPath = RdiFtpUtil.setBondDownloadTime();
			rulePath = PropertyUtils.getPropertyValue("RdiDownloadPath");
		}
		List<String> ftpFiles = null;
		FtpClient client = RdiFtpUtil.ftpClientInitAndLogin(3);
		if (client != null) {
			String downloadZipFilePath = RdiFtpUtil.getXmlDownloadPath(
					cnytsPath, client); // 根据当前市场拿到下载zip包的路径
			try {
				// As in initBondNdm, a false result skips the local load and a thrown RdiException
				// does not.
				if (!getMaxPath(client)) {
					return;
				}

				ftpFiles = RdiFtpUtil.getTheFileUnderTheSpecifiedFolder(
						downloadZipFilePath, client, ".zip",
						PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));

				// ODM fetches no 债券信息_ XML here, only the field parameters and the quotation
				// method file.
				if (!RdiFtpUtil.downloadFileFromFTP(client, downloadZipFilePath, "场务参数_",
						FileNameConsts.ODM_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
					// logOutNdm only writes an info log, and every segment uses it for a failed
					// download.
					logOutNdm("场务参数_");
				}

				if (!RdiFtpUtil.downloadFileFromFTP(client, downloadZipFilePath, "债券类型支持报价方式_",
						FileNameConsts.ODM_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
					logOutNdm("债券类型支持报价方式_");
				}
				if (isFirst) {
					// ODM bond files and the shared derivatives parameter file both end up in
					// ODM_BOND_FILE_SAVE_PATH, the one folder initOdmBondRDIdata reads.
					String filePath = rulePath + todayPath + "/ODM现券/";
					String derFilePath = rulePath + todayPath
							+ "/ODM衍生品_公用/";
					ftpFiles = RdiFtpUtil.getTheFileUnderTheSpecifiedFolder(
							filePath, client, ".zip",
							PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));

					if (!RdiFtpUtil.downloadFileFromFTP(client, filePath, "节假日表_",
							FileNameConsts.ODM_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
						logOutNdm("节假日表_");
					}
					if (!RdiFtpUtil.downloadFileFromFTP(client, filePath, "债券列表_",
							FileNameConsts.ODM_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
						logOutNdm("债券列表_");
					}
					// 债券列表(高性能)_ does not start with 债券列表_, because the character after 债券列表
					// differs, so the two prefixes select different files.
					if (!RdiFtpUtil.downloadFileFromFTP(client, filePath,
							"债券列表(高性能)_", FileNameConsts.ODM_BOND_FILE_SAVE_PATH,
							".zip", ftpFiles)) {
						logOutNdm("债券列表(高性能)_");

					}

					// Listing switched to the shared derivatives folder, which holds 生效参数值_ for
					// ODM bonds.
					ftpFiles = RdiFtpUtil.getTheFileUnderTheSpecifiedFolder(
							derFilePath, client, ".zip",
							PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
					if (!RdiFtpUtil.downloadFileFromFTP(client, derFilePath,
							"生效参数值_", FileNameConsts.ODM_BOND_FILE_SAVE_PATH, ".zip",
							ftpFiles)) {
						logOutNdm("生效参数值_");

					}
				}
			} catch (RdiException e) {
				LOG.error("Rdi init failure!", e);
			} finally {
				loginOut(client);
			}
		} else {
			LOG.info("ftp client failed after trying to log in {} ", "3 times");
			LOG.info("unable to download file on server");
			LOG.info("starting reading local files");
		}
		// Runs whether or not the downloads above succeeded, so the XML and RDI loads below use
		// the freshest local copies.
		unZipFile(FileNameConsts.ODM_BOND_FILE_SAVE_PATH);
		initXmlData(FileNameConsts.ODM_BOND_FILE_SAVE_PATH); // 初始化可交易债券列表.xml文件
		if (isFirst) {
			initOdmBondRDIdata(); // 初始化数据到内存
		}
	}

	/**
	 * 初始化QDM现券
	 */
	public static void initBondQdm(boolean isFirst) {
		// Same lazy initialisation of the two roots as in the other bond methods.
		if (cnytsPath == null || rulePath == null) {
			cnytsPath = RdiFtpUtil.setBondDownloadTime();
			rulePath = PropertyUtils.getPropertyValue("RdiDownloadPath");
		}
		List<String> ftpFiles = null;
		FtpClient client = RdiFtpUtil.ftpClientInitAndLogin(3);
		if (client != null) {
			String downloadZipFilePath = RdiFtpUtil.getXmlDownloadPath(
					cnytsPath, client); // 根据当前市场拿到下载zip包的路径
			try {
				if (!getMaxPath(client)) {
					return;
				}
				// Lists the XML folder, which holds the 债券信息_, 场务参数_ and quotation method zips
				// fetched next.
				ftpFiles = RdiFtpUtil.getTheFileUnderTheSpecifiedFolder(
						downloadZipFilePath, client, ".zip",
						PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
				if (!RdiFtpUtil.downloadFileFromFTP(client, downloadZipFilePath, "债券信息_",
						FileNameConsts.QDM_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
					logOutNdm("债券信息_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, downloadZipFilePath, "场务参数_",
						FileNameConsts.QDM_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
					logOutNdm("场务参数_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, downloadZipFilePath, "债券类型支持报价方式_",
						FileNameConsts.QDM_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
					logOutNdm("债券类型支持报价方式_");
				}
				// First call only: the daily QDM bond files from the dated QDM bond folder.
				if (isFirst) {
					String filePath = rulePath + todayPath + "/QDM现券/";
					ftpFiles = RdiFtpUtil.getTheFileUnderTheSpecifiedFolder(
							filePath, client, ".zip",
							PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
					if (!RdiFtpUtil.downloadFileFromFTP(client, filePath,
							"交易账户基础信息表_", FileNameConsts.QDM_BOND_FILE_SAVE_PATH,
							".zip", ftpFiles)) {
						logOutNdm("交易账户基础信息表_");
					}
					if (!RdiFtpUtil.downloadFileFromFTP(client, filePath, "债券列表_",
							FileNameConsts.QDM_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
						logOutNdm("债券列表_");

					}
					// 生效参数值表_ differs from the ODM prefix 生效参数值_ by the character before the
					// underscore, so each segment matches only its own file.
					if (!RdiFtpUtil.downloadFileFromFTP(client, filePath,
							"生效参数值表_", FileNameConsts.QDM_BOND_FILE_SAVE_PATH,
							".zip", ftpFiles)) {
						logOutNdm("生效参数值表_");

					}
					if (!RdiFtpUtil.downloadFileFromFTP(client, filePath, "节假日表_",
							FileNameConsts.QDM_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
						logOutNdm("节假日表_");

					}
					if (!RdiFtpUtil.downloadFileFromFTP(client, filePath,
							"债券篮子做市预处理信息_", FileNameConsts.QDM_BOND_FILE_SAVE_PATH,
							".zip", ftpFiles)) {
						logOutNdm("债券篮子做市预处理信息_");
					}
				}
			} catch (RdiException e) {
				LOG.error("Rdi init failure!", e);
			} finally {
				loginOut(client);
			}
		} else {
			LOG.info("ftp client failed after trying to log in {} ", "3 times");
			LOG.info("unable to download file on server");
			LOG.info("starting reading local files");
		}
		// Extracts into QDM_BOND_FILE_SAVE_PATH; initXmlData and initQdmBondRDIdata both read from
		// there.
		unZipFile(FileNameConsts.QDM_BOND_FILE_SAVE_PATH);
		initXmlData(FileNameConsts.QDM_BOND_FILE_SAVE_PATH); // 初始化可交易债券列表.xml文件
		if (isFirst) {
			initQdmBondRDIdata(); // 初始化数据到内存
		}
	}

	/**
	 * 初始化QDM做市现券ESP
	 */
	public static void initBondQdmEsp(boolean isFirst) {
		// QDM ESP variant; its files go to a separate save folder, so it does not overwrite the
		// plain QDM bond downloads on disk.
		if (cnytsPath == null || rulePath == null) {
			cnytsPath = RdiFtpUtil.setBondDownloadTime();
			rulePath = PropertyUtils.getPropertyValue("RdiDownloadPath");
		}
		List<String> ftpFiles = null;
		FtpClient client = RdiFtpUtil.ftpClientInitAndLogin(3);
		if (client != null) {
			String downloadZipFilePath = RdiFtpUtil.getXmlDownloadPath(
					cnytsPath, client); // 根据当前市场拿到下载zip包的路径
			try {
				if (!getMaxPath(client)) {
					return;
				}
				ftpFiles = RdiFtpUtil.getTheFileUnderTheSpecifiedFolder(
						downloadZipFilePath, client, ".zip",
						PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));

				// Adds the 机构做市信息_ XML compared with initBondQdm; initXmlData stores it through
				// setHashMapInstitutionalMarketInformation.
				if (!RdiFtpUtil.downloadFileFromFTP(client, downloadZipFilePath,
						"机构做市信息_", FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH,
						".zip", ftpFiles)) {
					logOutNdm("机构做市信息_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, downloadZipFilePath, "债券信息_",
						FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
					logOutNdm("债券信息_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, downloadZipFilePath, "场务参数_",
						FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
					logOutNdm("场务参数_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, downloadZipFilePath, "债券类型支持报价方式_",
						FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
					logOutNdm("债券类型支持报价方式_");
				}
				// First call only: the same daily QDM bond folder as initBondQdm, plus the
				// currency file.
				if (isFirst) {
					String filePath = rulePath + todayPath + "/QDM现券/";
					ftpFiles = RdiFtpUtil.getTheFileUnderTheSpecifiedFolder(
							filePath, client, ".zip",
							PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
					if (!RdiFtpUtil.downloadFileFromFTP(client, filePath,
							"交易账户基础信息表_", FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH,
							".zip", ftpFiles)) {
						logOutNdm("交易账户基础信息表_");
					}
					if (!RdiFtpUtil.downloadFileFromFTP(client, filePath, "债券列表_",
							FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
						logOutNdm("债券列表_");
					}
					if (!RdiFtpUtil.downloadFileFromFTP(client, filePath,
							"生效参数值表_", FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH,
							".zip", ftpFiles)) {
						logOutNdm("生效参数值表_");
					}
					if (!RdiFtpUtil.downloadFileFromFTP(client, filePath, "节假日表_",
							FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
						logOutNdm("节假日表_");
					}
					// 货币信息表_ is fetched here because initQdmEspBondRDIdata loads a QDM currency
					// table that initQdmBondRDIdata does not.
					if (!RdiFtpUtil.downloadFileFromFTP(client, filePath, "货币信息表_",
							FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
						logOutNdm("货币信息表_");
					}
				}
			} catch (RdiException e) {
				LOG.error("Rdi init failure!", e);
			} finally {
				loginOut(client);
			}
		} else {
			LOG.info("ftp client failed after trying to log in {} ", "3 times");
			LOG.info("unable to download file on server");
			LOG.info("starting reading local files");
		}
		// Extract and parse from the ESP folder; the in-memory tables are keyed the same as for
		// plain QDM bonds.
		unZipFile(FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH);
		initXmlData(FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH); // 初始化可交易债券列表.xml文件
		if (isFirst) {
			initQdmEspBondRDIdata(); // 初始化数据到内存
		}

	}

	/**
	 * 初始化QDM债券篮子
	 */
	public static void initQdmBBXEsp(boolean isFirst) {
		// Bond basket setup; it finishes with initGripParam, which opens a second FTP session.
		LOG.info("-----------进入BBX下载方法---------------");
		if (cnytsPath == null || rulePath == null) {
			cnytsPath = RdiFtpUtil.setBondDownloadTime();
			rulePath = PropertyUtils.getPropertyValue("RdiDownloadPath");
		}
		LOG.info("BBX cnytsPath:{}", cnytsPath);
		LOG.info("BBX rulePath:{}", rulePath);
		List<String> ftpFiles = null;
		FtpClient client = RdiFtpUtil.ftpClientInitAndLogin(3);
		if (client != null) {
			String downloadZipFilePath = RdiFtpUtil.getXmlDownloadPath(
					cnytsPath, client); // 根据当前市场拿到下载zip包的路径
			LOG.info("BBX downloadZipFilePath:{}", downloadZipFilePath);
			try {
				if (!getMaxPath(client)) {
					return;
				}
				// The basket XML lives in a subfolder of the XML path, so downloadZipFilePath must
				// end with a separator for this concatenation.
				String downloadZipFilePathBbx = downloadZipFilePath
						+ "本币基础品种信息/";
				ftpFiles = RdiFtpUtil.getTheFileUnderTheSpecifiedFolder(
						downloadZipFilePathBbx, client, ".zip",
						PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
				// The suffix here is xml.zip: a name ending in _xml.zip passes both the .zip
				// listing filter and this check, while one ending in .rdi.zip passes only the
				// listing filter.
				if (!RdiFtpUtil.downloadFileFromFTP(client,
						downloadZipFilePathBbx, "债券篮子信息_",
						FileNameConsts.QDM_BBXESP_FILE_SAVE_PATH, "xml.zip",
						ftpFiles)) {
					logOutNdm("债券篮子信息_");
				}
				// First call only: the basket market-making preprocessing file from the dated QDM
				// bond folder.
				if (isFirst) {
					String filePath = rulePath + todayPath + "/QDM现券/";
					ftpFiles = RdiFtpUtil.getTheFileUnderTheSpecifiedFolder(
							filePath, client, ".zip",
							PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
					if (!RdiFtpUtil.downloadFileFromFTP(client, filePath,
							"债券篮子做市预处理信息_",
							FileNameConsts.QDM_BBXESP_FILE_SAVE_PATH, ".zip",
							ftpFiles)) {
						logOutNdm("债券篮子做市预处理信息_");
					}
				}
			} catch (RdiException e) {
				LOG.error("Rdi init failure!", e);
			} finally {
				loginOut(client);
			}
		} else {
			LOG.info("ftp client failed after trying to log in {} ", "3 times");
			LOG.info("unable to download file on server");
			LOG.info("starting reading local files");
		}
		LOG.info("开始解压文件：{}", FileNameConsts.QDM_BBXESP_FILE_SAVE_PATH);
		// Extracts the basket zips before initXmlData looks for 债券篮子信息_ .xml files.
		unZipFile(FileNameConsts.QDM_BBXESP_FILE_SAVE_PATH);
		initXmlData(FileNameConsts.QDM_BBXESP_FILE_SAVE_PATH); // 初始化可交易债券列表.xml文件
		if (isFirst) {
			initQdmBBXEspRDIdata(); // 初始化数据到内存
		}
		// Always runs after the basket load, whatever isFirst is, refreshing GRIP_PARAM_LIST from
		// the market-wide parameter folder.
		initGripParam();
	}

	/**
	 * 初始化NDM现券
	 */
	public static void initNdmBond() {
		// Only rulePath is needed, because this variant uses the dated folders and never the XML
		// path.
		if (rulePath == null) {
			rulePath = PropertyUtils.getPropertyValue("RdiDownloadPath");
		}
		FtpClient client = RdiFtpUtil.ftpClientInitAndLogin(3);
		if (client != null) {
			try {
				// Same contract as in the bond methods: false ends the run, a thrown RdiException
				// falls through to the local load.
				if (!getMaxPath(client)) {
					return;
				}

				// Bond files and repo parameter and holiday files, all saved into the NDM bond
				// folder.
				String filePath = rulePath + todayPath + "/NDM现券/";
				String ndmFilePath = rulePath + todayPath + "/NDM质押式回购/";

				List<String> ftpFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(filePath, client,
								".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));

				if (!RdiFtpUtil.downloadFileFromFTP(client, filePath,
						"交易账户基础信息表_", FileNameConsts.NDM_BOND_FILE_SAVE_PATH,
						".zip", ftpFiles)) {
					logOutNdm("交易账户基础信息表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, filePath, "债券列表_",
						FileNameConsts.NDM_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
					logOutNdm("债券列表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, filePath, "货币信息表_",
						FileNameConsts.NDM_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
					logOutNdm("货币信息表_");
				}
				// Separate listing for the repo folder, since each download looks up its name in
				// the list of its own folder.
				ftpFiles = RdiFtpUtil.getTheFileUnderTheSpecifiedFolder(
						ndmFilePath, client, ".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
				if (!RdiFtpUtil.downloadFileFromFTP(client, ndmFilePath,
						"参数信息_", FileNameConsts.NDM_BOND_FILE_SAVE_PATH, ".zip",
						ftpFiles)) {
					logOutNdm("参数信息_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, ndmFilePath, "节假日_",
						FileNameConsts.NDM_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
					logOutNdm("节假日_");
				}
			} catch (RdiException e) {
				LOG.error("Rdi init failure!", e);
			} finally {
				loginOut(client);
			}
		} else {
			LOG.info("ftp client failed after trying to log in {} ", "3 times");
			LOG.info("unable to download file on server");
			LOG.info("starting reading local files");
		}
		unZipFile(FileNameConsts.NDM_BOND_FILE_SAVE_PATH);
		// No initXmlData call here: this variant refreshes only the RDI tables.
		initNdmBondRDIdata(); // 初始化数据到内存
	}

	/**
	 * 初始化QDM现券
	 */
	public static void initQdmBond() {
		// RDI-only QDM bond refresh; it does not touch the XML data.
		if (rulePath == null) {
			rulePath = PropertyUtils.getPropertyValue("RdiDownloadPath");
		}
		FtpClient client = RdiFtpUtil.ftpClientInitAndLogin(3);
		if (client != null) {
			try {
				if (!getMaxPath(client)) {
					return;
				}
				// Single dated folder; all four files come from it and share one listing.
				String filePath = rulePath + todayPath + "/QDM现券/";

				List<String> ftpFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(filePath, client,
								".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
				if (!RdiFtpUtil.downloadFileFromFTP(client, filePath,
						"交易账户基础信息表_", FileNameConsts.QDM_BOND_FILE_SAVE_PATH,
						".zip", ftpFiles)) {
					logOutNdm("交易账户基础信息表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, filePath, "债券列表_",
						FileNameConsts.QDM_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
					logOutNdm("债券列表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, filePath,
						"生效参数值表_", FileNameConsts.QDM_BOND_FILE_SAVE_PATH,
						".zip", ftpFiles)) {
					logOutNdm("生效参数值表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, filePath, "节假日表_",
						FileNameConsts.QDM_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
					logOutNdm("节假日表_");
				}
			} catch (RdiException e) {
				LOG.error("Rdi init failure!", e);
			} finally {
				loginOut(client);
			}
		} else {
			LOG.info("ftp client failed after trying to log in {} ", "3 times");
			LOG.info("unable to download file on server");
			LOG.info("starting reading local files");
		}
		unZipFile(FileNameConsts.QDM_BOND_FILE_SAVE_PATH);
		// Loads into the QDM_BOND_* keys that initQdmEspBondRDIdata also writes.
		initQdmBondRDIdata(); // 初始化数据到内存
	}

	/**
	 * 初始化QDM做市现券ESP
	 */
	public static void initQdmEspBond() {
		// RDI-only QDM ESP refresh; it adds the currency file that initQdmBond does not fetch.
		if (rulePath == null) {
			rulePath = PropertyUtils.getPropertyValue("RdiDownloadPath");
		}
		FtpClient client = RdiFtpUtil.ftpClientInitAndLogin(3);
		if (client != null) {
			try {
				if (!getMaxPath(client)) {
					return;
				}
				// Same dated QDM bond folder as initQdmBond, but saved under the ESP folder.
				String filePath = rulePath + todayPath + "/QDM现券/";

				List<String> ftpFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(filePath, client,
								".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));

				if (!RdiFtpUtil.downloadFileFromFTP(client, filePath,
						"交易账户基础信息表_",
						FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH, ".zip",
						ftpFiles)) {
					logOutNdm("交易账户基础信息表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, filePath, "债券列表_",
						FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH, ".zip",
						ftpFiles)) {
					logOutNdm("债券列表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, filePath,
						"生效参数值表_",
						FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH, ".zip",
						ftpFiles)) {
					logOutNdm("生效参数值表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, filePath, "节假日表_",
						FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH, ".zip",
						ftpFiles)) {
					logOutNdm("节假日表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, filePath, "货币信息表_",
						FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH, ".zip",
						ftpFiles)) {
					logOutNdm("货币信息表_");
				}
			} catch (RdiException e) {
				LOG.error("Rdi init failure!", e);
			} finally {
				loginOut(client);
			}
		} else {
			LOG.info("ftp client failed after trying to log in {} ", "3 times");
			LOG.info("unable to download file on server");
			LOG.info("starting reading local files");
		}
		unZipFile(FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH);
		// Writes the shared QDM_BOND_* keys from the ESP folder.
		initQdmEspBondRDIdata(); // 初始化数据到内存
	}

	/**
	 * 初始化ODM现券
	 */
	public static void initOdmBond() {
		// RDI-only ODM bond refresh from the ODM bond folder and the shared derivatives folder.
		if (rulePath == null) {
			rulePath = PropertyUtils.getPropertyValue("RdiDownloadPath");
		}
		FtpClient client = RdiFtpUtil.ftpClientInitAndLogin(3);
		if (client != null) {
			try {
				if (!getMaxPath(client)) {
					return;
				}
				String filePath = rulePath + todayPath + "/ODM现券/";
				// The shared derivatives folder holds 生效参数值_, which the ODM bond parameter table
				// needs.
				String derFilePath = rulePath + todayPath + "/ODM衍生品_公用/";

				List<String> ftpFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(filePath, client,
								".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));

				if (!RdiFtpUtil.downloadFileFromFTP(client, filePath, "节假日表_",
						FileNameConsts.ODM_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
					logOutNdm("节假日表_");
				}

				if (!RdiFtpUtil.downloadFileFromFTP(client, filePath, "债券列表_",
						FileNameConsts.ODM_BOND_FILE_SAVE_PATH, ".zip", ftpFiles)) {
					logOutNdm("债券列表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, filePath,
						"债券列表(高性能)_", FileNameConsts.ODM_BOND_FILE_SAVE_PATH,
						".zip", ftpFiles)) {
					logOutNdm("债券列表(高性能)_");
				}

				// Re-listed so that 生效参数值_ is looked up among the derivatives folder's names.
				ftpFiles = RdiFtpUtil.getTheFileUnderTheSpecifiedFolder(
						derFilePath, client, ".zip",
						PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
				if (!RdiFtpUtil.downloadFileFromFTP(client, derFilePath,
						"生效参数值_", FileNameConsts.ODM_BOND_FILE_SAVE_PATH, ".zip",
						ftpFiles)) {
					logOutNdm("生效参数值_");
				}
			} catch (RdiException e) {
				LOG.error("Rdi init failure!", e);
			} finally {
				loginOut(client);
			}
		} else {
			LOG.info("ftp client failed after trying to log in {} ", "3 times");
			LOG.info("unable to download file on server");
			LOG.info("starting reading local files");
		}
		unZipFile(FileNameConsts.ODM_BOND_FILE_SAVE_PATH);
		initOdmBondRDIdata(); // 初始化数据到内存
	}

	/**
	 * 初始化NDM
	 */
	public static void initNDM() {
		// NDM pledged repo setup: four files from one dated folder into NDM_FILE_SAVE_PATH.
		if (rulePath == null) {
			rulePath = PropertyUtils.getPropertyValue("RdiDownloadPath");
		}
		FtpClient client = RdiFtpUtil.ftpClientInitAndLogin(3);
		if (client != null) {
			try {
				if (!getMaxPath(client)) {
					return;
				}
				// Kept in the static field, while initNDMDer uses its own local path.
				ndmFilePathToday = rulePath + todayPath + "/NDM质押式回购/";

				List<String> ftpFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(ndmFilePathToday,
								client, ".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
				// Each failed download only logs and the next prefix is still tried; the four
				// prefixes are all loaded by initNdmRDIdata.
				if (!RdiFtpUtil.downloadFileFromFTP(client, ndmFilePathToday,
						"参数信息_", FileNameConsts.NDM_FILE_SAVE_PATH, ".zip",
						ftpFiles)) {
					logOutNdm("参数信息_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, ndmFilePathToday,
						"币种信息_", FileNameConsts.NDM_FILE_SAVE_PATH, ".zip",
						ftpFiles)) {
					logOutNdm("币种信息_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, ndmFilePathToday,
						"节假日_", FileNameConsts.NDM_FILE_SAVE_PATH, ".zip",
						ftpFiles)) {
					logOutNdm("节假日_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, ndmFilePathToday,
						"账户基本信息_", FileNameConsts.NDM_FILE_SAVE_PATH, ".zip",
						ftpFiles)) {
					logOutNdm("账户基本信息_");
				}
			} catch (RdiException e) {
				LOG.error("Rdi init failure!", e);
			} finally {
				loginOut(client);
			}
		} else {
			LOG.info("ftp client failed after trying to log in {} ", "3 times");
			LOG.info("unable to download file on server");
			LOG.info("starting reading local files");
		}
		// The loader reads 参数信息_, 币种信息_, 节假日_ and 账户基本信息_ .rdi files from this folder after
		// extraction.
		unZipFile(FileNameConsts.NDM_FILE_SAVE_PATH);
		initNdmRDIdata(); // 初始化数据到内存
	}

	/**
	 * 初始化ODM衍生品利率互换(MD)
	 */
	public static void initMdODMDer() {
		// Market data variant of the ODM IRS load; it fetches only two IRS files into the MD
		// folder.
		if (rulePath == null) {
			rulePath = PropertyUtils.getPropertyValue("RdiDownloadPath");
		}
		FtpClient client = RdiFtpUtil.ftpClientInitAndLogin(3);
		if (client != null) {
			try {
				if (!getMaxPath(client)) {
					return;
				}

				// Same IRS folder as initODMDer, but the files are saved to ODM_MD_IRS_SAVE_PATH.
				String odmDerIrsFilePath = rulePath + todayPath
						+ "/ODM衍生品_利率互换/";

				List<String> ftpOdmDerIrsFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(odmDerIrsFilePath,
								client, ".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));

				// A failed download logs and falls back to the local copy, like the other
				// segments.
				if (!RdiFtpUtil.downloadFileFromFTP(client, odmDerIrsFilePath,
						"账户主体索引_", FileNameConsts.ODM_MD_IRS_SAVE_PATH, ".zip",
						ftpOdmDerIrsFiles)) {
					LOG.info("starting reading local Irs {}", "账户主体索引_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, odmDerIrsFilePath,
						"交易员交易账户预处理_",
						FileNameConsts.ODM_MD_IRS_SAVE_PATH, ".zip",
						ftpOdmDerIrsFiles)) {
					LOG.info("starting reading local Irs {}", "交易员交易账户预处理_");
				}
			} catch (RdiException e) {
				LOG.error("Rdi init failure!", e);
			} finally {
				loginOut(client);
			}
		} else {
			LOG.info("ftp client failed after trying to log in {} ", "3 times");
			LOG.info("unable to download file on server");
			LOG.info("starting reading local files");
		}
		// Also extracts the SIRS MD folder, although this method downloads nothing there, so
		// archives left by initMdODMSIRSDer are extracted here too.
		unZipFile(FileNameConsts.ODM_MD_IRS_SAVE_PATH,
				FileNameConsts.ODM_MD_SIRS_SAVE_PATH);
		// Loads IRS_ACNT_SBJCT_INDX from the MD folder and runs the IRS trader preprocessing
		// loader.
		initOdmMdRDIdata(); // 初始化数据到内存
	}

	/**
	 * 初始化ODM衍生品标准利率互换(MD)
	 */
	public static void initMdODMSIRSDer() {
		// Market data variant for standard IRS; only the trader account preprocessing file is
		// fetched.
		if (rulePath == null) {
			rulePath = PropertyUtils.getPropertyValue("RdiDownloadPath");
		}
		FtpClient client = RdiFtpUtil.ftpClientInitAndLogin(3);
		if (client != null) {
			try {
				if (!getMaxPath(client)) {
					return;
				}

				String odmDerSirsFilePath = rulePath + todayPath
						+ "/ODM衍生品_标准利率互换/";

				List<String> ftpOdmDerSirsFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(odmDerSirsFilePath,
								client, ".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));

				// The file list of the SIRS folder is used so this prefix resolves among that
				// folder's names.
				if (!RdiFtpUtil.downloadFileFromFTP(client, odmDerSirsFilePath,
						"交易员交易账户预处理_",
						FileNameConsts.ODM_MD_SIRS_SAVE_PATH, ".zip",
						ftpOdmDerSirsFiles)) {
					LOG.info("starting reading local Sirs {}", "交易员交易账户预处理_");
				}

			} catch (RdiException e) {
				LOG.error("Rdi init failure!", e);
			} finally {
				loginOut(client);
			}
		} else {
			LOG.info("ftp client failed after trying to log in {} ", "3 times");
			LOG.info("unable to download file on server");
			LOG.info("starting reading local files");
		}
		// Extracts only the SIRS MD folder before loading.
		unZipFile(FileNameConsts.ODM_MD_SIRS_SAVE_PATH);
		initOdmMdSirsRDIdata(); // 初始化数据

	}

	/**
	 * 初始化ODM衍生品
	 */
	public static void initODMDer() {
		// Full ODM derivatives load from three dated folders, each saved into its own local
		// folder.
		if (rulePath == null) {
			rulePath = PropertyUtils.getPropertyValue("RdiDownloadPath");
		}
		FtpClient client = RdiFtpUtil.ftpClientInitAndLogin(3);
		if (client != null) {
			try {
				if (!getMaxPath(client)) {
					return;
				}
				String odmDerBaseFilePath = rulePath + todayPath
						+ "/ODM衍生品_公用/";
				String odmDerIrsFilePath = rulePath + todayPath
						+ "/ODM衍生品_利率互换/";
				String odmDerSbfwdFilePath = rulePath + todayPath
						+ "/ODM衍生品_标准债券远期/";

				// All three folders are listed first and kept in separate lists, so a prefix such
				// as 合约列表_, present in both the IRS and forward folders, is resolved against the
				// right folder.
				List<String> ftpOdmDerBaseFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(odmDerBaseFilePath,
								client, ".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
				List<String> ftpOdmDerIrsFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(odmDerIrsFilePath,
								client, ".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
				List<String> ftpOdmDerSbfwdFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(odmDerSbfwdFilePath,
								client, ".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));

				// The shared parameter file goes to ODM_DER_BASE_SAVE_PATH, the same folder
				// initODMSIRS uses.
				if (!RdiFtpUtil.downloadFileFromFTP(client, odmDerBaseFilePath,
						"生效参数值_", FileNameConsts.ODM_DER_BASE_SAVE_PATH, ".zip",
						ftpOdmDerBaseFiles)) {
					LOG.info("starting reading local Irs{}", "生效参数值_");
				}
				// IRS files go to ODM_DER_IRS_SAVE_PATH; a failed prefix does not stop the ones
				// after it.
				if (!RdiFtpUtil.downloadFileFromFTP(client, odmDerIrsFilePath,
						"合约列表_", FileNameConsts.ODM_DER_IRS_SAVE_PATH, ".zip",
						ftpOdmDerIrsFiles)) {
					LOG.info("starting reading local Irs {}", "合约列表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, odmDerIrsFilePath,
						"互换通合约列表_", FileNameConsts.ODM_DER_IRS_SAVE_PATH,
						".zip", ftpOdmDerIrsFiles)) {
					LOG.info("starting reading local Irs {}", "互换通合约列表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, odmDerIrsFilePath,
						"账户主体索引_", FileNameConsts.ODM_DER_IRS_SAVE_PATH, ".zip",
						ftpOdmDerIrsFiles)) {
					LOG.info("starting reading local Irs {}", "账户主体索引_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, odmDerIrsFilePath,
						"交易员交易账户预处理_",
						FileNameConsts.ODM_DER_IRS_SAVE_PATH, ".zip",
						ftpOdmDerIrsFiles)) {
					LOG.info("starting reading local Irs {}", "交易员交易账户预处理_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, odmDerIrsFilePath,
						"交易员索引表_", FileNameConsts.ODM_DER_IRS_SAVE_PATH, ".zip",
						ftpOdmDerIrsFiles)) {
					LOG.info("starting reading local Irs {}", "交易员索引表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, odmDerIrsFilePath,
						"合约索引配置列表_", FileNameConsts.ODM_DER_IRS_SAVE_PATH,
						".zip", ftpOdmDerIrsFiles)) {
					LOG.info("starting reading local Irs {}", "合约索引配置列表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, odmDerIrsFilePath,
						"交易账户索引表_", FileNameConsts.ODM_DER_IRS_SAVE_PATH, ".zip",
						ftpOdmDerIrsFiles)) {
					LOG.info("starting reading local Irs {}", "交易账户索引表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, odmDerIrsFilePath,
						"机构索引表_", FileNameConsts.ODM_DER_IRS_SAVE_PATH, ".zip",
						ftpOdmDerIrsFiles)) {
					LOG.info("starting reading local Irs {}", "机构索引表_");
				}

				// Forward files use the same prefixes as IRS but a different source folder, list
				// and save folder.
				if (!RdiFtpUtil.downloadFileFromFTP(client,
						odmDerSbfwdFilePath, "合约列表_",
						FileNameConsts.ODM_DER_SBFWD_SAVE_PATH, ".zip",
						ftpOdmDerSbfwdFiles)) {
					LOG.info("starting reading local Sbfwd {}", "合约列表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client,
						odmDerSbfwdFilePath, "交易员交易账户预处理_",
						FileNameConsts.ODM_DER_SBFWD_SAVE_PATH, ".zip",
						ftpOdmDerSbfwdFiles)) {
					LOG.info("starting reading local Sbfwd {}", "交易员交易账户预处理_");

				}
				if (!RdiFtpUtil.downloadFileFromFTP(client,
						odmDerSbfwdFilePath, "交易员索引表_",
						FileNameConsts.ODM_DER_SBFWD_SAVE_PATH, ".zip",
						ftpOdmDerSbfwdFiles)) {
					LOG.info("starting reading local Sbfwd {}", "交易员索引表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client,
						odmDerSbfwdFilePath, "合约索引配置列表_",
						FileNameConsts.ODM_DER_SBFWD_SAVE_PATH, ".zip",
						ftpOdmDerSbfwdFiles)) {
					LOG.info("starting reading local Sbfwd {}", "合约索引配置列表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client,
						odmDerSbfwdFilePath, "交易账户索引表_",
						FileNameConsts.ODM_DER_SBFWD_SAVE_PATH, ".zip",
						ftpOdmDerSbfwdFiles)) {
					LOG.info("starting reading local Sbfwd {}", "交易账户索引表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client,
						odmDerSbfwdFilePath, "机构索引表_",
						FileNameConsts.ODM_DER_SBFWD_SAVE_PATH, ".zip",
						ftpOdmDerSbfwdFiles)) {
					LOG.info("starting reading local Sbfwd {}", "机构索引表_");
				}

			} catch (RdiException e) {
				LOG.error("Rdi init failure!", e);
			} finally {
				loginOut(client);
			}
		} else {
			LOG.info("ftp client failed after trying to log in {} ", "3 times");
			LOG.info("unable to download file on server");
			LOG.info("starting reading local files");
		}
		// Extracts all three folders in one call; initOdmDerRDIdata then lists each folder
		// separately.
		unZipFile(FileNameConsts.ODM_DER_BASE_SAVE_PATH,
				FileNameConsts.ODM_DER_IRS_SAVE_PATH,
				FileNameConsts.ODM_DER_SBFWD_SAVE_PATH);
		initOdmDerRDIdata(); // 初始化数据到内存
	}

	/**
	 * 初始化ODM衍生品标准利率互换
	 */
	public static void initODMSIRS() {
		// Standard IRS load: the shared parameter file plus six files from the SIRS folder.
		if (rulePath == null) {
			rulePath = PropertyUtils.getPropertyValue("RdiDownloadPath");
		}
		FtpClient client = RdiFtpUtil.ftpClientInitAndLogin(3);
		if (client != null) {
			try {
				if (!getMaxPath(client)) {
					return;
				}
				// Shared derivatives folder, listed separately from the SIRS folder.
				String odmDerBaseFilePath = rulePath + todayPath
						+ "/ODM衍生品_公用/";
				String odmDerSirsFilePath = rulePath + todayPath
						+ "/ODM衍生品_标准利率互换/";

				List<String> ftpOdmDerBaseFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(odmDerBaseFilePath,
								client, ".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
				List<String> ftpOdmDerSirsFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(odmDerSirsFilePath,
								client, ".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));

				// Shares ODM_DER_BASE_SAVE_PATH with initODMDer, so both feed
				// ODM_BASE_EFCTV_PARAM_VL from the same local file.
				if (!RdiFtpUtil.downloadFileFromFTP(client, odmDerBaseFilePath,
						"生效参数值_", FileNameConsts.ODM_DER_BASE_SAVE_PATH, ".zip",
						ftpOdmDerBaseFiles)) {
					LOG.info("starting reading local Irs{}", "生效参数值_");
				}
				// The SIRS contract list is saved into its own folder, apart from the IRS contract
				// list of the same prefix.
				if (!RdiFtpUtil.downloadFileFromFTP(client, odmDerSirsFilePath,
						"合约列表_", FileNameConsts.ODM_DER_SIRS_SAVE_PATH, ".zip",
						ftpOdmDerSirsFiles)) {
					LOG.info("starting reading local Sirs {}", "合约列表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, odmDerSirsFilePath,
						"交易员交易账户预处理_",
						FileNameConsts.ODM_DER_SIRS_SAVE_PATH, ".zip",
						ftpOdmDerSirsFiles)) {
					LOG.info("starting reading local Sirs {}", "交易员交易账户预处理_");
				}

				if (!RdiFtpUtil.downloadFileFromFTP(client, odmDerSirsFilePath,
						"交易员索引表_", FileNameConsts.ODM_DER_SIRS_SAVE_PATH, ".zip",
						ftpOdmDerSirsFiles)) {
					LOG.info("starting reading local Sirs {}", "交易员索引表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, odmDerSirsFilePath,
						"合约索引配置列表_", FileNameConsts.ODM_DER_SIRS_SAVE_PATH,
						".zip", ftpOdmDerSirsFiles)) {
					LOG.info("starting reading local Sirs {}", "合约索引配置列表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, odmDerSirsFilePath,
						"交易账户索引表_", FileNameConsts.ODM_DER_SIRS_SAVE_PATH,
						".zip", ftpOdmDerSirsFiles)) {
					LOG.info("starting reading local Sirs {}", "交易账户索引表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, odmDerSirsFilePath,
						"机构索引表_", FileNameConsts.ODM_DER_SIRS_SAVE_PATH, ".zip",
						ftpOdmDerSirsFiles)) {
					LOG.info("starting reading local Sirs {}", "机构索引表_");
				}
			} catch (RdiException e) {
				LOG.error("Rdi init failure!", e);
			} finally {
				loginOut(client);
			}
		} else {
			LOG.info("ftp client failed after trying to log in {} ", "3 times");
			LOG.info("unable to download file on server");
			LOG.info("starting reading local files");
		}
		// Extracts the shared and SIRS folders, the two that initOdmSIRSRDIdata reads.
		unZipFile(FileNameConsts.ODM_DER_BASE_SAVE_PATH,
				FileNameConsts.ODM_DER_SIRS_SAVE_PATH);
		initOdmSIRSRDIdata(); // 初始化数据到内存

	}

	/**
	 * 初始化NDM衍生品data
	 */
	public static void initNDMDer() {
		// NDM IRS load; its logout sits at the end of the try instead of in a finally block.
		if (rulePath == null) {
			rulePath = PropertyUtils.getPropertyValue("RdiDownloadPath");
		}
		FtpClient client = RdiFtpUtil.ftpClientInitAndLogin(3);
		if (client != null) {
			try {
				if (!getMaxPath(client)) {
					return;
				}

				// Derivative files come from the NDM IRS folder; the parameter file comes from the
				// repo folder below.
				String ndmDerFilePath = rulePath + todayPath
						+ "/NDM衍生品_利率互换/";

				// This local shadows the static ndmFilePathToday, so the static value set by
				// initNDM is not changed here.
				String ndmFilePathToday = rulePath + todayPath + "/NDM质押式回购/";
				List<String> ftpNdmFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(ndmFilePathToday,
								client, ".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
				List<String> ftpNdmDerBaseFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(ndmDerFilePath,
								client, ".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
				// The repo folder's 参数信息_ is saved into the IRS folder next to the derivative
				// files, where initNdmDerRDIData reads it.
				if (!RdiFtpUtil.downloadFileFromFTP(client, ndmFilePathToday,
						"参数信息_", FileNameConsts.NDM_IRS_SAVE_PATH, ".zip",
						ftpNdmFiles)) {
					LOG.info("starting reading local Irs {}", "参数信息_");
				}
				// 交易员交易账户预处理表_ is the NDM prefix; the ODM one, 交易员交易账户预处理_, has no 表 before the
				// underscore.
				if (!RdiFtpUtil.downloadFileFromFTP(client, ndmDerFilePath,
						"交易员交易账户预处理表_",
						FileNameConsts.NDM_IRS_SAVE_PATH, ".zip",
						ftpNdmDerBaseFiles)) {
					LOG.info("starting reading local Irs{}", "交易员交易账户预处理表_");

				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, ndmDerFilePath,
						"合约列表_", FileNameConsts.NDM_IRS_SAVE_PATH, ".zip",
						ftpNdmDerBaseFiles)) {
					LOG.info("starting reading local Irs {}", "合约列表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, ndmDerFilePath,
						"交易员基础信息表_", FileNameConsts.NDM_IRS_SAVE_PATH, ".zip",
						ftpNdmDerBaseFiles)) {
					LOG.info("starting reading local Irs {}", "交易员基础信息表_");

				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, ndmDerFilePath,
						"集中清算合约范围设置表_",
						FileNameConsts.NDM_IRS_SAVE_PATH, ".zip",
						ftpNdmDerBaseFiles)) {
					LOG.info("starting reading local Irs {}", "集中清算合约范围设置表_");

				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, ndmDerFilePath,
						"参考利率表_", FileNameConsts.NDM_IRS_SAVE_PATH, ".zip",
						ftpNdmDerBaseFiles)) {
					LOG.info("starting reading local Irs {}", "参考利率表_");

				}

				// Logout and disconnect are the last steps of the try; an IOException from either
				// is logged by the first catch.
				client.logout();
				client.disconnect();
			} catch (IOException e) {
				LOG.error("logout is failure", e);
			} catch (RdiException e) {
				LOG.error("Rdi init failure!", e);
			}
		} else {
			LOG.info("ftp client failed after trying to log in {} ", "3 times");
			LOG.info("unable to download file on server");
			LOG.info("starting reading local files");
		}
		// Extraction and loading run after the try whatever the download result, except after a
		// false getMaxPath.
		unZipFile(FileNameConsts.NDM_IRS_SAVE_PATH);
		initNdmDerRDIData(); // 初始化数据到内存
	}

	/**
	 * 初始化NDM同业存款data
	 */
	public static void initNDMIbd() {
		// NDM interbank deposit load; it fetches shared holiday and currency files plus the
		// deposit account file.
		if (rulePath == null) {
			rulePath = PropertyUtils.getPropertyValue("RdiDownloadPath");
		}
		FtpClient client = RdiFtpUtil.ftpClientInitAndLogin(3);
		if (client != null) {
			try {
				if (!getMaxPath(client)) {
					return;
				}

				// Three source folders: repo for holidays, bond for currency, deposit for
				// accounts.
				String baseFilePath = rulePath + todayPath + "/NDM质押式回购/";
				String ndmBaseFilePath = rulePath + todayPath + "/NDM现券/";
				String ndmIbdFilePath = rulePath + todayPath + "/NDM同业存款/";

				// Each folder gets its own listing, and each download is passed the list of the
				// folder it reads.
				List<String> ftpNdmFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(ndmIbdFilePath,
								client, ".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
				List<String> ftpBaseFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(baseFilePath,
								client, ".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
				List<String> ftpNdmBaseFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(ndmBaseFilePath,
								client, ".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
				// Holiday and currency files are saved under NDM_NCDS_SAVE_PATH, apart from the
				// deposit account file in NDM_IBD_SAVE_PATH.
				if (!RdiFtpUtil.downloadFileFromFTP(client, baseFilePath,
						"节假日_", FileNameConsts.NDM_NCDS_SAVE_PATH, ".zip",
						ftpBaseFiles)) {
					LOG.info("starting reading local ndm ncds {}", "节假日_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, ndmBaseFilePath,
						"货币信息表_", FileNameConsts.NDM_NCDS_SAVE_PATH, ".zip",
						ftpNdmBaseFiles)) {
					LOG.info("starting reading local ndm ncds {}", "货币信息表_");

				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, ndmIbdFilePath,
						"交易账户基本信息_", FileNameConsts.NDM_IBD_SAVE_PATH, ".zip",
						ftpNdmFiles)) {
					LOG.info("starting reading local ibd {}", "交易账户基本信息_");
				}

				client.logout();
				client.disconnect();
			} catch (IOException e) {
				LOG.error("logout is failure", e);
			} catch (RdiException e) {
				LOG.error("Rdi init failure!", e);
			}
		} else {
			LOG.info("ftp client failed after trying to log in {} ", "3 times");
			LOG.info("unable to download file on server");
			LOG.info("starting reading local files");
		}

		// Two separate folders, each extracted on its own.
		unZipFile(FileNameConsts.NDM_NCDS_SAVE_PATH);
		unZipFile(FileNameConsts.NDM_IBD_SAVE_PATH);

		// The NCDS tables load first, then the deposit account table; neither reads the other's
		// folder.
		initNcdsRDIData(); // 初始化数据到内存
		initNdmIbdRDIData(); // 初始化数据到内存
	}

	/**
	 * 初始化NCDSrdi database
	 */
	private static void initNcdsRDIData() {
		// Loads the holiday and currency tables that initNDMIbd saved into the NCDS folder.
		LOG.info("Start initializing ncds rdi data");

		// One listing serves both loads, since both prefixes live in this folder.
		List<String> fileNames = RdiFtpUtil
				.getFileList(FileNameConsts.NDM_NCDS_SAVE_PATH);

		DataUtils.setDataMap(
				TableNameEnum.NDM_NCDS_HLDY,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.NDM_NCDS_SAVE_PATH, "节假日_", ".rdi",
						new LoadNcdsHldy(), fileNames));
		// Reuses the NDM bond currency loader for the NCDS currency table.
		DataUtils.setDataMap(TableNameEnum.NDM_NCDS_CCY_CFG_DTL,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.NDM_NCDS_SAVE_PATH, "货币信息表_", ".rdi",
						new LoadBondRDICcyStlmntCfgDtl(), fileNames));
		LOG.info("Load ndm ncds rdi data success.");

	}

	/**
	 * 读取xml文件
	 */
	public static void initXmlData(String path) {
		// Parses the XML files of one local folder into the two XML singletons.
		LOG.info("Start initializing xml data，path:{}", path);
		List<String> listFileName = null;
		// Null or empty means nothing to parse; no setter is called.
		listFileName = RdiFtpUtil.getFileList(path);
		if (listFileName == null || listFileName.size() == 0) {
			return;
		}
		// The loop only detects which prefixes are present; the file read is the one
		// getLocalMaxDateFileName picks for that prefix, so with two 场务参数_ .xml files the chosen
		// one is parsed once per matching name, twice in total.
		for (int i = 0; i < listFileName.size(); i++) {
			LOG.info("xml data name:{}", listFileName.get(i));
			// ODM可交易债券列表
			if (listFileName.get(i).startsWith("ODM可交易债券列表_")
					&& listFileName.get(i).endsWith(".xml")) {
				// Both the prefix and the .xml suffix are required, so leftover zips with the same
				// prefix are skipped.
				xmlData.setHashMapXBondInformation(LoadFromXMLXBondTransactableBondInformation
						.loadXML(path
								+ RdiFtpUtil.getLocalMaxDateFileName(
										listFileName, "ODM可交易债券列表_", ".xml")));
			}
			// 场务参数
			if (listFileName.get(i).startsWith("场务参数_")
					&& listFileName.get(i).endsWith(".xml")) {
				// The path plus the chosen name must form a file path, so the folder constant must
				// end with a separator.
				xmlData.setParameterDefinition(LoadFromXMLFieldServiceParameter
						.loadXML(path
								+ RdiFtpUtil.getLocalMaxDateFileName(
										listFileName, "场务参数_", ".xml")));
			}
			// 机构做市
			if (listFileName.get(i).startsWith("机构做市信息_")
					&& listFileName.get(i).endsWith(".xml")) {
				xmlData.setHashMapInstitutionalMarketInformation(LoadFromXMLInstitutionalMarketInformation
						.loadXML(path
								+ RdiFtpUtil.getLocalMaxDateFileName(
										listFileName, "机构做市信息_", ".xml")));
			}

			// 债券信息
			if (listFileName.get(i).startsWith("债券信息_")
					&& listFileName.get(i).endsWith(".xml")) {
				// Same pattern for 债券信息_, stored through setHashMapPostAuditBasicInformation.
				xmlData.setHashMapPostAuditBasicInformation(LoadFromXMLPostAuditBasicInformation
						.loadXML(path
								+ RdiFtpUtil.getLocalMaxDateFileName(
										listFileName, "债券信息_", ".xml")));
			}
			// 债券类型支持报价方式
			if (listFileName.get(i).startsWith("债券类型支持报价方式_")
					&& listFileName.get(i).endsWith(".xml")) {
				xmlData.setParameterDefinitionForBondTypeSupportedQuotationMethod(LoadFromXMLBondTypeSupportedQuotationMethod
						.loadXML(path
								+ RdiFtpUtil.getLocalMaxDateFileName(
										listFileName, "债券类型支持报价方式_", ".xml")));
			}
			// 债券篮子信息
			if (listFileName.get(i).startsWith("债券篮子信息_")
					&& listFileName.get(i).endsWith(".xml")) {
				// Basket info is the one XML type stored in QdmBondData instead of NdmBondXmlData.
				xmlData_qdm.setBondBsktInfo(LoadFromXMLBondBsktInformation
						.loadXML(path
								+ RdiFtpUtil.getLocalMaxDateFileName(
										listFileName, "债券篮子信息_", ".xml")));
			}
		}
	}

	/**
	 * 初始化NDM现券rdi database
	 */
	private static void initNdmBondRDIdata() {
		// Fills five NDM bond tables from the NDM bond folder.
		LOG.info("Start initializing ndm bond rdi data");

		// Listed once after unzipping and passed to every load below, each of which picks its .rdi
		// files by prefix.
		List<String> fileNames = RdiFtpUtil
				.getFileList(FileNameConsts.NDM_BOND_FILE_SAVE_PATH);

		DataUtils.setDataMap(
				TableNameEnum.NDM_BOND_CCY_STLMNT_CFG_DTL,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.NDM_BOND_FILE_SAVE_PATH, "货币信息表_",
						".rdi", new LoadBondRDICcyStlmntCfgDtl(), fileNames));
		// 参数信息_ and 节假日_ came from the repo folder but were saved here by the bond downloads.
		DataUtils.setDataMap(
				TableNameEnum.NDM_BOND_EFCTV_PARAM_VL,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.NDM_BOND_FILE_SAVE_PATH, "参数信息_",
						".rdi", new LoadBondRDIEfctvParamVl(), fileNames));
		DataUtils
				.setDataMap(
						TableNameEnum.NDM_BOND_TRD_ACNT_BASE_INFO,
						DealRdiDataUtils.loadDataToMapCache(
								FileNameConsts.NDM_BOND_FILE_SAVE_PATH,
								"交易账户基础信息表_", ".rdi",
								new LoadNdmBondTrdAcntBaseInfo(), fileNames));

		// The bond list table is keyed NDM_BASE_BOND_INFO.
		DataUtils.setDataMap(
				TableNameEnum.NDM_BASE_BOND_INFO,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.NDM_BOND_FILE_SAVE_PATH, "债券列表_",
						".rdi", new LoadNdmBondList(), fileNames));

		DataUtils.setDataMap(TableNameEnum.NDM_BOND_HLDY,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.NDM_BOND_FILE_SAVE_PATH, "节假日_",
						".rdi", new LoadNdmBondHldy(), fileNames));

		LOG.info("Load ndm bond rdi data success.");

	}

	/**
	 * 初始化QDM现券rdi database
	 */
	private static void initQdmBondRDIdata() {
		// Fills four QDM bond tables from the plain QDM bond folder.
		LOG.info("Start initializing qdm bond rdi data");

		List<String> fileNames = RdiFtpUtil
				.getFileList(FileNameConsts.QDM_BOND_FILE_SAVE_PATH);

		// initQdmEspBondRDIdata writes the same QDM_BOND_* keys, so the later of the two calls
		// makes the last setDataMap for them.
		DataUtils.setDataMap(
				TableNameEnum.QDM_BOND_EFCTV_PARAM_VL,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.QDM_BOND_FILE_SAVE_PATH, "生效参数值表_",
						".rdi", new LoadQdmBondRDIEfctvParamVl(), fileNames));
		DataUtils
				.setDataMap(
						TableNameEnum.QDM_BOND_TRD_ACNT_BASE_INFO,
						DealRdiDataUtils.loadDataToMapCache(
								FileNameConsts.QDM_BOND_FILE_SAVE_PATH,
								"交易账户基础信息表_", ".rdi",
								new LoadQdmBondTrdAcntBaseInfo(), fileNames));

		DataUtils.setDataMap(
				TableNameEnum.QDM_BASE_BOND_INFO,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.QDM_BOND_FILE_SAVE_PATH, "债券列表_",
						".rdi", new LoadQdmBondList(), fileNames));

		DataUtils.setDataMap(TableNameEnum.QDM_BOND_HLDY,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.QDM_BOND_FILE_SAVE_PATH, "节假日表_",
						".rdi", new LoadQdmBondHldy(), fileNames));

		LOG.info("Load qdm bond rdi data success.");
	}

	/**
	 * 初始化QDM做市现券（esp）rdi database
	 */
	private static void initQdmEspBondRDIdata() {
		// Fills the shared QDM_BOND_* keys plus the currency table from the ESP folder.
		LOG.info("Start initializing qdm-esp bond rdi data");

		List<String> fileNames = RdiFtpUtil
				.getFileList(FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH);

		// The currency table is the only one here that initQdmBondRDIdata does not also fill.
		DataUtils.setDataMap(
				TableNameEnum.QDM_BOND_CCY_STLMNT_CFG_DTL,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH, "货币信息表_",
						".rdi", new LoadQdmBondRDICcyStlmntCfgDtl(), fileNames));
		DataUtils.setDataMap(
				TableNameEnum.QDM_BOND_EFCTV_PARAM_VL,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH,
						"生效参数值表_", ".rdi", new LoadQdmBondRDIEfctvParamVl(),
						fileNames));

		DataUtils
				.setDataMap(
						TableNameEnum.QDM_BOND_TRD_ACNT_BASE_INFO,
						DealRdiDataUtils.loadDataToMapCache(
								FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH,
								"交易账户基础信息表_", ".rdi",
								new LoadQdmBondTrdAcntBaseInfo(), fileNames));

		DataUtils.setDataMap(
				TableNameEnum.QDM_BASE_BOND_INFO,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH, "债券列表_",
						".rdi", new LoadQdmBondList(), fileNames));

		DataUtils.setDataMap(TableNameEnum.QDM_BOND_HLDY,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH, "节假日表_",
						".rdi", new LoadQdmBondHldy(), fileNames));

		LOG.info("Load qdm-esp bond rdi data success.");
	}

	/**
	 * 初始化QDM债券篮子（bbx-esp）rdi database
	 */
	private static void initQdmBBXEspRDIdata() {
		// Loads one table, the basket market-making account preprocessing, from the basket folder.
		LOG.info("Start initializing bbx-esp bond rdi data");
		// The basket XML in this folder is handled by initXmlData, not here.
		List<String> fileNames = RdiFtpUtil
				.getFileList(FileNameConsts.QDM_BBXESP_FILE_SAVE_PATH);
		// 债券篮子做市账户预处理
		DataUtils
				.setDataMap(
						TableNameEnum.QDM_CBT_TRDR_ACNT_PRE_PRCSNG,
						DealRdiDataUtils.loadDataToMapCache(
								FileNameConsts.QDM_BBXESP_FILE_SAVE_PATH,
								"债券篮子做市预处理信息_", ".rdi",
								new LoadCbtBsktMkkAcntPreInfo(), fileNames));
		LOG.info("Load bbx-esp bond rdi data success.");
	}

	/**
	 * 初始化ODM现券rdi database
	 */
	private static void initOdmBondRDIdata() {
		// Fills four ODM bond tables, including the high-performance bond list under its own key.
		LOG.info("Start initializing odm bond rdi data");

		List<String> fileNames = RdiFtpUtil
				.getFileList(FileNameConsts.ODM_BOND_FILE_SAVE_PATH);

		DataUtils.setDataMap(TableNameEnum.ODM_BOND_HLDY,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_BOND_FILE_SAVE_PATH, "节假日表_", ".rdi",
						new LoadOdmBondHldy(), fileNames));

		DataUtils.setDataMap(TableNameEnum.ODM_BASE_BOND_INFO,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_BOND_FILE_SAVE_PATH, "债券列表_",
						".rdi", new LoadOdmBondList(), fileNames));
		// Prefix 债券列表(高性能)_ and loader LoadNewOdmBondList go to NEW_ODM_BASE_BOND_INFO, separate
		// from ODM_BASE_BOND_INFO.
		DataUtils.setDataMap(
				TableNameEnum.NEW_ODM_BASE_BOND_INFO,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_BOND_FILE_SAVE_PATH, "债券列表(高性能)_",
						".rdi", new LoadNewOdmBondList(), fileNames));

		DataUtils.setDataMap(
				TableNameEnum.ODM_BOND_EFCTV_PARAM_VL,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_BOND_FILE_SAVE_PATH, "生效参数值_",
						".rdi", new LoadOdmBondEfctvParamVl(), fileNames));

		LOG.info("Load odm bond rdi data success.");

	}

	/**
	 * 初始化NDM crpo rdi database
	 */
	private static void initNdmRDIdata() {
		// Fills the four NDM pledged repo tables from NDM_FILE_SAVE_PATH.
		LOG.info("Start initializing ndm crpo rdi data");

		List<String> fileNames = RdiFtpUtil
				.getFileList(FileNameConsts.NDM_FILE_SAVE_PATH);

		// The loader classes here come from the ndmCrpo package, not the ndmBond ones used for
		// similar prefixes.
		DataUtils.setDataMap(
				TableNameEnum.NDM_EFCTV_PARAM_VL,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.NDM_FILE_SAVE_PATH, "参数信息_", ".rdi",
						new loadFromRDIEfctvParamVl(), fileNames));

		DataUtils.setDataMap(
				TableNameEnum.NDM_CCY_STLMNT_CFG_DTL,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.NDM_FILE_SAVE_PATH, "币种信息_", ".rdi",
						new loadFromRDICcyStlmntCfgDtl(), fileNames));

		DataUtils.setDataMap(TableNameEnum.NDM_HLDY,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.NDM_FILE_SAVE_PATH, "节假日_", ".rdi",
						new loadFromRDIHldy(), fileNames));

		DataUtils.setDataMap(
				TableNameEnum.NDM_TRD_ACNT_BASE_INFO,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.NDM_FILE_SAVE_PATH, "账户基本信息_",
						".rdi", new loadFromRDITrdAcntBaseInfo(), fileNames));

		LOG.info("Load ndm crpo rdi data success.");

	}

	/**
	 * 初始化ODM衍生品 database
	 */
	private static void initOdmDerRDIdata() {
		// Loads three folders in sequence, re-listing before each one.
		LOG.info("Start initializing odm der rdi data");

		// The shared folder supplies only the effective parameter table.
		List<String> fileNames = RdiFtpUtil
				.getFileList(FileNameConsts.ODM_DER_BASE_SAVE_PATH);
		DataUtils.setDataMap(TableNameEnum.ODM_BASE_EFCTV_PARAM_VL,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_DER_BASE_SAVE_PATH, "生效参数值_", ".rdi",
						new LoadBaseEfctvParamVl(), fileNames));

		// Re-listed for the IRS folder; each load must get the list of the folder it reads,
		// because the same prefixes appear in several folders.
		fileNames = RdiFtpUtil.getFileList(FileNameConsts.ODM_DER_IRS_SAVE_PATH);
		DataUtils.setDataMap(
				TableNameEnum.IRS_ACNT_SBJCT_INDX,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_DER_IRS_SAVE_PATH, "账户主体索引_",
						".rdi", new LoadAcntSbjctIndxInfo(), fileNames));

		DataUtils.setDataMap(TableNameEnum.IRS_CNTRCT_LIST,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_DER_IRS_SAVE_PATH, "合约列表_", ".rdi",
						new LoadIrsCntrctList(), fileNames));

		// The swap connect contract list has its own prefix 互换通合约列表_, which does not start with
		// 合约列表_.
		DataUtils.setDataMap(
				TableNameEnum.ODM_HHT_IRS_CNTRCT_LIST,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_DER_IRS_SAVE_PATH, "互换通合约列表_",
						".rdi", new LoadHHTIrsCntrctList(), fileNames));

		DealRdiDataUtils.loadDataToMapCache(
				FileNameConsts.ODM_DER_IRS_SAVE_PATH, "交易员交易账户预处理_", ".rdi",
				new LoadIrsTrdrAcntPrePrcsngInfo(), fileNames);

		DataUtils.setDataMap(TableNameEnum.IRS_TRDR_INDX,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_DER_IRS_SAVE_PATH, "交易员索引表_",
						".rdi", new LoadIrsTrdrIndxInfo(), fileNames));

		DataUtils.setDataMap(TableNameEnum.IRS_INSTN_INDX,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_DER_IRS_SAVE_PATH, "机构索引表_",
						".rdi", new LoadIrsInstnIndxInfo(), fileNames));

		DataUtils.setDataMap(TableNameEnum.IRS_TRD_ACNT_INDX,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_DER_IRS_SAVE_PATH, "交易账户索引表_",
						".rdi", new LoadIrsTrdAcntIndxInfo(), fileNames));

		DataUtils.setDataMap(TableNameEnum.IRS_INDX_CFG_LIST,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_DER_IRS_SAVE_PATH,
						"合约索引配置列表_", ".rdi", new LoadIrsIndxCfgListInfo(),
						fileNames));

		// Re-listed again for the forward folder before its six loads.
		fileNames = RdiFtpUtil.getFileList(FileNameConsts.ODM_DER_SBFWD_SAVE_PATH);
		DataUtils.setDataMap(
				TableNameEnum.SBFWD_CNTRCT_LIST,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_DER_SBFWD_SAVE_PATH, "合约列表_", ".rdi",
						new LoadSbfwdCntrctList(), fileNames));

		DealRdiDataUtils.loadDataToMapCache(
				FileNameConsts.ODM_DER_SBFWD_SAVE_PATH, "交易员交易账户预处理_", ".rdi",
				new LoadSbfwdTrdrAcntPrePrcsngInfo(), fileNames);

		DataUtils.setDataMap(TableNameEnum.SBFWD_TRDR_INDX,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_DER_SBFWD_SAVE_PATH, "交易员索引表_",
						".rdi", new LoadSbfwdTrdrIndxInfo(), fileNames));

		DataUtils.setDataMap(TableNameEnum.SBFWD_INSTN_INDX,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_DER_SBFWD_SAVE_PATH, "机构索引表_",
						".rdi", new LoadSbfwdInstnIndxInfo(), fileNames));

		DataUtils.setDataMap(TableNameEnum.SBFWD_TRD_ACNT_INDX,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_DER_SBFWD_SAVE_PATH, "交易账户索引表_",
						".rdi", new LoadSbfwdTrdAcntIndxInfo(), fileNames));

		DataUtils.setDataMap(TableNameEnum.SBFWD_INDX_CFG_LIST,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_DER_SBFWD_SAVE_PATH,
						"合约索引配置列表_", ".rdi", new LoadSbfwdIndxCfgListInfo(),
						fileNames));

		LOG.info("Load odm der rdi data success.");
	}

	/**
	 * 初始化 SIRS database
	 */
	private static void initOdmSIRSRDIdata() {
		// Loads the shared parameter table and the SIRS tables.
		LOG.info("Start initializing odm SIRS rdi data");

		// Same shared folder and key as initOdmDerRDIdata.
		List<String> fileNames = RdiFtpUtil
				.getFileList(FileNameConsts.ODM_DER_BASE_SAVE_PATH);
		DataUtils.setDataMap(TableNameEnum.ODM_BASE_EFCTV_PARAM_VL,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_DER_BASE_SAVE_PATH, "生效参数值_", ".rdi",
						new LoadBaseEfctvParamVl(), fileNames));

		// Re-listed for the SIRS folder before its loads.
		fileNames = RdiFtpUtil.getFileList(FileNameConsts.ODM_DER_SIRS_SAVE_PATH);
		DataUtils.setDataMap(
				TableNameEnum.SIRS_CNTRCT_LIST,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_DER_SIRS_SAVE_PATH, "合约列表_", ".rdi",
						new LoadSirsCntrctList(), fileNames));
		DealRdiDataUtils.loadDataToMapCache(
				FileNameConsts.ODM_DER_SIRS_SAVE_PATH, "交易员交易账户预处理_", ".rdi",
				new LoadSirsTrdrAcntPrePrcsngInfo(), fileNames);

		DataUtils.setDataMap(TableNameEnum.SIRS_TRDR_INDX,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_DER_SIRS_SAVE_PATH, "交易员索引表_",
						".rdi", new LoadSirsTrdrIndxInfo(), fileNames));

		DataUtils.setDataMap(TableNameEnum.SIRS_INSTN_INDX,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_DER_SIRS_SAVE_PATH, "机构索引表_",
						".rdi", new LoadSirsInstnIndxInfo(), fileNames));

		DataUtils.setDataMap(TableNameEnum.SIRS_TRD_ACNT_INDX,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_DER_SIRS_SAVE_PATH, "交易账户索引表_",
						".rdi", new LoadSirsTrdAcntIndxInfo(), fileNames));

		DataUtils.setDataMap(TableNameEnum.SIRS_INDX_CFG_LIST,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_DER_SIRS_SAVE_PATH, "合约索引配置列表_",
						".rdi", new LoadSirsIndxCfgListInfo(), fileNames));

		LOG.info("Load odm der rdi data success.");
	}

	/**
	 * 初始化 MD ODM IRS database
	 */
	private static void initOdmMdRDIdata() {
		// Loads from the MD IRS folder that initMdODMDer fills.
		LOG.info("Start initializing odm md rdi data");

		List<String> fileNames = RdiFtpUtil
				.getFileList(FileNameConsts.ODM_MD_IRS_SAVE_PATH);

		// Writes IRS_ACNT_SBJCT_INDX, the key initOdmDerRDIdata also fills, but from the MD
		// folder.
		DataUtils.setDataMap(
				TableNameEnum.IRS_ACNT_SBJCT_INDX,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_MD_IRS_SAVE_PATH, "账户主体索引_", ".rdi",
						new LoadAcntSbjctIndxInfo(), fileNames));

		DealRdiDataUtils.loadDataToMapCache(
				FileNameConsts.ODM_MD_IRS_SAVE_PATH, "交易员交易账户预处理_", ".rdi",
				new LoadIrsTrdrAcntPrePrcsngInfo(), fileNames);

		LOG.info("Load odm md rdi data success.");
	}

	/**
	 * 初始化 MD ODM SIRS database
	 */
	private static void initOdmMdSirsRDIdata() {
		// Runs the SIRS trader account preprocessing loader on the MD SIRS folder.
		LOG.info("Start initializing odm md sirs rdi data");

		List<String> fileNames = RdiFtpUtil
				.getFileList(FileNameConsts.ODM_MD_SIRS_SAVE_PATH);

		DealRdiDataUtils.loadDataToMapCache(
				FileNameConsts.ODM_MD_SIRS_SAVE_PATH, "交易员交易账户预处理_", ".rdi",
				new LoadSirsTrdrAcntPrePrcsngInfo(), fileNames);

		LOG.info("Load odm md rdi data success.");
	}

	/**
	 * 初始化ndm衍生品
	 */
	private static void initNdmDerRDIData() {
		// Fills six NDM IRS tables from the IRS folder, where initNDMDer also saved the repo
		// parameter file.
		LOG.info("Start initializing Ndm irs rdi data");

		List<String> fileNames = RdiFtpUtil
				.getFileList(FileNameConsts.NDM_IRS_SAVE_PATH);

		DataUtils.setDataMap(TableNameEnum.NDM_IRS_TRDR_BSR_INFO,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.NDM_IRS_SAVE_PATH, "交易员基础信息表_", ".rdi",
						new LoadFromNdmIrsTrdrBscInfo(), fileNames));

		DataUtils.setDataMap(TableNameEnum.NDM_IRS_CNTRCT_LIST,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.NDM_IRS_SAVE_PATH, "合约列表_", ".rdi",
						new LoadFromNdmIrsCntrctList(), fileNames));

		DataUtils.setDataMap(TableNameEnum.NDM_IRS_TRDR_ACNT_PRE_PRCSNG,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.NDM_IRS_SAVE_PATH, "交易员交易账户预处理表_",
						".rdi", new LoadFromNdmIrsTrdrAcntPrePrcsng(),
						fileNames));

		// 参数信息_ was downloaded from the repo folder into this folder.
		DataUtils.setDataMap(TableNameEnum.NDM_IRS_EFCTV_PARAM_VL,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.NDM_IRS_SAVE_PATH, "参数信息_", ".rdi",
						new LoadFromRdiEfctvParamVlIrs(), fileNames));

		DataUtils.setDataMap(TableNameEnum.NDM_IRS_CCP_CNTRCT,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.NDM_IRS_SAVE_PATH, "集中清算合约范围设置表_",
						".rdi", new LoadFromNdmIrsCcpCntrctData(), fileNames));

		DataUtils.setDataMap(TableNameEnum.NDM_IRS_REFER_RATE,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.NDM_IRS_SAVE_PATH, "参考利率表_", ".rdi",
						new LoadFromNdmIrsRefIntrstRateRltn(), fileNames));
		LOG.info("Load ndm irs rdi data success.");
	}

	/**
	 * 初始化 Ndm ibd database
	 */
	private static void initNdmIbdRDIData() {
		// Loads the deposit trading account table from the IBD folder.
		LOG.info("Start initializing Ndm ibd rdi data");

		List<String> fileNames = RdiFtpUtil
				.getFileList(FileNameConsts.NDM_IBD_SAVE_PATH);

		DataUtils.setDataMap(TableNameEnum.NDM_IBD_BOND_TRD_ACNT_BASE_INFO,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.NDM_IBD_SAVE_PATH, "交易账户基本信息_",
						".rdi", new LoadNdmIbdTrdAcntBaseInfo(), fileNames));

		LOG.info("Load ndm ibd rdi data success.");

	}

	/**
	 * 初始化ODM crpo
	 */
	public static void initODMCr() {
		// ODM repo load: files from three dated folders, all saved into ODM_CR_SAVE_PATH.
		if (rulePath == null) {
			rulePath = PropertyUtils.getPropertyValue("RdiDownloadPath");
		}
		FtpClient client = RdiFtpUtil.ftpClientInitAndLogin(3);
		if (client != null) {
			try {
				if (!getMaxPath(client)) {
					return;
				}
				// Shared derivatives, ODM repo and ODM bond folders.
				String odmDerBaseFilePath = rulePath + todayPath
						+ "/ODM衍生品_公用/";
				String odmCrBaseFilePath = rulePath + todayPath
						+ "/ODM质押式回购/";
				String odmBaseFilePath = rulePath + todayPath + "/ODM现券/";

				// One listing per folder; each download gets the list of the folder it reads.
				List<String> ftpBaseFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(odmBaseFilePath,
								client, ".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
				List<String> ftpOdmDerBaseFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(odmDerBaseFilePath,
								client, ".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
				List<String> ftpOdmCrBaseFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(odmCrBaseFilePath,
								client, ".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
				// All five files land in one local folder and initOdmCrRDIdata reads them with one
				// shared list.
				if (!RdiFtpUtil.downloadFileFromFTP(client, odmCrBaseFilePath,
						"生效交易时段表_", FileNameConsts.ODM_CR_SAVE_PATH, ".zip",
						ftpOdmCrBaseFiles)) {
					LOG.info("starting reading local crpo odm {}", "生效交易时段表_");
				}

				if (!RdiFtpUtil.downloadFileFromFTP(client, odmCrBaseFilePath,
						"合约列表_", FileNameConsts.ODM_CR_SAVE_PATH, ".zip",
						ftpOdmCrBaseFiles)) {
					LOG.info("starting reading local crpo odm {}", "合约列表_");
				}

				// The effective parameter file comes from the shared derivatives folder, not the
				// repo folder.
				if (!RdiFtpUtil.downloadFileFromFTP(client, odmDerBaseFilePath,
						"生效参数值_", FileNameConsts.ODM_CR_SAVE_PATH, ".zip",
						ftpOdmDerBaseFiles)) {
					LOG.info("starting reading local crpo odm {}", "生效参数值_");
				}

				if (!RdiFtpUtil.downloadFileFromFTP(client, odmCrBaseFilePath,
						"群组列表_", FileNameConsts.ODM_CR_SAVE_PATH, ".zip",
						ftpOdmCrBaseFiles)) {
					LOG.info("starting reading local crpo odm {}", "群组列表_");
				}

				// The holiday table comes from the ODM bond folder.
				if (!RdiFtpUtil.downloadFileFromFTP(client, odmBaseFilePath,
						"节假日表_", FileNameConsts.ODM_CR_SAVE_PATH, ".zip",
						ftpBaseFiles)) {
					LOG.info("starting reading local crpo odm {}", "节假日表_");
				}

				// Logout inside the try; an IOException is logged by the catch below.
				client.logout();
				client.disconnect();

			} catch (IOException e) {
				LOG.error("logout is failure", e);
			} catch (RdiException e) {
				LOG.error("Rdi init failure!", e);
			}
		} else {
			LOG.info("ftp client failed after trying to log in {} ", "3 times");
			LOG.info("unable to download file on server");
			LOG.info("starting reading local files");
		}
		// Extracts the one repo folder before loading.
		unZipFile(FileNameConsts.ODM_CR_SAVE_PATH);
		initOdmCrRDIdata(); // 初始化数据到内存
	}

	/**
	 * 初始化ODM crpo database
	 */
	private static void initOdmCrRDIdata() {
		// Fills five ODM repo tables from ODM_CR_SAVE_PATH.
		LOG.info("Start initializing odm crpo rdi data");

		List<String> fileNames = RdiFtpUtil
				.getFileList(FileNameConsts.ODM_CR_SAVE_PATH);

		DataUtils
				.setDataMap(
						TableNameEnum.ODM_CR_EFCTV_SESN_INFO,
						DealRdiDataUtils.loadDataToMapCache(
								FileNameConsts.ODM_CR_SAVE_PATH, "生效交易时段表_",
								".rdi", new LoadCrpoOdmEfctvSesnInfo(),
								fileNames));

		DataUtils.setDataMap(
				TableNameEnum.ODM_CR_CNTRCT_LIST,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_CR_SAVE_PATH, "合约列表_", ".rdi",
						new LoadCrpoOdmCntrctList(), fileNames));

		DataUtils.setDataMap(
				TableNameEnum.ODM_CR_BASE_EFCTV_PARAM_VL,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_CR_SAVE_PATH, "生效参数值_", ".rdi",
						new LoadCrBaseEfctvParamVl(), fileNames));

		DataUtils.setDataMap(TableNameEnum.ODM_CR_REPO_INSTN_GRP_CP_RLTN,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_CR_SAVE_PATH, "群组列表_", ".rdi",
						new LoadCrpoOdmRepoInstnGrpCpRltn(), fileNames));

		// The holiday table is parsed with the ODM bond holiday loader and stored under
		// ODM_CRPO_HLDY.
		DataUtils.setDataMap(TableNameEnum.ODM_CRPO_HLDY,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.ODM_CR_SAVE_PATH, "节假日表_", ".rdi",
						new LoadOdmBondHldy(), fileNames));

		LOG.info("Load odm crpo rdi data success.");
	}

	/**
	 * 初始化QDM crpo
	 */
	public static void initQDMCr() {
		// QDM repo load: three files from the QDM bond folder, then the market-wide parameters.
		if (rulePath == null) {
			rulePath = PropertyUtils.getPropertyValue("RdiDownloadPath");
		}
		FtpClient client = RdiFtpUtil.ftpClientInitAndLogin(3);
		if (client != null) {
			try {
				if (!getMaxPath(client)) {
					return;
				}
				// Both the QDM bond and QDM repo folders are built, though only the bond folder's
				// list is passed to the downloads.
				String qdmBaseFilePath = rulePath + todayPath + "/QDM现券/";
				String qdmCrpoBaseFilePath = rulePath + todayPath
						+ "/QDM质押式回购/";

				List<String> ftpBaseFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(qdmBaseFilePath,
								client, ".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
				RdiFtpUtil.getTheFileUnderTheSpecifiedFolder(
						qdmCrpoBaseFilePath, client, ".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));

				// All three files come from the QDM bond folder and are saved into
				// QDM_CR_SAVE_PATH.
				if (!RdiFtpUtil.downloadFileFromFTP(client, qdmBaseFilePath,
						"生效参数值表_", FileNameConsts.QDM_CR_SAVE_PATH, ".zip",
						ftpBaseFiles)) {
					LOG.info("starting reading local crpo odm {}", "生效参数值表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, qdmBaseFilePath,
						"节假日表_", FileNameConsts.QDM_CR_SAVE_PATH, ".zip",
						ftpBaseFiles)) {
					LOG.info("starting reading local crpo odm {}", "节假日表_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, qdmBaseFilePath,
						"货币信息表_", FileNameConsts.QDM_CR_SAVE_PATH, ".zip",
						ftpBaseFiles)) {
					LOG.info("starting reading local crpo odm {}", "货币信息表_");
				}

				// Logout inside the try; an IOException is logged by the catch below.
				client.logout();
				client.disconnect();

			} catch (IOException e) {
				LOG.error("logout is failure", e);
			} catch (RdiException e) {
				LOG.error("Rdi init failure!", e);
			}
		} else {
			LOG.info("ftp client failed after trying to log in {} ", "3 times");
			LOG.info("unable to download file on server");
			LOG.info("starting reading local files");
		}
		unZipFile(FileNameConsts.QDM_CR_SAVE_PATH);
		initQdmCrRDIdata(); // 初始化数据到内存
		// Runs after the repo load and opens a separate FTP session for the market-wide
		// parameters.
		initGripParam();
	}

	/**
	 * 初始化sl ndm
	 */
	public static void initNdmSl() {
		LOG.error("linitNdmSl+++++++++++++++++++++++++");
		// Only rulePath is needed; the lending folder sits directly under the dated folder.
		if (rulePath == null) {
			rulePath = PropertyUtils.getPropertyValue("RdiDownloadPath");
		}
		FtpClient client = RdiFtpUtil.ftpClientInitAndLogin(3);
		if (client != null) {
			try {
				if (!getMaxPath(client)) {
					return;
				}

				// The dated base path is built once and the lending subfolder is appended.
				String baseFilePath = rulePath + todayPath;
				String ndmBaseFilePath = baseFilePath + "/NDM债券借贷/";

				List<String> ftpBaseFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(ndmBaseFilePath,
								client, ".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));

				// The lending bond list is the one file fetched here.
				if (!RdiFtpUtil.downloadFileFromFTP(client, ndmBaseFilePath,
						"债券借贷债券列表_", FileNameConsts.NDM_Sl_SAVE_PATH, ".zip",
						ftpBaseFiles)) {
					LOG.info("starting reading local sl ndm {}", "债券借贷债券列表_");
				}

				client.logout();
				client.disconnect();
			} catch (IOException e) {
				LOG.error("logout is failure", e);
			} catch (RdiException e) {
				LOG.error("Rdi init failure!", e);
			}
		} else {
			LOG.info("ftp client failed after trying to log in {} ", "3 times");
			LOG.info("unable to download file on server");
			LOG.info("starting reading local files");
		}
		// Extracts the lending folder before initNdmSlRDIdata reads it.
		unZipFile(FileNameConsts.NDM_Sl_SAVE_PATH);
		initNdmSlRDIdata(); // 初始化数据到内存
		// initGripParam runs after initNdmSlRDIdata, so its GRIP_PARAM_LIST load is the later of
		// the two writes to that key.
		initGripParam();
	}

	/**
	 * 初始化NDM债券借贷
	 */
	private static void initNdmSlRDIdata() {
		// Loads the lending bond list and a GRIP_PARAM_LIST table from the lending folder.
		LOG.info("Start initializing ndm sl rdi data");

		List<String> fileNames = RdiFtpUtil
				.getFileList(FileNameConsts.NDM_Sl_SAVE_PATH);

		DataUtils
				.setDataMap(
						TableNameEnum.NDM_SL_BOND_LIST,
						DealRdiDataUtils.loadDataToMapCache(
								FileNameConsts.NDM_Sl_SAVE_PATH, "债券借贷债券列表_",
								".rdi", new LoadNdmSlBondList(), fileNames));

		// Both loads here use the single file list of the lending folder.
		DataUtils.setDataMap(
				TableNameEnum.GRIP_PARAM_LIST,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.NDM_Sl_SAVE_PATH, "场务维护参数列表_", ".rdi",
						new LoadGripParam(), fileNames));

		LOG.info("Load ndm sl  rdi data success.");

	}

	/**
	 * 初始化GripParam
	 */
	public static void initGripParam() {
		// Refreshes GRIP_PARAM_LIST alone; other init methods call it at their end.
		LOG.info("全市场参数initGripParam+++++++++++++++++++++++++");
		// getMaxPath below returns at once when the cached folder already equals today's date.
		if (rulePath == null) {
			rulePath = PropertyUtils.getPropertyValue("RdiDownloadPath");
		}
		FtpClient client = RdiFtpUtil.ftpClientInitAndLogin(3);
		if (client != null) {
			try {
				if (!getMaxPath(client)) {
					return;
				}
				// Market-wide parameter folder under the dated folder.
				String paramFilePath = rulePath + todayPath + "/全市场参数/";
				List<String> ftpBaseFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(paramFilePath,
								client, ".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
				if (!RdiFtpUtil.downloadFileFromFTP(client, paramFilePath,
						"场务维护参数列表_", FileNameConsts.GRIP_PARAM_SAVE_PATH, ".zip",
						ftpBaseFiles)) {
					LOG.info(
							"starting reading local  ndm odm qdm  Grip Param {}",
							"场务维护参数列表_");
				}

				client.logout();
				client.disconnect();
			} catch (IOException e) {
				LOG.error("logout is failure", e);
			} catch (RdiException e) {
				LOG.error("Rdi init failure!", e);
			}
		} else {
			LOG.info("ftp client failed after trying to log in {} ", "3 times");
			LOG.info("unable to download file on server");
			LOG.info("starting reading local files");
		}
		// Extracts into GRIP_PARAM_SAVE_PATH, the folder initGripParamRDIdata reads.
		unZipFile(FileNameConsts.GRIP_PARAM_SAVE_PATH);
		initGripParamRDIdata(); // 初始化数据到内存
	}

	/**
	 * 初始化ORPO
	 */
	public static void initNdmOrpo() {
		// NDM outright repo load: three files from its folder plus the market-wide parameters.
		LOG.info("initNdmOrpo+++++++++++++++++++++++++");
		if (rulePath == null) {
			rulePath = PropertyUtils.getPropertyValue("RdiDownloadPath");
		}
		FtpClient client = RdiFtpUtil.ftpClientInitAndLogin(3);
		if (client != null) {
			try {
				if (!getMaxPath(client)) {
					return;
				}

				// Dated base path kept so the market-wide folder can be built from it below.
				String baseFilePath = rulePath + todayPath;
				String ndmBaseFilePath = baseFilePath + "/NDM买断式回购/";

				List<String> ftpBaseFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(ndmBaseFilePath,
								client, ".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));

				// Each failed download only logs; the later prefixes are still tried.
				if (!RdiFtpUtil.downloadFileFromFTP(client, ndmBaseFilePath,
						"债券信息_", FileNameConsts.NDM_ORPO_SAVE_PATH, ".zip",
						ftpBaseFiles)) {
					LOG.info("starting reading local orpo bond info: {}",
							"债券信息_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, ndmBaseFilePath,
						"交易员基本信息_", FileNameConsts.NDM_ORPO_SAVE_PATH, ".zip",
						ftpBaseFiles)) {
					LOG.info("starting reading local orpo trdr info: {}",
							"交易员基本信息_");
				}
				if (!RdiFtpUtil.downloadFileFromFTP(client, ndmBaseFilePath,
						"交易账户基本信息_", FileNameConsts.NDM_ORPO_SAVE_PATH, ".zip",
						ftpBaseFiles)) {
					LOG.info("starting reading local orpo trdng account info: {}",
							"交易账户基本信息_");
				}

				// The market-wide parameter file is saved into the ORPO folder too, so
				// initNdmOrpoRDIdata can load GRIP_PARAM_LIST from the same file list.
				String paramFilePath = baseFilePath + "/全市场参数/";
				List<String> baseFiles = RdiFtpUtil
						.getTheFileUnderTheSpecifiedFolder(paramFilePath,
								client, ".zip", PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
				if (!RdiFtpUtil.downloadFileFromFTP(client, paramFilePath,
						"场务维护参数列表_", FileNameConsts.NDM_ORPO_SAVE_PATH, ".zip",
						baseFiles)) {
					LOG.info(
							"starting reading local  ndm odm qdm  Grip Param {}",
							"场务维护参数列表_");
				}
				client.logout();
				client.disconnect();
			} catch (IOException e) {
				LOG.error("logout is failure", e);
			} catch (RdiException e) {
				LOG.error("Rdi init failure!", e);
			}
		} else {
			LOG.info("ftp client failed after trying to log in {} ", "3 times");
			LOG.info("unable to download file on server");
			LOG.info("starting reading local files");
		}
		// Extracts the one ORPO folder before loading.
		unZipFile(FileNameConsts.NDM_ORPO_SAVE_PATH);
		initNdmOrpoRDIdata();
	}

	/**
	 * 初始化NDM ORPO
	 */
	private static void initNdmOrpoRDIdata() {
		// Fills three ORPO tables and GRIP_PARAM_LIST from the ORPO folder.
		LOG.info("Start initializing ndm orpo rdi data");

		List<String> fileNames = RdiFtpUtil
				.getFileList(FileNameConsts.NDM_ORPO_SAVE_PATH);

		DataUtils.setDataMap(
				TableNameEnum.NDM_ORPO_BOND_LIST,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.NDM_ORPO_SAVE_PATH, "债券信息_", ".rdi",
						new LoadNdmOrpoBondList(), fileNames));
		DataUtils.setDataMap(
				TableNameEnum.NDM_ORPO_ACNT_INFO,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.NDM_ORPO_SAVE_PATH, "交易账户基本信息_",
						".rdi", new LoadNdmOrpoAccountList(), fileNames));
		DataUtils.setDataMap(
				TableNameEnum.NDM_ORPO_TRADER_INFO,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.NDM_ORPO_SAVE_PATH, "交易员基本信息_",
						".rdi", new LoadNdmOrpoTraderList(), fileNames));
		// Writes GRIP_PARAM_LIST, the key initGripParamRDIdata and initNdmSlRDIdata also write.
		DataUtils.setDataMap(
				TableNameEnum.GRIP_PARAM_LIST,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.NDM_ORPO_SAVE_PATH, "场务维护参数列表_",
						".rdi", new LoadGripParam(), fileNames));

		LOG.info("Load ndm orpo rdi data success.");
	}

	/**
	 * 初始化全市场参数
	 */
	private static void initGripParamRDIdata() {
		// Loads GRIP_PARAM_LIST from the market-wide parameter folder.
		LOG.info("Start initGripParamRDIdata rdi data");

		List<String> fileNames = RdiFtpUtil
				.getFileList(FileNameConsts.GRIP_PARAM_SAVE_PATH);

		DataUtils.setDataMap(
				TableNameEnum.GRIP_PARAM_LIST,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.GRIP_PARAM_SAVE_PATH, "场务维护参数列表_",
						".rdi", new LoadGripParam(), fileNames));

		LOG.info("Load GripParamRDI data  success.");

	}

	/**
	 * 初始化QDM crpo
	 */
	private static void initQdmCrRDIdata() {
		// Fills three QDM repo tables from QDM_CR_SAVE_PATH.
		LOG.info("Start initializing qdm crpo rdi data");

		List<String> fileNames = RdiFtpUtil
				.getFileList(FileNameConsts.QDM_CR_SAVE_PATH);

		DataUtils.setDataMap(
				TableNameEnum.QDM_CRPO_EFCTV_PARAM_VL,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.QDM_CR_SAVE_PATH, "生效参数值表_", ".rdi",
						new LoadQdmCrpoEfctvParamVl(), fileNames));

		// Reuses the QDM bond holiday loader for the repo holiday table.
		DataUtils.setDataMap(TableNameEnum.QDM_CRPO_HLDY,
				DealRdiDataUtils.loadDataToMapCache(
						FileNameConsts.QDM_CR_SAVE_PATH, "节假日表_", ".rdi",
						new LoadQdmBondHldy(), fileNames));

		// Reuses the QDM bond currency loader for the repo currency table.
		DataUtils
				.setDataMap(
						TableNameEnum.QDM_CRPO_CCY_STLMNT_CFG_DTL,
						DealRdiDataUtils.loadDataToMapCache(
								FileNameConsts.QDM_CR_SAVE_PATH, "货币信息表_",
								".rdi", new LoadQdmBondRDICcyStlmntCfgDtl(),
								fileNames));

		LOG.info("Load qdm crpo rdi data success.");
	}

	/**
	 * 获取最大日期下的文件夹
	 * 
	 * @return 是否已确定当天下载目录
	 * @throws RdiException
	 */
	private static boolean getMaxPath(FtpClient client) throws RdiException {
		// Fast path: the cached folder is reused only when it equals today's date as yyyyMMdd in
		// the default time zone; if the newest server folder has another name, the root is listed
		// again on every call.
		if (todayPath != null) {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			String date = format.format(new Date());
			if (date.equals(todayPath)) {
				return true;
			}
		}

		// Lists the names under rulePath, with no suffix given, for the version folder and the
		// numeric dated folders.
		List<String> pathLists1 = RdiFtpUtil.getTheFileUnderTheSpecifiedFolder(
				rulePath, client, null, PropertyUtils.getPropertyIntegerValue("Reacquisition_Times"));
		List<Integer> integerPathLists = new ArrayList<Integer>();
		// A null listing skips everything below and returns false.
		if (pathLists1 != null) {
			// Built from the property directly and the fixed version folder name, not from
			// rulePath.
			String downloadPath = PropertyUtils
					.getPropertyValue("RdiDownloadPath") + "20000101/";
			for (int i = 0; i < pathLists1.size(); i++) {
				// The version folder takes no part in the maximum; it drives the version check
				// instead.
				if ("20000101".equals(pathLists1.get(i))) {
					// When this download returns false, the version check is skipped and the scan
					// goes on.
					boolean flag = RdiFtpUtil.singleFiledownload(client,
							"api_version.txt", downloadPath,
							FileNameConsts.RULE_VERSION_PATH);
					if (flag) {
						BufferedReader buffReader = null;
						InputStreamReader reader = null;
						File file = new File(
								FileNameConsts.RULE_VERSION_PATH
										+ "api_version.txt");
						boolean result = false;
						// The check runs only when the copied file exists as a regular file.
						if (file.isFile() && file.exists()) {
							try {
								reader = new InputStreamReader(
										new FileInputStream(file), "UTF-8");
								buffReader = new BufferedReader(reader);
								// The session comes from a thread local, so the check depends on
								// the calling thread; with no session the version is accepted
								// without reading the file.
								ImixSession session = SessionThreadLocal
										.instance().getSession();
								if (session != null) {
									// Versions are keyed by the session's target comp ID; no entry
									// means the market is rejected, and that RdiException passes
									// the IO catches below but still runs the finally cleanup.
									String version = Version.VERSIONS
											.get(session.getSessionID()
													.getTargetCompID());
									if (StringUtils.isEmpty(version)) {
										throw new RdiException("暂不支持当前市场!");
									}
									String lineTxt = null;
									// Accepts the file when any trimmed line equals the expected
									// version, so a line with trailing spaces still matches.
									while ((lineTxt = buffReader.readLine()) != null) {
										if (version.equals(lineTxt.trim())) {
											result = true;
											break;
										}
									}
								} else {
									result = true;
								}
							} catch (UnsupportedEncodingException e) {
								LOG.error(e.getMessage(), e);
							} catch (FileNotFoundException e) {
								LOG.error(e.getMessage(), e);
							} catch (IOException e) {
								LOG.error(e.getMessage(), e);
							} finally {
								if (buffReader != null)
									try {
										buffReader.close();
									} catch (IOException e) {
										LOG.error(e.getMessage(), e);
									}
								if (reader != null)
									try {
										reader.close();
									} catch (IOException e) {
										LOG.error(e.getMessage(), e);
									}

								// The local version file is deleted on every way out of the read,
								// so each check works from a new download.
								file.delete();
							}
							// An unmatched version, or an IO error that left result false, aborts
							// with an RdiException.
							if (!result) {
								throw new RdiException("请下载最新版本的RDI!");
							}
						}
					}
				} else {
					// A null from parseValue aborts the whole scan with an RdiException before
					// Integer.valueOf sees the name.
					Integer flName = StringsUtil.parseValue(pathLists1.get(i));
					if (flName == null) {
						throw new RdiException("权限不足或目录名格式有误!");
					}
					integerPathLists.add(Integer.valueOf(pathLists1.get(i)));
				}
			}
			if(!integerPathLists.isEmpty()){
				// For folder names 150, 205 and 101 the maximum is 205 and todayPath becomes
				// "205"; the version folder never takes part.
				todayPath = String.valueOf(Collections.max(integerPathLists));
			}else{
				// Reached when the listing holds only the version folder or is empty.
				throw new RdiException("权限不足或目录名格式有误!");
			}
			// Also true when the version check was skipped because its download failed.
			return true;
		} else {
			// A null listing returns false; callers then return at once and skip even the local
			// load.
			LOG.warn("Ftp 账号没有权限或者当天rdi文件未生成！No permissions or the day file is not generated!");
		}
		return false;
	}

	/**
	 * Writes only an info log naming the prefix whose local copy will be used.
	 */
	private static void logOutNdm(String fileName) {
		LOG.info("starting reading local {}", fileName);
	}

	/**
	 * Varargs; a call with no paths returns at once.
	 */
	private static void unZipFile(String... zipsPath) {
		if (zipsPath == null || zipsPath.length == 0)
			return;
		for (String zipPath : zipsPath) {
			// Each path is used both as a directory and as a string prefix; file names are
			// appended directly, so the constants must end with a separator.
			File f = new File(zipPath);
			if (!f.exists()) {
				LOG.error("The dictionary {} not exits.", zipPath);
			} else {
				// A missing or empty folder is logged and skipped, and the next path is still
				// processed.
				File[] files = f.listFiles();
				if (files == null || files.length == 0) {
					LOG.error("The dictionary {} is empty.", zipPath);
				} else {
					for (File file : files) {
						String fileName = file.getName();
						LOG.info("文件 ：{}", fileName);
						// Only .zip entries are handled; extracted .rdi and .xml files stay for
						// the loaders.
						if (fileName.endsWith(".zip")) {
							LOG.info("开始解压完文件：{}", zipPath + fileName);
							// Extracts into the same folder, then deletes the archive so a later
							// call does not extract it again.
							RdiFtpUtil.unZipOne(zipPath + fileName, zipPath);
							LOG.info("开始删除文件：{}", zipPath + fileName);
							RdiFtpUtil.deleteOneFile(zipPath + fileName);
						}
					}
				}
			}
		}
	}

	/**
	 * Logs out and disconnects; an IOException is logged and not rethrown, so callers' finally
	 * blocks never throw from here.
	 */
	private static void loginOut(FtpClient client) {
		try {
			client.logout();
			client.disconnect();
		} catch (IOException e) {
			LOG.error("logout is failed", e);
		}
	}

}
