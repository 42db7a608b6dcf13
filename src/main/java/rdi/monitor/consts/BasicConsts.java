/*
 * Shared string and int codes for platforms, products, markets, trading methods, quote types,
 * clearing methods and message fields, read by other code through static references. Most fields
 * are final, but the service IDs and REFRESH_FLOW_CONTROL are plain mutable statics, so any code
 * can reassign them at run time for the whole process. Several names hold the same value, such as
 * "6", "13" or "@3@", so a value alone cannot tell which constant it came from.
 */
package rdi.monitor.consts;

/**
 * 基础常量类
 */
public class BasicConsts {
	
	//平台标识 3：CNYTS、4：CBT
	public static final String CBT_CD = "4";
 	
	/** 产品编码 CNYTS：1（表示 NDM、ODM、QDM）、CBT：4（表示 NDM、ODM、QDM、RPO、IBD、IBO）、BBXESP：6 */
	public static final String CBT = "CBT";
	public static final String BBXESP = "BBXESP";
	/**
	 * These product names also serve as keys in CustomDownloadTimeMapping, which registers CBT,
	 * IRS, SL, IBO, CRPO, ORPO and IBD there; HashMap lookup uses equals, so matching is
	 * case-sensitive.
	 */
	public static final String IRS = "IRS";
	public static final String SL  = "SL";
	public static final String IBO  = "IBO";
	public static final String ODM  = "ODM";
	public static final String NDM  = "NDM";
	public static final String QDM  = "QDM";
	public static final String CRPO  = "CRPO";
	public static final String ORPO  = "ORPO";
	public static final String IBD  = "IBD";
	
	public static final String CFETS = "CFETS";
	
	/** 市场  2：IRS 、42：受限标准远期、43：受限保底远期*/
    public static final String MAKET_IRS  = "2";
    public static final String MAKET_SIRS = "42";
    public static final String MAKET_SBFWD = "43";
	
    /** 交易方式  7：直通车、8：时间差、9：通行集市*/
    public static final String DIRECT_CONTRACT = "7";
	public static final String TIME_DIFF_CONTRACT = "8";
	public static final String REAL_FLAG_ZERO = "0";   //0|T+0模式 
	public static final String REAL_FLAG_ONE = "1";    //1|T+1模式
    public static final String BENCH_SWAP_CONTRACT = "9";
    
    /** 业务子类型 103：结售汇、104：代客、105：货币对*/
    public static final String SUB_TYPE_SOT = "103";
    public static final String SUB_TYPE_PROXY = "104";
    public static final String SUB_TYPE_AMT = "105";
    
    /** 报价请求订单子类型-数据库(SUB_TYPE)   1为结售汇 2为代客 3为货币对*/
	public static final String DB_SUB_TYPE_SOT = "1";
	/**
	 * Each message sub-type code pairs with the database code of the same meaning: 103 with 1, 104
	 * with 2, 105 with 3.
	 */
	public static final String DB_SUB_TYPE_PROXY = "2";
	public static final String DB_SUB_TYPE_AMT = "3";
	
	  /** 订单类型 2：限价、b：点击成交*/
    public static final String ORD_TYPE_PRICE = "2";
	/**
	 * Order type codes mix a digit and a lower-case letter, so they stay strings, and "b" does not
	 * equal "B".
	 */
	public static final String ORD_TYPE_CLICK = "b";
    
    /** 风险控制类型  8：时间差  9：通行*/
    public static final String SINGLE_RISK = "8";
    public static final String ALL_RISK = "9";
    

    /**
     * 编码全格式：平台（1|CNYTS 3|CFETS）+ 产品 + 交易方式 + 市场
     * 编码短格式：产品标识 +交易方式 + 市场
     */
	
	/** NDM 全格式：平台（1|CNYTS 3|CFETS）+ 产品（1|CNYTS 4|CFETS）+ 交易方式（0||NDM 1|QDM 2|ODM）+ 市场（0||NDM） */
	public static final int CNYTS_NDM        = 101;
	/**
	 * CustomDownloadTimeMapping turns these int codes into map keys with String.valueOf, so
	 * CNYTS_ODM (102) becomes the key "102".
	 */
	public static final int CNYTS_ODM        = 102;
	public static final int CNYTS_QDM        = 103;
	public static final int CNYTS_QDM_ESP    = 104;
	public static final int CNYTS_BBXESP     = 109;
	public static final int NDMCR            = 201;
	public static final int NDMIBD           = 401;
	public static final int ODMXSWAP         = 302;
	/**
	 * ODMXSWAP and ODMXSWAPSIRS, like ODMMDXSWAP and ODMMDXSWAPSIRS, are separate codes that share
	 * one download-time key in CustomDownloadTimeMapping.
	 */
	public static final int ODMXSWAPSIRS     = 303;
	public static final int ODMMDXSWAP       = 306;
	public static final int ODMMDXSWAPSIRS   = 307;
	public static final int NDMIRS           = 301;
	public static final int NDMIBO           = 601;
	public static final int NDMORPO          = 701;
	
