/*
 * Singleton cache of the repo-related QDM tables: effective parameter value sets, holiday date
 * sets and currency records, all keyed by String. Maps start empty, setters replace the whole map,
 * and getters return the live map rather than a copy.
 */
package rdi.monitor.data;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import rdi.monitor.bean.qdmBond.QdmBaseCcyOuterClass.QdmBaseCcy;

/**
 * @Description 缓存QDM质押式回购相关数据
 **/
public class QdmCrpoData {

    /**
     * Eager static instance built at class initialization; with the private constructor below it
     * stays the only one.
     */
    private static final QdmCrpoData DATA = new QdmCrpoData();

    public static QdmCrpoData instance() {
        return DATA;
    }

    /**
     * 生效参数值, filled from LoadQdmCrpoEfctvParamVl (QDM_CRPO_EFCTV_PARAM_VL)
     */
    private Map<String, Set<String>> efctvParamVlMap = new HashMap<>();

    /**
     * 节假日, filled from LoadQdmBondHldy (QDM_CRPO_HLDY)
     */
    private Map<String, Set<Date>> hldyMap = new HashMap<>();

    /**
     * 货币信息, filled from LoadQdmBondRDICcyStlmntCfgDtl (QDM_CRPO_CCY_STLMNT_CFG_DTL)
     */
    private Map<String, QdmBaseCcy> qdmBaseCcyMap = new HashMap<>();

    private QdmCrpoData() {

    }

    public Map<String, Set<String>> getEfctvParamVlMap() {
        return efctvParamVlMap;
    }

    public void setEfctvParamVlMap(Map<String, Set<String>> efctvParamVlMap) {
        // A caller that fetched the map earlier keeps the old reference and sees the new map only
        // on its next getter call.
        this.efctvParamVlMap = efctvParamVlMap;
    }

    public Map<String, Set<Date>> getHldyMap() {
        return hldyMap;
    }

    public void setHldyMap(Map<String, Set<Date>> hldyMap) {
        // Holiday dates sit in a Set per key, so a date loaded twice is kept once, provided both
        // Dates carry the same milliseconds.
        this.hldyMap = hldyMap;
    }

    public Map<String, QdmBaseCcy> getQdmBaseCcyMap() {
        return qdmBaseCcyMap;
    }

    public void setQdmBaseCcyMap(Map<String, QdmBaseCcy> qdmBaseCcyMap) {
        this.qdmBaseCcyMap = qdmBaseCcyMap;
    }

}
