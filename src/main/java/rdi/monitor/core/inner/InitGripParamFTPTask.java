/*
 * From its second run on, this timer task reduces the current clock time to hours and minutes and
 * asks TimerUtils.isOpening whether to act. If it agrees, the task calls
 * FtpClientForDownload.initGripParam, sometimes after a pause of TimerUtils.getSleepTime
 * milliseconds. The only state kept between runs is the isDownload flag.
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

class InitGripParamFTPTask extends TimerTask {
    private static final Logger LOG = LoggerFactory.getLogger(InitGripParamFTPTask.class);

    /**
     * Set on the first run and never cleared in this class; volatile so a later run on another
     * thread sees that write.
     */
    private volatile boolean isDownload = false;

    @Override
    public void run() {
        try {
            LOG.info("市场参数初始化run");
            // The first scheduled run only arms the task
            if (!isDownload) {
                isDownload = true;
                LOG.info("return");
                return;
            }
            Calendar d = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String time = sdf.format(d.getTime());
            // Formatting to HH:mm and parsing back drops the date, so 14:37 on any day becomes
            // 14:37 on 1 January 1970, and isOpening compares time of day only.
            Date date = sdf.parse(time);
            LOG.info("场务维护参数定时任务当前系统时间");
            if (TimerUtils.isOpening(date)) {
                LOG.info("NDM/ODM/QDM 场务维护参数定时任务当前系统时间:{}", time);
                // String.contains on the marker string: a getHHDate result of "30" matches and
                // "20" does not; only a match adds the pause before downloading.
                if ("@00@15@30@45@".contains(TimerUtils.getHHDate(time))) {
                    Thread.sleep(TimerUtils.getSleepTime());
                }
                LOG.info("NDM/ODM/QDM 场务维护参数开始下载文件.");
                FtpClientForDownload.initGripParam();
            }
        } catch (ParseException e) {
            // Both failures are only logged and the run ends without downloading; runtime
            // exceptions are not caught here and leave run.
            LOG.error("日期转换出错:{}", e);
        } catch (InterruptedException e) {
            LOG.error("线程处理出错:{}", e);
        }
    }
}
