/*
 * From its second run on, this timer task compares the current hour and minute with four Date
 * values from CnytsProperties. On an exact match, it waits a random number of seconds and calls
 * FtpClientForDownload.initBondNdm(false). It does not consult TimerUtils, so it fires only when a
 * run falls inside one of those four minutes, and each such run downloads.
 */
package rdi.monitor.core.inner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.CnytsProperties;
import rdi.monitor.download.FtpClientForDownload;

class InitNdmXmlTask extends TimerTask {
    private static final Logger LOG = LoggerFactory.getLogger(InitNdmXmlTask.class);
    /**
     * True after the first run and never reset here, so every later run reaches the time
     * comparison.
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
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            String time = format.format(Calendar.getInstance().getTime());
            // Parsing the HH:mm text yields a Date on 1 January 1970 with zero seconds, for
            // example 1970-01-01 15:30.
            Date d = format.parse(time);
            LOG.debug("本地时间{}     Ndm现券==================================", time);
            // compareTo returns 0 only for identical millisecond values, so a configured time
            // matches only if it holds exactly the same 1970 hour-and-minute instant.
            if (d.compareTo(CnytsProperties.getTimeBefore()) == 0
                    || d.compareTo(CnytsProperties.getTimeMid1()) == 0
                    || d.compareTo(CnytsProperties.getTimeMid2()) == 0
                    || d.compareTo(CnytsProperties.getTimeAfter()) == 0) {
                // Random delay of up to four minutes before downloading
                int randomSleep = (int) (Math.random() * 60 * 4);
                // randomSleep is 0 to 239 seconds; Math.random() of 0.5 gives 120. The log shows
                // seconds, while the sleep below uses milliseconds.
                LOG.debug("进入定时任务当前系统时间:{} 等待时间:{}", new Date(), randomSleep);
                // Seconds times 1000 gives milliseconds; the largest value, 239, becomes 239000,
                // well within int range.
                Thread.sleep(randomSleep * 1000);
                FtpClientForDownload.initBondNdm(false);
            }
        } catch (ParseException e) {
            LOG.error("日期转换出错:{}", e);
        } catch (InterruptedException e) {
            LOG.error("线程处理出错:{}", e);
        }
    }
}
