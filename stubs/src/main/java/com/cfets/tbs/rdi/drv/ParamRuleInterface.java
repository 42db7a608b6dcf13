/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): system-parameter query, answered from the
 * "param" records (name, value) of the stand-in's data file (stub.RdiData). A record applies when each of its optional
 * fields prdctCd, qtTp, pltfrmIndctr, senderCompID, senderSubID, queryParameter, dtCnfrm lists the input's value
 * (comma-separated). A query parameter "2|platform|product|holiday type|holiday class|currencies|speed" asks for the
 * settlement date (yyyyMMdd) of that speed from today on the currencies' business days, given under the speed.
 * Null means the data cannot be read.
 */
package com.cfets.tbs.rdi.drv;

import com.cfets.tbs.rdi.entity.ParamInputValue;
import com.cfets.tbs.rdi.entity.ParamOutValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.stub.RdiData;

import imix.client.core.ImixSession;

public class ParamRuleInterface {

    public static ParamOutValue getParamRule(ImixSession session, ParamInputValue input, TimeOutParam... timeOutParams) {
        RdiData data = RdiData.data();
        if (data == null || input == null) {
            return null;
        }
        ParamOutValue out = new ParamOutValue();
        for (RdiData.Rec r : data.find("param")) {
            if (r.get("name") != null && r.allows("prdctCd", input.getPrdctCd()) && r.allows("qtTp", input.getQtTp())
                    && r.allows("pltfrmIndctr", input.getPltfrmIndctr()) && r.allows("senderCompID", input.getSenderCompID())
                    && r.allows("senderSubID", input.getSenderSubID())
                    && r.allows("queryParameter", input.getQueryParameter()) && r.allows("dtCnfrm", input.getDtCnfrm())) {
                out.getAramMap().put(r.get("name"), r.get("value"));
            }
        }
        String query = input.getQueryParameter();
        if (query != null && query.startsWith("2|")) {
            String[] p = query.split("\\|", -1);
            if (p.length >= 7) {
                String date = RdiData.format(data.settlementDate(RdiData.today(), p[6], p[5]));
                if (date != null) {
                    out.getAramMap().put(p[6], date);
                }
            }
        }
        return out;
    }
}
