/*
 * Validates the order quantity in field 38 against three parameters read from the
 * effective-parameter table: a minimum amount, a maximum single-quote amount and a minimum
 * increment. The quantity must lie within the inclusive range and be an exact multiple of the
 * increment, otherwise an RdiException is thrown.
 */
package rdi.monitor.core.impl.irsNdm;

import imix.Message;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.EfctvParamVlOuterClass;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.StringsUtil;

/**
 * 校验名义本金
 */
public class CheckNdmIrsOrderQty extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(FillOdmDialogQuoteWithRdiCntrctData.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        // Field 38 is parsed into a BigDecimal so the range and remainder tests below are exact
        // decimal comparisons.
        BigDecimal orderBd = StringsUtil.converBigDecimal(message.getString(38), "{} = {} 长度/精度不符合规范,无法提交.", "38");

        BigDecimal minimumAmt = new BigDecimal(((EfctvParamVlOuterClass.EfctvParamVl) DataUtils.getBeanWithException(TableNameEnum.NDM_IRS_EFCTV_PARAM_VL, "IRS_最小名义本金金额")).getPARAMVLSTRNG());
        BigDecimal maximumAmt = new BigDecimal(((EfctvParamVlOuterClass.EfctvParamVl) DataUtils.getBeanWithException(TableNameEnum.NDM_IRS_EFCTV_PARAM_VL, "IRS_最大单笔报价金额")).getPARAMVLSTRNG());
        BigDecimal minimumUnit = new BigDecimal(((EfctvParamVlOuterClass.EfctvParamVl) DataUtils.getBeanWithException(TableNameEnum.NDM_IRS_EFCTV_PARAM_VL, "IRS_最小变动单位")).getPARAMVLSTRNG());

        if (orderBd.compareTo(minimumAmt) == -1 || orderBd.compareTo(maximumAmt) == 1) {
            LOG.info("名义本金超出当前允许报价范围{}-{}。", minimumAmt, maximumAmt);
            throw new RdiException("The nominal principal is beyond its range current allowed.");
        }
        // divideAndRemainder returns quotient and remainder, and index 1 is the remainder. For
        // example, 15000000 with increment 10000000 leaves 5000000 and fails, while 20000000
        // leaves 0 and passes.
        BigDecimal resultBd = orderBd.divideAndRemainder(minimumUnit)[1];
        if (resultBd.compareTo(BigDecimal.ZERO) != 0) {
            LOG.info("名义本金不符合可交易最小变动单位{}的整数倍。", minimumUnit);
            throw new RdiException(StringsUtil.conErrorMsg("The nominal principal is not an integer multiple of {}.", minimumUnit));
        }
        return false;
    }
}
