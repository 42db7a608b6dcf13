/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): Southbound (SBB) account/trader lookup result.
 */
package com.cfets.tbs.rdi.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns one account-and-trader lookup: a single own trading account plus a list of counterparty
 * accounts. The list starts empty and has no setter, so results are added to the list the getter
 * returns. NxtTradingAccount is an inner class, so each one is built from an enclosing instance.
 */
public class NxtTradingAccountAndTraderOutValue {

    private List<NxtTradingAccount> cpTradingAccounts = new ArrayList<>();
    private NxtTradingAccount tradingAccount;

    public List<NxtTradingAccount> getCpTradingAccounts() {
        return cpTradingAccounts;
    }

    public NxtTradingAccount getTradingAccount() {
        return tradingAccount;
    }

    public void setTradingAccount(NxtTradingAccount tradingAccount) {
        this.tradingAccount = tradingAccount;
    }

    /** one trading account with its institution and trader */
    public class NxtTradingAccount {
        private String cfetsInstnCd;
        private String instnCd;
        private String instnCnShrtNm;
        private String trdngAcntCd;
        private String trdngAcntCnShrtNm;
        private String cptlAcntNo;
        private String cstdnInstnCd;
        private String trdNm;
        private String trdCd;

        public String getCfetsInstnCd() {
            return cfetsInstnCd;
        }

        public void setCfetsInstnCd(String cfetsInstnCd) {
            this.cfetsInstnCd = cfetsInstnCd;
        }

        public String getInstnCd() {
            return instnCd;
        }

        public void setInstnCd(String instnCd) {
            this.instnCd = instnCd;
        }

        public String getInstnCnShrtNm() {
            return instnCnShrtNm;
        }

        public void setInstnCnShrtNm(String instnCnShrtNm) {
            this.instnCnShrtNm = instnCnShrtNm;
        }

        public String getTrdngAcntCd() {
            return trdngAcntCd;
        }

        public void setTrdngAcntCd(String trdngAcntCd) {
            this.trdngAcntCd = trdngAcntCd;
        }

        public String getTrdngAcntCnShrtNm() {
            return trdngAcntCnShrtNm;
        }

        public void setTrdngAcntCnShrtNm(String trdngAcntCnShrtNm) {
            this.trdngAcntCnShrtNm = trdngAcntCnShrtNm;
        }

        public String getCptlAcntNo() {
            return cptlAcntNo;
        }

        public void setCptlAcntNo(String cptlAcntNo) {
            this.cptlAcntNo = cptlAcntNo;
        }

        public String getCstdnInstnCd() {
            return cstdnInstnCd;
        }

        public void setCstdnInstnCd(String cstdnInstnCd) {
            this.cstdnInstnCd = cstdnInstnCd;
        }

        public String getTrdNm() {
            return trdNm;
        }

        public void setTrdNm(String trdNm) {
            this.trdNm = trdNm;
        }

        public String getTrdCd() {
            return trdCd;
        }

        public void setTrdCd(String trdCd) {
            this.trdCd = trdCd;
        }
    }
}
