/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): derivative (IRS) date calculator input.
 */
package com.cfets.tbs.rdi.entity;

import java.util.Date;

/**
 * Holds date-calculation inputs: payment periods, adjustment type, value, maturity and
 * first-period dates, and three day counts. The contract name has a setter but no getter here. The
 * Date fields are stored by reference, so later changes to a passed Date show through.
 */
public class RdvInputValue {

    private String floatPymentPeriod;
    private String fixPymentPeriod;
    private String type;
    private String floatPymentDateAdj;
    private Date valueDate;
    private Date maturityDate;
    private Date fstPerEffecDate;
    private String cntrctName;
    private Integer valueDateCount;
    private Integer fxPerEffecDateCount;
    private Integer fxFixingDateCount;
    private String period;

    public String getFloatPymentPeriod() {
        return floatPymentPeriod;
    }

    public void setFloatPymentPeriod(String floatPymentPeriod) {
        this.floatPymentPeriod = floatPymentPeriod;
    }

    public String getFixPymentPeriod() {
        return fixPymentPeriod;
    }

    public void setFixPymentPeriod(String fixPymentPeriod) {
        this.fixPymentPeriod = fixPymentPeriod;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFloatPymentDateAdj() {
        return floatPymentDateAdj;
    }

    public void setFloatPymentDateAdj(String floatPymentDateAdj) {
        this.floatPymentDateAdj = floatPymentDateAdj;
    }

    public Date getValueDate() {
        return valueDate;
    }

    public void setValueDate(Date valueDate) {
        this.valueDate = valueDate;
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

    public void setCntrctName(String cntrctName) {
        this.cntrctName = cntrctName;
    }

    public Integer getValueDateCount() {
        return valueDateCount;
    }

    public void setValueDateCount(Integer valueDateCount) {
        this.valueDateCount = valueDateCount;
    }

    public Integer getFxPerEffecDateCount() {
        return fxPerEffecDateCount;
    }

    public void setFxPerEffecDateCount(Integer fxPerEffecDateCount) {
        this.fxPerEffecDateCount = fxPerEffecDateCount;
    }

    public Integer getFxFixingDateCount() {
        return fxFixingDateCount;
    }

    public void setFxFixingDateCount(Integer fxFixingDateCount) {
        this.fxFixingDateCount = fxFixingDateCount;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
