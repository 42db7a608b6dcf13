/*
 * Stand-in support for the exchange's RDI service client (not part of the plug-in, no counterpart in the real client):
 * bond arithmetic on a "bond" record of RdiData. Fields used: cpnRate (annual coupon, percent), cpnFrqncy (coupons a
 * year; 0 = interest paid with the principal at maturity), valueDt (interest start), mrtyDt, prncpl (principal per 100
 * face, default 100). Coupon dates step from valueDt by 12/cpnFrqncy months.
 * Accrued interest: coupon of the period * days since the last coupon date / days of the period (0 for cpnFrqncy 0:
 * principal * cpnRate * days since valueDt / 365). Price for a yield y (percent) to an end date (maturity or exercise):
 * in the last coupon period full = cash flow / (1 + y/100 * days/365), before it the periodic discount
 * sum(C/f / (1+y/f)^(w+k)) + P / (1+y/f)^(w+n-1), w = days to the next coupon / days of the period. The yield for a
 * price is found by bisection.
 */
package com.cfets.tbs.rdi.stub;

import java.math.BigDecimal;
import java.util.Date;

public final class BondCalc {

    private final RdiData.Rec bond;
    private final double rate;
    private final int freq;
    private final Date valueDt;
    private final Date mrtyDt;
    private final double prncpl;

    public BondCalc(RdiData.Rec bond) {
        this.bond = bond;
        this.rate = dbl(bond.get("cpnRate"));
        this.freq = (int) dbl(bond.get("cpnFrqncy"));
        this.valueDt = RdiData.date(bond.get("valueDt"));
        this.mrtyDt = RdiData.date(bond.get("mrtyDt"));
        this.prncpl = bond.get("prncpl") == null ? 100 : dbl(bond.get("prncpl"));
    }

    private static double dbl(String s) {
        BigDecimal v = RdiData.num(s);
        return v == null ? 0 : v.doubleValue();
    }

    /** False when the record lacks the dates the arithmetic needs. */
    public boolean usable() {
        return valueDt != null && mrtyDt != null && mrtyDt.after(valueDt);
    }

    public Date maturity() {
        return mrtyDt;
    }

    /** Exercise (option) date of the record, or null. */
    public Date exercise() {
        return RdiData.date(bond.get("exerciseDt"));
    }

    public double principal() {
        return prncpl;
    }

    /** The first coupon date after the day (the maturity date for cpnFrqncy 0), or null once matured. */
    public Date nextCoupon(Date day) {
        if (!usable() || !day.before(mrtyDt)) {
            return null;
        }
        if (freq <= 0) {
            return mrtyDt;
        }
        Date[] p = period(day);
        return p[1];
    }

    /** The coupon period {start, end} holding the day (start &lt;= day &lt; end). */
    private Date[] period(Date day) {
        int step = 12 / freq;
        Date prev = valueDt;
        Date next = RdiData.addMonths(valueDt, step);
        int k = 1;
        while (!day.before(next) && next.before(mrtyDt)) {
            prev = next;
            k++;
            next = RdiData.addMonths(valueDt, step * k);
        }
        if (next.after(mrtyDt)) {
            next = mrtyDt;
        }
        return new Date[] {prev, next};
    }

    /** Accrued interest per 100 face on the settlement day. */
    public double accrued(Date settle) {
        if (!usable() || settle.before(valueDt) || !settle.before(mrtyDt)) {
            return 0;
        }
        if (freq <= 0) {
            return prncpl * rate / 100 * RdiData.days(valueDt, settle) / 365.0;
        }
        Date[] p = period(settle);
        double coupon = prncpl * rate / 100 / freq;
        return coupon * RdiData.days(p[0], settle) / RdiData.days(p[0], p[1]);
    }

    /** Full (dirty) price per 100 face for a yield in percent, cash flows up to the end date. */
    public double fullPrice(Date settle, Date end, double yield) {
        double y = yield / 100;
        if (freq <= 0) {
            double cash = prncpl * (1 + rate / 100 * RdiData.days(valueDt, end) / 365.0);
            int d = RdiData.days(settle, end);
            return d <= 365 ? cash / (1 + y * d / 365.0) : cash / Math.pow(1 + y, d / 365.0);
        }
        double coupon = prncpl * rate / 100 / freq;
        Date[] p = period(settle);
        int n = 0;
        Date c = p[1];
        int step = 12 / freq;
        while (!c.after(end)) {
            n++;
            c = RdiData.addMonths(p[1], step * n);
        }
        if (n <= 1) {
            return (prncpl + coupon) / (1 + y * RdiData.days(settle, end) / 365.0);
        }
        double w = (double) RdiData.days(settle, p[1]) / RdiData.days(p[0], p[1]);
        double sum = 0;
        for (int k = 0; k < n; k++) {
            sum += coupon / Math.pow(1 + y / freq, w + k);
        }
        return sum + prncpl / Math.pow(1 + y / freq, w + n - 1);
    }

    /** Yield in percent for a full price per 100 face, cash flows up to the end date. */
    public double yield(Date settle, Date end, double fullPrice) {
        double lo = -50;
        double hi = 200;
        for (int i = 0; i < 200; i++) {
            double mid = (lo + hi) / 2;
            if (fullPrice(settle, end, mid) > fullPrice) {
                lo = mid;
            } else {
                hi = mid;
            }
        }
        return (lo + hi) / 2;
    }
}
