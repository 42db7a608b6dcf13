/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): interbank borrowing (IBO) calculator,
 * computed from the input and the stand-in's data file (stub.RdiData: holidays, "benchmark", "term", "basis" records).
 * First settlement date: today plus the speed's business days; maturity payment date: period days later, moved to the
 * next business day. Rate: with a benchmark type, the "benchmark" record (type, days, instrument, rate) of that type
 * whose days are nearest the period, plus the offered spread in basis points (no record: no rate, no interest);
 * without one, the offered rate. Interest = amount * rate / 100 * days / basis (360 unless a "basis" record of product
 * IBO says otherwise); maturity amount = amount + interest. Instrument: the "term" record of product IBO for the
 * period, else "IBO" + 3-digit days. Null when the data cannot be read or an input figure is missing or not numeric.
 */
package com.cfets.tbs.rdi.ibo;

import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.entity.ibo.IBOCalculationInputValue;
import com.cfets.tbs.rdi.entity.ibo.IBOCalculationOutputValue;
import com.cfets.tbs.rdi.stub.RdiData;

import imix.client.core.ImixSession;

import java.math.BigDecimal;
import java.util.Date;

public class IBOCalculationInterface {

    public static IBOCalculationOutputValue getInterface(ImixSession session, IBOCalculationInputValue input,
            TimeOutParam... timeOutParams) {
        RdiData data = RdiData.data();
        BigDecimal period = input == null ? null : RdiData.num(input.getPeriod());
        BigDecimal amount = input == null ? null : RdiData.num(input.getLendingAmount());
        BigDecimal offered = input == null ? null : RdiData.num(input.getOfferedRate());
        if (data == null || period == null || amount == null || offered == null) {
            return null;
        }
        String ccy = input.getSettlementCurrency();
        Date first = data.settlementDate(RdiData.today(), input.getSettlementSpeedName(), ccy);
        if (first == null) {
            return null;
        }
        Date maturity = data.following(RdiData.addDays(first, period.intValue()), ccy);
        int days = RdiData.days(first, maturity);
        IBOCalculationOutputValue out = new IBOCalculationOutputValue();
        out.setFirstSettlementDate(RdiData.format(first));
        out.setMaturityPaymentDate(RdiData.format(maturity));
        out.setOccupancyDays(String.valueOf(days));
        out.setInstrument(data.instrument("IBO", period.intValue(), "IBO"));

        BigDecimal rate = offered;
        if (input.getFixedLendingRateType() != null) {
            RdiData.Rec bench = null;
            for (RdiData.Rec r : data.find("benchmark")) {
                BigDecimal d = RdiData.num(r.get("days"));
                if (input.getFixedLendingRateType().equalsIgnoreCase(r.get("type")) && d != null && RdiData.num(r.get("rate")) != null
                        && (bench == null || d.subtract(period).abs().compareTo(RdiData.num(bench.get("days")).subtract(period).abs()) < 0)) {
                    bench = r;
                }
            }
            rate = bench == null ? null : RdiData.num(bench.get("rate")).add(offered.divide(BigDecimal.valueOf(100)));
            out.setBaseInstrument(bench == null ? null : bench.get("instrument"));
        }
        if (rate != null) {
            BigDecimal interest = RdiData.interest(amount, rate, days, data.dayBasis("IBO", 360));
            out.setOfferRate(RdiData.text(RdiData.round(rate, 4)));
            out.setAccruedInterest(RdiData.text(interest));
            out.setMaturityAmount(RdiData.text(amount.add(interest)));
        }
        return out;
    }
}
