/*
 * String helpers shared with RulesUtil: placeholder filling for error text, substring tests over
 * varargs, integer and decimal parsing, decimal-place counting and zero padding, and
 * concatenation. pointStr and zeroPadding work as a pair: RulesUtil.areaZeroPadding counts
 * decimals with the first and extends them to a precision with the second.
 */
package rdi.monitor.util;

import java.math.BigDecimal;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.exception.RdiException;

/**
 * String类的工具方法.
 *
 */
public class StringsUtil {

    private static Logger LOG = LoggerFactory.getLogger(StringsUtil.class);

    /**
     * 拼接错误信息.
     */
    public static String conErrorMsg(String msg, Object... params) {
        // Each param replaces the next "{}" from left to right: "{} = {} bad" with (55, "x") gives
        // "55 = x bad". Extra params are ignored, and unfilled placeholders stay as they are.
        for (Object param : params) {
            msg = msg.replaceFirst("\\{}", String.valueOf(param));
        }
        return msg;
    }

    /***
     * 在消息中查找是否含有所有需要验证的内容.
     * @param strMessage
     * @return
     */
    public static boolean ifContainsAll(String strMessage,String ... cons){
        // Plain substring tests, not regexes; an empty cons list gives true.
        for (String conStr : cons) {
            if (!strMessage.contains(conStr)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据参数列表中字符包含情况判定是True还是False.
     * @param strMessage
     * @param cons
     * @return
     */
    public static boolean ifContainsOne(String strMessage,String ... cons){
        // An empty cons list gives false.
        for (String conStr : cons) {
            if (strMessage.contains(conStr)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 数字字符串提取整数.
     * @param numStr
     * @return
     */
    public static Integer valueOfInt(String numStr){
        // Cuts at the first '.' without rounding: "12.9" gives 12 and "-3.7" gives -3. ".5" leaves
        // "", which throws NumberFormatException, as does any non-numeric text.
        if(StringUtils.isEmpty(numStr)){
            return null;
        }
        if(numStr.contains(".")){
            return Integer.parseInt(numStr.substring(0, numStr.indexOf(".")));
        }
        return Integer.parseInt(numStr);
    }


    /**
     * 字符串转Integer
     * @param value
     * @return
     */
    public static Integer parseValue(String value){
        // Failure is logged and null is returned instead of an exception, so a caller that unboxes
        // the result to int gets a NullPointerException.
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            LOG.error("{} conversion int failure.",value,e);
        }
        return null;
    }

    /**
     * 按照前缀,<Tag=Value>,后缀 拼接字符串.
     * 前缀或后缀为空时,只拼接不为空的一方.
     * @param start
     * @param str
     * @param end
     * @return
     */
    public static String montStr(String start, String str, String end){
        // Null and empty count alike: montStr(null, "55", "=") gives "55=", and with neither
        // prefix nor suffix str comes back alone.
        if(StringUtils.isNoneEmpty(start,end)){
            return new StringBuffer(start).append(str).append(end).toString();
        }else if(StringUtils.isEmpty(start) && StringUtils.isNotEmpty(end)){
            return new StringBuffer(str).append(end).toString();
        }else if(StringUtils.isEmpty(end) && StringUtils.isNotEmpty(start)){
            return new StringBuffer(start).append(str).toString();
        }
        return str;
    }

    /**
     * 统计小数位.
     *
     * @param intStr    数值.
     * @return Integer.
     */
    public static Integer pointStr(String intStr) throws RdiException {
        // Counts characters after the point, trailing zeros included: "1.250" gives 5-1-1 = 3, and
        // "7" gives 0. Text rejected by validatePattern gives null.
        if(!PatternUtils.validatePattern("^+-?\\d+(\\.\\d+)?$",intStr)){
            return null;
        }

        if (!intStr.contains(".")) {
            return 0;
        }
        return intStr.length() - intStr.indexOf(".") - 1;
    }

    /**
     * 补0.
     *
     * @param intStr        数值.
     * @param pointNum      小数位.
     * @param preNum        精度.
     * @return String numStr.
     */
    public static String zeroPadding(String intStr, int pointNum, int preNum) {

        // The point is added once, before the first zero, only when there were no decimals:
        // ("12",0,2) gives "12.00" and ("1.5",1,3) gives "1.500". When pointNum is already at
        // least preNum, intStr is returned unchanged.
        StringBuilder sbr = new StringBuilder(intStr);
        while (pointNum < preNum) {
            if (pointNum == 0) {
                sbr.append(".");
                sbr.append("0");
            } else {
                sbr.append("0");
            }
            pointNum++;
        }
        return sbr.toString();
    }

    /**
     * 转化BigDecimal,校验.
     *
     * @param str
     * @return
     * @throws Exception
     */
    public static BigDecimal converBigDecimal(String str,String ... errorMsg) throws Exception {

        // errorMsg must hold at least two entries, a template and its first value, with str as the
        // second value; otherwise ArrayIndexOutOfBoundsException replaces the RdiException.
        if(!StringUtils.isBlank(str)){
            String strTrim = str.trim();
            if(PatternUtils.validatePattern("^?\\d+?$",strTrim)){
                return new BigDecimal(strTrim);
            }
        }
        LOG.error(errorMsg[0], errorMsg[1], str);
        throw new RdiException(conErrorMsg(errorMsg[0], errorMsg[1], str));
    }


    /**
     * 拼接Strs.
     * @param strs
     * @return
     */
    public static String conStrs(String ... strs){
        if(ArrayUtils.isEmpty(strs)){
            return null;
        }
        // Returns null for a null or empty array; StringBuilder appends null elements as "null".
        StringBuilder sbr = new StringBuilder(8);
        for (String str : strs) {
            sbr.append(str);
        }

        return sbr.toString();
    }

    /**
     * 判断strs中是否都暗含一个子字符串检查指示子.
     * @param con
     * @param strs
     * @return
     */
    public static boolean strsAllContains(String con, String ... strs){

        // True only when the array is non-empty and every element is non-blank and contains con.
        if(ArrayUtils.isEmpty(strs)){
            return false;
        }

        for(String str : strs){
            if(StringUtils.isBlank(str)){
                return false;
            }
            if(!str.contains(con)){
                return false;
            }
        }
        return true;
    }




    /**
     * 判断strs中是否有一个包含子字符串检查指示子.
     * @param con
     * @param strs
     * @return
     */
    public static boolean strsHasContains(String con, String ... strs){

        // Scanning stops at the first blank element, so ("a", "x", "", "a") gives false even
        // though a later element contains con.
        if(ArrayUtils.isEmpty(strs)){
            return false;
        }

        for(String str : strs){
            if(StringUtils.isBlank(str)){
                return false;
            }
            if(str.contains(con)){
                return true;
            }
        }
        return false;
    }

    /**
     * 判断strs中出现的第一个包含目标字符串所在数组下标.
     * @param con
     * @param strs
     * @return
     */
    public static Integer strsContainsVl(String con, String ... strs) {
        // Returns the index of the first element containing con, or null when the array is empty,
        // nothing matches or a blank element is reached first.
        if(ArrayUtils.isEmpty(strs)){
            return null;
        }

        for (int i = 0; i < strs.length; i++) {
            if(StringUtils.isBlank(strs[i])){
                return null;
            }
            if(strs[i].contains(con)){
                return i;
            }
        }
        return null;
    }
}
