/*
 * Downloads ODM SIRS files over FTP on a timer, starting from the second run. Each run reduces the
 * current time to hour and minute and asks TimerUtils.isOpening whether to proceed. At the
 * quarter-hour marks it first sleeps for TimerUtils.getSleepTime, then calls
 * FtpClientForDownload.initODMSIRS.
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

class InitOdmSIRSFTPTask extends TimerTask {
	/**
	 * Logger for this class
	 */
	private final static Logger LOG = LoggerFactory.getLogger(InitOdmSIRSFTPTask.class);
	
    /**
     * Makes the first run a no-op, because that run only sets this flag. It is volatile so that a
     * later run on another thread sees the change.
     */
    private volatile boolean isDownload = false;

    @Override
    public void run() {
        if ( !isDownload ) {
            isDownload = true;
            return;
        }
        try {
            // 读取开市和收市时间,先获取当前时间
            Calendar d = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String time = sdf.format(d.getTime());
            // Formatting and then parsing with HH:mm drops the date and the seconds, so 14:07:52
            // becomes 14:07 on the formatter's base day.
            Date date = sdf.parse(time);
            LOG.debug("本地时间 {} 衍生品 ODM", time );
            if ( TimerUtils.isOpening(date) ) {
                LOG.debug("进入衍生品 ODM定时任务当前系统时间:{}", time );
                // This is a substring test, so a result of "30" matches and "10" does not.
                if ( "@00@15@30@45@".contains(TimerUtils.getHHDate(time)) ) {
                    Thread.sleep( TimerUtils.getSleepTime() );
                }
                LOG.debug("衍生品 ODM开始下载文件.");
                FtpClientForDownload.initODMSIRS();
            }
        } catch (ParseException e) {
            LOG.error("日期转换出错:{}", e);
        } catch (InterruptedException e) {
            LOG.error("线程处理出错:{}", e);
        }
    }
}
