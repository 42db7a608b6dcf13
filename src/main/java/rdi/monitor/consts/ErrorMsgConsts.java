/*
 * Holds fixed message templates for rejecting transaction and quotation submissions, mostly as
 * English and Chinese pairs. They cover missing elements, length or precision, contract
 * suitability, price and amount limits, accounts, permissions and clearing terms. Each {} marks a
 * slot that a caller fills in order, so a template with two slots needs two arguments in that
 * order. The class has no state or behaviour and only groups string constants.
 */
package rdi.monitor.consts;

/**
 * Every member is a public static final String set from a literal, so it is a compile-time
 * constant that Java copies into each class using it; after editing a message, those classes must
 * be recompiled before the new text appears.
 */
public class ErrorMsgConsts {

    //交易要素不完整或长度/精度不符合规范
    public final static String ELEMENTS_ERROR = " The elements of the transaction are not complete and can not be submitted.";
    /**
     * This is a second English wording of the missing-elements message and has no leading space,
     * unlike ELEMENTS_ERROR, so the two give different output when joined to other text.
     */
    public final static String ELEMENTS_ERROR_NCDS = "Transaction elements are not complete and cannot be submitted.";
    public final static String ELEMENTS_CN_ERROR = "交易要素未填写完整,无法提交.";
    /**
     * With the arguments "price" and "123.4567", this template reads "price = 123.4567
     * Length/Precision is non-conform ...". The NCDS and Chinese variants below use the same two
     * slots in the same order.
     */
    public final static String NON_CONFORM_ERROR = "{} = {} Length/Precision is non-conform to the regulations and cannot be submitted.";
    public final static String NON_CONFORM_NCDS_ERROR = "{} = {} Length/Precision does not meet specifications and cannot be submitted.";
    public final static String NON_CONFORM_CN_ERROR = "{} = {} 长度/精度不符合规范,无法提交.";
    public final static String NON_INVALID_ERROR = "{} = {} Invaild number of digits or decimal digits.";
    /**
     * The Chinese text is identical to NON_CONFORM_CN_ERROR, so Chinese output cannot tell these
     * two cases apart even though their English texts differ.
     */
    public final static String NON_INVALID_CN_ERROR = "{} = {} 长度/精度不符合规范,无法提交.";

    //数据不正常
    public final static String DATA_ABNORMAL = " {} data is abnormal!";
    /**
     * The slot comes before the fixed text, and both languages keep a leading space, so the
     * formatted result starts with a space.
     */
    public final static String DATA_CN_ABNORMAL = " {} 数据不正常!";

    //合约不适用该市场!
    public final static String CONTRACT_ERROR = " The contract is not applicable for this market.";
    public final static String CONTRACT_CN_ERROR = " 所选合约品种不适用该市场.";
    public final static String CONTRACT_INFO_CN_ERROR = " 所选合约品种状态不符合要求.";
    public final static String CONTRACT_INFO_ERROR = "The contract status is not suitable for trading.";
    /**
     * The real-time and non-real-time messages differ only by "non-", so the caller's choice of
     * constant is what tells the two commitment cases apart.
     */
    public final static String CONTRACT_REAL_ERROR = "The contract does not support this real-time commitment.";
    public final static String CONTRACT_REAL_CN_ERROR = "该合约不支持所选的实时承接方式。";
    public final static String CONTRACT_NOT_REAL_ERROR = "The contract does not support this non-real-time commitment.";
    public final static String CONTRACT_NOT_REAL_CN_ERROR = "该合约不支持所选的非实时承接方式.";
    public final static String CONTRACT_FAILURE_ERROR = "The contract does not support the use of clearing-failure-dealing-method.";
    public final static String CONTRACT_FAILURE_CN_ERROR = "该合约不支持使用清算拒绝处置方式.";
    public final static String CONTRACT_NO_FAILURE_ERROR = "The contract missing a clearing-failure-dealing-method.";
    public final static String CONTRACT_NO_FAILURE_CN_ERROR = "该合约缺失清算拒绝处置方式.";

    //报价不得超出允许的最大值,或报价不得低于允许的最小值
    public final static String QUOTATION_ERROR = " Quotation cannot exceed {},and cannot be lower than {}.";
    /**
     * In both languages the maximum comes first and the minimum second: for example, 100 and 90
     * give "cannot exceed 100,and cannot be lower than 90".
     */
    public final static String QUOTATION_CN_ERROR = " 报价不得超出允许的最大值 {},报价不得低于允许的最小值 {}.";

