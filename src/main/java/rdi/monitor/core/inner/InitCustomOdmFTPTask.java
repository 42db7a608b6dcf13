/*
 * Timer task that downloads derivative (衍生品) ODM files through FtpClientForDownload.initODMDer.
 * Its first run only sets the isDownload flag. Later runs log the HH:mm time and download when
 * both time gates pass. InitCustomOdmSIRSFTPTask uses the same two keys, so both gates see
 * identical inputs for the two tasks.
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
class InitCustomOdmFTPTask extends TimerTask {

	private static final Logger LOG = LoggerFactory.getLogger(InitOdmFTPTask.class);
	
	/**
	 * The first run sets this and returns, so no download happens on that run.
	 */
	private volatile boolean isDownload = false;
	
	private static final String KEY = "irs_odm_upd_tm";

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

            // Date carries just hour and minute on 1970-01-01, e.g. 11:00 gives 1970-01-01 11:00.
            Date date = sdf.parse(time);
			LOG.debug("本地时间 {} 衍生品 ODM", time);
			if (CustomFtpTimerTasks.isCustomDown(time,KEY,TOLERAN_KEY) && TimerUtils.isOpening(date)) {
				LOG.debug("进入衍生品 ODM定时任务当前系统时间:{}", time);
				// A match for offset 0 or 1 in the @-delimited list makes this run wait
				// getSleepTime() before downloading, blocking the thread it runs on.
				if("@00@15@30@45@".contains(TimerUtils.getHHDateAddTowMM(time,0))
						|| "@00@15@30@45@".contains(TimerUtils.getHHDateAddTowMM(time,1))){
					Thread.sleep(TimerUtils.getSleepTime());
				}
				LOG.debug("衍生品 ODM开始下载文件.");
				FtpClientForDownload.initODMDer();
			}

		} catch (ParseException e) {
			// Logged and swallowed, so the task keeps its schedule.
			LOG.error("日期转换出错:{}", e);
		} catch (InterruptedException e) {
			LOG.error("线程处理出错:{}", e);
		}
	}
}
