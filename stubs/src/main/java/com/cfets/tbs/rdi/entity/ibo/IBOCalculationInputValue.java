/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): interbank borrowing (IBO) calculator input.
 */
package com.cfets.tbs.rdi.entity.ibo;

public class IBOCalculationInputValue {

    private String period;
    private String lendingAmount;
    private boolean needCalRate;
    private String fixedLendingRateType;
    private String requestCode;
    private String settlementCurrency;
    private String offeredRate;
    private String settlementSpeedName;
    private String tradingSectionClass;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getLendingAmount() {
        return lendingAmount;
    }

    public void setLendingAmount(String lendingAmount) {
        this.lendingAmount = lendingAmount;
    }

    public void setNeedCalRate(boolean needCalRate) {
        this.needCalRate = needCalRate;
    }

    public String getFixedLendingRateType() {
        return fixedLendingRateType;
    }

    public void setFixedLendingRateType(String fixedLendingRateType) {
        this.fixedLendingRateType = fixedLendingRateType;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public String getSettlementCurrency() {
        return settlementCurrency;
    }

    public void setSettlementCurrency(String settlementCurrency) {
        this.settlementCurrency = settlementCurrency;
    }

    public String getOfferedRate() {
        return offeredRate;
    }

    public void setOfferedRate(String offeredRate) {
        this.offeredRate = offeredRate;
    }

    public String getSettlementSpeedName() {
        return settlementSpeedName;
    }

    public void setSettlementSpeedName(String settlementSpeedName) {
        this.settlementSpeedName = settlementSpeedName;
    }

    public void setTradingSectionClass(String tradingSectionClass) {
        this.tradingSectionClass = tradingSectionClass;
    }
}
