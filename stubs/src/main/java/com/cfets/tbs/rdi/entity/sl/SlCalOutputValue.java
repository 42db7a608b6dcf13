/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): securities lending (SL) calculator result.
 */
package com.cfets.tbs.rdi.entity.sl;

public class SlCalOutputValue {

    private String firstSettlementDate;
    private String dueSettlementDate;
    private String instrument;
    private String occupancyDays;
    private String lendingFee;

    public String getFirstSettlementDate() {
        return firstSettlementDate;
    }

    public void setFirstSettlementDate(String firstSettlementDate) {
        this.firstSettlementDate = firstSettlementDate;
    }

    public String getDueSettlementDate() {
        return dueSettlementDate;
    }

    public void setDueSettlementDate(String dueSettlementDate) {
        this.dueSettlementDate = dueSettlementDate;
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public String getOccupancyDays() {
        return occupancyDays;
    }

    public void setOccupancyDays(String occupancyDays) {
        this.occupancyDays = occupancyDays;
    }

    public String getLendingFee() {
        return lendingFee;
    }

    public void setLendingFee(String lendingFee) {
        this.lendingFee = lendingFee;
    }
}
