/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): bond price/yield (CBT) calculator input.
 */
package com.cfets.tbs.rdi.entity;

import java.math.BigDecimal;

public class CbtInputValue {

    private Integer settlementSpeed;
    private String settlementCurrency;
    private BigDecimal amnt;
    private BigDecimal exchangeRate;
    private BigDecimal netPrice;
    private BigDecimal yieldToMaturity;
    private BigDecimal exerciseYield;
    private BigDecimal accruedInterest;
    private String bondCode;

    public Integer getSettlementSpeed() {
        return settlementSpeed;
    }

    public void setSettlementSpeed(Integer settlementSpeed) {
        this.settlementSpeed = settlementSpeed;
    }

    public String getSettlementCurrency() {
        return settlementCurrency;
    }

    public void setSettlementCurrency(String settlementCurrency) {
        this.settlementCurrency = settlementCurrency;
    }

    public BigDecimal getAmnt() {
        return amnt;
    }

    public void setAmnt(BigDecimal amnt) {
        this.amnt = amnt;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public BigDecimal getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
    }

    public BigDecimal getYieldToMaturity() {
        return yieldToMaturity;
    }

    public void setYieldToMaturity(BigDecimal yieldToMaturity) {
        this.yieldToMaturity = yieldToMaturity;
    }

    public BigDecimal getExerciseYield() {
        return exerciseYield;
    }

    public void setExerciseYield(BigDecimal exerciseYield) {
        this.exerciseYield = exerciseYield;
    }

    public BigDecimal getAccruedInterest() {
        return accruedInterest;
    }

    public void setAccruedInterest(BigDecimal accruedInterest) {
        this.accruedInterest = accruedInterest;
    }

    public String getBondCode() {
        return bondCode;
    }

    public void setBondCode(String bondCode) {
        this.bondCode = bondCode;
    }
}