	//报价请求中配置的报价主体  206：做市商
	public static final String PUBLISHER="206";
	
	//报价请求中配置的报价主体  101：partyID
	public static final String PARTYID="101";
	
	/** 报价请求中的CounterID |102尾号为0成交方  121尾号为1成交方*/
	public static final String COUNTERID="102";
	
	/** tag861=2-特殊意向券*/
	public static final String SPECIAL_BOND = "@2@";
	/** tag861=3-行权券*/
	public static final String EX_BOND = "@3@";
	/** tag861=8-违约券*/
	public static final String BREACH_BOND = "@8@";
	/** tag161=5-违约券*/
	public static final String BREACH_BOND_INST = "@5@";
	
	/** 净额清算方式  6：净额清算*/
	public static final String JE_CLEAR_METHOD = "6";
	
	public static final String JE_ALL_CLEAR_METHOD = "4001";
	
	/** 是否自动点击  1：点击 */
	public static final String QUOTE_DIALO = "1";
	
	/** 报价类型 117：询价*/
	public static final String QUOTE_INDICATIVE="117";
	
	/** 报价类型 112：报价请求*/
	public static final String QUOTE_REQUEST="112";
	
	/** 报价类型 113：应答*/
	public static final String REPLY_REQUEST="113";
	
	/** 报价类型 119:中心匹配(精确匹配)*/
	public static final String CENT_MATCH="119";
	
	/** 报价类型 118：连续成交*/
	public static final String CONT_MATCH="118";
	
	/** 报价类型 107：做市**/
	public static final String QUOTE_MARKET="107";
	
	public static final String ALL_CLEAR_METHOD = "13";	
	
	public static final String QK_DEV_TYPE = "0";   //快平仓
	public static final String JQ_DEV_TYPE = "4";	//净敞口
	public static final String JK_DEV_TYPE = "5";	//借款
	
	/** 净敞口   @11@：净头寸 */
	public static final String NET_TP = "@11@";
	
	/** DVP 0：否*/
	public static final String NOT_DVP = "0";
	
	/** DVP 1：是*/
	public static final String IS_DVP = "1";
	
	/** 上金所 清算速度  6：上金所 */
	public static final String SH_CLMETHOD = "6";	
	
	
	/**
	 * Holds "13", the same as ALL_CLEAR_METHOD, just as SH_CLMETHOD shares "6" with
	 * JE_CLEAR_METHOD; a check against one name also accepts the other's value.
	 */
	public static final String DOUBLE_CLMETHOD="13";
	
	/** 组织类别 1：普通客户*/
	public static final String ORG_ID = "1";
	
	/**对手方ID  17：经纪商*/
	public static final String OPP_ID = "17";
	
	
	/** 衍生品类型    @15@：NDF */
	public static final String DER_TP = "@15@";
	
	public static final String CALC_TP = "@26@";
	
	/** 做市商类型   1：普通报价方*/
	public static final String MKT_TRDR_TP = "1";
	
	/** 做市商类型   2：自营做市商*/
	public static final String MKT_SELF_TP = "2";
	
	/** 做市商类型   4：综合做市商*/
	public static final String MKT_CORE_TP = "4";
		
	/** CNYTS交易中心 0：外汇交易中心*/
	public static final String CN_TRD_CENTER = "0";	
	
	/** 交易方向  1：卖*/
	public static final String TRD_SELL = "1";
	
	/** 交易方向  2：买*/
	public static final String TRD_BUY = "2";
	
	/** 交易方向  3：事前方向*/
	public static final String TRD_PAIRS = "3";	
	
	/** 付息净现金腿  6：浮动利率*/
	public static final String LEG_FLOAT = "6";	
	
	/** 付息净现金腿  3：固定利率*/
	public static final String LEG_FIXED = "3";	
	
