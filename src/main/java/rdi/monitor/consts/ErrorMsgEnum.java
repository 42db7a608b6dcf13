/*
 * Holds a fixed catalogue of validation and lookup failure messages for trading requests, each
 * constant pairing an English text with a Chinese text for the same case. A caller picks a
 * constant by name and reads the language it needs through getErrorEN or getErrorCN; nothing here
 * chooses a language or formats a message. Many texts are templates with literal {} markers, which
 * the getters return unchanged, so any filling of values happens outside this enum. Each pair is
 * set once in the constructor, and no code here changes it afterwards.
 */
package rdi.monitor.consts;

/**
 * 中、英文错误信息枚举类
 */
public enum ErrorMsgEnum {
    /**
     * Constants are identified by name, not by text: several later entries share the same English
     * text, or the same English and Chinese text, so looking up a constant by its message string
     * cannot tell them apart. Java numbers enum constants in declaration order, so inserting a
     * constant anywhere but the end shifts the ordinal() of every constant after it.
     */
    QUERY_INTERFACE_ERROR("Calling the query interface failed!", "调用查询接口失败!"),
    TRAD_ASSOCIATED_DATABASE_ERROR("The associated data cannot be retrieved from the database!", "无法从数据库获取 关联数据!"),
    CCY_HLDY_ERROR("Unable to get holiday information!", "无法获取节假日信息!"),
    /**
     * The {} marker leads both texts, so whatever fills it is placed before the sentence. For
     * example, filling it with orderQty gives "orderQty The elements of the transaction are not
     * complete and can not be submitted!". Each language carries exactly one marker here.
     */
    ELEMENTS_ERROR("{} The elements of the transaction are not complete and can not be submitted!",
            "{} 交易要素未填写完整,无法提交!"),
    NON_CONFORM_ERROR("{} Length/Precision is non-conform to the regulations and cannot be submitted!",
            "{} 长度/精度不符合规范,无法提交."),
    ACCOUNT_TRADER_ERROR("Invalid trading account or trader!",
            "交易账户或交易员填写有误!"),
    ACCOUNT_TRADER_ERROR_OR_NO_AUTHORITY_ERROR("Trading account /Trader error or no authority!",
            "交易账户/交易员填写有误或无权限!"),
    BOND_NAME_ERROR("Bond code/Bond name does not match!", "债券代码/债券名称无法匹配!"),
    BOND_SBB_NAME_ERROR("Invaild bond ISIN code or bond name!",
            "债券ISIN代码或债券名称有误!"),
    DIFF_SUB_ERROR("The bid-ask spread is beyond the spread upper limit!",
            "双边报价超出待偿期报价价差，报价失败!"),
    /**
     * The Chinese text starts with a space and the English does not, so code that trims or
     * compares these texts must allow for the leading whitespace. The single {} sits at the price
     * limit in both languages, and NET_LOWER_ERROR below follows the same layout.
     */
    NET_HIGHER_ERROR("Net price can not be higher than {} Yuan!",
            " 净价不得高于 {} 元!"),
    NET_LOWER_ERROR("Net price can not be lower than {} Yuan!",
            " 净价不得低于 {} 元!"),
    ISSUER_CODE_ERROR("Invalid issuer code!", "发行人机构代码填写有误!"),
    ACCOUNT_INTER_TRADER_ERROR("The trading account or interface user filled in incorrectly!",
            "交易账户或接口用户填写有误!"),
    ORG_ERROR("Incorrect organization!", "机构6位码填写有误!"),
    BOND_TYPE_NAME_ERROR("Invalid bond type Name!", "债券类型名称填写有误!"),
    BOND_TYPE_ID_ERROR("Invalid bond type ID!", "债券类型代码填写有误!"),
    BOND_APPLY_ERROR("Bond is not apply to this quotation type!",
            "债券不适用于当前报价方式!"),
    BOND_MARKET_ERROR("Bonds do not apply to the current market!",
            "债券不适用于当前市场!"),
    BOND_DISCONTINUATION_ERROR("Bonds are in a discontinuation period and cannot be traded!",
            "债券处于停牌期,无法交易!"),
    ORG_SUB_ERROR("Incorrect type of institution or subject!",
            "机构或主体类型填写有误!"),
    MATCH_TYPE_FOCUS_ERROR("This order type does not supporting the quotation of centralized bidding!",
            "此订单类型不支持集中报价!"),
    /**
     * RECIRCU_END_DATE_ERROR and SETTL_BEFORE_ERROR further down have identical English and
     * Chinese text, as do RECIRCU_START_DATE_ERROR and SETTL_AFTER_ERROR, so a logged message
     * alone does not show which constant of each pair was used.
     */
    RECIRCU_END_DATE_ERROR("Settlement days shall be earlier than or equal to bonds' recirculation end date!",
            "结算日应早于债券再次流通终止日!"),
    RECIRCU_START_DATE_ERROR("Settlement days shall be later than or equal to  bonds' recirculation start date!",
            "结算日应晚于债券再次流通起始日!"),
    BOND_LATER_LIST_ERROR("The bond is not listed and cannot be traded for the time being!",
            "债券未上市，暂无法交易!"),
    /**
     * DVP_TRAD_ACNT_ERROR and REPO_TRAD_ACNT_ERROR share the English sentence. Only the Chinese
     * text separates the own-side account case from the repo-party case, so an English reader sees
     * the same message for both.
     */
    DVP_TRAD_ACNT_ERROR("Settlement account and custodian account are unmaintained!",
            "本方资金账户及托管账户未维护!"),
    REPO_TRAD_ACNT_ERROR("Settlement account and custodian account are unmaintained!",
            "正回购方或逆回购方资金账户及托管账户未维护!"),
    INTER_TRAD_AUTH_ERROR("The user does not have transaction authority!",
            "该接口用户无交易权限!"),
    PER_HUNDRED_YUAN_ERROR("Asset Backed Security does not have principal per Hundred Yuan informatin!",
            "资产支持证券无每百元本金额信息!"),
    NOT_DVP_CLEAR_ERROR("The bond is not apply to current settlement method!",
            "债券不适用于当前结算方式!"),
    NO_DVP_BOND_ERROR("Bonds do not apply to Non-DVP!",
            "当前债券不支持非DVP交易!"),
    BREACH_BOND_BEFORE_ERROR("Trading days shall be later than or equal to bonds' recirculation start date!",
            "债券尚未开始流通，暂无法交易!"),
    COUNTER_BOND_ERROR("The counterparty cannot be the issuer of this bond!",
            "对手方为所选债券的发行人，不可交易!"),
    CLEAR_DEVTYPE_ERROR("Net liquidation only can choose delivery verses payment!",
            "净额清算仅能选择券款对付!"),
    CLEAR_FULL_ERROR("Only support full amount settlement!",
            "仅支持全额清算!"),
    /**
     * CLEAR_SPEED_ERROR and SETTL_SPEED_ERROR share this English sentence and differ only in the
     * wording of their Chinese text.
     */
    CLEAR_SPEED_ERROR("The price of T+2 and above can only be liquidated in full amount!",
            "净额清算不支持所选清算速度!"),
    DELIVE_CCY_ERROR("The current currency cannot be used as a settlement currency!",
            "当前币种不可作为结算币种!"),
    SETTL_BEFORE_ERROR("Settlement days shall be earlier than or equal to bonds' recirculation end date!",
            "结算日应早于债券再次流通终止日!"),
    SETTL_BEFORE_DLSTNGDT_ERROR("Settlement days shall be earlier than or equal to bonds' delisting date!",
            "结算日应早于债券摘牌日!"),
    DUE_SETTL_BEFORE_DLSTNGDT_ERROR("Due Settlement date shall be earlier than or equal to bonds' delisting date!",
            "到期结算日应早于债券摘牌日!"),
    SETTL_AFTER_ERROR("Settlement days shall be later than or equal to  bonds' recirculation start date!",
            "结算日应晚于债券再次流通起始日!"),
    BOND_PPN_ERROR("The party is not in the range of targeted investors!",
            "本方不在定向投资人范围内!"),
    BOND_PPN_ERROR2("The analogue is not in the range of targeted investors!",
            "对手方不在定向投资人范围内!"),
    /**
     * BOND_PPN_ERRO3 and BOND_PPN_ERROR3 are separate constants whose names differ by one letter,
     * so references must use the exact spelling. By their texts, the first covers
     * party/counterparty and the second covers the trading account.
     */
    BOND_PPN_ERRO3("The party/analogue is not in the range of targeted investors!",
            "本方/对手方不在定向投资人范围内!"),
    BOND_PPN_ERROR3("The trading account is not in the range of targeted investors",
            "交易账户不在定向投资人范围内"),
    /**
     * Both languages have two markers in the same order: the first takes the minimum count and the
     * second the maximum. For example, filling them with 3 and 10 gives "...minimum number of
     * requesting agencies 3 and less than maximum number of requesting agencies 10..." in English,
     * with the same order in Chinese.
     */
    INSTANT_NUM_ERROR("The number of agencies requesting the request should more than the minimum number of requesting agencies {} and less than maximum number of requesting agencies {} set by Market Services Consol!",
            "发送报价的请求机构数请求报价的对手方应大于等于 {}，小于等于 {}!"),
    SETTLE_SUPPORT_ERROR("The selected settlement method is not supported!",
            "不支持所选的结算方式!"),
    BOND_CLEAR_ERROR("Bond does not apply to net liquidation!",
            "债券不适用净额清算!"),
    BOND_CLEAR_ERROR_1("Bond {} does not apply to net liquidation!",
            "债券{}不适用净额清算!"),
    ACNT_CANNOT_TRADE_ERROR("Current trading accounts cannot be traded!",
            "当前交易账户无法交易!"),
    BOND_ISSUER_ERROR("The party trading account cannot be a bond issuer",
            "本方为所选债券的发行人，不可交易。"),
    NATURE_DIFF_ERROR("Inter-bank institution only can choose Inter-bank bond trading,Free trade area institution only can choose free trade area bond trading!",
            "银行间机构仅能选择银行间债券交易，自贸区机构仅能选择自贸区债券交易!"),
    INSTANT_DIFF_ERROR("The nature of the trading account of the party and its counter is different !",
            "银行间机构仅能与银行间机构交易，自贸区机构仅能与自贸区机构交易!"),
    PARTY_CLEAR_ERROR("Party and counterparty should have net liquidation qualificaiton!",
            "本方/对手方不适用净额清算!"),
    LOCAL_CLEAR_ERROR("The trading account  have no net settlement permissions!",
            "本方无净额清算资格!"),
    CLICK_INST_ERROR("This quotation from same institution.Do not click!",
            "该报价来自同一机构，不得点击!"),
    TRADER_ERROR("Invalid trader!", "交易员填写有误!"),
    MATURITY_ERROR("Invalid term to maturity!", "待偿期填写有误!"),
    TRDACNT_ERROR("Invalid trade account!", "交易账户填写有误!"),
    TRDACNT_BREACH_ERROR("The party/counterparty does not have the rights to deal with the default debt!",
            "本方/对手方无到期违约债券交易资格!"),
    INTER_AUTH_ERROR("The user does not have authority to operate current trading account!",
            "接口用户无权限操作当前交易账户!"),
    BONDS_LIST_ERROR("Not in the daily tradable bonds list.Tips: The bond is not today tradable bonds",
            "该债券不是今天的可交易债券。"),
    CONTRACT_ERROR("The contract is not applicable for this market.",
            "所选合约品种不适用该市场."),
    REFER_RATE_ERROR("The reference rate is not applicable to this market.",
            "所选参考利率不适用于该市场。"),
    DER_TP_ERROR("General participants can only trade with dealers.",
            "一般参与者仅可与交易商交易。"),
    NET_TP_ERROR("This party/counterparty is not eligible for SHCH clearing.",
            "本方/对手方无净额清算业务资格。"),
    CALC_TP_ERROR("Neither this party nor counterparty has not signed the calculation agency agreement,so the calculation agency cannot be CFETS.",
            "本方/对手不是签署计算代理协议机构，计算机构不可为外汇交易中心。"),
    NOCLTEXT_ERROR("The supplementary terms shall not apply to the quotation of SHCH clearing.",
            "上海清算所清算的报价不可附加补充条款。"),
    TRD_ACNT_TP_ERROR("Trading accounts within the same institution only trade with trading accounts belonging to different subject.",
            "同机构内的交易账户仅支持不同主体的交易账户间交易。"),
    LEG_MULTIPLE_ERROR("Multiples shall not apply to the quotation of SHCH Clearing.",
            "上海清算所清算的报价不支持填写倍数。"),
    QUOTE_INST_ERROR("Only quotations sent by this institution can be canceled.",
            "仅能撤销本机构报价。"),
    COMPUTE_INTERFACE_ERROR("Calling the compute interface failed.",
            "调用计算接口出参失败。"),
    EXPIRY_DATE_ERROR("Expiry date must be later than the value date.",
            "到期日须晚于起息日。") ,
    FIRST_PAYMENT_ERROR("The first fixed rate payment date must be later than the value date.",
            "首期定期支付日必须晚于起息日。"),
    FIRST_INTEREST_RATE_ERROR("The first interest rate datermination date must be earlier than the first floating rate payment date.",
            "首次利率确定日必须早于浮动端首期定期支付日。"),
    CPP_MTH_TP_ERROR("Net clearing is not applicable to the current contract.",
            "当前合约品种不支持净额清算。"),
    SH_FLOAT_RATE_ERROR("SHCH clearing is not support the current reference interest rate.",
            "上清所清算不支持当前参考利率。"),
    PERIOD_RANGE_ERROR("The term is beyond its range current allowed.",
            "期限超出当前允许报价的范围。") ,
    /**
     * Both texts are a bare {}, so the whole message is whatever value fills the marker. Read
     * without filling, either getter returns just the two characters {}.
     */
    CHECK_INTERFACE_ERROR("{}",
            "{}"),
    SETTL_SPEED_ERROR("The price of T+2 and above can only be liquidated in full amount!",
            "所选清算速度不支持净额清算。"),
    /**
     * Numeric ranges such as 0.01~99.99 here, and 0~100 and -1000~1000 below, exist only as
     * message text, and no check in this enum enforces them. Changing a limit elsewhere therefore
     * also needs the matching text edited in both languages.
     */
    LEG_METHOD_ERROR("The value of range of the multiple should be 0.01~99.99.",
            "倍数的取值范围应为0.01~99.99。"),
    FIXED_RATE_ERROR("The value range of fixed interest rate should be: 0~100.",
            "固定利率的取值范围应为0~100。"),
    INTEREST_RATE_ERROR("The value range of the spread should be: -1000~1000.",
            "利差的取值范围应为-1000~1000。"),
    CRPO_RATE_UNIT_ERROR("The repo rate should be an integer multiples of  {}!",
            "回购利率应是{}的整数倍。!"),
    CRPO_RATE_NUM_ERROR("The spread should be a number!",
            "点差应是整数!"),
    /**
     * Each language has one marker for the configured maximum count of pledged bonds. The English
     * wraps it in parentheses, and the Chinese places it before the unit.
     */
    BONDS_NUM_ERROR("The total number of bonds submitted exceeds the set maximum ({})!",
            "质押券数量超出上限{}支!"),
    PLEDGED_BONDS_ERROR("Pledged bonds cannot be reused!",
            "质押券不可重复使用!"),
    PARTY_BOND_ERROR("The nature of bond and party are different.",
            "债券和本方性质不同。"),
    CCYCD_DISUNITY_ERROR("All the pledged bonds should belong to the same bond currency.",
            "所有质押券应为统一债券币种"),
    CHOSENBONDS_NOT_VAILD_ERROR("The chosen bonds are not vaild for net clearing.",
            "质押券非清算所可净额清算债券"),
    BOND_NUM_OVERSTEP_ERROR("The number of pledged bonds should be within the trading range.",
            "质押券数量超出可交易范围。"),
    /**
     * The English text has one leading marker and the Chinese text none, so a value filled into
     * the English template has no place in the Chinese one. Callers that format both languages
     * with the same arguments get different amounts of detail.
     */
    BOND_NOT_REPEATABLE_ERROR("{} pledged bond cannot be reused.",
            "质押券不可重复使用。"),
    UNDERLYING_QTY_ERROR("The content of Total Face Value is unacceptable. Please enter again.",
            "券面总额不符合系统录入规则，请重新输入。"),
    STIPVALUE_ERROR("The conversion rate should be within the trading range.",
            "折算比例超出可交易范围。"),
    SETTLE_METHOD_ERROR("The chosen Settlement method  is not valid. ",
            "结算方式不符合系统录入规则，请重新输入。"),
    PAD_AND_DAP_ERROR("DVP and Non-DVP(PAD and DAP) should not be mixed for  first settlement method and final settlement method.",
            "首期/到期结算方式必须都是DVP或非DVP。"),
    CLEARING_METHOD_ERROR("Net liquidation only can choose delivery verses payment.",
            "净额清算仅支持券款对付。"),
    SETTLEMENT_CURRENCY_NOT_SUPPORTED_ERROR("The Bond/settlement currency was not supported in current market.",
            "当前市场不支持此结算币种。"),
    REPO_RATE_OVERSTEP_ERROR("The repo rate should be within the trading range.",
            "回购利率超出可交易范围。"),
    CONVERSION_AMOUNT_LESSTHAN_AMOUNT_ERROR("The total amount of pledged bonds shouldn't be less than the principal.",
            "质押券折算总额应不小于交易金额。"),
    AMOUNT_TOTAL_ERROR("The total trade amount should equal to the sum of trade amount of each custodian institution.",
            "交易金额合计应等于所有跨托管交易金额合计之和。"),
    SETTLEMENT_AMOUNT_ERROR("The value of the net pledged bonds shouldn't be less than the settlement amount due.",
            "净额质押券价值应不小于到期结算金额。"),
    CLEAR_METHOD_ERROR("In the base rate scenarion，clearing method should be full liquidation.",
            "基准利率场景下，请求类型应为全额清算。"),
    TRADING_ACCOUNT_ERROR("The party and counter party cannot be a same trading account; Please check detail information in the exclamation mark field",
            "本方与对手方不能为同一个交易账户"),
    LEG_METHOD_ONE_ERROR("The value of multiple should be 1.",
            "倍数的取值应该为1。"),
    LEG_BOND_CD_ERROR("Invalid pledged bond code.",
            "质押券代码填写有误。"),
    LEG_BOND_CD_CLEARING_ERROR("The chosen bonds  are not vaild for net clearing.",
            "质押券非清算所可净额清算债券。"),
    LEG_GROUP_TRDNG_ACNT_CD_ERROR("The selected group is inconsistent with the group maintained by the party.",
            "所选群组与本方维护的群组不一致。"),
    LEG_GROUP_ID_ERROR("Invalid group ID.",
            "群组ID填写有误。"),
    BSKT_CODE_ERROR("Invalid bond basket Code.",
            "债券篮子代码填写有误"),
    /**
     * Here the Chinese text has one {} for the minimum amount, in units of ten thousand yuan, and
     * the English text has no marker. The next constant follows the same layout, so a caller must
     * not assume both languages take the same number of values.
     */
    LEG_BOND_MINIMUM_ERROR("The face value shouldn't be less than the minimum.",
            "券面总额小于可交易最小券面总额 {} 万元。"),
    LEG_BOND_MINIMUM_MULTIPLE_ERROR("The face value should be an integer multiple of the step length.",
            "券面总额不符合可交易最小变动单位 {} 万元的整数倍。"),
    IBO_LEG_BOND_MINIMUM_MULTIPLE_ERROR("The face value should be an integer multiple of the step length.",
            "拆借金额不符合可交易最小变动单位"),
    LEG_ACCOUNT_NOT_LIQUIDATION_ERROR("The party / counterparty does not apply to the current rate of liquidation.",
            "本方/对手方不适用于当前清算速度。"),
    LEG_ACCOUNT_SETTLEMENT_CUSTODIAN_UNMAINTAINED_ERROR("Settlement account and custodian account are unmaintained.",
            "本方资金账户及托管账户未维护。"),
    DEPOSIT_PERIOD_ERROR("The term should be within the trading range.",
            "存款期限应为正整数"),
    ORDER_QTY_ERROR("The orderQty is non-conform to the regulations and cannot be submitted!",
            "金额不符合规范,无法提交"),
    SERVICE_DATE_ERROR("The enumeration value of coupon date doesn't meet the requirement.",
            "付息日枚举值选择不符合要求"),
    /**
     * In this pair, in PTYIBD/CPIBD_ACCOUNT_TRADER_ERROR and in the USRIDNTYINDCTR pair below, the
     * English text is identical for both constants. Only the Chinese names which side failed: 本方
     * for the own side and 对手方 for the counterparty.
     */
    PTY_MANAGING_DATE_ERROR("The managing entity doesn't belongs to the party.",
            "本方经办行/产品不可用。"),
    CP_MANAGING_DATE_ERROR("The managing entity doesn't belongs to the party.",
            "对手方经办行/产品不可用。"),
    SECURITY_TERM_ERROR("The term should be within the trading range.",
            "存款期限超出可交易范围"),
    PRINCIPAL_ERROR("The principal should be within the trading range.",
            "存款金额超出可交易范围"),
    RATE_ERROR("The rate should be within the trading range.",
            "存款利率格式不符合要求"),
    PRINCIPAL_MINIMUM_ERROR("The principal should be within the trading range.",
            "存款金额必须是最小变动单位的倍数"),
    TXN_STMNT_ERROR("Neither party is on the primary institution list or trade pair list and cannot trade.",
            "交易双方都不在主机构名单或交易对名单中，无法交易。"),
    /**
     * These four constants relate the first settlement date, first interest settlement date, first
     * coupon payment date and due date. Each text states one ordering rule between two of those
     * dates and has no markers to fill.
     */
    FIRST_SETTLEMENT_DATE_ERROR("The first settlement date shall not be earlier than the first settlement date","首次结息日不可早于首次结算日"),
    FIRST_INTEREST_DATE_ERROR("The first interest settlement date shall not be later than the due date","首次结息日不可晚于到期支取日"),
    COUPON_PAYMENT_DATE_ERROR("The first coupon payment date cannot be earlier than the first coupon date","首次付息日不可早于首次结息日"),
    COUPON_PAYMENT_DATE_LATER_ERROR("The first coupon payment date should not be later than the due date","首次付息日不可晚于到期支取日"),
    SUPPLEMENTARY_TERMS_LENGTH_ERROR("The input of the supplementary clause is too long.","补充条款输入内容过长。"),
    SUPPLEMENTARY_TERMS_INPUT_ERROR("The field of supplementary  is invalid.","补充条款输入不合规！"),
    INSTITUTION_OTHER_ERROR("Traders within the same institution may not quote or make deals with each other","同一机构之间的交易员不可相互报价或达成成交"),
    CAPITAL_INVALID_ERROR("Deposit In Capital Account Number/Deposit Out Capital Account Number is invalid.","存出资金账号/存入资金账号无效。"),
    PTYIBD_ACCOUNT_TRADER_ERROR("Trader or Institution have no permission to trade.","本方交易账户或交易员没有同业存款权限!"),
    CPIBD_ACCOUNT_TRADER_ERROR("Trader or Institution have no permission to trade.","对手方交易账户或交易员没有同业存款权限!"),
    ELEMENTS_SUBMITTED_ERROR("{} The elements is non-conform to the regulations and cannot be submitted!",
            "{} 交易要素不符合规范,无法提交!"),
    WITHDRAWAL_AMOUNT_ERROR("The withdrawal amount should be within the trading range.",
            "提前支取本金超出可交易范围。"),
    ORDERQTY_AMOUNT_ERROR("{} The orderQty is non-conform to the regulations and cannot be submitted!",
            "{} 金额不符合规范,无法提交"),
    PTYMNGNGENTY_STATUS_ERROR("ptyMngngenty status disable",
            "本方经办行产品被禁用"),
    CPMNGNGENTY_STATUS_ERROR("cpMngngenty status disable",
            "对手方经办行产品被禁用"),
    PTYMNGNGENTY_USRIDNTYINDCTR_ERROR("The type of accounts that users can manage does not match the account type of the managing entity.",
            "本方用户可管理的账户类型与经办行/产品的账户类型不一致。"),
    CPMNGNGENTY_USRIDNTYINDCTR_ERROR("The type of accounts that users can manage does not match the account type of the managing entity.",
            "对手用户可管理的账户类型与经办行/产品的账户类型不一致。"),
    SIDE_ERROR("invalid side","无效的交易方向"),
    IBD_DEPOSIT_INTEREST_RATE_ERROR("ibd Deposit Interest Rate Error","提前支取利率范围超过场务设置的“最大存款利率”和“最小存款利率”"),
    QUOTA_INTERFACE_ERROR("Calling the quota interface failed.",
            "调用额度接口出参失败。"),
    IBO_PRINCIPAL_ERROR("The principal should be within the trading range.",
            "拆借金额超出可交易范围"),
    IBO_RATE_ERROR("The rate should be within the trading range.",
            "拆借利率超出可交易范围"),
    IBO_PERIOD_ERROR("The term should be within the trading range.",
            "拆借期限超出可交易范围"),
    IBO_SPREAD_ERROR("The spread should be within the trading range.",
            "点差超出可交易范围"),
    REPO_QDM_TERM_ERROR("The repo term should be within the trading range.",
            "回购期限超出可交易范围"),
    REQUEST_TIME_ERROR("The request valid time should not be earlier than current time",
            "请求有效时间不得早于当前时间"),
    /**
     * INSTANT_MIN_NUM_ERROR and INSTANT_MAX_NUM_ERROR split the two-bound message of
     * INSTANT_NUM_ERROR into one bound each, so each takes a single marker in both languages.
     */
    INSTANT_MIN_NUM_ERROR("The institution volume of sending request quotation is less than minimum institution volume {}",
            "发送报价请求的对手方应大于等于请求最小机构数{}"),
    INSTANT_MAX_NUM_ERROR("The institution volume of sending request quotation is more than maximum institution volume {}",
            "发送报价请求的对手方应小于等于请求最大机构数{}"),
    TRDNG_ACCOUNT_MAX_NUM_ERROR("The total chosen product volume should not exceed the chosen product upper limit of request quotation {}",
            "所选产品数不得超过分仓账户数上限{}"),
    SPREAD_ERROR("The spread should be within the trading range.",
            "点差超出可交易范围"),
    /**
     * NO_NEED_ALLOCATION_ERROR and NEED_ALLOCATION_ERROR cover opposite cases: allocation details
     * sent when none are needed, and details missing when they are needed.
     */
    NO_NEED_ALLOCATION_ERROR("Do not need allocation accounts","无分账不需要上送分账信息"),
    NEED_ALLOCATION_ERROR("Pre-allocation need allocation accounts","pre分账需要上送分账信息"),
    ACCRUED_INTEREST_OVER_ERROR("{} The maximum accuracy of accrued interest over support.", "{}应计利息超过支持的最大精度。"),
    ACCRUED_INTEREST_REQUIRE_ERROR("{} The special debt require accrued interest.","{}特殊债必传应计利息。"),
    YTM_REQUIRE_ERROR("{} The special debt require yield to maturity.","{}特殊债必传到期收益率。"),
    NET_PRICE_RANGE_ERROR("{} Net price should between the maximum net price and minimum net price set by Market Services Console.","{}净价超出系统允许的最低、最高净价。"),
    NET_PRICE_OVER_ERROR("{} Net price exceeding the maximum precision of support.","{}净价超过支持的最大精度。"),
    RATE_RANGE_ERROR("{} Yield rate should between the maximum yield rate and the minimum yield rate set by Market Services Console.","{}收益率超出系统允许的最低、最高收益率。"),
    /**
     * Both texts have two markers in the same order: the first sits by the trading account and the
     * second by the trader. For example, filling them with A1 and T9 gives "A1/T9 Trading
     * account/Trader error..." in English and puts A1 after 交易账户 and T9 after 交易员 in Chinese.
     */
    ACNT_TRDR_ERROR_OR_NO_AUTH_ERROR("{}/{} Trading account/Trader error or no bond basket quote authority!", "交易账户{}/交易员{}填写有误或无债券篮子报价业务资格/权限!"),
    BASKET_CODE_NOT_EXIST_ERROR("{} The bond basket code does not exist.", "{}债券篮子编号不存在。"),
    /**
     * For this constant and the next, the English field holds the same Chinese sentence as the
     * Chinese field, so getErrorEN returns Chinese text for them.
     */
    INSTN_INFO_ERROR("根据21位机构代码查询机构信息错误", "根据21位机构代码查询机构信息错误"),
    USER_OPERATION_ERROR("该用户无权操作此报价", "该用户无权操作此报价"),
    BOND_NOT_IN_BASKET_ERROR("{} The range of bonds in the basket is incorrect.", "{}篮子中债券范围不正确。"),
    /**
     * Both texts have two markers: the first comes before the sentence and the second at the step
     * length. For AMT_MINIMUM_OVER_ERROR next, the English has one marker and the Chinese two,
     * with the second at the minimum quote size, so the English message omits that value.
     */
    AMT_MINIMUM_MULTIPLE_ERROR("{} The face value should be an integer multiple of the step length {}.", "{}债券券面总额应是{}的整数倍。"),
    AMT_MINIMUM_OVER_ERROR("{} The total face value should be equal or greater than the minimum market quotes of request quotation.", "{}债券券面总额应大于等于{}（请求报价的最小报价量）。"),
    AMT_MAXIMUM_OVER_ERROR("{} Quote size is over maxium scope.", "{}债券券面总额超过最大单笔报价金额。"),
    ENDDATE_BEFORE_SETTLEDATE_ERROR("{} bond enddate before settledate", "{}债券结算日应早于债券摘牌日。"),
    /**
     * Both texts begin with {}={}, so two values are written around an equals sign ahead of the
     * sentence. For example, filling them with X and Y gives "X=Y Bond basket quote does not
     * support current settlement speed.".
     */
    BBX_SETTLEMENT_SPEED_ERROR("{}={} Bond basket quote does not support current settlement speed.", "{}={} 债券篮子报价不支持当前清算速度。"),
    /**
     * The first and due variants share English text pairwise, for net price and for yield. Only
     * the Chinese text tells the first leg from the due leg.
     */
    FIRST_NET_PRICE_ERROR("The net price should be within the trading range.","首次净价超出允许交易范围"),
    DUE_NET_PRICE_ERROR("The net price should be within the trading range.","到期净价超出允许交易范围"),
    FIRST_YIELD_ERROR("The yield should be within the trading range.","首次收益率超出允许交易范围"),
    DUE_YIELD_ERROR("The yield should be within the trading range.","到期收益率超出允许交易范围"),
    RP_SETTLEMENT_QUALS_ERROR("The repurchase party trading account  doesn't have net settlement permissions","正回购方无净额清算业务资格"),
    RV_SETTLEMENT_QUALS_ERROR("The reverse repo party trading account doesn't have net settlement permissions","逆回购方无净额清算业务资格"),
    RP_ACNT_ERROR("The repurchase party trading account cannot be traded","正回购方交易账户无法交易"),
    RV_ACNT_ERROR("The reverse repo party trading account cannot be traded","逆回购方交易账户无法交易"),
    FIRST_SETT_AMOUNT_ERROR("The first settlement amount exceeds the trading range","首次结算金额超出可交易范围"),
    BOND_ISSUE_REV_ERROR("Reverse repo party can't br the issuer of the bond","逆回购方为交易债券的发行人，无法成交"),
    BOND_ISSUE_POS_ERROR("Repurchase party can't br the issuer of the bond","正回购方为交易债券的发行人，无法成交"),
    FRNT_FEE_PYMNT_DT_EARLIER_TODAY("Front Fee Payment Date must be later than trading date.","前端费支付日需晚于当日"),
    ALLOCATION_AMOUNT("The uit of the allocated amount is hundred  million yuan,please check the allocated amount again.","分配单位金额为亿元,请再次检查分配量。"),
    /**
     * Down to DOMAIN_GUIDELINE_DEF, several English texts carry markers that their Chinese texts
     * drop. INVEST_INSTCD_REPEAT, for example, has two markers in English and none in Chinese, so
     * its Chinese message shows no filled-in value.
     */
    LENGTH_CAN_NOT_BE_SUBMITTED("{} Length/Precision does not meet specifications and cannot be submitted.","长度/精度不符合规范，无法提交"),
    MUSTAREA_CAN_NOT_BE_SUBMITTED("Transaction elements {} are not complete and cannot be submitted.","交易要素未填写完整，无法提交。"),
    /**
     * The English text starts with a space, which carries through to whatever the message is
     * joined to.
     */
    ENUM_VAL_NOTDEF_WITH_GUIDELINES(" The enumeration value {} does not follow the guideline definition.","枚举值未遵循指引定义"),
    INVEST_INSTCD_REPEAT("Please do not select a Investor agency {}={} twice","投资人机构6位码重复"),
    /**
     * The issue-date constants keep their markers in the same order in both languages. Here the
     * roadshow deadline comes first and the issue start day second, so swapping the arguments
     * swaps them in both texts.
     */
    DEADLINE_BEFORE_DATECIRC_START_DATE("The roadshow deadline {} should be earlier than bond issue day {}.","路演截止日:{}需早于发行开始日:{}"),
    DEADLINE_DATE_WITHOUT_RANGE("The roadshow deadline {} should be later than today","路演截止日:{}不在范围内"),
    START_DATE_BEFORE_END_DATE("The issue start date {} should be no later than Issue end date {}.","发行开始日:{}需早于等于发行结束日:{}"),
    END_DATE_AFTER_START_DATE("The issue end date {} should be no earlier than Issue start date {} .","发行结束日:{}要晚于等于发行开始日:{}"),
    START_DATE_WITHOUT_RANGE("The issue start date {} is not available.","发行开始日:{}不在范围内"),
    END_DATE_WITHOUT_RANGE("The issue end date {} is not available.","发行结束日:{}不在范围内"),
    PAYMENT_DATE_AFTER_START_DATE("The payment date {} should be no earlier than Issue start date {}.","缴款日:{}要晚于等于发行开始日:{}"),
    PAYMENT_DATE_AFTER_END_DATE("The payment date {} should be no earlier than Issue end date {}.","缴款日:{}要晚于等于发行结束日:{}"),
    CURRENCY_ISNOT_AVAILABLE("The currency {} is not available","当前币种 {} 非活动"),
    DEADLINE_BE_TRADING_DATE("The roadshow deadline {} should be a trading day","路演截止日 {} 需为交易日"),
    ISSUE_START_DATE_BE_TRADING_DATE("The issue start date {} should be a trading day","发行开始日 {} 需为交易日"),
    ISSUE_END_DATE_BE_TRADING_DATE("The issue end date {} should be a trading day","发行结束日 {} 需为交易日"),
    PAYMENT_DATE_BE_TRADING_DATE("The payment date {} should be a trading day","缴款日 {} 需为交易日"),
    HOLIDAYS_NOT_AVAILABLE("Trading services are not available on holidays.","节假日不提供交易服务"),
    DOMAIN_GUIDELINE_DEF("The IMIX domain {} does not follow the guideline definition.","IMIX域未遵循指引定义"),
    IRS_MAX_FEE_ERROR("The frontFee is too big!","前端费金额超过最大限制!"),
    IBD_RATE_RANGE_ERROR("The rate should be within the trading range.","存款利率超出可交易范围"),
    PARAM_CHECK_ERROR("Parameter verification failed!","参数校验失败"),
    /**
     * The semicolon after the last constant ends the constant list, which Java requires before
     * fields and constructors. A new constant goes before it, with a comma added to the entry that
     * precedes it.
     */
    QDM_CHECK_SAME_PRODUCT_ERROR("Please do not submit the same product multiple times","请勿重复添加相同产品");
    /**
     * English text of the message, which may hold {} markers. It is assigned only in the
     * constructor and never reassigned in this enum, so every read returns the same string for a
     * given constant.
     */
    private String errorEN;
    /**
     * Chinese counterpart of errorEN. Its number and order of markers can differ from the English
     * text, as several constants above show.
     */
    private String errorCN;

    /**
     * An enum constructor is implicitly private, so the only pairs that exist are the constants
     * above, each built once when the enum class is initialised. Arguments are stored as given, in
     * English-then-Chinese order, without any checks.
     */
    ErrorMsgEnum(String errorEN, String errorCN) {
        this.errorEN = errorEN;
        this.errorCN = errorCN;
    }

    /**
     * Returns the stored English template unchanged, markers included. It never falls back to the
     * Chinese field, even though two constants store Chinese text in this slot.
     */
    public String getErrorEN() {
        return errorEN;
    }

    /**
     * Returns the stored Chinese template unchanged. The caller chooses between this and
     * getErrorEN, since the enum holds no notion of a current language.
     */
    public String getErrorCN() {
        return errorCN;
    }
}
