/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): outright repo (ORPO) calculator, computed
 * from the input and the bond's "bond" record of the stand-in's data file (stub.RdiData, arithmetic in stub.BondCalc).
 * First settlement date: today plus the speed's business days; due settlement date: repo maturity days later, moved to
 * the next business day. Each leg's full price comes from its net price or its yield (and the leg's accrued interest);
 * the legs are tied by due full price = first full price * (1 + repo rate / 100 * days / basis), basis 365 unless a
 * "basis" record of product ORPO says otherwise, so any two of repo rate, first leg and due leg give the third.
 * Settlement amounts = amount * full price / 100. Null when the data cannot be read, the bond is unknown, the speed is
 * unknown, fewer than two of the three are given, or the due date is not before maturity.
 */
package com.cfets.tbs.rdi.orpo;

import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.entity.orpo.ORPOCalculationInputValue;
import com.cfets.tbs.rdi.entity.orpo.ORPOCalculationOutputValue;
import com.cfets.tbs.rdi.stub.BondCalc;
import com.cfets.tbs.rdi.stub.RdiData;

import imix.client.core.ImixSession;

import java.math.BigDecimal;
import java.util.Date;

public class OrpoCalculationRuleInterface {

    public static ORPOCalculationOutputValue getOrpoCalculation(ImixSession session, ORPOCalculationInputValue input,
            TimeOutParam... timeOutParams) {
        RdiData data = RdiData.data();
        if (data == null || input == null) {
            return null;
        }
        RdiData.Rec bond = data.bond(input.getBondCode());
        if (bond == null) {
            return null;
        }
        BondCalc calc = new BondCalc(bond);
        String ccy = bond.get("ccyCd");
        Date first = data.settlementDate(RdiData.today(), String.valueOf(input.getSettlementSpeed()), ccy);
        if (first == null || !calc.usable()) {
            return null;
        }
        Date due = data.following(RdiData.addDays(first, input.getRepoMaturity()), ccy);
        if (!due.before(calc.maturity())) {
            return null;
        }
        int days = RdiData.days(first, due);
        double factor = days / (double) data.dayBasis("ORPO", 365);
        double firstAi = calc.accrued(first);
        double dueAi = calc.accrued(due);
        Double firstFull = full(calc, first, input.getFirstNetPrc(), input.getFirstYield(), firstAi);
        Double dueFull = full(calc, due, input.getDueNetPrice(), input.getDueYield(), dueAi);
        Double rate = input.getRepoRate() == null ? null : input.getRepoRate().doubleValue();
        if (rate != null && firstFull != null) {
            dueFull = firstFull * (1 + rate / 100 * factor);
        } else if (rate != null && dueFull != null) {
            firstFull = dueFull / (1 + rate / 100 * factor);
        } else if (firstFull != null && dueFull != null && days > 0) {
            rate = (dueFull / firstFull - 1) / factor * 100;
        } else {
            return null;
        }
        double amount = input.getAmnt() == null ? 0 : input.getAmnt().doubleValue();
        ORPOCalculationOutputValue out = new ORPOCalculationOutputValue();
        out.setDueSettlementDate(due);
        out.setRepoRate(RdiData.round(rate, 4));
        out.setFirstAccrdIntrst(RdiData.round(firstAi, 8));
        out.setFirsrAllPrc(RdiData.round(firstFull, 4));
        out.setFirstNetPrc(RdiData.round(firstFull - firstAi, 4));
        out.setFirstYield(RdiData.round(calc.yield(first, calc.maturity(), firstFull), 4));
        out.setFirstSettlementAmnt(RdiData.round(amount * firstFull / 100, 2));
        out.setDueAccrdIntrst(RdiData.round(dueAi, 8));
        out.setDueAllPrc(RdiData.round(dueFull, 4));
        out.setDueNetPrc(RdiData.round(dueFull - dueAi, 4));
        out.setDueYield(RdiData.round(calc.yield(due, calc.maturity(), dueFull), 4));
        out.setDueSettlementAmnt(RdiData.round(amount * dueFull / 100, 2));
        return out;
    }

    /** The leg's full price from its net price (first choice) or yield, or null when neither is given. */
    private static Double full(BondCalc calc, Date settle, BigDecimal net, BigDecimal yield, double ai) {
        if (net != null) {
            return net.doubleValue() + ai;
        }
        return yield == null ? null : calc.fullPrice(settle, calc.maturity(), yield.doubleValue());
    }
}
