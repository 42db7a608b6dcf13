/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): bond lookup input.
 */
package com.cfets.tbs.rdi.entity;

import java.util.List;

public class BondInputValue {

    private String prdctCd;
    private String qtTp;
    private List<Bond> bonds;

    public String getPrdctCd() {
        return prdctCd;
    }

    public void setPrdctCd(String prdctCd) {
        this.prdctCd = prdctCd;
    }

    public String getQtTp() {
        return qtTp;
    }

    public void setQtTp(String qtTp) {
        this.qtTp = qtTp;
    }

    public List<Bond> getBonds() {
        return bonds;
    }

    public void setBonds(List<Bond> bonds) {
        this.bonds = bonds;
    }

    /** one bond code to look up */
    public class Bond {
        private String bondCd;

        public Bond(String bondCd) {
            this.bondCd = bondCd;
        }

        public String getBondCd() {
            return bondCd;
        }

        public void setBondCd(String bondCd) {
            this.bondCd = bondCd;
        }
    }
}
