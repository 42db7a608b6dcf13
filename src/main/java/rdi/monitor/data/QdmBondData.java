/*
 * Singleton of the QDM bond lookup tables: trading accounts, bonds, shared parameter sets, holiday
 * dates per country, currency settlement settings, ESP term spreads and bond baskets. Every map
 * starts as an empty HashMap, so a reader that runs before loading sees no entries rather than
 * null. Setters swap the whole reference, while getters hand out the live map, so a caller can
 * also change a map in place.
 */
package rdi.monitor.data;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import rdi.monitor.bean.SecDef;
import rdi.monitor.bean.qdmBond.QdmBaseBondListOuterClass.QdmBaseBondList;
import rdi.monitor.bean.qdmBond.QdmBaseCcyOuterClass.QdmBaseCcy;
import rdi.monitor.bean.qdmBond.QdmBaseQdmTrdAcntBaseInfoOuterClass.QdmBaseQdmTrdAcntBaseInfo;

/**
 * Singleton holding the QDM bond base data maps, laid out like NdmBondData. Each map starts empty
 * rather than null, and every setter replaces the map reference.
 */
public class QdmBondData {

    /**
     * Created during class initialization, so instance() never returns null; the private
     * constructor keeps this the only instance.
     */
    private static final QdmBondData data = new QdmBondData();

    private QdmBondData() {
    }

    public static QdmBondData instance() {
        return data;
    }

    /**
     * 交易账户基本信息
     */
    private Map<String, QdmBaseQdmTrdAcntBaseInfo> qdmTrdAcntBaseInfoMap = new HashMap<>();

    public Map<String, QdmBaseQdmTrdAcntBaseInfo> getQdmTrdAcntBaseInfoMap() {
        return qdmTrdAcntBaseInfoMap;
    }

    public void setQdmTrdAcntBaseInfoMap(Map<String, QdmBaseQdmTrdAcntBaseInfo> qdmTrdAcntBaseInfoMap) {
        // Replaces rather than merges: entries of the old map are gone after a reload, and a
        // caller holding the old reference keeps seeing stale data.
        this.qdmTrdAcntBaseInfoMap = qdmTrdAcntBaseInfoMap;
    }

    /**
     * 基础债券信息
     */
    private Map<String, QdmBaseBondList> qdmBaseBondListMap = new HashMap<>();

    public Map<String, QdmBaseBondList> getQdmBaseBondListMap() {
        return qdmBaseBondListMap;
    }

    public void setQdmBaseBondListMap(Map<String, QdmBaseBondList> qdmBaseBondListMap) {
        this.qdmBaseBondListMap = qdmBaseBondListMap;
    }

    /**
     * 参数共享库
     */
    private Map<String, Set<String>> paramMap = new HashMap<>();

    public Map<String, Set<String>> getParamMap() {
        return paramMap;
    }

    /**
     * Each key maps to a Set, so a value loaded twice under the same key is kept only once.
     */
    public void setParamMap(Map<String, Set<String>> paramMap) {
        this.paramMap = paramMap;
    }

    /**
     * 节假日日期表 国家，时间
     */
    private Map<String, Set<Date>> hldyMap = new HashMap<>();

    /**
     * Dates are grouped per key in a Set, so duplicates collapse; Date equality compares exact
     * milliseconds, so the same day with different times counts as two entries.
     */
    public Map<String, Set<Date>> getHldyMap() {
        return hldyMap;
    }

    public void setHldyMap(Map<String, Set<Date>> hldyMap) {
        this.hldyMap = hldyMap;
    }

    /**
     * 货币结算主体详细配置表 ccy
     */
    private Map<String, QdmBaseCcy> ccyStlmntCfgDtlMap = new HashMap<>();

    public Map<String, QdmBaseCcy> getCcyStlmntCfgDtlMap() {
        return ccyStlmntCfgDtlMap;
    }

    public void setCcyStlmntCfgDtlMap(Map<String, QdmBaseCcy> ccyStlmntCfgDtlMap) {
        this.ccyStlmntCfgDtlMap = ccyStlmntCfgDtlMap;
    }

    /**
     * ESP 期限最大价差, filled by the efctv-param-vl loaders (QDM_ESP_MAX_DIFF)
     */
    private Map<String, String> termMap = new HashMap<>();

    public Map<String, String> getTermMap() {
        return termMap;
    }

    public void setTermMap(Map<String, String> termMap) {
        // Values stay as strings; any numeric use of a term spread has to parse it on read.
        this.termMap = termMap;
    }

    /**
     * 债券篮子信息, keyed by basket code
     */
    private Map<String, SecDef> bondBsktInfo = new HashMap<>();

    public Map<String, SecDef> getBondBsktInfo() {
        return bondBsktInfo;
    }

    /**
     * Passing null here would replace the empty default, so later getter calls would return null.
     */
    public void setBondBsktInfo(Map<String, SecDef> bondBsktInfo) {
        this.bondBsktInfo = bondBsktInfo;
    }
}
