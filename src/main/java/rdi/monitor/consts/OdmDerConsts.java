package rdi.monitor.consts;

/**
 * OdmDerConsts.java
 * ODM期权变量常量类
 */
public class OdmDerConsts {

    /**
     * XML中的带单位的手数
     */
    public static final String UNIT_QT_VOL = "UnitQtVol";

    /**
     * XML中的带单位的卖出单笔手数
     */
    public static final String SHRT_UNIT_QT_VOL = "ShrtUnitQtVol";

    /**
     * XML中的带单位的买入单笔手数
     */
    public static final String LNG_UNIT_QT_VOL = "LngUnitQtVol";

    /**
     * XML中的单笔最小手数
     */
    public static final String SNGL_MIN_QT_VOL = "SnglMinQtVol";

    /***XML中的合约金额**/
    public static final String CNTRCT_VL = "CntrctVl";

    /**
     * ODI中的单笔最大手数
     */
    public static final String SNGL_MAX_QT_VOL = "SnglMaxQtVol";


    /**
     * ODI中的单笔最大买入手数
     */
    public static final String LNG_SNGL_MAX_QT_VOL = "LngSnglMaxQtVol";


    /**
     * ODI中的单笔最大卖出手数
     */
    public static final String SHRT_SNGL_MAX_QT_VOL = "ShrtSnglMaxQtVol";


    /**
     * 合约代码
     */
    public static final String CNTRACT = "cntract";


    /**
     * 机构域
     */
    public static final String INSTN_AREA = "135";


    /**
     * 交易员域
     */
    public static final String TRDR_AREA = "2";


    /**
     * 交易账户域
     */
    public static final String TRD_ACNT_AREA = "266";


    /**
     * 交易账户名称域
     */
    public static final String TRD_ACNT_NM_AREA = "267";




    /**
     * 账户追加码域
     */
    public static final String ACNT_SUB_ID_AREA = "271";


    /**
     * 在素材库区分在境内还是在境外的域
     */
    public static final String ACNT_SUB_SQ_AREA = "283";




    /**
     * 子账户名称域
     */
    public static final String ACNT_SUB_NM_AREA = "284";

    /**
     * 机构排序域
     */
    public static final String INSTN_SQ_AREA = "285";

    /**
     * 账户排序域
     */
    public static final String ACNT_SQ_AREA = "286";

    /**
     * 交易员排序域
     */
    public static final String TRDR_SQ_AREA = "287";


    /**
     * API域
     */
    public static final String API_AREA = "162";


    /**
     * 机构中文名称
     */
    public static final String INST_CNM = "125";


    /**
     * 机构英文名称
     */
    public static final String INST_ENM = "102";


    /**
     * 交易员姓名
     */
    public static final String TRDR_NM = "101";


    /**
     * 父级账户名称
     */
    public static final String ACNT_ENM = "282";


    /**
     * 用户身份标识类型
     */
    public static final String USR_IDNTY_TP = "290";

    /**
     * 基准价差
     */
    public static final String BENCHMARK_PRICE = "benchmark price";

    /**
     * 上下档变化
     */
    public static final String QUOTE_CHANGES = "Quote changes";

    /**
     * 最小报价步长
     */
    public static final String PRICE_STEP = "Price Step";

    /**
     * 拆分账户限额
     */
    public static final String SPLIT_ACCOUNT_LIMIT = "Split account limit";

    /**
     * 报价数量
     */
    public static final String QUOT_VOLUME = "Quotation volume";

    /**
     * 清算失败做市商扣分方式
     */
    public static final String CLR_FAILURE_DLR_METHOD = "Clr Failure Dlr Method";

}
