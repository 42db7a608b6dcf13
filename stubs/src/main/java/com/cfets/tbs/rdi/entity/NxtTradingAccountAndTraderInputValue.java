/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): Southbound (SBB) account/trader lookup input.
 */
package com.cfets.tbs.rdi.entity;

import java.util.List;

/**
 * Holds account-and-trader lookup keys as settable fields; the counterparty code list is kept by
 * reference and stays null until set.
 */
public class NxtTradingAccountAndTraderInputValue {

    private String cfetsInstnCd;
    private String trdCd;
    private String cstdnInstnCd;
    private String cptlAcntNo;
    private List<String> cpCfetsInstnCds;
    private String channel;

    public String getCfetsInstnCd() {
        return cfetsInstnCd;
    }

    public void setCfetsInstnCd(String cfetsInstnCd) {
        this.cfetsInstnCd = cfetsInstnCd;
    }

    public String getTrdCd() {
        return trdCd;
    }

    public void setTrdCd(String trdCd) {
        this.trdCd = trdCd;
    }

    public String getCstdnInstnCd() {
        return cstdnInstnCd;
    }

    public void setCstdnInstnCd(String cstdnInstnCd) {
        this.cstdnInstnCd = cstdnInstnCd;
    }

    public String getCptlAcntNo() {
        return cptlAcntNo;
    }

    public void setCptlAcntNo(String cptlAcntNo) {
        this.cptlAcntNo = cptlAcntNo;
    }

    public List<String> getCpCfetsInstnCds() {
        return cpCfetsInstnCds;
    }

    public void setCpCfetsInstnCds(List<String> cpCfetsInstnCds) {
        this.cpCfetsInstnCds = cpCfetsInstnCds;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
