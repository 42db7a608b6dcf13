/*
 * Static helpers for checking and reading messages in two forms: parsed imix Message objects, read
 * through repeating-group accessors, and raw strings whose tag=value fields are separated by \001,
 * read by splitting or by regexes built from rule templates where "<SOH>" stands for \001 and "*"
 * for a value. Other helpers map settlement-speed and quote-price-type codes between page and
 * table forms, build numeric-format regexes, pad and range-check decimals, shift dates, and turn
 * ErrorMsgEnum entries into a log line plus a thrown RdiException or DspException. Concatenation,
 * placeholder filling and decimal counting are delegated to StringsUtil.
 */
package rdi.monitor.util;

import imix.FieldNotFound;
import imix.Group;
import imix.Message;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.consts.ErrorMsgEnum;
import rdi.monitor.exception.DspException;
import rdi.monitor.exception.RdiException;

// 通用方法的工具类
public class RulesUtil {

    private static Logger LOG = LoggerFactory.getLogger(RulesUtil.class);

    /**
     * 清算速度转换
     *
     * @param settlType
     * @return
     */
    public static List<String> transformSettlType(ArrayList<String> settlType) {

        // Output keeps the input's order and size: ["2","17","9"] gives ["T+1","T+1","T"]. Any
        // code not listed, including the empty string, becomes "T", and a null element throws
        // NullPointerException because equals is called on it.
        List<String> settlTypes = new ArrayList<String>();

        for (int i = 0; i < settlType.size(); i++) {

            if (settlType.get(i).equals("1")) {

                settlTypes.add("T+0");

            } else if (settlType.get(i).equals("2")) {

                settlTypes.add("T+1");

            } else if (settlType.get(i).equals("17")) {

                settlTypes.add("T+1");

            } else {

                settlTypes.add("T");
            }
        }
        return settlTypes;
    }

    /**
     * 单个清算速度转换 (核心)
     *
     * @param settlType
     * @return
     */
    public static String transformSingleSettlType(String settlType) {

        // Same mapping as transformSettlType, applied to one value, so the two methods must be
        // changed together; a null argument throws NullPointerException.
        String settlTypes = "";

        if (settlType.equals("1")) {

            settlTypes = "T+0";

        } else if (settlType.equals("2")) {

            settlTypes = "T+1";

        } else if (settlType.equals("17")) {

            settlTypes = "T+1";

        } else {

            settlTypes = "T";
        }
        return settlTypes;
    }

