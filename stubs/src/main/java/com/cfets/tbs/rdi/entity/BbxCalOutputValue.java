/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): bond-basket (BBX) calculator result.
 */
package com.cfets.tbs.rdi.entity;

import java.util.ArrayList;
import java.util.List;

public class BbxCalOutputValue {

    private String bondBasketPrc;
    private String bondBasketStlmntAmnt;
    private String bondBasketAmnt;
    private String stlmntDt;
    private String bondBasketYld;
    private List<BondCalResultInfo> bondList = new ArrayList<>();

    public String getBondBasketPrc() {
        return bondBasketPrc;
    }

    public void setBondBasketPrc(String bondBasketPrc) {
        this.bondBasketPrc = bondBasketPrc;
    }

    public String getBondBasketStlmntAmnt() {
        return bondBasketStlmntAmnt;
    }

    public void setBondBasketStlmntAmnt(String bondBasketStlmntAmnt) {
        this.bondBasketStlmntAmnt = bondBasketStlmntAmnt;
    }

    public String getBondBasketAmnt() {
        return bondBasketAmnt;
    }

    public void setBondBasketAmnt(String bondBasketAmnt) {
        this.bondBasketAmnt = bondBasketAmnt;
    }

    public String getStlmntDt() {
        return stlmntDt;
    }

    public void setStlmntDt(String stlmntDt) {
        this.stlmntDt = stlmntDt;
    }

    public String getBondBasketYld() {
        return bondBasketYld;
    }

    public void setBondBasketYld(String bondBasketYld) {
        this.bondBasketYld = bondBasketYld;
    }

    public List<BondCalResultInfo> getBondList() {
        return bondList;
    }

    /** the result for one bond of the basket */
    public class BondCalResultInfo {
        private String bondCode;
        private String acrdIntrst;
        private String yldToMrty;
        private String exrcsYld;

        public String getBondCode() {
            return bondCode;
        }

        public void setBondCode(String bondCode) {
            this.bondCode = bondCode;
        }

        public String getAcrdIntrst() {
            return acrdIntrst;
        }

        public void setAcrdIntrst(String acrdIntrst) {
            this.acrdIntrst = acrdIntrst;
        }

        public String getYldToMrty() {
            return yldToMrty;
        }

        public void setYldToMrty(String yldToMrty) {
            this.yldToMrty = yldToMrty;
        }

        public String getExrcsYld() {
            return exrcsYld;
        }

        public void setExrcsYld(String exrcsYld) {
            this.exrcsYld = exrcsYld;
        }
    }
}
