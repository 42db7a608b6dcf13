/*
 * Maps a task sequence value to a fresh TimerTask, covering both the XML tasks and the RDI
 * download tasks. Unlike CustomFtpTimerTasks.ndmRdiTask, it builds the non-custom variants and
 * passes no keys, even for GRIP_PARAM_RDI.
 */
package rdi.monitor.core.inner;

import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.TaskSeqEnum;

/**
 * <p>
 * <b>NDX-XML-ODX-RDI对应任务的任务类分配</b>
 * </p>
 */
public class FtpTimerTasks {

	private static final Logger LOG = LoggerFactory.getLogger(FtpTimerTasks.class);

	/**
	 * 按任务序号获取对应的定时任务
	 */
	public static TimerTask ndmXmlTask(TaskSeqEnum seqEnum) {
		TimerTask task = null;
		// A null seqEnum makes this switch throw NullPointerException.
		switch (seqEnum) {
		case NDM_BOND_XML:
			task = new InitNdmXmlTask();
			break;
		case ODM_BOND_XML:
			task = new InitOdmXmlTask();
			break;
		case QDM_BOND_XML:
			task = new InitQdmXmlTask();
			break;
		case QDM_ESP_BOND_XML:
			task = new InitQdmEspXmlTask();
			break;
		case QDM_BBXESP_XML:
			task = new InitQdmBBXEspXmlTask();
			break;
		case NDM_BOND_RDI:
			task = new InitNdmBondFTPTask();
			break;
		case QDM_BOND_RDI:
			task = new InitQdmBondFTPTask();
			break;
		case QDM_ESP_BOND_RDI:
			task = new InitQdmEspBondFTPTask();
			break;
		case QDM_BBXESP_RDI:
			task = new InitQdmBBXEspFTPTask();
			break;
		case ODM_BOND_RDI:
			task = new InitOdmBondFTPTask();
			break;
		case ODM_DER_RDI:
			task = new InitOdmFTPTask();
			break;
		case ODM_SIRS_RDI:
			task = new InitOdmSIRSFTPTask();
			break;
		case NDM_CROP_RDI:
			task = new InitNdmFTPTask();
			break;
		case NDM_IRS_RDI:
			task = new InitNdmIrsFTPTask();
			break;
		case ODM_MD_RDI:
			task = new InitMdOdmFTPTask();
			break;
		case ODM_CROP_RDI:
			task = new InitOdmCrFTPTask();
			break;
		case QDM_CROP_RDI:
			task = new InitQdmCrFTPTask();
			break;
		case NDM_SL_RDI:
			task = new InitNdmSLFTPTask();
			break;
		case NDM_IBD_RDI:
			task = new InitNdmIBDFTPTask();
			break;
		case GRIP_PARAM_RDI:
			task = new InitGripParamFTPTask();
			break;
		case NDM_ORPO_RDI:
			task = new InitNdmOrpoFTPTask();
			break;

		// Values with no case here return null rather than throwing.
		default:
			break;
		}
		return task;

	}
}
