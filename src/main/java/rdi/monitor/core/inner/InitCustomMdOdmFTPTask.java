/*
 * Timer task for ODM MD RDI files. After skipping its first tick, each run takes the current
 * HH:mm. If that time is an unused configured point under irs_md_upd_tm and TimerUtils.isOpening
 * accepts it, the run may sleep and then calls FtpClientForDownload.initMdODMDer.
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
 * 衍生品 ODM MD 定时任务
 * 
 */
class InitCustomMdOdmFTPTask extends TimerTask {

	private static final Logger LOG = LoggerFactory.getLogger(InitNdmFTPTask.class);

	private volatile boolean isDownload = false;

	private static final String KEY = "irs_md_upd_tm";
	/**
	 * Shares the irs_all_upd_tm fallback with the NDM IRS task. Each task copies it under its own
	 * key, so their used flags stay separate.
	 */
	private static final String TOLERAN_KEY = "irs_all_upd_tm";

	@Override
	public void run() {
		// 首次执行时跳过
		if (isDownload == false) {
			isDownload = true;
			return;
		}

		try {

			// 获取当前时间
			Calendar d = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			String time = sdf.format(d.getTime());
			Date date = sdf.parse(time);
			LOG.debug("本地时间 {} 衍生品 ODM MD", time);
			if (CustomFtpTimerTasks.isCustomDown(time, KEY, TOLERAN_KEY) && TimerUtils.isOpening(date)) {
				LOG.debug("进入衍生品 ODM MD定时任务当前系统时间:{}", time);

				// When either value from getHHDateAddTowMM for offsets 0 and 1 appears in
				// "@00@15@30@45@", the download waits TimerUtils.getSleepTime() milliseconds
				// first.
				if (("@00@15@30@45@").contains(TimerUtils.getHHDateAddTowMM(time, 0))
						|| ("@00@15@30@45@").contains(TimerUtils.getHHDateAddTowMM(time, 1))) {
					Thread.sleep(TimerUtils.getSleepTime());
				}
				LOG.debug("衍生品 ODM MD开始下载文件.");
				FtpClientForDownload.initMdODMDer();
			}
		} catch (ParseException e) {
			LOG.error("日期转换出错:{}", e);
		} catch (InterruptedException e) {
			LOG.error("线程处理出错:{}", e);
		}
	}
}
