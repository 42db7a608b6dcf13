/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): IBD transaction-statement check input.
 */
package com.cfets.tbs.rdi.entity.ibd;

public class IbdTxnStmntInputValue {

    private String pltfrmIndctr;
    private String prdctCd;
    private String qtTp;
    private String ptyInstnCd;
    private String cpInstnCd;

    public void setPltfrmIndctr(String pltfrmIndctr) {
        this.pltfrmIndctr = pltfrmIndctr;
    }

    public void setPrdctCd(String prdctCd) {
        this.prdctCd = prdctCd;
    }

    public void setQtTp(String qtTp) {
        this.qtTp = qtTp;
    }

    public String getPtyInstnCd() {
        return ptyInstnCd;
    }

    public void setPtyInstnCd(String ptyInstnCd) {
        this.ptyInstnCd = ptyInstnCd;
    }

    public String getCpInstnCd() {
        return cpInstnCd;
    }

    public void setCpInstnCd(String cpInstnCd) {
        this.cpInstnCd = cpInstnCd;
    }
}
