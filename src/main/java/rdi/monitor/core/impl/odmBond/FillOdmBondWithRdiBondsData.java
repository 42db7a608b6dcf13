/*
 * Bounds-checks the net price in field 44 against the bond's deviation limits for the settlement
 * type in field 63. It then fills field 12157 from getSrNoId and field 11989 from getTtm. Finally
 * it calls OdmBondUtils.callCalcInter with the updated message.
 */
package rdi.monitor.core.impl.odmBond;

import imix.Message;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.odmBond.OdmBaseBondListOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.OdmBondUtils;
import rdi.monitor.util.RulesUtil;

public class FillOdmBondWithRdiBondsData extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(FillOdmBondWithRdiBondsData.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        BondVo bondVo = BondUtils.getBondVo(message.getString(48), OdmBondUtils.conTy(message.getString(574)));
        OdmBaseBondListOuterClass.OdmBaseBondList odmBond = bondVo.getOdmBond();


        String setType = message.getString(63);
        // BigDecimal rejects non-numeric text with NumberFormatException before any limit is
        // checked.
        final BigDecimal price = new BigDecimal(message.getString(44)); //净价
        String minStr = null;
        String maxStr = null;

        // Type "1" uses the T0 limits and "2" the T1 limits; any other type leaves both limits
        // null, so no price check runs.
        if ("1".equals(setType)) {
            maxStr = odmBond.getDvtnHghstNetPrcForT0();
            minStr = odmBond.getDvtnLwstNetPrcForT0();
        } else if ("2".equals(setType)) {
            maxStr = odmBond.getDvtnHghstNetPrcForT1();
            minStr = odmBond.getDvtnLwstNetPrcForT1();
        }

        // The limit is exclusive, and compareTo ignores scale, so with a maximum of "101.5" a
        // price of 101.50 compares as 0 and passes; an empty limit skips the check.
        if (StringUtils.isNotEmpty(maxStr) && price.compareTo(new BigDecimal(maxStr)) == 1) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NET_HIGHER_ERROR, maxStr);
        }
        if (StringUtils.isNotEmpty(minStr) && price.compareTo(new BigDecimal(minStr)) == -1) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NET_LOWER_ERROR, minStr);
        }

        // Fields are written only after both price checks have passed.
        message.setString(12157, odmBond.getSrNoId());
        message.setString(11989, odmBond.getTtm());
        OdmBondUtils.callCalcInter(bondVo,message);
        LOG.info("Fill result :{}", message.toString());
        return true;
    }
}
