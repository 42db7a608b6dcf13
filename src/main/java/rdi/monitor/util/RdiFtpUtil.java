/*
 * Static helpers for a monitor that fetches files from an FTP server, extracts them and keeps a
 * small local history. ftpClientInitAndLogin loads the connection and save-path settings into the
 * static fields of Constant and FileNameConsts on its first call, then logs in with timed retries.
 * The client it returns is passed to the listing, download and path helpers, which change its
 * working directory and transfer settings as they go. Most network steps retry by calling
 * themselves recursively with a falling counter and a sleep between attempts. Schedule helpers
 * store parsed times in CnytsProperties and CustomDownloadTimeMapping, and getXmlDownloadPath
 * reads the session thresholds back, so setBondDownloadTime must run before it.
 */
package rdi.monitor.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPFile;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.CnytsProperties;
import rdi.monitor.consts.Constant;
import rdi.monitor.consts.CustomDownloadTimeMapping;
import rdi.monitor.consts.FileNameConsts;
import rdi.monitor.download.FtpClientForDownload;
import rdi.monitor.ftp.FtpClient;

public class RdiFtpUtil {

    private static final Logger LOG = LoggerFactory.getLogger(RdiFtpUtil.class);

    /**
     * Set to false after the first ftpClientInitAndLogin call, so setPropVal loads the properties
     * only once and later calls reuse the stored values.
     */
    private static volatile boolean iFirst = true;

    /**
     * Returns prefix + largest number + suffix among local names that start with filename and end
     * with end. The number is the eight characters just before the last four, wherever end begins.
     * For "abc12345678.zip" the substring is "12345678". A name whose eight characters are not
     * digits makes Integer.valueOf throw. If no name matches, Collections.max throws
     * NoSuchElementException.
     */
    public static String getLocalMaxDateFileName(List<String> listFileNames, String filename, String end) {
        List<Integer> listBefore = new ArrayList<Integer>();
        for (int i = 0; i < listFileNames.size(); i++) {
            if (listFileNames.get(i).startsWith(filename) && listFileNames.get(i).endsWith(end)){
                listBefore.add(Integer.valueOf(listFileNames.get(i).substring(listFileNames.get(i).length() - 12, listFileNames.get(i).length() - 4)));
            }
        }
        LOG.info("Load data file name is {}",filename + String.valueOf(Collections.max(listBefore)) + end);
        return filename + String.valueOf(Collections.max(listBefore)) + end;
    }

    /**
     * Returns a logged-in client, or null once numberOfReconnections reaches zero and the login
     * still fails. Each retry builds a fresh FtpClient. Starting from 3, it waits 10, 20 and 40
     * seconds between attempts, for four logins in total. Values above 3 match no case, so those
     * retries run at once and log 0 seconds.
     */
    public static FtpClient ftpClientInitAndLogin(int numberOfReconnections){
        if(iFirst){
            setPropVal();
            iFirst = false;
        }
        FtpClient client = new FtpClient(Constant.ACTIVEHOST, Constant.ACTIVEPORT, Constant.USERNAME,Constant.PASSWORD,Constant.CLIENTKEYSTORE,Constant.KEYSTOREPASSWORD);
        client.init();
        client.setConnectTimeout(30 * 1000);
        LOG.info("FTP Connection initialized.");
        boolean flag = false;

        // Any exception thrown by login is logged and counted as a failed attempt, so it leads to
        // a retry rather than reaching the caller.
        try{
            flag = client.login();
        }catch(Exception e){
            LOG.warn("FTP Client login Exception.",e);
        }
        if(flag){
            LOG.info("FTP Client is Login");
            // These transfer settings are applied only after a successful login. Passive mode is
            // entered and the passive host is pinned to the configured host.
            client.setControlEncoding("UTF-8");
            client.setBufferSize(1024);
            client.setRemoteVerificationEnabled(Constant.VERIFICATIONENABLE);
            client.setUseEPSVwithIPv4(false);
            client.enterLocalPassiveMode();
            client.setPassiveHost(Constant.ACTIVEHOST);
            return client;
        }else{
            if(numberOfReconnections > 0){
                try {
                    int seconds = numberOfReconnections == 3 ? 10
                            : numberOfReconnections == 2 ? 20 : numberOfReconnections == 1 ? 40 : 0;
                    LOG.info("try to log back in for the " + numberOfReconnections + " time after "+ seconds +" seconds");
                    switch(numberOfReconnections){
                        case 3 : Thread.sleep(10 * 1000); break;
                        case 2 : Thread.sleep(20 * 1000); break;
                        case 1 : Thread.sleep(40 * 1000); break;
                    }
                } catch (InterruptedException e) {
                    LOG.error("thread sleep failed",e);
                }
                numberOfReconnections--;
                return ftpClientInitAndLogin(numberOfReconnections);
            }else{
                return null;
            }
        }
    }

