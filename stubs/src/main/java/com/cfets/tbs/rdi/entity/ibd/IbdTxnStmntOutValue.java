/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): IBD transaction-statement check result.
 */
package com.cfets.tbs.rdi.entity.ibd;

public class IbdTxnStmntOutValue {

    private String mtchCndtnIndctr;

    public String getMtchCndtnIndctr() {
        return mtchCndtnIndctr;
    }

    public void setMtchCndtnIndctr(String mtchCndtnIndctr) {
        this.mtchCndtnIndctr = mtchCndtnIndctr;
    }
}
