/*
 * From its second run on, this timer task checks the current hour and minute with
 * TimerUtils.isOpening. When the check passes, it optionally pauses and then calls
 * FtpClientForDownload.initNdmBond. The volatile isDownload flag is the only state carried from
 * run to run.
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

class InitNdmBondFTPTask extends TimerTask {
    private static final Logger LOG = LoggerFactory.getLogger(InitNdmBondFTPTask.class);
    /**
     * Volatile, so the value written by one run is visible to the next, whichever thread runs it.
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
            // SimpleDateFormat keeps mutable parse state, so each run builds its own instance
            // instead of sharing one.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String time = sdf.format(d.getTime());
            Date date = sdf.parse(time);
            LOG.debug("本地时间 {} 现券 NDM", time);
            if (TimerUtils.isOpening(date)) {
                LOG.debug("进入现券 NDM rdi文件定时任务当前系统时间:{}", time);
                // A getHHDate result of "00" is found in the marker string and triggers the sleep;
                // a result such as "07" is not found and the download starts at once.
                if ("@00@15@30@45@".contains(TimerUtils.getHHDate(time))) {
                    Thread.sleep(TimerUtils.getSleepTime());
                }
                LOG.debug("现券 NDM开始下载rdi文件.");
                FtpClientForDownload.initNdmBond();
            }
        } catch (ParseException e) {
            // Only these two checked exceptions are caught; a runtime exception from TimerUtils or
            // the download call propagates out of run.
            LOG.error("日期转换出错:{}", e);
        } catch (InterruptedException e) {
            LOG.error("线程处理出错:{}", e);
        }
    }
}
