/*
 * Timer task that downloads the NDM bond-lending (债券借贷) files through
 * FtpClientForDownload.initNdmSl. The only state kept between runs is the isDownload flag, which
 * makes the first run a no-op. Each later run passes the current HH:mm time to the same two gates
 * as the other custom tasks before downloading.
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
 * @Description:NDM债券借贷文件下载定时任务
 */
class InitCustomNdmSLFTPTask extends TimerTask {

    private static final Logger LOG = LoggerFactory.getLogger(InitNdmSLFTPTask.class);

    /**
     * The first run flips this to true and returns at once; every run after that reaches the time
     * checks.
     */
    private volatile boolean isDownload = false;

    private static final String KEY = "sl_ndm_upd_tm";

    /**
     * Passed to isCustomDown together with KEY; the pair differs from the NDM repo task's pair
     * only in its prefix.
     */
    private static final String TOLERAN_KEY = "sl_all_upd_tm";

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

            // Only hour and minute survive the format-then-parse round trip, so 14:05 yields
            // 1970-01-01 14:05, which TimerUtils.isOpening receives.
            Date date = sdf.parse(time);

            if (CustomFtpTimerTasks.isCustomDown(time,KEY,TOLERAN_KEY) && TimerUtils.isOpening(date)) {
                LOG.debug("进入NDM债券借贷定时任务当前系统时间:{}", time);
                // The check tries offsets 0 and 1; a hit in the list makes this run block for
                // getSleepTime() before the download starts.
                if("@00@15@30@45@".contains(TimerUtils.getHHDateAddTowMM(time,0))
                        || "@00@15@30@45@".contains(TimerUtils.getHHDateAddTowMM(time,1))){
                    Thread.sleep(TimerUtils.getSleepTime());
                }
                LOG.debug("NDM债券借贷开始下载文件.");
                FtpClientForDownload.initNdmSl();
            }

        } catch (ParseException e) {
            // Logged without rethrowing, so a failed run does not cancel the task.
            LOG.error("日期转换出错:{}", e);
        } catch (InterruptedException e) {
            LOG.error("线程处理出错:{}", e);
        }
    }
}
