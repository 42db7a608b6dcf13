package rdi.monitor.consts;

import java.math.BigDecimal;

/**
 * 参数数值范围常量
 */
public class NumberConsts {



    /**收益率最大值，保存的是字符串格式*/
    public static final String MAX_DT_CT_DB = "999.9999";

    /**全价最大值，保存的是字符串格式*/
    public static final String MAX_DF_CT_DB = "9999.99";

    /**全价最小值，保存的是字符串格式*/
    public static final String MIN_DF_CT_DB = "-9999.99";
    /**收益率最小值，保存的是字符串格式*/
    public static final String MIN_DT_CT_DB = "-999.9999";

    /**固息最小值，保存的是字符串格式*/
    public static final String MIN_SBF_DT_CT_DB = "0.0001";

    /**利率成交的合约乘数最小值，保存的是字符串格式*/
    public static final String MIN_LEG_MULTIPLE = "0.01";
    /**利率成交的合约乘数最大值，保存的是字符串格式*/
    public static final String MAX_LEG_MULTIPLE = "99.99";

    //收益率最大值
    public static final BigDecimal MAX_DT_CT_BD = new BigDecimal(MAX_DT_CT_DB);
    //全价最大值
    public static final BigDecimal MAX_DF_CT_BD = new BigDecimal(MAX_DF_CT_DB);
    //全价最小值
    public static final BigDecimal MIN_DF_CT_BD = new BigDecimal(MIN_DF_CT_DB);
    //收益率最小值
    public static final BigDecimal MIN_DT_CT_BD = new BigDecimal(MIN_DT_CT_DB);
    //固息最小值
    public static final BigDecimal MIN_SBF_DT_CT_BD = new BigDecimal(MIN_SBF_DT_CT_DB);

    //利率成交的合约乘数最小值
    public static final BigDecimal MIN_LEG_MULTIPLE_BD = new BigDecimal(MIN_LEG_MULTIPLE);
    //利率成交的合约乘数最大值
    public static final BigDecimal MAX_LEG_MULTIPLE_BD = new BigDecimal(MAX_LEG_MULTIPLE);

    /**100**/
    public static final BigDecimal ONE_HUNDRED = new BigDecimal(100);
    /**1000**/
    public static final BigDecimal ONE_THOUSAND_BD = new BigDecimal(1000);
    /**负1000**/
    public static final BigDecimal NE_ONE_THOUSAND_BD = new BigDecimal(-1000);


    /***7天**/
    public static final int SEVEN = 7;

    //10年
    public static final int TEN_YEAR = 3650;
    //5年
    public static final int FIVE_YEAR = 1825;

}
