/*
 * Requires the repo term, read from the tag named after the rule's colon, to lie within the
 * minimum and maximum terms in days taken from the NDM_EFCTV_PARAM_VL data map. Missing parameters
 * or a missing term throw the "incomplete" error, and an out-of-range term throws the range error.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Message;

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

public class CheckTradeLimitDays extends AbstractVerify{

    private static Logger LOG = LoggerFactory.getLogger(CheckTradeLimitDays.class);
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception{
        String[] mustAreas=rule.split(":");
        String tradeLimitDays=RulesUtil.InterceptDesignationNumberValue(strMessage, mustAreas[1]);
        String min = "最小回购期限(天)";
        String max = "最大回购期限(天)";
        String minValue = "";
        String maxValue = "";
        Map<String, List<EfctvParamVlOuterClass.EfctvParamVl>> hashEfctvparamvl = DataUtils.getDataMapByName(TableNameEnum.NDM_EFCTV_PARAM_VL);
        // Throws here only when both names are missing. When just one is missing, its value stays
        // empty and the blank check below throws the same message.
        if (!hashEfctvparamvl.containsKey(min) && !hashEfctvparamvl.containsKey(max)){
            throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
        }
        // If a parameter has several rows, the last row's string is used.
        if (hashEfctvparamvl.get(min) != null){
            for(EfctvParamVlOuterClass.EfctvParamVl efctvParamVl : hashEfctvparamvl.get(min)){
                minValue = efctvParamVl.getPARAMVLSTRNG();
            }
        }
        if (hashEfctvparamvl.get(max) != null){
            for(EfctvParamVlOuterClass.EfctvParamVl efctvParamVl : hashEfctvparamvl.get(max)){
                maxValue = efctvParamVl.getPARAMVLSTRNG();
            }
        }
        if(StringUtils.isNotBlank(minValue) && StringUtils.isNotBlank(maxValue) && StringUtils.isNotBlank(tradeLimitDays)){
            // Both bounds are inclusive. For example, with min 1 and max 365, a term of 1 or 365
            // passes and 0 or 366 fails. Non-integer strings throw NumberFormatException.
            boolean result = Integer.valueOf(minValue) <= Integer.valueOf(tradeLimitDays) && Integer.valueOf(tradeLimitDays) <= Integer.valueOf(maxValue);
            if(!result){
                LOG.error(mustAreas[1]+"="+tradeLimitDays+" 回购期限超出允许交易的范围.");
                throw new RdiException ("The repo term exceed allowable range.");
            }
        }else{
            // Reached when either bound or the term is blank.
            throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
        }
        return true;
    }
}
