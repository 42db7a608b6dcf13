/*
 * Sets up FTP download configuration for one numbered monitoring task, then runs rule-check tasks
 * periodically on its own ScheduledExecutorService. A constructor picks the FtpClientForDownload
 * initializer from the seq number and creates the executor. Callers then call one or more start
 * methods, each of which schedules a task built by FtpTimerTasks or CustomFtpTimerTasks for one
 * TaskSeqEnum value. Each task runs at once and then every delay units. The start methods differ
 * only in task value and period unit (milliseconds, minutes or seconds). setStop shuts the
 * executor down and clears it, so start methods work only between construction and setStop.
 */
package rdi.monitor.core.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import rdi.monitor.consts.TaskSeqEnum;
import rdi.monitor.core.inner.CustomFtpTimerTasks;
import rdi.monitor.core.inner.FtpTimerTasks;
import rdi.monitor.download.FtpClientForDownload;

public class CheckRulesThread extends Thread{

    /**
     * Executor shared by every start method, so all tasks scheduled on this object run on its
     * threads; it is null after setStop, and a later start call then throws NullPointerException.
     */
    private ScheduledExecutorService _timer;
    /**
     * Task number given to the constructor, stored even when it matched no switch case and read
     * back through getSeq.
     */
    private int seq;

    /**
     * Delegates with a null custom value, which gives the executor a single thread: every task
     * scheduled on this object then runs one after another, and a slow run delays the next one
     * rather than overlapping it.
     */
    public CheckRulesThread(int seq) {
        this(seq, null);
    }

    public CheckRulesThread(int seq, String custom) {
        // 按任务序号初始化对应的下载配置
        switch(seq){
            // The bond task numbers in the 100 range pass Boolean.TRUE to their initializer; the
            // numbers from 201 to 701 call initializers that take no arguments.
            case 101:
                FtpClientForDownload.initBondNdm(Boolean.TRUE);
                break;
            case 102:
                FtpClientForDownload.initBondOdm(Boolean.TRUE);
                break;
            case 103:
                FtpClientForDownload.initBondQdm(Boolean.TRUE);
                break;
            case 104:
                FtpClientForDownload.initBondQdmEsp(Boolean.TRUE);
                break;
            case 109:
                FtpClientForDownload.initQdmBBXEsp(Boolean.TRUE);
                break;
            case 201:
                FtpClientForDownload.initNDM();
                break;
            case 202:
                FtpClientForDownload.initODMCr();
                break;
            case 203:
                FtpClientForDownload.initQDMCr();
                break;
            case 301:
                FtpClientForDownload.initNDMDer();
                break;
            case 302:
                FtpClientForDownload.initODMDer();
                break;
            case 303:
                FtpClientForDownload.initODMSIRS();
                break;
            case 306:
                FtpClientForDownload.initMdODMDer();
                break;
            case 307:
                FtpClientForDownload.initMdODMSIRSDer();
                break;
            case 401:
                FtpClientForDownload.initNDMIbd();
                break;
            case 501:
                FtpClientForDownload.initNdmSl();
                break;
            case 601:
                FtpClientForDownload.initGripParam();
                break;
            case 701:
                FtpClientForDownload.initNdmOrpo();
                break;
            // An unknown seq initializes nothing but still gets an executor and is stored, so
            // start methods can still schedule tasks on this object.
            default:
                break;
        }
        if (_timer == null) {
            _timer = Executors.newScheduledThreadPool(1);
        }
        this.seq = seq;
    }

