/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): bond-basket (BBX) calculator input.
 */
package com.cfets.tbs.rdi.entity;

import java.util.ArrayList;
import java.util.List;

public class BbxCalInputValue {

    private String bondBasketCode;
    private String productCode;
    private String calculateDate;
    private String settlementSpeed;
    private String settlementCurrency;
    private List<BondInfo> bondList = new ArrayList<>();

    public BondInfo generateBondInfo() {
        return new BondInfo();
    }

    public void setBondBasketCode(String bondBasketCode) {
        this.bondBasketCode = bondBasketCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getCalculateDate() {
        return calculateDate;
    }

    public void setCalculateDate(String calculateDate) {
        this.calculateDate = calculateDate;
    }

    public String getSettlementSpeed() {
        return settlementSpeed;
    }

    public void setSettlementSpeed(String settlementSpeed) {
        this.settlementSpeed = settlementSpeed;
    }

    public String getSettlementCurrency() {
        return settlementCurrency;
    }

    public void setSettlementCurrency(String settlementCurrency) {
        this.settlementCurrency = settlementCurrency;
    }

    public List<BondInfo> getBondList() {
        return bondList;
    }

    /** one bond of the basket */
    public class BondInfo {
        private String bondCode;
        private String netPrice;
        private String amnt;
        private String accruedInterest;
        private String yieldToMaturity;
        private String exerciseYield;

        public String getBondCode() {
            return bondCode;
        }

        public void setBondCode(String bondCode) {
            this.bondCode = bondCode;
        }

        public String getNetPrice() {
            return netPrice;
        }

        public void setNetPrice(String netPrice) {
            this.netPrice = netPrice;
        }

        public String getAmnt() {
            return amnt;
        }

        public void setAmnt(String amnt) {
            this.amnt = amnt;
        }

        public String getAccruedInterest() {
            return accruedInterest;
        }

        public void setAccruedInterest(String accruedInterest) {
            this.accruedInterest = accruedInterest;
        }

        public String getYieldToMaturity() {
            return yieldToMaturity;
        }

        public void setYieldToMaturity(String yieldToMaturity) {
            this.yieldToMaturity = yieldToMaturity;
        }

        public void setExerciseYield(String exerciseYield) {
            this.exerciseYield = exerciseYield;
        }
    }
}
