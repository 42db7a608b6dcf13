/*
 * Checks that the trader named in the first party of group 453 belongs to the institution in
 * header field 49. It finds the first 802 entry with 803 = "2" and takes its 523 value as the
 * trader code. It looks that code up in the NdmOrpoData trader map and compares the record's
 * cfets_instn_cd column with the header value. A missing group 453 gives an RdiException, an
 * unknown trader is passed on as TRADER_ERROR and a mismatch as QUOTE_INST_ERROR.
 */
package rdi.monitor.core.impl.ndmorpo;

import imix.Group;
import imix.Message;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.common.RecoredContainerOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.NdmOrpoData;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.RulesUtil;

/**
 * 本方机构代码校验
 */
public class CheckNdmOrpoIsSameInstCd extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(CheckNdmOrpoIsSameInstCd.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        //校验订单消息要素是否完整
        if (message.hasGroup(453)){
            String traderCd = "";
            // Only the first party is examined; any further parties in group 453 are not checked.
            Group group453 = message.getGroups(453).get(0);
            for (Group gp802 : group453.getGroups(802)){
                if ("2".equals(gp802.getString(803))){
                    traderCd = gp802.getString(523);
                    break;
                }
            }

            String headerInstcd = message.getHeader().getString(49);

            RecoredContainerOuterClass.Record traderInfo = NdmOrpoData.instance().getTraderMap().get(traderCd);
            if (traderInfo == null) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.TRADER_ERROR);
            }
            Map<String, String> traderMap = traderInfo.getColumnsMap();

            //本方机构代码
            if (!headerInstcd.equals(traderMap.get("cfets_instn_cd"))){
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.QUOTE_INST_ERROR);
            }

            return true;
        }else
            throw new RdiException("453 The elements of the transaction are not complete and can not be submitted. ");

    }
}
