/*
 * Checks a bond order message against reference data for the bond in tag 48, then writes that
 * bond's descriptive fields back into the message. BondUtils.getBondVo supplies both the NDM bond
 * record and the external bond value. The listing-date and settlement-currency checks run first,
 * and only then do callCalcInter and the setters change msg in place.
 */
package rdi.monitor.core.impl.ndmBond;

import com.cfets.tbs.rdi.entity.BondOutValue;

import imix.Message;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.bond.NdmBaseBondListOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.GroupsUtils;
import rdi.monitor.util.NdmBondUtils;
import rdi.monitor.util.RulesUtil;

public class FillNdmBondWithRdiBondsData extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(FillNdmBondWithRdiBondsData.class);

    @Override
    public boolean verificationRule(Message msg, String strMessage, String rule) throws Exception {
        BondVo vo = BondUtils.getBondVo(msg.getString(48), "1");
        NdmBaseBondListOuterClass.NdmBaseBondList bond = vo.getNdmBond();
        BondOutValue outValue = vo.getInterBond();
        // Bonds whose indicator list lacks "@8@" must still be before their delisting date at the
        // moment of the check. Since new Date() includes the time of day, a delisting date of
        // midnight today already fails.
        if (!bond.getBondIndctrList().contains("@8@")) {
            Date today = new Date();
            if (!today.before(outValue.getDlstngDt())) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_LATER_LIST_ERROR);
            }
        }
        // The default "CNY" is set before the "@3@" branch reads tag 120, so that branch always
        // has a currency to compare.
        if (!msg.isSetField(120))
            msg.setString(120, "CNY");
        if (bond.getBondIndctrList().contains("@3@")) {
            String ccy = msg.getString(120);
            // Indicator "0" looks the currency up in the NDM_BOND_CCY_STLMNT_CFG_DTL table.
            // Indicator "1" requires it to equal the bond's own currency code, so "USD" against a
            // "CNY" bond gives DELIVE_CCY_ERROR. Any other indicator skips the check.
            if ("0".equals(bond.getStlmntCcyIndctr())) {
                DataUtils.getBeanWithException(TableNameEnum.NDM_BOND_CCY_STLMNT_CFG_DTL, ccy, ErrorMsgEnum.DELIVE_CCY_ERROR);
            } else if ("1".equals(bond.getStlmntCcyIndctr()) &&
                    !outValue.getCcyCd().equals(ccy)) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.DELIVE_CCY_ERROR);
            }
        }
        NdmBondUtils.callCalcInter(vo, msg);
        msg.setString(55, outValue.getBondCnShrtNm());
        msg.setString(11914, bond.getTrdrSctn());
        msg.setString(107, outValue.getBondTpNm());
        msg.setString(11990, bond.getBondTp());
        msg.setString(12157, outValue.getBondId());
        msg.setString(15, outValue.getCcyCd());
        // Each rating tag is written only when the bond has a non-empty rating; otherwise any
        // value already in the message stays.
        if (StringUtils.isNotEmpty(bond.getLtstSbjctRtng()))
            msg.setString(12158, bond.getLtstSbjctRtng());
        if (StringUtils.isNotEmpty(bond.getLtstDebtRtng()))
            msg.setString(12159, bond.getLtstDebtRtng());
        msg.setString(11989, bond.getTtm());
        msg.setString(12160, NdmBondUtils.getExBdFlgSet(vo));
        String vltNetPrc = bond.getVltnYld();
        // The group built from tags 232, 233 and 234 is added only when the bond has a yield
        // value.
        if (!StringUtils.isEmpty(vltNetPrc)) msg.addGroup(
                GroupsUtils.createGroup(232, 233, 234, "ValuationYield", vltNetPrc));
        NdmBondUtils.fillPublish(msg, bond);
        return true;
    }
}