    /**
     * The threadNum value sets the pool size, and a negative value makes newScheduledThreadPool
     * throw IllegalArgumentException. Each seq runs the same init as in the other constructor.
     */
    public CheckRulesThread(int seq, int threadNum) {
        switch(seq){
            case 101:
                FtpClientForDownload.initBondNdm(Boolean.TRUE);
                break;
            case 102:
                FtpClientForDownload.initBondOdm(Boolean.TRUE);
                break;
            case 103:
                FtpClientForDownload.initBondQdm(Boolean.TRUE);
                break;
            case 104:
                FtpClientForDownload.initBondQdmEsp(Boolean.TRUE);
                break;
            case 109:
                FtpClientForDownload.initQdmBBXEsp(Boolean.TRUE);
                break;
            case 201:
                FtpClientForDownload.initNDM();
                break;
            case 202:
                FtpClientForDownload.initODMCr();
                break;
            case 203:
                FtpClientForDownload.initQDMCr();
                break;
            case 301:
                FtpClientForDownload.initNDMDer();
                break;
            case 302:
                FtpClientForDownload.initODMDer();
                break;
            case 303:
                FtpClientForDownload.initODMSIRS();
                break;
            case 306:
                FtpClientForDownload.initMdODMDer();
                break;
            case 307:
                FtpClientForDownload.initMdODMSIRSDer();
                break;
            case 401:
                FtpClientForDownload.initNDMIbd();
                break;
            case 501:
                FtpClientForDownload.initNdmSl();
                break;
            case 601:
                FtpClientForDownload.initGripParam();
                break;
            case 701:
                FtpClientForDownload.initNdmOrpo();
                break;
            default:
                break;
        }
        if (_timer == null) {
            // For example, threadNum 3 lets up to three tasks of this object run at the same
            // moment instead of queueing behind one thread.
            _timer = Executors.newScheduledThreadPool(threadNum);
        }
        this.seq = seq;
    }

