package rdi.monitor.core.impl.unclassified;

import imix.Message;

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

public class CheckUnderlyingQty extends AbstractVerify{
    private static Logger LOG = LoggerFactory.getLogger(CheckUnderlyingQty.class);
    /**
     * Rule entries after ':' are ';'-separated as "tag-->precision". Only tags 879 and 10316 are
     * checked against the pattern; other tags are extracted but not validated.
     */
    public boolean verificationRule(Message message, String strMessage,String rule) throws Exception {
        String[] mustAreas = rule.split(":");
        String[] mustArea = mustAreas[1].split(";");
        String preMatches = "";
        String precision="券面总额的显示精度";
        Map<String, List<EfctvParamVlOuterClass.EfctvParamVl>> hashEfctvparamvl=DataUtils.getDataMapByName(TableNameEnum.NDM_EFCTV_PARAM_VL);
        String [] areaParts=null;
        int pricePrecision=0;
        String precisionStr = null;
        for (String areaRule : mustArea) {
            areaParts=areaRule.split("-->");
            precisionStr = areaParts[1];
            // "n" reads the precision from the parameter table, and only the first listed value is
            // used.
            if ("n".equals(precisionStr)) {
                if (!hashEfctvparamvl.containsKey(precision) || hashEfctvparamvl.get(precision) == null) {
                    LOG.error(" 参数信息报表中不存在券面总额的显示精度!");
                    throw new RdiException(StringsUtil.conErrorMsg(" Parameter information table don't have coupon total accuracy!"));
                }
                for (EfctvParamVlOuterClass.EfctvParamVl efctvParamVl : hashEfctvparamvl.get(precision)) {
                    precisionStr = efctvParamVl.getPARAMVLSTRNG();
                    break;
                }
            }
            // A blank precision keeps the value from the previous entry. A non-numeric one throws
            // NumberFormatException.
            if (StringUtils.isNotBlank(precisionStr)) {
                pricePrecision = Integer.valueOf(precisionStr);
            }
            // For example, precision 2 allows up to two decimals, so "100.25" passes and "100.255"
            // fails. A negative precision leaves the previous pattern in place.
            if(pricePrecision>0){
                preMatches="^[0]|[1-9][0-9]{0,}|[0-9]{0,}[.][0-9]{0,"+pricePrecision+"}$";
            }else if(pricePrecision==0){
                preMatches="^[0]|[1-9][0-9]{0,}$";
            }
            final String area= areaParts[0];
            // The tag is matched whole, as "<SOH>tag=". If the tag is found but no values are
            // extracted, the rule throws.
            if (true == strMessage.contains("\u0001" + area + "=")) {
                final ArrayList<String> priceValues = RulesUtil.InterceptManyNumberValue(strMessage, area);
                if (priceValues.size() == 0) {
                    throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                }
                for (String val: priceValues) {
                    if ("879".equals(area)) {
                        if (false == val.matches(preMatches)) {
                            LOG.error("券面总额不符合系统录入规则，请重新输入.");
                            throw new RdiException(StringsUtil.conErrorMsg("{}={} The content of Total Face Value is unacceptable Please enter again.", area, val));
                        }
                    } else if ("10316".equals(area)) {
                        if (false == val.matches(preMatches)) {
                            LOG.error("{}={} 回购期限超出允许交易的范围.", area, val);
                            throw new RdiException(" The repo term exceeds allowable range.");
                        }
                    }

                }
            }
        }
        return true;
    }
}
