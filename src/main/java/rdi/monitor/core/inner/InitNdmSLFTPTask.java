/*
 * From its second run on, this timer task turns the current time into an hour-and-minute Date. If
 * TimerUtils.isOpening accepts it, the task calls FtpClientForDownload.initNdmSl, first sleeping
 * at the marked minutes. The isDownload flag is the only state held between runs.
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

class InitNdmSLFTPTask extends TimerTask {
    private static final Logger LOG = LoggerFactory.getLogger(InitNdmSLFTPTask.class);

    /**
     * Volatile flag set by the first run; never reset here, so that run alone returns early.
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
            // Reformatting and parsing with "HH:mm" leaves only hour and minute, dated 1 January
            // 1970.
            Date date = sdf.parse(time);
            if (TimerUtils.isOpening(date)) {
                LOG.debug("进入NDM债券借贷定时任务当前系统时间:{}", time);
                // A getHHDate result like "30" appears in the literal and triggers
                // TimerUtils.getSleepTime before the download.
                if ("@00@15@30@45@".contains(TimerUtils.getHHDate(time))) {
                    Thread.sleep(TimerUtils.getSleepTime());
                }
                LOG.debug("NDM债券借贷开始下载文件.");
                FtpClientForDownload.initNdmSl();
            }
        } catch (ParseException e) {
            // Parse and interrupt failures only produce a log line; other exceptions propagate out
            // of run.
            LOG.error("日期转换出错:{}", e);
        } catch (InterruptedException e) {
            LOG.error("线程处理出错:{}", e);
        }
    }
}
