/*
 * Fills a QDM bond quote with bond reference data. It loads the BondVo for the tag 48 value and
 * runs the delisting check, skipping it when the indicator list holds "@8@". It then calls the
 * duration and convexity calculation and writes bond name, trader section, type, code, currency,
 * remaining term and exception flags onto the message. Last, QdmBondUtils.fillPublish adds its
 * fields.
 */
package rdi.monitor.core.impl.qdmBond;

import com.cfets.tbs.rdi.entity.BondOutValue;

import imix.Message;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.qdmBond.QdmBaseBondListOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.core.vo.BondVo;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.QdmBondUtils;
import rdi.monitor.util.RulesUtil;

/**
 * QDM 债券报价填充债券信息
 */
public class FillQdmBondWithRdiBondsData extends AbstractVerify {
    private static final Logger LOG = LoggerFactory.getLogger(FillQdmBondWithRdiBondsData.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        BondVo bondVo = QdmBondUtils.getBondVo(message.getString(48));
        QdmBaseBondListOuterClass.QdmBaseBondList qdmBond = bondVo.getQdmBond();
        BondOutValue outValue = bondVo.getInterBond();
        // BondIndctrList@8@  后发行字段  @8@ 存在则为后续发行上市标识
        if(!qdmBond.getBondIndctrList().contains("@8@")) {
            // 当前时间不早于摘牌日时报错
            Date today = new Date();
            // Date.before is strict, so a delisting date equal to the current instant is rejected
            // just like an earlier one, while a date one day ahead passes.
            if(!today.before(outValue.getDlstngDt())) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.BOND_LATER_LIST_ERROR);
            }
        }
        // 计算久期 凸度
        QdmBondUtils.callCalcInter(bondVo, message);
        // 债券简称
        message.setString(55, outValue.getBondCnShrtNm());
        // 交易商类型
        message.setString(11914, qdmBond.getTrdrSctn());
        // 债券类型
        message.setString(107, outValue.getBondTpNm());
        // 债券代码
        message.setString(12157, outValue.getBondId());
        // 币种
        message.setString(15, outValue.getCcyCd());
        // 剩余期限
        message.setString(11989, qdmBond.getTtm());
        // 例外标识
        message.setString(12160, BondUtils.getExBdFlgSet(bondVo));
        QdmBondUtils.fillPublish(message, qdmBond);
        // Every path that reaches this point returns true; true is the only value this method
        // returns.
        return true;
    }
}
