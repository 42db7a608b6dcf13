/*
 * Names of configuration keys, fixed defaults for reconnects, queue size and retries, and mutable
 * statics for the market-data connection and switches. The string keys are lookup names, not
 * values. The mutable fields start as null, 0, "0" or "false" until other code assigns them.
 */
package rdi.monitor.consts;

/**
 * 系统常量类
 */
public class Constant {
	
	/** 配置定义的凌晨刷新时间 */
	public static final String TIME_BRFORE = "CNYTS_Time_Before";
	public static final String TIME_MID1 = "CNYTS_Time_Mid1";
	public static final String TIME_MID2 = "CNYTS_Time_Mid2";
	public static final String TIME_AFTER = "CNYTS_Time_After";
	
	public static final String CNYTS_PRO = "XmlDownloadPath";
	public static final String RULE_PRO = "RdiDownloadPath";
	
	/** 紧急插入时的日志文件路径 */
	public static final String LOG_FILE_PATH = "log_file__path";
	
	/** s，单次连接重连间隔*/
	public static final int CLIENT_RECONNECTION_TIME = 3;

	/** Socket 发送队列大小 */
	public static final int QUEUELENGTH = 100;
	
	/** 开始/结束时间 --首次定盘使用开始结束时间 */
	public static final String START_TIME = "StartTime";
	public static final String END_TIME = "EndTime";
	
	/** 定盘间隔时间 --多次定盘，定盘间隔 */
	public static final String INTERVAL_TIME = "Interval_Time";
	/** IRS 发起二次定盘的间隔 -- 延时时间 */
	public static final String IRS_INTERVAL_TIME = "irs_Interval_Time";
	
	/**
	 * 24-hour hour:minute pattern in java.text.SimpleDateFormat style, e.g. 09:05 or 17:30.
	 */
	public static final String HH_MM = "HH:mm";
	
	/** 休眠时间 */
	public static final String SLEEP_TIME = "Sleep_Time";
	/** RDI SleepTime时间区间,单位：ms（毫秒），加入随机数 */
	public static final String RANDOM_RANGE = "Random_Range";
	
	/** 重直发起次数，默认值为3 */
	public static final String REACQUISITION_TIMES = "Reacquisition_Times";
	public static final int DEFAULT_TIMES = 3;
	
	/** 重直发起间隔，默认值为5000毫秒 */
	public static final long TIME = 5000;
   
	/**
	 * The directory ends with "/" and the suffix starts with "_", so joining directory, a name and
	 * the suffix needs no extra separator, e.g. "rules/" + "X" + "_mapping.txt".
	 */
	public static final String MAPPING_FILE_DIR_PATH = "rules/";
    
	public static final String MAPPING_FILE_END_NAME = "_mapping.txt";
	
	/** MD模块 */
	public static String ACTIVEHOST = null;   //MD_ODM_addresses(做市商行情IP)
	public static int  ACTIVEPORT = 0;        //MD_ODM_port(做市商行情端口)
	public static String USERNAME = null;     //MD_ODM_userName(做市商行情用户名)
	public static String PASSWORD = null;     //MD_ODM_passWord(做市商行情密码)
	public static String CLIENTKEYSTORE = null; //MD_pmd_clientkeystore_path(pmd ssl证书地址)
	public static String KEYSTOREPASSWORD = null; //MD_pmd_keystore_password(pmd ssl证书密码)
	public static boolean VERIFICATIONENABLE = true;
	
	public static String SPLIT_MARKET = "0";
	
	
	/** 测试服务报文cl,md用正式的，其他区分*/
	public static String TEST_SIGN = "0";
	
	/**拥有指定的路径下的父类*/
	public static String CLASS_PATHS = "rdi.monitor.core.impl";
	
	/**读取父类模式*/
	public static String CLASSES_READING_MODEL = "0";
	
	//不需要根据报文Tag56(TargetCompID)做分发的在线调度服务
	public static final String NO_TARGETCOMPID_REPOER_FROM = "CFETS-MD-INFI-1@CFETS-CL-INFI-3@CFETS-MD-INFI-2@CFETS-PMD-INFI-3@CFETS-MD-INFI-5";
	
	/**需要根据报文Tag56(TargetCompID)做分发的在线调度服务*/
	public static final String YES_PART_TARGETCOMPID_REPOER_FROM = "CFETS-MD-INFI-3";

	public static final String DATE_REPOER_FROM = "@00@15@30@45@";

	/**
	 * Stored as the text "false", not a boolean; Boolean.parseBoolean turns it into false.
	 */
	public static String CUSTOMDOWNLOADSWITCH = "false";
}
