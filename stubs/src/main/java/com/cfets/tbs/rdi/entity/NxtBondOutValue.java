/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): Southbound (SBB) bond record.
 */
package com.cfets.tbs.rdi.entity;

import java.util.Date;

/**
 * Carries one bond record as plain fields with getters and setters and no checks; the maturity
 * date is a mutable java.util.Date, stored and returned by reference.
 */
public class NxtBondOutValue {

    private String ccyCd;
    private String bondCd;
    private String cmuIssueCd;
    private Date mrtyDt;
    private String bondEnFullNm;
    private String bondTpNm;
    private String bondId;
    private String ttm;
    private String isrCnFullNm;
    private String bondIndicatorList;

    public String getCcyCd() {
        return ccyCd;
    }

    public void setCcyCd(String ccyCd) {
        this.ccyCd = ccyCd;
    }

    public String getBondCd() {
        return bondCd;
    }

    public void setBondCd(String bondCd) {
        this.bondCd = bondCd;
    }

    public String getCmuIssueCd() {
        return cmuIssueCd;
    }

    public void setCmuIssueCd(String cmuIssueCd) {
        this.cmuIssueCd = cmuIssueCd;
    }

    public Date getMrtyDt() {
        return mrtyDt;
    }

    public void setMrtyDt(Date mrtyDt) {
        this.mrtyDt = mrtyDt;
    }

    public String getBondEnFullNm() {
        return bondEnFullNm;
    }

    public void setBondEnFullNm(String bondEnFullNm) {
        this.bondEnFullNm = bondEnFullNm;
    }

    public String getBondTpNm() {
        return bondTpNm;
    }

    public void setBondTpNm(String bondTpNm) {
        this.bondTpNm = bondTpNm;
    }

    public String getBondId() {
        return bondId;
    }

    public void setBondId(String bondId) {
        this.bondId = bondId;
    }

    public String getTtm() {
        return ttm;
    }

    public void setTtm(String ttm) {
        this.ttm = ttm;
    }

    public String getIsrCnFullNm() {
        return isrCnFullNm;
    }

    public void setIsrCnFullNm(String isrCnFullNm) {
        this.isrCnFullNm = isrCnFullNm;
    }

    public String getBondIndicatorList() {
        return bondIndicatorList;
    }

    public void setBondIndicatorList(String bondIndicatorList) {
        this.bondIndicatorList = bondIndicatorList;
    }
}
