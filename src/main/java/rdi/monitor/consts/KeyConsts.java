/*
 * Holds the parameter keys as public static final String constants, with no logic of their own.
 * The upper block uses Chinese labels, some prefixed IRS_, SIRS_ or SBFWD_ and others bare. From
 * CRPO_ALL_MIN_REPURCHASE_PERIOD down, each value is exactly the lower-cased constant name. Each
 * value is a compile-time constant, so any class that references one embeds the literal and must
 * be recompiled when it changes. The Chinese labels mix full-width （） and ASCII () brackets, and
 * strings that differ only in that are unequal under String.equals.
 */
package rdi.monitor.consts;

/**
 * KeyConsts
 */
public class KeyConsts {

    /**
     * IRS
     *
     * @Description 价格步长
     */
    public static final String IRS_PRICE_STEP = "IRS_价格步长";

    /**
     * @Description 价格步长
     */
    public static final String SIRS_PRICE_STEP = "SIRS_价格步长";

    /**
     * @Description 价格步长
     */
    public static final String SBFWD_PRICE_STEP = "SBFWD_价格步长";

    /**
     * @Description 清算拒绝处置方式
     */
    public static final String IRS_CLR_FAILURE_DLR_METHOD = "IRS_清算拒绝处置方式";

    /**
     * @Description 分仓账户数上限
     */
    public static final String IRS_SPILT_ACCOUNT_LIMIT = "IRS_分仓账户数上限";

    /**
     * @Description 分仓账户数上限
     */
    public static final String SIRS_SPILT_ACCOUNT_LIMIT = "SIRS_分仓账户数上限";

	/**
	 * @Description 利率的显示精度
	 */
	public static final String IRS_DISCOUNT_RATE_DISPLAY = "IRS_利率的显示精度";

	/**
	 * @Description 基点的显示精度
	 */
	public static final String IRS_DISCOUNT_POINT_DISPLAY = "IRS_基点的显示精度";

	/**
	 * @Description 最大合同期限(天)
	 */
	public static final String IRS_MAX_CONTRACT_DURATION = "IRS_最大合同期限(天)";

	/**
	 * @Description 最小合同期限(天)
	 */
	public static final String IRS_MIN_CONTRACT_DURATION = "IRS_最小合同期限(天)";

	/**
	 * @Description 最小名义本金金额
	 */
	public static final String IRS_MINIMUM_NOMINAL_PRINCIPAL_AMOUNT = "IRS_最小名义本金金额";

	/**
	 * @Description 最大单笔报价金额
	 */
	public static final String IRS_MAXIMUM_SINGLE_AMOUNT = "IRS_最大单笔报价金额";

	/**
	 * @Description 最小变动单位
	 */
	public static final String IRS_MINIMUM_UNIT_OF_CHANGE = "IRS_最小变动单位";

	/**
	 * @Description 利率的显示精度
	 */
	public static final String SIRS_DISCOUNT_RATE_DISPLAY = "SIRS_利率的显示精度";

	/**
	 * @Description 价格显示精度
	 */
	public static final String SBFWD_QUOTATION_DISPLAY_ACCURACY = "SBFWD_价格显示精度";



    /* qdm 质押现券*/

    /**
     * @Description 最大双边报价价差
     */
    public static final String QUOTE_MAX_DIFF = "最大双边报价价差";
    /**
     * @Description 最大双边报价价差（尝试做市商）
     */
    public static final String QUOTE_MAX_TRY_DIFF = "最大双边报价价差（尝试做市商）";

    /**
     * @Description 最大双边报价价差（做市商）
     */
    public static final String QUOTE_MAX_MARKET_DIFF = "最大双边报价价差（做市商）";

    /**
     * @Description 询价最大报价机构数
     */
    public static final String MAX_INSTANT_NUM = "请求最大报价机构数";

    /**
     * @Description 询价最小报价机构数
     */
    public static final String MIN_INSTANT_NUM = "请求最小报价机构数";
    
    /**
     * 中债 摘牌日交易控制
     */
    public static final String CENTRAL_BOND = "债券摘牌日交易控制-中央国债登记结算公司";
    
    /**
     * 上清所 摘牌日交易控制
     */
    public static final String SH_BOND = "债券摘牌日交易控制-上海清算所";
    
    /* CRPO质押式回购 */
    /**
     * @Description 回购利率的显示精度
     */
    public static final String CRPO_RATE_PRECISION = "回购利率的显示精度";

    /**
     * @Description 回购利率最小变动单位（%）
     */
    public static final String CRPO_RATE_UNIT = "回购利率最小变动单位（%）";

