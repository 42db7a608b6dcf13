/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): PPN whitelist check, answered from the
 * "ppn" records (bondCd, trdngAcntCd, optionInvestor) of the stand-in's data file (stub.RdiData). Each non-null input
 * whose (bond, account) pair is listed gives one result; unlisted pairs are left out. Null means the data cannot be
 * read.
 */
package com.cfets.tbs.rdi.cbt;

import com.cfets.tbs.rdi.entity.PpnInputValue;
import com.cfets.tbs.rdi.entity.PpnOutValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.stub.RdiData;

import imix.client.core.ImixSession;

import java.util.ArrayList;
import java.util.List;

public class PpnRuleInterface {

    public static List<PpnOutValue> getInterface(ImixSession session, List<PpnInputValue> inputs, TimeOutParam... timeOutParams) {
        RdiData data = RdiData.data();
        if (data == null || inputs == null) {
            return null;
        }
        List<PpnOutValue> res = new ArrayList<>();
        for (PpnInputValue in : inputs) {
            if (in == null) {
                continue;
            }
            RdiData.Rec r = data.first("ppn", "bondCd", in.getBondCd(), "trdngAcntCd", in.getTrdngAcntCd());
            if (r != null) {
                PpnOutValue out = new PpnOutValue();
                out.setTrdngAcntCd(r.get("trdngAcntCd"));
                out.setOptionInvestor(r.get("optionInvestor"));
                res.add(out);
            }
        }
        return res;
    }
}
