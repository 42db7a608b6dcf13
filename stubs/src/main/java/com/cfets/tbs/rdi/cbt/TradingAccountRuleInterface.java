/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): own trading account and trader lookup,
 * answered from the "account", "trader" and "institution" records of the stand-in's data file (stub.RdiData).
 * Each (account code, trader code) pair of the input gives one result when the account exists (and lists the input's
 * product code and quote type in its optional "products"/"quoteTypes" fields) and, when a trader code is given, the
 * trader exists and may use the account ("accounts" field, else same institution). Account code "-" or blank: the
 * trader alone. No match gives an empty list; null means the data cannot be read.
 */
package com.cfets.tbs.rdi.cbt;

import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.entity.TradingAccountInputValue;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;
import com.cfets.tbs.rdi.stub.RdiData;

import imix.client.core.ImixSession;

import java.util.ArrayList;
import java.util.List;

public class TradingAccountRuleInterface {

    public static List<TradingAccountOutValue> getInterface(ImixSession session, TradingAccountInputValue input,
            TimeOutParam... timeOutParams) {
        return lookup(input);
    }

    /** The RFQ variant; the message type does not change the lookup. */
    public static List<TradingAccountOutValue> getInterfaceRfq(ImixSession session, TradingAccountInputValue input,
            String msgType, TimeOutParam... timeOutParams) {
        return lookup(input);
    }

    static List<TradingAccountOutValue> lookup(TradingAccountInputValue input) {
        RdiData data = RdiData.data();
        if (data == null || input == null) {
            return null;
        }
        List<TradingAccountOutValue> res = new ArrayList<>();
        if (input.getTradingAccounts() == null) {
            return res;
        }
        for (TradingAccountInputValue.TradingAccount ta : input.getTradingAccounts()) {
            RdiData.Rec account = null;
            String acntCd = ta.getTradingAccountCode();
            if (RdiData.given(acntCd)) {
                account = data.first("account", "acntCd", acntCd);
                if (account == null || !account.allows("products", input.getProductCode())
                        || !account.allows("quoteTypes", input.getQuoteType())) {
                    continue;
                }
            }
            RdiData.Rec trader = null;
            if (RdiData.given(ta.getTraderCode())) {
                trader = data.first("trader", "trdrCd", ta.getTraderCode());
                if (trader == null || account != null && !RdiData.mayUse(trader, account)) {
                    continue;
                }
            }
            if (account == null && trader == null) {
                continue;
            }
            String instnCd = account != null ? account.get("instnCd") : trader.get("instnCd");
            RdiData.Rec instn = instnCd == null ? null : data.first("institution", "instnCd", instnCd);
            res.add(fill(account, trader, instn));
        }
        return res;
    }

    private static TradingAccountOutValue fill(RdiData.Rec a, RdiData.Rec t, RdiData.Rec i) {
        TradingAccountOutValue out = new TradingAccountOutValue();
        if (a != null) {
            out.setTradingAccountCode(a.get("acntCd"));
            out.setTradeAccountChineseShortName(a.get("acntCnShrtNm"));
            out.setTradeAccountEnglishShortName(a.get("acntEnShrtNm"));
            out.setTradeAccountSrNoId(a.get("srNoId"));
            out.setTraderSection(a.get("traderSection"));
            out.setBusinessQualificationsTypeSet(a.get("businessQualificationsTypeSet"));
            out.setMasterTradingAccountCategory(a.get("masterTradingAccountCategory"));
            out.setBindingCDCDVPAccountFlag(a.get("bindingCDCDVPAccountFlag"));
            out.setBindingSHCHDVPAccountFlag(a.get("bindingSHCHDVPAccountFlag"));
            out.setBindingCDCNODVPAccountFlag(a.get("bindingCDCNODVPAccountFlag"));
            out.setBindingSHCHNODVPAccountFlag(a.get("bindingSHCHNODVPAccountFlag"));
            out.setcDCBondConnectPreferredIndicator(a.get("cdcBondConnectPreferredIndicator"));
            out.setsHCHBondConnectPreferredIndicator(a.get("shchBondConnectPreferredIndicator"));
        }
        if (t != null) {
            out.setTraderCode(t.get("trdrCd"));
            out.setTrdrNm(t.get("trdrNm"));
            out.setTraderSrNoId(t.get("srNoId"));
            if (a == null) {
                out.setTraderSection(t.get("traderSection"));
            }
        }
        if (i != null) {
            out.setInstitutionCode(i.get("instnCd"));
            out.setInstitutionChineseShortName(i.get("instnCnShrtNm"));
            out.setInstitutionEnglishShortName(i.get("instnEnShrtNm"));
            out.setInstitutionSrNoId(i.get("srNoId"));
        }
        return out;
    }
}
