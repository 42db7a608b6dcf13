package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.math.BigInteger;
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
import rdi.monitor.util.StringsUtil;

public class CheckUnderlyingQtyValue extends AbstractVerify{
    private static Logger LOG = LoggerFactory.getLogger(CheckUnderlyingQtyValue.class);
    @Override
    public boolean verificationRule(Message message, String strMessage,String rule) throws Exception {
        String[] mustAreas = rule.split(":");
        ArrayList<String> listUnderlyingQty=RulesUtil.InterceptManyNumberValue(strMessage,mustAreas[1]);
        String minUnderlyingQty="最小成交券面总额";
        String minUnderlyingQtyValue="";
        String minUnit="最小券面变动单位";
        String minUnitValue="";
        Map<String, List<EfctvParamVlOuterClass.EfctvParamVl>> hashEfctvparamvl=DataUtils.getDataMapByName(TableNameEnum.NDM_EFCTV_PARAM_VL);
        if(true == strMessage.contains("\u0001"+mustAreas[1]+"=")) {
            if(listUnderlyingQty.size() ==0 ){
                throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
            }
            for (String underlyingQty : listUnderlyingQty ) {
                String preMatches = "^[0]|[1-9][0-9]{0,}|-[1-9][0-9]{0,}$";
                if (false == underlyingQty.matches(preMatches)) {
                    LOG.error(mustAreas[1] + "=" + underlyingQty + " 券面总额不符合系统录入规则，请重新输入.");
                    throw new RdiException(" The format of Total Face Value is unacceptable Please enter again.");
                } else {
                    BigInteger underlyingQty1 = new BigInteger(underlyingQty);
                    if (hashEfctvparamvl.containsKey(minUnderlyingQty) || hashEfctvparamvl.containsKey(minUnit)) {
                        if (hashEfctvparamvl.get(minUnderlyingQty) != null) {
                            for (EfctvParamVlOuterClass.EfctvParamVl efctvParamVl : hashEfctvparamvl.get(minUnderlyingQty)) {
                                minUnderlyingQtyValue = efctvParamVl.getPARAMVLSTRNG();
                            }
                        }
                        if (hashEfctvparamvl.get(minUnit) != null) {
                            for (EfctvParamVlOuterClass.EfctvParamVl efctvParamVl : hashEfctvparamvl.get(minUnit)) {
                                minUnitValue = efctvParamVl.getPARAMVLSTRNG();
                            }
                        }
                    }
                    if (StringUtils.isNotBlank(minUnderlyingQtyValue) && StringUtils.isNotBlank(minUnitValue)) {
                        BigInteger minUnderlyingQtyValue1 = BigInteger.valueOf(StringsUtil.valueOfInt(minUnderlyingQtyValue).intValue());
                        BigInteger minUnitValue1 = BigInteger.valueOf(StringsUtil.valueOfInt(minUnitValue).intValue());
                        if (underlyingQty1.compareTo(minUnderlyingQtyValue1) != -1 && underlyingQty1.mod(minUnitValue1).compareTo(BigInteger.ZERO) == 0) {
                        } else {
                            LOG.error(mustAreas[1] + "=" + underlyingQty1 + " 券面总额不符合系统录入规则，请重新输入.");
                            throw new RdiException(" The format of Total Face Value is unacceptable Please enter again.");
                        }

                    } else {
                        throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                    }
                }
            }
        }
        return true;
    }

}
