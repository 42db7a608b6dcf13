/*
 * Downloads the QDM-BBXESP XML once in each of four configured minutes per day. From the second
 * run on, the current hour and minute must equal one of the CnytsProperties times. Then the task
 * sleeps a random 0 to 239 seconds and calls FtpClientForDownload.initQdmBBXEsp with false, while
 * the FTP task in this package passes true.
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

class InitQdmBBXEspXmlTask extends TimerTask {
    
    /**
     * Logger for this class
     */
    private final static Logger LOG = LoggerFactory.getLogger(InitQdmBBXEspXmlTask.class);

    /**
     * The first run only sets this flag and returns; each later run does the time check.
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
            // Parsing the HH:mm string back drops the date and seconds, so the equality checks
            // below compare times of day only.
            Date d = format.parse(time);
            LOG.debug("本地时间{}     QdmBBXEsp现券==================================", time);

            if (d.compareTo(CnytsProperties.getTimeBefore()) == 0 || d.compareTo(CnytsProperties.getTimeMid1()) == 0
                    || d.compareTo(CnytsProperties.getTimeMid2()) == 0 || d.compareTo(CnytsProperties.getTimeAfter()) == 0) {
                // Random draws of 0.25 and 0.999 give 60 and 239 seconds.
                int randomSleep = (int) (Math.random() * 60 * 4);
                LOG.debug("进入定时任务当前系统时间:{} 等待时间:{}", new Date(), randomSleep);
                // The multiplier turns seconds into milliseconds, at most 239000. An interrupt
                // here skips the download.
                Thread.sleep(randomSleep * 1000);
                FtpClientForDownload.initQdmBBXEsp(Boolean.FALSE);
            }
        } catch (ParseException e) {
            LOG.error("日期转换出错:{}", e);
        } catch (InterruptedException e) {
            LOG.error("线程处理出错:{}", e);
        }
    }
}
