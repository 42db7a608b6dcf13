/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): IBO trader/account authority check,
 * answered from the "account", "trader" and "institution" records of the stand-in's data file (stub.RdiData). Each
 * party whose account exists and, when a trader code is given, whose trader may use it gives one result carrying the
 * party's type indicator; the account's "iboPrd" is the longest period it may trade and "bsnsIndctr" its business
 * indicators, the institution's "overseas" its overseas-agency flag. Null means the data cannot be read.
 */
package com.cfets.tbs.rdi.ibo;

import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.entity.ibo.IBOTradingAccountInputValue;
import com.cfets.tbs.rdi.entity.ibo.IBOTradingAccountOutValue;
import com.cfets.tbs.rdi.stub.RdiData;

import imix.client.core.ImixSession;

import java.util.ArrayList;
import java.util.List;

public class IBOTradingAccountCheckInterface {

    public static List<IBOTradingAccountOutValue> getInterface(ImixSession session, List<IBOTradingAccountInputValue> inputs,
            TimeOutParam... timeOutParams) {
        RdiData data = RdiData.data();
        if (data == null || inputs == null) {
            return null;
        }
        List<IBOTradingAccountOutValue> res = new ArrayList<>();
        for (IBOTradingAccountInputValue in : inputs) {
            RdiData.Rec a = data.first("account", "acntCd", in.getTrdAcntCd());
            if (a == null) {
                continue;
            }
            RdiData.Rec t = null;
            if (RdiData.given(in.getTrdrCd())) {
                t = data.first("trader", "trdrCd", in.getTrdrCd());
                if (t == null || !RdiData.mayUse(t, a)) {
                    continue;
                }
            }
            IBOTradingAccountOutValue out = new IBOTradingAccountOutValue();
            out.setQuotePartyTypeIndicator(in.getQuotePartyTypeIndicator());
            out.setAcntCnshrtNm(a.get("acntCnShrtNm"));
            out.setAcntEnshrtNm(a.get("acntEnShrtNm"));
            out.setTraderSection(a.get("traderSection"));
            out.setPrd(a.get("iboPrd"));
            out.setTrdAcntBsnsIndctr(a.get("bsnsIndctr"));
            out.setCptlAcntNo(a.get("cptlAcntNo"));
            if (t != null) {
                out.setTrdrNm(t.get("trdrNm"));
            }
            RdiData.Rec i = data.first("institution", "instnCd", a.get("instnCd"));
            if (i != null) {
                out.setInstnCd(i.get("instnCd"));
                out.setInstnCfetsCd(i.get("cfetsInstnCd"));
                out.setInstnCnshrtNm(i.get("instnCnShrtNm"));
                out.setInstnEnshrtNm(i.get("instnEnShrtNm"));
                out.setIsOverseasAgencyFlag(i.get("overseas"));
            }
            res.add(out);
        }
        return res;
    }
}
