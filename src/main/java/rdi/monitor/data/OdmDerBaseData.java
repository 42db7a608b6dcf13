/*
 * Shared holder for one map from a String key to an OdmBaseEfctvParamVl record, reached through
 * instance(). The map is null until setOdmBaseEfctvParamVlData runs, and the getter returns that
 * stored map without copying.
 */
package rdi.monitor.data;

import java.util.Map;

import rdi.monitor.bean.odm.OdmBaseEfctvParamVlOuterClass;

/**
 * @Classname OdmDerBaseData
 */
public class OdmDerBaseData {
    private static final OdmDerBaseData DATA = new OdmDerBaseData();

    private OdmDerBaseData(){

    }

    public static OdmDerBaseData instance(){
        return DATA;
    }

    private Map<String, OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl> odmBaseEfctvParamVlData;

    public Map<String, OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl> getOdmBaseEfctvParamVlData() {
        return odmBaseEfctvParamVlData;
    }

    public void setOdmBaseEfctvParamVlData(Map<String, OdmBaseEfctvParamVlOuterClass.OdmBaseEfctvParamVl> odmBaseEfctvParamVlData) {
        this.odmBaseEfctvParamVlData = odmBaseEfctvParamVlData;
    }
}
