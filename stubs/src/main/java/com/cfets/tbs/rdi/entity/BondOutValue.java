/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): bond master record.
 */
package com.cfets.tbs.rdi.entity;

import java.util.Date;

public class BondOutValue {

    private String ccyCd;
    private String bondMstrTp;
    private String cstdnInstnCd;
    private Date dlstngDt;
    private String bondCnShrtNm;
    private String optnEmbdF;
    private String bondTp;
    private String bondIndicatorList;
    private String optionSuspension;
    private String bondTpNm;
    private String bondId;
    private String bondCd;
    private String netStlmntIndctr;
    private String srNoId;
    private String nextPymntDay;
    private String traderSection;
    private String pledgeCoefficient;

    public String getCcyCd() {
        return ccyCd;
    }

    public void setCcyCd(String ccyCd) {
        this.ccyCd = ccyCd;
    }

    public String getBondMstrTp() {
        return bondMstrTp;
    }

    public void setBondMstrTp(String bondMstrTp) {
        this.bondMstrTp = bondMstrTp;
    }

    public String getCstdnInstnCd() {
        return cstdnInstnCd;
    }

    public void setCstdnInstnCd(String cstdnInstnCd) {
        this.cstdnInstnCd = cstdnInstnCd;
    }

    public Date getDlstngDt() {
        return dlstngDt;
    }

    public void setDlstngDt(Date dlstngDt) {
        this.dlstngDt = dlstngDt;
    }

    public String getBondCnShrtNm() {
        return bondCnShrtNm;
    }

    public void setBondCnShrtNm(String bondCnShrtNm) {
        this.bondCnShrtNm = bondCnShrtNm;
    }

    public String getOptnEmbdF() {
        return optnEmbdF;
    }

    public void setOptnEmbdF(String optnEmbdF) {
        this.optnEmbdF = optnEmbdF;
    }

    public String getBondTp() {
        return bondTp;
    }

    public void setBondTp(String bondTp) {
        this.bondTp = bondTp;
    }

    public String getBondIndicatorList() {
        return bondIndicatorList;
    }

    public void setBondIndicatorList(String bondIndicatorList) {
        this.bondIndicatorList = bondIndicatorList;
    }

    public String getOptionSuspension() {
        return optionSuspension;
    }

    public void setOptionSuspension(String optionSuspension) {
        this.optionSuspension = optionSuspension;
    }

    public String getBondTpNm() {
        return bondTpNm;
    }

    public void setBondTpNm(String bondTpNm) {
        this.bondTpNm = bondTpNm;
    }

    public String getBondId() {
        return bondId;
    }

    public void setBondId(String bondId) {
        this.bondId = bondId;
    }

    public String getBondCd() {
        return bondCd;
    }

    public void setBondCd(String bondCd) {
        this.bondCd = bondCd;
    }

    public String getNetStlmntIndctr() {
        return netStlmntIndctr;
    }

    public void setNetStlmntIndctr(String netStlmntIndctr) {
        this.netStlmntIndctr = netStlmntIndctr;
    }

    public String getSrNoId() {
        return srNoId;
    }

    public void setSrNoId(String srNoId) {
        this.srNoId = srNoId;
    }

    public String getNextPymntDay() {
        return nextPymntDay;
    }

    public void setNextPymntDay(String nextPymntDay) {
        this.nextPymntDay = nextPymntDay;
    }

    public String getTraderSection() {
        return traderSection;
    }

    public void setTraderSection(String traderSection) {
        this.traderSection = traderSection;
    }

    public String getPledgeCoefficient() {
        return pledgeCoefficient;
    }

    public void setPledgeCoefficient(String pledgeCoefficient) {
        this.pledgeCoefficient = pledgeCoefficient;
    }
}
