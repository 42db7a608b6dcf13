/*
 * From its second run on, this timer task turns the clock into an hour-and-minute Date. If
 * TimerUtils.isOpening accepts it, the task calls FtpClientForDownload.initNDMDer, sleeping
 * TimerUtils.getSleepTime milliseconds first when the minute marker matches. State between runs is
 * limited to the isDownload flag.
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

class InitNdmIrsFTPTask extends TimerTask {
    private static final Logger LOG = LoggerFactory.getLogger(InitNdmFTPTask.class);

    /**
     * Volatile and never reset in this class, so after the first run every later run goes on to
     * the time check.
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
            // An HH:mm round trip strips the date, so 16:00 today and 16:00 any other day parse to
            // the same Date.
            Date date = sdf.parse(time);
            LOG.debug("本地时间 {} NDM IRS==================================", time);
            if (TimerUtils.isOpening(date)) {
                LOG.debug("进入NDM利率互换定时任务当前系统时间:{}", time);
                // For a getHHDate result of "15", the literal contains "15" and the run sleeps;
                // for "10" it does not.
                if ("@00@15@30@45@".contains(TimerUtils.getHHDate(time))) {
                    Thread.sleep(TimerUtils.getSleepTime());
                }
                LOG.debug("NDM利率互换开始下载文件.");
                FtpClientForDownload.initNDMDer();
            }
        } catch (ParseException e) {
            // Only parse and interrupt failures are caught and logged; the run then ends without
            // downloading.
            LOG.error("日期转换出错:{}", e);
        } catch (InterruptedException e) {
            LOG.error("线程处理出错:{}", e);
        }
    }
}
