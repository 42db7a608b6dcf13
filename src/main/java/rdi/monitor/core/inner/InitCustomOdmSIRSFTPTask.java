/*
 * Timer task that downloads the derivative ODM SIRS files through
 * FtpClientForDownload.initODMSIRS. It is gated exactly like InitCustomOdmFTPTask, with the same
 * irs keys. It skips its first run, then downloads at times accepted by both isCustomDown and
 * TimerUtils.isOpening.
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

/**
 * 
 * @category:衍生品 ODM 文件下载定时任务
 */
class InitCustomOdmSIRSFTPTask extends TimerTask {

	private static final Logger LOG = LoggerFactory.getLogger(InitCustomOdmSIRSFTPTask.class);
	
	/**
	 * Guards the first run: it becomes true there and the run returns without checking the time.
	 */
	private volatile boolean isDownload = false;
	
	private static final String KEY = "irs_odm_upd_tm";

	/**
	 * Same key pair as InitCustomOdmFTPTask, so both tasks pass or fail the isCustomDown check for
	 * the same HH:mm.
	 */
	private static final String TOLERAN_KEY = "irs_all_upd_tm";
	
	@Override
	public void run() {
		if (!isDownload) {
			isDownload = true;
			return;
		}
		
		try {
			Calendar d = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			String time = sdf.format(d.getTime());	// 当前系统时间。（格式HH:mm）

            // Parsing the formatted text leaves only the time of day, e.g. 13:20 becomes
            // 1970-01-01 13:20.
            Date date = sdf.parse(time);
			LOG.debug("本地时间 {} 衍生品 ODM", time);
			if (CustomFtpTimerTasks.isCustomDown(time,KEY,TOLERAN_KEY) && TimerUtils.isOpening(date)) {
				LOG.debug("进入衍生品 ODM定时任务当前系统时间:{}", time);
				// Either offset's result found in the list delays this download by getSleepTime()
				// on the task's own thread.
				if("@00@15@30@45@".contains(TimerUtils.getHHDateAddTowMM(time,0))
						|| "@00@15@30@45@".contains(TimerUtils.getHHDateAddTowMM(time,1))){
					Thread.sleep(TimerUtils.getSleepTime());
				}
				LOG.debug("衍生品 ODM开始下载文件.");
				FtpClientForDownload.initODMSIRS();
			}
		} catch (ParseException e) {
			// Errors end the run after logging; the task is not cancelled.
			LOG.error("日期转换出错:{}", e);
		} catch (InterruptedException e) {
			LOG.error("线程处理出错:{}", e);
		}
	}
}
