/*
 * Timer task that downloads the ODM pledged-repo (质押式回购) files through
 * FtpClientForDownload.initODMCr. It ignores its first run via the isDownload flag. On each later
 * run it formats the current time as HH:mm and passes it to isCustomDown with this task's two
 * keys. It also checks the parsed time with TimerUtils.isOpening before any download.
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
 * @Description:ODM 质押式回购文件下载定时任务
 */
class InitCustomOdmCrFTPTask extends TimerTask {

    private static final Logger LOG = LoggerFactory.getLogger(InitOdmFTPTask.class);

    /**
     * Set on the first run, which then returns; volatile so the next run's thread sees the change.
     */
    private volatile boolean isDownload = false;

    private static final String KEY = "crpo_odm_upd_tm";

    /**
     * Shared with the QDM pledged-repo task, which pairs it with crpo_qdm_upd_tm instead of KEY.
     */
    private static final String TOLERAN_KEY = "crpo_all_upd_tm";

    @Override
    public void run() {
        try {
            if (!isDownload) {
                isDownload = true;
                return;
            }

            Calendar d = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String time = sdf.format(d.getTime());	// 当前系统时间。（格式HH:mm）

            // Round-tripping through HH:mm leaves a Date on 1970-01-01, e.g. 10:15 stays 10:15
            // with the date part dropped.
            Date date = sdf.parse(time);

            if (CustomFtpTimerTasks.isCustomDown(time,KEY,TOLERAN_KEY) && TimerUtils.isOpening(date)) {
                LOG.debug("进入ODM质押式回购定时任务当前系统时间:{}", time);
                // When the offset 0 or offset 1 result appears in the list, the timer thread
                // sleeps getSleepTime() before calling initODMCr.
                if("@00@15@30@45@".contains(TimerUtils.getHHDateAddTowMM(time,0))
                        || "@00@15@30@45@".contains(TimerUtils.getHHDateAddTowMM(time,1))){
                    Thread.sleep(TimerUtils.getSleepTime());
                }
                LOG.debug("ODM质押式回购开始下载文件.");
                FtpClientForDownload.initODMCr();
            }

        } catch (ParseException e) {
            // Only logged, so the next tick runs the whole check again.
            LOG.error("日期转换出错:{}", e);
        } catch (InterruptedException e) {
            LOG.error("线程处理出错:{}", e);
        }
    }
}
