/*
 * Fills a QDM reply-quote cancel message with bond data. The bond code comes from group 295 when
 * the message has one, otherwise from tag 48 on the body. The BondVo is fetched with quote type
 * "113", through the TimeOutParam variant when CheckCbtQdmUtils.checkQuoteType is true. After the
 * delisting check, bond type and code go onto the 295 entry or the message body. An "AJ" header
 * adds name, exception flags and currency and flips the side, and a 537 of "124" is rewritten to
 * "113".
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;

import imix.Group;
import imix.Message;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.qdmBond.QdmBaseBondListOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.CheckCbtQdmUtils;
import rdi.monitor.util.RulesUtil;

/**
 * QDM 应答撤销报价填充债券信息
 */
public class FillQdmReplyQuoteCancelWithRdiBondsData extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(FillQdmReplyQuoteCancelWithRdiBondsData.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        // 有295组时取组内债券代码, 否则取消息体
        String bondId = null;
        boolean is295 = false;
        Group gp295 = null;
        if(message.hasGroup(295)) {
            // With several 295 entries each pass overwrites both bondId and gp295, so only the
            // last entry is looked up and later filled.
            for(Group tmp295 : message.getGroups(295)) {
                gp295 = tmp295;
                bondId = tmp295.getString(48);
            }
            is295 = true;
        } else {
            bondId =  message.getString(48);
        }
        Boolean isQDMCBTFlaf = CheckCbtQdmUtils.checkQuoteType(message);
        BondVo bondVo = null;
        if(isQDMCBTFlaf){
            bondVo =   BondUtils.getBondVoByParams(bondId, "113", new TimeOutParam());
        } else {
            bondVo =   BondUtils.getBondVo(bondId, "113");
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
        // is295 sends the fields back to the same 295 entry whose bond code was read, keeping
        // source and target together.
        if(is295) {
            // 债券类型
            gp295.setString(107, outValue.getBondTpNm());
            gp295.setString(12157, outValue.getBondId());
        } else {
            // 债券类型
            message.setString(107, outValue.getBondTpNm());
            message.setString(12157, outValue.getBondId());
        }
        Message.Header header = message.getHeader();
        // For "AJ" the side in tag 54 is flipped: "1" becomes "2", and any other value becomes
        // "1".
        if("AJ".equals(header.getString(35))) {
            // 债券简称
            message.setString(55, outValue.getBondCnShrtNm());
            // 例外标识
            message.setString(12160, BondUtils.getExBdFlgSet(bondVo));
            // 币种
            message.setString(15, outValue.getCcyCd());
            // 方向反转 1转2 2转1
            message.setString(54, "1".equals(message.getString(54)) ? "2" : "1");
        }
        // 利差交易逻辑校验
       if(message.isSetField(537)&&"124".equals(message.getString(537))){
            // isSetField guards the read, so a message without 537 is left unchanged and only the
            // exact value "124" is replaced.
            message.setString(537,"113");
            LOG.info("利差交易撤销回复将报价方式最终已113给网关。");
        }

        LOG.info("Fill result :{}", message.toString());
        return true;
    }
}
