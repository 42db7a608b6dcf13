/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): Southbound (SBB) own account/trader and
 * counterparty account lookup, answered from the "account", "trader" and "institution" records of the stand-in's data
 * file (stub.RdiData). The own side is the first account whose code, or whose institution's cfetsInstnCd, is the
 * input's cfetsInstnCd, whose optional "channels" field lists the channel and that the input's trader may use. Its
 * custodian and capital account are given when the input names none or names the account's own. Each counterparty code
 * (account code or institution cfetsInstnCd) gives its first such account. No own account: tradingAccount is null.
 * Null means the data cannot be read.
 */
package com.cfets.tbs.rdi.cbt;

import com.cfets.tbs.rdi.entity.NxtTradingAccountAndTraderInputValue;
import com.cfets.tbs.rdi.entity.NxtTradingAccountAndTraderOutValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.stub.RdiData;

import imix.client.core.ImixSession;

import java.util.ArrayList;
import java.util.List;

public class NxtTradingAccountAndTraderRuleInterface {

    public static NxtTradingAccountAndTraderOutValue getInterface(ImixSession session,
            NxtTradingAccountAndTraderInputValue input, TimeOutParam... timeOutParams) {
        RdiData data = RdiData.data();
        if (data == null || input == null) {
            return null;
        }
        NxtTradingAccountAndTraderOutValue out = new NxtTradingAccountAndTraderOutValue();
        RdiData.Rec trader = RdiData.given(input.getTrdCd())
                ? data.first("trader", "trdrCd", input.getTrdCd()) : null;
        if (trader != null) {
            for (RdiData.Rec a : accounts(data, input.getCfetsInstnCd(), input.getChannel())) {
                if (RdiData.mayUse(trader, a)) {
                    NxtTradingAccountAndTraderOutValue.NxtTradingAccount own = fill(data, out, a);
                    own.setTrdCd(trader.get("trdrCd"));
                    own.setTrdNm(trader.get("trdrNm"));
                    if (!blank(input.getCptlAcntNo()) && !input.getCptlAcntNo().equals(a.get("cptlAcntNo"))) {
                        own.setCptlAcntNo(null);
                    }
                    if (!blank(input.getCstdnInstnCd()) && !input.getCstdnInstnCd().equals(a.get("cstdnInstnCd"))) {
                        own.setCstdnInstnCd(null);
                    }
                    out.setTradingAccount(own);
                    break;
                }
            }
        }
        if (input.getCpCfetsInstnCds() != null) {
            for (String cp : input.getCpCfetsInstnCds()) {
                List<RdiData.Rec> cps = accounts(data, cp, input.getChannel());
                if (!cps.isEmpty()) {
                    out.getCpTradingAccounts().add(fill(data, out, cps.get(0)));
                }
            }
        }
        return out;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Accounts whose code, or whose institution's cfetsInstnCd, is the code, open to the channel. */
    private static List<RdiData.Rec> accounts(RdiData data, String code, String channel) {
        List<RdiData.Rec> res = new ArrayList<>();
        if (blank(code)) {
            return res;
        }
        for (RdiData.Rec a : data.find("account")) {
            RdiData.Rec i = a.get("instnCd") == null ? null : data.first("institution", "instnCd", a.get("instnCd"));
            if ((code.equals(a.get("acntCd")) || i != null && code.equals(i.get("cfetsInstnCd"))) && a.allows("channels", channel)) {
                res.add(a);
            }
        }
        return res;
    }

    private static NxtTradingAccountAndTraderOutValue.NxtTradingAccount fill(RdiData data,
            NxtTradingAccountAndTraderOutValue out, RdiData.Rec a) {
        NxtTradingAccountAndTraderOutValue.NxtTradingAccount acc = out.new NxtTradingAccount();
        acc.setTrdngAcntCd(a.get("acntCd"));
        acc.setTrdngAcntCnShrtNm(a.get("acntCnShrtNm"));
        acc.setCptlAcntNo(a.get("cptlAcntNo"));
        acc.setCstdnInstnCd(a.get("cstdnInstnCd"));
        RdiData.Rec i = a.get("instnCd") == null ? null : data.first("institution", "instnCd", a.get("instnCd"));
        if (i != null) {
            acc.setInstnCd(i.get("instnCd"));
            acc.setCfetsInstnCd(i.get("cfetsInstnCd"));
            acc.setInstnCnShrtNm(i.get("instnCnShrtNm"));
        }
        return acc;
    }
}
