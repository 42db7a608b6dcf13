/*
 * Checks the order quantity in a message against the volume limits of the contract it names,
 * throwing RdiException at the first failure and returning true otherwise. verificationRule finds
 * the contract in the IRS, SIRS or SBFWD list according to the market field and turns each limit
 * into a whole BigInteger. It requires the quantity to be a non-negative multiple of the unit
 * quote volume. It then bounds the resulting count of lots according to order type and contract
 * type. For contract type "8", the cap also depends on a second IRS contract named before '*' in
 * the contract code, and on the tenor ratio that calcShrtVol derives from that code.
 */
package rdi.monitor.core.impl.odmDer;

import imix.Message;

import java.math.BigInteger;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.odm.IrsCntrctListOuterClass;
import rdi.monitor.bean.odm.SbfwdCntrctListOuterClass;
import rdi.monitor.bean.odm.SirsCntrctListOuterClass;
import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.consts.TableNameEnum;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DataUtils;
import rdi.monitor.util.StringsUtil;

/**
 * 报价量校验
 */
public class OdmQuotationValidate extends AbstractVerify {

    private static Logger LOG = LoggerFactory.getLogger(OdmQuotationValidate.class);

    @Override
    public boolean verificationRule(Message message, String strMessage, String rule) throws Exception {
        // Contract code (field 48), market (field 10176) and quantity text (field 38) are read
        // once; the market chooses both the contract list and the contract type.
        String ctNo = message.getString(48);
        String maket = message.getString(10176);
        String qtNum = message.getString(38);
        String ctType;
        // Markets "42" and "43" are always treated as contract type "7"; other markets take the
        // type from field 11419.
        if ("43".equals(maket) || "42".equals(maket)) {
            ctType = "7";
        } else {
            ctType = message.getString(11419);
        }
        BigInteger unqtvol = null;
        BigInteger minqtvol = null;
        BigInteger maxqtvol = null;
        // Long and short maximums are loaded only for market "2" and are optional at load time;
        // they become mandatory only for types "8" and "9".
        BigInteger lngMaxQtVol = null;
        BigInteger shrtMaxQtVol = null;
        if ("2".equals(maket)) {
            IrsCntrctListOuterClass.IrsCntrctList irsCntrctList = (IrsCntrctListOuterClass.IrsCntrctList) DataUtils.getBeanWithException(TableNameEnum.IRS_CNTRCT_LIST, ctNo, ErrorMsgEnum.CONTRACT_ERROR);
            // Every limit passes through subPoint first, so a stored "100.00" becomes 100; a named
            // limit that is empty throws.
            unqtvol = converBigInteger(subPoint(irsCntrctList.getUnitQtVol()), "UnitQtVol");
            minqtvol = converBigInteger(subPoint(irsCntrctList.getSnglMinQtVol()), "SnglMinQtVol");
            maxqtvol = converBigInteger(subPoint(irsCntrctList.getSnglMaxQtVol()), "SnglMaxQtVol");
            lngMaxQtVol = converBigInteger(subPoint(irsCntrctList.getLngSnglMaxQtVol()), null);
            shrtMaxQtVol = converBigInteger(subPoint(irsCntrctList.getShrtSnglMaxQtVol()), null);
        } else if ("42".equals(maket)) {
            SirsCntrctListOuterClass.SirsCntrctList sirsCntrctList = (SirsCntrctListOuterClass.SirsCntrctList) DataUtils.getBeanWithException(TableNameEnum.SIRS_CNTRCT_LIST, ctNo, ErrorMsgEnum.CONTRACT_ERROR);
            unqtvol = converBigInteger(subPoint(sirsCntrctList.getUnitQtVol()), "UnitQtVol");
            minqtvol = converBigInteger(subPoint(sirsCntrctList.getSnglMinQtVol()), "SnglMinQtVol");
            maxqtvol = converBigInteger(subPoint(sirsCntrctList.getSnglMaxQtVol()), "SnglMaxQtVol");
        } else if ("43".equals(maket)) {
            SbfwdCntrctListOuterClass.SbfwdCntrctList sbfwdCntrctList = (SbfwdCntrctListOuterClass.SbfwdCntrctList) DataUtils.getBeanWithException(TableNameEnum.SBFWD_CNTRCT_LIST, ctNo, ErrorMsgEnum.CONTRACT_ERROR);
            unqtvol = converBigInteger(subPoint(sbfwdCntrctList.getUnitQtVol()), "UnitQtVol");
            minqtvol = converBigInteger(subPoint(sbfwdCntrctList.getSnglMinQtVol()), "SnglMinQtVol");
            maxqtvol = converBigInteger(subPoint(sbfwdCntrctList.getSnglMaxQtVol()), "SnglMaxQtVol");
        }
        // The quantity is truncated the same way, so "1500.9" counts as 1500.
        BigInteger qtInt = converBigInteger(subPoint(qtNum), "Quotation volume");
        // A negative quantity, or one not divisible by the unit volume, is rejected: unit 500
        // accepts 1500 (3 lots) and rejects 1600. BigInteger.mod throws ArithmeticException unless
        // the unit is positive.
        if (qtInt.compareTo(BigInteger.ZERO) == -1 || qtInt.mod(unqtvol).compareTo(BigInteger.ZERO) != 0) {//检验报价量
            LOG.error("报价量不能整除单位报价量.");
            throw new RdiException("Quotation quantity cannot divide unit quotation.");
        }
        String ordTp = message.getString(40);
        // Order type "b" checks only the minimum, in lots, and
        // returns before any maximum check.
        if ("b".equals(ordTp)) {
            // Lots are the quantity divided by the unit volume; with unit 500 and minimum 2,
            // quantity 500 (1 lot) is rejected.
            if (minqtvol.compareTo(qtInt.divide(unqtvol)) == 1) {
                LOG.error("报价量不得低于 {} 手.", minqtvol);
                throw new RdiException(StringsUtil.conErrorMsg("Amount num cannot be lower than {}.", minqtvol));
            }
            return true;
        }
        if ("7".equals(ctType)) {
            // Type "7" bounds the lot count inclusively between the contract's single minimum and
            // maximum.
            BigInteger mlqt = qtInt.divide(unqtvol);//报价量
            if (minqtvol.compareTo(mlqt) == 1 || maxqtvol.compareTo(mlqt) == -1) {//是否小于最小或者大于最大
                LOG.error(" 报价量不得高于{}手;不得低于{}手.", maxqtvol, minqtvol);
                throw new RdiException(StringsUtil.conErrorMsg(" Amount cannot be higher than {};Amount cannot be lower than {}.", maxqtvol, minqtvol));
            }
        } else if ("8".equals(ctType) || "9".equals(ctType)) {
            if (lngMaxQtVol == null) {
                LOG.error("{} 数据有误.", "LngSnglMaxQtVol");
                throw new RdiException(StringsUtil.conErrorMsg("The {} data error.", "LngSnglMaxQtVol"));
            }
            if (shrtMaxQtVol == null) {
                LOG.error("{} 数据有误.", "ShrtSnglMaxQtVol");
                throw new RdiException(StringsUtil.conErrorMsg("The {} data error.", "ShrtSnglMaxQtVol"));
            }
            BigInteger mlqt = qtInt.divide(unqtvol);//报价量
            // The cap is the smallest of the single, long and short maximums, so 100, 80 and 60
            // give 60; for types "8" and "9" the lower bound is one lot rather than the contract
            // minimum.
            BigInteger compVol = maxqtvol.min(lngMaxQtVol);
            compVol = shrtMaxQtVol.min(compVol);
            if ("9".equals(ctType)) {
                if (mlqt.compareTo(BigInteger.valueOf(1)) == -1 || mlqt.compareTo(compVol) == 1) {//是否小于最小或者大于最大
                    LOG.error(" 报价量不得高于{}手;不得低于{}手.", compVol, 1);
                    throw new RdiException(StringsUtil.conErrorMsg(" Amount cannot be higher than {};Amount cannot be lower than {}.", compVol, 1));
                }
            } else { //拿*前的短端合约 算出对应的数量 再比较最值
                // Type "8" requires a contract code of the form "<short>*<long>"; a code without
                // '*' is refused before any lookup.
                if (!ctNo.contains("*")) {
                    LOG.error(" 所选合约品种不适用该市场.");
                    throw new RdiException(" The contract is not applicable for this market.");
                }
                String shrtCt = subDtCt(ctNo);
                // The short leg is always looked up in the IRS list, whatever the market.
                IrsCntrctListOuterClass.IrsCntrctList irsCntrctList = (IrsCntrctListOuterClass.IrsCntrctList) DataUtils.getBeanWithException(TableNameEnum.IRS_CNTRCT_LIST, shrtCt, ErrorMsgEnum.CONTRACT_ERROR);
                BigInteger sngMaxVol = converBigInteger(subPoint(irsCntrctList.getSnglMaxQtVol()), "SnglMaxQtVol");
                BigInteger unitVol = converBigInteger(subPoint(irsCntrctList.getUnitQtVol()), "UnitQtVol");
                // Short-leg cap in lots of this contract is the short maximum times the short
                // unit, divided by this unit scaled by the tenor ratio: short max 100, short unit
                // 10, unit 5 and ratio 24/6 give 1000 / 20 = 50, with truncating integer division.
                BigInteger shrtBg = sngMaxVol.multiply(unitVol).divide(calcShrtVol(ctNo, unqtvol));
                compVol = shrtBg.min(compVol);
                if (mlqt.compareTo(BigInteger.valueOf(1)) == -1 || mlqt.compareTo(compVol) == 1) {//是否小于最小或者大于最大
                    LOG.error(" 报价量不得高于{}手;不得低于{}手.", compVol, 1);
                    throw new RdiException(StringsUtil.conErrorMsg(" Amount cannot be higher than {};Amount cannot be lower than {}.", compVol, 1));
                }
            }
        }
        return true;
    }