    /**
     * Copies property values into shared static fields. The six connection keys are read on every
     * call. Each optional path or market key overwrites its current static value only when the key
     * is present, so absent keys keep whatever value the field already has.
     */
    private static void setPropVal() {
        Constant.ACTIVEHOST =PropertyUtils.getPropertyValue("activeHost");
        Constant.ACTIVEPORT =PropertyUtils.getPropertyIntegerValue("activePort");
        Constant.USERNAME =PropertyUtils.getPropertyValue("userName");
        Constant.PASSWORD =PropertyUtils.getPropertyValue("passWord");
        Constant.CLIENTKEYSTORE =PropertyUtils.getPropertyValue("clientKeyStore");
        Constant.KEYSTOREPASSWORD =PropertyUtils.getPropertyValue("clientPasswordStore");
        String verificationEnable= PropertyUtils.getPropertyValue("remoteVerificationEnable");
        // A missing key counts as "true". Any other text is false unless it reads "true", ignoring
        // case, which is how Boolean.valueOf behaves.
        Constant.VERIFICATIONENABLE=Boolean.valueOf(verificationEnable == null ? "true" : verificationEnable);
        if(PropertyUtils.isContainsKey("ndm_file_save_path")){
            FileNameConsts.NDM_FILE_SAVE_PATH =PropertyUtils.getPropertyValue("ndm_file_save_path");
        }
        if(PropertyUtils.isContainsKey("ndm_bond_file_save_path")){
            FileNameConsts.NDM_BOND_FILE_SAVE_PATH =PropertyUtils.getPropertyValue("ndm_bond_file_save_path");
        }
        if(PropertyUtils.isContainsKey("odm_bond_file_save_path")){
            FileNameConsts.ODM_BOND_FILE_SAVE_PATH =PropertyUtils.getPropertyValue("odm_bond_file_save_path");
        }
        if(PropertyUtils.isContainsKey("qdm_bond_file_save_path")){
            FileNameConsts.QDM_BOND_FILE_SAVE_PATH =PropertyUtils.getPropertyValue("qdm_bond_file_save_path");
        }
        if(PropertyUtils.isContainsKey("qdm_esp_bond_file_save_path")){
            FileNameConsts.QDM_ESP_BOND_FILE_SAVE_PATH =PropertyUtils.getPropertyValue("qdm_esp_bond_file_save_path");
        }
        if(PropertyUtils.isContainsKey("odm_der_base_save_path")){
            FileNameConsts.ODM_DER_BASE_SAVE_PATH =PropertyUtils.getPropertyValue("odm_der_base_save_path");
        }
        if(PropertyUtils.isContainsKey("odm_der_irs_save_path")){
            FileNameConsts.ODM_DER_IRS_SAVE_PATH =PropertyUtils.getPropertyValue("odm_der_irs_save_path");
        }
        if(PropertyUtils.isContainsKey("odm_der_sirs_save_path")){
            FileNameConsts.ODM_DER_SIRS_SAVE_PATH =PropertyUtils.getPropertyValue("odm_der_sirs_save_path");
        }
        if(PropertyUtils.isContainsKey("odm_der_sbfwd_save_path")){
            FileNameConsts.ODM_DER_SBFWD_SAVE_PATH =PropertyUtils.getPropertyValue("odm_der_sbfwd_save_path");
        }
        if(PropertyUtils.isContainsKey("Split_Market")){
            Constant.SPLIT_MARKET = PropertyUtils.getPropertyValue("Split_Market");
        }
        if(PropertyUtils.isContainsKey("Rule_Version_Path")){
            FileNameConsts.RULE_VERSION_PATH = PropertyUtils.getPropertyValue("Rule_Version_Path");
        }
        if(PropertyUtils.isContainsKey("ndm_irs_save_path")){
            FileNameConsts.NDM_IRS_SAVE_PATH =PropertyUtils.getPropertyValue("ndm_irs_save_path");
        }
        if(PropertyUtils.isContainsKey("odm_md_irs_base_save_path")){
            FileNameConsts.ODM_MD_IRS_SAVE_PATH =PropertyUtils.getPropertyValue("odm_md_irs_base_save_path");
        }
        if(PropertyUtils.isContainsKey("odm_md_sirs_base_save_path")){
            FileNameConsts.ODM_MD_SIRS_SAVE_PATH =PropertyUtils.getPropertyValue("odm_md_sirs_base_save_path");
        }
        if(PropertyUtils.isContainsKey("odm_crpo_save_path")){
            FileNameConsts.ODM_CR_SAVE_PATH =PropertyUtils.getPropertyValue("odm_crpo_save_path");
        }
        if(PropertyUtils.isContainsKey("qdm_crpo_save_path")){
            FileNameConsts.QDM_CR_SAVE_PATH =PropertyUtils.getPropertyValue("qdm_crpo_save_path");
        }
        if(PropertyUtils.isContainsKey("ndm_sl_save_path")){
            FileNameConsts.NDM_Sl_SAVE_PATH =PropertyUtils.getPropertyValue("ndm_sl_save_path");
        }
        if(PropertyUtils.isContainsKey("ndm_ncds_save_path")){
            FileNameConsts.NDM_NCDS_SAVE_PATH =PropertyUtils.getPropertyValue("ndm_ncds_save_path");
        }
        if(PropertyUtils.isContainsKey("qdm_bbxesp_save_path")){
            FileNameConsts.QDM_BBXESP_FILE_SAVE_PATH =PropertyUtils.getPropertyValue("qdm_bbxesp_save_path");
        }
        if(PropertyUtils.isContainsKey("ndm_orpo_save_path")){
            FileNameConsts.NDM_ORPO_SAVE_PATH =PropertyUtils.getPropertyValue("ndm_orpo_save_path");
        }
    }


