/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): derivative (IRS) date calculator result.
 */
package com.cfets.tbs.rdi.entity;

import java.util.Date;

public class DrvRuleOutValue {

    private Date valueDate;
    private Date floatingLegFirstRegularPaymentDate;
    private Date fixingLegFirstRegularPaymentDate;
    private Date fstFixingDate;
    private String period;
    private Date maturityDate;
    private Date fstPerEffecDate;

    public Date getValueDate() {
        return valueDate;
    }

    public void setValueDate(Date valueDate) {
        this.valueDate = valueDate;
    }

    public Date getFloatingLegFirstRegularPaymentDate() {
        return floatingLegFirstRegularPaymentDate;
    }

    public void setFloatingLegFirstRegularPaymentDate(Date floatingLegFirstRegularPaymentDate) {
        this.floatingLegFirstRegularPaymentDate = floatingLegFirstRegularPaymentDate;
    }

    public Date getFixingLegFirstRegularPaymentDate() {
        return fixingLegFirstRegularPaymentDate;
    }

    public void setFixingLegFirstRegularPaymentDate(Date fixingLegFirstRegularPaymentDate) {
        this.fixingLegFirstRegularPaymentDate = fixingLegFirstRegularPaymentDate;
    }

    public Date getFstFixingDate() {
        return fstFixingDate;
    }

    public void setFstFixingDate(Date fstFixingDate) {
        this.fstFixingDate = fstFixingDate;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public Date getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(Date maturityDate) {
        this.maturityDate = maturityDate;
    }

    public Date getFstPerEffecDate() {
        return fstPerEffecDate;
    }

    public void setFstPerEffecDate(Date fstPerEffecDate) {
        this.fstPerEffecDate = fstPerEffecDate;
    }
}
