/*
 * Timer task that downloads the NDM outright-repo (买断式回购) files through
 * FtpClientForDownload.initNdmOrpo. It skips its first run, then on each later run reads the clock
 * as an HH:mm string. It downloads only when both CustomFtpTimerTasks.isCustomDown and
 * TimerUtils.isOpening accept that time.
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
 * @Description:NDM买断式回购文件下载定时任务
 */
class InitCustomNdmOrpoFTPTask extends TimerTask {

    private static final Logger LOG = LoggerFactory.getLogger(InitCustomNdmOrpoFTPTask.class);

    /**
     * Starts false: the first run only sets it to true and returns, so checks and downloads begin
     * on the second run; volatile makes the write visible to whichever thread runs the task next.
     */
    private volatile boolean isDownload = false;

    private static final String KEY = "orpo_ndm_upd_tm";

    private static final String TOLERAN_KEY = "orpo_all_upd_tm";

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

            // Parsing the HH:mm text back keeps only hour and minute, so for 09:30 on any day date
            // becomes 1970-01-01 09:30 in the default time zone.
            Date date = sdf.parse(time);

            if (CustomFtpTimerTasks.isCustomDown(time,KEY,TOLERAN_KEY) && TimerUtils.isOpening(date)) {
                LOG.debug("进入NDM买断式回购定时任务当前系统时间:{}", time);
                // If the getHHDateAddTowMM result for offset 0 or 1 occurs in the @-delimited
                // list, the thread sleeps getSleepTime() first; on a java.util.Timer this also
                // holds back its other tasks, which share one thread.
                if("@00@15@30@45@".contains(TimerUtils.getHHDateAddTowMM(time,0))
                        || "@00@15@30@45@".contains(TimerUtils.getHHDateAddTowMM(time,1))){
                    Thread.sleep(TimerUtils.getSleepTime());
                }
                LOG.debug("NDM买断式回购开始下载文件.");
                FtpClientForDownload.initNdmOrpo();
            }

        } catch (ParseException e) {
            // Errors are only logged and run returns normally, so the task remains scheduled and
            // retries on its next tick.
            LOG.error("日期转换出错:{}", e);
        } catch (InterruptedException e) {
            LOG.error("线程处理出错:{}", e);
        }
    }
}
