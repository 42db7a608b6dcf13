/*
 * Checks the delivery setting of an ESP message against the bond and the local party's account
 * record. The bond comes from QdmBondUtils by the 48 value. The account record comes from the 802
 * entries of the first party with 452=101, looked up with "107". With 555 legs, each leg's 10098
 * goes to CheckDvpUtils.checkDvp, and the message's 11914 must equal both the bond's and the
 * account's trader section. Without legs, the single 919 value is checked once.
 */
package rdi.monitor.core.impl.qdmEsp;

import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.util.CheckDvpUtils;
import rdi.monitor.util.QdmBondUtils;
import rdi.monitor.util.QdmEspUtils;
import rdi.monitor.util.RulesUtil;

public class CheckQdmEspAcntGroupSpeed extends AbstractVerify {

    private static final Logger LOG = LoggerFactory.getLogger(CheckQdmEspAcntGroupSpeed.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        BondVo bondVo = QdmBondUtils.getEspBondVo(message.getString(48));

        // Stays null when no party has role 101, and is then passed on as null.
        TradingAccountOutValue tradingAccountOutValue = null;
        List<Group> noPartyList = message.getGroups(453);
        for (Group nop : noPartyList) {
            String PartyRole = nop.getString(452);
            if ("101".equals(PartyRole)) {
                List<Group> subs = nop.getGroups(802);
                tradingAccountOutValue = QdmEspUtils.getQdmEspPrcsngGpTrAndTcd(subs, "107");
                break;
            }
        }

        if (message.hasGroup(555)) {
            for (Group group : message.getGroups(555)) {
                String devType = group.getString(10098);
                CheckDvpUtils.checkDvp(devType, bondVo, tradingAccountOutValue, LOG);
                if (!message.getString(11914).equals(bondVo.getQdmBond().getTrdrSctn()) ||
                        !bondVo.getQdmBond().getTrdrSctn().equals(tradingAccountOutValue.getTraderSection())) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NATURE_DIFF_ERROR);
                }
            }
        } else {
            String devType = message.getString(919);
            CheckDvpUtils.checkDvp(devType, bondVo, tradingAccountOutValue, LOG);
        }

        return true;
    }
}
