/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): pledged-repo (CRPO) calculator input.
 */
package com.cfets.tbs.rdi.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * Holds the inputs for a pledged-repo calculation: settlement and repo terms plus a list of
 * per-custodian Institution entries, each a plain value holder with no checks. Institution is an
 * inner, non-static class, so each one is created from an enclosing InputValue instance, and the
 * institutions list stays null until set.
 */
public class InputValue {

    private String settlementCurrency;
    private Integer settlementSpeed;
    private BigDecimal repoRate;
    private Integer repoMaturity;
    private Integer clngMethod;
    private List<Institution> institutions;

    public String getSettlementCurrency() {
        return settlementCurrency;
    }

    public void setSettlementCurrency(String settlementCurrency) {
        this.settlementCurrency = settlementCurrency;
    }

    public Integer getSettlementSpeed() {
        return settlementSpeed;
    }

    public void setSettlementSpeed(Integer settlementSpeed) {
        this.settlementSpeed = settlementSpeed;
    }

    public BigDecimal getRepoRate() {
        return repoRate;
    }

    public void setRepoRate(BigDecimal repoRate) {
        this.repoRate = repoRate;
    }

    public Integer getRepoMaturity() {
        return repoMaturity;
    }

    public void setRepoMaturity(Integer repoMaturity) {
        this.repoMaturity = repoMaturity;
    }

    public Integer getClngMethod() {
        return clngMethod;
    }

    public void setClngMethod(Integer clngMethod) {
        this.clngMethod = clngMethod;
    }

    public List<Institution> getInstitutions() {
        return institutions;
    }

    public void setInstitutions(List<Institution> institutions) {
        this.institutions = institutions;
    }

    /** one custodian's part of the deal */
    public class Institution {
        private BigDecimal amount;
        private BigDecimal nominalVolume;
        private String custodianInstitutionCode;
        private BigDecimal conversionPro;
        private BigDecimal clngConversionPro;

        public BigDecimal getAmount() {
            return amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public BigDecimal getNominalVolume() {
            return nominalVolume;
        }

        public void setNominalVolume(BigDecimal nominalVolume) {
            this.nominalVolume = nominalVolume;
        }

        public String getCustodianInstitutionCode() {
            return custodianInstitutionCode;
        }

        public void setCustodianInstitutionCode(String custodianInstitutionCode) {
            this.custodianInstitutionCode = custodianInstitutionCode;
        }

        public BigDecimal getConversionPro() {
            return conversionPro;
        }

        public void setConversionPro(BigDecimal conversionPro) {
            this.conversionPro = conversionPro;
        }

        public BigDecimal getClngConversionPro() {
            return clngConversionPro;
        }

        public void setClngConversionPro(BigDecimal clngConversionPro) {
            this.clngConversionPro = clngConversionPro;
        }
    }
}
