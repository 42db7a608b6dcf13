/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): outright repo risk-control ratio check input.
 */
package com.cfets.tbs.rdi.entity.orpo;

public class RiskControlRatioInputValue {

    private String productCd;
    private String tradeAccountCd;
    private String settlType;
    private String quoteCd;
    private String bondCd;
    private String underlyingQty;
    private String custodialInstitutionCd;
    private String bondNumberIndicator;

    public void setProductCd(String productCd) {
        this.productCd = productCd;
    }

    public String getTradeAccountCd() {
        return tradeAccountCd;
    }

    public void setTradeAccountCd(String tradeAccountCd) {
        this.tradeAccountCd = tradeAccountCd;
    }

    public void setSettlType(String settlType) {
        this.settlType = settlType;
    }

    public void setQuoteCd(String quoteCd) {
        this.quoteCd = quoteCd;
    }

    public String getBondCd() {
        return bondCd;
    }

    public void setBondCd(String bondCd) {
        this.bondCd = bondCd;
    }

    public String getUnderlyingQty() {
        return underlyingQty;
    }

    public void setUnderlyingQty(String underlyingQty) {
        this.underlyingQty = underlyingQty;
    }

    public void setCustodialInstitutionCd(String custodialInstitutionCd) {
        this.custodialInstitutionCd = custodialInstitutionCd;
    }

    public void setBondNumberIndicator(String bondNumberIndicator) {
        this.bondNumberIndicator = bondNumberIndicator;
    }
}
