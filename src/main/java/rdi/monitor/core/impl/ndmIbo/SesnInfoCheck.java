/*
 * Rejects the message when the session parameter lookup returns trading-section class "2" (logged
 * as night session), and accepts it otherwise.
 */
package rdi.monitor.core.impl.ndmIbo;

import com.cfets.tbs.rdi.entity.ParamInputValue;
import com.cfets.tbs.rdi.entity.ParamOutValue;
import com.cfets.tbs.rdi.enums.TargetCompID;
import com.cfets.tbs.rdi.util.DateUtil;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.impl.ndmSl.CheckPledgeBondList;
import rdi.monitor.core.inner.AbstractVerify;
import rdi.monitor.exception.RdiException;
import rdi.monitor.util.DspInterUtils;

public class SesnInfoCheck extends AbstractVerify {
    private static final Logger logger= LoggerFactory.getLogger(CheckPledgeBondList.class);
    @Override
    public boolean verificationRule(Message message, String strMessage,String rule) throws Exception{
        logger.info("信用拆借日盘交易时间段校验");

        // The query uses today's date as yyyyMMdd with fixed product, quote type and query codes.
        // The result depends on the current day, not on any field of the message or rule.
        ParamInputValue inputValue = new ParamInputValue();
        inputValue.setPrdctCd("1");
        inputValue.setQtTp("1");
        inputValue.setDtCnfrm(DateUtil.currentDate("yyyyMMdd"));
        inputValue.setSenderCompID(TargetCompID.CFETS_TRADING_INFI_6.getValue());
        inputValue.setQueryParameter("3");

        ParamOutValue outVal = DspInterUtils.getParamSsc(inputValue);

        // Only a trdngSctnClss of "2" throws RdiException. Any other value, including null,
        // returns true.
        if("2".equals(outVal.getAramMap().get("trdngSctnClss"))) {
            logger.error("夜盘目前不支持");
            throw new RdiException("夜盘不支持");
        }
        return true;
    }

}
