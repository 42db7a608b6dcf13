/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): IBD managing-entity record.
 */
package com.cfets.tbs.rdi.entity.ibd;

public class IbdMngngEntyOutValue {

    private String qtPtyTpIndctr;
    private String instnCd;
    private String st;
    private String tgtCpTp;
    private String usrIdntyIndctr;
    private String mngngEntyNo;
    private String cptlAcntNo;
    private String trdrNm;
    private String instnCnShrtNm;
    private String instnEnShrtNm;
    private String trdngAcntCd;
    private String trdAcntCnShrtNm;
    private String trdAcntEnShrtNm;
    private String mngngEntyMngdLine;
    private String sprtOvrsStlmntSpdF;
    private String trdrCd;

    public String getQtPtyTpIndctr() {
        return qtPtyTpIndctr;
    }

    public void setQtPtyTpIndctr(String qtPtyTpIndctr) {
        this.qtPtyTpIndctr = qtPtyTpIndctr;
    }

    public String getInstnCd() {
        return instnCd;
    }

    public void setInstnCd(String instnCd) {
        this.instnCd = instnCd;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getTgtCpTp() {
        return tgtCpTp;
    }

    public void setTgtCpTp(String tgtCpTp) {
        this.tgtCpTp = tgtCpTp;
    }

    public String getUsrIdntyIndctr() {
        return usrIdntyIndctr;
    }

    public void setUsrIdntyIndctr(String usrIdntyIndctr) {
        this.usrIdntyIndctr = usrIdntyIndctr;
    }

    public String getMngngEntyNo() {
        return mngngEntyNo;
    }

    public void setMngngEntyNo(String mngngEntyNo) {
        this.mngngEntyNo = mngngEntyNo;
    }

    public String getCptlAcntNo() {
        return cptlAcntNo;
    }

    public void setCptlAcntNo(String cptlAcntNo) {
        this.cptlAcntNo = cptlAcntNo;
    }

    public String getTrdrNm() {
        return trdrNm;
    }

    public void setTrdrNm(String trdrNm) {
        this.trdrNm = trdrNm;
    }

    public String getInstnCnShrtNm() {
        return instnCnShrtNm;
    }

    public void setInstnCnShrtNm(String instnCnShrtNm) {
        this.instnCnShrtNm = instnCnShrtNm;
    }

    public String getInstnEnShrtNm() {
        return instnEnShrtNm;
    }

    public void setInstnEnShrtNm(String instnEnShrtNm) {
        this.instnEnShrtNm = instnEnShrtNm;
    }

    public String getTrdngAcntCd() {
        return trdngAcntCd;
    }

    public void setTrdngAcntCd(String trdngAcntCd) {
        this.trdngAcntCd = trdngAcntCd;
    }

    public String getTrdAcntCnShrtNm() {
        return trdAcntCnShrtNm;
    }

    public void setTrdAcntCnShrtNm(String trdAcntCnShrtNm) {
        this.trdAcntCnShrtNm = trdAcntCnShrtNm;
    }

    public String getTrdAcntEnShrtNm() {
        return trdAcntEnShrtNm;
    }

    public void setTrdAcntEnShrtNm(String trdAcntEnShrtNm) {
        this.trdAcntEnShrtNm = trdAcntEnShrtNm;
    }

    public String getMngngEntyMngdLine() {
        return mngngEntyMngdLine;
    }

    public void setMngngEntyMngdLine(String mngngEntyMngdLine) {
        this.mngngEntyMngdLine = mngngEntyMngdLine;
    }

    public String getSprtOvrsStlmntSpdF() {
        return sprtOvrsStlmntSpdF;
    }

    public void setSprtOvrsStlmntSpdF(String sprtOvrsStlmntSpdF) {
        this.sprtOvrsStlmntSpdF = sprtOvrsStlmntSpdF;
    }

    public String getTrdrCd() {
        return trdrCd;
    }

    public void setTrdrCd(String trdrCd) {
        this.trdrCd = trdrCd;
    }
}
