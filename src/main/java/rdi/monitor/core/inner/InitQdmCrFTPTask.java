/*
 * Downloads QDM pledged-repo files over FTP on a timer, starting from the second run. Each run
 * checks the current hour and minute with TimerUtils.isOpening. At the quarter-hour marks it
 * sleeps for TimerUtils.getSleepTime, then calls FtpClientForDownload.initQDMCr.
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

class InitQdmCrFTPTask extends TimerTask {
	/**
	 * Logger for this class
	 */
	private final static Logger LOG = LoggerFactory.getLogger(InitOdmFTPTask.class);
	
    /**
     * False until the first run, which sets it and returns without downloading.
     */
    private volatile boolean isDownload = false;

    @Override
    public void run() {
        try {
            if ( !isDownload ) {
                isDownload = true;
                return;
            }
            // 读取开市和收市时间,先获取当前时间
            Calendar d = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String time = sdf.format(d.getTime());
            // Reducing the time to HH:mm means 13:30:59 is checked as 13:30.
            Date date = sdf.parse(time);
            if( TimerUtils.isOpening(date) ) {
                LOG.debug("进入QDM质押式回购定时任务当前系统时间:{}", time );
                // "30" is contained in the marker string, so that value sleeps first; "05" is not,
                // so it downloads at once.
                if ( "@00@15@30@45@".contains(TimerUtils.getHHDate(time)) ) {
                    Thread.sleep( TimerUtils.getSleepTime() );
                }
                LOG.debug("QDM质押式回购开始下载文件.");
                FtpClientForDownload.initQDMCr();
            }
        } catch (ParseException e) {
            LOG.error("日期转换出错:{}", e);
        } catch (InterruptedException e) {
            // An interrupted sleep ends here, so this run makes no download call.
            LOG.error("线程处理出错:{}", e);
        }
    }
}
