/*
 * Checks a bond message against the stored bond reference data. The market comes from header field
 * 57. When it is "ODM", only the match-type rule applies: field 40 equal to "b" together with
 * field 574 equal to "10" is rejected. For any other market, each group under 555 with 11145 set
 * to "6" must carry "0" in 10098. The bond's short name, type name and type id must then equal
 * fields 55, 107 and 11990. Finally, issuer codes in party sub-groups must match the stored
 * publisher code. The first failed check raises its ErrorMsgEnum error through RulesUtil.
 */
package rdi.monitor.core.impl.unclassified;

import imix.Group;
import imix.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.RulesUtil;

/**
 * 债券基础信息校验
 *
 */
public class CheckXmlBondNewValidate extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(CheckXmlBondNewValidate.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String securityValue = message.getString(48);
        String marketVal = message.getHeader().getString(57);
        if ("ODM".equals(marketVal)) {
            // 做市逻辑中，匹配类型不能设置成聚焦型
            String qtType = message.getString(574);
            if("b".equals(message.getString(40)) && "10".equals(qtType)){
                RulesUtil.throwRdiException(CheckXmlBondNewValidate.LOG, ErrorMsgEnum.MATCH_TYPE_FOCUS_ERROR);
            }

        } else {
            List<Group> gps555 = message.getGroups(555);
            for (Group gp555 : gps555) {
                if ("6".equals(gp555.getString(11145)) && !"0".equals(gp555.getString(10098))) {
                    RulesUtil.throwRdiException(CheckXmlBondNewValidate.LOG, ErrorMsgEnum.CLEAR_DEVTYPE_ERROR);
                }
            }
            // 获取债券基础信息
            BondVo bondVo = BondUtils.getBondVo(securityValue, "107");
            if (!bondVo.getInterBond().getBondCnShrtNm().equals(message.getString(55))) {
                RulesUtil.throwRdiException(CheckXmlBondNewValidate.LOG, ErrorMsgEnum.BOND_NAME_ERROR);
            }
            if (!bondVo.getInterBond().getBondTpNm().equals(message.getString(107))) {
                RulesUtil.throwRdiException(CheckXmlBondNewValidate.LOG, ErrorMsgEnum.BOND_TYPE_NAME_ERROR);
            }
            if (!bondVo.getInterBond().getBondTp().equals(message.getString(11990))) {
                RulesUtil.throwRdiException(CheckXmlBondNewValidate.LOG, ErrorMsgEnum.BOND_TYPE_ID_ERROR);
            }

            List<Group> gp453 = message.getGroups(453);
            for (Group gp : gp453) {
                // Only party groups whose role field 452 is "206" are inspected, and within them
                // only the sub-entries whose type 803 is "135" are compared with the publisher
                // code.
                if ("206".equals(gp.getString(452))) {
                    List<Group> gp802 = gp.getGroups(802);
                    for (Group group : gp802) {
                        if ("135".equals(group.getString(803)) && !group.getString(523).equals(bondVo.getQdmBond().getPblshrCd())) {
                            RulesUtil.throwRdiException(CheckXmlBondNewValidate.LOG, ErrorMsgEnum.ISSUER_CODE_ERROR);
                        }
                    }
                }
            }
        }
        return true;
    }
}
