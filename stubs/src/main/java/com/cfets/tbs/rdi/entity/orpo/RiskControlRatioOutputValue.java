/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): outright repo risk-control ratio check result.
 */
package com.cfets.tbs.rdi.entity.orpo;

public class RiskControlRatioOutputValue {

    private String resultStatus;
    private String failReason;

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }
}
