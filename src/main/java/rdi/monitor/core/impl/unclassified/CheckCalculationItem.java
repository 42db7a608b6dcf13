/*
 * Builds the input for the repo calculation from a quote message, calls the calculation interface
 * and caches the result under the current session. Header values (currency, settlement speed, repo
 * rate, term, clearing method) come from the raw string by tag, and each security group becomes
 * one institution entry with face value, conversion ratios and custodian code. Amounts are then
 * attached from the amount groups, matched by custodian code when there are two. After logging,
 * CalculationRuleInterface.getCalculation is called with an NDM timeout parameter for NDM quotes,
 * and the result is stored in CrCalculationCache. A missing pledge coefficient or a null result
 * throws RdiException.
 */
package rdi.monitor.core.impl.unclassified;

import com.cfets.tbs.rdi.crpo.CalculationRuleInterface;
import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.InputValue;
import com.cfets.tbs.rdi.entity.RuleOutValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;

import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.cache.CrCalculationCache;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.data.BasicObject;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.CheckCRPONdmUtils;
import rdi.monitor.util.RulesUtil;

/**
 * 组装计算接口入参，调用计算接口并缓存计算结果
 */
public class CheckCalculationItem extends AbstractVerify {
    private static Logger LOG = LoggerFactory.getLogger(CheckCalculationItem.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        // Decided up front because it only selects which timeout parameter is passed to the
        // calculation call at the end.
        Boolean isNdm = CheckCRPONdmUtils.checkQuoteType(message);
        InputValue inputValue = new InputValue();    //初始化传入参数封装对象
        String pldgcfcnt = "";
        //解析
        String settlCurrency = message.getString(120);
        // These four values are read from the raw message string rather than the parsed Message,
        // and are later parsed with Integer.valueOf or new BigDecimal, so a missing or non-numeric
        // value fails at that point.
        String settlType = RulesUtil.InterceptDesignationNumberValue(strMessage, "63");
        String price = RulesUtil.InterceptDesignationNumberValue(strMessage, "44");
        String tradeLimitDays = RulesUtil.InterceptDesignationNumberValue(strMessage, "10316");
        String clearingMethod = RulesUtil.InterceptDesignationNumberValue(strMessage, "11143");//清算方式
        List<InputValue.Institution> institutions = new ArrayList<>();    //创建托管机构实例对象集合
        List<Group> securityGroups = message.getGroups(711);   //取出券组
        List<Group> amountGroups = message.getGroups(12048);   //取出金额组
        // With no security group, one institution holding only the amount from field 10312 is
        // added, with no face value, ratio or custodian code.
        if (null == securityGroups || securityGroups.size() == 0) {
            InputValue.Institution institution = inputValue.new Institution();
            institution.setAmount(message.getDecimal(10312));
            institutions.add(institution);
        }
        for (int i = 0; i < securityGroups.size(); i++) {
            InputValue.Institution institution = inputValue.new Institution();
            // Face value comes from field 879 of the security group and is parsed as BigDecimal.
            institution.setNominalVolume(new BigDecimal(securityGroups.get(i).getString(879)));    //设置托管券面总额
            List<Group> conversionGroups = securityGroups.get(i).getGroups(887);    //取出标的券和转换组
            // With more than one amount group, the custodian code is set whatever the clearing
            // method, so the matching step after the loop can pair amounts with institutions by
            // that code.
            if (amountGroups.size() > 1) {    //设置托管机构
                institution.setCustodianInstitutionCode(securityGroups.get(i).getString(12068));
            }
            // Clearing method 13 uses the conversion ratio from the first entry of repeating group
            // 887 (field 889) and clears the clearing-house ratio.
            if ("13".equals(clearingMethod)) {
                institution.setConversionPro(new BigDecimal(conversionGroups.get(0).getString(889)));    //设置折算比例
                institution.setClngConversionPro(null);    //置空清算所折算比例
                if (null == amountGroups || amountGroups.size() == 0) {
                    institution.setAmount(message.getDecimal(10312));    //设置金额
                }
                if (amountGroups.size() == 1) {
                    institution.setCustodianInstitutionCode(securityGroups.get(i).getString(12068));
                }
                // Inserting at index i keeps the institution list in the same order as the
                // security groups.
                institutions.add(i, institution);
            }
            // Clearing method 6 uses the bond's pledge coefficient as the clearing-house ratio
            // instead of the message ratio, looked up by field 309 in the thread-local bond map.
            if ("6".equals(clearingMethod)) {
                institution.setConversionPro(null);    //置空折算比例
                Map<String, BondOutValue> bondVoMap = DspVoThreadLocal.getMapBondVo();
                // Reset on each security so that one bond's coefficient is never reused for a bond
                // absent from the map.
                pldgcfcnt = "";
                if (bondVoMap.containsKey(securityGroups.get(i).getString(309))) {
                    pldgcfcnt = bondVoMap.get(securityGroups.get(i).getString(309)).getPledgeCoefficient();
                }
                // A bond missing from the map or with an empty coefficient aborts the whole
                // calculation, because no BigDecimal ratio can be built.
                if (StringUtils.isEmpty(pldgcfcnt)) {
                    LOG.error("清算所折算比例数据为空.");
                    throw new RdiException("Clearing house conversion ratio data is empty.");
                }
                institution.setClngConversionPro(new BigDecimal(pldgcfcnt));
                if (null == amountGroups || amountGroups.size() == 0) {
                    institution.setAmount(message.getDecimal(10312));    //设置金额
                }
                if (amountGroups.size() == 1) {
                    institution.setCustodianInstitutionCode(securityGroups.get(i).getString(12068));
                }
                institutions.add(i, institution);
            }
        }//end for

        // A single amount group's field 12050 is written to every institution, so all entries
        // carry the same amount; the inner loop runs exactly once.
        if (amountGroups.size() == 1) {
            for (int j = 0; j < institutions.size(); j++) {//先设置托管机构再设置金额
                for (int i = 0; i < amountGroups.size(); i++) {
                    institutions.get(j).setAmount(new BigDecimal(amountGroups.get(i).getString(12050)));    //设置金额
                }
            }
        } else if (amountGroups.size() == 2) {
            for (int i = 0; i < amountGroups.size(); i++) {    //循环取出金额组和券组，将他们的托管机构作比较
                for (int j = 0; j < institutions.size(); j++) {
                    if ("3".equals(amountGroups.get(i).getString(12049)) && "3".equals(institutions.get(j).getCustodianInstitutionCode())) {
                        institutions.get(j).setAmount(new BigDecimal(amountGroups.get(i).getString(12050)));    //设置金额
                    }
                    if ("4".equals(amountGroups.get(i).getString(12049)) && "4".equals(institutions.get(j).getCustodianInstitutionCode())) {
                        institutions.get(j).setAmount(new BigDecimal(amountGroups.get(i).getString(12050)));    //设置金额
                    }
                }
            }
        }
        inputValue.setSettlementCurrency(settlCurrency);    //结算货币
        inputValue.setSettlementSpeed(Integer.valueOf(settlType));    //结算速度
        inputValue.setRepoRate(new BigDecimal(price));    //回购利率
        inputValue.setRepoMaturity(Integer.valueOf(tradeLimitDays));    //回购期限
        inputValue.setClngMethod(Integer.valueOf(clearingMethod));    //清算方式
        inputValue.setInstitutions(institutions);    //托管机构集合
        LOG.info("getSession():" + BasicObject.instance().getSession() + "   ;inputValue:ccy," + inputValue.getSettlementCurrency() + ";speed:" + inputValue.getSettlementSpeed() + ";price:" + inputValue.getRepoRate() + ";tradeDays:" + inputValue.getRepoMaturity() + ";method:" + inputValue.getClngMethod());
        List<InputValue.Institution> inputInstitutions = inputValue.getInstitutions();
        for (InputValue.Institution ins : inputInstitutions) {
            LOG.info("托管机构代码：" + ins.getCustodianInstitutionCode()
                    + ";券面总额：" + ins.getNominalVolume()
                    + ";折算比例:" + ins.getConversionPro()
                    + ";清算所折算比例:" + ins.getClngConversionPro()
                    + ";交易金额：" + ins.getAmount());
        }
        RuleOutValue ruleOutValue = null;  //定义接口服务返回结果对象
        //调用计算规则
        if (isNdm) {
            ruleOutValue = CalculationRuleInterface.getCalculation(BasicObject.instance().getSession(),
                    inputValue, new TimeOutParam("NDM", "6"));
        } else {
            ruleOutValue = CalculationRuleInterface.getCalculation(BasicObject.instance().getSession(),
                    inputValue, new TimeOutParam[0]);
        }
        // A null result is treated as a failed call, so nothing is cached and the rule fails by
        // exception.
        if (null == ruleOutValue) {
            LOG.error("调用计算接口出参失败.");
            throw new RdiException("Calling the compute interface failed.");
        }
        LOG.info("test outValue " + "到期结算日" + ruleOutValue.getDueSettlementDate()
                + "券面总额合计" + ruleOutValue.getTotalFaceValue()
                + "   回购利息" + ruleOutValue.getRepurchasesInterest()
                + "  到期结算金额:" + ruleOutValue.getSettlementAmount());
        // The per-institution cross-custody totals are only logged; when the list is null, logging
        // is skipped and caching still happens.
        List<RuleOutValue.Institution> ruleInstitutions = ruleOutValue.getInstitutions();
        if (null != ruleInstitutions) {
            for (int i = 0; i < ruleInstitutions.size(); i++) {
                LOG.info("跨托管折算金额合计;" + ruleInstitutions.get(i).getCrossTotalConversionNmVol()
                        + "跨托管券面总额合计" + ruleInstitutions.get(i).getCrossCustTotalNomianl()
                        + "跨托管回购利息" + ruleInstitutions.get(i).getCrossCustRepurchasesInterest()
                        + "跨托管到期结算金额合计" + ruleInstitutions.get(i).getCrossSettlementAmount());
            }
        }

        /**
         * 将计算结果写入缓存
         **/
        CrCalculationCache.setCalcResult(BasicObject.instance().getSession(), ruleOutValue);
        // True is returned only after the result is cached; every failure in this method ends in
        // an exception, never in false.
        return true;
    }
}
