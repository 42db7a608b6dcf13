/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): securities lending (SL) calculator,
 * computed from the input and the stand-in's data file (stub.RdiData: holidays, "term"/"basis" records). First
 * settlement date: confirmation date (today when absent) plus the speed's business days; due settlement date: period
 * days later, moved to the next business day; lending fee = nominal volume * lending rate / 100 * occupancy days /
 * basis (365 unless a "basis" record of product SL says otherwise). Instrument: the "term" record of product SL for the
 * period, else "SL" + 3-digit days. Null when the data cannot be read or an input figure is missing or not numeric.
 */
package com.cfets.tbs.rdi.sl;

import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.entity.sl.SlCalInputValue;
import com.cfets.tbs.rdi.entity.sl.SlCalOutputValue;
import com.cfets.tbs.rdi.stub.RdiData;

import imix.client.core.ImixSession;

import java.math.BigDecimal;
import java.util.Date;

public class SlCalculationInterface {

    public static SlCalOutputValue getCalculation(ImixSession session, SlCalInputValue input, TimeOutParam... timeOutParams) {
        RdiData data = RdiData.data();
        BigDecimal period = input == null || input.getPeriod() == null ? null : RdiData.num(input.getPeriod().replaceAll("[^0-9]", ""));
        BigDecimal rate = input == null ? null : RdiData.num(input.getLengdingRate());
        BigDecimal nominal = input == null ? null : RdiData.num(input.getNominalVolume());
        if (data == null || period == null || rate == null || nominal == null) {
            return null;
        }
        Date confirm = RdiData.date(input.getDtCnfrm());
        Date first = data.settlementDate(confirm == null ? RdiData.today() : confirm, input.getSpeedName(), "CNY");
        if (first == null) {
            return null;
        }
        Date due = data.following(RdiData.addDays(first, period.intValue()), "CNY");
        int days = RdiData.days(first, due);
        SlCalOutputValue out = new SlCalOutputValue();
        out.setFirstSettlementDate(RdiData.format(first));
        out.setDueSettlementDate(RdiData.format(due));
        out.setOccupancyDays(String.valueOf(days));
        out.setInstrument(data.instrument("SL", period.intValue(), "SL"));
        out.setLendingFee(RdiData.text(RdiData.interest(nominal, rate, days, data.dayBasis("SL", 365))));
        return out;
    }
}
