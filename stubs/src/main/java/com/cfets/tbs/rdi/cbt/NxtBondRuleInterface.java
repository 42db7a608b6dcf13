/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): Southbound (SBB) bond lookup, answered
 * from the "sbbBond" records of the stand-in's data file (stub.RdiData). A bond matches by code, or by its English
 * full name when no code is given, and when its optional "channels" field lists the input's channel. The remaining
 * term (ttm) is computed from the maturity date: "<years>Y" from one year on, else "<days>D". Unknown bonds are left
 * out; null means the data cannot be read.
 */
package com.cfets.tbs.rdi.cbt;

import com.cfets.tbs.rdi.entity.NxtBondInputValue;
import com.cfets.tbs.rdi.entity.NxtBondOutValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.stub.RdiData;

import imix.client.core.ImixSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NxtBondRuleInterface {

    public static List<NxtBondOutValue> getInterface(ImixSession session, NxtBondInputValue input, TimeOutParam... timeOutParams) {
        RdiData data = RdiData.data();
        if (data == null || input == null) {
            return null;
        }
        List<NxtBondOutValue> res = new ArrayList<>();
        for (NxtBondInputValue.Bond b : input.getBonds()) {
            for (RdiData.Rec r : data.find("sbbBond")) {
                boolean match = RdiData.given(b.getBondCd()) ? b.getBondCd().equals(r.get("bondCd"))
                        : b.getBondNm() != null && b.getBondNm().equalsIgnoreCase(r.get("bondEnFullNm"));
                if (match && r.allows("channels", input.getChannel())) {
                    res.add(fill(r));
                    break;
                }
            }
        }
        return res;
    }

    private static NxtBondOutValue fill(RdiData.Rec r) {
        NxtBondOutValue out = new NxtBondOutValue();
        out.setBondCd(r.get("bondCd"));
        out.setBondId(r.get("bondId"));
        out.setBondEnFullNm(r.get("bondEnFullNm"));
        out.setBondTpNm(r.get("bondTpNm"));
        out.setCcyCd(r.get("ccyCd"));
        out.setCmuIssueCd(r.get("cmuIssueCd"));
        out.setIsrCnFullNm(r.get("isrCnFullNm"));
        out.setBondIndicatorList(r.get("bondIndicatorList"));
        Date mrtyDt = RdiData.date(r.get("mrtyDt"));
        out.setMrtyDt(mrtyDt);
        if (mrtyDt != null) {
            int days = RdiData.days(RdiData.today(), mrtyDt);
            out.setTtm(days >= 365 ? RdiData.text(RdiData.round(days / 365.0, 2)) + "Y" : days + "D");
        }
        return out;
    }
}
