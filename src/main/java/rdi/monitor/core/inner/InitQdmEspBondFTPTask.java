/*
 * Downloads QDM-ESP bond rdi files over FTP on a timer, starting from the second run. Each run
 * continues only when TimerUtils.isOpening accepts the current hour and minute. At the
 * @00@15@30@45@ marks it sleeps for TimerUtils.getSleepTime before calling
 * FtpClientForDownload.initQdmEspBond.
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

class InitQdmEspBondFTPTask extends TimerTask {
	/**
	 * Logger for this class
	 */
	private final static Logger LOG = LoggerFactory.getLogger(InitQdmBondFTPTask.class);
	
    /**
     * The first run flips this to true and returns, which skips any download on that run.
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
            // The parsed Date keeps the hour and minute only, so 11:00:12 becomes 11:00.
            Date date = sdf.parse(time);
            LOG.debug("本地时间 {} 现券 QDM-ESP", time );
            if ( TimerUtils.isOpening(date) ) {
                LOG.debug("进入现券 QDM-ESP rdi文件定时任务当前系统时间:{}", time );
                // This is a substring test: "00" matches and "01" does not.
                if ( "@00@15@30@45@".contains(TimerUtils.getHHDate(time)) ) {
                    Thread.sleep( TimerUtils.getSleepTime() );
                }
                LOG.debug("现券 QDM-ESP 开始下载rdi文件.");
                FtpClientForDownload.initQdmEspBond();
            }
        } catch (ParseException e) {
            LOG.error("日期转换出错:{}", e);
        } catch (InterruptedException e) {
            LOG.error("线程处理出错:{}", e);
        }
    }
}
