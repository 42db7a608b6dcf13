/*
 * Timer task that, on every tick after its first, formats the current HH:mm and checks it against
 * the configured times for its key and against TimerUtils.isOpening. When both checks pass, it
 * downloads the market parameter files through FtpClientForDownload.initGripParam.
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
 * 市场实时服务参数RDI定时任务
 * 
 */
class InitCustomGripParamFTPTask extends TimerTask {

	private static final Logger LOG = LoggerFactory.getLogger(InitGripParamFTPTask.class);

	private volatile boolean isDownload = false;
	/**
	 * These defaults apply only with the no-argument constructor; the two-argument one replaces
	 * both keys.
	 */
	private String KEY = "ibo_ndm_upd_tm";
	private String TOLERAN_KEY = "ibo_all_upd_tm";

	public InitCustomGripParamFTPTask(String customKey, String customTolerantKey) {
		this.KEY = customKey;
		this.TOLERAN_KEY = customTolerantKey;
	}

	public InitCustomGripParamFTPTask() {

	}

	@Override
	public void run() {
		try {
			LOG.info("市场参数初始化run");
			// 首次执行时跳过
			if (isDownload == false) {
				isDownload = true;

				LOG.info("return");
				return;
			}

			Calendar d = Calendar.getInstance();

			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			String time = sdf.format(d.getTime());
			// Parsing the formatted text back keeps only hour and minute, so isOpening receives a
			// time of day.
			Date date = sdf.parse(time);

			LOG.info("场务维护参数定时任务当前系统时间");

			// 判断ndm/odm 场务维护参数 上传情况
			if (CustomFtpTimerTasks.isCustomDown(time, this.KEY, this.TOLERAN_KEY) && TimerUtils.isOpening(date)) {
				LOG.info("NDM/ODM/QDM 场务维护参数定时任务当前系统时间:{}", time);

				if (("@00@15@30@45@").contains(TimerUtils.getHHDateAddTowMM(time, 0))
						|| ("@00@15@30@45@").contains(TimerUtils.getHHDateAddTowMM(time, 1))) {
					Thread.sleep(TimerUtils.getSleepTime());
				}

				LOG.info("NDM/ODM/QDM 场务维护参数开始下载文件.");
				FtpClientForDownload.initGripParam();
			}
		} catch (ParseException e) {
			LOG.error("日期转换出错:{}", e);
		} catch (InterruptedException e) {
			LOG.error("线程处理出错:{}", e);
		}
	}

}
