/*
 * Eager singleton holding a two-level map from a String to a String to a list of GripParamValue.
 * It starts as an empty HashMap; the getter returns the live map, so changes through it reach
 * every caller, and setGripParamMap swaps the whole reference at once.
 */
package rdi.monitor.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rdi.monitor.bean.GripParamValue;

/**
 * Grip后台一级缓存
 *
 */
public class GripParamData {

    private static final GripParamData data = new GripParamData();

    private GripParamData() {
    }

    public static GripParamData instance() {
        return data;
    }

    /**
     * 机构参数
     */
    private Map<String, Map<String, List<GripParamValue>>> gripParamMap = new HashMap<>();

    public Map<String, Map<String, List<GripParamValue>>> getGripParamMap() {
        return gripParamMap;
    }

    public void setGripParamMap(Map<String, Map<String, List<GripParamValue>>> gripParamMap) {
        this.gripParamMap = gripParamMap;
    }

}