    //报价步长
    public final static String PRICE_STEP_ERROR = "Bid/offer price {} shall be integral multiple of {}.";
    /**
     * The offered price fills the first slot and the step fills the second: for example, 100.03
     * and 0.05 give "Bid/offer price 100.03 shall be integral multiple of 0.05."
     */
    public final static String PRICE_STEP_CN_ERROR = "报买价/报卖价 {} 应为 {} 的整数倍.";

    //订单价格超出涨跌幅控制
    public final static String ORDER_PRICE_ERROR = "Order Price {} exceeds the rise and fall control.";
    public final static String ORDER_PRICE_CN_ERROR = "订单价格 {} 超出涨跌幅控制.";
    //报价量不得高于最大值,不得低于最小值
    public final static String AMOUNT_ERROR = " Amount cannot be higher than {};Amount cannot be lower than {}.";
    /**
     * The Chinese text appends 手 after each slot while the English has no unit, so the arguments
     * must be bare numbers to read correctly in both languages.
     */
    public final static String AMOUNT_CN_ERROR = " 报价量不得高于{}手;不得低于{}手.";
    public final static String AMOUNT_LOWER_ERROR = "Amount num cannot be lower than {}.";
    public final static String AMOUNT_LOWER_CN_ERROR = "报价量不得低于 {} 手.";

    //有效时间需大于当前时间
    public final static String VALID_TIME_ERROR = " The valid time should not earlier than current time.";
    public final static String VALID_TIME_CN_ERROR = " 有效时间不得早于当前时间.";

    //系统数据错误，{} 数据有误。
    public final static String DATA_ERROR = "The {} data error.";
    public final static String DATA_CN_ERROR = "{} 数据有误.";

    /**
     * This template has no Chinese counterpart and takes a single slot.
     */
    public final static String FILL_RESULT = "Fill result :{}";

    /**
     * The table name fills the first slot and the key value fills the second.
     */
    public final static String TABLE_ERROR = "table:{} key:{} data is abnomal! Please check this table data !";
    public final static String TABLE_CN_ERROR = "表:{} 值:{} 数据不正常! 请检查表数据 !";

    public final static String ACCOUNT_INTER_TRADER_ERROR = "The trading account or interface user filled in incorrectly!";
    public final static String ACCOUNT_INTER_TRADER_CN_ERROR = "交易账户或接口用户填写有误!";
    public final static String ACCOUNT_TRADER_ERROR = "Invalid trading account or trader!";
    public final static String ACCOUNT_TRADER_CN_ERROR = "交易账户或交易员填写有误!";
    public final static String TRADER_ERROR = "Invalid trader!";
    public final static String TRADER_CN_ERROR = "交易员填写有误!";
    public final static String ORG_ERROR = "Incorrect organization!";
    /**
     * The Chinese text asks specifically for the 6-digit organisation code, whereas the English
     * only says the organization is incorrect.
     */
    public final static String ORG_CN_ERROR = "机构6位码填写有误!";
    public final static String TRAD_ACCOUNT_ERROR = "Trading account filled in incorrectly!";
    public final static String TRAD_ACCOUNT_CN_ERROR = "交易账户填写有误!";
    public final static String ACCOUNT_SUB_ERROR = "There is an error in the account subject!";
    public final static String ACCOUNT_SUB_CN_ERROR = "账户主体填写有误!";




    //字段异常
    public final static String TYPE_DATA_ERROR = "{} {} is abnormal!";
    public final static String TYPE_DATA_CN_ERROR = "{} {} 字段异常!";

    //{}{}必传!
    public final static String CONDITION_ERROR = "{} {} must filled! The elements of the transaction are not complete and can not be submitted!";
    public final static String CONDITION_CN_ERROR = "{} {} 必传!交易要素未填写完整,无法提交!";

    //所选产品总数超过分仓账户数上限
    public final static String EXCEED_LIMIT_ERROR = " Number of trading accounts exceeds the upper limit!";
    public final static String EXCEED_LIMIT_CN_ERROR = " 所选产品总数不得超过分仓账户数上限 !";
    public final static String EXCEED_PARAMETER_INFORMATION = " Parameter information table don't have coupon total accuracy!";
    public final static String EXCEED_PARAMETER_CN_INFORMATION = " 参数信息报表中不存在券面总额的显示精度!";

