package rdi.monitor.consts;

/**
 * FileNameConsts
 */
public class FileNameConsts {

    /** NDM质押式回购 */
    public static final String NDM_DIR_NAME = "/NDM质押式回购/";

    /** ndm现券 */
    public static final String NDM_BOND_DIR_NAME = "/NDM现券/";

    /** qdm现券 */
    public static final String QDM_BOND_DIR_NAME = "/QDM现券/";

    /** qdm质押式回购 */
    public static final String QDM_CRPO_DIR_NAME = "/QDM质押式回购/";

    /** odm现券 */
    public static final String ODM_BOND_DIR_NAME = "/ODM现券/";

    /** ODM衍生品_公用 */
    public static final String ODM_DER_BASE_DIR_NAME = "/ODM衍生品_公用/";

    /** ODM衍生品_利率互换 */
    public static final String ODM_DER_IRS_DIR_NAME = "/ODM衍生品_利率互换/";

    /** ODM衍生品_标准利率互换 */
    public static final String ODM_DER_SIRS_DIR_NAME = "/ODM衍生品_标准利率互换/";

    /** ODM衍生品_标准债券远期 */
    public static final String ODM_DER_SBFWD_DIR_NAME = "/ODM衍生品_标准债券远期/";

    /** NDM衍生品_利率互换 */
    public static final String NDM_IRS_DIR_NAME = "/NDM衍生品_利率互换/";

    /** NDM同业存款 */
    public static final String NDM_IBD_DIR_NAME = "/NDM同业存款/";

    /** ODM质押式回购 */
    public static final String ODM_DIR_NAME = "/ODM质押式回购/";

    /** NDM债券借贷 */
    public static final String NDM_SL_BOND_DIR_NAME = "/NDM债券借贷/";

    /** NDM买断式回购 */
    public static final String NDM_ORPO_BOND_DIR_NAME = "/NDM买断式回购/";

    /** rule下的参数目录 */
    public static final String PARAM_DIR_NAME = "/全市场参数/";

    /** 场务参数 */
    public static final String FIELD_SERVICE_PARAMETER = "场务参数_";

    /** ODM 机构做市信息 */
    public static final String INSTITUTIONAL_MARKET_INFORMATION = "机构做市信息_";

    /** 债券信息 */
    public static final String POST_AUDIT_BOND_BASIC_INFORMATION = "债券信息_";

    /** ODM 报价方式设置 */
    public static final String BOND_TYPE_SUPPORTED_QUOTATIONMETHOD = "债券类型支持报价方式_";

    /** ODM 债券列表 */
    public static final String X_BOND_INFORMATION = "ODM可交易债券列表_";

    /** api版本 */
    public static final String RULE_VERSION = "api_version.txt";

    /****NRB质押式回购 */

    /** 交易员基础信息表 */
    public static final String NDM_TRDR_BSR_INFO = "交易员基础信息_";

    /** 交易预处理信息表 */
    public static final String NDM_TRDR_ACNT_PRE_PRCSNG = "交易预处理信息_";

    /** NDM 债券信息表 */
    public static final String NDM_BOND_LIST = "债券信息_";

    /** 标准券折算比例表 */
    public static final String NDM_SHCH_PLDG_BOND_CFCNT = "债券折算比例_";

    /** NDM 参数信息表 */
    public static final String NDM_EFCTV_PARAM_VL = "参数信息_";

    /** NDM 币种信息表 */
    public static final String NDM_CCY_STLMNT_CFG_DTL = "币种信息_";

    /** NDM 接口用户权限表 */
    public static final String NDM_INTRFC_USR_AUTH = "接口用户权限信息_";

    /** NDM 节假日表 */
    public static final String NDM_HLDY = "节假日_";

    /** NDM 账户基本信息表 */
    public static final String NDM_TRD_ACNT_BASE_INFO = "账户基本信息_";

    /************QDM现券 */

    /** NDM 交易账户信息表 */
    public static final String NDM_BOND_TRD_ACNT_BASE_INFO = "交易账户基础信息表_";

    /** NDM 债券列表 */
    public static final String NDM_BASE_BOND_INFO = "债券列表_";

    /** NDM 货币信息表 */
    public static final String NDM_BOND_CCY_STLMNT_CFG_DTL = "货币信息表_";

    /** NDM同业存款 交易账户基本信息表 */
    public static final String NDM_IBD_BOND_TRD_ACNT_BASE_INFO = "交易账户基本信息_";

