/*
 * Computes pledge rates for a set of pledged bonds against one underlying bond, once on valuation
 * full price and once on valuation net price. Each bond's value is price times bond total divided
 * by face value. The pledged values are summed, and each pledged total is divided by the matching
 * underlying value, scaled to a configured precision plus two and multiplied by 100. Both rates
 * are set as strings on an SlPriceVo, and a rate left unset means its inputs were zero or absent.
 */
package rdi.monitor.util;

import com.cfets.tbs.rdi.util.StringUtil;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.ndmSl.SlPdFullPriceVo;
import rdi.monitor.bean.ndmSl.SlPriceVo;
import rdi.monitor.bean.ndmSl.SlUlNetPriceVo;
import rdi.monitor.consts.TradingModeCodeEnum;
import rdi.monitor.core.impl.ndmSl.CheckNdmSlDialogueRule;

public class CalPledgeBondUtils {
    private static final Logger logger = LoggerFactory
            .getLogger(CheckNdmSlDialogueRule.class);
    /**
     * 功能：总质押率（估值净价全价）
     *
     * @param slPdFullPriceVos
     * @param slUlNetPriceVo
     * @return
     *
     */
    public static SlPriceVo getSlValueRate(List<SlPdFullPriceVo> slPdFullPriceVos, SlUlNetPriceVo slUlNetPriceVo) throws Exception {
        logger.info("计算总质押率（估值净价全价）入参：slPdFullPriceVos:{},SlUlNetPriceVo:{} ",slPdFullPriceVos,slUlNetPriceVo);
        SlPriceVo result = new SlPriceVo();
        // All four accumulators start as a zero of scale 0. A value that is never computed stays
        // equal to BigDecimal.ZERO, and that suppresses its rate further down.
        BigDecimal slPdFullPrice = new BigDecimal(0);
        BigDecimal slUlFullPrice = new BigDecimal(0);
        BigDecimal slPdNetPrice = new BigDecimal(0);
        BigDecimal slUlNetPrice = new BigDecimal(0);
        if(slPdFullPriceVos!=null&&slPdFullPriceVos.size()>0){
            for (SlPdFullPriceVo slPdFullPriceVo : slPdFullPriceVos) {
            	if(StringUtil.isEmpty(slPdFullPriceVo.getPdFullFaceValue())){
            		logger.warn("质押券面值为空");
            		// Returns null when any pledged bond's face value is empty.
            		return null;
            	}
                BigDecimal faceVlNum = new BigDecimal(slPdFullPriceVo.getPdFullFaceValue());
                logger.info("获取质押券估值全价债券的面值为：{}",faceVlNum);
                BigDecimal fullPrice = new BigDecimal(slPdFullPriceVo.getPdFullPriceValue()).multiply(new BigDecimal(slPdFullPriceVo.getPdFullPriceBondTotal()));
                // This is exact division with no scale. A face value of zero, or one giving a
                // non-terminating quotient, throws ArithmeticException, which leaves the method
                // because these steps sit outside the try. Example: price 101.5, total 1000000 and
                // face 100 give 1015000.
                slPdFullPrice = slPdFullPrice.add(fullPrice.divide(faceVlNum));
            }
        }
        logger.info("质押券估值全价为：{}",slPdFullPrice);
        // The underlying full value is computed only when both its full price and its bond total
        // are present. Otherwise it stays zero and no full-price rate is set.
        if(!(StringUtils.isEmpty(slUlNetPriceVo.getUlFullPriceValue()) || StringUtils.isEmpty(slUlNetPriceVo.getUlNetPriceBondTotal()))){
        	if(StringUtil.isEmpty(slUlNetPriceVo.getUlNetPriceFaceValue())){
        		logger.warn("标的券面值为空");
        		return null;
        	}
            BigDecimal faceVlNum = new BigDecimal(slUlNetPriceVo.getUlNetPriceFaceValue());
            logger.info("获取标的券估值全价的债券的面值为：{}",faceVlNum);
            BigDecimal fullPrice = new BigDecimal(slUlNetPriceVo.getUlFullPriceValue()).multiply(new BigDecimal(slUlNetPriceVo.getUlNetPriceBondTotal()));
            slUlFullPrice = fullPrice.divide(faceVlNum);
        }
        logger.info("标的券估值全价为：{}",slUlFullPrice);
        if(slPdFullPriceVos!=null&&slPdFullPriceVos.size()>0){
            for (SlPdFullPriceVo slPdNetPriceVo : slPdFullPriceVos) {
            	if(StringUtil.isEmpty(slPdNetPriceVo.getPdFullFaceValue())){
            		logger.warn("质押券面值为空");
            		break;
            	}
                BigDecimal faceVlNum = new BigDecimal(slPdNetPriceVo.getPdFullFaceValue());
                logger.info("获取质押券估值净价债券的面值为：{}",faceVlNum);
                BigDecimal fullPrice = new BigDecimal(slPdNetPriceVo.getPdNetPriceValue()).multiply(new BigDecimal(slPdNetPriceVo.getPdFullPriceBondTotal()));
                // Same sum as above, but with the net price in place of the full price, reusing
                // the pledged face value and bond total.
                slPdNetPrice = slPdNetPrice.add(fullPrice.divide(faceVlNum));
            }
        }
        logger.info("质押券估值净价为：{}",slPdNetPrice);
        if(!(StringUtils.isEmpty(slUlNetPriceVo.getUlNetPriceBondTotal()) || StringUtils.isEmpty(slUlNetPriceVo.getUlNetPriceValue()))){
        	if(StringUtil.isEmpty(slUlNetPriceVo.getUlNetPriceFaceValue())){
        		logger.warn("标的券面值为空");
        		return null;
        	}
            BigDecimal faceVlNum = new BigDecimal(slUlNetPriceVo.getUlNetPriceFaceValue());
            logger.info("获取标的券估值净价的债券的面值为：{}",faceVlNum);
            BigDecimal fullPrice = new BigDecimal(slUlNetPriceVo.getUlNetPriceBondTotal()).multiply(new BigDecimal(slUlNetPriceVo.getUlNetPriceValue()));
            slUlNetPrice = fullPrice.divide(faceVlNum);
        }
        logger.info("标的券估值净价为：{}",slUlNetPrice);
        try {
            // The parameter is taken as the precision and must parse as an integer. Any failure
            // here or in the divisions below is logged, and the partly filled result is returned.
            String sl_ndm_minimum_unit_of_change= GripParamUtils.getGripParamValue(TradingModeCodeEnum.ALL.getTradingMdCd(), "sl_pledge_rate_precision");
            // The zero test uses equals, which also compares scale, so only a zero of scale 0
            // skips the rate.
            if(!(slPdFullPrice.equals(BigDecimal.ZERO) || slUlFullPrice.equals(BigDecimal.ZERO))){
                // Rounding mode 4 is ROUND_HALF_UP. Example: pledged 1015000 over underlying
                // 1000000 with precision 2 gives 1.0150 at scale 4, then 101.5000 after
                // multiplying by 100.
                BigDecimal priceFullRate = slPdFullPrice.divide(slUlFullPrice,Integer.valueOf(sl_ndm_minimum_unit_of_change)+2,4).multiply(new BigDecimal(100));
                result.setPriceFullRate(String.valueOf(priceFullRate));
            }
            if(!(slPdNetPrice.equals(BigDecimal.ZERO) || slUlNetPrice.equals(BigDecimal.ZERO))){
                BigDecimal priceNetRate= slPdNetPrice.divide(slUlNetPrice,Integer.valueOf(sl_ndm_minimum_unit_of_change)+2,4).multiply(new BigDecimal(100));
                result.setPriceNetRate(String.valueOf(priceNetRate));
            }
            logger.info("计算总质押率（估值净价全价）值{};",result);
        } catch (Exception e) {
           logger.error("计算总质押率（估值净价全价）值异常",e);
       }

        return result;
    }
}
