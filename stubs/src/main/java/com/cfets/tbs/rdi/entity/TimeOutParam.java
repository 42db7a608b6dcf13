/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): timeout hint passed along with a service call.
 */
package com.cfets.tbs.rdi.entity;

public class TimeOutParam {

    private String tradeMode;
    private String market;

    public TimeOutParam() {
    }

    public TimeOutParam(String tradeMode, String market) {
        this.tradeMode = tradeMode;
        this.market = market;
    }

    public String getTradeMode() {
        return tradeMode;
    }

    public String getMarket() {
        return market;
    }
}
