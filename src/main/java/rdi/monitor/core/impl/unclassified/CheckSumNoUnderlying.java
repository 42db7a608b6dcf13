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

/**
 * 质押券数量不能超过参数中的质押券最大数量
 */
public class CheckSumNoUnderlying extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(CheckSumNoUnderlying.class);
    @Override
    public boolean verificationRule(Message message,String strMessage, String rule) throws Exception{
        String[] mustAreas=rule.split(":");
        String name="质押债券最大数量";
        String ex_name="质押债券最大数量（外币）";
        String paramvlstrng="";
        String noUnderlyings=RulesUtil.InterceptDesignationNumberValue(strMessage, mustAreas[1]);
        String settlCurrency=RulesUtil.InterceptDesignationNumberValue(strMessage, "120");
        Map<String, List<EfctvParamVlOuterClass.EfctvParamVl>> hashEfctvparamvl = DataUtils.getDataMapByName(TableNameEnum.NDM_EFCTV_PARAM_VL);
        if ("CNY".equals(settlCurrency)){
            if (hashEfctvparamvl.containsKey(name) && hashEfctvparamvl.get(name) != null){
                for(EfctvParamVlOuterClass.EfctvParamVl efctvParamVl : hashEfctvparamvl.get(name)){
                    paramvlstrng = efctvParamVl.getPARAMVLSTRNG();
                }
            }
            if(strMessage.contains('\u0001'+mustAreas[1]+"=")){//NoUnderlyings
                if (StringUtils.isNotBlank(paramvlstrng) && StringUtils.isNotBlank(noUnderlyings)){
                    if(Integer.valueOf(noUnderlyings)>Integer.valueOf(paramvlstrng)){
                        LOG.error(mustAreas[1]+"="+noUnderlyings+" 质押券数量超出上限.");
                        throw new RdiException("The number of chosen bonds exceed allowable range.");
                    }
                }else{
                    throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                }

            }
        }else{
            if (hashEfctvparamvl.containsKey(ex_name) && hashEfctvparamvl.get(ex_name) != null){
                for(EfctvParamVlOuterClass.EfctvParamVl efctvParamVl : hashEfctvparamvl.get(ex_name)){
                    paramvlstrng = efctvParamVl.getPARAMVLSTRNG();
                }
            }
            if(strMessage.contains('\u0001'+mustAreas[1]+"=")){//NoUnderlyings
                if (StringUtils.isNotBlank(paramvlstrng) && StringUtils.isNotBlank(noUnderlyings)){
                    if(Integer.valueOf(noUnderlyings)>Integer.valueOf(paramvlstrng)){
                        LOG.error(mustAreas[1]+"="+noUnderlyings+" 质押券数量超出上限.");
                        throw new RdiException("The number of chosen bonds exceed allowable range.");
                    }
                }else{
                    throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                }
            }
        }

        return true;
    }

}