    /**
     * 转换为BigInteger
     *
     * @param str     数据
     * @param colmStr 字段
     * @return BigInteger
     * @throws Exception
     */
    private BigInteger converBigInteger(String str, String colmStr) throws Exception {
        // A null column name marks an optional value, so empty input returns null instead of
        // throwing; non-empty input must be an integer after trimming, or new BigInteger throws
        // NumberFormatException.
        if (StringUtils.isEmpty(str)) {
            if (colmStr == null) {
                return null;
            }
            LOG.error("{} 数据有误.", colmStr);
            throw new RdiException(StringsUtil.conErrorMsg("The {} data error.", colmStr));
        }
        return new BigInteger(str.trim());
    }

    /**
     * 切割小数点
     *
     * @param numStr
     * @return String
     */
    private String subPoint(String numStr) {
        if (StringUtils.isEmpty(numStr)) {
            return null;
        }
        // Drops everything from the first '.' without rounding: " 12.99 " becomes "12", and ".5"
        // becomes an empty string, which converBigInteger treats as missing.
        numStr = numStr.trim();
        if (numStr.contains(".")) {
            numStr = numStr.substring(0, numStr.indexOf("."));
        }
        return numStr;
    }

    /**
     * 取*之前的合约
     *
     * @param ct
     * @return 短端合约
     */
    private String subDtCt(String ct) {
        // Returns the text before the first '*'; the caller checks that '*' is present before
        // calling.
        return ct.substring(0, ct.indexOf("*"));
    }