    /** QDM 交易账户信息表 */
    public static final String QDM_BOND_TRD_ACNT_BASE_INFO = "交易账户基础信息表_";

    /** QDM 债券列表 */
    public static final String QDM_BASE_BOND_INFO = "债券列表_";

    /** QDM 节假日表 */
    public static final String QDM_BOND_HLDY = "节假日表_";

    /** QDM 货币信息表 */
    public static final String QDM_BOND_CCY_STLMNT_CFG_DTL = "货币信息表_";

    /** QDM 生效参数值表 */
    public static final String QDM_BOND_EFCTV_PARAM_VL = "生效参数值表_";

    /** 债券篮子做市预处理信息*/
    public static final String QDM_CBT_TRDR_ACNT_PRE_PRCSNG= "债券篮子做市预处理信息_" ;

    /** 债券篮子信息*/
    public static final String BND_BSKT_BSC_INFO= "债券篮子信息_" ;

    /************ODM现券 */

    /** ODM 节假日表 */
    public static final String ODM_BOND_HLDY = "节假日表_";

    /** ODM 债券列表 */
    public static final String ODM_BASE_BOND_INFO = "债券列表_";

    /** ODM 债券列表(高性能) */
    public static final String NEW_ODM_BASE_BOND_INFO = "债券列表(高性能)_";

    /** ODM 生效参数值 */
    public static final String ODM_BOND_EFCTV_PARAM_VL = "生效参数值_";

    /** ODM 生效参数值 */
    public static final String ODM_BASE_EFCTV_PARAM_VL = "生效参数值_";

    /************ODM 衍生品_公用 */
    /** ODM 合约列表 */
    public static final String ODM_CNTRCT_LIST = "合约列表_";

    /** ODM 互换通合约列表 */
    public static final String ODM_HHT_CNTRCT_LIST = "互换通合约列表_";
    
    /** ODM 账户主体索引 */
    public static final String ODM_ACNT_SBJCT_INDX = "账户主体索引_";
    
    /** ODM 交易员交易账户预处理 */
    public static final String ODM_TRDR_ACNT_PRE_PRCSNG = "交易员交易账户预处理_";
    
    /** ODM 交易员索引表 */
    public static final String ODM_TRDR_INDEX = "交易员索引表_";
    
    /** ODM 机构索引表 */
    public static final String ODM_INSTN_INDEX = "机构索引表_";

    /** ODM 合约索引配置列表 */
    public static final String ODM_INDX_CFG_LIST = "合约索引配置列表_";

    /** ODM 交易账户索引表 */
    public static final String ODM_TRD_ACNT_INDEX = "交易账户索引表_";

    /***********NDM衍生品_利率互换 */
    /** NDMIRS 参数信息表 */
    public static final String NDM_IRS_EFCTV_PARAM_VL = "参数信息_";

    /** NDMIRS 交易员交易账户预处理表 */
    public static final String NDM_IRS_TRDR_ACNT_PRE_PRCSNG = "交易员交易账户预处理表_";

    /** NDMIRS 合约列表 */
    public static final String NDM_IRS_CNTRCT_LIST = "合约列表_";

    /** NDMIRS 交易员基础信息表 */
    public static final String NDM_IRS_TRDR_BSR_INFO = "交易员基础信息表_";

    /** NDMIRS 集中清算合约范围设置表 */
    public static final String NDM_IRS_CCP_CNTRCT_INFO = "集中清算合约范围设置表_";

    /** NDMIRS 参考利率表 */
    public static final String NDM_IRS_REF_INTRST_RATE_RLTN = "参考利率表_";

    /** ODM生效交易时段表 */
    public static final String ODM_CR_EFCTV_SESN_INFO = "生效交易时段表_";

    /** ODM债券列表 */
    public static final String ODM_CR_BOND_LIST = "债券列表_";

    /** ODM合约列表 */
    public static final String ODM_CR_CNTRCT_LIST = "合约列表_";

    /** ODM交易员交易账户预处理表 */
    public static final String ODM_CR_TRDR_ACNT_PRE_PRCSNG = "交易员交易账户预处理表_";

    /** ODM接口用户授权表 */
    public static final String ODM_CR_INTRFC_USR_AUTH = "接口用户权限表_";

    /** ODM生效参数值表 */
    public static final String ODM_CR_BASE_EFCTV_PARAM_VL = "生效参数值_";

