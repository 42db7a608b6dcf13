/*
 * Fetches the QDM-ESP bond XML on a timer at four configured times of day. From the second run on,
 * the current hour and minute must exactly equal one of the CnytsProperties before, mid1, mid2 or
 * after times. On a match the task waits a random 0 to 239 seconds, then calls
 * FtpClientForDownload.initBondQdmEsp with false.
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

class InitQdmEspXmlTask extends TimerTask {
    
    /**
     * Logger for this class
     */
    private final static Logger LOG = LoggerFactory.getLogger(InitQdmEspXmlTask.class);

    /**
     * Makes the first run return at once; later runs compare the time.
     */
    private volatile boolean isDownload = false;

    @Override
    public void run() {
        if ( !isDownload ) {
            isDownload = true;
            return;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            String time = format.format(Calendar.getInstance().getTime());
            // Format then parse leaves only hour and minute, so every second of a matching minute
            // passes the equality test.
            Date d = format.parse(time);
            LOG.debug("本地时间{}     QdmEsp现券==================================", time);

            if (d.compareTo(CnytsProperties.getTimeBefore()) == 0 || d.compareTo(CnytsProperties.getTimeMid1()) == 0
                    || d.compareTo(CnytsProperties.getTimeMid2()) == 0 || d.compareTo(CnytsProperties.getTimeAfter()) == 0) {
                // A draw of 0.1 gives (int) 24.0, which is 24 seconds; the largest possible value
                // is 239.
                int randomSleep = (int) (Math.random() * 60 * 4);
                LOG.debug("进入定时任务当前系统时间:{} 等待时间:{}", new Date(), randomSleep);
                // If interrupted, the catch below logs it and initBondQdmEsp is not called.
                Thread.sleep(randomSleep * 1000);
                FtpClientForDownload.initBondQdmEsp(Boolean.FALSE);
            }
        } catch (ParseException e) {
            LOG.error("日期转换出错:{}", e);
        } catch (InterruptedException e) {
            LOG.error("线程处理出错:{}", e);
        }
    }
}
