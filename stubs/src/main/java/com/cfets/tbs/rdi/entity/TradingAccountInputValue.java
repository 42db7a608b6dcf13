/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): trading account/trader lookup input.
 */
package com.cfets.tbs.rdi.entity;

import java.util.List;

/**
 * Holds an account lookup request and its list of TradingAccount code pairs, which are fixed at
 * construction; the platform indicator is write-only here.
 */
public class TradingAccountInputValue {

    private String productCode;
    private String quoteType;
    private String platformIndicator;
    private List<TradingAccount> tradingAccounts;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getQuoteType() {
        return quoteType;
    }

    public void setQuoteType(String quoteType) {
        this.quoteType = quoteType;
    }

    public void setPlatformIndicator(String platformIndicator) {
        this.platformIndicator = platformIndicator;
    }

    public List<TradingAccount> getTradingAccounts() {
        return tradingAccounts;
    }

    public void setTradingAccounts(List<TradingAccount> tradingAccounts) {
        this.tradingAccounts = tradingAccounts;
    }

    /** one (account code, trader code) pair; the trader may be null */
    public class TradingAccount {
        private String tradingAccountCode;
        private String traderCode;

        public TradingAccount(String tradingAccountCode, String traderCode) {
            this.tradingAccountCode = tradingAccountCode;
            this.traderCode = traderCode;
        }

        public String getTradingAccountCode() {
            return tradingAccountCode;
        }

        public String getTraderCode() {
            return traderCode;
        }
    }
}
