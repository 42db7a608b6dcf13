/*
 * From its second run on, this timer task derives an hour-and-minute Date from the clock. When
 * TimerUtils.isOpening accepts it, the task calls FtpClientForDownload.initODMDer, first sleeping
 * TimerUtils.getSleepTime milliseconds at the marked minutes. The isDownload flag is the only
 * state kept between runs.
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

class InitOdmFTPTask extends TimerTask {
    private static final Logger LOG = LoggerFactory.getLogger(InitOdmFTPTask.class);

    /**
     * Volatile and never reset here, so after the first run every run goes on to the time check.
     */
    private volatile boolean isDownload = false;

    @Override
    public void run() {
        // The first scheduled run only arms the task
        if (!isDownload) {
            isDownload = true;
            return;
        }
        try {
            Calendar d = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String time = sdf.format(d.getTime());
            // The "HH:mm" round trip drops date and seconds, so any moment from 08:00:00 to
            // 08:00:59 becomes 1970-01-01 08:00.
            Date date = sdf.parse(time);
            LOG.debug("本地时间 {} 衍生品 ODM", time);
            if (TimerUtils.isOpening(date)) {
                LOG.debug("进入衍生品 ODM定时任务当前系统时间:{}", time);
                // The sleep holds this run's thread, and under a java.util.Timer it delays that
                // timer's other tasks as well.
                if ("@00@15@30@45@".contains(TimerUtils.getHHDate(time))) {
                    Thread.sleep(TimerUtils.getSleepTime());
                }
                LOG.debug("衍生品 ODM开始下载文件.");
                FtpClientForDownload.initODMDer();
            }
        } catch (ParseException e) {
            // Parse and interrupt failures are only logged; other exceptions propagate out of run.
            LOG.error("日期转换出错:{}", e);
        } catch (InterruptedException e) {
            LOG.error("线程处理出错:{}", e);
        }
    }
}
