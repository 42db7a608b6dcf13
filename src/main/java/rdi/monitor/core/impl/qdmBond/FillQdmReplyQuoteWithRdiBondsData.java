/*
 * Fills a QDM reply quote with bond data for the tag 48 bond, fetched with quote type "113". The
 * checkQuoteType flag picks the TimeOutParam lookup and the matching QdmReplyUtils.callCalcInter
 * overload. After the delisting check, 120 defaults to "CNY", and trader section, type, name,
 * code, currency and exception flags are written. The calculation and fillPublish then run, and
 * remaining term is set. A 537 of "124" becomes "113", and 12339 is set to "1".
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;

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
import rdi.monitor.util.QdmReplyUtils;
import rdi.monitor.util.RulesUtil;

/**
 * QDM 应答报价填充债券信息
 */
public class FillQdmReplyQuoteWithRdiBondsData extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(FillQdmReplyQuoteWithRdiBondsData.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        Boolean isQDMCBTFlaf = CheckCbtQdmUtils.checkQuoteType(message);
        BondVo bondVo = null;
        // The flag is read once and reused at the calculation step, so lookup and calculation use
        // the same variant.
        if(isQDMCBTFlaf){
            bondVo =   BondUtils.getBondVoByParams(message.getString(48), "113", new TimeOutParam());
        } else {
            bondVo =   BondUtils.getBondVo(message.getString(48), "113");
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
        // 未设置时默认 CNY
        if(!message.isSetField(120)){
            // Only an unset 120 gets the default; an existing value is kept even if it differs
            // from the bond currency written to tag 15.
            message.setString(120, "CNY");
        }
        // 交易商类型
        message.setString(11914, qdmBond.getTrdrSctn());
        // 债券类型
        message.setString(107, outValue.getBondTpNm());
        // 债券简称
        message.setString(55, outValue.getBondCnShrtNm());
        // 债券代码
        message.setString(12157, outValue.getBondId());
        // 币种
        message.setString(15, outValue.getCcyCd());
        // 例外标识
        message.setString(12160, BondUtils.getExBdFlgSet(bondVo));
        // 计算久期凸度
        if(isQDMCBTFlaf){
            QdmReplyUtils.callCalcInter(bondVo, message, new TimeOutParam());
        } else {
            QdmReplyUtils.callCalcInter(bondVo, message);
        }
        // 上抬下台
        QdmReplyUtils.fillPublish(message, qdmBond);
        // 剩余期限
        message.setString(11989, qdmBond.getTtm());
        // This rewrite also sets 12339, so 537 and 12339 change together or not at all.
        if(message.isSetField(537)&&"124".equals(message.getString(537))){
            message.setString(537,"113");
            message.setString(12339,"1");
            LOG.info("利差交易将报价方式最终已113给网关,并报价参考标准:1-交易中心日终估值");
        }
        LOG.info("Fill result :{}", message.toString());
        return true;
    }
}
