/*
 * Timer task that downloads the QDM-BBXESP cash-bond files through
 * FtpClientForDownload.initQdmBBXEsp, passing true. Its first run only sets isDownload, checked
 * before the try block. Each later run logs the local HH:mm. It downloads once isCustomDown
 * accepts that time with this task's keys and TimerUtils.isOpening accepts the parsed time.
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
 * @Description:QDM-BBXESP 现券 文件下载定时任务
 */
class InitCustomQdmBBXEspFTPTask extends TimerTask {

    private static final Logger LOG = LoggerFactory.getLogger(InitQdmBondFTPTask.class);

    /**
     * False until the first run, which sets it and returns without logging or downloading.
     */
    private volatile boolean isDownload = false;

    private static final String KEY = "cbt_bbxesp_upd_tm";

    /**
     * The same key is used by the ODM, QDM and QDM-ESP cash-bond tasks; only KEY separates this
     * task.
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

            // Format then parse drops the date, e.g. 08:50 on any day yields 1970-01-01 08:50.
            Date date = sdf.parse(time);
            // Written on every counted run, before the gates decide whether to download.
            LOG.debug("本地时间 {} 现券 QDM-BBXESP", time);
            if (CustomFtpTimerTasks.isCustomDown(time,KEY,TOLERAN_KEY) && TimerUtils.isOpening(date)) {
                LOG.debug("进入现券 QDM-BBXESP rdi文件定时任务当前系统时间:{}", time);
                // Checks offsets 0 and 1 against the @-separated list; a hit makes the thread
                // sleep getSleepTime(), and other tasks sharing a java.util.Timer wait as well.
                if("@00@15@30@45@".contains(TimerUtils.getHHDateAddTowMM(time,0))
                        || "@00@15@30@45@".contains(TimerUtils.getHHDateAddTowMM(time,1))){
                    Thread.sleep(TimerUtils.getSleepTime());
                }
                LOG.debug("现券 QDM-BBXESP 开始下载rdi文件.");
                FtpClientForDownload.initQdmBBXEsp(true);
            }

        } catch (ParseException e) {
            // Logged only; run returns normally and the next tick retries.
            LOG.error("日期转换出错:{}", e);
        } catch (InterruptedException e) {
            LOG.error("线程处理出错:{}", e);
        }
    }
}
