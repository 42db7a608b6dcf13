/*
 * Requires exchange-rate fields when a bond's currency differs from the message's settlement
 * currency. Rule entries are collected into a map keyed by rate tag. For each entry, the security
 * id read from the message is looked up in the bond reference data and its currency compared with
 * the settlement currency. On a mismatch, the rate tag must be present and every rate value must
 * pass two pattern checks.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Group;
import imix.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rdi.monitor.bean.SecDef;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * @Description： 如果结算货币不等于券的货币，则校验汇率字段必须存在且取值合法
 */
public class SettlCurrFxRate extends AbstractVerify {

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] mustAreas = rule.split(":");
        String[] muAreas = mustAreas[1].split(";");
        //循环遍历所有条件
        HashMap<String,String[] > settlCurrFxRate = new HashMap<String,String[]>();
        
        for (int k = 0; k < muAreas.length; k++) {
            String[] ma = muAreas[k].split("-->");
            // Entries are "rateTag-->securityTag,currencyTag"; a repeated rate tag keeps only its
            // last entry, and HashMap order decides which entry is checked first.
            settlCurrFxRate.put(ma[0], ma[1].split(","));
        }
        
        boolean flag = true;
        for (String rate : settlCurrFxRate.keySet()) {
            String[] scfr = settlCurrFxRate.get(rate);
    
            String securityId = scfr[0];
            String mustSecurityID = "" + securityId + "=";
            // 提取证券编号的值
            String securityIDValue = RulesUtil.InterceptDesignationNumberValue(strMessage, securityId);
    
            // 取证券对应的币种
            String securityValue = "";
            // The bond reference map is keyed by security id; a bond absent from it fails before
            // any currency comparison.
            SecDef secDef= NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(securityIDValue);
            if (secDef == null) {
                throw new RdiException("Not in the daily tradable bonds list.Tips: The bond is not today tradable bonds");
            }
            securityValue = secDef.getCcy();
    
            String settlCurrency = scfr[1];
            String mustArea = ""+settlCurrency+"=";
            String settlCurrencyValue = "";
            // The currency value is read only when the tag appears in the message text; otherwise
            // the initial value is compared.
            if(strMessage.contains(mustArea)){
                settlCurrencyValue = RulesUtil.InterceptDesignationNumberValue(strMessage, settlCurrency);
            }
            
            if(!settlCurrencyValue.equals(securityValue)){//如果等于直接对比下一个
                
                // With repeating group 555, every leg whose 624 is 1 or 2 must carry the rate tag;
                // legs without 624 or with other values are not checked.
                if(message.isSetField(555)){
                    List<Group> groups = message.getGroups(555);
                    for(int i=0;i<groups.size();i++){
                        // 624=1
                        if(groups.get(i).isSetField(624)&&groups.get(i).getString(624).equals("1")){
                            if(!groups.get(i).isSetField(Integer.valueOf(rate))){
                                throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                            }
                        }
                        // 624=2
                        if(groups.get(i).isSetField(624)&&groups.get(i).getString(624).equals("2")){
                            if(!groups.get(i).isSetField(Integer.valueOf(rate))){
                                throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
                            }
                        }
                    }
                }else{
                    // Without group 555, the rate tag only has to appear somewhere in the message
                    // text.
                    String mustRate = ""+rate+"=";
                    if(!strMessage.contains(mustRate)){
                        throw new RdiException(rate + "The elements of the transaction are not complete and can not be submitted. ");
                    }
                }
                
                // 校验所有汇率值
                ArrayList<String> settlCurrFxRateValues = RulesUtil.InterceptManyNumberValue(strMessage, rate);
                String pMatches = "";
                String preMatches = "";
                // Every value collected for the rate tag is tested against the sign pattern before
                // the precision pattern, so a value failing both reports the sign error.
                for (int i=0;i<settlCurrFxRateValues.size();i++) {
                    if(!settlCurrFxRateValues.get(i).matches(pMatches)){
                        throw new RdiException("The exchange rate can not be 0 or negative ");
                    }
                    if(!settlCurrFxRateValues.get(i).matches(preMatches)){
                        throw new RdiException("The exchange rate exceeding the maximum precision of support");
                    }
                }
            }
        }
        return flag;
    }

}