    //主体类型必须为代理或资管!
    public final static String SUB_TYPE_MANAGER_ERROR="The subject type must be an agent or asset manager!";
    public final static String SUB_TYPE_MANAGER_CN_ERROR="主体类型必须为代理或资管!";

    //交易账户类型需要与主体类型相同！
    public final static String TRAD_TYPE_MATCH_SUBTYPE_ERROR="The {} trading account type needs to be the same as the subject type!";
    /**
     * In the Chinese text, the slot sits directly against the following characters with no space.
     */
    public final static String TRAD_TYPE_MATCH_SUBTYPE_CN_ERROR="{}交易账户类型需要与主体类型相同！";

    //无法从数据库获取关联数据！
    public final static String TRAD_ASSOCIATED_DATABASE_ERROR="The associated data cannot be retrieved from the database!";
    public final static String TRAD_ASSOCIATED_DATABASE_CN_ERROR="无法从数据库获取关联数据！";

    //本方和对手方的主体类型至少有一方为自营！
    public final static String RISK_ROLE_PARTY_DETAIL_ERROR="At least one of the principal types of the party and the counterparty is self-operated!";
    public final static String RISK_ROLE_PARTY_DETAIL_CN_ERROR="本方和对手方的主体类型至少有一方为自营！";


    //报价量不能整除单位报价量.
    public final static String QUOTATION_UNIT_CN_ERROR="报价量不能整除单位报价量.";
    public final static String QUOTATION_UNIT_ERROR="Quotation quantity cannot divide unit quotation.";


    //接口用户无权限操作当前交易用户.
    public final static String NO_PERMISSION_CN_ERROR="接口用户无权限操作当前交易用户.";
    public final static String NO_PERMISSION_ERROR = "The user does not have authority to operate current trading account.";

    //结算日应早于债券摘牌日.
    public final static String SETTLE_DELIST_CN_ERROR="结算日应早于债券摘牌日.";
    /**
     * Only the English text has a slot, so an argument passed when formatting the Chinese
     * SETTLE_DELIST_CN_ERROR will not appear in its output.
     */
    public final static String SETTLE_DELIST_ERROR = "The date of settlement should be earlier than the {} bond delisting.";

    //名义本金超出当前允许报价范围{}-{}。
    public final static String ORDER_QTY_RANGE_CN_ERROR="名义本金超出当前允许报价范围{}-{}。";
    /**
     * Here it is the other way round: the Chinese text has two slots for the lower and upper
     * bounds, while the English text has none and states no range.
     */
    public final static String ORDER_QTY_RANGE_ERROR = "The nominal principal is beyond its range current allowed.";

    //名义本金不符合可交易最小变动单位{}的整数倍。
    public final static String ORDER_QTY_DIVIDE_CN_ERROR="名义本金不符合可交易最小变动单位{}的整数倍。";
    public final static String ORDER_QTY_DIVIDE_ERROR = "The nominal principal is not an integer multiple of {}.";

    //对于参考利率{},期限需大于{}小于{},方可选择上清所清算。
    public final static String PERIOD_TERM_CN_ERROR="对于参考利率{},期限需大于{}小于{},方可选择上清所清算。";
    /**
     * The three slots take the reference rate, the lower term limit and the upper term limit, in
     * that order, in both languages.
     */
    public final static String PERIOD_TERM_ERROR = "For the reference interest rate {},the term must be greater than {} and less than {} before SHCH Clearing can be selected.";
    //无效的群组ID
    public final static String INVALID_TC_GROUP_CN_ERROR="无效的群组ID";
    public final static String INVALID_TC_GROUP_EN_ERROR="Invalid grpID for given instn";

    //清算拒绝处置方式填写错误！
    public final static String CLR_FAILURE_DLR_METHOD_INFO = "清算拒绝处置方式填写错误！";

    //参数设置请求编号格式有误！
    public final static String PARA_REQUESTID_ERROR = "参数设置请求编号格式有误！";

    /**
     * This constant exists only in English, while CLR_FAILURE_DLR_METHOD_INFO,
     * PARA_REQUESTID_ERROR and CPTL_ACNT_ERROR exist only in Chinese, so none of these four has a
     * counterpart in the other language.
     */
    public final static String BRIDGE_SET_ERROR = "Wrong element of group count！";

    //资金账户填写有误！
    public final static String CPTL_ACNT_ERROR = "资金账户填写有误！";
}
