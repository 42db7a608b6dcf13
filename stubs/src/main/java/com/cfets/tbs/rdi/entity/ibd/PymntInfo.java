/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): one interest-payment period of an interbank deposit.
 */
package com.cfets.tbs.rdi.entity.ibd;

import java.util.Date;

public class PymntInfo {

    private String pymntNo;
    private Date intrstStlmntDt;
    private Date srvcDt;
    private String acrdIntrst;

    public String getPymntNo() {
        return pymntNo;
    }

    public void setPymntNo(String pymntNo) {
        this.pymntNo = pymntNo;
    }

    public Date getIntrstStlmntDt() {
        return intrstStlmntDt;
    }

    public void setIntrstStlmntDt(Date intrstStlmntDt) {
        this.intrstStlmntDt = intrstStlmntDt;
    }

    public Date getSrvcDt() {
        return srvcDt;
    }

    public void setSrvcDt(Date srvcDt) {
        this.srvcDt = srvcDt;
    }

    public String getAcrdIntrst() {
        return acrdIntrst;
    }

    public void setAcrdIntrst(String acrdIntrst) {
        this.acrdIntrst = acrdIntrst;
    }
}
