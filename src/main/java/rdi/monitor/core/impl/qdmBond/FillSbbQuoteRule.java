/*
 * Checks a quote only when tag 11910 is "10"; any other value returns true at once. First MustArea
 * checks that tags 11910, 11911, 55 and 12413 are present. Then settlement path 12413 is checked
 * against settle speed 63 and settle date 64. Paths 1 and 2 need speed and forbid date, and path 3
 * needs date and forbids speed. Any other path value skips these checks.
 */
package rdi.monitor.core.impl.qdmBond;

import imix.Message;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.impl.base.MustArea;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;

/**
 * @description 11910=10的报价校验必填域，并按结算路径校验清算速度/结算日期的上送
 */
public class FillSbbQuoteRule extends AbstractVerify {

    private static final Logger LOG = LoggerFactory.getLogger(FillSbbQuoteRule.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        if(!"10".equals(message.getString(11910))){
            return true;
        }
        MustArea ma = new MustArea();
        // The rule string passed to MustArea takes the form "aa:" followed by tags separated by
        // semicolons.
        StringBuilder sb = new StringBuilder("aa:");
        sb.append("11910;").append("11911;").append("55;").append("12413");
        ma.verificationRule(message, strMessage, sb.toString());

        String settlementPath = message.getString(12413);
        // An absent tag becomes null, so the checks below treat a missing field and a blank one
        // the same.
        String settlSpeed = message.isSetField(63) ? message.getString(63) : null;
        String settlDate = message.isSetField(64) ? message.getString(64) : null;
        // For example, 12413 = "1" with 63 = "0" and no 64 passes, but adding any non-blank 64
        // throws.
        if("1".equals(settlementPath) || "2".equals(settlementPath)) {
            if(StringUtils.isBlank(settlSpeed)) {
                throw new RdiException("南向通请求报价当结算路径为上海清算所或国债公司时清算速度必传");
            }
            if(!StringUtils.isBlank(settlDate)) {
                throw new RdiException("南向通请求报价当结算路径为上海清算所或国债公司时结算日期不需要传");
            }
        }else if("3".equals(settlementPath)) {
            if(!StringUtils.isBlank(settlSpeed)) {
                throw new RdiException("南向通请求报价当结算路径为商业银行时清算速度不需要传");
            }
            if(StringUtils.isBlank(settlDate)) {
                throw new RdiException("南向通请求报价当结算路径为商业银行时结算日期必须传");
            }
        }

        return true;
    }
}
