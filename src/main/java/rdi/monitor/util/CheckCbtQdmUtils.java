/*
 * Reports whether an IMIX message is a QDM quote of market type 4, by checking header field 57 and
 * body field 10176.
 */
package rdi.monitor.util;

import imix.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 校验报盘类型
 *
 */
public class CheckCbtQdmUtils {
    private static final Logger LOG = LoggerFactory.getLogger(CheckCbtQdmUtils.class);

    private static final String IS_CBT_MARKET = "10176=4";


    public static Boolean checkQuoteType(Message message){
        Boolean isQDMCBTFlaf = false;
        try{
            // Any exception while reading the fields is logged, and the result stays false.
            if("QDM".equals(message.getHeader().getString(57)) &&message.isSetField(10176)&&"4".equals(message.getString(10176))) {
                isQDMCBTFlaf = true;
            }
        }catch (Exception e){
            LOG.warn("校验报价类型错误",e);

        }
        return isQDMCBTFlaf;
    }
}
