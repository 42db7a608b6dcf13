/*
 * Enforces an investor whitelist for bonds whose circulation scope is "2". The local account is
 * the 523 value of the first 803=266 entry under the first party with 452=101. It goes to
 * BondUtils.getPpn together with the bond code, and an OptionInvestor of "0" rejects the message.
 * Bonds with any other scope pass without a lookup.
 */
package rdi.monitor.core.impl.qdmEsp;

import com.cfets.tbs.rdi.entity.PpnOutValue;

import imix.Group;
import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.RulesUtil;

public class CheckQdmEspPpnWhitelist extends AbstractVerify {

    private static final Logger LOG = LoggerFactory.getLogger(CheckQdmEspPpnWhitelist.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        String bondCd = message.getString(48);
        BondVo bondVo = BondUtils.getBondVo(bondCd, "107");
        if ("2".equals(bondVo.getQdmBond().getCrcltnScp())) {
            // Stays null when no such party or entry exists, and is then passed to getPpn as null.
            String acnt = null;
            for (Group nop : message.getGroups(453)) {
                if ("101".equals(nop.getString(452))) {
                    for (Group sub : nop.getGroups(802)) {
                        if ("266".equals(sub.getString(803))) {
                            acnt = sub.getString(523);
                            break;
                        }
                    }
                    break;
                }
            }
            PpnOutValue ppn = BondUtils.getPpn(bondCd, acnt);
            if ("0".equals(ppn.getOptionInvestor())) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_PPN_ERROR);
            }
        }
        return true;
    }
}
