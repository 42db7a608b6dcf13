/*
 * From its second run on, this timer task logs a start line and reduces the current time to hours
 * and minutes. When TimerUtils.isOpening accepts that time, it calls
 * FtpClientForDownload.initNDMIbd, pausing first at the marked minutes. Because the flag check
 * sits inside the try block, it shares the same exception handling as the download path.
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

class InitNdmIBDFTPTask extends TimerTask {
    private static final Logger LOG = LoggerFactory.getLogger(InitNdmIBDFTPTask.class);
    /**
     * Set true by the first run and left true, so only that run returns early.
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
            // Logged at info on every armed run, even when isOpening then rejects the time.
            LOG.info("---------------------start FTP ibd-----------------------");
            Calendar d = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String time = sdf.format(d.getTime());
            // Parsing the formatted text yields a Date with only hour and minute on 1 January
            // 1970, so the opening check ignores the calendar day.
            Date date = sdf.parse(time);
            if (TimerUtils.isOpening(date)) {
                LOG.debug("进入NDM同业存款定时任务当前系统时间:{}", time);
                // contains succeeds for a getHHDate result such as "45"; then the run sleeps
                // before downloading.
                if ("@00@15@30@45@".contains(TimerUtils.getHHDate(time))) {
                    Thread.sleep(TimerUtils.getSleepTime());
                }
                LOG.debug("NDM同业存款开始下载文件.");
                FtpClientForDownload.initNDMIbd();
            }
        } catch (ParseException e) {
            // Failures are logged and end the run; exceptions other than these two leave run
            // unhandled.
            LOG.error("日期转换出错:{}", e);
        } catch (InterruptedException e) {
            LOG.error("线程处理出错:{}", e);
        }
    }
}