    /**
     * List中1(限价)2(划线价)3(挂单价)4(远端价),页面转码为基础表数据 转码后送数据表
     *
     * @param lists 135
     * @return
     */
    public static List<String> quotePriceTypeTransform(List<String> lists) {
        // Rewrites the caller's list in place and returns that same list, so the list must support
        // set. ["2","5","9"] becomes ["112","107","9"]: "1" keeps its value and unlisted codes are
        // left as they are.
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).equals("1")) {
                lists.set(i, "1");
            } else if (lists.get(i).equals("2")) {
                lists.set(i, "112");
            } else if (lists.get(i).equals("3")) {
                lists.set(i, "113");
            } else if (lists.get(i).equals("4")) {
                lists.set(i, "117");
            } else if (lists.get(i).equals("5")) {
                lists.set(i, "107");
            }
        }

        return lists;
    }

    /**
     * 查询文字出现的个数
     *
     * @param str
     * @param message
     * @return
     */
    public static int getCharNumber(String str, String message) {
        // str is compiled as a regex, not taken literally, and non-overlapping matches are
        // counted: "a." in "abac" finds "ab" and "ac", giving 2. An empty str matches at every
        // position, so "ab" gives 3.
        int len = 0;
        Pattern pattern = Pattern.compile(str);
        Matcher matcher = pattern.matcher(message);
        while (matcher.find()) {
            len++;
        }
        return len;
    }

    /**
     * 获取多个组件下的多组

     *
     * @param s
     * @return
     * @throws FieldNotFound
     */
    public static ArrayList<String> InterceptStipulationValue(Message message, String s) throws FieldNotFound {
        // Visits each group under 555 in order and, for those with 10208 set, each nested 10208
        // group, collecting the 10137 value of every entry whose 10136 equals s. The result is
        // empty when nothing matches, and FieldNotFound from the group reads goes to the caller.
        List<Group> lists = message.getGroups(555);
        ArrayList<String> values = new ArrayList<String>();
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).isSetField(10208)) { // 10208
                for (int j = 0; j < lists.get(i).getGroups(10208).size(); j++) {
                    String legStipulationType = lists.get(i).getGroups(10208).get(j).getString(10136);   // 10136
                    if (legStipulationType.equals(s)) {
                        String LegStipulationValue = lists.get(i).getGroups(10208).get(j).getString(10137); // 10137
                        values.add(LegStipulationValue);
                    }
                }
            }
        }
        return values;
    }

    /**
     * 时间格式 yyyyMMdd-HH:mm:ss 增加秒钟/分钟为整型 加上x分钟数
     *
     * @param day
     * @param x
     * @return
     */
    public static Date addDate(String day, double x) {
        // x is in minutes and may be fractional or negative: 1.5 adds 90000 ms. The cast to long
        // drops any fraction of a millisecond. If day cannot be parsed, the stack trace is printed
        // and null is returned.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(day);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (date == null)
            return null;
        long dayTime = date.getTime();
        long xTime = (long) (x * 60.0 * 1000.0);
        long newDate = dayTime + xTime;
        Date d = new Date(newDate);
        return d;
    }

    /**
     * 1. 浮点型tag组装正则表达式.
     *
     * @param pre 精度数.
     * @return String型expression.
     */
    public static String fixedAtRegular(int pre) {
        // pre sets the greatest number of digits allowed after the point; for pre = 2 the decimal
        // alternatives end in "{0,2}". pre = 0 allows integer forms only, and a negative pre
        // returns "".
        String preMatches = "";
        if (pre > 0) {
            preMatches = "^[0]|[1-9][0-9]{0,}|-[1-9][0-9]{0,}|[0-9]{0,}[.][0-9]{0," + pre + "}|-[0-9]{0,}[.][0-9]{0,"
                    + pre + "}$";
        } else if (pre == 0) {
            preMatches = "^[0]|[1-9][0-9]{0,}|-[1-9][0-9]{0,}";
        }
        return preMatches;
    }

    /**
     * 获取多个组件下多组Number名称下的数值

     *
     * @return
     */
    public static ArrayList<String> InterceptManyComponent(String message, String componentArea) {

        // componentArea must contain a "*", and the part before it must contain at least one \001;
        // otherwise indexing coms or cs throws ArrayIndexOutOfBoundsException. Both halves are
        // used as regex fragments, and the loop keeps only the last match. For "<SOH>448=*<SOH>",
        // the pattern is "\001448=[^\001]*\001". The last match "\001448=ABC\001" splits into ""
        // and "448=ABC". cs[1] is "448=", so "ABC" is added. Each value is the text between the
        // first '=' and any later '='.
        componentArea = componentArea.replaceAll("<SOH>", "\001");
        String coms[] = componentArea.split("\\*");
        Pattern pattern = Pattern.compile(coms[0] + "[^\001]*" + coms[1]);
        Matcher matcher = pattern.matcher(message);
        String group = "";
        while (matcher.find()) {
            group = matcher.group(0);
        }
        String value = "";
        ArrayList<String> values = new ArrayList<String>();
        if (!group.equals("")) {
            String ss[] = group.split("\001");
            String cs[] = coms[0].split("\001");
            for (int i = 0; i < ss.length; i++) {
                if (ss[i].startsWith(cs[1])) {
                    String sss[] = ss[i].split("=");
                    value = sss[1];
                    values.add(value);
                }
            }
        }
        return values;
    }


    /**
     * 返回最后一个匹配的值
     * @param message
     * @param componentArea
     * @return
     */
    public static String InterceptComponent(String message, String componentArea) {

        // Parses the same way as InterceptManyComponent, but returns a single string: the value of
        // the last qualifying segment within the last match, or "" when nothing matched.
        componentArea = componentArea.replaceAll("<SOH>", "\001");
        String coms[] = componentArea.split("\\*");
        Pattern pattern = Pattern.compile(coms[0] + "[^\001]*" + coms[1]);
        Matcher matcher = pattern.matcher(message);
        String group = "";
        while (matcher.find()) {
            group = matcher.group(0);
        }

        String value = "";
        if (!"".equals(group)) {
            String ss[] = group.split("\001");
            String cs[] = coms[0].split("\001");
            for (int i = 0; i < ss.length; i++) {
                if (ss[i].startsWith(cs[1])) {
                    String sss[] = ss[i].split("=");
                    value = sss[1];
                }
            }
        }
        return value;
    }

    /**
     * Each "*" becomes a run of one or more non-\001 characters, and the rest of the rule is used
     * as a regex. Unlike InterceptComponent, every match adds one value, so repeated fields give
     * one entry per occurrence, in message order.
     */
    public static List<String> getValuesWithComponent(String message, String rule) {
        List<String> values = new ArrayList<>();
        rule = rule.replace("<SOH>", "\001");
        String regexPattern = rule.replace("*", "(?:(?!\\001).)+");
        Pattern pattern = Pattern.compile(regexPattern);
        Matcher matcher = pattern.matcher(message);
        String valueContent;
        while (matcher.find()) {
            valueContent = matcher.group();
            values.add(getValueWithValueContent(rule, valueContent));
        }
        return values;
    }

    /**
     * Finds the tag just before "=*" in the rule and reads its value from the matched text. For
     * rule "\00155=*\001", '*' is at 4, so endIndex is 3, startIndex is 1 and realNumber is "55".
     * In "\00155=IBM\001", the value starts at 1+2+1=4 and ends at the \001 at 7, giving "IBM".
     * The matched text must contain a \001 after the value, so the rule should follow "*" with
     * <SOH>.
     */
    private static String getValueWithValueContent(String number, String valueContent) {
        int endIndex = number.indexOf("*") - 1;
        int startIndex = number.lastIndexOf("\001", endIndex) + 1;
        String realNumber = number.substring(startIndex, endIndex);
        startIndex = valueContent.indexOf(realNumber) + realNumber.length() + 1;
        endIndex = valueContent.indexOf("\001", startIndex);
        return valueContent.substring(startIndex, endIndex);
    }

    /**
     * Codes 1 to 5 keep their value, and 6 to 13 shift to 9 to 16 (6 gives "9", 13 gives "16");
     * any other int throws RdiException.
     */
    public static String switchSpeed(int oldSpeed) {
        switch (oldSpeed) {
            case 1:
                return "1";
            case 2:
                return "2";
            case 3:
                return "3";
            case 4:
                return "4";
            case 5:
                return "5";
            case 6:
                return "9";
            case 7:
                return "10";
            case 8:
                return "11";
            case 9:
                return "12";
            case 10:
                return "13";
            case 11:
                return "14";
            case 12:
                return "15";
            case 13:
                return "16";
        }
        throw new RdiException("不合法的清算速度");
    }

    /**
     * 返回多个number类型的值，放到list里面.
     *
     * @param message .
     * @param area    .
     * @return array.
     */
    public static ArrayList<String> InterceptManyNumberValue(String message, String area) {

        // montStr(null, area, "=") yields area + "=", so area "55" does not pick up "553=...".
        // Every matching field is collected in message order, and each value is the text after the
        // first '=' up to any second '='.
        String[] strs = message.split("\001");

        ArrayList<String> values = new ArrayList<String>();// 存放值

        for (String str : strs) {
            if (str.startsWith(StringsUtil.montStr(null,area,"="))) {
                values.add(str.split("=")[1]);
            }
        }
        return values;
    }

    /**
     * 返回指定number类型的值.
     *
     * @param message .
     * @param area    .
     * @return String.
     */
    public static String InterceptDesignationNumberValue(String message, String area) {

        // Unlike InterceptManyNumberValue, only the first field with this tag is read; "" is
        // returned when the tag is absent.
        String value = ""; // 存放值

        String[] strs = message.split("\001");

        for (String str : strs) {
            if (str.startsWith(area + "=")) {
                String[] s = str.split("=");
                value = s[1];
                break;
            }
        }
        return value;
    }

    /**
     * 返回指定区域后的内容.
     *
     * @param message .
     * @param area    .
     * @return String.
     */
    public static String getNumberFieldValue(String message, String area) {

        // 第一次匹配的分割符,只分割两个.
        String[] sps = message.split(area, 2);
        // area is a regex, and only its first match splits the message. With area "\00155=", the
        // message "8=X\00155=IBM\00110=1\001" gives "IBM". null is returned when area is not
        // found, and a match with no later \001 makes substring throw
        // StringIndexOutOfBoundsException.
        if (sps != null && sps.length == 2) {
            String endSp = sps[1];
            return endSp.substring(0, endSp.indexOf("\001"));
        }
        return null;
    }

    /**
     * 规则表key匹配.
     *
     * @param stringMessage 原始信息.
     * @param ruleKey       key.
     * @return true/false.
     */
    public static boolean matchTransform(String stringMessage, String ruleKey) {
        // Each \001-separated key except the literal ".*" must occur in the message with \001 on
        // both sides. Key order is not checked, so "35=D\001.*\00154=1" needs "\00135=D\001" and
        // "\00154=1\001" anywhere. A field at the very start or end of the message, without a \001
        // on both sides, never matches.
        String[] keys = ruleKey.split("\001");
        for (String key : keys) {
            if (!".*".equals(key)) {
                if (!stringMessage.contains(StringsUtil.montStr("\001", key, "\001"))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 用途: 增加日期中的天数 参数: 日期/天数 返回值: 计算后日期
     **/
    public static Date addMin(Date date, int min) {
        // Adds min whole calendar days (Calendar.DATE), not minutes, in the default time zone;
        // negative values go back, as SettlDateUtil uses it.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, min);
        return cal.getTime();
    }

    /**
     * 直接填写header部分校验结果
     *
     * @param message        信息
     * @param callbackResult 校验结果
     * @param LOG            Logger
     * @throws RdiException RdiException
     */
    public static void cheIntefaceResult(Message message, String callbackResult, Logger LOG) throws RdiException {
        // Only the exact, case-sensitive string "OK" passes. 12087 is removed from the header,
        // while 12099 is set on the message itself. Any other value, including null, throws
        // through throwRdiException with callbackResult as the placeholder value. The passed
        // logger is used, not the class's own LOG.
        if ("OK".equals(callbackResult)) {
            message.getHeader().removeField(12087);// 删除校验错误结果
            message.setString(12099, "2");// 填充校验结果
            LOG.info("Fill header validate message result: {}", message);
        } else {
            throwRdiException(LOG, ErrorMsgEnum.CHECK_INTERFACE_ERROR, callbackResult);
        }
    }


    /**
     * 抛出错误日志
     *
     * @param logger    logger对象
     * @param errorEnum 错误枚举信息
     * @throws
     */
    public static void throwRdiException(Logger logger, ErrorMsgEnum errorEnum) throws RdiException {
        // Never returns normally: the Chinese text is logged at info and the English text becomes
        // the exception message.
        logger.info(errorEnum.getErrorCN());
        throw new RdiException(errorEnum.getErrorEN());
    }

    /**
     * 抛出参数化错误日志
     *
     * @param logger    logger对象
     * @param errorEnum 错误枚举信息
     * @throws
     */
    public static void throwRdiException(Logger logger, ErrorMsgEnum errorEnum, Object... params) throws RdiException {
        // params fill the "{}" placeholders twice, through SLF4J for the log line and through
        // conErrorMsg for the exception text, so both enum texts should use placeholders in the
        // same order.
        logger.info(errorEnum.getErrorCN(), params);
        throw new RdiException(StringsUtil.conErrorMsg(errorEnum.getErrorEN(), params));
    }

    /**
     * 抛出错误日志
     *
     * @param logger    logger对象
     * @param errorEnum 错误枚举信息
     * @throws
     */
    public static void throwDspException(Logger logger, ErrorMsgEnum errorEnum) throws DspException {
        // Same as the two-argument throwRdiException, but throws DspException.
        logger.info(errorEnum.getErrorCN());
        throw new DspException(errorEnum.getErrorEN());
    }

    /**
     * 按照规则补位数值.
     *
     * @return 补位后数值.
     */
    public static String areaZeroPadding(int area, String numVal, int pre) throws RdiException {
        // pointStr gives the decimal count, or null if numVal is not numeric. "1.5" with pre 3
        // gives "1.500", and "12" with pre 2 gives "12.00". "1.2345" with pre 2, or a non-numeric
        // value, logs and throws; area appears only in the message.
        Integer pNum = StringsUtil.pointStr(numVal);
        if (pNum != null && pNum <= pre) {
            return StringsUtil.zeroPadding(numVal, pNum, pre);
        }
        LOG.info("{} = {} 长度/精度不符合规范,无法提交.", area, numVal);
        throw new RdiException(StringsUtil.conErrorMsg("{} = {} Length/Precision is non-conform to the regulations and cannot be submitted.", area, numVal));
    }

    /**
     * 数值范围判定.
     *
     * @param numVal 数值.
     * @param minBd 最小值
     * @param maxBd 最大值
     * @return true/false.
     */
    public static boolean validateNumRange(String numVal, BigDecimal minBd, BigDecimal maxBd) {

        // Both bounds are exclusive: with min 0 and max 100, "100" and "0" give false and "0.01"
        // gives true. Scale is ignored, since compareTo treats "1.0" and "1" as equal. A
        // non-numeric numVal throws NumberFormatException.
        BigDecimal numbd = new BigDecimal(numVal);
        if (numbd.compareTo(minBd) == 1 && numbd.compareTo(maxBd) == -1) {
            return true;
        }
        return false;
    }

    /**
     * 获取期限天数

     *
     * @param ttm
     * @return
     */
    public static Integer getTtmDay(String ttm) {
        // Parts separated by '+' are summed with 1Y = 365 days, 1M = 30 and 1D = 1, so "1Y+6M"
        // gives 545. Parts rejected by validatePattern add nothing, a blank ttm returns null, and
        // no valid part gives 0.
        if (StringUtils.isBlank(ttm)) {
            return null;
        }

        int ttmDay = 0;

        String[] realTtms = ttm.split("\\+");

        for (String realTtm : realTtms) {
            if (PatternUtils.validatePattern("^?\\d+?[D|M|Y]$", realTtm)) {
                if (realTtm.contains("Y")) {
                    ttmDay += (StringsUtil.parseValue(realTtm.replace("Y", "")) * 365);
                } else if (realTtm.contains("M")) {
                    ttmDay += (StringsUtil.parseValue(realTtm.replace("M", "")) * 30);
                } else if (realTtm.contains("D")) {
                    ttmDay += StringsUtil.parseValue(realTtm.replace("D", ""));
                }
            }
        }

        return ttmDay;
    }
}
