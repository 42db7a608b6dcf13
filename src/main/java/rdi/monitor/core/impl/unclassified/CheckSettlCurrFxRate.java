package rdi.monitor.core.impl.unclassified;

import com.cfets.tbs.rdi.entity.BondOutValue;

import imix.Message;

import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

public class CheckSettlCurrFxRate extends AbstractVerify {
    private static Logger LOG = LoggerFactory.getLogger(CheckSettlCurrFxRate.class);

    /**
     * 规则格式：settlCurrency-->settlCurrFxRate
     * 包含字段309时，如果此债券的币种与结算币种不同，且上送了汇率，则汇率不能为空且须符合格式；
     * 币种相同时不可上送汇率。没有填写结算币种，则币种默认为CNY。
     * 汇率格式[0]|[1-9][0-9]{0,}|[0-9]{0,}[.][0-9]{0,6}
     */
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] mustAreas = rule.split(":");
        String[] ma = mustAreas[1].split("-->");
        String ccyCd = ""; // 债券币种
        String settlCurrency; //结算币种
        String settlCurrFxRate; //汇率

        settlCurrency = RulesUtil.InterceptDesignationNumberValue(strMessage, ma[0]);
        settlCurrFxRate = RulesUtil.InterceptDesignationNumberValue(strMessage, ma[1]);
        ArrayList<String> underlyingSecurityID = RulesUtil.InterceptManyNumberValue(strMessage, "309");
        Map<String, BondOutValue> hashBondlist = DspVoThreadLocal.getMapBondVo();
        if (strMessage.contains("\u0001" + "309" + "=")) {
            if (underlyingSecurityID.size() == 0) {
                throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
            } else {
                if (StringUtils.isEmpty(settlCurrency)){
                    settlCurrency = "CNY";
                }
                for (String underlyID : underlyingSecurityID) {
                    if (hashBondlist.containsKey(underlyID)) {
                        ccyCd = hashBondlist.get(underlyID).getCcyCd();
                        if (!settlCurrency.equals(ccyCd)) {
                            if (strMessage.contains("\u0001" + ma[1] + "=")) {
                                if (StringUtils.isNotBlank(settlCurrFxRate)) {
                                    String preMatches = "^[0]|[1-9][0-9]{0,}|[0-9]{0,}[.][0-9]{0,6}";
                                    if (!settlCurrFxRate.matches(preMatches)) {
                                        throw new RdiException(ma[1] + "=" + settlCurrFxRate + " Length/Precision is non-conform to the regulations and cannot be submitted");
                                    }
                                } else {
                                    throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                                }
                            }
                        } else if(settlCurrency.equals(ccyCd)){
                            if(strMessage.contains("\u0001" + ma[1] + "=")){
                                LOG.error("当债券币种与结算币种相同，无需上传汇率");
                                throw new RdiException("Do not enter exchang rate,when settlement currency is the same as bond currency.");
                            }
                        }
                    }
                }
            }
        }
        return true;
    }
}
