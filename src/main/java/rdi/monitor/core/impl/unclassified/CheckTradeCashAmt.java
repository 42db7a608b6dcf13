/*
 * For CNY trades, requires the cash amount to be at least 0 and strictly below the configured
 * maximum single quote amount. The rule after the colon reads "currencyTag-->amountTag". The
 * maximum comes from the NDM_EFCTV_PARAM_VL data map. A currency other than CNY skips all checks
 * and returns true.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.EfctvParamVlOuterClass;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.RulesUtil;

/**
 * 人民币TradeCashAmt必须不小于0且小于参数中的最大单笔报价金额
 */
public class CheckTradeCashAmt extends AbstractVerify {
    private static Logger LOG = LoggerFactory.getLogger(CheckTradeCashAmt.class);
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        String[] mustAreas=rule.split(":");
        String[] ma = mustAreas[1].split("-->");
        String max = "最大单笔报价金额";
        String maxValue = "";
        String settlCurrency = RulesUtil.InterceptDesignationNumberValue(strMessage, ma[0]);
        // 未填相当于人民币
        if (StringUtils.isEmpty(settlCurrency)){
            settlCurrency = "CNY";
        }
        if (settlCurrency.equals("CNY")){

            Map<String, List<EfctvParamVlOuterClass.EfctvParamVl>> hashEfctvparamvl = DataUtils.getDataMapByName(TableNameEnum.NDM_EFCTV_PARAM_VL);
            boolean result=true;
            String tradeCashAmt =RulesUtil.InterceptDesignationNumberValue(strMessage, ma[1]);
            // When the parameter has several rows, the last row's string is used.
            if (hashEfctvparamvl.containsKey(max) && hashEfctvparamvl.get(max) != null){
                for(EfctvParamVlOuterClass.EfctvParamVl efctvParamVl : hashEfctvparamvl.get(max)){
                    maxValue = efctvParamVl.getPARAMVLSTRNG();
                }
            }
            // A blank amount or a missing parameter fails as incomplete rather than skipping the
            // check.
            if (StringUtils.isNotBlank(tradeCashAmt) && StringUtils.isNotBlank(maxValue)){
                BigDecimal value = new BigDecimal(tradeCashAmt);
                BigDecimal maxStip = new BigDecimal(maxValue);
                // BigDecimal.compareTo returns only -1, 0 or 1 and ignores scale. So the valid
                // range is 0 <= amount < max: with max 100000, the values 0 and 99999.99 pass,
                // while 100000.00 and -1 fail.
                if(value.compareTo(maxStip) == 1 || value.compareTo(maxStip) == 0 || value.compareTo(BigDecimal.ZERO) == -1 ){
                    result=false;
                }
            }else{
                throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
            }
            if(!result){
                LOG.error("报价量已超出系统最大允许范围 ");
                throw new RdiException("The repo amount exceeds allowable range.");
            }
        }
        return true;
    }
}
