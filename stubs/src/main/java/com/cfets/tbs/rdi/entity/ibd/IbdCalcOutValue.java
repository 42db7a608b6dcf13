/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): interbank deposit (IBD) calculator result.
 */
package com.cfets.tbs.rdi.entity.ibd;

import java.util.ArrayList;
import java.util.List;

public class IbdCalcOutValue {

    private String frstStlmntDt;
    private String mrtyWthdrwDt;
    private String instrmnt;
    private String ocpncyDays;
    private String totlAcrdIntrst;
    private String mrtyWthdrwAmnt;
    private List<PymntInfo> pymntInfoList = new ArrayList<>();

    public String getFrstStlmntDt() {
        return frstStlmntDt;
    }

    public void setFrstStlmntDt(String frstStlmntDt) {
        this.frstStlmntDt = frstStlmntDt;
    }

    public String getMrtyWthdrwDt() {
        return mrtyWthdrwDt;
    }

    public void setMrtyWthdrwDt(String mrtyWthdrwDt) {
        this.mrtyWthdrwDt = mrtyWthdrwDt;
    }

    public String getInstrmnt() {
        return instrmnt;
    }

    public void setInstrmnt(String instrmnt) {
        this.instrmnt = instrmnt;
    }

    public String getOcpncyDays() {
        return ocpncyDays;
    }

    public void setOcpncyDays(String ocpncyDays) {
        this.ocpncyDays = ocpncyDays;
    }

    public String getTotlAcrdIntrst() {
        return totlAcrdIntrst;
    }

    public void setTotlAcrdIntrst(String totlAcrdIntrst) {
        this.totlAcrdIntrst = totlAcrdIntrst;
    }

    public String getMrtyWthdrwAmnt() {
        return mrtyWthdrwAmnt;
    }

    public void setMrtyWthdrwAmnt(String mrtyWthdrwAmnt) {
        this.mrtyWthdrwAmnt = mrtyWthdrwAmnt;
    }

    public List<PymntInfo> getPymntInfoList() {
        return pymntInfoList;
    }
}
