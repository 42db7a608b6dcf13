/*
 * From its second run on, this timer task turns the current time into an hour-and-minute Date and,
 * when TimerUtils.isOpening accepts it, calls FtpClientForDownload.initODMCr. At the marked
 * minutes, it pauses first. Its flag check is inside the try block.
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

class InitOdmCrFTPTask extends TimerTask {

    private static final Logger LOG = LoggerFactory.getLogger(InitOdmFTPTask.class);
    /**
     * Set true on the first run and never cleared in this class, so only that run is skipped.
     */
    private volatile boolean isDownload = false;

    @Override
    public void run() {
        try {
            // The first scheduled run only arms the task
            if (!isDownload) {
                isDownload = true;
                return;
            }
            Calendar d = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String time = sdf.format(d.getTime());
            // The parsed value carries the current hour and minute on 1 January 1970; for example
            // 13:15 today gives 1970-01-01 13:15.
            Date date = sdf.parse(time);
            if (TimerUtils.isOpening(date)) {
                LOG.debug("进入ODM质押式回购定时任务当前系统时间:{}", time);
                // A getHHDate result contained in the marker literal, such as "15", adds the
                // TimerUtils.getSleepTime pause.
                if ("@00@15@30@45@".contains(TimerUtils.getHHDate(time))) {
                    Thread.sleep(TimerUtils.getSleepTime());
                }
                LOG.debug("ODM质押式回购开始下载文件.");
                FtpClientForDownload.initODMCr();
            }
        } catch (ParseException e) {
            // Failures are logged only; this run downloads nothing.
            LOG.error("日期转换出错:{}", e);
        } catch (InterruptedException e) {
            LOG.error("线程处理出错:{}", e);
        }
    }
}
