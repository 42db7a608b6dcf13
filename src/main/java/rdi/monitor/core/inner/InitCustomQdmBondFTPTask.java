/*
 * Timer task that downloads the QDM cash-bond files through FtpClientForDownload.initQdmBond. It
 * keeps one flag, isDownload, that turns the first run into a no-op. Every later run logs the
 * current HH:mm. It downloads when CustomFtpTimerTasks.isCustomDown and TimerUtils.isOpening both
 * pass.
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
 * @Description:QDM 现券 文件下载定时任务
 */
class InitCustomQdmBondFTPTask extends TimerTask {

    private static final Logger LOG = LoggerFactory.getLogger(InitQdmBondFTPTask.class);

    /**
     * Set to true by the first run, which then returns; volatile so the change is visible across
     * threads.
     */
    private volatile boolean isDownload = false;

    private static final String KEY = "cbt_qdm_upd_tm";

    /**
     * Shared with the ODM, QDM-ESP and QDM-BBXESP cash-bond tasks, each paired with its own KEY.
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

            // The resulting Date sits on 1970-01-01 with the current hour and minute, e.g. 15:30
            // becomes 1970-01-01 15:30.
            Date date = sdf.parse(time);
            LOG.debug("本地时间 {} 现券 QDM", time);
            if (CustomFtpTimerTasks.isCustomDown(time,KEY,TOLERAN_KEY) && TimerUtils.isOpening(date)) {
                LOG.debug("进入现券 QDM rdi文件定时任务当前系统时间:{}", time);
                // If the offset 0 or offset 1 value is found in the list, the download waits
                // getSleepTime(), holding the running thread.
                if("@00@15@30@45@".contains(TimerUtils.getHHDateAddTowMM(time,0))
                        || "@00@15@30@45@".contains(TimerUtils.getHHDateAddTowMM(time,1))){
                    Thread.sleep(TimerUtils.getSleepTime());
                }
                LOG.debug("现券 QDM 开始下载rdi文件.");
                FtpClientForDownload.initQdmBond();
            }

        } catch (ParseException e) {
            // Caught and logged so the run ends without cancelling the scheduled task.
            LOG.error("日期转换出错:{}", e);
        } catch (InterruptedException e) {
            LOG.error("线程处理出错:{}", e);
        }
    }
}