    /** ODM机构群组关系列表 */
    public static final String ODM_CR_REPO_INSTN_GRP_CP_RLTN = "群组列表_";
    
    /***********NDMSl 债券借贷*/
    
    /** NMD 债券借贷债券列表*/
    public static final String NMD_SL_BOND_LIST = "债券借贷债券列表_";




    /*****场务参数************/

    public static final String GRIP_PARAM_LIST = "场务维护参数列表_";



        /***********QDM质押式回购*/
        /** QDM质押式回购 交易员交易账户预处理信息*/
    public static final String QDM_CRPO_BASE_TRDR_ACNT_PRE_PRCSNG = "交易员交易账户预处理信息_";


    /*****NDM买断式回购************/
    /** NDM 债券列表 */
    public static final String NDM_ORPO_BOND_LIST = "债券信息_";

    /** 交易员基本信息表 */
    public static final String NDM_ORPO_TRDR_LIST = "交易员基本信息_";

    /** NDM 交易账户信息表 */
    public static final String NDM_ORPO_TRDNG_ACNT_LIST = "交易账户基本信息_";



    /** RULE版本文件目录 */
    public static String RULE_VERSION_PATH = "./data/ruleVersion/";

    /** NDM质押式回购规则文件目录 */
    public static String NDM_FILE_SAVE_PATH = "./data/ndmDownload/";

    /** NDM现券规则文件目录 */
    public static String NDM_BOND_FILE_SAVE_PATH = "./data/ndmBondDownload/";

    /** ODM现券规则文件目录 */
    public static String ODM_BOND_FILE_SAVE_PATH = "./data/odmBondDownload/";

    /** QDM现券规则文件目录 */
    public static String QDM_BOND_FILE_SAVE_PATH = "./data/qdmBondDownload/";

    /** QDM现券大宗规则文件目录 */
    public static String QDM_ESP_BOND_FILE_SAVE_PATH = "./data/qdmEspBondDownload/";

    /** QDM现券综合业务平台大宗规则文件目录 */
    public static String QDM_BBXESP_FILE_SAVE_PATH = "./data/qdmBBXEspDownload/";

    /** ODM衍生品_公用_规则文件目录 */
    public static String ODM_DER_BASE_SAVE_PATH = "./data/odmDownload/base/";

    /** ODM衍生品_利率互换_规则文件目录 */
    public static String ODM_DER_IRS_SAVE_PATH = "./data/odmDownload/irs/";

    /** ODM衍生品_标准利率互换_规则文件目录 */
    public static String ODM_DER_SIRS_SAVE_PATH = "./data/odmDownload/sirs/";

    /** ODM衍生品_标准债券远期_规则文件目录 */
    public static String ODM_DER_SBFWD_SAVE_PATH = "./data/odmDownload/sbfwd/";

    /** ODM衍生品_利率互换_做市文件目录 */
    public static String ODM_MD_IRS_SAVE_PATH = "./data/odmMdDownload/irs/";

    /** ODM衍生品_标准利率互换_做市文件目录 */
    public static String ODM_MD_SIRS_SAVE_PATH = "./data/odmMdDownload/sirs/";

    /** NDM衍生品_利率互换_规则文件目录 */
    public static String NDM_IRS_SAVE_PATH = "./data/ndmIrsDownload/";

    /** NDM同业存款_规则文件目录 */
    public static String NDM_IBD_SAVE_PATH = "./data/ndmIbdDownload/";

    /** NDM_NCDS_CP_IBD_NRB_PP_RC_CNFRMTN_LIST */
    public static String NDM_NCDS_SAVE_PATH = "./data/ndmNcdsDownload/";

    /** ODM质押式回购规则文件目录 */
    public static String ODM_CR_SAVE_PATH = "./data/odmCrDownload/";

    /** QDM质押式回购规则文件目录 */
    public static String QDM_CR_SAVE_PATH = "./data/qdmCrDownload/";

    /** NDM_Sl债券借贷规则文件目录 */
    public static String NDM_Sl_SAVE_PATH = "./data/ndmSlDownload/";

    /** NDM_全市场参数 */
    public static String GRIP_PARAM_SAVE_PATH = "./data/allMarketParamDownload/";

    /** ORPO_NDM买断式回购规则文件目录 */
    public static String NDM_ORPO_SAVE_PATH = "./data/orpoDownload/";

}
