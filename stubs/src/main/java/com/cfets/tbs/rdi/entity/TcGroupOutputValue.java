/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): IRS trading-group record.
 */
package com.cfets.tbs.rdi.entity;

/**
 * Holds one trading-group record; the account flag is a primitive boolean that defaults to false.
 */
public class TcGroupOutputValue {

    private String grpId;
    private boolean hasAcnts;
    private String frstParamSbcls;
    private String grpNm;

    public String getGrpId() {
        return grpId;
    }

    public void setGrpId(String grpId) {
        this.grpId = grpId;
    }

    public boolean isHasAcnts() {
        return hasAcnts;
    }

    public void setHasAcnts(boolean hasAcnts) {
        this.hasAcnts = hasAcnts;
    }

    public String getFrstParamSbcls() {
        return frstParamSbcls;
    }

    public void setFrstParamSbcls(String frstParamSbcls) {
        this.frstParamSbcls = frstParamSbcls;
    }

    public String getGrpNm() {
        return grpNm;
    }

    public void setGrpNm(String grpNm) {
        this.grpNm = grpNm;
    }
}