    /**
     * Runs the task at once (initial delay 0) and then every delay milliseconds; delay 5000 gives
     * runs at 0 s, 5 s and 10 s. A delay of zero or less makes scheduleAtFixedRate throw
     * IllegalArgumentException.
     */
    public void startNdmXml(long delay) {
        _timer.scheduleAtFixedRate(
                FtpTimerTasks.ndmXmlTask(TaskSeqEnum.NDM_BOND_XML), 0, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Like every start method, this keeps no handle to the returned ScheduledFuture; if one run
     * throws, the executor drops all later runs of this task while the other tasks go on.
     */
    public void startOdmXml(long delay) {
        _timer.scheduleAtFixedRate(
                FtpTimerTasks.ndmXmlTask(TaskSeqEnum.ODM_BOND_XML), 0, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * The RDI variants count delay in minutes, not milliseconds like the XML variants: delay 5
     * schedules runs at 0, 5 and 10 minutes.
     */
    public void startOdmBondRdi(long delay) {
        _timer.scheduleAtFixedRate(
                FtpTimerTasks.ndmXmlTask(TaskSeqEnum.ODM_BOND_RDI), 0, delay, TimeUnit.MINUTES);
    }

    public void startQdmXml(long delay) {
        _timer.scheduleAtFixedRate(
                FtpTimerTasks.ndmXmlTask(TaskSeqEnum.QDM_BOND_XML), 0, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Calling a start method twice builds a new task and schedules a second, independent copy of
     * it on the same executor.
     */
    public void startNdmBondRdi(long delay) {
        _timer.scheduleAtFixedRate(
                FtpTimerTasks.ndmXmlTask(TaskSeqEnum.NDM_BOND_RDI), 0, delay, TimeUnit.MINUTES);
    }

    public void startQdmBondRdi(long delay) {
        _timer.scheduleAtFixedRate(
                FtpTimerTasks.ndmXmlTask(TaskSeqEnum.QDM_BOND_RDI), 0, delay, TimeUnit.MINUTES);
    }
    
    public void startQdmEspXml(long delay) {
        _timer.scheduleAtFixedRate(
                FtpTimerTasks.ndmXmlTask(TaskSeqEnum.QDM_ESP_BOND_XML), 0, delay, TimeUnit.MILLISECONDS);
    }
    
    public void startQdmEspRdi(long delay) {
        _timer.scheduleAtFixedRate(
                FtpTimerTasks.ndmXmlTask(TaskSeqEnum.QDM_ESP_BOND_RDI), 0, delay, TimeUnit.MINUTES);
    }

    public void startQdmBBXEspXml(long delay) {
        _timer.scheduleAtFixedRate(
                FtpTimerTasks.ndmXmlTask(TaskSeqEnum.QDM_BBXESP_XML), 0, delay, TimeUnit.MILLISECONDS);
    }
    
    public void startQdmBBXEspRdi(long delay) {
        _timer.scheduleAtFixedRate(
                FtpTimerTasks.ndmXmlTask(TaskSeqEnum.QDM_BBXESP_RDI), 0, delay, TimeUnit.MINUTES);
    }
    
    /**
     * From here to startNdmOrpo every method counts delay in minutes and builds its task with
     * FtpTimerTasks.ndmXmlTask, as the XML variants do; only the TaskSeqEnum value differs.
     */
    public void startNdm(long delay) {
        _timer.scheduleAtFixedRate(
                FtpTimerTasks.ndmXmlTask(TaskSeqEnum.NDM_CROP_RDI), 0, delay, TimeUnit.MINUTES);
    }

    public void startOdm(long delay) {
        _timer.scheduleAtFixedRate(
                FtpTimerTasks.ndmXmlTask(TaskSeqEnum.ODM_DER_RDI), 0, delay, TimeUnit.MINUTES);
    }
    
    public void startOdmSIRS(long delay) {
        _timer.scheduleAtFixedRate(
                FtpTimerTasks.ndmXmlTask(TaskSeqEnum.ODM_SIRS_RDI), 0, delay, TimeUnit.MINUTES);
    }
    
    public void startMdOdm(long delay) {
        _timer.scheduleAtFixedRate(
                FtpTimerTasks.ndmXmlTask(TaskSeqEnum.ODM_MD_RDI), 0, delay, TimeUnit.MINUTES);
    }

    /**
     * Schedules the NDM_IRS_RDI task; the method name does not repeat the enum name, so trace it
     * by its TaskSeqEnum value.
     */
    public void startNdmXswap(long delay) {
        _timer.scheduleAtFixedRate(
                FtpTimerTasks.ndmXmlTask(TaskSeqEnum.NDM_IRS_RDI), 0, delay, TimeUnit.MINUTES);
    }
    
     public void startNdmIbd(long delay) {
        _timer.scheduleAtFixedRate(
                FtpTimerTasks.ndmXmlTask(TaskSeqEnum.NDM_IBD_RDI), 0, delay, TimeUnit.MINUTES);
     }

    public void startOdmCr(long delay) {
        _timer.scheduleAtFixedRate(
                FtpTimerTasks.ndmXmlTask(TaskSeqEnum.ODM_CROP_RDI), 0, delay, TimeUnit.MINUTES);
    }

    public void startQdmCr(long delay) {
        _timer.scheduleAtFixedRate(
                FtpTimerTasks.ndmXmlTask(TaskSeqEnum.QDM_CROP_RDI), 0, delay, TimeUnit.MINUTES);
    }

    /**
     * Start methods never check seq, so any of them can be called whatever initializer the
     * constructor ran.
     */
    public void startNdmSl(long delay) {
        _timer.scheduleAtFixedRate(
                FtpTimerTasks.ndmXmlTask(TaskSeqEnum.NDM_SL_RDI), 0, delay, TimeUnit.MINUTES);
    }

    public void startGriParam(long delay) {
        _timer.scheduleAtFixedRate(
                FtpTimerTasks.ndmXmlTask(TaskSeqEnum.GRIP_PARAM_RDI), 0, delay, TimeUnit.MINUTES);
    }

    public void startNdmOrpo(long delay) {
        _timer.scheduleAtFixedRate(
                FtpTimerTasks.ndmXmlTask(TaskSeqEnum.NDM_ORPO_RDI), 0, delay, TimeUnit.MINUTES);
    }
    /******************************** 自定义任务，周期单位为秒 **************************************/


    public void customStartOdmBondRdi(long delay) {
        // Custom tasks come from CustomFtpTimerTasks.ndmRdiTask, which takes two extra string
        // keys; delay 30 here gives runs at 0, 30 and 60 seconds.
        _timer.scheduleAtFixedRate(
                CustomFtpTimerTasks.ndmRdiTask(TaskSeqEnum.ODM_BOND_RDI, "",""), 0,
                delay, TimeUnit.SECONDS);
    }

    /**
     * Like every custom starter except customStartGriParam, this passes "" for both keys.
     */
    public void customStartNdmBondRdi(long delay) {
        _timer.scheduleAtFixedRate(
                CustomFtpTimerTasks.ndmRdiTask(TaskSeqEnum.NDM_BOND_RDI, "",""), 0,
                delay, TimeUnit.SECONDS);
    }

    public void customStartQdmBondRdi(long delay) {
        _timer.scheduleAtFixedRate(
                CustomFtpTimerTasks.ndmRdiTask(TaskSeqEnum.QDM_BOND_RDI, "",""), 0,
                delay, TimeUnit.SECONDS);
    }

    public void customStartQdmEspRdi(long delay) {
        _timer.scheduleAtFixedRate(
                CustomFtpTimerTasks.ndmRdiTask(TaskSeqEnum.QDM_ESP_BOND_RDI, "",""), 0,
                delay, TimeUnit.SECONDS);
    }
    
    public void customStartQdmBBXEspRdi(long delay) {
        _timer.scheduleAtFixedRate(
                CustomFtpTimerTasks.ndmRdiTask(TaskSeqEnum.QDM_BBXESP_RDI, "",""), 0,
                delay, TimeUnit.SECONDS);
    }
    
    public void customStartNdm(long delay) {
        _timer.scheduleAtFixedRate(
                CustomFtpTimerTasks.ndmRdiTask(TaskSeqEnum.NDM_CROP_RDI, "", ""), 0,
                delay, TimeUnit.SECONDS);
    }
    /**
     * Same pattern as the other custom starters: immediate first run, then a fixed rate of delay
     * seconds.
     */
    public void customStartNdmIbd (long delay) {
        _timer.scheduleAtFixedRate(
                CustomFtpTimerTasks.ndmRdiTask(TaskSeqEnum.NDM_IBD_RDI, "", ""), 0,
                delay, TimeUnit.SECONDS);
    }
    
    public void customStartOdm(long delay) {
        _timer.scheduleAtFixedRate(
                CustomFtpTimerTasks.ndmRdiTask(TaskSeqEnum.ODM_DER_RDI, "", ""), 0,
                delay, TimeUnit.SECONDS);
    }

    public void customStartOdmSIRS(long delay) {
        _timer.scheduleAtFixedRate(
                CustomFtpTimerTasks.ndmRdiTask(TaskSeqEnum.ODM_SIRS_RDI, "", ""), 0,
                delay, TimeUnit.SECONDS);
    }
    
    public void customStartMdOdm(long delay) {
        _timer.scheduleAtFixedRate(
                CustomFtpTimerTasks.ndmRdiTask(TaskSeqEnum.ODM_MD_RDI, "", ""), 0,
                delay, TimeUnit.SECONDS);
    }
    
    public void customStartNdmXswap(long delay) {
        _timer.scheduleAtFixedRate(
                CustomFtpTimerTasks.ndmRdiTask(TaskSeqEnum.NDM_IRS_RDI, "", ""), 0,
                delay, TimeUnit.SECONDS);
    }

    public void customStartOdmCr(long delay) {
        _timer.scheduleAtFixedRate(
                CustomFtpTimerTasks.ndmRdiTask(TaskSeqEnum.ODM_CROP_RDI, "", ""), 0,
                delay, TimeUnit.SECONDS);
    }

    public void customStartQdmCr(long delay) {
        _timer.scheduleAtFixedRate(
                CustomFtpTimerTasks.ndmRdiTask(TaskSeqEnum.QDM_CROP_RDI, "", ""), 0,
                delay, TimeUnit.SECONDS);
    }

    public void customStartNdmSl(long delay) {
        _timer.scheduleAtFixedRate(
                CustomFtpTimerTasks.ndmRdiTask(TaskSeqEnum.NDM_SL_RDI, "", ""), 0,
                delay, TimeUnit.SECONDS);
    }

    /**
     * The only starter whose keys come from the caller; customKey and customTolerantKey go to
     * ndmRdiTask unchanged.
     */
    public void customStartGriParam(long delay, String customKey, String customTolerantKey) {
        _timer.scheduleAtFixedRate(
                CustomFtpTimerTasks.ndmRdiTask(TaskSeqEnum.GRIP_PARAM_RDI, customKey, customTolerantKey), 0,
                delay, TimeUnit.SECONDS);
    }
    
    /**
     * As with all the scheduling methods, this must be called before setStop clears the executor.
     */
    public void customStartNdmOrpo(long delay) {
        _timer.scheduleAtFixedRate(
                CustomFtpTimerTasks.ndmRdiTask(TaskSeqEnum.NDM_ORPO_RDI, "", ""), 0,
                delay, TimeUnit.SECONDS);
    }
    /**************************** end *********************************************/
    
    /**
     * 关闭定时任务
     */
    public void setStop() {
        // The null check makes a second setStop call do nothing, because the first one cleared the
        // field.
        if (_timer != null) {
            // shutdown accepts no new tasks and, under the default ScheduledThreadPoolExecutor
            // policy, cancels pending periodic runs; a run already in progress is not interrupted,
            // and setStop does not wait for it.
            _timer.shutdown();
            // Clearing the field means a start method called afterwards fails with
            // NullPointerException instead of RejectedExecutionException.
            _timer = null;
        }
    }

    public int getSeq() {
        return seq;
    }
}
