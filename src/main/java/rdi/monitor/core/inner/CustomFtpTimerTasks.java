/*
 * Builds the custom-time timer task for a task sequence value and decides whether the current
 * HH:mm is a configured download point for a key. The decision reads the shared static
 * CustomDownloadTimeMapping table. Each entry in that table is a two-element array holding a time
 * and a "true"/"false" availability flag. isCustomDown sets a flag to "false" when its time is
 * used, so each custom task's run consumes a time point at most once per cycle.
 */
package rdi.monitor.core.inner;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.CustomDownloadTimeMapping;
import rdi.monitor.consts.TaskSeqEnum;

/**
 * 按自定义下载时间配置分配定时任务
 *
 */
public class CustomFtpTimerTasks {

	private static final Logger LOG = LoggerFactory.getLogger(CustomFtpTimerTasks.class);

	/**
	 * Returns a new task instance on each call. Only GRIP_PARAM_RDI receives customKey and
	 * customTolerantKey; the other tasks use their own fixed keys.
	 */
	public static TimerTask ndmRdiTask(TaskSeqEnum seqEnum, String customKey, String customTolerantKey) {
		TimerTask task = null;
		switch (seqEnum) {
		case NDM_BOND_RDI:
			task = new InitCustomNdmBondFTPTask();
			break;
		case QDM_BOND_RDI:
			task = new InitCustomQdmBondFTPTask();
			break;
		case QDM_ESP_BOND_RDI:
			task = new InitCustomQdmEspBondFTPTask();
			break;
		case QDM_BBXESP_RDI:
			task = new InitCustomQdmBBXEspFTPTask();
			break;
		case ODM_BOND_RDI:
			task = new InitCustomOdmBondFTPTask();
			break;
		case ODM_DER_RDI:
			task = new InitCustomOdmFTPTask();
			break;
		case ODM_SIRS_RDI:
			task = new InitCustomOdmSIRSFTPTask();
			break;
		case NDM_CROP_RDI:
			task = new InitCustomNdmFTPTask();
			break;
		case NDM_IRS_RDI:
			task = new InitCustomNdmIrsFTPTask();
			break;
		case NDM_IBD_RDI:
			task = new InitCustomNdmIbdFTPTask();
			break;
		case ODM_MD_RDI:
			task = new InitCustomMdOdmFTPTask();
			break;
		case ODM_CROP_RDI:
			task = new InitCustomOdmCrFTPTask();
			break;
		case QDM_CROP_RDI:
			task = new InitCustomQdmCrFTPTask();
			break;
		case NDM_SL_RDI:
			task = new InitCustomNdmSLFTPTask();
			break;
		case GRIP_PARAM_RDI:
			task = new InitCustomGripParamFTPTask(customKey, customTolerantKey);
			break;
		case NDM_ORPO_RDI:
			task = new InitCustomNdmOrpoFTPTask();
			break;
		// Sequence values with no case here, such as the XML ones, produce null.
		default:

			break;
		}
		return task;
	}

	public static boolean isCustomDown(String hhmm, String key, String tolerantKey) {
		// A key that is present but maps to a null or empty list returns false and never falls
		// back to tolerantKey.
		if (CustomDownloadTimeMapping.CUSTOMDOWNLOADSTIMEMAP.containsKey(key)) {
			if (null != CustomDownloadTimeMapping.CUSTOMDOWNLOADSTIMEMAP.get(key)
					&& CustomDownloadTimeMapping.CUSTOMDOWNLOADSTIMEMAP.get(key).size() > 0) {
				for (int i = 0; i < CustomDownloadTimeMapping.CUSTOMDOWNLOADSTIMEMAP.get(key).size(); i++) {
					// Example with [["09:00","true"],["14:00","true"]]: a call at 09:00 marks the
					// first entry "false" and returns true. A second call at 09:00 skips that
					// entry and returns false.
					if ("true".equals(CustomDownloadTimeMapping.CUSTOMDOWNLOADSTIMEMAP.get(key).get(i)[1])) {

						if (hhmm.equals(CustomDownloadTimeMapping.CUSTOMDOWNLOADSTIMEMAP.get(key).get(i)[0])) {
							CustomDownloadTimeMapping.CUSTOMDOWNLOADSTIMEMAP.get(key).get(i)[1] = "false";
							return true;
						}
					} else if (i == CustomDownloadTimeMapping.CUSTOMDOWNLOADSTIMEMAP.get(key).size() - 1) {
						// 所有时间点都已使用后重置
						for (String[] row : CustomDownloadTimeMapping.CUSTOMDOWNLOADSTIMEMAP.get(key)) {
							// This reset is reached only when the last entry's flag is not "true".
							// Every flag is reset, but this call still returns false, so a
							// matching time fires on a later call.
							row[1] = "true";
						}
					}
				}
			}
		} else if (CustomDownloadTimeMapping.CUSTOMDOWNLOADSTIMEMAP.containsKey(tolerantKey)
				&& null != CustomDownloadTimeMapping.CUSTOMDOWNLOADSTIMEMAP.get(tolerantKey)
				&& CustomDownloadTimeMapping.CUSTOMDOWNLOADSTIMEMAP.get(tolerantKey).size() > 0) {

			// 复制通用配置作为当前key的配置
			List<String[]> list = new ArrayList<String[]>();
			// Each row is copied into a new array, so flags consumed under key never change the
			// fallback rows.
			for (int i = 0; i < CustomDownloadTimeMapping.CUSTOMDOWNLOADSTIMEMAP.get(tolerantKey).size(); i++) {

				String[] srts = { CustomDownloadTimeMapping.CUSTOMDOWNLOADSTIMEMAP.get(tolerantKey).get(i)[0],
						CustomDownloadTimeMapping.CUSTOMDOWNLOADSTIMEMAP.get(tolerantKey).get(i)[1] };
				list.add(srts);
			}
			CustomDownloadTimeMapping.CUSTOMDOWNLOADSTIMEMAP.put(key, list);
			
			List<String[]> ibo_ndm_upd_tm = CustomDownloadTimeMapping.CUSTOMDOWNLOADSTIMEMAP.get(key);
			
			// The recursive call now finds key present and matches against the copied list.
			return CustomFtpTimerTasks.isCustomDown(hhmm, key, tolerantKey);
		}
		return false;
	}
}
