/*
 * Checks the price in an order message against per-market parameters from the
 * ODM_BASE_EFCTV_PARAM_VL data map, throwing RdiException at the first failed check and returning
 * true when all checks pass. verificationRule reads the price from the field named by the rule and
 * checks its decimal places against the market's display-precision entry. It then checks the price
 * against fixed bounds chosen by market and product type. When field 40 holds "2", it also checks
 * that the price is a whole multiple of the market's price-step entry. The two lookup helpers
 * choose the parameter key by market code "2", "42" or "43" and reject any other code.
 * validateSbfwdPrice separately bounds a price around a contract's settlement or benchmark price.
 */
package rdi.monitor.core.impl.odmDer;

import imix.Message;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.odm.OdmBaseEfctvParamVlOuterClass;
import rdi.monitor.bean.odm.SbfwdCntrctListOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.NumberConsts;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.data.BasicMap;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.StringsUtil;

/**
 * odm的价格及精度校验
 */
public class OdmDerPricePrecision extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(OdmDerPricePrecision.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        // The rule's second colon-separated segment is the message field number that holds the
        // price, so a rule such as "x:44" reads field 44; a rule with no colon or a non-numeric
        // segment throws before any check runs.
        String area = rule.split(":")[1];
        String price = message.getString(Integer.parseInt(area));
        if (StringUtils.isEmpty(price)) {
            LOG.error("交易要素未填写完整,无法提交.");
            throw new RdiException(" The elements of the transaction are not complete and can not be submitted.");
        }
        // Digits after the point are kept as text, so trailing zeros count: "1.2500" gives "2500"
        // (length 4) while "1.25" gives length 2, and a price with no point has zero decimals.
        String decimal = "";
        if (price.contains(".")) {
            decimal = price.split("\\.")[1];
        }
        // Parsed only after the emptiness check; a non-numeric price throws NumberFormatException
        // here.
        BigDecimal priceBg = new BigDecimal(price);
        String market = message.getString(10176);
        // One map holds every parameter entry, keyed by names such as "IRS_价格步长", and both lookups
        // below read from it.
        Map<String, OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl> map = DataUtils.getDataMap(TableNameEnum.ODM_BASE_EFCTV_PARAM_VL);
        if (map == null) {
            LOG.error(" {} 数据不正常!", TableNameEnum.ODM_BASE_EFCTV_PARAM_VL);
            throw new RdiException(StringsUtil.conErrorMsg(" {} data is abnormal!", TableNameEnum.ODM_BASE_EFCTV_PARAM_VL));
        }
        // This lookup also acts as the market gate: any market code other than "2", "42" or "43"
        // throws here, before the range and step checks.
        OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl vl = getPrecisionOdmBaseEfctvParamVl(market, map);
        String precision = vl.getPARAMVLSTRNG();
        if (StringUtils.isEmpty(precision)) {
            LOG.error("{} {} 字段异常!", BasicMap.MARKETMAPPING.get(market), "Price Step");
            throw new RdiException(StringsUtil.conErrorMsg("{} {} is abnormal!", BasicMap.MARKETMAPPING.get(market), "Price Step"));
        }
        // The precision entry becomes the maximum count of decimal digits; with pre 4, "1.2500"
        // passes and "1.25001" (5 digits) fails.
        int pre = StringsUtil.valueOfInt(precision);
        //检查精度
        if (decimal.length() > pre) {
            LOG.error("{} = {} 长度/精度不符合规范,无法提交.", area, price);
            throw new RdiException(StringsUtil.conErrorMsg("{} = {} Length/Precision is non-conform to the regulations and cannot be submitted.", area, price));
        }
        // Product type is read only outside markets "42" and "43", so for those markets it stays
        // null and never matches "7", "8" or "9" below.
        String proType = null;
        if (!"43".equals(market) && !"42".equals(market)) {
            proType = message.getString(11419);
        }
        //检查取值范围
        if ("2".equals(market) && !"7".equals(proType)) {
            // Market "2" with a product type other than "7" uses the MAX_DF_CT_BD/MIN_DF_CT_BD
            // bounds; every other case, including market "2" with type "7", falls to the else
            // branch.
            if (priceBg.compareTo(NumberConsts.MAX_DF_CT_BD) > 0 || priceBg.compareTo(NumberConsts.MIN_DF_CT_BD) < 0) {
                LOG.error(" 报价不得超出允许的最大值 {},报价不得低于允许的最小值 {}.", "9999.99", "-9999.99");
                throw new RdiException(StringsUtil.conErrorMsg(" Quotation cannot exceed {},and cannot be lower than {}.", "9999.99", "-9999.99"));
            }
        } else {
            //43-SBFWD
            if ("43".equals(market) && (priceBg.compareTo(NumberConsts.MAX_DT_CT_BD) > 0
                    || priceBg.compareTo(NumberConsts.MIN_SBF_DT_CT_BD) < 0)) {
                // Market "43" first faces the MIN_SBF_DT_CT_BD lower bound and then the shared
                // MAX_DT_CT_BD/MIN_DT_CT_BD check below, so its price must satisfy both.
                LOG.error(" 报价不得超出允许的最大值 {},报价不得低于允许的最小值 {}.", "999.9999", "0.0001");
                throw new RdiException(StringsUtil.conErrorMsg(" Quotation cannot exceed {},and cannot be lower than {}.", "999.9999", "0.0001"));
            }
            if (priceBg.compareTo(NumberConsts.MAX_DT_CT_BD) > 0 || priceBg.compareTo(NumberConsts.MIN_DT_CT_BD) < 0) {
                LOG.error(" 报价不得超出允许的最大值 {},报价不得低于允许的最小值 {}.", "999.9999", "-999.9999");
                throw new RdiException(StringsUtil.conErrorMsg(" Quotation cannot exceed {},and cannot be lower than {}.", "999.9999", "-999.9999"));
            }
        }
        // The precision entry is replaced by the market's price-step entry; unknown market codes
        // were already rejected, so this can only throw when the step key is absent from the map.
        vl = getOdmBaseEfctvParamVl(market, map);
        //校验price是否等于整数倍Price Step
        String ordTp = message.getString(40);
        // The step check runs only when field 40 holds "2"; for any other value the method returns
        // true after the range check.
        if ("2".equals(ordTp)) {
            String pricestep = vl.getPARAMVLSTRNG();
            if (StringUtils.isEmpty(pricestep)) {
                LOG.error("{} {} 字段异常!", BasicMap.MARKETMAPPING.get(market), "Price Step");
                throw new RdiException(StringsUtil.conErrorMsg("{} {} is abnormal!", BasicMap.MARKETMAPPING.get(market), "Price Step"));
            }
            BigDecimal psBd = new BigDecimal(pricestep);
            // For product types "8" and "9", the step is scaled by NumberConsts.ONE_HUNDRED before
            // the multiple test.
            if ("8".equals(proType) || "9".equals(proType)) {
                psBd = psBd.multiply(NumberConsts.ONE_HUNDRED);
            }
            // A non-zero remainder means the price is off the step grid: price 1.2350 with step
            // 0.0025 gives 494 remainder 0 and passes, while 1.2360 leaves 0.0010 and fails; a
            // zero step makes divideAndRemainder throw ArithmeticException.
            if (priceBg.divideAndRemainder(psBd)[1].compareTo(BigDecimal.ZERO) != 0) {
                LOG.error("报买价/报卖价 {} 应为 {} 的整数倍.", price, psBd);
                throw new RdiException(StringsUtil.conErrorMsg("Bid/offer price {} shall be integral multiple of {}.", price, psBd));
            }
        }
        return true;
    }

    /**
     * 获取价格步长参数对象
     *
     * @param market 市场号
     * @param map    derbaseParam的Map
     * @return 价格步长参数对象
     * @throws RdiException
     */
    private OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl getOdmBaseEfctvParamVl(String market, Map<String, OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl> map) throws RdiException {
        // Each of the three market codes maps to its own step key; an unmatched code leaves vl
        // null and takes the same error path as a key that is missing from the map.
        OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl vl = null;
        if ("2".equals(market)) {
            vl = map.get("IRS_价格步长");
        } else if ("42".equals(market)) {
            vl = map.get("SIRS_价格步长");
        } else if ("43".equals(market)) {
            vl = map.get("SBFWD_价格步长");
        }
        if (vl == null) {
            LOG.error(" {} 数据不正常!", TableNameEnum.ODM_BASE_EFCTV_PARAM_VL);
            throw new RdiException(StringsUtil.conErrorMsg(" {} data is abnormal!", TableNameEnum.ODM_BASE_EFCTV_PARAM_VL));
        }
        return vl;
    }

    /**
     * 获取PricePercision对象
     *
     * @param market 市场号
     * @param map    derbaseParam的Map
     * @return PricePercision对象
     * @throws RdiException
     */
    private OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl getPrecisionOdmBaseEfctvParamVl(String market, Map<String, OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl> map) throws RdiException {
        // Markets "2" and "42" read a rate display-precision key and market "43" reads a price
        // display-precision key; any other code, or a missing entry, throws.
        OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl vl = null;
        if ("2".equals(market)) {
            vl = map.get("IRS_利率的显示精度");
        } else if ("42".equals(market)) {
            vl = map.get("SIRS_利率的显示精度");
        } else if ("43".equals(market)) {
            vl = map.get("SBFWD_价格显示精度");
        }
        if (vl == null) {
            LOG.error(" {} 数据不正常!", TableNameEnum.ODM_BASE_EFCTV_PARAM_VL);
            throw new RdiException(StringsUtil.conErrorMsg(" {} data is abnormal!", TableNameEnum.ODM_BASE_EFCTV_PARAM_VL));
        }
        return vl;
    }


    /**
     * 校验报价是否在最大最小值范围内
     *
     * @param price   价格
     * @param secType 合约代码
     * @throws Exception
     */
    private void validateSbfwdPrice(BigDecimal price, String secType) throws Exception {
        // Looks up the contract by secType, passing ErrorMsgEnum.CONTRACT_ERROR as the error to
        // report.
        SbfwdCntrctListOuterClass.SbfwdCntrctList cntrctList = (SbfwdCntrctListOuterClass.SbfwdCntrctList) DataUtils.getBeanWithException(TableNameEnum.SBFWD_CNTRCT_LIST, secType, ErrorMsgEnum.CONTRACT_ERROR);
        String slprc = cntrctList.getDlyStlmntPrc();
        String pcRatio = cntrctList.getPrcChngRatio();//报价变化比率
        // The change ratio is required before the reference price is chosen.
        if (StringUtils.isEmpty(pcRatio)) {
            LOG.error(" {} 数据不正常!", "Quote changes");
            throw new RdiException(StringsUtil.conErrorMsg(" {} data is abnormal!", "Quote changes"));
        }
        BigDecimal roDecimal = new BigDecimal(pcRatio);
        // The ratio is divided by ONE_HUNDRED to four places, rounding half up, and used as an
        // absolute offset from the reference price: ratio "5" gives 0.0500, so a reference of
        // 100.0000 allows 99.9500 to 100.0500.
        BigDecimal realro = roDecimal.divide(NumberConsts.ONE_HUNDRED, 4, BigDecimal.ROUND_HALF_UP);
        // The daily settlement price is the reference when present; otherwise the listing
        // benchmark price is used and must exist.
        if (StringUtils.isEmpty(slprc)) {
            String lbprc = cntrctList.getLstngBnchmkPrc();
            if (StringUtils.isEmpty(lbprc)) {
                LOG.error(" {} 数据不正常!", "benchmark price");
                throw new RdiException(StringsUtil.conErrorMsg(" {} data is abnormal!", "benchmark price"));
            }
            BigDecimal lbDecimal = new BigDecimal(lbprc);
            BigDecimal minprice = lbDecimal.subtract(realro);
            BigDecimal maxprice = lbDecimal.add(realro);
            // BigDecimal.compareTo returns -1, 0 or 1, so these tests act as less-than and
            // greater-than, and prices exactly on a bound pass.
            if (price.compareTo(minprice) == -1 || price.compareTo(maxprice) == 1) {
                LOG.error("订单价格 {} 超出涨跌幅控制.", price);
                throw new RdiException(StringsUtil.conErrorMsg("Order Price {} exceeds the rise and fall control.", price));
            }
        } else if (!StringUtils.isEmpty(slprc)) {
            BigDecimal scDecimal = new BigDecimal(slprc);
            BigDecimal minprice = scDecimal.subtract(realro);
            BigDecimal maxprice = scDecimal.add(realro);
            if (price.compareTo(minprice) == -1 || price.compareTo(maxprice) == 1) {
                LOG.error("订单价格 {} 超出涨跌幅控制.", price);
                throw new RdiException(StringsUtil.conErrorMsg("Order Price {} exceeds the rise and fall control.", price));
            }
        }
    }
}