    /**
     * @Description 单笔交易质押券最大数量（个）
     */
    public static final String BONDS_GROUP_MAX_NUM = "单笔交易质押券最大数量（个）";
    
    /**
     * @Description 质押债券的最大数量
     */
    public static final String MAX_BOND_NUM = "质押债券的最大数量";

    /**
     * @Description 质押债券的最大数量（外币）
     */
    public static final String MAX_BOND_WB_NUM = "质押债券的最大数量（外币）";

    /**
     * @Description 券面总额的显示精度
     */
    public static final String UNDERLYING_QTY_PRECISION = "券面总额的显示精度";

    /**
     * @Description 最小成交券面总额
     */
    public static final String MINIMUM_DEAL_TOTAL_AMOUNT = "最小成交券面总额";

    /**
     * @Description 最小券面变动单位
     */
    public static final String MINIMUM_VAR_UNIT = "最小券面变动单位";

    /**
     * @Description 最小折算比例(%)
     */
    public static final String MIN_CONVERSION_RATIO = "最小折算比例(%)";


    /**
     * @Description 最大折算比例(%)
     */
    public static final String MAX_CONVERSION_RATIO = "最大折算比例(%)";

    /**
     * @Description 折算比例的显示精度
     */
    public static final String CONVERT_SCALE_DISPLAY_ACCURACY = "折算比例的显示精度";

    /**
     * @Description 结算方式
     */
    public static final String SETTLE_METHOD = "结算方式";
    
    /**
     * @Description 最大回购利率(%)
     */
    public static final String MAX_BUYBACK_INTEREST_RATE = "最大回购利率(%)";
    
    /**
     * @Description 最小回购利率(%)
     */
    public static final String MIN_BUYBACK_INTEREST_RATE = "最小回购利率(%)";
    
    /**
     * @Description 质押券最小变动单位（万）
     */
    public static final String CRPO_ODM_MINIMUM_VAR_UNIT = "质押券最小变动单位（万）";
    
    /**
     * @Description 单次报价群组上限（个）
     */
    public static final String PRE_SINGLE_GROUP_PARTY_CEILING = "单次报价群组上限（个）";
    
    /**
     * @Description 清算速度
     */
    public static final String LIQUIDATION_SPEED = "清算速度";


/*********质押式回购参数 */
    public static final String CRPO_ALL_MIN_REPURCHASE_PERIOD = "crpo_all_min_repurchase_period";

    /**
     * The crpo_ keys carry a middle segment, all, qdm or ndm, in both name and value. For example,
     * CRPO_ALL_MAX_REPURCHASE_PERIOD holds "crpo_all_max_repurchase_period", so a new key keeps
     * the same pattern when the name is lower-cased.
     */
    public static final String CRPO_ALL_MAX_REPURCHASE_PERIOD = "crpo_all_max_repurchase_period";

    /**
     * This text shares no characters with the Chinese MIN_BUYBACK_INTEREST_RATE label "最小回购利率(%)"
     * above, so the two are different strings even though their names overlap.
     */
    public static final String CRPO_ALL_MIN_BUYBACK_INTEREST_RATE = "crpo_all_min_buyback_interest_rate";

    public static final String CRPO_ALL_MAX_BUYBACK_INTEREST_RATE = "crpo_all_max_buyback_interest_rate";

    /**
     * Forms a pair with the maximum-spread key on the next entry, and the two differ only in the
     * minimum and maximum words.
     */
    public static final String CRPO_QDM_PRE_BASE_RATE_QUOTE_MINIMUM_SPREAD = "crpo_qdm_pre_base_rate_quote_minimum_spread";

    public static final String CRPO_QDM_PRE_BASE_RATE_QUOTE_MAXIMUM_SPREAD = "crpo_qdm_pre_base_rate_quote_maximum_spread";

    /**
     * This is a distinct string from MIN_INSTANT_NUM, whose value is the Chinese label
     * "请求最小报价机构数", though the names cover similar ground.
     */
    public static final String CRPO_QDM_MIN_NUMBER_QUOTATION_AGENCIES_REQUEST = "crpo_qdm_min_number_quotation_agencies_request";

    public static final String CRPO_QDM_MAX_NUMBER_QUOTATION_AGENCIES_REQUEST = "crpo_qdm_max_number_quotation_agencies_request";

    public static final String CRPO_QDM_UPPER_LIMIT_NUMBER_WAREHOUSE_ACCOUNTS = "crpo_qdm_upper_limit_number_warehouse_accounts";

