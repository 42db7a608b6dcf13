/*
 * Checks a cancel message before submission: three tags must be present, and seven optional tags,
 * when present, must fit a UTF-8 byte limit. verificationRule runs the presence check, then the
 * length check, and logs the elapsed milliseconds. Both helpers throw RdiException at the first
 * offending tag, so whenever the methods return, they return true.
 */
package rdi.monitor.core.handler;

import imix.FieldNotFound;
import imix.Message;

import java.io.UnsupportedEncodingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.exception.RdiException;

/**
 * BOND ODM 撤销消息校验和补全
 */
public class XBondOrderCancelHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(XBondOrderCancelHandler.class);

    /**
     * BOND ODM 撤销消息校验
     *
     * @param message
     */
    public boolean verificationRule(Message message) throws UnsupportedEncodingException {
        long time = System.currentTimeMillis();
        LOGGER.info("开始校验和补全CBT-ODM撤销消息 IMIX ...");
        boolean bool = true;
        // 2.1必选域验证
        Integer[] mustAreas = {11, 37, 574};
        // A missing required tag throws here, so the length check is not reached.
        bool = mustArea(mustAreas, message);
        // 2.2选择域长度验证
        String[] selectAreaLengthVerifys = {"11405-->20", "11406-->20", "11407-->20", "11498-->20", "11499-->20", "11500-->20", "11-->18"};
        bool = selectAreaLengthVerify(selectAreaLengthVerifys, message);


        LOGGER.info("校验和补全CBT-ODM撤销消息结束 IMIX ...耗时：{}", System.currentTimeMillis() - time);
        return bool;
    }


    /**
     * 必选域验证
     *
     * @param list
     * @param message
     * @return
     */
    public boolean mustArea(Integer[] list, Message message) {
        boolean bool = true;
        for (Integer integer : list) {
            if (!message.isSetField(integer)) {
                bool = false;
                throw new RdiException(integer + " The elements of the transaction are not complete and can not be submitted. ");
            }
        }
        return bool;
    }

    /**
     * 选择域长度验证
     *
     * @param list
     * @param message
     * @return
     */
    public boolean selectAreaLengthVerify(String[] list, Message message) throws UnsupportedEncodingException {
        boolean bool = true;
        for (String s : list) {
            // The left side of "-->" is the tag and the right side is the limit; parseInt throws
            // if either part is not numeric.
            int fieldTag = Integer.parseInt(s.split("-->")[0]);
            int maxLength = Integer.parseInt(s.split("-->")[1]);
            if (message.isSetField(fieldTag)) {
                String str = null;
                try {
                    str = message.getString(fieldTag);
                } catch (FieldNotFound fieldNotFound) {
                    LOGGER.error("{} = {} 长度/精度不符合规范,无法提交.", fieldTag, str);
                }
                // Length is counted in UTF-8 bytes rather than characters, and a null value left
                // by a failed lookup is rejected as well.
                if (str == null || str.getBytes("UTF-8").length > maxLength) {
                    bool = false;
                    LOGGER.error("{} = {} 长度/精度不符合规范,无法提交.", fieldTag, str);
                    throw new RdiException(fieldTag + "=" + str + " Length/Precision is non-conform to the regulations and cannot be submitted");
                }
            }
        }
        return bool;
    }


}
