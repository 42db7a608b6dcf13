/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): system-parameter query input.
 */
package com.cfets.tbs.rdi.entity;

/**
 * Holds the fields of a system-parameter query as independent strings with getters and setters;
 * nothing is checked or defaulted, so unset fields stay null.
 */
public class ParamInputValue {

    private String prdctCd;
    private String qtTp;
    private String senderCompID;
    private String queryParameter;
    private String pltfrmIndctr;
    private String dtCnfrm;
    private String senderSubID;

    public String getPrdctCd() {
        return prdctCd;
    }

    public void setPrdctCd(String prdctCd) {
        this.prdctCd = prdctCd;
    }

    public String getQtTp() {
        return qtTp;
    }

    public void setQtTp(String qtTp) {
        this.qtTp = qtTp;
    }

    public String getSenderCompID() {
        return senderCompID;
    }

    public void setSenderCompID(String senderCompID) {
        this.senderCompID = senderCompID;
    }

    public String getQueryParameter() {
        return queryParameter;
    }

    public void setQueryParameter(String queryParameter) {
        this.queryParameter = queryParameter;
    }

    public String getPltfrmIndctr() {
        return pltfrmIndctr;
    }

    public void setPltfrmIndctr(String pltfrmIndctr) {
        this.pltfrmIndctr = pltfrmIndctr;
    }

    public String getDtCnfrm() {
        return dtCnfrm;
    }

    public void setDtCnfrm(String dtCnfrm) {
        this.dtCnfrm = dtCnfrm;
    }

    public String getSenderSubID() {
        return senderSubID;
    }

    public void setSenderSubID(String senderSubID) {
        this.senderSubID = senderSubID;
    }
}