    /**
     * Returns the names of all entries, files or folders, in filePaths. It returns null when the
     * listing is null or empty. If the directory change throws, the error is logged and the
     * listing runs against the client's current directory. If listing throws, the list holds
     * whatever names were added before the failure.
     */
    public static List<String> getTheFileUnder(String filePaths, FtpClient client){
        try {
            client.changeWorkingDirectory(filePaths);
        }catch(IOException e) {
            LOG.error("FTP Client search file has a IOException.", e);
        }
        List<String> fileList = new ArrayList<>();
        try{
            FTPFile[] ftpFiles = client.listFiles();
            if(ftpFiles == null || ftpFiles.length == 0){
                return null;
            }
            for(int i = 0 ; i < ftpFiles.length ; i++){
                fileList.add(ftpFiles[i].getName());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return fileList;
    }

    /**
     * The remote path is folderPathToDownload + fileName and the local path is
     * downloadFileSavePath + fileName, concatenated as is. Both folders must therefore end with a
     * separator. Missing local parent folders are created. The method returns false on a null
     * stream, a rejected transfer or an I/O error. It also returns false if closing either stream
     * fails.
     */
    public static boolean singleFiledownload(FtpClient client, String fileName, String folderPathToDownload, String downloadFileSavePath) {
        LOG.info("下载保存文件路径：{},下载文件名：{}", downloadFileSavePath, fileName);
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        Boolean isSuccess = true;
        try {
            File file = new File(downloadFileSavePath + fileName);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            LOG.info("ftp client configuration.");
            client.setFileType(FTP.BINARY_FILE_TYPE);
            client.enterLocalPassiveMode();
            outputStream = new FileOutputStream(file);
            LOG.info("start client.retrieveFileStream");
            inputStream = client.retrieveFileStream(folderPathToDownload + fileName);
            if (inputStream == null) {
                LOG.warn("retrieve file stream error.");
                return false;
            }
            int len = 0;
            byte[] buffer = new byte[1024];
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            // The data stream must be closed before completePendingCommand, which reads the
            // server's final reply for the transfer. Skipping it leaves the control connection
            // waiting for that reply, so later commands on this client get out of step.
            inputStream.close();
            inputStream = null;
            if (!client.completePendingCommand()) {
                LOG.warn("download failed {}.", fileName);
                return false;
            } else {
                LOG.info("finish singleFiledownload {}", fileName);
            }

        } catch (IOException e) {
            LOG.warn("FTP Client transfer has a IOException.", e);
            return false;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                LOG.error("FTPS Client close target file output stream exception.", e);
                isSuccess = false;
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                LOG.error("FTPS Client close source file input stream exception.", e);
                isSuccess = false;
            }
        }
        return isSuccess;
    }

    /**
     * Returns true only when the path names an existing regular file and the delete succeeds.
     * Missing paths, directories and undeletable files all give false.
     */
    public static boolean deleteOneFile(String fileName) {
        File file = new File(fileName);
        if(file.exists() && file.isFile()) {
            if(file.delete()) {
                return true;
            }
            LOG.info("delete one file failed {}.", fileName);
            return false;
        }else {
            LOG.info("dele one file faild , file not found {}.", fileName);
            return false;
        }
    }

    /**
     * Returns the names of regular files only, leaving out subfolders. It returns null when
     * File.listFiles gives null, which happens when the path is not a directory or cannot be read.
     */
    public static List<String> getFileList(String filePath){
        File file = new File(filePath);
        List<String> fileList2 = new ArrayList<>();
        File[] fileList = file.listFiles();
        if(fileList == null) {
            LOG.error("The data folder {} is empty! ",filePath);
            return null;
        }
        for(int i = 0 ; i < fileList.length ; i++){
            if(fileList[i].isFile()){
            	fileList2.add(fileList[i].getName());
            }
        }
        return fileList2;
    }

    /**
     * A new SimpleDateFormat is built per call because that class is not thread-safe. The result
     * is today's date as eight digits in the default time zone.
     */
    public static String getSystemTime() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    //判断字符串中是否含有中文字符
    public static boolean existZH(String str) {
        // This range covers the basic CJK Unified Ideographs block, and find succeeds on the first
        // such character anywhere in str.
        String regEX = "[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(regEX);
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Picks the first name in ftpFiles, in list order, that starts with fileName and ends with
     * endName. It downloads that file from filePath into savePath with up to three retries. A null
     * or empty list returns false. A non-empty list with no match only logs a warning and returns
     * true.
     */
    public static boolean downloadFileFromFTP(FtpClient client, String filePath, String fileName, String savePath, String endName, List<String> ftpFiles) {
        LOG.debug("start download file {} {}.", filePath, fileName);
        String needFile = null;
        boolean flag = true;
        if(ftpFiles != null && !ftpFiles.isEmpty()){
            LOG.debug("get the file under the ftp specified folder success");
            //查找第一个匹配文件名前缀和后缀的文件
            for(String ftpFile : ftpFiles){
                if(ftpFile.startsWith(fileName) && ftpFile.endsWith(endName)) {
                    needFile = ftpFile;
                    break;
                }
            }
        }else{
            LOG.warn("get {} under the ftp specified folder failed.", fileName);
            LOG.warn("download {} failed.", fileName);
            flag = false;
        }

        if(needFile != null){
            flag=downloadFile(client, needFile, filePath, savePath, 3);
        }else{
            LOG.warn("{} download is not jurisdiction", fileName);
        }

        return flag;
    }

    /**
     * Tries the download, and on failure waits a random 1 to 3 seconds before recursing with times
     * - 1. From 3 that gives at most four attempts. Once times falls below zero the method stops
     * and returns false.
     */
    private static boolean downloadFile(FtpClient client, String needFile, String filePath, String savePath, int times) {

        if(times < 0){
            return false;
        }
        boolean flag = true;
        
        
        if(singleFiledownload(client, needFile, filePath, savePath)){

            LOG.debug("download {} success", needFile);
            List<String> getFilePathList = RdiFtpUtil.getFileList(savePath);
            if(getFilePathList.isEmpty()){
                return flag;
            }
            // Pruning starts only when savePath holds more than three files. It then keeps every
            // file whose name contains FtpClientForDownload.todayPath or one of the two yyyyMMdd
            // strings formatted from RulesUtil.addMin(date_path,-1) and -2, and deletes the rest.
            // todayPath must parse as yyyyMMdd, or nothing is deleted and the error is logged.
            if(getFilePathList.size() > 3){
                DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                Date date_path;
                try {
                    date_path = dateFormat.parse(FtpClientForDownload.todayPath);
                    for (int j = 0; j < getFilePathList.size(); j++) {
                        if (getFilePathList.get(j).contains(FtpClientForDownload.todayPath)||
                                getFilePathList.get(j).contains(dateFormat.format(RulesUtil.addMin(date_path,-1))) ||
                                getFilePathList.get(j).contains(dateFormat.format(RulesUtil.addMin(date_path,-2)))){
                            // 文件名含保留日期，不删除
                        }else {
                            LOG.debug("删除文件的名字：" + getFilePathList.get(j));
                            RdiFtpUtil.deleteOneFile(savePath + getFilePathList.get(j));
                        }
                    }
                }catch (ParseException e){
                    LOG.error(e.getMessage(),e);
                }
            }
        }else{
            LOG.info("download {} failed", needFile);
            flag = false;
            if(times > 0){
                try {
                    Thread.sleep((int) ((Math.random() * 2 + 1) * 1000));
                } catch (InterruptedException e) {
                    LOG.error(e.getMessage(), e);
                }
                --times;
                flag = downloadFile(client, needFile, filePath, savePath, times);
            }
        }
        return flag;
    }

    /**
     * Extracts every entry into fileSavePath and creates that folder first if needed. Entry names
     * are appended to it directly, so it must end with a separator. It returns false when the zip
     * is missing, when nothing was written, or when any entry or the archive failed.
     */
    public static boolean unZipOne(String zipName, String fileSavePath) {

        // The platform value of sun.jnu.encoding is copied into sun.zip.encoding before the
        // archive is opened. This is a process-wide system property, so it affects the whole JVM.
        System.setProperty("sun.zip.encoding", System.getProperty("sun.jnu.encoding"));
        boolean flag = false;
        boolean failed = false;
        File zipFile = new File(zipName);
        File pathFile = new File(fileSavePath);
        if(!pathFile.exists()){
            pathFile.mkdirs();
        }
        if(!zipFile.exists()){
            LOG.info("zip file {} not exists.", zipName);
            return flag;
        }
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipFile);
            for (Enumeration<?> entries = zip.entries(); entries.hasMoreElements(); ) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    ZipEntry entry = (ZipEntry) entries.nextElement();
                    String zipEntryName = entry.getName().trim();
                    if(!existZH(zipEntryName)){
                        zipEntryName = entry.getName().trim();
                    }
                    String outPath = (fileSavePath + zipEntryName).replace("/", File.separator);
                    // Entries whose resolved path falls outside the target folder are skipped, so
                    // names such as "../x" cannot write elsewhere. If resolving the canonical path
                    // throws, the entry counts as failed.
                    if (!isInsideFolder(pathFile, new File(outPath))) {
                        LOG.warn("zip entry {} in {} is outside the target folder, skipped.", zipEntryName, zipName);
                        continue;
                    }
                    in = zip.getInputStream(entry);
                    // 判断路径是否存在,不存在则创建文件路径
                    File file = new File(outPath.substring(0, outPath.lastIndexOf(File.separator)));
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // 判断文件全路径是否为文件夹,如果是则不需要解压
                    if (new File(outPath).isDirectory()) {
                        continue;
                    }
                    // 写出解压后的文件
                    out = new FileOutputStream(outPath);
                    byte[] buf1 = new byte[2048];
                    int len;
                    while ((len = in.read(buf1)) > 0) {
                        out.write(buf1, 0, len);
                    }

                } catch (IOException e) {
                    LOG.warn("unZip the file {} failed.", zipName, e);
                    failed = true;
                } finally {
                    // An IOException from these closes escapes the per-entry catch and reaches the
                    // outer handler. That ends extraction of the remaining entries and marks the
                    // result as failed. If in.close throws, out is left unclosed.
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                }
                // Set for each entry that was neither skipped nor a directory. The result is true
                // only if there was one and no entry failed.
                flag = true;
                LOG.debug("unZip the file {} success.", zipName);
            }
        } catch (IOException e) {
            LOG.warn("unZip the file {} failed.", zipName, e);
            failed = true;
        } finally {
            if(zip != null){
                try {
                    zip.close();
                } catch (IOException e) {
                    LOG.warn("close the zip file {} stream failed.", zipName, e);
                }
            }
        }
        return flag && !failed;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison. The trailing
     * separator on the prefix stops a sibling such as "/data/out2" from matching the base
     * "/data/out".
     */
    private static boolean isInsideFolder(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    /**
     * 获取ftp上指定文件夹下所对应类型的文件
     */
    public static List<String> getTheFileUnderTheSpecifiedFolder(String filePaths, FtpClient client, String endName, Integer times) {
        // Here times limits only the directory-change retries. With the default of 3, it tries up
        // to four changes with a 2-second pause before each retry, and returns null if all of them
        // fail.
        if (times == null) {
            times = 3;
            LOG.info("没有配置重连次数取默认次数 {} .", times);
        }

        List<String> fileList = null;
        try {
            client.changeWorkingDirectory(filePaths);
        } catch (IOException e) {
            LOG.warn("FTP Client search file has a IOException.", e);
            try {
                Thread.sleep(2 * 1000);
            } catch (InterruptedException e1) {
                LOG.error("thread sleep failed.", e1);
            }
            if (times > 0) {
                fileList = getTheFileUnderTheSpecifiedFolder(filePaths, client, endName,--times);
            }
            return fileList;
        }

        // After a successful directory change, the caller's count is replaced by the
        // Reacquisition_Times property (default 3). That count governs the listing retries, which
        // start with a 1-second base delay.
        times = PropertyUtils.getPropertyIntegerValue("Reacquisition_Times");
        if(times == null){
            times = 3;
        }

        fileList = getFilesList(client, times, endName, 1);
        if(fileList == null || fileList.isEmpty()){
            LOG.error("Failed to get file list,please check user permissions or try again.");
        }
        return fileList;
    }

    /**
     * Returns the names ending with endName, or all names when endName is null or empty. A
     * non-empty listing with no matches gives an empty list and no retry. An empty listing retries
     * while times > 0 and gives null at 0. An IOException always goes to getStrings, whose next
     * call returns null once times falls below zero.
     */
    public static List<String> getFilesList(FtpClient client, Integer times, String endName, int sptime) {
        if (times < 0) {
            return null;
        }
        List<String> fileList = null;
        try {
            FTPFile[] ftpFiles = client.listFiles();
            if (ArrayUtils.isNotEmpty(ftpFiles)) {
                fileList = new ArrayList<>(ftpFiles.length);
                for (FTPFile file : ftpFiles) {
                    if (StringUtils.isEmpty(endName)){
                        fileList.add(file.getName());
                    }else if (file.getName().endsWith(endName)) {
                        fileList.add(file.getName());
                    }
                }
            } else {
                if (times > 0) {
                    fileList = getStrings(client, times, endName, sptime);
                }
            }
        } catch (IOException e) {
            LOG.warn("FTP Client search file has a IOException.", e);
            fileList = getStrings(client, times, endName, sptime);
        }

        return fileList;
    }

    /**
     * Sleeps a random time between sptime and sptime + 2 seconds, then lists again with one fewer
     * try and a one-second-larger base. From times 3 and sptime 1, the waits fall in 1–3, 2–4 and
     * 3–5 seconds before the fourth and final listing.
     */
    private static List<String> getStrings(FtpClient client, Integer times, String endName, int sptime) {
        try {
            int tsptime = (int) ((Math.random() * 2 + sptime) * 1000);
            LOG.info("Try to get file list for the {} time after {} ms.", times, tsptime);
            Thread.sleep(tsptime);
        } catch (InterruptedException ex) {
            LOG.error("thread sleep failed.", ex);
        }
        List<String> fileList = getFilesList(client, --times, endName, ++sptime);
        return fileList;
    }

    /**
     * Picks the numerically largest entry under cnytsPath and appends one of four session
     * subfolders chosen by the current time of day. Every entry name must parse as an int, or
     * Integer.valueOf throws NumberFormatException.
     */
    public static String getXmlDownloadPath(String cnytsPath, FtpClient client) {
        List<String> pathLists = getTheFileUnder(cnytsPath, client);
        List<Integer> integerPathLists = new ArrayList<>();
        String fileName = null;
        if (pathLists != null) {
            for (int i = 0; i < pathLists.size(); i++) {
                integerPathLists.add(Integer.valueOf(pathLists.get(i)));
            }
            fileName = String.valueOf(Collections.max(integerPathLists));
        }
        String downloadZipFilePath = null;
        try {
            Calendar d = Calendar.getInstance();
            // Formatting the current time as HH:mm and parsing it back puts it on the same base
            // day as the thresholds from getTimeDay. The comparisons below therefore look only at
            // hour and minute.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            String s = format.format(d.getTime());
            Date date = format.parse(s);
            // compareTo != -1 means at or after, so each window includes its start and excludes
            // its end. For example, with thresholds 08:00, 11:00, 13:00 and 17:00, a time of 12:30
            // picks the third subfolder.
            if (date.compareTo(CnytsProperties.getTimeBefore()) != -1 && date.before(CnytsProperties.getTimeMid1())) {
                downloadZipFilePath = cnytsPath + fileName + "/盘前/";
            } else if (date.compareTo(CnytsProperties.getTimeMid1()) != -1 && date.before(CnytsProperties.getTimeMid2())) {
                downloadZipFilePath = cnytsPath + fileName + "/盘中1/";
            } else if (date.compareTo(CnytsProperties.getTimeMid2()) != -1 && date.before(CnytsProperties.getTimeAfter())) {
                downloadZipFilePath = cnytsPath + fileName + "/盘中2/";
            } else if (date.compareTo(CnytsProperties.getTimeAfter()) != -1) {
                downloadZipFilePath = cnytsPath + fileName + "/盘后/";
            } else {
                downloadZipFilePath = cnytsPath + fileName + "/盘后/";
            }
        } catch (ParseException e) {
            LOG.error("Date resolution exception", e);
        }
        return downloadZipFilePath;
    }

    /**
     * Reads the XML path and the four HH:mm session thresholds. If any of the five is null or
     * empty, it logs and returns null without touching CnytsProperties. Otherwise it stores the
     * parsed thresholds and returns the path.
     */
    public static String setBondDownloadTime() {

        String cnytsPath = PropertyUtils.getPropertyValue("XmlDownloadPath");
        String timeBeforeStr = PropertyUtils.getPropertyValue("CNYTS_Time_Before");
        String timeMid1Str = PropertyUtils.getPropertyValue("CNYTS_Time_Mid1");
        String timeMid2Str = PropertyUtils.getPropertyValue("CNYTS_Time_Mid2");
        String timeAfterStr = PropertyUtils.getPropertyValue("CNYTS_Time_After");
        if(!StringUtils.isNoneEmpty(cnytsPath,timeBeforeStr,timeMid1Str,timeMid2Str,timeAfterStr)){
            LOG.error("读取现券配置文件参数错误!");
            return null;
        }

        CnytsProperties.setTimeBefore(getTimeDay(timeBeforeStr));
        CnytsProperties.setTimeMid1(getTimeDay(timeMid1Str));
        CnytsProperties.setTimeMid2(getTimeDay(timeMid2Str));
        CnytsProperties.setTimeAfter(getTimeDay(timeAfterStr));
        return cnytsPath;
    }

    /**
     * Returns a Date holding only the parsed hour and minute, or null when the text does not match
     * HH:mm.
     */
    public static Date getTimeDay(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            LOG.error("{}日期转化错误！", time);
        }
        return date;
    }

    /**
     * For each product in PRDCTCUSTOMDOWNLOADMAP, reads the property named by the lowercased
     * mapped value, a semicolon-separated list of HH:mm times, and stores the accepted times under
     * that name. An empty string stores an empty list. Null, blank or "null" values store nothing.
     * Each kept element is {time, "true"}.
     */
    public static void setCustomDownloadTimeMapping(){
        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        int amount = 15;
        for(Map.Entry<String,String> entry : CustomDownloadTimeMapping.PRDCTCUSTOMDOWNLOADMAP.entrySet()){
            String str = PropertyUtils.getPropertyValue(entry.getValue().toLowerCase());
            if ("".equals(str)){
                CustomDownloadTimeMapping.CUSTOMDOWNLOADSTIMEMAP.put(entry.getValue().toLowerCase(),new ArrayList<String[]>());
                continue;
            }
            // Keys beginning with "irs" need 60 minutes between kept times. All other keys need
            // 15.
            amount = (entry.getValue().toLowerCase().startsWith("irs"))? 60 : 15;
            if (StringUtils.isNotBlank(str) && !"null".equals(str)) {
                List<String[]> list = new ArrayList<>();
                String[] split = str.split(";");
                for (String s : split) {
                    // Only strings from 00:00 to 23:59 with two-digit fields pass. Anything else
                    // in the list is dropped without a log.
                    if (Pattern.matches("^((20|21|22|23|[0-1][0-9]):[0-5][0-9])$", s)) {
                        int hh = Integer.parseInt(s.split(":")[0]);
                        int mm = Integer.parseInt(s.split(":")[1]);
                        if(list.size()==0){
                            calendar.set(Calendar.HOUR_OF_DAY,hh);
                            calendar.set(Calendar.MINUTE,mm);
                            calendar.set(Calendar.SECOND,0);
                            list.add(new String[]{s,"true"});
                        }else {
                            calendar2.set(Calendar.HOUR_OF_DAY,hh);
                            calendar2.set(Calendar.MINUTE,mm);
                            calendar.set(Calendar.SECOND,0);
                            //与上一个保留时间相差不足 amount 分钟的配置被跳过
                            calendar2.add(Calendar.MINUTE,-amount);
                            // A time is kept only if, after subtracting amount minutes, it is not
                            // before the last kept time. With amount 15 and "09:00;09:10;09:20",
                            // it keeps 09:00, drops 09:10 (08:55 is before 09:00), and keeps 09:20
                            // (09:05). The list must be in ascending order, because an earlier
                            // time is always dropped.
                            if(calendar.compareTo(calendar2) <1 ){
                                calendar2.add(Calendar.MINUTE,amount);
                                calendar.setTime(calendar2.getTime());
                                list.add(new String[]{s,"true"});
                            }
                        }
                    }
                }
                CustomDownloadTimeMapping.CUSTOMDOWNLOADSTIMEMAP.put(entry.getValue().toLowerCase(),list);
                // The calendars are reset after each product so that the last kept time of one
                // product does not carry into the next.
                calendar = Calendar.getInstance();
                calendar2 = Calendar.getInstance();
            }
        }
        for (Map.Entry<String, List<String[]>> timeEntry : CustomDownloadTimeMapping.CUSTOMDOWNLOADSTIMEMAP.entrySet()) {
            for(String[] timeRange : timeEntry.getValue()) {
                LOG.debug("获取到的时间配置key:{},value:{}",timeEntry.getKey(), Arrays.toString(timeRange));
            }
        }
    }
}
