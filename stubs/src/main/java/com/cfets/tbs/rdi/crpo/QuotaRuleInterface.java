/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): repo quota check, answered from the
 * "account" and "quota" records (trdngAcntCd, optional trdrCd/direction lists, limit) of the stand-in's data file
 * (stub.RdiData). True when every input names a known account and no applicable quota's limit is below its amount;
 * false otherwise, and when the data cannot be read.
 */
package com.cfets.tbs.rdi.crpo;

import com.cfets.tbs.rdi.entity.QuotaInputValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.stub.RdiData;

import imix.client.core.ImixSession;

import java.math.BigDecimal;
import java.util.List;

public class QuotaRuleInterface {

    public static boolean getInterface(ImixSession session, List<QuotaInputValue> inputs, TimeOutParam... timeOutParams) {
        RdiData data = RdiData.data();
        if (data == null || inputs == null) {
            return false;
        }
        for (QuotaInputValue in : inputs) {
            if (data.first("account", "acntCd", in.getTradingAccountCode()) == null) {
                return false;
            }
            for (RdiData.Rec q : data.find("quota", "trdngAcntCd", in.getTradingAccountCode())) {
                BigDecimal limit = RdiData.num(q.get("limit"));
                if (q.allows("trdrCd", in.getTraderCode()) && q.allows("direction", in.getTradingDirection())
                        && limit != null && in.getAmount() != null && in.getAmount().compareTo(limit) > 0) {
                    return false;
                }
            }
        }
        return true;
    }
}
