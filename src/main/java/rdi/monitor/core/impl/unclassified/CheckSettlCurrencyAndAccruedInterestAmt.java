package rdi.monitor.core.impl.unclassified;

import imix.Message;

import java.util.List;

import rdi.monitor.bean.BondIndicatorGrp;
import rdi.monitor.bean.SecDef;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmBondXmlData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

public class CheckSettlCurrencyAndAccruedInterestAmt extends AbstractVerify {
    /**
     * 规则格式：SettlCurrency-->AccruedInterestAmt
     * 根据字段48值在基础信息中对应的BondIndicator，存在BondIndicator为7时，
     * 结算币种为非CNY时须上传应计利息金额
     * SettlCurrency=="CNY"时，不校验
     */
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String[] mustAreas = rule.split(":");
        String[] mas = mustAreas[1].split("-->");
        boolean gf = false;
        String securityIDValue = RulesUtil.InterceptDesignationNumberValue(strMessage, "48");
        SecDef sd = NdmBondXmlData.instance().getHashMapPostAuditBasicInformation().get(securityIDValue);
        if (null != sd) {
            List<BondIndicatorGrp> lists = sd.getBondIndicatorGrp();
            for (int i = 0; i < lists.size(); i++) {
                if(lists.get(i).getBondIndicator().equals("7")){
                    gf = true;
                    break;
                }
            }
        }

        if (gf) {
            if (strMessage.contains("\u0001" + mas[0] + "=")) {
                String value = RulesUtil.InterceptDesignationNumberValue(strMessage, mas[0]);
                if (!value.equals("CNY")) {
                    if (mas[1].equals("159")) {
                        if(!strMessage.contains("\u0001" + mas[1] + "=")){
                            throw new RdiException("The content of Accrued interest  is not complete and can not be submitted.");
                        }
                    } else if (mas[1].equals("10088")) {
                        String mustAmt = "\u0001" + mas[1] + "=";
                        if (RulesUtil.getCharNumber(mustAmt, strMessage) != 2) {
                            throw new RdiException("The content of Accrued interest  is not complete and can not be submitted.");
                        }
                    }
                }
            }
        }
        return true;
    }
}
