/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): pledged-repo (CRPO) calculator result.
 */
package com.cfets.tbs.rdi.entity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds a pledged-repo calculation result: deal totals, interest, settlement amount and dates,
 * occupancy days, the instrument, and per-custodian Institution figures. The institutions list
 * starts empty and has no setter, so entries are added to the list the getter returns. Institution
 * is an inner class that needs an enclosing RuleOutValue. The int day count defaults to 0, while
 * every other field stays null until set.
 */
public class RuleOutValue {

    private List<Institution> institutions = new ArrayList<>();
    private BigDecimal settlementAmount;
    private Date dueSettlementDate;
    private BigDecimal totalFaceValue;
    private BigDecimal repurchasesInterest;
    private Date firstSettlementDate;
    private int oppcupancyDays;
    private String instrument;
    private BigDecimal totalConversionNmVol;

    public List<Institution> getInstitutions() {
        return institutions;
    }

    public BigDecimal getSettlementAmount() {
        return settlementAmount;
    }

    public void setSettlementAmount(BigDecimal settlementAmount) {
        this.settlementAmount = settlementAmount;
    }

    public Date getDueSettlementDate() {
        return dueSettlementDate;
    }

    public void setDueSettlementDate(Date dueSettlementDate) {
        this.dueSettlementDate = dueSettlementDate;
    }

    public BigDecimal getTotalFaceValue() {
        return totalFaceValue;
    }

    public void setTotalFaceValue(BigDecimal totalFaceValue) {
        this.totalFaceValue = totalFaceValue;
    }

    public BigDecimal getRepurchasesInterest() {
        return repurchasesInterest;
    }

    public void setRepurchasesInterest(BigDecimal repurchasesInterest) {
        this.repurchasesInterest = repurchasesInterest;
    }

    public Date getFirstSettlementDate() {
        return firstSettlementDate;
    }

    public void setFirstSettlementDate(Date firstSettlementDate) {
        this.firstSettlementDate = firstSettlementDate;
    }

    public int getOppcupancyDays() {
        return oppcupancyDays;
    }

    public void setOppcupancyDays(int oppcupancyDays) {
        this.oppcupancyDays = oppcupancyDays;
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public BigDecimal getTotalConversionNmVol() {
        return totalConversionNmVol;
    }

    public void setTotalConversionNmVol(BigDecimal totalConversionNmVol) {
        this.totalConversionNmVol = totalConversionNmVol;
    }

    /** the figures of one custodian */
    public class Institution {
        private String custodianInstitutionCode;
        private BigDecimal crossTotalConversionNmVol;
        private BigDecimal crossCustTotalNomianl;
        private BigDecimal crossCustRepurchasesInterest;
        private BigDecimal crossSettlementAmount;

        public String getCustodianInstitutionCode() {
            return custodianInstitutionCode;
        }

        public void setCustodianInstitutionCode(String custodianInstitutionCode) {
            this.custodianInstitutionCode = custodianInstitutionCode;
        }

        public BigDecimal getCrossTotalConversionNmVol() {
            return crossTotalConversionNmVol;
        }

        public void setCrossTotalConversionNmVol(BigDecimal crossTotalConversionNmVol) {
            this.crossTotalConversionNmVol = crossTotalConversionNmVol;
        }

        public BigDecimal getCrossCustTotalNomianl() {
            return crossCustTotalNomianl;
        }

        public void setCrossCustTotalNomianl(BigDecimal crossCustTotalNomianl) {
            this.crossCustTotalNomianl = crossCustTotalNomianl;
        }

        public BigDecimal getCrossCustRepurchasesInterest() {
            return crossCustRepurchasesInterest;
        }

        public void setCrossCustRepurchasesInterest(BigDecimal crossCustRepurchasesInterest) {
            this.crossCustRepurchasesInterest = crossCustRepurchasesInterest;
        }

        public BigDecimal getCrossSettlementAmount() {
            return crossSettlementAmount;
        }

        public void setCrossSettlementAmount(BigDecimal crossSettlementAmount) {
            this.crossSettlementAmount = crossSettlementAmount;
        }
    }
}
