/*
 * Compares the initiating party (field 452 value 1) with the counterparty (value 17) from the
 * field-453 groups, each resolved to a trader-account record through its nested 802 groups. The
 * checks run in a fixed order and the first failure throws. The two accounts must differ and their
 * business qualification sets must be compatible. Depending on fields 11143 and 10346, both sets
 * must also contain a required code.
 */
package rdi.monitor.core.impl.irsNdm;

import imix.Group;
import imix.Message;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.ndmIrs.NdmIrsBaseTrdrAcntPrePrcsngOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.DerRulesUtils;
import rdi.monitor.util.StringsUtil;

/**
 * 校验双方交易账户是否相同
 * 校验双方衍生品业务资格是否匹配
 * 清算方式为6时校验双方业务资格均包含@11@
 * 字段10346为0时校验双方业务资格均包含@26@
 */
public class CheckQualification extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(CheckQualification.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        List<Group> groupList = message.getGroups(453);
        NdmIrsBaseTrdrAcntPrePrcsngOuterClass.NdmIrsBaseTrdrAcntPrePrcsng orgPrcsng = null, oppPrcsng = null;
        // If several groups share a role value, the later one replaces the earlier record.
        for (Group group : groupList) {
            String gid = group.getString(452);
            List<Group> groups802 = group.getGroups(802);
            if ("1".equals(gid)) {
                orgPrcsng = DerRulesUtils.getNdmPrcsngGpTrAndTcd(groups802);
            } else if ("17".equals(gid)) {
                oppPrcsng = DerRulesUtils.getNdmPrcsngGpTrAndTcd(groups802);
            }
        }
        /*校验双方交易账户是否相同*/
        if (StringUtils.equals(orgPrcsng.getInstnCd(), oppPrcsng.getInstnCd())
                && StringUtils.equals(orgPrcsng.getUsrIdntyIndctr(), oppPrcsng.getUsrIdntyIndctr())) {
            DerRulesUtils.throwRdiException(LOG, ErrorMsgEnum.TRD_ACNT_TP_ERROR);
        }
        String orgTpStr = orgPrcsng.getBsnsQlfctnsTpSet();
        String oppTpStr = oppPrcsng.getBsnsQlfctnsTpSet();
        /*校验双方衍生品业务资格是否匹配*/
        if (!DerRulesUtils.validateDerTp(orgTpStr, oppTpStr, orgPrcsng.getMktInstnTp(), oppPrcsng.getMktInstnTp())) {
            DerRulesUtils.throwRdiException(LOG, ErrorMsgEnum.DER_TP_ERROR);
        }
        /*清算方式为6时校验双方业务资格均包含@11@*/
        if ("6".equals(message.getString(11143)) && !StringsUtil.strsAllContains("@11@", orgTpStr, oppTpStr)) {
            DerRulesUtils.throwRdiException(LOG, ErrorMsgEnum.NET_TP_ERROR);
        }
        /*字段10346为0时校验双方业务资格均包含@26@*/
        if ("0".equals(message.getString(10346))
                && !StringsUtil.strsAllContains("@26@", orgTpStr, oppTpStr)) {
            DerRulesUtils.throwRdiException(LOG, ErrorMsgEnum.CALC_TP_ERROR);
        }
        return false;
    }
}
