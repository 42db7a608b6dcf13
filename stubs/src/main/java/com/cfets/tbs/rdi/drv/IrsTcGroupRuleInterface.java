/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): IRS trading-group query, answered from
 * the "tcGroup" records (instnCd, grpId, grpNm, hasAcnts "1"/"true", frstParamSbcls) of the stand-in's data file
 * (stub.RdiData): the institution's groups among the requested group ids. Null means the data cannot be read.
 */
package com.cfets.tbs.rdi.drv;

import com.cfets.tbs.rdi.entity.TcGroupInputValue;
import com.cfets.tbs.rdi.entity.TcGroupOutputValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.stub.RdiData;

import imix.client.core.ImixSession;

import java.util.ArrayList;
import java.util.List;

public class IrsTcGroupRuleInterface {

    public static List<TcGroupOutputValue> getParamRule(ImixSession session, TcGroupInputValue input, TimeOutParam... timeOutParams) {
        RdiData data = RdiData.data();
        if (data == null || input == null) {
            return null;
        }
        List<TcGroupOutputValue> res = new ArrayList<>();
        for (TcGroupInputValue.grpAndprice gp : input.getGrpPriceList()) {
            RdiData.Rec r = data.first("tcGroup", "instnCd", input.getInstnCd(), "grpId", String.valueOf(gp.getGrpId()));
            if (r != null) {
                TcGroupOutputValue out = new TcGroupOutputValue();
                out.setGrpId(r.get("grpId"));
                out.setGrpNm(r.get("grpNm"));
                out.setHasAcnts("1".equals(r.get("hasAcnts")) || "true".equalsIgnoreCase(r.get("hasAcnts")));
                out.setFrstParamSbcls(r.get("frstParamSbcls"));
                res.add(out);
            }
        }
        return res;
    }
}
