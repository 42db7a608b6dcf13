/*
 * Static lookup tables that translate codes into other codes, service names into numbers and codes
 * into labels, plus sets that define accepted values. Each is built with a double-brace
 * initializer, an anonymous HashMap or HashSet subclass, which is why each carries its own
 * serialVersionUID. The collections are public and mutable, so a put or add from any caller
 * changes them for all callers, and get on an absent key returns null.
 */
package rdi.monitor.data;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * imix配置字段参数尽量使用实体类的变量名
 */
public class BasicMap {
    /**
     * Three codes only: "103" gives "1", "104" gives "2", "105" gives "3"; any other key, such as
     * "106", yields null.
     */
    public static final Map<String, String> SUBTYPEMAPPING = new HashMap<String, String>() {
        private static final long serialVersionUID = 1L;

        {
            put("103", "1");
            put("104", "2");
            put("105", "3");
        }
    };

    /**
     * Keys "0", "1", "2" map to "7", "8", "9"; both sides are Strings, so an Integer 0 key finds
     * nothing.
     */
    public static final Map<String, String> CONSTRACTEMAPPING = new HashMap<String, String>() {
        private static final long serialVersionUID = 1L;

        {
            put("0", "7");
            put("1", "8");
            put("2", "9");
        }
    };

    /**
     * 市场
     */
    public static final Map<String, String> MARKETMAPPING = new HashMap<String, String>() {
        private static final long serialVersionUID = 1L;

        {
            put("2", "IRS");
            put("42", "SIRS");
            put("43", "SBFWD");
        }
    };

    /**
     * 服务为key
     */
    public static final Map<String, Integer> SERVICEMAPPING = new HashMap<String, Integer>() {
        private static final long serialVersionUID = 1L;

        {
            put("CFETS-TRADING-INFI-1_NDM", 101);
            put("CFETS-TRADING-INFI-1_ODM", 102);
            put("CFETS-TRADING-INFI-1_QDM", 103);
            put("CFETS-TRADING-INFI-1_QDM-ESP", 104);
            put("CFETS-MD-INFI-1_NDM", 105);
            put("CFETS-MD-INFI-1_ODM", 106);
            put("CFETS-MD-INFI-1_QDM", 107);
            put("CFETS-MD-INFI-1_QDM-ESP", 108);
            put("CFETS-TRADING-INFI-1_BBXESP", 109);
            put("CFETS-TRADING-INFI-2_NDM", 201);
            put("CFETS-TRADING-INFI-2_ODM", 202);
            put("CFETS-TRADING-INFI-2_QDM", 203);
            put("CFETS-MD-INFI-2_ODM", 206);
            put("CFETS-TRADING-INFI-3_NDM", 301);
            put("CFETS-TRADING-INFI-3_ODM", 302);
            put("CFETS-TRADING-INFI-3_ODM_SIRS", 303);
            put("CFETS-MD-INFI-3_ODM", 306);
            put("CFETS-MD-INFI-3_ODM_SIRS", 307);
            put("CFETS-CL-INFI-3_ODM", 309);
            put("CFETS-CL-INFI-3_ODM_SIRS", 310);
            put("CFETS-TRADING-INFI-4_NDM", 401);
            put("CFETS-TRADING-INFI-5_NDM", 501);
            put("CFETS-TRADING-INFI-5_QDM", 502);
            put("CFETS-TRADING-INFI-5_ODM", 503);
            put("CFETS-MD-INFI-5_NDM", 504);
            put("CFETS-MD-INFI-5_QDM", 505);
            put("CFETS-MD-INFI-5_ODM", 506);
            put("CFETS-TRADING-INFI-6_NDM", 601);
            put("CFETS-TRADING-INFI-7_NDM", 701);
        }
    };

    /**
     * 市场key为服务
     */
    public static final Map<String, Integer> MARKETSERVICEMAPPING = new HashMap<String, Integer>() {
        private static final long serialVersionUID = 1L;

        {
            put("CFETS-TRADING-INFI-1", 1);
            put("CFETS-MD-INFI-1", 1);
            put("CFETS-CL-INFI-1", 1);
            put("CFETS-TRADING-INFI-2", 2);
            put("CFETS-MD-INFI-2", 2);
            put("CFETS-CL-INFI-2", 2);
            put("CFETS-TRADING-INFI-3", 3);
            put("CFETS-MD-INFI-3", 3);
            put("CFETS-CL-INFI-3", 3);
            put("CFETS-TRADING-INFI-4", 4);
            put("CFETS-TRADING-INFI-5", 5);
            put("CFETS-MD-INFI-5", 5);
        }
    };

    /**
     * Ten exact strings "Y1" through "Y10"; contains is case- and format-sensitive, so "y1" or
     * "Y01" is not a member.
     */
    public static final Set<String> RISKTERMSET = new HashSet<String>() {
        private static final long serialVersionUID = 1L;

        {
            add("Y1");
            add("Y2");
            add("Y3");
            add("Y4");
            add("Y5");
            add("Y6");
            add("Y7");
            add("Y8");
            add("Y9");
            add("Y10");
        }
    };