	/** 授信产品交易方式（CPP_MTH_TP） 1 授信交易*/
	public static final String CPP_MTH_TP = "1";	
	
	/**
	 * Benchmark names are mixed-case literals, so equals against them is case-sensitive:
	 * "shibor_on" would not match SHIBOR_ON.
	 */
	public static final String SHIBOR_ON = "Shibor_ON";
	
	public static final String FR007 = "FR007";
	
	public static final String SHIBOR_3M = "Shibor_3M";
	
	
		/**NDM*/
	public static String serviceID = "CFETS-TRADING-INFI-1";
	public static String serviceID01 = "CFETS-TRADING-INFI-2";
	public static String serviceID_ODM = "CFETS-TRADING-INFI-3";
	public static String serviceID_NDM = "CFETS-TRADING-INFI-3_NDM";
	/**NDM*/
	public static String serviceID2 = "CFETS-MD-INFI-1";
	/**
	 * The value of serviceID2 and of serviceID02 each appear in
	 * Constant.NO_TARGETCOMPID_REPOER_FROM, while serviceID_ODM2 equals
	 * Constant.YES_PART_TARGETCOMPID_REPOER_FROM.
	 */
	public static String serviceID02 = "CFETS-MD-INFI-2";
	public static String serviceID_ODM2 = "CFETS-MD-INFI-3";
	
	/** 远端成员*/
	public static final String NORMAL_CONTRACT="1";
	public static final String NON_NORMAL_CONTRACT="2";
	
	/** 任期表明类型 */
	public static final String APLN_RNG_SWAP = "2"; //2 - 远端任期
	
	/** 掉期撮合方式常量 */
	public static final String SWAP_CNCT_TRDNG_MTHD_ODM = "ODM";
	
	/** 业务ID定义 */
	/** 
	 * 数据库字段 MDM_ID 对应于 PRDCT_CD  
	 * 即 业务ID  PRDCT_CD = MDM_PRDCT_CD + MDM_TRDNG_MKT + MDM_TRDNG_MTHD[1|T+0模式 0|T+1模式]
	 * */
	public static final int ODMCR = 202;
	/**
	 * ODMCR and QDMCR continue the repo block that NDMCR (201) starts; CustomDownloadTimeMapping
	 * maps 201, 202 and 203 to separate download keys.
	 */
	public static final int QDMCR = 203;
	public static final int NDMSl = 501;
	
	/** 抽档方式*/
	public static final String CSTDN_ZZDS = "3";
	public static final String CSTDN_SQS = "4";
	
	/** MATCH_TP   匹配类别  10：匹配单*/
	public static final String MATCHTYPE_FOCUS = "10";
	
	// PRPZN_SCP 1:开放综合；2:自主抽档；3:组织抽档；4;指令抽档
	public static final String PPN_OPEN_SCP = "1";
	public static final String PPN_CRCLTN_SCP = "2";
	
	/** ENUMERATION 1：是、0：否*/
	public static final String ENUMERATION_YES = "1";
	public static final String ENUMERATION_NO = "0";
	
	/**
	 * CBT is "1" here while CBT_CD marks the same platform as "4"; which constant applies depends
	 * on the field being filled.
	 */
	public static final String PLTFRM_INDCTR_CBT = "1";
	
	//冗余服务 做市商发起重传时 流控是否生效
	public static boolean REFRESH_FLOW_CONTROL = false;
	
	public static final String OVERSEAS_CLEAR_SPEED_QUALIFY= "@3@";

	/**1-负方 */
	public static final String STRATEGIC_TRADING_TYPE = "1";
	
	/**RDICD21000052报文*/
	public static final String ISSUE_VALID_POSITIVE = "正回购方";
	/**
	 * Matched as literal Chinese text, so values compare equal only when the source is read with
	 * the right character encoding and the message text is identical.
	 */
	public static final String ISSUE_VALID_REVERSE = "逆回购方";
	public static final String ISSUE_VALID_POS_REV = "正逆回购方";
	public static final String ISSUE_VALID_NO = "否";
	/**RDICD67000013报文*/
	public static final String DIR_POSITIVE = "2";
	/**
	 * DIR_POSITIVE holds the same "2" as TRD_BUY and DIR_REVERSE the same "1" as TRD_SELL.
	 */
	public static final String DIR_REVERSE = "1";
	public static final String CRPOLIMIT = "TBS";
	public static final String LIMITSHINE = "1";
	public static final String LIMITNOTSHINE = "2";
}
