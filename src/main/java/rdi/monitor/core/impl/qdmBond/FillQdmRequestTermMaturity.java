/*
 * Fills the message-level remaining-term field 11989 from bond data. For an AG message (header tag
 * 35) it walks repeating group 146, and for a Z message it walks group 295. Each entry's bond code
 * in tag 48 is looked up with "112". The lookup takes a TimeOutParam when
 * CheckCbtQdmUtils.checkQuoteType reports true. The bond's ttm is then written to 11989. Any other
 * message type passes through unchanged, and the rule returns true once the message is logged.
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.entity.TimeOutParam;

import imix.Group;
import imix.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.qdmBond.QdmBaseBondListOuterClass;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.CheckCbtQdmUtils;

/**
 * 根据债券信息填充剩余期限 tag 11989
 */
public class FillQdmRequestTermMaturity extends AbstractVerify {

    private static final Logger LOG = LoggerFactory.getLogger(FillQdmRequestTermMaturity.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        Message.Header header=message.getHeader();
        // Computed once per message, this flag picks the lookup variant for every entry in the
        // loop below.
        Boolean isQDMCBTFlaf=CheckCbtQdmUtils.checkQuoteType(message);
        if("AG".equals(header.getString(35))) {
            List<Group> group146 = message.getGroups(146);
            for (Group gp146 : group146) {
                BondVo bondVo=null;
                DspVoThreadLocal.saveBondVo(null); // each 146 entry names its own bond
                if(isQDMCBTFlaf){
                    bondVo=BondUtils.getBondVoByParams(gp146.getString(48),"112",new TimeOutParam());
                }else{
                    bondVo= BondUtils.getBondVo(gp146.getString(48), "112");
                }

                QdmBaseBondListOuterClass.QdmBaseBondList qdmBond = bondVo.getQdmBond();
                // 11989 is set on the message, not on the entry, so with several entries the last
                // one wins; for example, ttm values "1Y" then "3Y" leave 11989 = "3Y".
                message.setString(11989, qdmBond.getTtm());
            }
        }else if("Z".equals(header.getString(35))){
            List<Group> group295 = message.getGroups(295);
            for (Group gp295 : group295) {
                BondVo bondVo=null;
                DspVoThreadLocal.saveBondVo(null); // each 295 entry names its own bond
                if(isQDMCBTFlaf){
                    bondVo=BondUtils.getBondVoByParams(gp295.getString(48),"112",new TimeOutParam());
                }else{
                    bondVo=BondUtils.getBondVo(gp295.getString(48), "112");
                }
                QdmBaseBondListOuterClass.QdmBaseBondList qdmBond = bondVo.getQdmBond();
                message.setString(11989, qdmBond.getTtm());
            }
        }
        // The result is logged and true returned on every path that gets here, including message
        // types that were not handled.
        LOG.info("Fill result :{}", message.toString());
        return true;
    }
}