    public static final String CRPO_QDM_MINIMUM_QUOTE_CHANGE_UNIT = "crpo_qdm_minimum_quote_change_unit";

    public static final String CRPO_QDM_MINIMUM_SINGLE_QUOTATION_AMOUNT = "crpo_qdm_minimum_single_quotation_amount";

    public static final String CRPO_QDM_MAX_SINGLE_QUOTATION_AMOUNT = "crpo_qdm_max_single_quotation_amount";
    /**
     * Begins the ndm entries of the crpo group with no separating line, but the value still
     * follows the lower-cased-name rule.
     */
    public static final String CRPO_NDM_BUYBACK_INTEREST_RATE_DISPLAY_ACCURACY = "crpo_ndm_buyback_interest_rate_display_accuracy";

    /***********买断式********/

    public static final String ORPO_NDM_TOTAL_AMOUNT_DISPLAY_ACCURACY = "orpo_ndm_total_amount_display_accuracy";
    /**
     * The spelling coupn appears in both the name and the value, so correcting either one alters
     * the key text itself.
     */
    public static final String ORPO_NDM_MIN_TOTAL_COUPN_FACE_VALUE = "orpo_ndm_min_total_coupn_face_value";
    
    /**
     * This key is separate from MINIMUM_VAR_UNIT, whose value is the Chinese label "最小券面变动单位".
     */
    public static final String ORPO_NDM_MINIMUM_VAR_UNIT = "orpo_ndm_minimum_var_unit";

    public static final String ORPO_ALL_MIN_REPURCHASE_PERIOD = "orpo_all_min_repurchase_period";

    public static final String ORPO_ALL_MAX_REPURCHASE_PERIOD = "orpo_all_max_repurchase_period";
    
    /**
     * This is the same text as ORPO_ALL_MAX_REPURCHASE_PERIOD plus the suffix _net_settlement, so
     * each one is a complete key of its own and not a prefix match.
     */
    public static final String ORPO_ALL_MAX_REPURCHASE_PERIOD_NET_SETTLEMENT = "orpo_all_max_repurchase_period_net_settlement";

    /**
     * Has no all or ndm segment, unlike the keys around it, yet the value is still just the
     * lower-cased name. The same holds for the yield and net-price precision keys.
     */
    public static final String ORPO_BUYBACK_INTEREST_RATE_DISPLAY_ACCURACY = "orpo_buyback_interest_rate_display_accuracy";
    
    public static final String ORPO_ALL_MAX_BUYBACK_INTEREST_RATE = "orpo_all_max_buyback_interest_rate";

    public static final String ORPO_ALL_MIN_BUYBACK_INTEREST_RATE = "orpo_all_min_buyback_interest_rate";
    
    public static final String ORPO_YIELD_RATE_PRECISION = "orpo_yield_rate_precision";

    /**
     * The maximum uses the word highest while its partner on the next entry uses min, so the pair
     * cannot be derived from each other by swapping one word.
     */
    public static final String ORPO_ALL_HIGHEST_YIELD_RATE = "orpo_all_highest_yield_rate";

    public static final String ORPO_ALL_MIN_YIELD = "orpo_all_min_yield";

    /**
     * This key is separate from the Chinese SETTLE_METHOD label "结算方式".
     */
    public static final String ORPO_NDM_SETTLE_METHOD = "orpo_ndm_settle_method";

    public static final String ORPO_NET_PRICE_PRECISION = "orpo_net_price_precision";

    public static final String ORPO_ALL_MIN_NET_PRICE = "orpo_all_min_net_price";

    /**
     * This key differs from ORPO_ALL_MIN_NET_PRICE only in the low segment.
     */
    public static final String ORPO_ALL_MIN_LOW_PRICE = "orpo_all_min_low_price";

    /**
     * This is the ndm liquid-speed key with an abroad segment inserted. It is a string distinct
     * from the next entry.
     */
    public static final String ORPO_NDM_ABROAD_LIQUID_SPEED = "orpo_ndm_abroad_liquid_speed";

    public static final String ORPO_NDM_LIQUID_SPEED = "orpo_ndm_liquid_speed";

    public static final String ORPO_NDM_MAXIMUM_SINGLE_QUOTE = "orpo_ndm_maximum_single_quote";
    
    /**
     * Carries neither a crpo_ nor an orpo_ prefix but still equals its lower-cased name, so it
     * belongs to neither family despite its position.
     */
    public static final String BOND_ISSUER_VALIDATION = "bond_issuer_validation";
    
}
