/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): interbank borrowing (IBO) calculator result.
 */
package com.cfets.tbs.rdi.entity.ibo;

public class IBOCalculationOutputValue {

    private String offerRate;
    private String accruedInterest;
    private String maturityAmount;
    private String firstSettlementDate;
    private String maturityPaymentDate;
    private String occupancyDays;
    private String baseInstrument;
    private String instrument;

    public String getOfferRate() {
        return offerRate;
    }

    public void setOfferRate(String offerRate) {
        this.offerRate = offerRate;
    }

    public String getAccruedInterest() {
        return accruedInterest;
    }

    public void setAccruedInterest(String accruedInterest) {
        this.accruedInterest = accruedInterest;
    }

    public String getMaturityAmount() {
        return maturityAmount;
    }

    public void setMaturityAmount(String maturityAmount) {
        this.maturityAmount = maturityAmount;
    }

    public String getFirstSettlementDate() {
        return firstSettlementDate;
    }

    public void setFirstSettlementDate(String firstSettlementDate) {
        this.firstSettlementDate = firstSettlementDate;
    }

    public String getMaturityPaymentDate() {
        return maturityPaymentDate;
    }

    public void setMaturityPaymentDate(String maturityPaymentDate) {
        this.maturityPaymentDate = maturityPaymentDate;
    }

    public String getOccupancyDays() {
        return occupancyDays;
    }

    public void setOccupancyDays(String occupancyDays) {
        this.occupancyDays = occupancyDays;
    }

    public String getBaseInstrument() {
        return baseInstrument;
    }

    public void setBaseInstrument(String baseInstrument) {
        this.baseInstrument = baseInstrument;
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }
}
