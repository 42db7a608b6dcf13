/*
 * Checks that the institution code in header field 49 matches the trader institution code found in
 * the message's party data. Each field-453 group's nested 802 groups are resolved to a
 * trader-account record and a trader-info record, and a missing account record or a code mismatch
 * raises QUOTE_INST_ERROR.
 */
package rdi.monitor.core.impl.irsNdm;

import imix.Group;
import imix.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.ndmIrs.NdmIrsBaseTrdrAcntPrePrcsngOuterClass;
import rdi.monitor.bean.ndmIrs.NdmIrsBaseTrdrBscInfoOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.DerRulesUtils;

public class CheckIsSameInstCd extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(CheckIsSameInstCd.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        List<Group> groups = message.getGroups(453);
        NdmIrsBaseTrdrAcntPrePrcsngOuterClass.NdmIrsBaseTrdrAcntPrePrcsng prePrcsng = null;
        NdmIrsBaseTrdrBscInfoOuterClass.NdmIrsBaseTrdrBscInfo trdrBscInfo = null;
        // Each pass overwrites both records, so only the last field-453 group's values reach the
        // comparison below.
        for (Group gp : groups) {
            List<Group> groups802 = gp.getGroups(802);
            prePrcsng = DerRulesUtils.getNdmPrcsngGpTrAndTcd(groups802);
            trdrBscInfo = DerRulesUtils.getNdmTrdrBaseGpTr(groups802);
        }
        String headerInstcd = message.getHeader().getString(49);
        if (prePrcsng == null || !headerInstcd.equals(trdrBscInfo.getCfetsInstnCd())) {
            DerRulesUtils.throwRdiException(LOG, ErrorMsgEnum.QUOTE_INST_ERROR);
        }
        return false;
    }


}
