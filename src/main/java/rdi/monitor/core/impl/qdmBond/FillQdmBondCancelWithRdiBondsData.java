/*
 * Fills bond fields into each 295 entry of a cancel message, using the bond looked up by that
 * entry's field 48. It then copies the trader section of the last bond looked up into message
 * field 11914.
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.entity.BondOutValue;

import imix.Group;
import imix.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.util.QdmBondUtils;

public class FillQdmBondCancelWithRdiBondsData extends AbstractVerify {

    private final static Logger LOG = LoggerFactory.getLogger(FillQdmBondCancelWithRdiBondsData.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        List<Group> gps295 = message.getGroups(295);

        BondVo bondVo = null;

        for (Group group : gps295) {

            DspVoThreadLocal.saveBondVo(null); // each 295 entry names its own bond
            bondVo = QdmBondUtils.getBondVo(group.getString(48));

            // The short Chinese name, bond id and type name come from the getInterBond record. Any
            // values the entry already held in 55, 12157 and 107 are overwritten.
            BondOutValue outValue = bondVo.getInterBond();
            // Convert data
            group.setString(55, outValue.getBondCnShrtNm());
            group.setString(12157, outValue.getBondId());
            group.setString(107, outValue.getBondTpNm());
        }

        // This uses the bond from the last 295 entry. With no entries, bondVo is still null here.
        message.setString(11914, bondVo.getQdmBond().getTrdrSctn());

        LOG.info("Fill result :{}", message.toString());
        return true;
    }
}
