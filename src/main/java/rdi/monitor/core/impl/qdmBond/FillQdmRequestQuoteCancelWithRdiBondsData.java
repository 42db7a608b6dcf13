/*
 * Fills each bond entry of group 146 in a QDM request-quote cancel message. Per entry, the BondVo
 * for that entry's tag 48 is fetched with quote type "112", through the TimeOutParam variant when
 * checkQuoteType is true, and the delisting check runs for that bond. Bond type and code go onto
 * the entry, and the trader section goes onto the message. When the header type is "AG", name, 537
 * = "113" and exception flags are added to the entry as well.
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;

import imix.Group;
import imix.Message;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.qdmBond.QdmBaseBondListOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.thread.DspVoThreadLocal;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.CheckCbtQdmUtils;
import rdi.monitor.util.RulesUtil;

/**
 * QDM 请求撤销报价填充债券信息
 */
public class FillQdmRequestQuoteCancelWithRdiBondsData extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(FillQdmRequestQuoteCancelWithRdiBondsData.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {

        List<Group> group146 = message.getGroups(146);
        // The header is read once, before the loop; its type picks the same branch for every 146
        // entry.
        Message.Header header = message.getHeader();
        for (Group gp146 : group146) {
            // 查询债券信息推送使用
            Boolean isQDMCBTFlaf = CheckCbtQdmUtils.checkQuoteType(message);
            BondVo bondVo = null;
            DspVoThreadLocal.saveBondVo(null); // each 146 entry names its own bond
            if(isQDMCBTFlaf){
                bondVo =   BondUtils.getBondVoByParams(gp146.getString(48), "112", new TimeOutParam());
            } else {
                bondVo =   BondUtils.getBondVo(gp146.getString(48), "112");
            }
            QdmBaseBondListOuterClass.QdmBaseBondList qdmBond = bondVo.getQdmBond();
            BondOutValue outValue = bondVo.getInterBond();
            // BondIndctrList@8@  后发行字段  @8@ 存在则为后续发行上市标识
            if(!qdmBond.getBondIndctrList().contains("@8@")) {
                // 当前时间不早于摘牌日时报错
                Date today = new Date();
                if(!today.before(outValue.getDlstngDt())) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_LATER_LIST_ERROR);
                }
            }
            // 交易商类型
            message.setString(11914, qdmBond.getTrdrSctn());
            // 债券类型
            gp146.setString(107, outValue.getBondTpNm());
            // 债券代码
            gp146.setString(12157, outValue.getBondId());
            if("AG".equals(header.getString(35))) {
                // 债券简称
                gp146.setString(55, outValue.getBondCnShrtNm());
                // 交易方式
                gp146.setString(537, "113");
                // 例外标识
                gp146.setString(12160, BondUtils.getExBdFlgSet(bondVo));
            }
        }
        // An empty group 146 skips the loop and the message is logged unchanged.
        LOG.info("Fill result :{}", message.toString());
        return true;
    }
}
