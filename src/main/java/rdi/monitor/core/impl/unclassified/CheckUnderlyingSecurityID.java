package rdi.monitor.core.impl.unclassified;

import com.cfets.tbs.rdi.entity.BondOutValue;

import imix.Message;

import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.CcyStlmntCfgDtlOuterClass;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.RulesUtil;

public class CheckUnderlyingSecurityID extends AbstractVerify {
    private static Logger LOG = LoggerFactory.getLogger(CheckUnderlyingSecurityID.class);
    public boolean verificationRule(Message message, String strMessage,String rule) throws Exception {
        String [] mustAreas=  rule.split(":");
        final ArrayList<String> underlyingSecurityID = RulesUtil.InterceptManyNumberValue(strMessage,mustAreas[1]);
        String settlCurrency = RulesUtil.InterceptDesignationNumberValue(strMessage, "120");
        Map<String, BondOutValue> hashBondlist = DspVoThreadLocal.getMapBondVo();
        String area1="";
        if (true == strMessage.contains("\u0001"+mustAreas[1]+"=")) {
            area1 = mustAreas[1];
            if (underlyingSecurityID.size() == 0) {
                throw new RdiException("The elements of the transaction are not complete and can not be submitted. ");
            }
            for (String securityId : underlyingSecurityID) {
                if (true != hashBondlist.containsKey(securityId)) {
                    LOG.error(area1 + "=" + securityId + " 债券不适用于当前市场.");
                    throw new RdiException(" The bond is not vaild.");
                }
            }
            if (StringUtils.isEmpty(settlCurrency)) {
                settlCurrency = "CNY";
            }
            Map<String, CcyStlmntCfgDtlOuterClass.CcyStlmntCfgDtl> hashCcystlmntcfgdtl = DataUtils.getDataMapByName(TableNameEnum.NDM_CCY_STLMNT_CFG_DTL);
            if (true == hashCcystlmntcfgdtl.containsKey(settlCurrency)) {
                if (false == "1".equals(hashCcystlmntcfgdtl.get(settlCurrency).getStlmntCcyIndctr())) {
                    LOG.error(" 当前市场不支持此结算币种.");
                    throw new RdiException("The Bond/settlement currency was not supported in current market.");
                }
            } else {
                LOG.error(" 当前市场不支持此结算币种.");
                throw new RdiException("The Bond/settlement currency was not supported in current market.");
            }
        }
        return true;
    }
}
