/*
 * Process-wide singleton holding one ParamOutValue; it starts null, and setParamOutValue replaces
 * it for every caller that later reads through the getter.
 */
package rdi.monitor.data;

import com.cfets.tbs.rdi.entity.ParamOutValue;

public class FlowControlData {
    private static final FlowControlData data = new FlowControlData();

    public static FlowControlData instance() {
        return data;
    }

    /**
     * 机构流量控制
     */
    private ParamOutValue paramOutValue;

    public ParamOutValue getParamOutValue() {
        return paramOutValue;
    }

    public void setParamOutValue(ParamOutValue paramOutValue) {
        this.paramOutValue = paramOutValue;
    }

}
