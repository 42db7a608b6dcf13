/*
 * Holds, in one shared instance, five String-keyed caches: lists of strings per key,
 * CrpoOdmEfctvSesnInfo records, CrpoOdmCntrctList records, CrpoOdmRepoInstnGrpCpRltn records, and
 * sets of Dates. All five fields start null and are filled only through setters, so getters return
 * null until loading has happened. Getters return the stored maps without copying, and setters
 * replace them whole.
 */
package rdi.monitor.data;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rdi.monitor.bean.odm.CrpoOdmCntrctListOuterClass;
import rdi.monitor.bean.odm.CrpoOdmEfctvSesnInfoOuterClass;
import rdi.monitor.bean.odm.CrpoOdmRepoInstnGrpCpRltnOuterClass;

/**
 * @Description 缓存运营衍生品相关数据
 **/
public class OdmCrData {

    /**
     * Declared above DATA, which is legal: the static field is initialized at class load, before
     * any call can reach this method.
     */
    public static OdmCrData instance(){
        return DATA;
    }

    private static final OdmCrData DATA = new OdmCrData();

    /**
     * Each key maps to a list of strings rather than one record, unlike the same-named field in
     * OdmDerBaseData, which holds one OdmBaseEfctvParamVl per key.
     */
    private Map<String,List<String>> odmBaseEfctvParamVlData;


    private Map<String, CrpoOdmEfctvSesnInfoOuterClass.CrpoOdmEfctvSesnInfo> crpoOdmEfctvSesnInfoData;


    private Map<String, CrpoOdmCntrctListOuterClass.CrpoOdmCntrctList> crpoOdmCntrctListData;


    private Map<String, CrpoOdmRepoInstnGrpCpRltnOuterClass.CrpoOdmRepoInstnGrpCpRltn> repoInstnGrpCpRltnData;


    /**
     * Same Date-set shape as OdmBondData.hldyMap but a separate field; it is null until setHldyMap
     * is called, and the two are not linked.
     */
    private Map<String,Set<Date>> hldyMap;


    private OdmCrData() {

    }

    public Map<String,List<String>> getOdmBaseEfctvParamVlData() {
        return odmBaseEfctvParamVlData;
    }

    public void setOdmBaseEfctvParamVlData(Map<String,List<String>> odmBaseEfctvParamVlData) {
        this.odmBaseEfctvParamVlData = odmBaseEfctvParamVlData;
    }

    public Map<String, CrpoOdmEfctvSesnInfoOuterClass.CrpoOdmEfctvSesnInfo> getCrpoOdmEfctvSesnInfoData() {
        return crpoOdmEfctvSesnInfoData;
    }

    public void setCrpoOdmEfctvSesnInfoData(Map<String, CrpoOdmEfctvSesnInfoOuterClass.CrpoOdmEfctvSesnInfo> crpoOdmEfctvSesnInfoData) {
        this.crpoOdmEfctvSesnInfoData = crpoOdmEfctvSesnInfoData;
    }

    public Map<String, CrpoOdmCntrctListOuterClass.CrpoOdmCntrctList> getCrpoOdmCntrctListData() {
        return crpoOdmCntrctListData;
    }

    public void setCrpoOdmCntrctListData(Map<String, CrpoOdmCntrctListOuterClass.CrpoOdmCntrctList> crpoOdmCntrctListData) {
        this.crpoOdmCntrctListData = crpoOdmCntrctListData;
    }

    public Map<String, CrpoOdmRepoInstnGrpCpRltnOuterClass.CrpoOdmRepoInstnGrpCpRltn> getRepoInstnGrpCpRltnData() {
        return repoInstnGrpCpRltnData;
    }

    public void setRepoInstnGrpCpRltnData(Map<String, CrpoOdmRepoInstnGrpCpRltnOuterClass.CrpoOdmRepoInstnGrpCpRltn> repoInstnGrpCpRltnData) {
        this.repoInstnGrpCpRltnData = repoInstnGrpCpRltnData;
    }

    public Map<String, Set<Date>> getHldyMap() {
        return hldyMap;
    }

    public void setHldyMap(Map<String, Set<Date>> hldyMap) {
        this.hldyMap = hldyMap;
    }

}
