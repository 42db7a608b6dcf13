/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): IBD managing-entity lookup, answered from
 * the "ibdEntity" records (instnCd, optional trdrCd, st, tgtCpTp, usrIdntyIndctr, mngngEntyNo, cptlAcntNo, trdngAcntCd,
 * mngngEntyMngdLine, sprtOvrsStlmntSpdF) of the stand-in's data file (stub.RdiData), with names from the matching
 * "institution", "account" and "trader" records. Each input entity gives the records of its institution (and trader,
 * when both name one), carrying the input's party type indicator. Null means the data cannot be read.
 */
package com.cfets.tbs.rdi.drv;

import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.entity.ibd.IbdMngngEntyInputValue;
import com.cfets.tbs.rdi.entity.ibd.IbdMngngEntyOutValue;
import com.cfets.tbs.rdi.entity.ibd.MngngEnty;
import com.cfets.tbs.rdi.stub.RdiData;

import imix.client.core.ImixSession;

import java.util.ArrayList;
import java.util.List;

public class IbdMngngEntyRuleInterface {

    public static List<IbdMngngEntyOutValue> getIbdMngngEntyRule(ImixSession session, IbdMngngEntyInputValue input,
            TimeOutParam... timeOutParams) {
        RdiData data = RdiData.data();
        if (data == null || input == null) {
            return null;
        }
        List<IbdMngngEntyOutValue> res = new ArrayList<>();
        if (input.getMngngEntyList() == null) {
            return res;
        }
        for (MngngEnty in : input.getMngngEntyList()) {
            for (RdiData.Rec e : data.find("ibdEntity", "instnCd", in.getInstnCd())) {
                if (in.getTrdrCd() != null && e.get("trdrCd") != null && !in.getTrdrCd().equals(e.get("trdrCd"))) {
                    continue;
                }
                res.add(fill(data, e, in.getQtPtyTpIndctr(), in.getTrdrCd()));
            }
        }
        return res;
    }

    private static IbdMngngEntyOutValue fill(RdiData data, RdiData.Rec e, String qtPtyTpIndctr, String trdrCd) {
        IbdMngngEntyOutValue out = new IbdMngngEntyOutValue();
        out.setQtPtyTpIndctr(qtPtyTpIndctr);
        out.setInstnCd(e.get("instnCd"));
        out.setSt(e.get("st"));
        out.setTgtCpTp(e.get("tgtCpTp"));
        out.setUsrIdntyIndctr(e.get("usrIdntyIndctr"));
        out.setMngngEntyNo(e.get("mngngEntyNo"));
        out.setCptlAcntNo(e.get("cptlAcntNo"));
        out.setMngngEntyMngdLine(e.get("mngngEntyMngdLine"));
        out.setSprtOvrsStlmntSpdF(e.get("sprtOvrsStlmntSpdF"));
        out.setTrdngAcntCd(e.get("trdngAcntCd"));
        RdiData.Rec i = data.first("institution", "instnCd", e.get("instnCd"));
        if (i != null) {
            out.setInstnCnShrtNm(i.get("instnCnShrtNm"));
            out.setInstnEnShrtNm(i.get("instnEnShrtNm"));
        }
        RdiData.Rec a = data.first("account", "acntCd", e.get("trdngAcntCd"));
        if (a != null) {
            out.setTrdAcntCnShrtNm(a.get("acntCnShrtNm"));
            out.setTrdAcntEnShrtNm(a.get("acntEnShrtNm"));
        }
        String trader = e.get("trdrCd") != null ? e.get("trdrCd") : trdrCd;
        RdiData.Rec t = data.first("trader", "trdrCd", trader);
        if (t != null) {
            out.setTrdrCd(t.get("trdrCd"));
            out.setTrdrNm(t.get("trdrNm"));
        }
        return out;
    }
}
