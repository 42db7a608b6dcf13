/*
 * Checks a QDM RFQ query message before it goes further. It logs header tags 57 and 35 and body
 * tag 10176. It then checks the raw message string for the required tags through
 * MessageUtils.checkMustArea, and writes the message encoding into header tag 347. The term group
 * 11153 must have exactly one entry. In it, term types 6, 12, 9 and 11 in 11154 also need 11155.
 * Errors are reported through RulesUtil with an ErrorMsgEnum code.
 */
package rdi.monitor.core.impl.qdmBond;

import imix.Group;
import imix.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.CommonUtils;
import rdi.monitor.util.MessageUtils;
import rdi.monitor.util.RulesUtil;

/**
 * description :QDM询价
 */
public class QdmCrpoRfqQuoteQuery extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(QdmCrpoRfqQuoteQuery.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        String targetSubID = message.getHeader().getString(57);
        String msgType = message.getHeader().getString(35);
        String marketIndicator = message.getString(10176);

        LOG.info("交易模型代码[" + targetSubID + "]," +
                "报价类型[" + msgType + "]," +
                "报价市场[" + marketIndicator + "]");
        //必入检查
        MessageUtils.checkMustArea(strMessage,"10168","60",
                "10176",
                "10270",
                "537",
                "11154",
                "11155");
        //报文编码 tag 347
        message.getHeader().setString(347,CommonUtils.getMessageEncoding());

        //期限组件只能有一个
        if (message.getGroupCount(11153) == 1) {
            //取期限组件
            List<Group> groups_11153 = message.getGroups(11153);
            // The count was checked to be 1 just above, so this loop body runs exactly once.
            for (Group group_11153 : groups_11153) {
                //11154为6、12、9、11时11155必须上送
                if (group_11153.isSetField(11154)
                        && "6".equals(group_11153.getString(11154))
                        && !group_11153.isSetField(11155)) {
                    // The four checks differ only in the 11154 value; for example 11154 = "12"
                    // with no 11155 reports ELEMENTS_ERROR with "11154=12".
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR,"11154=6");
                }
                if (group_11153.isSetField(11154)
                        && "12".equals(group_11153.getString(11154))
                        && !group_11153.isSetField(11155)) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR,"11154=12");
                }
                if (group_11153.isSetField(11154)
                        && "9".equals(group_11153.getString(11154))
                        && !group_11153.isSetField(11155)) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR,"11154=9");
                }
                if (group_11153.isSetField(11154)
                        && "11".equals(group_11153.getString(11154))
                        && !group_11153.isSetField(11155)) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_ERROR,"11154=11");
                }
            }
        }else{
            // Reached when group 11153 has zero entries or more than one; it is reported as
            // NON_CONFORM_ERROR with 11153 as the argument.
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NON_CONFORM_ERROR,Integer.valueOf(11153));
        }
        LOG.info(message.toString());
        // Returns true only after the term group has passed its checks.
        return true;
    }
}
