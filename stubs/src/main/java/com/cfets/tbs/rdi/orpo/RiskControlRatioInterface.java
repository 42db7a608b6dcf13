/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): outright repo risk-control ratio check,
 * answered from the "account" and "riskLimit" records (trdngAcntCd, optional bondCd list, maxQty) of the stand-in's
 * data file (stub.RdiData). Status "0" passes; "1" with the reason when the account is unknown or the underlying
 * quantity exceeds an applicable limit. Null means the data cannot be read.
 */
package com.cfets.tbs.rdi.orpo;

import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.entity.orpo.RiskControlRatioInputValue;
import com.cfets.tbs.rdi.entity.orpo.RiskControlRatioOutputValue;
import com.cfets.tbs.rdi.stub.RdiData;

import imix.client.core.ImixSession;

import java.math.BigDecimal;

public class RiskControlRatioInterface {

    public static RiskControlRatioOutputValue getInterface(ImixSession session, RiskControlRatioInputValue input,
            TimeOutParam... timeOutParams) {
        RdiData data = RdiData.data();
        if (data == null || input == null) {
            return null;
        }
        RiskControlRatioOutputValue out = new RiskControlRatioOutputValue();
        out.setResultStatus("0");
        if (data.first("account", "acntCd", input.getTradeAccountCd()) == null) {
            out.setResultStatus("1");
            out.setFailReason("trading account " + input.getTradeAccountCd() + " not found");
            return out;
        }
        BigDecimal qty = RdiData.num(input.getUnderlyingQty());
        for (RdiData.Rec r : data.find("riskLimit", "trdngAcntCd", input.getTradeAccountCd())) {
            BigDecimal max = RdiData.num(r.get("maxQty"));
            if (r.allows("bondCd", input.getBondCd()) && max != null && qty != null && qty.compareTo(max) > 0) {
                out.setResultStatus("1");
                out.setFailReason("underlying quantity " + qty.toPlainString() + " exceeds the limit " + max.toPlainString()
                        + " of trading account " + input.getTradeAccountCd());
                return out;
            }
        }
        return out;
    }
}
