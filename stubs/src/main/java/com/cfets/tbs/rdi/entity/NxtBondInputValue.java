/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): Southbound (SBB) bond lookup input.
 */
package com.cfets.tbs.rdi.entity;

import java.util.ArrayList;
import java.util.List;

public class NxtBondInputValue {

    private String channel;
    private List<Bond> bonds = new ArrayList<>();

    public Bond generateBond() {
        return new Bond();
    }

    public void addToBonds(Bond bond) {
        bonds.add(bond);
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public List<Bond> getBonds() {
        return bonds;
    }

    /** one bond to look up, by code or name */
    public class Bond {
        private String bondNm;
        private String bondCd;

        public String getBondNm() {
            return bondNm;
        }

        public void setBondNm(String bondNm) {
            this.bondNm = bondNm;
        }

        public String getBondCd() {
            return bondCd;
        }

        public void setBondCd(String bondCd) {
            this.bondCd = bondCd;
        }
    }
}
