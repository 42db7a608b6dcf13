/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): one managing-entity key of an IBD lookup.
 */
package com.cfets.tbs.rdi.entity.ibd;

public class MngngEnty {

    private String qtPtyTpIndctr;
    private String mngngEntyCnNm;
    private String instnCd;
    private String trdrCd;
    private String trdrNm;

    public String getQtPtyTpIndctr() {
        return qtPtyTpIndctr;
    }

    public void setQtPtyTpIndctr(String qtPtyTpIndctr) {
        this.qtPtyTpIndctr = qtPtyTpIndctr;
    }

    public void setMngngEntyCnNm(String mngngEntyCnNm) {
        this.mngngEntyCnNm = mngngEntyCnNm;
    }

    public String getInstnCd() {
        return instnCd;
    }

    public void setInstnCd(String instnCd) {
        this.instnCd = instnCd;
    }

    public String getTrdrCd() {
        return trdrCd;
    }

    public void setTrdrCd(String trdrCd) {
        this.trdrCd = trdrCd;
    }

    public void setTrdrNm(String trdrNm) {
        this.trdrNm = trdrNm;
    }
}
