/*
 * Timer task that downloads the ODM cash-bond (现券) files through FtpClientForDownload.initOdmBond.
 * The isDownload flag is checked before the try block, so the first run returns without logging or
 * checking time. Later runs log the local HH:mm and download once CustomFtpTimerTasks.isCustomDown
 * and TimerUtils.isOpening both pass.
 */
package rdi.monitor.core.inner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.download.FtpClientForDownload;
import rdi.monitor.util.TimerUtils;

/**
 * 
 * @Description:ODM 现券 文件下载定时任务
 */
class InitCustomOdmBondFTPTask extends TimerTask {

    private static final Logger LOG = LoggerFactory.getLogger(InitQdmBondFTPTask.class);

    /**
     * False until the first run; that run only sets it to true, so the earliest possible download
     * is on the second run.
     */
    private volatile boolean isDownload = false;

    private static final String KEY = "cbt_odm_upd_tm";

    /**
     * The same key is given to the QDM, QDM-ESP and QDM-BBXESP cash-bond tasks, each with its own
     * KEY.
     */
    private static final String TOLERAN_KEY = "cbt_all_upd_tm";

    @Override
    public void run() {
        if (!isDownload) {
            isDownload = true;
            return;
        }

        try {
            Calendar d = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String time = sdf.format(d.getTime());	// 当前系统时间。（格式HH:mm）

            // The parsed Date holds only the time of day, dated 1 January 1970, e.g. 16:45 becomes
            // 1970-01-01 16:45.
            Date date = sdf.parse(time);
            // Logged on every run past the first, even when the gates below reject the time.
            LOG.debug("本地时间 {} 现券 ODM", time);
            if (CustomFtpTimerTasks.isCustomDown(time,KEY,TOLERAN_KEY) && TimerUtils.isOpening(date)) {
                LOG.debug("进入现券 ODM rdi文件定时任务当前系统时间:{}", time);
                // Calls getHHDateAddTowMM with offsets 0 and 1; a match in the @-separated list
                // delays the download by getSleepTime() on the running thread.
                if("@00@15@30@45@".contains(TimerUtils.getHHDateAddTowMM(time,0))
                        || "@00@15@30@45@".contains(TimerUtils.getHHDateAddTowMM(time,1))){
                    Thread.sleep(TimerUtils.getSleepTime());
                }
                LOG.debug("现券 ODM开始下载rdi文件.");
                FtpClientForDownload.initOdmBond();
            }

        } catch (ParseException e) {
            // Caught and logged; run then ends normally, leaving the schedule intact.
            LOG.error("日期转换出错:{}", e);
        } catch (InterruptedException e) {
            LOG.error("线程处理出错:{}", e);
        }
    }
}
