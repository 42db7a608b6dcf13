/*
 * Checks the settlement currency of each 555 leg for bonds whose indicator list contains "@3@",
 * then calls QdmEspUtils.callCalcInter to fill computed values into the message. With settlement
 * currency indicator "0", the leg's 675 currency must exist in QDM_BOND_CCY_STLMNT_CFG_DTL. With
 * "1", it must equal the bond's own currency code. Other indicator values and legs without 675 are
 * not checked.
 */
package rdi.monitor.core.impl.qdmEsp;

import imix.Group;
import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.qdmBond.QdmBaseBondListOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.QdmEspUtils;
import rdi.monitor.util.RulesUtil;

public class CheckTermMaturity extends AbstractVerify {

    private static final Logger LOG = LoggerFactory.getLogger(CheckTermMaturity.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        BondVo bondVo = BondUtils.getBondVo(message.getString(48), "107");

        QdmBaseBondListOuterClass.QdmBaseBondList qdmBond = bondVo.getQdmBond();
        if (qdmBond.getBondIndctrList().contains("@3@")) {
            for (Group group : message.getGroups(555)) {
                if (group.isSetField(675)) {
                    String ccy = group.getString(675);
                    if ("0".equals(qdmBond.getStlmntCcyIndctr())) {
                        DataUtils.getBeanWithException(TableNameEnum.QDM_BOND_CCY_STLMNT_CFG_DTL, ccy, ErrorMsgEnum.DELIVE_CCY_ERROR);
                    } else if ("1".equals(qdmBond.getStlmntCcyIndctr())) {
                        if (!ccy.equals(bondVo.getInterBond().getCcyCd())) {
                            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DELIVE_CCY_ERROR);//债券交易本币与交割币种不一致
                        }
                    }
                }
            }
        }
        // Runs for every bond, whether or not the currency check applied.
        QdmEspUtils.callCalcInter(bondVo, message);
        LOG.info("Fill result :{}", message.toString());
        // Returns false after the fill, while the other rules shown return true.
        return false;
    }
}
