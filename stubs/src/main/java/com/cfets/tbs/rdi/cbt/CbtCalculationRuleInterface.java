/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): bond price/yield calculator, computed from
 * the input and the bond's "bond" record of the stand-in's data file (stub.RdiData, arithmetic in stub.BondCalc).
 * Settlement date: today plus the speed's business days. Accrued interest per 100: the input's when non-zero, else
 * computed. The full price comes from the net price (first choice), the yield to maturity or the exercise yield; the
 * other figures follow from it. Accrued interest volume = accrued per 100 * amount / 100 (* exchange rate when given).
 * Null when the data cannot be read, the bond is unknown or matured, the speed is unknown or no price/yield is given.
 */
package com.cfets.tbs.rdi.cbt;

import com.cfets.tbs.rdi.entity.CbtInputValue;
import com.cfets.tbs.rdi.entity.CbtRuleOutValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.stub.BondCalc;
import com.cfets.tbs.rdi.stub.RdiData;

import imix.client.core.ImixSession;

import java.math.BigDecimal;
import java.util.Date;

public class CbtCalculationRuleInterface {

    public static CbtRuleOutValue getCalculation(ImixSession session, CbtInputValue input, TimeOutParam... timeOutParams) {
        RdiData data = RdiData.data();
        if (data == null || input == null) {
            return null;
        }
        RdiData.Rec bond = data.bond(input.getBondCode());
        if (bond == null) {
            return null;
        }
        BondCalc calc = new BondCalc(bond);
        String ccy = input.getSettlementCurrency() != null ? input.getSettlementCurrency() : bond.get("ccyCd");
        Integer speed = input.getSettlementSpeed();
        Date settle = data.settlementDate(RdiData.today(), speed == null ? null : speed.toString(), ccy);
        if (settle == null || !calc.usable() || !settle.before(calc.maturity())) {
            return null;
        }
        BigDecimal givenAi = input.getAccruedInterest();
        double ai = givenAi != null && givenAi.signum() != 0 ? givenAi.doubleValue() : calc.accrued(settle);
        Date exercise = calc.exercise();
        boolean withExercise = exercise != null && settle.before(exercise);
        double full;
        if (input.getNetPrice() != null) {
            full = input.getNetPrice().doubleValue() + ai;
        } else if (input.getYieldToMaturity() != null) {
            full = calc.fullPrice(settle, calc.maturity(), input.getYieldToMaturity().doubleValue());
        } else if (input.getExerciseYield() != null && withExercise) {
            full = calc.fullPrice(settle, exercise, input.getExerciseYield().doubleValue());
        } else {
            return null;
        }
        CbtRuleOutValue out = new CbtRuleOutValue();
        out.setSettlementDate(settle);
        out.setNetPrice(RdiData.round(full - ai, 4));
        out.setYieldToMaturity(input.getNetPrice() == null && input.getYieldToMaturity() != null
                ? input.getYieldToMaturity() : RdiData.round(calc.yield(settle, calc.maturity(), full), 4));
        if (withExercise) {
            out.setExerciseYield(input.getNetPrice() == null && input.getExerciseYield() != null
                    ? input.getExerciseYield() : RdiData.round(calc.yield(settle, exercise, full), 4));
        }
        BigDecimal volume = RdiData.round(ai, 8).multiply(input.getAmnt() == null ? BigDecimal.ZERO : input.getAmnt())
                .divide(BigDecimal.valueOf(100));
        if (input.getExchangeRate() != null) {
            volume = volume.multiply(input.getExchangeRate());
        }
        out.setAccruedInterestVolume(RdiData.round(volume, 2));
        out.setPrincipalPerHundredYuan(RdiData.round(calc.principal(), 4));
        return out;
    }
}
