/*
 * Checks and enriches bidding-type messages whose target sub id is "ODM" and whose product type is
 * "9", and picks the path by message type. D orders get the most work. Party, bond, contract and
 * session data are fetched from remote rule interfaces and cached tables, many limits are checked,
 * and computed settlement figures, haircuts and party identifiers are written back into the
 * message. AY messages only get quantity, duplicate and party checks, while V and U20 get the
 * counterparty institution code appended. For D, getTradingAccountList and getbondMap run first,
 * because completion_D reads their results back from DspVoThreadLocal rather than querying again.
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.cbt.BondRuleInterface;
import com.cfets.tbs.rdi.cbt.CounterpartyTradingAccountRuleInterface;
import com.cfets.tbs.rdi.cbt.TradingAccountRuleInterface;
import com.cfets.tbs.rdi.crpo.CalculationRuleInterface;
import com.cfets.tbs.rdi.crpo.QuotaRuleInterface;
import com.cfets.tbs.rdi.entity.BondInputValue;
import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.InputValue;
import com.cfets.tbs.rdi.entity.QuotaInputValue;
import com.cfets.tbs.rdi.entity.RuleOutValue;
import com.cfets.tbs.rdi.entity.TradingAccountInputValue;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.odm.CrpoOdmCntrctListOuterClass;
import rdi.monitor.bean.odm.CrpoOdmEfctvSesnInfoOuterClass;
import rdi.monitor.bean.odm.CrpoOdmRepoInstnGrpCpRltnOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.core.thread.SessionThreadLocal;
import rdi.monitor.data.OdmCrData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.CommonUtils;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.NumberValidationUtils;
import rdi.monitor.util.RulesUtil;
import rdi.monitor.util.StringsUtil;

/**
 * @name CheckOdmCrpoRule
 * @description 竞价类报文校验
 */
public class CheckOdmCrpoRule extends AbstractVerify {

    private final static Logger LOGGER = LoggerFactory.getLogger(CheckOdmCrpoRule.class);

