/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): outright repo (ORPO) calculator input.
 */
package com.cfets.tbs.rdi.entity.orpo;

import java.math.BigDecimal;

public class ORPOCalculationInputValue {

    private String bondCode;
    private int settlementSpeed;
    private BigDecimal repoRate;
    private int repoMaturity;
    private BigDecimal firstNetPrc;
    private BigDecimal dueNetPrice;
    private BigDecimal firstYield;
    private BigDecimal dueYield;
    private BigDecimal amnt;

    public String getBondCode() {
        return bondCode;
    }

    public void setBondCode(String bondCode) {
        this.bondCode = bondCode;
    }

    public int getSettlementSpeed() {
        return settlementSpeed;
    }

    public void setSettlementSpeed(int settlementSpeed) {
        this.settlementSpeed = settlementSpeed;
    }

    public BigDecimal getRepoRate() {
        return repoRate;
    }

    public void setRepoRate(BigDecimal repoRate) {
        this.repoRate = repoRate;
    }

    public int getRepoMaturity() {
        return repoMaturity;
    }

    public void setRepoMaturity(int repoMaturity) {
        this.repoMaturity = repoMaturity;
    }

    public BigDecimal getFirstNetPrc() {
        return firstNetPrc;
    }

    public void setFirstNetPrc(BigDecimal firstNetPrc) {
        this.firstNetPrc = firstNetPrc;
    }

    public BigDecimal getDueNetPrice() {
        return dueNetPrice;
    }

    public void setDueNetPrice(BigDecimal dueNetPrice) {
        this.dueNetPrice = dueNetPrice;
    }

    public BigDecimal getFirstYield() {
        return firstYield;
    }

    public void setFirstYield(BigDecimal firstYield) {
        this.firstYield = firstYield;
    }

    public BigDecimal getDueYield() {
        return dueYield;
    }

    public void setDueYield(BigDecimal dueYield) {
        this.dueYield = dueYield;
    }

    public BigDecimal getAmnt() {
        return amnt;
    }

    public void setAmnt(BigDecimal amnt) {
        this.amnt = amnt;
    }
}
