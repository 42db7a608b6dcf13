/*
 * Runs the delivery-versus-payment check on our own side's account only when the message is not in
 * post-allocation mode. For each party with role "1", it resolves the trading account from the
 * party's 802 entries and field 574. It passes that account, together with the bond loaded from
 * fields 48 and 574, to CheckDvpUtils.checkDvp with "0".
 */
package rdi.monitor.core.impl.odmBond;

import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.CheckDvpUtils;
import rdi.monitor.util.OdmBondUtils;

/**
 * 非分仓时校验本方账户的券款对付设置
 */
public class OdmBondPostCheckOdmBondAcntGroupSpeed extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(OdmBondPostCheckOdmBondAcntGroupSpeed.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        // When field 11960 is "2", the whole check is skipped and the method returns true without
        // loading the bond.
        if (!message.isSetField(11960) || !"2".equals(message.getString(11960))){
        BondVo bondVo = BondUtils.getBondVo(message.getString(48), OdmBondUtils.conTy(message.getString(574)));
        for (Group group : message.getGroups(453)) {
            String prtyId = group.getString(452);
            if ("1".equals(prtyId)) {
                //本方交易员
                TradingAccountOutValue outValue = OdmBondUtils.getOdmPrcsngGpTrAndTcd(group.getGroups(802), message.getString(574));
                CheckDvpUtils.checkDvp("0", bondVo, outValue, LOG);
            }
        }
        }
        return true;
    }

}
