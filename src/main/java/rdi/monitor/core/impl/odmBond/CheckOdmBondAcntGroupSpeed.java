/*
 * Checks the delivery-versus-payment setting of our own side's account for the bond. It loads the
 * bond through BondUtils using security field 48 and the contract type that OdmBondUtils.conTy
 * derives from field 574. For each party with role "1" it resolves the trading account from that
 * party's 802 entries and field 574. It passes the bond and the account to CheckDvpUtils.checkDvp
 * with "0".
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
 * 校验本方账户的券款对付设置
 */
public class CheckOdmBondAcntGroupSpeed extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(CheckOdmBondAcntGroupSpeed.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        // The bond is loaded once before the loop and shared by every matching party.
        BondVo bondVo = BondUtils.getBondVo(message.getString(48), OdmBondUtils.conTy(message.getString(574)));
        for (Group group : message.getGroups(453)) {
            String prtyId = group.getString(452);
            // Parties with other roles are skipped; if several have role "1", each is checked in
            // turn.
            if ("1".equals(prtyId)) {//本方交易员
                TradingAccountOutValue outValue = OdmBondUtils.getOdmPrcsngGpTrAndTcd(group.getGroups(802), message.getString(574));
                CheckDvpUtils.checkDvp("0", bondVo, outValue, LOG);
            }
        }
        return true;
    }
}
