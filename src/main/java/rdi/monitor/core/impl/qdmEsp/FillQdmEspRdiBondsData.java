/*
 * Copies two values from the bond record, looked up by the 48 value with "107", into the message
 * and logs the result.
 */
package rdi.monitor.core.impl.qdmEsp;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.qdmBond.QdmBaseBondListOuterClass;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.util.BondUtils;

public class FillQdmEspRdiBondsData extends AbstractVerify {

    private static final Logger LOG = LoggerFactory.getLogger(FillQdmEspRdiBondsData.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        BondVo bondVo = BondUtils.getBondVo(message.getString(48), "107");
        QdmBaseBondListOuterClass.QdmBaseBondList qdmBond = bondVo.getQdmBond();
        // The getExtcBndsFSet value goes into 12160 and the getTtm value into 11989, replacing
        // anything the message already held there.
        message.setString(12160, qdmBond.getExtcBndsFSet());
        message.setString(11989, qdmBond.getTtm());
        LOG.info("Fill result :{}", message.toString());
        return true;
    }
}
