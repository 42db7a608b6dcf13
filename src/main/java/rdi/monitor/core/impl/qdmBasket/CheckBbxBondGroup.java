/*
 * Validates each bond entry of a basket message against price and yield limits that GripParamUtils
 * returns for the ALL trading mode. verificationRule reads the basket code and the shared limits
 * once. For each entry of repeating group 711 it collects the bond code, net price, optional
 * accrued interest and the YTM/YIELD values from nested group 887, looks up the bond, and passes
 * these to three checks. Each check reports failures through RulesUtil.throwRdiException with an
 * ErrorMsgEnum code and the bond code; true is returned when none is reported.
 */
package rdi.monitor.core.impl.qdmBasket;

import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.Undly;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TradingModeCodeEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.util.BondUtils;
import rdi.monitor.util.GripParamUtils;
import rdi.monitor.util.PatternUtils;
import rdi.monitor.util.RulesUtil;

public class CheckBbxBondGroup extends AbstractVerify {

    private static final Logger LOG = LoggerFactory.getLogger(CheckBbxBondGroup.class);

    /**
     * 全都取【all】交易模式的参数值
     */
    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        //所有在此步骤中用户需要设定的参数，都在此处先取出来
        String bsktCd = message.getString(48);

        //净价精度
        String netPricePrecision = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(), "net_price_precision");
        // A missing or empty parameter falls back to a default precision: 4 decimals here, 4 for
        // yields and 5 for accrued interest. A non-numeric value makes parseInt throw
        // NumberFormatException.
        int pricePrecision = StringUtils.isEmpty(netPricePrecision) ? 4 : Integer.parseInt(netPricePrecision);

        //最高净价
        String highPrice = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(), "highest_net_price");

        //最低净价
        String lowestPrice = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(), "lowest_net_price");

        //最低到期收益率
        String lowestYield = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(), "lowest_yield_rate");

        //收益率精度
        String ratePrecision = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(), "yield_rate_precision");
        int yieldPrecision = StringUtils.isEmpty(ratePrecision) ? 4 : Integer.parseInt(ratePrecision);

        //应计利息精度
        String precision = GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(), "accrued_interest_precision");
        int accruedInterestPrecision = StringUtils.isEmpty(precision) ? 5 : Integer.parseInt(precision);

        // Limits are read before the loop, so every bond in the message is checked against the
        // same bounds and precisions.
        List<Group> groups711 = message.getGroups(711);
        for (Group group : groups711) {
            String bondCd = group.getString(309);
            String netPrice = group.getString(810);
            String accruedInterest = group.isSetField(10321) ? group.getString(10321) : StringUtils.EMPTY;
            String ytm = StringUtils.EMPTY;
            String yield = StringUtils.EMPTY;
            // If group 887 holds several YTM or YIELD entries, the last one wins and entries with
            // other 888 types are ignored. A value left empty skips its rate check.
            if (group.isSetField(887)) {
                List<Group> groups887 = group.getGroups(887);
                for (Group group887 : groups887) {
                    if (group887.isSetField(888) && "YTM".equals(group887.getString(888))) {
                        ytm = group887.getString(889);
                    } else if (group887.isSetField(888) && "YIELD".equals(group887.getString(888))) {
                        yield = group887.getString(889);
                    }
                }
            }
            //取出债券相关信息
            Undly bbxBondInfo = BondUtils.getBbxBondInfo(bsktCd, bondCd);
            // Only an exact "Y" marks the bond as special, which makes accrued interest mandatory.
            boolean special = "Y".equals(bbxBondInfo.getUnderlyingSpecialDebt());
            //应计利息
            checkAccruedInterest(bondCd, accruedInterest, accruedInterestPrecision, special);
            //净价字段
            checkNetPrice(bondCd, netPrice, pricePrecision, highPrice, lowestPrice);
            //到期收益率
            checkRate(bondCd, ytm, yieldPrecision, lowestYield);
            //收益率
            checkRate(bondCd, yield, yieldPrecision, lowestYield);
        }

        return true;
    }

    /**
     * 应计利息
     *
     * @param bondCd                      债券代码
     * @param accruedInterest             应计利息
     * @param accruedInterestPrecision    应计利息精度
     * @param special                     是否特殊债券，是则应计利息必填
     */
    private void checkAccruedInterest(String bondCd, String accruedInterest, int accruedInterestPrecision, boolean special) {
        // A special bond without accrued interest is reported first. For a non-special bond, an
        // empty value skips every further accrued-interest check.
        if (special && StringUtils.isEmpty(accruedInterest)) {
            RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ACCRUED_INTEREST_REQUIRE_ERROR, bondCd);
        }
        if (!StringUtils.isEmpty(accruedInterest)) {
            //校验精度
            if (accruedInterest.contains(".")) {
                // Precision is the number of characters after the first dot: with precision 5,
                // "1.234567" has 6 and is reported.
                String sourcePrecision = accruedInterest.split("\\.")[1];
                if (sourcePrecision.length() > accruedInterestPrecision) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ACCRUED_INTEREST_OVER_ERROR, bondCd);
                }
            }
            //校验格式
            if (!PatternUtils.validatePattern("^?\\d+(\\.\\d+)?$", accruedInterest)) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, bondCd);
            }
        }
    }

    /**
     * 净价字段校验
     *
     * @param bondCd        债券代码
     * @param netPrice      净价字段
     * @param pricePrecision 价格精度
     * @param highPrice     最高净价
     * @param lowestPrice   最低净价
     */
    private void checkNetPrice(String bondCd, String netPrice, int pricePrecision, String highPrice, String lowestPrice) {
        if (!StringUtils.isEmpty(netPrice)) {
            //校验精度
            if (netPrice.contains(".")) {
                String sourcePrecision = netPrice.split("\\.")[1];
                if (sourcePrecision.length() > pricePrecision) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NET_PRICE_OVER_ERROR, bondCd);
                }
            }
            //校验格式
            if (!PatternUtils.validatePattern("^?\\d+(\\.\\d+)?$", netPrice)) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.ELEMENTS_SUBMITTED_ERROR, bondCd);
            }
            //判断净价格式范围
            if (!StringUtils.isEmpty(highPrice) && new BigDecimal(netPrice).compareTo(new BigDecimal(highPrice)) > 0) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NET_PRICE_RANGE_ERROR, bondCd);
            }
            if (!StringUtils.isEmpty(lowestPrice) && new BigDecimal(netPrice).compareTo(new BigDecimal(lowestPrice)) < 0) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NET_PRICE_RANGE_ERROR, bondCd);
            }
        }
    }

    /**
     * 收益率
     *
     * @param bondCd          债券代码
     * @param rate             收益率字段
     * @param yieldPrecision   收益率精度
     * @param lowestPrice      最低收益率
     */
    private void checkRate(String bondCd, String rate, int yieldPrecision, String lowestPrice) {
        // An empty rate, meaning no matching 887 entry, is skipped entirely. Unlike the net price,
        // a rate gets no format check and no upper bound.
        if (!StringUtils.isEmpty(rate)) {
            //校验精度
            if (rate.contains(".")) {
                String sourcePrecision = rate.split("\\.")[1];
                if (sourcePrecision.length() > yieldPrecision) {
                    RulesUtil.throwRdiException(LOG, ErrorMsgEnum.NON_CONFORM_ERROR, bondCd);
                }
            }
            // Without a configured lowest yield, only precision is enforced. A rate equal to the
            // minimum passes because only a strictly smaller value is reported.
            if (StringUtils.isEmpty(lowestPrice)) {
                return;
            }
            // YTM and YIELD are both compared against the same lowest-yield parameter, since
            // verificationRule passes it for both calls.
            if (new BigDecimal(rate).compareTo(new BigDecimal(lowestPrice)) < 0) {
                RulesUtil.throwRdiException(LOG, ErrorMsgEnum.RATE_RANGE_ERROR, bondCd);
            }
        }
    }
}
