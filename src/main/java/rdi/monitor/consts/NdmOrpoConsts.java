/*
 * Holds string constants for one message layout: numeric field-tag codes for institution, trader,
 * account and name fields, and flag values for bond type, net settlement, trade side, account
 * category and operation type. Several flags share the value "1" (SingleBond_Flag,
 * Net_Stlmnt_Flag, Side_1, ACNT_CTGRY1, BOND_SIG_N_FLAG, S_OPRTYPE_1), so a compared string cannot
 * tell which of them was meant. The tag codes 135, 2, 266, 267, 125, 102 and 101 match the
 * same-named fields in OdmDerConsts.
 */
package rdi.monitor.consts;

/**
 * Every member is a public static final String and is read through the class name.
 */
public class NdmOrpoConsts {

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
     * 账户中文名称
     */
    public static final String TRD_ACNT_CNM_AREA = "267";


    /**
     * 账户英文名称
     */
    public static final String TRD_ACNT_ENM_AREA = "282";


    /**
     * 机构中文名称
     */
    public static final String INST_CNM = "125";


    /**
     * 机构英文名称
     */
    public static final String INST_ENM = "102";

    /**
     * 交易员名称
     */
    public static final String TRDR_NM = "101";


    /**
     * 单券/组合类型：1：单券；2：组合券
     */
    public static final String SingleBond_Flag = "1";


    /**
     * 是否净额结算：1：是，2：否
     */
    public static final String Net_Stlmnt_Flag = "1";


    /**
     * 交易方向：1：买入，2：卖出
     */
    public static final String Side_1 = "1";


    /**
     * 交易方向：1：买入，2：卖出
     */
    public static final String Side_2 = "2";


    /**
     * 客户账户分类：1：自营，2：资管，3：委托
     */
    public static final String ACNT_CTGRY1 = "1";


    /**
     * 客户账户分类：1：自营，2：资管，3：委托
     */
    public static final String ACNT_CTGRY2 = "2";


    /**
     * 客户账户分类：1：自营，2：资管，3：委托
     */
    public static final String ACNT_CTGRY3 = "3";


    /**
     * 交易方式：是否单券净额结算：1：是，2：否
     */
    public static final String BOND_SIG_N_FLAG = "1";

    /**
     * 订单类型RDI报文
     */
    public static final String S_OPRTYPE_R = "R";
    /**
     * A second operation-type value in the S_OPRTYPE group; it equals the other "1" flags.
     */
    public static final String S_OPRTYPE_1 = "1";

    /**
     * Kept as text, so matching is by exact string: "101" matches, but " 101" or "0101" does not.
     */
    public static final String AJ_OPRTYPE_101 = "101";
    public static final String AJ_OPRTYPE_102 = "102";


}
