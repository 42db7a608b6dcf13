/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): outright repo (ORPO) calculator result.
 */
package com.cfets.tbs.rdi.entity.orpo;

import java.math.BigDecimal;
import java.util.Date;

public class ORPOCalculationOutputValue {

    private Date dueSettlementDate;
    private BigDecimal firstSettlementAmnt;
    private BigDecimal firstNetPrc;
    private BigDecimal firstYield;
    private BigDecimal firsrAllPrc;
    private BigDecimal firstAccrdIntrst;
    private BigDecimal dueNetPrc;
    private BigDecimal dueYield;
    private BigDecimal dueAllPrc;
    private BigDecimal dueAccrdIntrst;
    private BigDecimal dueSettlementAmnt;
    private BigDecimal repoRate;

    public Date getDueSettlementDate() {
        return dueSettlementDate;
    }

    public void setDueSettlementDate(Date dueSettlementDate) {
        this.dueSettlementDate = dueSettlementDate;
    }

    public BigDecimal getFirstSettlementAmnt() {
        return firstSettlementAmnt;
    }

    public void setFirstSettlementAmnt(BigDecimal firstSettlementAmnt) {
        this.firstSettlementAmnt = firstSettlementAmnt;
    }

    public BigDecimal getFirstNetPrc() {
        return firstNetPrc;
    }

    public void setFirstNetPrc(BigDecimal firstNetPrc) {
        this.firstNetPrc = firstNetPrc;
    }

    public BigDecimal getFirstYield() {
        return firstYield;
    }

    public void setFirstYield(BigDecimal firstYield) {
        this.firstYield = firstYield;
    }

    public BigDecimal getFirsrAllPrc() {
        return firsrAllPrc;
    }

    public void setFirsrAllPrc(BigDecimal firsrAllPrc) {
        this.firsrAllPrc = firsrAllPrc;
    }

    public BigDecimal getFirstAccrdIntrst() {
        return firstAccrdIntrst;
    }

    public void setFirstAccrdIntrst(BigDecimal firstAccrdIntrst) {
        this.firstAccrdIntrst = firstAccrdIntrst;
    }

    public BigDecimal getDueNetPrc() {
        return dueNetPrc;
    }

    public void setDueNetPrc(BigDecimal dueNetPrc) {
        this.dueNetPrc = dueNetPrc;
    }

    public BigDecimal getDueYield() {
        return dueYield;
    }

    public void setDueYield(BigDecimal dueYield) {
        this.dueYield = dueYield;
    }

    public BigDecimal getDueAllPrc() {
        return dueAllPrc;
    }

    public void setDueAllPrc(BigDecimal dueAllPrc) {
        this.dueAllPrc = dueAllPrc;
    }

    public BigDecimal getDueAccrdIntrst() {
        return dueAccrdIntrst;
    }

    public void setDueAccrdIntrst(BigDecimal dueAccrdIntrst) {
        this.dueAccrdIntrst = dueAccrdIntrst;
    }

    public BigDecimal getDueSettlementAmnt() {
        return dueSettlementAmnt;
    }

    public void setDueSettlementAmnt(BigDecimal dueSettlementAmnt) {
        this.dueSettlementAmnt = dueSettlementAmnt;
    }

    public BigDecimal getRepoRate() {
        return repoRate;
    }

    public void setRepoRate(BigDecimal repoRate) {
        this.repoRate = repoRate;
    }
}