    /**
     * 按长短端期限(月)折算单位报价量
     *
     * @param ctNo
     * @param unitVol
     * @return 折算后的数量
     */
    private BigInteger calcShrtVol(String ctNo, BigInteger unitVol) {
        // For a code like "X_6M*2Y", the start tenor lies between the first '_' and '*' and the
        // end tenor follows '*'. Each tenor loses its last character, and a tenor containing 'Y'
        // is multiplied by 12, giving 6 and 24, so unit 5 yields 5 × 24 / 6 = 20. With no '_', the
        // start text begins at index 0.
        int starIndex = ctNo.indexOf("*");
        String stStr = ctNo.substring(ctNo.indexOf("_") + 1, starIndex);
        String endStr = ctNo.substring(starIndex + 1, ctNo.length());
        int st = Integer.parseInt(stStr.substring(0, stStr.length() - 1));
        int end = Integer.parseInt(endStr.substring(0, endStr.length() - 1));
        if (stStr.contains("Y")) {
            st = st * 12;
        }
        if (endStr.contains("Y")) {
            end = end * 12;
        }
        // Multiplying before dividing keeps whole-number precision; the division truncates, and a
        // start tenor of zero throws ArithmeticException.
        return unitVol.multiply(BigInteger.valueOf(end)).divide(BigInteger.valueOf(st));
    }
}
