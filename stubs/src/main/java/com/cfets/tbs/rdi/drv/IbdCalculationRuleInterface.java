/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): interbank deposit (IBD) calculator,
 * computed from the input and the stand-in's data file (stub.RdiData: holidays, "term"/"basis" records).
 * First settlement date: confirmation date (today when absent) plus the speed's business days; maturity withdrawal
 * date: deposit period days later, moved to the next business day. Interest = amount * rate / 100 * days / basis (360
 * unless a "basis" record of product IBD says otherwise); maturity amount = amount + interest. Payment "2" (all at
 * maturity): one interest period. Otherwise the first period ends on the first interest settlement date and the
 * following ones are as many months long as the first (at least one), the last ending at maturity.
 * Instrument: the "term" record of product IBD for the period, else "IBD" + 3-digit days. Null when the data cannot be
 * read or an input figure is missing or not numeric.
 */
package com.cfets.tbs.rdi.drv;

import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.entity.ibd.IbdCalcInputValue;
import com.cfets.tbs.rdi.entity.ibd.IbdCalcOutValue;
import com.cfets.tbs.rdi.entity.ibd.PymntInfo;
import com.cfets.tbs.rdi.stub.RdiData;

import imix.client.core.ImixSession;

import java.math.BigDecimal;
import java.util.Date;

public class IbdCalculationRuleInterface {

    public static IbdCalcOutValue getIbdCalculationRule(ImixSession session, IbdCalcInputValue input, TimeOutParam... timeOutParams) {
        RdiData data = RdiData.data();
        BigDecimal period = input == null ? null : RdiData.num(input.getDpstPrd());
        BigDecimal amount = input == null ? null : RdiData.num(input.getDpstAmnt());
        BigDecimal rate = input == null ? null : RdiData.num(input.getDpstIntrstRate());
        if (data == null || period == null || amount == null || rate == null) {
            return null;
        }
        Date confirm = RdiData.date(input.getDtCnfrm());
        Date first = data.settlementDate(confirm == null ? RdiData.today() : confirm, input.getStlmntSpd(), "CNY");
        if (first == null) {
            return null;
        }
        Date maturity = data.following(RdiData.addDays(first, period.intValue()), "CNY");
        int days = RdiData.days(first, maturity);
        int basis = data.dayBasis("IBD", 360);
        BigDecimal total = RdiData.interest(amount, rate, days, basis);

        IbdCalcOutValue out = new IbdCalcOutValue();
        out.setFrstStlmntDt(RdiData.format(first));
        out.setMrtyWthdrwDt(RdiData.format(maturity));
        out.setOcpncyDays(String.valueOf(days));
        out.setTotlAcrdIntrst(RdiData.text(total));
        out.setMrtyWthdrwAmnt(RdiData.text(amount.add(total)));
        out.setInstrmnt(data.instrument("IBD", period.intValue(), "IBD"));

        Date firstEnd = RdiData.date(input.getFrstIntrstStlmntDt());
        if ("2".equals(input.getFrqncyPymnt()) || firstEnd == null || !firstEnd.after(first) || !firstEnd.before(maturity)) {
            out.getPymntInfoList().add(payment(1, first, maturity, total));
        } else {
            int months = Math.max(1, Math.round(RdiData.days(first, firstEnd) / 30f));
            Date start = first;
            Date end = firstEnd;
            for (int no = 1; start.before(maturity); no++) {
                if (!end.before(maturity)) {
                    end = maturity;
                }
                out.getPymntInfoList().add(payment(no, start, end, RdiData.interest(amount, rate, RdiData.days(start, end), basis)));
                start = end;
                end = data.following(RdiData.addMonths(firstEnd, months * no), "CNY");
            }
        }
        return out;
    }

    private static PymntInfo payment(int no, Date start, Date end, BigDecimal interest) {
        PymntInfo p = new PymntInfo();
        p.setPymntNo(String.valueOf(no));
        p.setSrvcDt(start);
        p.setIntrstStlmntDt(end);
        p.setAcrdIntrst(RdiData.text(interest));
        return p;
    }
}
