package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.math.BigDecimal;
import java.util.ArrayList;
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

public class CheckPrice extends AbstractVerify {
    private static Logger LOG  = LoggerFactory.getLogger(CheckPrice.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule)
            throws Exception {
        String [] mustAreas = rule.split(":");
        ArrayList<String> listprice = RulesUtil.InterceptManyNumberValue(strMessage,mustAreas[1]);
        String min = "最小回购利率(%)";
        String max = "最大回购利率(%)";
        String minValue = "";
        String maxValue = "";
        Map<String, List<EfctvParamVlOuterClass.EfctvParamVl>> hashEfctvparamvl = DataUtils.getDataMapByName(TableNameEnum.NDM_EFCTV_PARAM_VL);
        if(strMessage.contains("\u0001"+mustAreas[1]+"=")){
            if(listprice.size()==0){
                throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
            }
            for (String price : listprice) {
                BigDecimal value = new BigDecimal(price);
                if(hashEfctvparamvl.containsKey(min) || hashEfctvparamvl.containsKey(max)){
                    //验证该规则组是否存数据表
                    if(hashEfctvparamvl.get(min)!=null){
                        List<EfctvParamVlOuterClass.EfctvParamVl> listEfctvparamvl = hashEfctvparamvl.get(min);
                        for (EfctvParamVlOuterClass.EfctvParamVl efctvParamVl : listEfctvparamvl) {
                            minValue = efctvParamVl.getPARAMVLSTRNG();
                        }
                    }
                    if(hashEfctvparamvl.get(max)!=null){
                        List<EfctvParamVlOuterClass.EfctvParamVl> listEfctvparamvl = hashEfctvparamvl.get(max);
                        for (EfctvParamVlOuterClass.EfctvParamVl efctvParamVl : listEfctvparamvl) {
                            maxValue = efctvParamVl.getPARAMVLSTRNG();
                        }
                    }
                }
                if(StringUtils.isNotBlank(minValue) && StringUtils.isNotBlank(maxValue)){
                    BigDecimal minStip = new BigDecimal(minValue);
                    BigDecimal maxStip = new BigDecimal(maxValue);
                    if(minStip.compareTo(value) == 1 || value.compareTo(maxStip) == 1){
                        LOG.error(mustAreas[1] + "=" + price + " 回购利率超出允许交易的范围.");
                        throw new RdiException("The repo rate exceed allowable range.");
                    }
                }else {
                    throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                }
            }
        }
        return  true;
    }
}
