/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): PPN whitelist check result.
 */
package com.cfets.tbs.rdi.entity;

public class PpnOutValue {

    private String optionInvestor;
    private String trdngAcntCd;

    public String getOptionInvestor() {
        return optionInvestor;
    }

    public void setOptionInvestor(String optionInvestor) {
        this.optionInvestor = optionInvestor;
    }

    public String getTrdngAcntCd() {
        return trdngAcntCd;
    }

    public void setTrdngAcntCd(String trdngAcntCd) {
        this.trdngAcntCd = trdngAcntCd;
    }
}
