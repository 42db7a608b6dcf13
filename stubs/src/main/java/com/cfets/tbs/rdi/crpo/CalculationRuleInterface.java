/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): pledged-repo (CRPO) calculator, computed
 * from the input and the stand-in's data file (stub.RdiData: holidays, "term"/"basis" records). First settlement date:
 * today plus the speed's business days; due settlement date: repo maturity days later, moved to the next business day;
 * occupancy days between the two. Per custodian (institutions grouped by custodian code): face total = sum of nominal
 * volumes, conversion total = sum(nominal * (conversion ratio or clearing-house ratio) / 100), amount = the custodian's
 * trade amount, interest = amount * repo rate / 100 * occupancy days / basis (365 unless a "basis" record of product
 * CRPO says otherwise), settlement amount = amount + interest. The totals add the custodians up. Instrument: the "term"
 * record of product CRPO for the maturity, else "R" + 3-digit days. Null when the data cannot be read or the speed or
 * maturity is missing.
 */
package com.cfets.tbs.rdi.crpo;

import com.cfets.tbs.rdi.entity.InputValue;
import com.cfets.tbs.rdi.entity.RuleOutValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.stub.RdiData;

import imix.client.core.ImixSession;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class CalculationRuleInterface {

    public static RuleOutValue getCalculation(ImixSession session, InputValue input, TimeOutParam... timeOutParams) {
        RdiData data = RdiData.data();
        if (data == null || input == null || input.getSettlementSpeed() == null || input.getRepoMaturity() == null) {
            return null;
        }
        String ccy = input.getSettlementCurrency();
        Date first = data.settlementDate(RdiData.today(), input.getSettlementSpeed().toString(), ccy);
        if (first == null) {
            return null;
        }
        Date due = data.following(RdiData.addDays(first, input.getRepoMaturity()), ccy);
        int days = RdiData.days(first, due);
        int basis = data.dayBasis("CRPO", 365);
        RuleOutValue out = new RuleOutValue();
        out.setFirstSettlementDate(first);
        out.setDueSettlementDate(due);
        out.setOppcupancyDays(days);
        out.setInstrument(data.instrument("CRPO", input.getRepoMaturity(), "R"));

        Map<String, RuleOutValue.Institution> byCustodian = new LinkedHashMap<>();
        if (input.getInstitutions() != null) {
            for (InputValue.Institution in : input.getInstitutions()) {
                String key = String.valueOf(in.getCustodianInstitutionCode());
                RuleOutValue.Institution o = byCustodian.get(key);
                if (o == null) {
                    o = out.new Institution();
                    o.setCustodianInstitutionCode(in.getCustodianInstitutionCode());
                    byCustodian.put(key, o);
                    BigDecimal amount = in.getAmount();
                    if (amount != null && input.getRepoRate() != null) {
                        BigDecimal interest = RdiData.interest(amount, input.getRepoRate(), days, basis);
                        o.setCrossCustRepurchasesInterest(interest);
                        o.setCrossSettlementAmount(amount.add(interest));
                    }
                }
                if (in.getNominalVolume() != null) {
                    o.setCrossCustTotalNomianl(add(o.getCrossCustTotalNomianl(), in.getNominalVolume()));
                    BigDecimal ratio = in.getConversionPro() != null ? in.getConversionPro() : in.getClngConversionPro();
                    if (ratio != null) {
                        o.setCrossTotalConversionNmVol(add(o.getCrossTotalConversionNmVol(),
                                in.getNominalVolume().multiply(ratio).divide(BigDecimal.valueOf(100))));
                    }
                }
            }
        }
        for (RuleOutValue.Institution o : byCustodian.values()) {
            out.getInstitutions().add(o);
            out.setTotalFaceValue(add(out.getTotalFaceValue(), o.getCrossCustTotalNomianl()));
            out.setTotalConversionNmVol(add(out.getTotalConversionNmVol(), o.getCrossTotalConversionNmVol()));
            out.setRepurchasesInterest(add(out.getRepurchasesInterest(), o.getCrossCustRepurchasesInterest()));
            out.setSettlementAmount(add(out.getSettlementAmount(), o.getCrossSettlementAmount()));
        }
        return out;
    }

    /** a + b where a null operand counts as absent (null + null = null). */
    private static BigDecimal add(BigDecimal a, BigDecimal b) {
        return a == null ? b : b == null ? a : a.add(b);
    }
}
