/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): IBO trader/account authority check result (one party).
 */
package com.cfets.tbs.rdi.entity.ibo;

public class IBOTradingAccountOutValue {

    private String quotePartyTypeIndicator;
    private String instnCfetsCd;
    private String instnCd;
    private String instnCnshrtNm;
    private String instnEnshrtNm;
    private String acntCnshrtNm;
    private String acntEnshrtNm;
    private String trdrNm;
    private String traderSection;
    private String prd;
    private String trdAcntBsnsIndctr;
    private String isOverseasAgencyFlag;
    private String cptlAcntNo;

    public String getQuotePartyTypeIndicator() {
        return quotePartyTypeIndicator;
    }

    public void setQuotePartyTypeIndicator(String quotePartyTypeIndicator) {
        this.quotePartyTypeIndicator = quotePartyTypeIndicator;
    }

    public String getInstnCfetsCd() {
        return instnCfetsCd;
    }

    public void setInstnCfetsCd(String instnCfetsCd) {
        this.instnCfetsCd = instnCfetsCd;
    }

    public String getInstnCd() {
        return instnCd;
    }

    public void setInstnCd(String instnCd) {
        this.instnCd = instnCd;
    }

    public String getInstnCnshrtNm() {
        return instnCnshrtNm;
    }

    public void setInstnCnshrtNm(String instnCnshrtNm) {
        this.instnCnshrtNm = instnCnshrtNm;
    }

    public String getInstnEnshrtNm() {
        return instnEnshrtNm;
    }

    public void setInstnEnshrtNm(String instnEnshrtNm) {
        this.instnEnshrtNm = instnEnshrtNm;
    }

    public String getAcntCnshrtNm() {
        return acntCnshrtNm;
    }

    public void setAcntCnshrtNm(String acntCnshrtNm) {
        this.acntCnshrtNm = acntCnshrtNm;
    }

    public String getAcntEnshrtNm() {
        return acntEnshrtNm;
    }

    public void setAcntEnshrtNm(String acntEnshrtNm) {
        this.acntEnshrtNm = acntEnshrtNm;
    }

    public String getTrdrNm() {
        return trdrNm;
    }

    public void setTrdrNm(String trdrNm) {
        this.trdrNm = trdrNm;
    }

    public String getTraderSection() {
        return traderSection;
    }

    public void setTraderSection(String traderSection) {
        this.traderSection = traderSection;
    }

    public String getPrd() {
        return prd;
    }

    public void setPrd(String prd) {
        this.prd = prd;
    }

    public String getTrdAcntBsnsIndctr() {
        return trdAcntBsnsIndctr;
    }

    public void setTrdAcntBsnsIndctr(String trdAcntBsnsIndctr) {
        this.trdAcntBsnsIndctr = trdAcntBsnsIndctr;
    }

    public String getIsOverseasAgencyFlag() {
        return isOverseasAgencyFlag;
    }

    public void setIsOverseasAgencyFlag(String isOverseasAgencyFlag) {
        this.isOverseasAgencyFlag = isOverseasAgencyFlag;
    }

    public String getCptlAcntNo() {
        return cptlAcntNo;
    }

    public void setCptlAcntNo(String cptlAcntNo) {
        this.cptlAcntNo = cptlAcntNo;
    }
}
