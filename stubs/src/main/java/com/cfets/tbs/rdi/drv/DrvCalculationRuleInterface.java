/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): interest rate swap date calculator,
 * computed from the input and the holidays of the stand-in's data file (stub.RdiData, CNY business days).
 * Standard contract (type "1"): value date = today + value-date days (business days), first-period effective date =
 * value date + its days, first fixing date = effective date - fixing days, maturity = value date + contract period.
 * Non-standard (type "2"): value, maturity and first-period effective dates as given, first fixing date one business
 * day before the effective date, period = the tenor from value date to maturity ("1Y6M"). First regular payment date of
 * each leg = effective date + the leg's payment period, at most the maturity. Payment dates are adjusted by the
 * date-adjustment code: "2" preceding, "1" modified following, otherwise following. Null when the data cannot be read
 * or a date cannot be worked out.
 */
package com.cfets.tbs.rdi.drv;

import com.cfets.tbs.rdi.entity.DrvRuleOutValue;
import com.cfets.tbs.rdi.entity.RdvInputValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.stub.RdiData;

import imix.client.core.ImixSession;

import java.util.Calendar;
import java.util.Date;

public class DrvCalculationRuleInterface {

    private static final String CCY = "CNY";

    public static DrvRuleOutValue getCalculation(ImixSession session, RdvInputValue input, TimeOutParam... timeOutParams) {
        RdiData data = RdiData.data();
        if (data == null || input == null) {
            return null;
        }
        Date value;
        Date effective;
        Date fixing;
        Date maturity;
        String period;
        if ("1".equals(input.getType())) {
            value = data.addBusinessDays(RdiData.today(), count(input.getValueDateCount()), CCY);
            effective = data.addBusinessDays(value, count(input.getFxPerEffecDateCount()), CCY);
            fixing = data.addBusinessDays(effective, -Math.abs(count(input.getFxFixingDateCount())), CCY);
            Date end = RdiData.addTenor(value, input.getPeriod());
            maturity = end == null ? null : adjust(data, end, input.getFloatPymentDateAdj());
            period = input.getPeriod();
        } else {
            value = input.getValueDate();
            maturity = input.getMaturityDate();
            effective = input.getFstPerEffecDate() != null ? input.getFstPerEffecDate() : value;
            fixing = effective == null ? null : data.addBusinessDays(effective, -1, CCY);
            period = value == null || maturity == null ? null : RdiData.tenor(value, maturity);
        }
        if (value == null || maturity == null || effective == null || period == null) {
            return null;
        }
        DrvRuleOutValue out = new DrvRuleOutValue();
        out.setValueDate(value);
        out.setMaturityDate(maturity);
        out.setFstPerEffecDate(effective);
        out.setFstFixingDate(fixing);
        out.setPeriod(period);
        out.setFixingLegFirstRegularPaymentDate(firstPayment(data, effective, maturity, input.getFixPymentPeriod(), input.getFloatPymentDateAdj()));
        out.setFloatingLegFirstRegularPaymentDate(firstPayment(data, effective, maturity, input.getFloatPymentPeriod(), input.getFloatPymentDateAdj()));
        return out;
    }

    private static int count(Integer n) {
        return n == null ? 0 : n;
    }

    private static Date firstPayment(RdiData data, Date effective, Date maturity, String paymentPeriod, String adj) {
        Date d = RdiData.addTenor(effective, paymentPeriod);
        if (d == null || d.after(maturity)) {
            return maturity;
        }
        return adjust(data, d, adj);
    }

    private static Date adjust(RdiData data, Date d, String adj) {
        if ("2".equals(adj)) {
            return data.preceding(d, CCY);
        }
        Date f = data.following(d, CCY);
        if ("1".equals(adj)) {
            Calendar a = Calendar.getInstance();
            a.setTime(d);
            Calendar b = Calendar.getInstance();
            b.setTime(f);
            if (a.get(Calendar.MONTH) != b.get(Calendar.MONTH)) {
                return data.preceding(d, CCY);
            }
        }
        return f;
    }
}
