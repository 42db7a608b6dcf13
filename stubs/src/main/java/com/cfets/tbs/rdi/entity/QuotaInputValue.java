/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): quota check input.
 */
package com.cfets.tbs.rdi.entity;

import java.math.BigDecimal;

/**
 * Holds one quota check request: trader, account, direction and a BigDecimal amount, all null
 * until set.
 */
public class QuotaInputValue {

    private String traderCode;
    private String tradingAccountCode;
    private BigDecimal amount;
    private String tradingDirection;

    public String getTraderCode() {
        return traderCode;
    }

    public void setTraderCode(String traderCode) {
        this.traderCode = traderCode;
    }

    public String getTradingAccountCode() {
        return tradingAccountCode;
    }

    public void setTradingAccountCode(String tradingAccountCode) {
        this.tradingAccountCode = tradingAccountCode;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getTradingDirection() {
        return tradingDirection;
    }

    public void setTradingDirection(String tradingDirection) {
        this.tradingDirection = tradingDirection;
    }
}
