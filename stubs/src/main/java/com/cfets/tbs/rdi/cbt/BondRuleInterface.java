/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): bond master data lookup, answered from
 * the "bond" records of the stand-in's data file (stub.RdiData). A code "X_n_desc" (bond_term_margin) resolves to
 * bond X. A bond whose optional "quoteTypes"/"products" fields do not list the input's quote type/product code is not
 * found. When "pledge" records (bondCd, qtTp, instrument, pledgeCoefficient) exist for the bond and the quote type,
 * one result per pledge instrument is given, coded "bondCd|instrument" with that coefficient. Unknown bonds are left
 * out (empty list when none is known); null means the data cannot be read.
 */
package com.cfets.tbs.rdi.cbt;

import com.cfets.tbs.rdi.entity.BondInputValue;
import com.cfets.tbs.rdi.entity.BondOutValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.stub.BondCalc;
import com.cfets.tbs.rdi.stub.RdiData;

import imix.client.core.ImixSession;

import java.util.ArrayList;
import java.util.List;

public class BondRuleInterface {

    public static List<BondOutValue> getInterface(ImixSession session, BondInputValue input, TimeOutParam... timeOutParams) {
        RdiData data = RdiData.data();
        if (data == null || input == null) {
            return null;
        }
        List<BondOutValue> res = new ArrayList<>();
        if (input.getBonds() == null) {
            return res;
        }
        for (BondInputValue.Bond b : input.getBonds()) {
            RdiData.Rec bond = data.bond(b.getBondCd());
            if (bond == null || !bond.allows("quoteTypes", input.getQtTp()) || !bond.allows("products", input.getPrdctCd())) {
                continue;
            }
            List<RdiData.Rec> pledges = data.find("pledge", "bondCd", bond.get("bondCd"), "qtTp", input.getQtTp());
            if (pledges.isEmpty()) {
                res.add(fill(bond, bond.get("bondCd"), bond.get("pledgeCoefficient")));
            }
            for (RdiData.Rec p : pledges) {
                res.add(fill(bond, bond.get("bondCd") + "|" + p.get("instrument"), p.get("pledgeCoefficient")));
            }
        }
        return res;
    }

    private static BondOutValue fill(RdiData.Rec r, String bondCd, String pledgeCoefficient) {
        BondOutValue out = new BondOutValue();
        out.setBondCd(bondCd);
        out.setBondId(r.get("bondId"));
        out.setBondCnShrtNm(r.get("bondCnShrtNm"));
        out.setCcyCd(r.get("ccyCd"));
        out.setCstdnInstnCd(r.get("cstdnInstnCd"));
        out.setBondTp(r.get("bondTp"));
        out.setBondTpNm(r.get("bondTpNm"));
        out.setBondMstrTp(r.get("bondMstrTp"));
        out.setBondIndicatorList(r.get("bondIndicatorList"));
        out.setOptnEmbdF(r.get("optnEmbdF"));
        out.setOptionSuspension(r.get("optionSuspension"));
        out.setNetStlmntIndctr(r.get("netStlmntIndctr"));
        out.setTraderSection(r.get("traderSection"));
        out.setSrNoId(r.get("srNoId"));
        out.setDlstngDt(RdiData.date(r.get("dlstngDt")));
        out.setNextPymntDay(RdiData.format(new BondCalc(r).nextCoupon(RdiData.today())));
        out.setPledgeCoefficient(pledgeCoefficient);
        return out;
    }
}
