/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): IRS trading-group price query input.
 */
package com.cfets.tbs.rdi.entity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a trading-group price query; query type and market indicator have setters only, and
 * grpAndprice entries are added to the initially empty list from getGrpPriceList.
 */
public class TcGroupInputValue {

    private String queryType;
    private String marketIndicator;
    private List<grpAndprice> grpPriceList = new ArrayList<>();
    private String instnCd;

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void setMarketIndicator(String marketIndicator) {
        this.marketIndicator = marketIndicator;
    }

    public List<grpAndprice> getGrpPriceList() {
        return grpPriceList;
    }

    public String getInstnCd() {
        return instnCd;
    }

    public void setInstnCd(String instnCd) {
        this.instnCd = instnCd;
    }

    /** one group id with its price */
    public class grpAndprice {
        private BigDecimal price;
        private Long grpId;

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public long getGrpId() {
            return grpId;
        }

        public void setGrpId(Long grpId) {
            this.grpId = grpId;
        }
    }
}
