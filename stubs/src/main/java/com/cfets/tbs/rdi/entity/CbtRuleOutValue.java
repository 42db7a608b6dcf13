/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): bond price/yield (CBT) calculator result.
 */
package com.cfets.tbs.rdi.entity;

import java.math.BigDecimal;
import java.util.Date;

public class CbtRuleOutValue {

    private BigDecimal principalPerHundredYuan;
    private Date settlementDate;
    private BigDecimal exerciseYield;
    private BigDecimal yieldToMaturity;
    private BigDecimal accruedInterestVolume;
    private BigDecimal netPrice;

    public BigDecimal getPrincipalPerHundredYuan() {
        return principalPerHundredYuan;
    }

    public void setPrincipalPerHundredYuan(BigDecimal principalPerHundredYuan) {
        this.principalPerHundredYuan = principalPerHundredYuan;
    }

    public Date getSettlementDate() {
        return settlementDate;
    }

    public void setSettlementDate(Date settlementDate) {
        this.settlementDate = settlementDate;
    }

    public BigDecimal getExerciseYield() {
        return exerciseYield;
    }

    public void setExerciseYield(BigDecimal exerciseYield) {
        this.exerciseYield = exerciseYield;
    }

    public BigDecimal getYieldToMaturity() {
        return yieldToMaturity;
    }

    public void setYieldToMaturity(BigDecimal yieldToMaturity) {
        this.yieldToMaturity = yieldToMaturity;
    }

    public BigDecimal getAccruedInterestVolume() {
        return accruedInterestVolume;
    }

    public void setAccruedInterestVolume(BigDecimal accruedInterestVolume) {
        this.accruedInterestVolume = accruedInterestVolume;
    }

    public BigDecimal getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
    }
}
