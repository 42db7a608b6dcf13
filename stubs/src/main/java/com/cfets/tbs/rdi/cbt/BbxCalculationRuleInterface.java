/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): bond-basket (BBX) calculator, computed
 * from the input and the "bond" records of the stand-in's data file (stub.RdiData, arithmetic in stub.BondCalc).
 * Settlement date: the calculate date (today when absent) plus the speed's business days. Per bond: accrued interest
 * per 100 (the input's when given, else computed), net price (given, or from the given yield to maturity), yield to
 * maturity and, for bonds with an exercise date, exercise yield. Basket: amount = sum of the bonds' amounts, price =
 * amount-weighted net price, settlement amount = sum(amount * (net price + accrued) / 100), yield = amount-weighted
 * yield. Null when the data cannot be read, a bond is unknown or matured, or a bond has neither price nor yield.
 */
package com.cfets.tbs.rdi.cbt;

import com.cfets.tbs.rdi.entity.BbxCalInputValue;
import com.cfets.tbs.rdi.entity.BbxCalOutputValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.stub.BondCalc;
import com.cfets.tbs.rdi.stub.RdiData;

import imix.client.core.ImixSession;

import java.math.BigDecimal;
import java.util.Date;

public class BbxCalculationRuleInterface {

    public static BbxCalOutputValue getCalculation(ImixSession session, BbxCalInputValue input, TimeOutParam... timeOutParams) {
        RdiData data = RdiData.data();
        if (data == null || input == null) {
            return null;
        }
        Date tradeDate = RdiData.date(input.getCalculateDate());
        Date settle = data.settlementDate(tradeDate == null ? RdiData.today() : tradeDate, input.getSettlementSpeed(),
                input.getSettlementCurrency());
        if (settle == null) {
            return null;
        }
        BbxCalOutputValue out = new BbxCalOutputValue();
        double amount = 0;
        double priceSum = 0;
        double settleSum = 0;
        double yieldSum = 0;
        for (BbxCalInputValue.BondInfo b : input.getBondList()) {
            RdiData.Rec bond = data.bond(b.getBondCode());
            if (bond == null) {
                return null;
            }
            BondCalc calc = new BondCalc(bond);
            if (!calc.usable() || !settle.before(calc.maturity())) {
                return null;
            }
            BigDecimal givenAi = RdiData.num(b.getAccruedInterest());
            double ai = givenAi != null ? givenAi.doubleValue() : calc.accrued(settle);
            BigDecimal net = RdiData.num(b.getNetPrice());
            BigDecimal ytm = RdiData.num(b.getYieldToMaturity());
            double full;
            if (net != null) {
                full = net.doubleValue() + ai;
            } else if (ytm != null) {
                full = calc.fullPrice(settle, calc.maturity(), ytm.doubleValue());
            } else {
                return null;
            }
            double yield = calc.yield(settle, calc.maturity(), full);
            BigDecimal amnt = RdiData.num(b.getAmnt());
            double w = amnt == null ? 0 : amnt.doubleValue();
            amount += w;
            priceSum += w * (full - ai);
            settleSum += w * full / 100;
            yieldSum += w * yield;
            BbxCalOutputValue.BondCalResultInfo r = out.new BondCalResultInfo();
            r.setBondCode(b.getBondCode());
            r.setAcrdIntrst(RdiData.text(RdiData.round(ai, 8)));
            r.setYldToMrty(RdiData.text(RdiData.round(yield, 4)));
            Date exercise = calc.exercise();
            if (exercise != null && settle.before(exercise)) {
                r.setExrcsYld(RdiData.text(RdiData.round(calc.yield(settle, exercise, full), 4)));
            }
            out.getBondList().add(r);
        }
        out.setStlmntDt(RdiData.format(settle));
        out.setBondBasketAmnt(RdiData.text(RdiData.round(amount, 2)));
        out.setBondBasketStlmntAmnt(RdiData.text(RdiData.round(settleSum, 2)));
        if (amount > 0) {
            out.setBondBasketPrc(RdiData.text(RdiData.round(priceSum / amount, 4)));
            out.setBondBasketYld(RdiData.text(RdiData.round(yieldSum / amount, 4)));
        }
        return out;
    }
}
