/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): IBO trader/account authority check input (one party).
 */
package com.cfets.tbs.rdi.entity.ibo;

public class IBOTradingAccountInputValue {

    private String quotePartyTypeIndicator;
    private String trdAcntCd;
    private String tradingSectionClass;
    private String cptlAcntTp;
    private String qtDir;
    private String trdrCd;
    private String cptlAcntNo;

    public String getQuotePartyTypeIndicator() {
        return quotePartyTypeIndicator;
    }

    public void setQuotePartyTypeIndicator(String quotePartyTypeIndicator) {
        this.quotePartyTypeIndicator = quotePartyTypeIndicator;
    }

    public String getTrdAcntCd() {
        return trdAcntCd;
    }

    public void setTrdAcntCd(String trdAcntCd) {
        this.trdAcntCd = trdAcntCd;
    }

    public void setTradingSectionClass(String tradingSectionClass) {
        this.tradingSectionClass = tradingSectionClass;
    }

    public void setCptlAcntTp(String cptlAcntTp) {
        this.cptlAcntTp = cptlAcntTp;
    }

    public void setQtDir(String qtDir) {
        this.qtDir = qtDir;
    }

    public String getTrdrCd() {
        return trdrCd;
    }

    public void setTrdrCd(String trdrCd) {
        this.trdrCd = trdrCd;
    }

    public String getCptlAcntNo() {
        return cptlAcntNo;
    }

    public void setCptlAcntNo(String cptlAcntNo) {
        this.cptlAcntNo = cptlAcntNo;
    }
}