    /**
     * T+2/3/4数据
     */
    public static final Set<String> SETTLTYPETWOLIST = new HashSet<String>() {
        private static final long serialVersionUID = 1L;

        {
            add("3");
            add("4");
            add("5");
        }
    };

    /**
     * 15点flag 的值
     */
    public static final Set<Integer> SESSIONSEQSET = new HashSet<Integer>() {
        private static final long serialVersionUID = 1L;

        {
            add(2);
            add(4);
        }
    };

    /**
     * Settlement label to a code one higher than its day count: "T+0" gives "1", "T+2" gives "3".
     */
    public static final Map<String, String> SETTLTYPEMAP = new HashMap<String, String>() {
        private static final long serialVersionUID = 1L;

        {
            put("T+0", "1");
            put("T+1", "2");
            put("T+2", "3");
            put("T+3", "4");
            put("T+4", "5");
        }
    };

    /**
     * 上海清算所的浮动利率名字
     */
    public static final Set<String> SHCLFLOATNAMESET = new HashSet<String>() {
        private static final long serialVersionUID = 1L;

        {
            add("Shibor_ON");
            add("FR007");
            add("Shibor_3M");
        }
    };

    /**
     * 询价类型 //1-Last（点击成交），2-RFS（意向点击成交），3-RFQ（请求双边报价），5-ESP（请求单边报价），18-SWPRFS（互换意向点击成交），
     * 19-SWPRFQ（互换请求双边报价），20-SWPESP（互换请求单边报价）
     */
    public static final Map<String, String> QUOTETYPE = new HashMap<String, String>() {
        private static final long serialVersionUID = 1L;

        {
            put("112", "9");
            put("113", "3");
            put("117", "1");
            put("107", "2");
            put("118", "5");
            put("119", "19");
        }
    };

    /**
     * Shifts each code down by one: "1" gives "0", "3" gives "2". INTRSTADJMAPPING and
     * INTRSTMTHDMAPPING apply the same shift to "1" and "2" only.
     */
    public static final Map<String, String> PYMENTDATEADJMAPPING = new HashMap<String, String>() {
        private static final long serialVersionUID = 1L;

        {
            put("1", "0");
            put("2", "1");
            put("3", "2");
        }
    };
    public static final Map<String, String> INTRSTADJMAPPING = new HashMap<String, String>() {
        private static final long serialVersionUID = 1L;

        {
            put("1", "0");
            put("2", "1");
        }
    };

    public static final Map<String, String> INTRSTMTHDMAPPING = new HashMap<String, String>() {
        private static final long serialVersionUID = 1L;

        {
            put("1", "0");
            put("2", "1");
        }
    };

    /**
     * Coupon type code to its Chinese label: "0" fixed, "1" floating, "2" zero coupon.
     */
    public static final Map<String, String> COUPONRATETYPEMAP = new HashMap<String, String>() {
        private static final long serialVersionUID = 1L;

        {
            put("0", "固息");
            put("1", "浮息");
            put("2", "零息");
        }
    };

    /**
     * A Set, not a Map, so only contains applies. Eight tenors (1M, 1W, 1Y, 2W, 3M, 6M, 9M, O/N)
     * times five forms (plain, _5D, _10D, _20D, _120D) give its 40 entries.
     */
    public static final Set<String> BENCHMARKINTERESTRATEMAP = new HashSet<String>() {
        private static final long serialVersionUID = 1L;

        {
            add("Shibor_1M");
            add("Shibor_1W");
            add("Shibor_1Y");
            add("Shibor_2W");
            add("Shibor_3M");
            add("Shibor_6M");
            add("Shibor_9M");
            add("Shibor_O/N");
            add("Shibor_1M_5D");
            add("Shibor_1W_5D");
            add("Shibor_1Y_5D");
            add("Shibor_2W_5D");
            add("Shibor_3M_5D");
            add("Shibor_6M_5D");
            add("Shibor_9M_5D");
            add("Shibor_O/N_5D");
            add("Shibor_1M_10D");
            add("Shibor_1W_10D");
            add("Shibor_1Y_10D");
            add("Shibor_2W_10D");
            add("Shibor_3M_10D");
            add("Shibor_6M_10D");
            add("Shibor_9M_10D");
            add("Shibor_O/N_10D");
            add("Shibor_1M_20D");
            add("Shibor_1W_20D");
            add("Shibor_1Y_20D");
            add("Shibor_2W_20D");
            add("Shibor_3M_20D");
            add("Shibor_6M_20D");
            add("Shibor_9M_20D");
            add("Shibor_O/N_20D");
            add("Shibor_1M_120D");
            add("Shibor_1W_120D");
            add("Shibor_1Y_120D");
            add("Shibor_2W_120D");
            add("Shibor_3M_120D");
            add("Shibor_6M_120D");
            add("Shibor_9M_120D");
            add("Shibor_O/N_120D");
        }
    };

    /**
     * Only static members exist, so the private constructor blocks instantiation.
     */
    private BasicMap() {
    }
}
