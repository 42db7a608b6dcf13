/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): PPN whitelist check input.
 */
package com.cfets.tbs.rdi.entity;

public class PpnInputValue {

    private String bondCd;
    private String trdngAcntCd;

    public PpnInputValue() {
    }

    public PpnInputValue(String bondCd, String trdngAcntCd) {
        this.bondCd = bondCd;
        this.trdngAcntCd = trdngAcntCd;
    }

    public String getBondCd() {
        return bondCd;
    }

    public void setBondCd(String bondCd) {
        this.bondCd = bondCd;
    }

    public String getTrdngAcntCd() {
        return trdngAcntCd;
    }

    public void setTrdngAcntCd(String trdngAcntCd) {
        this.trdngAcntCd = trdngAcntCd;
    }
}