    /**
     * Returns true on every path that completes, so a message is rejected only by an exception
     * from the helpers. Messages outside the ODM/"9" filter pass through unchanged. Every message
     * that reaches the end is logged at info level, after any enrichment.
     */
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        // Header fields 57 and 35 choose the route, and both must match exactly; any other target
        // or type falls through untouched.
        String targetSubId = message.getHeader().getString(57);
        String msgType = message.getHeader().getString(35);
        String productType = "";
        // When repeating group 146 is present, 10176 is read from each entry and the last entry's
        // value wins. For example, entries "9" then "5" give "5", and the message is skipped.
        // Without the group, 10176 is read from the message body.
        if (message.isSetField(146)) {
            List<Group> quantityGroups = message.getGroups(146);
            for (Group quantityGroup : quantityGroups) {
                productType = quantityGroup.getString(10176);
            }
        } else {
            productType = message.getString(10176);
        }
        if ("ODM".equals(targetSubId) && "9".equals(productType)) {
            if ("D".equals(msgType)) {// MsgType(35)=D
                // Order matters here. The trading-account list, and the bond map only when 711 is
                // present, are stored in the thread-local before completion_D runs, because
                // completion_D reads them back from there.
                DspVoThreadLocal.saveListTradingAccountOutValue(getTradingAccountList(message));
                if (message.isSetField(711)) {
                    DspVoThreadLocal.saveMapBondVo(getbondMap(message));
                }
                completion_D(message);
            } else if ("AY".equals(msgType)) {// MsgType(35)=AY
                completion_AY(message);
            } else if ("V".equals(msgType)) {// MsgType(35)=V
                completion_V(message);
            } else if ("U20".equals(msgType)) {// MsgType(35)=U20
                // U20 uses the same enrichment as V.
                completion_V(message);
            }
        }
        LOGGER.info(message.toString());
        return true;
    }


    /**
     * 补齐V报文
     */
    private void completion_V(Message message) throws FieldNotFound {

        // Only the last sub-party with role 803="266" across all parties is kept. If there is
        // none, the lookup is sent with an empty account code.
        String trdngAcntCd = "";
        List<Group> partyGroups = message.getGroups(453);
        for (Group partyGroup : partyGroups) {
            List<Group> subGroups = partyGroup.getGroups(802);
            for (Group subGroup : subGroups) {
                String partyRoleType = subGroup.getString(803);
                if ("266".equals(partyRoleType)) {
                    trdngAcntCd = subGroup.getString(523);
                }
            }
        }
        // 调用查询对手方交易账户接口
        TradingAccountInputValue inputValue = new TradingAccountInputValue();
        // Fixed lookup criteria: platform "1", product "9", quote type "118", the same values
        // getTradingAccountList uses. The trader half of the pair is null because only the account
        // is looked up.
        inputValue.setPlatformIndicator("1");
        inputValue.setProductCode("9");
        inputValue.setQuoteType("118");
        List<TradingAccountInputValue.TradingAccount> tradingAccounts = new ArrayList<TradingAccountInputValue.TradingAccount>();
        TradingAccountInputValue.TradingAccount tradingAccount = inputValue.new TradingAccount(trdngAcntCd, null);
        tradingAccounts.add(tradingAccount);
        inputValue.setTradingAccounts(tradingAccounts);
        List<TradingAccountOutValue> tradingAccountOutValueList = CounterpartyTradingAccountRuleInterface.getInterface(SessionThreadLocal.instance().getSession(), inputValue);
        // Only the first returned entry supplies the institution code. A null or empty result goes
        // to the ACCOUNT_TRADER_ERROR path.
        if (tradingAccountOutValueList != null && tradingAccountOutValueList.size() > 0) {
            String institutionCode = tradingAccountOutValueList.get(0).getInstitutionCode();
            //修改message送上行
            for (Group partyGroup : partyGroups) {
                List<Group> subGroups = partyGroup.getGroups(802);
                Group institutionGroup = new Group(802, 1);
                institutionGroup.setString(523, institutionCode);
                institutionGroup.setString(803, "135");
                subGroups.add(institutionGroup);
            }
        } else {
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ACCOUNT_TRADER_ERROR);
        }
    }

    /**
     * @Description 报文类型D补齐
     */
    private void completion_D(Message message) throws FieldNotFound, ParseException {
        // quoteGroup is reused below as the current 711 entry in the bond loop.
        Group quoteGroup = null;
        boolean isQuoteGroupSet = false;
        String price = "";
        // There are two pricing forms, and they exclude each other. With quote group 11541, a
        // price in 44 is rejected, and the order must carry 11376="1", 54="1" and 40="2". Without
        // 11541, 44 is mandatory and becomes the repo rate. isQuoteGroupSet then gates every
        // rate-related step below.
        if (message.isSetField(11541)) {
            isQuoteGroupSet = true;
            if (message.isSetField(44)) {
                RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR, "44");
            }
        } else {
            if (!message.isSetField(44)) {
                RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR, "44");
            }
            price = message.getString(44);
        }
        if (isQuoteGroupSet) {
            if (!"1".equals(message.getString(11376)) || !"1".equals(message.getString(54)) || !"2".equals(message.getString(40))) {
                RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR, "11541");
            }
        }
        // Underlying group 711 is accepted only when 11376="1", 54="2" and 40="2". With any other
        // combination its presence is rejected, while its absence is always accepted.
        if (("1".equals(message.getString(11376)) && "2".equals(message.getString(54)) && "2".equals(message.getString(40))) || !message.isSetField(711)) {

        } else {
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR, "711");
        }
        String trdngAcntCd = "";
        String trdrCd = "";
        List<Group> partyGroups = message.getGroups(453);
        List<QuotaInputValue> quotaInputList = new ArrayList<>();//分组
        // trdngAcntCd and trdrCd are not reset per party, so they carry the last 266 and 2 values
        // seen so far. One QuotaInputValue is added per party. After the loop the
        // two codes are the ones matched against the cached accounts below.
        for (Group partyGroup : partyGroups) {
            List<Group> subGroups = partyGroup.getGroups(802);
            // Each party yields one quota request carrying the whole order quantity 38 and side
            // 54. Because the codes carry over, a party with no 266 entry of its own is sent with
            // the previous party's account code.
            QuotaInputValue quotaInputValue = new QuotaInputValue();
            for (Group subGroup : subGroups) {
                String partyRoleType = subGroup.getString(803);
                if ("266".equals(partyRoleType)) {
                    trdngAcntCd = subGroup.getString(523);
                }
                if ("2".equals(partyRoleType)) {
                    trdrCd = subGroup.getString(523);
                }
            }
            quotaInputValue.setTraderCode(trdrCd);
            quotaInputValue.setTradingAccountCode(trdngAcntCd);
            quotaInputValue.setAmount(message.getDecimal(38));
            quotaInputValue.setTradingDirection(message.getString(54));
            quotaInputList.add(quotaInputValue);
        }

        //获取缓存数据和校验，取值信息在校验方法中，防止第二次取的时候变化，数据不一致
        Map<String, List<String>> effectiveParamMap = DataUtils.getDataMap(TableNameEnum.ODM_CR_BASE_EFCTV_PARAM_VL);//有效参数值缓存表
        Map<String, CrpoOdmEfctvSesnInfoOuterClass.CrpoOdmEfctvSesnInfo> efctvSesnInfoMap = DataUtils.getDataMapByName(TableNameEnum.ODM_CR_EFCTV_SESN_INFO);//有效市场交易日时段参数表
        Map<String, CrpoOdmCntrctListOuterClass.CrpoOdmCntrctList> crpoOdmCntrctListMap = DataUtils.getDataMapByName(TableNameEnum.ODM_CR_CNTRCT_LIST);
        Map<String, BondOutValue> mapBondVo = DspVoThreadLocal.getMapBondVo();
        List<TradingAccountOutValue> listTradingAccount = DspVoThreadLocal.getListTradingAccountOutValue();
        TradingAccountOutValue tradingAccount = null;
        // The cached account must match both the final trader code and the final account code.
        // When several match, the last one wins; no match goes to ACCOUNT_TRADER_ERROR.
        for (TradingAccountOutValue e : listTradingAccount) {
            if (trdrCd.equals(e.getTraderCode()) && trdngAcntCd.equals(e.getTradingAccountCode())) {
                tradingAccount = e;
            }
        }
        if (tradingAccount == null) {
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ACCOUNT_TRADER_ERROR);
        }
        List<InputValue.Institution> institutions = new ArrayList<>();
        InputValue inputValue = new InputValue();

        BigDecimal mimimumVariationUnit = new BigDecimal(0);
        // The pledge-bond minimum unit parameter is required, and its first listed value is used.
        // For example, "100" makes a quantity of 500 valid and 550 invalid in the checks below.
        if (effectiveParamMap.containsKey("质押券最小变动单位（万）")) {
            mimimumVariationUnit = new BigDecimal(effectiveParamMap.get("质押券最小变动单位（万）").get(0));
        } else {
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.TRAD_ASSOCIATED_DATABASE_ERROR);
        }
        String repoTranTyp = message.getString(11376);
        String contractCode = message.getString(48);
        // The contract code from field 48 must exist in the contract list. The repo method must
        // then agree: 11376="1" needs repoMthd "1", and "3" needs "3". Other values of 11376 are
        // not checked against the method.
        CrpoOdmCntrctListOuterClass.CrpoOdmCntrctList crpoOdmCntrctList = crpoOdmCntrctListMap.get(contractCode);
        if (null == crpoOdmCntrctList) {
            throw new RdiException("合约列表没有该合约信息！");
        }
        String repoMthd = crpoOdmCntrctList.getRepoMthd();
        if ("1".equals(repoTranTyp)&&!"1".equals(repoMthd)) {
            LOGGER.error("所选合约品种不适用于该回购方式。The contract is not applicable for this repo method.");
            throw new RdiException("The contract is not applicable for this repo method.");
        }
        if ("3".equals(repoTranTyp)&&!"3".equals(repoMthd)) {
            LOGGER.error("所选合约品种不适用于该回购方式。The contract is not applicable for this repo method.");
            throw new RdiException("The contract is not applicable for this repo method.");
        }
        if (!crpoOdmCntrctListMap.containsKey(contractCode)) {
            LOGGER.error("所选合约品种不适用于该市场。The contract is not applicable for this market.");
            throw new RdiException("The contract is not applicable for this market.");
        }
        List<Group> quantityGroups = message.getGroups(711);
        List<String> bondCodeList = new ArrayList<>();
        int vsize = 0;
        BigDecimal totalNumerMoneyDisplay = new BigDecimal(0);
        String custodianInstitutionCode = "";
        List<BondOutValue> bondList = new ArrayList<>();
        // For each underlying, the bond is looked up under the key "bondCode|instrument", where
        // the instrument comes from the contract. A bond returned under a different second part is
        // therefore not found. All bonds must share the custodian of the first bond; custodians
        // "3","3","4" fail at the third entry.
        for (int v = 0; v < quantityGroups.size(); v++) {
            quoteGroup = quantityGroups.get(v);
            String formerBondCode = quoteGroup.getString(309);
            String pledgeTypeCode = crpoOdmCntrctList.getInstrmnt();
            BondOutValue bondOutValue = mapBondVo.get(formerBondCode + "|" + pledgeTypeCode);
            if (null == bondOutValue) {
                RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.LEG_BOND_CD_ERROR);
            }
            if (bondOutValue != null && StringUtils.isBlank(custodianInstitutionCode)) {
                custodianInstitutionCode = bondOutValue.getCstdnInstnCd();
            } else if (bondOutValue != null && !custodianInstitutionCode.equals(bondOutValue.getCstdnInstnCd())) {
                LOGGER.error("不能跨托管！");
                throw new RdiException("不能跨托管！");
            }
            // The bond's trader section must equal the trader section of the matched trading
            // account.
            if (!tradingAccount.getTraderSection().equals(bondOutValue.getTraderSection())) {   //校验债券的交易账户板块与交易账户的交易板块是否一致
                RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.PARTY_BOND_ERROR);
            }
            String underlyingQuantity = quoteGroup.getString(879);
            // Quantity 879 must be numeric, contain no decimal point, and be a non-zero multiple
            // of the minimum unit. "1000.0" is rejected even though its value is whole, and 0 is
            // rejected even though its remainder is zero.
            if (!NumberValidationUtils.isRealNumber(underlyingQuantity) || underlyingQuantity.indexOf(".") >= 0) {
                RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.UNDERLYING_QTY_ERROR);
            }
            BigDecimal quantity = new BigDecimal(underlyingQuantity);
            if (!(quantity.remainder(mimimumVariationUnit).compareTo(BigDecimal.ZERO) == 0 && quantity.compareTo(BigDecimal.ZERO) != 0)) {
                LOGGER.error("券面总额必须为质押券最小变动单位的倍数。The total coupon amount must be a multiple of the smallest change unit of the pledged bonds.");
                throw new RdiException("The total coupon amount must be a multiple of the smallest change unit of the pledged bonds.");
            }
            BigDecimal conversionRatio = new BigDecimal(0);

            if (StringUtils.isNotBlank(bondOutValue.getPledgeCoefficient())) {
                conversionRatio = new BigDecimal(bondOutValue.getPledgeCoefficient());
                quoteGroup.setString(311, bondOutValue.getBondCnShrtNm());
                quoteGroup.setString(12067, bondOutValue.getBondId());
                quoteGroup.setString(307, bondOutValue.getBondTp());
                Group nontet = new Group(887, 1);
                BigDecimal haircut = new BigDecimal(0);

                // The pledge coefficient is a percentage capped at 100. Quantity 1000000 with
                // coefficient 98 gives a haircut of 1000000*98/100 = 980000. Coefficient 105 is
                // clamped to 100, so the haircut equals the quantity. Dividing by 100 always
                // terminates, so no rounding mode is needed.
                if (conversionRatio.compareTo(new BigDecimal(100)) == 1) {
                    conversionRatio = new BigDecimal(100);
                    nontet.setDecimal(889, conversionRatio);
                    haircut = quantity;
                } else {
                    nontet.setDecimal(889, conversionRatio);
                    haircut = quantity.multiply(conversionRatio).divide(new BigDecimal(100));
                }

                quoteGroup.setDecimal(12162, haircut);

                // Nested group 887 records the capped ratio in 889 with type "HAIRCUT" in 888, and
                // field 12162 on the underlying holds that bond's haircut.
                nontet.setString(888, "HAIRCUT");
                quoteGroup.addGroup(nontet);
                bondCodeList.add(formerBondCode);
                //算总结算金额
                totalNumerMoneyDisplay = totalNumerMoneyDisplay.add(haircut);
                InputValue.Institution institution = inputValue.new Institution();
                institution.setNominalVolume(quantity);//本次结算量
                institution.setCustodianInstitutionCode(bondOutValue.getCstdnInstnCd());
                institution.setConversionPro(conversionRatio);
                institution.setClngConversionPro(null);
                institution.setAmount(message.getDecimal(38));
                // Each insertion index equals the number of bonds already accepted, so the list
                // stays in underlying order. Every entry carries the whole order amount 38, not a
                // share of it.
                institutions.add(vsize, institution);
                vsize++;
                bondList.add(bondOutValue);
            } else {
                LOGGER.error("该债券没有折算率！");
                throw new RdiException("该债券没有折算率！");
            }
        }
        // Field 12161 is the sum of the haircuts; for example, 980000 + 500000 = 1480000. With no
        // underlyings the sum is zero, and a single institution carrying only the amount is sent
        // to the calculation.
        message.setDecimal(12161, totalNumerMoneyDisplay);
        if (quantityGroups == null || quantityGroups.size() == 0) {
            InputValue.Institution institution = inputValue.new Institution();
            institution.setAmount(message.getDecimal(38));
            institutions.add(institution);
        }
        inputValue.setInstitutions(institutions);
        //从合约中获取回购期限
        String s = crpoOdmCntrctList.getCntrctPrd();

        // The repo maturity is the contract period parsed as an int. A non-numeric period makes
        // Integer.valueOf throw NumberFormatException.
        int repoMaturity = Integer.valueOf(s);
        inputValue.setSettlementCurrency("CNY");
        inputValue.setSettlementSpeed(Integer.valueOf("1"));
        if (!isQuoteGroupSet) {
            inputValue.setRepoRate(new BigDecimal(price));
        }
        inputValue.setRepoMaturity(repoMaturity);
        // The clearing method is 13 for 11376="1" and 6 for "3". Any other value leaves it unset.
        if ("1".equals(message.getString(11376))) {//回购方式
            inputValue.setClngMethod(13);
        } else if ("3".equals(message.getString(11376))) {
            inputValue.setClngMethod(6);
        }
        RuleOutValue ruleOutValue = CalculationRuleInterface.getCalculation(SessionThreadLocal.instance().getSession(), inputValue);
        if (ruleOutValue == null) {
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.COMPUTE_INTERFACE_ERROR);
        } else {//计算规则的返回值补齐
            // 首期结算日
            Date firstSettlementDate = ruleOutValue.getFirstSettlementDate();
            // 到期结算日
            Date dueSettlementDate = ruleOutValue.getDueSettlementDate();
            // 占款天数
            int oppcupancyDays = ruleOutValue.getOppcupancyDays();
            if (!isQuoteGroupSet) {
                // 回购利息
                BigDecimal repurchasesInterest = ruleOutValue.getRepurchasesInterest();
                // 到期结算金额
                BigDecimal settlementAmount = ruleOutValue.getSettlementAmount();
                // This financing check applies only with a fixed price and at least one
                // underlying. The total haircut must not be below the due settlement amount, with
                // null treated as 0. For example, a total of 1480000 against a settlement amount
                // of 1500000 fails.
                if (quantityGroups != null && quantityGroups.size() > 0 && totalNumerMoneyDisplay.compareTo(settlementAmount == null ? new BigDecimal(0) : settlementAmount) == -1) {
                    LOGGER.error("可融资总金额小于到期结算金额，无法提交。The total amount of financing is less than the due settlement amount,cannot be submitted !");
                    throw new RdiException("The total amount of financing is less than the due settlement amount,cannot be submitted !");
                }
                // A null interest or settlement amount is written as 0.
                message.setDecimal(159, repurchasesInterest == null ? new BigDecimal(0) : repurchasesInterest);
                message.setDecimal(10289, settlementAmount == null ? new BigDecimal(0) : settlementAmount);
            }
            // Dates are formatted as yyyyMMdd strings into 64 and 193, and a null date leaves its
            // field unset. 10014 receives the occupancy days.
            if (firstSettlementDate != null) {
                message.setUtcTimeStamp(64, new SimpleDateFormat("yyyyMMdd").format(firstSettlementDate));
            }
            if (dueSettlementDate != null) {
                message.setUtcTimeStamp(193, new SimpleDateFormat("yyyyMMdd").format(dueSettlementDate));
            }
            message.setInt(10014, oppcupancyDays);
        }
        Date dueSettlementDate = ruleOutValue.getDueSettlementDate();
        // Custodian codes "3" and "4" each read their own control-day parameter (first value,
        // parsed by StringsUtil.parseValue); other custodians use 0. The due settlement date must
        // not be after the delisting date minus those days, moved earlier past holidays by
        // subDlstngDt. With 2 days and a delisting on a Friday the limit is Wednesday, or Tuesday
        // if Wednesday is a holiday.
        for (BondOutValue bondOutValue : bondList) {
            Integer tradingControlDays = 0;//减去的天数
            if ("3".equals(bondOutValue.getCstdnInstnCd())) {
                List<String> controlDays = effectiveParamMap.get("债券摘牌日交易控制-中央国债登记结算公司");
                if (null != controlDays && controlDays.size() > 0) {
                    tradingControlDays = StringsUtil.parseValue(controlDays.toArray()[0].toString());
                }
            } else if ("4".equals(bondOutValue.getCstdnInstnCd())) {
                List<String> controlDays = effectiveParamMap.get("债券摘牌日交易控制-上海清算所");
                if (null != controlDays && controlDays.size() > 0) {
                    tradingControlDays = StringsUtil.parseValue(controlDays.toArray()[0].toString());
                }
            }
            Date dlstngDt = bondOutValue.getDlstngDt();
            if (dlstngDt != null && dueSettlementDate != null && dueSettlementDate.after(subDlstngDt(dlstngDt, tradingControlDays))) {
                RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.SETTL_BEFORE_DLSTNGDT_ERROR);
            }
        }
        // Compares the declared entry count in field 711 with the first value of the maximum-count
        // parameter. The check is skipped when the parameter is absent.
        if (quantityGroups != null && quantityGroups.size() > 0 && effectiveParamMap.containsKey("单笔交易质押券最大数量（个）")) {
            Integer noUnderlyingsField = message.getInt(711);
            Integer maxCount = Integer.valueOf(effectiveParamMap.get("单笔交易质押券最大数量（个）").get(0));
            if (noUnderlyingsField > maxCount) {
                LOGGER.error("提交债券总数超过场务设置最大值。The total number of bonds submitted exceeds the set maximum.");
                throw new RdiException("The total number of bonds submitted exceeds the set maximum.");
            }
        }
        int len = bondCodeList == null ? 0 : bondCodeList.size();
        // Duplicates are found by comparing the list size with its HashSet size; codes A,B,A give
        // 3 against 2 and are rejected.
        boolean flag = len != new HashSet<>(bondCodeList).size();
        if (flag) {
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.PLEDGED_BONDS_ERROR);
        }
        // The session row keyed "5" supplies the start time. The characters from index 11 onward
        // are kept, and field 126 becomes today's yyyyMMdd date, "-", that remainder and ".000". A
        // blank start time rejects the order, and every remaining check runs only inside the
        // non-blank branch.
        String d = efctvSesnInfoMap.get("5").getTrdngHourStrtTm();
        if (StringUtils.isNotBlank(d)) {
            d = d.substring(11);
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
            message.setString(126, today + "-" + d + ".000");
            // A fixed price must be an exact multiple of the repo-rate unit. With unit 0.0001,
            // 2.15 leaves remainder 0 and passes, while 2.15005 fails. compareTo ignores scale, so
            // 0.0000 counts as zero.
            if (!isQuoteGroupSet) {
                BigDecimal bigDecimal = new BigDecimal(price);
                BigDecimal smallestChangeUnit = new BigDecimal(0);//数据库中获取回购利率最小变动最小单位
                if (effectiveParamMap.get("回购利率最小变动单位（%）") != null) {
                    smallestChangeUnit = new BigDecimal(effectiveParamMap.get("回购利率最小变动单位（%）").get(0));
                }
                BigDecimal[] divideAndRemainder = bigDecimal.divideAndRemainder(smallestChangeUnit);
                if (!(divideAndRemainder[1].compareTo(BigDecimal.ZERO) == 0)) {
                    LOGGER.error("回购利率应是" + smallestChangeUnit + "的整数倍。The repo rate should be an integer multiples of " + smallestChangeUnit + ".");
                    throw new RdiException("The repo rate should be an integer multiples of " + smallestChangeUnit + ".");
                }
            }

            if (message.isSetField(11541)) {

                // The number of quote groups must not exceed the first value of the group-limit
                // parameter. The display precision read here limits each group's rate below.
                BigDecimal bidNumber = new BigDecimal(message.getGroupCount(11541));
                BigDecimal bidNumAllowed = new BigDecimal(effectiveParamMap.get("单次报价群组上限（个）").get(0));
                Integer perDecimalSize = StringsUtil.valueOfInt(effectiveParamMap.get("回购利率的显示精度").get(0));// 利率的显示精度
                if (bidNumber.compareTo(bidNumAllowed) == 1) {
                    LOGGER.error("所选群组数量超过单次报价群组上限，无法提交。The number of selected groups exceeds the upper limit of single quote groups ,cannot be submitted.");
                    throw new RdiException("The number of selected groups exceeds the upper limit of single quote groups ,cannot be submitted.");
                }
                List<Group> quoteGroups = message.getGroups(11541);
                List<String> groupNmList = new ArrayList<>();//判断群组是否重复
                for (Group group : quoteGroups) {
                    //回购利率校验
                    BigDecimal routingPrice = new BigDecimal(group.getString(12251));
                    BigDecimal smallestChangeUnit = new BigDecimal(0);//数据库中获取回购利率最小变动最小单位
                    if (effectiveParamMap.get("回购利率最小变动单位（%）") != null) {
                        smallestChangeUnit = new BigDecimal(effectiveParamMap.get("回购利率最小变动单位（%）").get(0));
                    }
                    BigDecimal[] divideAndRemainder = routingPrice.divideAndRemainder(smallestChangeUnit);
                    if (!(divideAndRemainder[1].compareTo(BigDecimal.ZERO) == 0)) {
                        LOGGER.error("回购利率应是" + smallestChangeUnit + "的整数倍。The repo rate should be an integer multiples of " + smallestChangeUnit + ".");
                        throw new RdiException("The repo rate should be an integer multiples of " + smallestChangeUnit + ".");
                    }
                    String groupRoutingPrice = group.getString(12251);//群组回购利率
                    Integer groupScale = null;//群组回购利率的精度
                    // The scale is the number of digits after the first ".", so "2.125" gives 3.
                    // With a precision of 4 it passes and is handed to StringsUtil.zeroPadding
                    // with its scale and the precision, then written back. With a precision of 2
                    // it is rejected.
                    if (groupRoutingPrice.indexOf(".") > 0) {
                        groupScale = groupRoutingPrice.substring(groupRoutingPrice.indexOf(".") + 1, groupRoutingPrice.length()).length();
                    } else {
                        groupScale = 0;
                    }
                    if (groupScale > perDecimalSize) {
                        RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.NON_CONFORM_ERROR, 12251);
                    }
                    //不足补0
                    groupRoutingPrice = StringsUtil.zeroPadding(groupRoutingPrice, groupScale, perDecimalSize);
                    group.setString(12251, groupRoutingPrice);
                    //群组配置
                    List<Group> contentGroups = group.getGroups(11542);
                    // Routing entries with 11534="253" name a group in 11535. Names must be unique
                    // across all quote groups of the message, not just within one. Each name must
                    // exist in the relation table and belong to the order's trading account, and
                    // an entry of type "256" with the stored group name is then appended. The
                    // index loop re-reads size, so appended entries are visited but skipped
                    // because their type is not "253".
                    if (contentGroups != null && contentGroups.size() > 0) {
                        for (int i = 0; i < contentGroups.size(); i++) {
                            Group contentGroup = contentGroups.get(i);
                            String routingType = contentGroup.getString(11534);
                            String groupNm = "";
                            if ("253".equals(routingType)) {
                                groupNm = contentGroup.getString(11535);
                                if (groupNmList.contains(groupNm)) {
                                    LOGGER.error("群组重复，无法提交。Group duplicate，cannot be submitted.");
                                    throw new RdiException("Group duplicate，cannot be submitted.");
                                }
                                groupNmList.add(groupNm);

                                // The relation table is re-read for every named group, unlike the
                                // maps read once above.
                                Map<String, CrpoOdmRepoInstnGrpCpRltnOuterClass.CrpoOdmRepoInstnGrpCpRltn> repoInstnGrpCpRltnMap = DataUtils.getDataMapByName(TableNameEnum.ODM_CR_REPO_INSTN_GRP_CP_RLTN);
                                CrpoOdmRepoInstnGrpCpRltnOuterClass.CrpoOdmRepoInstnGrpCpRltn crpoOdmRepoInstnGrpCpRltn = repoInstnGrpCpRltnMap.get(groupNm);
                                if (crpoOdmRepoInstnGrpCpRltn == null || StringUtils.isBlank(groupNm)) {
                                    RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.LEG_GROUP_ID_ERROR);
                                } else if (!trdngAcntCd.equals(crpoOdmRepoInstnGrpCpRltn.getTrdngAcntCd())) {
                                    RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.LEG_GROUP_TRDNG_ACNT_CD_ERROR);
                                } else {
                                    Group newRoutingGroup = new Group(11534, 1);
                                    newRoutingGroup.setString(11534, "256");
                                    newRoutingGroup.setString(11535, crpoOdmRepoInstnGrpCpRltn.getGrpNm());
                                    contentGroups.add(newRoutingGroup);
                                }
                            }
                        }
                    }
                }
            }
            //交易金额校验
            BigDecimal orderQty = message.getDecimal(38);
            BigDecimal unitQtVol = new BigDecimal(crpoOdmCntrctList.getUnitQtVol());
            BigDecimal snglMaxQtVol = new BigDecimal(crpoOdmCntrctList.getSnglMaxQtVol());
            BigDecimal snglMinQtVol = new BigDecimal(crpoOdmCntrctList.getSnglMinQtVol());
            // The amount bounds are single-order lot limits times the unit volume. With unit
            // 100000, min 1 and max 50, the range is 100000 to 5000000. An amount of 250000 is
            // inside that range but fails the multiple test with remainder 50000.
            BigDecimal mixNum = snglMinQtVol.multiply(unitQtVol);
            BigDecimal maxNum = snglMaxQtVol.multiply(unitQtVol);
            if (orderQty.compareTo(maxNum) == 1 || orderQty.compareTo(mixNum) == -1) {//交易金额不得超过
                LOGGER.error("交易金额不得超过" + maxNum + "元/ 交易金额不得低于" + mixNum + "元。The transaction amount cannot be higher than " + maxNum + "yuan; The transaction amount  cannot be lower than " + mixNum + "yuan.");
                throw new RdiException("The transaction amount cannot be higher than " + maxNum + "yuan; The transaction amount  cannot be lower than " + mixNum + "yuan.");
            } else if (!(orderQty.remainder(unitQtVol).compareTo(BigDecimal.ZERO) == 0)) {
                LOGGER.error("交易金额应为每手报价量的整数倍。The transaction amount should be an integer multiple of the quoted price per hand.");
                throw new RdiException("The transaction amount should be an integer multiple of the quoted price per hand.");
            }
            //3交易账户信息补齐
            if (StringUtils.isBlank(tradingAccount.getTraderSrNoId())) {
                RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.TRADER_ERROR);
            }
            if (StringUtils.isBlank(tradingAccount.getTradeAccountChineseShortName()) || StringUtils.isBlank(tradingAccount.getTradeAccountSrNoId())) {
                RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.TRDACNT_ERROR);
            }
            // The quota check takes the per-party inputs. Only on true does each party receive
            // five sub-parties, all taken from the single matched account whatever the party: 135
            // institution code, 267 account Chinese short name, 285 institution serial id, 286
            // account serial id and 287 trader serial id. Contract fields 1151 and 12076 are then
            // set, and 10687 is set to "2".
            boolean flag1 = QuotaRuleInterface.getInterface(SessionThreadLocal.instance().getSession(), quotaInputList);
            if (flag1) {
                for (Group partyGroup : partyGroups) {
                    List<Group> subGroups = partyGroup.getGroups(802);
                    Group institutionGroup = new Group(802, 1);//InstitutionCode成员编码
                    institutionGroup.setString(523, tradingAccount.getInstitutionCode());
                    institutionGroup.setString(803, "135");
                    subGroups.add(institutionGroup);
                    Group trdrCdGroup = new Group(802, 1);//交易账号中文简称
                    trdrCdGroup.setString(523, tradingAccount.getTradeAccountChineseShortName());
                    trdrCdGroup.setString(803, "267");
                    subGroups.add(trdrCdGroup);
                    Group groupNm2 = new Group(802, 1);//成员查询流水号id
                    groupNm2.setString(523, tradingAccount.getInstitutionSrNoId());
                    groupNm2.setString(803, "285");
                    subGroups.add(groupNm2);
                    Group groupNm3 = new Group(802, 1);//账户查询流水号id
                    groupNm3.setString(523, tradingAccount.getTradeAccountSrNoId());
                    groupNm3.setString(803, "286");
                    subGroups.add(groupNm3);
                    Group groupNm4 = new Group(802, 1);//交易员查询流水号id
                    groupNm4.setString(523, tradingAccount.getTraderSrNoId());
                    groupNm4.setString(803, "287");
                    subGroups.add(groupNm4);
                }
                message.setString(1151, crpoOdmCntrctList.getInstrmnt());
                message.setString(12076, crpoOdmCntrctList.getSrNoId());
                message.setString(10687, "2");
            } else {
                RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.QUOTA_INTERFACE_ERROR);
            }
        } else {
            LOGGER.error("获取收盘时间失败");
            throw new RdiException("获取收盘时间失败");
        }
    }

    /**
     * @Description 报文类型AY校验
     */
    private void completion_AY(Message message) throws FieldNotFound {

        // AY uses the same required minimum-unit parameter as D.
        Map<String, List<String>> effectiveParamMap = DataUtils.getDataMap(TableNameEnum.ODM_CR_BASE_EFCTV_PARAM_VL);//有效参数值缓存表
        BigDecimal mimimumVariationUnit = new BigDecimal(0);
        if (effectiveParamMap.containsKey("质押券最小变动单位（万）")) {
            mimimumVariationUnit = new BigDecimal(effectiveParamMap.get("质押券最小变动单位（万）").get(0));
        } else {
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.TRAD_ASSOCIATED_DATABASE_ERROR);
        }
        List<Group> quantityGroups = message.getGroups(711);
        List<String> bondCodeList = new ArrayList<>();
        // Each underlying's quantity is checked as in D, without any bond lookup or haircut. Only
        // the bond codes are collected, for the duplicate check.
        for (Group quoteGroup : quantityGroups) {
            String underlyingQuantity = quoteGroup.getString(879);
            if (!NumberValidationUtils.isRealNumber(underlyingQuantity) || underlyingQuantity.indexOf(".") >= 0) {
                RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.UNDERLYING_QTY_ERROR);
            }
            BigDecimal quantity = new BigDecimal(underlyingQuantity);
            if (!(quantity.remainder(mimimumVariationUnit).compareTo(BigDecimal.ZERO) == 0 && quantity.compareTo(BigDecimal.ZERO) != 0)) {
                LOGGER.error("券面总额必须为质押券最小变动单位的倍数。The total coupon amount must be a multiple of the smallest change unit of the pledged bonds.");
                throw new RdiException("The total coupon amount must be a multiple of the smallest change unit of the pledged bonds.");
            }
            bondCodeList.add(quoteGroup.getString(309));
        }
        int len = bondCodeList == null ? 0 : bondCodeList.size();
        boolean flag = len != new HashSet<>(bondCodeList).size();
        if (flag) {
            LOGGER.error("质押券不可重复使用。Pledged bonds cannot be reused.");
            throw new RdiException("Pledged bonds cannot be reused.");
        }
        if (quantityGroups != null && quantityGroups.size() > 0) {
            // This is the same maximum-count comparison as in D, using the first parameter value.
            Integer noUnderlyingsField = message.getInt(711);
            Integer maxCount = Integer.valueOf(effectiveParamMap.get("单笔交易质押券最大数量（个）").get(0));
            if (noUnderlyingsField > maxCount) {
                LOGGER.error("提交债券总数超过场务设置最大值。The total number of bonds submitted exceeds the set maximum.");
                throw new RdiException("The total number of bonds submitted exceeds the set maximum.");
            }
        }
        String trdngAcntCd;
        String trdrCd;
        List<Group> partyGroups = message.getGroups(453);
        if (partyGroups != null && partyGroups.size() > 0) {
            // Unlike D, the codes are reset for each party, so every party must carry both a 266
            // entry and a 2 entry of its own. A missing or empty 453 goes to ELEMENTS_ERROR "453".
            for (Group partyGroup : partyGroups) {
                List<Group> subGroups = partyGroup.getGroups(802);
                trdngAcntCd = "";
                trdrCd = "";
                for (Group subGroup : subGroups) {
                    String partyRoleType = subGroup.getString(803);
                    if ("266".equals(partyRoleType)) {
                        trdngAcntCd = subGroup.getString(523);
                    }
                    if ("2".equals(partyRoleType)) {
                        trdrCd = subGroup.getString(523);
                    }
                }
                if (StringUtils.isNotBlank(trdngAcntCd) && StringUtils.isNotBlank(trdrCd)) {

                } else {
                    RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR, "803=266 OR 803=2");
                }
            }
        } else {
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR, "453");
        }
    }

    /**
     * 获取交易成员列表
     */
    public List<TradingAccountOutValue> getTradingAccountList(Message message) throws FieldNotFound {
        LOGGER.debug("---调用交易账户和交易员信息查询接口    start---");
        TradingAccountInputValue tradingAccountInputValue = new TradingAccountInputValue();
        List<TradingAccountInputValue.TradingAccount> tradingAccounts = new ArrayList<TradingAccountInputValue.TradingAccount>();
        tradingAccountInputValue.setPlatformIndicator("1");
        tradingAccountInputValue.setProductCode("9");
        tradingAccountInputValue.setQuoteType("118");//交易类型 竞价

        // Builds one (account, trader) pair per party and requires both codes. The response must
        // have exactly as many entries as requested, so two parties need two results.
        List<Group> partyGroups = message.getGroups(453);
        for (Group partyGroup : partyGroups) {
            List<Group> subGroups = partyGroup.getGroups(802);
            String trdngAcntCd = "";
            String trdrCd = "";
            for (Group subGroup : subGroups) {
                String partyRoleType = subGroup.getString(803);
                if ("266".equals(partyRoleType)) {
                    trdngAcntCd = subGroup.getString(523);
                }
                if ("2".equals(partyRoleType)) {
                    trdrCd = subGroup.getString(523);
                }
            }
            if (StringUtils.isNotBlank(trdngAcntCd) && StringUtils.isNotBlank(trdrCd)) {
                TradingAccountInputValue.TradingAccount tradingAccount = tradingAccountInputValue.new TradingAccount(trdngAcntCd, trdrCd);
                tradingAccounts.add(tradingAccount);
            } else {
                RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ELEMENTS_ERROR, "803=266 OR 803=2");
            }
        }
        tradingAccountInputValue.setTradingAccounts(tradingAccounts);
        List<TradingAccountOutValue> tradingAccountOutValues = TradingAccountRuleInterface.getInterface(SessionThreadLocal.instance().getSession(), tradingAccountInputValue);
        if (tradingAccountOutValues == null || tradingAccountOutValues.size() != tradingAccounts.size()) {
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.ACCOUNT_TRADER_ERROR);
        }
        LOGGER.debug("---调用交易账户和交易员信息查询接口    end---");
        return tradingAccountOutValues;
    }


    /**
     * 调用债券信息查询接口 获取当前债券信息
     */
    public Map<String, BondOutValue> getbondMap(Message message) throws FieldNotFound {
        List<Group> quantityGroups = message.getGroups(711);
        LOGGER.debug("---调用债券信息查询接口    start---");
        Map<String, BondOutValue> bondVoMap = new HashMap<>();

        BondInputValue bondInputValue = new BondInputValue();
        List<BondInputValue.Bond> bonds = new ArrayList<>();
        bondInputValue.setPrdctCd("9");
        bondInputValue.setQtTp("118");//竞价
        // Only underlyings with 309 set are queried, and repeated codes are checked by
        // CommonUtils.checkRepeatBondCd before the call.
        for (Group quoteGroup : quantityGroups) {
            if (quoteGroup.isSetField(309)) {
                BondInputValue.Bond bondVo = bondInputValue.new Bond(quoteGroup.getString(309));
                bonds.add(bondVo);
            }
        }
        //判断债劵代码重复
        CommonUtils.checkRepeatBondCd(bonds);
        bondInputValue.setBonds(bonds);
        List<BondOutValue> bondOutValueList = BondRuleInterface.getInterface(SessionThreadLocal.instance().getSession(), bondInputValue);
        // Each returned bond code is split on "|", and both halves must be non-blank and not the
        // literal text "null". The combined string is the map key, which completion_D looks up as
        // "bondCode|instrument".
        if (bondOutValueList == null || bondOutValueList.size() == 0) {
            RulesUtil.throwRdiException(LOGGER, ErrorMsgEnum.LEG_BOND_CD_ERROR);
        } else {
            for (BondOutValue bondOutValue : bondOutValueList) {
                String s[] = bondOutValue.getBondCd().split("\\|");
                if (StringUtils.isBlank(s[0]) || "null".equals(s[0])) {
                    LOGGER.error("债券代码为空！");
                    throw new RdiException("债券代码为空！");
                } else if (StringUtils.isBlank(s[1]) || "null".equals(s[1])) {
                    LOGGER.error("折算率为空！");
                    throw new RdiException("折算率为空！");
                } else {
                    bondVoMap.put(bondOutValue.getBondCd(), bondOutValue);
                }
            }
        }
        LOGGER.debug("---调用债券信息查询接口    end---");
        return bondVoMap;
    }

    /**
     * 摘牌日减去指定天数，遇节假日继续往前顺延
     *
     * @param settlDate 摘牌日
     * @param days      指定天数
     * @return 减去天数后的非节假日日期
     */
    public Date subDlstngDt(Date settlDate, int days) {
        // Starts the given number of days before settlDate and moves one more day back each time
        // it lands on a "CNY" holiday. For example, with 2 days, a holiday on the landing day and
        // a working day before it, the result is 3 days earlier. Set.contains relies on
        // Date.equals, so a holiday matches only at the exact same instant.
        OdmCrData primaryCache = OdmCrData.instance();
        Set<Date> hldySet = primaryCache.getHldyMap().get("CNY");
        while (hldySet.contains(DateUtils.addDays(settlDate, -days))) {
            days++;
        }
        return DateUtils.addDays(settlDate, -days);
    }
}
