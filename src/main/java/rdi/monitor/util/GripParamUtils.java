/*
 * Looks up market-operation parameter values in the two-level map held by GripParamData, keyed
 * first by trading model code and then by parameter key, each entry a list of GripParamValue. The
 * four methods take the same path through that map and differ only in what they return and how
 * they handle a miss: the raw list, a list of value strings, or the value strings joined with
 * semicolons. All but the last raise RdiException when either key is absent; the last logs a
 * warning and returns an empty string instead.
 */
package rdi.monitor.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.bean.GripParamValue;
import rdi.monitor.data.GripParamData;
import rdi.monitor.exception.RdiException;

/**
 * <p>
 * 根据交易模型和场务参数KEY获取对应的参数值
 * </P>
 *
 * @Title GripParamUtils
 */
public class GripParamUtils {

    private static final Logger LOG = LoggerFactory.getLogger(GripParamUtils.class);

    /**
     * Returns the list stored in the map itself, not a new list, so the caller sees exactly the
     * values held by GripParamData. The trading model code is checked before the parameter key, so
     * a missing model is reported even if the key would also be missing.
     */
    public static List<GripParamValue> getGripParam(String trdMdCd, String paramKey) {

        Map<String, Map<String, List<GripParamValue>>> gripParamMap = GripParamData.instance().getGripParamMap();
        //存在交易模型
        if (gripParamMap.containsKey(trdMdCd)) {
            Map<String, List<GripParamValue>> keyParamMap = gripParamMap.get(trdMdCd);
            //key存在
            if (keyParamMap.containsKey(paramKey)) {
                // The map's own list object is returned; anything that changes it changes the
                // shared parameter data.
                return keyParamMap.get(paramKey);
            } else {
                LOG.warn("输入的参数KEY无法获取到场务参数,参数Key:{}", paramKey);
                // A warning is logged before throwing, so the missing key shows up in the log as
                // well as in the exception message.
                throw new RdiException("输入的参数KEY无法获取到场务参数，请重新输入:" + paramKey);
            }
        } else {
            LOG.warn("输入的交易模型无法获取到场务参数,交易模型:{}", trdMdCd);
            throw new RdiException("无法获取到场务参数交易模型，请重新输入:" + trdMdCd);
        }

    }

    /**
     * 获取list集合
     */
    public static List<String> getGripParamValueList(String trdMdCd, String paramKey) {


        Map<String, Map<String, List<GripParamValue>>> gripParamMap = GripParamData.instance().getGripParamMap();
        //存在交易模型
        if (gripParamMap.containsKey(trdMdCd)) {
            Map<String, List<GripParamValue>> keyParamMap = gripParamMap.get(trdMdCd);
            //key存在
            if (keyParamMap.containsKey(paramKey)) {
                // Copies only the string value of each entry, keeping the stored order; an empty
                // stored list gives an empty result rather than an exception.
                List<GripParamValue> gripParamValueList = keyParamMap.get(paramKey);
                List<String> valueList = new ArrayList<>();
                for (GripParamValue gripParamValue : gripParamValueList
                ) {
                    valueList.add(gripParamValue.getParamVlStrng());
                }
                return valueList;
            } else {
                // Unlike the other lookups, neither miss branch here logs a warning before
                // throwing.
                throw new RdiException("无法获取到场务参数，请重新输入:" + paramKey);
            }
        } else {
            throw new RdiException("无法获取到场务参数交易模型，请重新输入:" + trdMdCd);
        }
    }


    /**
     * 根据交易模型和参数key获取对应的参数值，多个值以分号分隔
     *
     * @param trdMdCd
     * @param paramKey
     * @Title: getGripParamValue
     */
    public static String getGripParamValue(String trdMdCd, String paramKey) {

        // Same lookup as getGripParam, but the values are flattened into one string.
        Map<String, Map<String, List<GripParamValue>>> gripParamMap = GripParamData.instance().getGripParamMap();
        StringBuffer stringBuffer = new StringBuffer();
        //存在交易模型
        if (gripParamMap.containsKey(trdMdCd)) {
            Map<String, List<GripParamValue>> keyParamMap = gripParamMap.get(trdMdCd);
            //key存在
            if (keyParamMap.containsKey(paramKey)) {
                List<GripParamValue> gripParamValueList = keyParamMap.get(paramKey);
                // A separator is appended after every value except the last, so values A, B, C
                // become "A;B;C", a single value A stays "A", and an empty list gives "".
                for (int i = 0; i < gripParamValueList.size(); i++) {
                    stringBuffer.append(gripParamValueList.get(i).getParamVlStrng());
                    if (i >= 0 && i < gripParamValueList.size() - 1) {
                        stringBuffer.append(";");
                    }
                }
                return stringBuffer.toString();
            } else {
                LOG.warn("输入的参数KEY无法获取到场务参数,参数Key:{}", paramKey);
                // A missing key always fails here; use getGripParamValueNoThrow when a miss should
                // be tolerated.
                throw new RdiException("无法获取到场务参数交易场务参数，请重新输入:" + paramKey);
            }
        } else {
            LOG.warn("输入的交易模型无法获取到场务参数,交易模型:{}", trdMdCd);
            throw new RdiException("无法获取到场务参数交易模型，请重新输入:" + trdMdCd);
        }
    }

    /**
     * 根据交易模型和参数key获取对应的参数值
     * <p>
     * 当不存在时不抛出异常 返回的为空字符串
     *
     * @param trdMdCd
     * @param paramKey
     * @Title: getGripParamValueNoThrow
     */
    public static String getGripParamValueNoThrow(String trdMdCd, String paramKey) {

        Map<String, Map<String, List<GripParamValue>>> gripParamMap = GripParamData.instance().getGripParamMap();
        StringBuffer stringBuffer = new StringBuffer();
        //存在交易模型
        if (gripParamMap.containsKey(trdMdCd)) {
            Map<String, List<GripParamValue>> keyParamMap = gripParamMap.get(trdMdCd);
            //key存在
            if (keyParamMap.containsKey(paramKey)) {
                // Joins the values exactly as getGripParamValue does.
                List<GripParamValue> gripParamValueList = keyParamMap.get(paramKey);
                for (int i = 0; i < gripParamValueList.size(); i++) {
                    stringBuffer.append(gripParamValueList.get(i).getParamVlStrng());
                    if (i >= 0 && i < gripParamValueList.size() - 1) {
                        stringBuffer.append(";");
                    }
                }
                return stringBuffer.toString();
            } else {
                LOG.warn("输入的参数KEY无法获取到场务参数,参数Key:{}", paramKey);
            }
        } else {
            LOG.warn("输入的交易模型无法获取到场务参数,交易模型:{}", trdMdCd);
        }
        // Reached only on a miss. A caller cannot tell a missing key from a key whose list is
        // empty, because both return "".
        return "";
    }
}
