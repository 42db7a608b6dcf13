/*
 * Reports whether an IMIX message is an NDM quote of market type 9, by checking header field 57
 * and body field 10176.
 */
package rdi.monitor.util;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 校验报盘类型
 *
 */
public class CheckCRPONdmUtils {
    private static final Logger LOG = LoggerFactory.getLogger(CheckCRPONdmUtils.class);

    private static final String CRPO_MARKET = "10176=9";

    public static Boolean checkQuoteType(Message message){
        Boolean isNDMCRPOFlag = false;
        try{
            // Any exception while reading the fields is logged, and the result stays false.
            if("NDM".equals(message.getHeader().getString(57)) &&message.isSetField(10176)&&"9".equals(message.getString(10176))) {
                isNDMCRPOFlag = true;
            }
        }catch (Exception e){
            LOG.warn("校验报价类型错误",e);

        }
        return isNDMCRPOFlag;
    }
}
