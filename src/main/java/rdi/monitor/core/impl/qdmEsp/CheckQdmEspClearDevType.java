/*
 * Decides whether an ESP message asks for net clearing and, if so, requires both the bond and the
 * local account to allow it. For message type "S" every 555 leg is checked; other types use the
 * body's 11143 and 919. vlidIsJeDev runs the per-leg checks and reports whether the clearing
 * method counts as net.
 */
package rdi.monitor.core.impl.qdmEsp;

import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.Group;
import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.QdmEspUtils;
import rdi.monitor.util.RulesUtil;

public class CheckQdmEspClearDevType extends AbstractVerify {

    private static final Logger LOG = LoggerFactory.getLogger(CheckQdmEspClearDevType.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        BondVo bondVo = BondUtils.getBondVo(message.getString(48), "107");
        String devType = null;
        boolean isJe = false;
        if ("S".equals(message.getHeader().getString(35))) {
            for (Group group : message.getGroups(555)) {
                String clearMethod = group.getString(11145);
                devType = group.getString(10098);
                // isJe is only ever set to true here, so one net-clearing leg among several is
                // enough.
                if (vlidIsJeDev(clearMethod, devType, bondVo)) {
                    isJe = true;
                }
            }
        } else {
            String clearMethod = message.getString(11143);
            devType = message.getString(919);
            isJe = vlidIsJeDev(clearMethod, devType, bondVo);
        }

        if (isJe) {
            // A bond whose net settlement indicator is "0" is rejected as soon as any leg asks for
            // net clearing.
            if ("0".equals(bondVo.getInterBond().getNetStlmntIndctr())) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_CLEAR_ERROR);//债券不支持净额清算
            }
            for (Group nop : message.getGroups(453)) {
                if (!"101".equals(nop.getString(452)))continue;
                TradingAccountOutValue tradingAccountOutValue = QdmEspUtils.getQdmEspPrcsngGpTrAndTcd(nop.getGroups(802), "107");
                // Only the first party with 452=101 is checked, and its qualification set must
                // contain "@11@".
                if (!tradingAccountOutValue.getBusinessQualificationsTypeSet().contains("@11@")) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.LOCAL_CLEAR_ERROR);//本方没有清算权限
                }
                break;
            }
        }
        return true;
    }

    /**
     * Methods "6" and "4001" count as net and require delivery type "0", so "4001" with delivery
     * "1" fails. A bond with DVP indicator "1" separately requires delivery "0" whatever the
     * method.
     */
    private boolean vlidIsJeDev(String clearMethod, String devType, BondVo bondVo) {
        boolean isJe = false;
        if ("6".equals(clearMethod) || "4001".equals(clearMethod)) {
            if (!"0".equals(devType)) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.CLEAR_DEVTYPE_ERROR);//清算方式和交割方式不一致
            }
            isJe = true;
        }
        if ("1".equals(bondVo.getQdmBond().getDvpIndctr()) && !"0".equals(devType)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NOT_DVP_CLEAR_ERROR);
        }
        return isJe;
    }
}
