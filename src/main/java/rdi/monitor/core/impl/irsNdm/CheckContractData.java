/*
 * Validates an order's contract or reference-rate data by looking records up in stored tables and
 * raising an error on the first mismatch. When field 48 is set, the contract record it names must
 * exist, and a field 11143 value of 6 also requires that contract's clearing method to be 1.
 * Otherwise every field-555 group whose field 686 is 6 must carry field 677, and field 677 must
 * name an existing reference-rate record.
 */
package rdi.monitor.core.impl.irsNdm;

import imix.Group;
import imix.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.ndmIrs.NdmIrsBaseCntrctListOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.DerRulesUtils;

/**
 * 有合约时校验合约存在，净额清算时校验合约清算方式；无合约时校验参考利率。
 */
public class CheckContractData extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(CheckContractData.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        if (message.isSetField(48)) {
            NdmIrsBaseCntrctListOuterClass.NdmIrsBaseCntrctList cntrct = (NdmIrsBaseCntrctListOuterClass.NdmIrsBaseCntrctList) DataUtils.getBeanWithException(TableNameEnum.NDM_IRS_CNTRCT_LIST, message.getString(48), ErrorMsgEnum.CONTRACT_ERROR);
            // Example: field 11143 = 6 with a contract whose clearing method is 2 fails with
            // CPP_MTH_TP_ERROR, while 11143 = 13 skips the clearing-method test entirely.
            if ("6".equals(message.getString(11143)) && !"1".equals(cntrct.getClrngMthd())) {
                DerRulesUtils.throwRdiException(LOG, ErrorMsgEnum.CPP_MTH_TP_ERROR);
            }
        } else {
            List<Group> groups555 = message.getGroups(555);
            for (Group group : groups555) {
                if ("6".equals(group.getString(686))) {
                    if (group.isSetField(677)) {
                        DataUtils.getBeanWithException(TableNameEnum.NDM_IRS_REFER_RATE, group.getString(677), ErrorMsgEnum.REFER_RATE_ERROR);
                    }else {
                        DerRulesUtils.throwRdiException(LOG, ErrorMsgEnum.REFER_RATE_ERROR);
                    }
                }
            }
        }
        return true;
    }
}
