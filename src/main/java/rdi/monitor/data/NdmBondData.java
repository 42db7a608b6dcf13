/*
 * Eager singleton caching Ndm reference data in six String-keyed maps: base bonds, trading account
 * base info, a parameter map of string sets, currency settlement configs, holiday dates and
 * base-currency trading account info. Each map starts empty, each getter hands out the live map,
 * and each setter replaces the whole reference. A reader that kept the previous map keeps seeing
 * its old contents after a setter runs.
 */
package rdi.monitor.data;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import rdi.monitor.bean.NdmIbdTrdAcntBaseInfoOuterClass.NdmIbdTrdAcntBaseInfo;
import rdi.monitor.bean.bond.NdmBaseBondListOuterClass.NdmBaseBondList;
import rdi.monitor.bean.bond.NdmBaseCcyOuterClass.NdmBaseCcy;
import rdi.monitor.bean.bond.NdmBaseNdmTrdAcntBaseInfoOuterClass.NdmBaseNdmTrdAcntBaseInfo;

public class NdmBondData {

    private static final NdmBondData data = new NdmBondData();

    private NdmBondData() {
    }

    public static NdmBondData instance() {
        return data;
    }

    /**
     * 基础债券信息
     */
    private Map<String, NdmBaseBondList> ndmBaseBondListMap = new HashMap<>(1);

    public Map<String, NdmBaseBondList> getNdmBaseBondListMap() {
        return ndmBaseBondListMap;
    }

    public void setNdmBaseBondListMap(Map<String, NdmBaseBondList> ndmBaseBondListMap) {
        this.ndmBaseBondListMap = ndmBaseBondListMap;
    }

    /**
     * 交易账户基本信息
     */
    private Map<String, NdmBaseNdmTrdAcntBaseInfo> ndmTrdAcntBaseInfoMap = new HashMap<>(1);

    public Map<String, NdmBaseNdmTrdAcntBaseInfo> getNdmTrdAcntBaseInfoMap() {
        return ndmTrdAcntBaseInfoMap;
    }

    public void setNdmTrdAcntBaseInfoMap(Map<String, NdmBaseNdmTrdAcntBaseInfo> ndmTrdAcntBaseInfoMap) {
        this.ndmTrdAcntBaseInfoMap = ndmTrdAcntBaseInfoMap;
    }

    /**
     * 参数共享库
     */
    private Map<String, Set<String>> paramMap = new HashMap<>();

    public Map<String, Set<String>> getParamMap() {
        return paramMap;
    }

    public void setParamMap(Map<String, Set<String>> paramMap) {
        this.paramMap = paramMap;
    }

    /**
     * 货币结算主体详细配置表 ccy
     */
    private Map<String, NdmBaseCcy> ccyStlmntCfgDtlMap = new HashMap<>();

    public Map<String, NdmBaseCcy> getCcyStlmntCfgDtlMap() {
        return ccyStlmntCfgDtlMap;
    }

    public void setCcyStlmntCfgDtlMap(Map<String, NdmBaseCcy> ccyStlmntCfgDtlMap) {
        this.ccyStlmntCfgDtlMap = ccyStlmntCfgDtlMap;
    }

    /**
     * 节假日日期表 国家，时间
     */
    private Map<String, Set<Date>> hldyMap = new HashMap<>();

    public Map<String, Set<Date>> getHldyMap() {
        return hldyMap;
    }

    public void setHldyMap(Map<String, Set<Date>> hldyMap) {
        this.hldyMap = hldyMap;
    }

    /**
     * 交易本位币账户基本信息
     */
    private Map<String, NdmIbdTrdAcntBaseInfo> trdIbdAcntBaseInfoMap = new HashMap<>();

    public Map<String, NdmIbdTrdAcntBaseInfo> getNdmIbdTrdAcntBaseInfoMap() {
        return trdIbdAcntBaseInfoMap;
    }

    public void setNdmIbdTrdAcntBaseInfoMap(Map<String, NdmIbdTrdAcntBaseInfo> trdIbdAcntBaseInfoMap) {
        this.trdIbdAcntBaseInfoMap = trdIbdAcntBaseInfoMap;
    }
}
