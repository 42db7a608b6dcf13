/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): IBD transaction-statement check, answered
 * from the "ibdStmnt" records (ptyInstnCd, cpInstnCd) of the stand-in's data file (stub.RdiData): match indicator "1"
 * when a record links the two institutions (either way round), else "0". Null means the data cannot be read.
 */
package com.cfets.tbs.rdi.drv;

import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.entity.ibd.IbdTxnStmntInputValue;
import com.cfets.tbs.rdi.entity.ibd.IbdTxnStmntOutValue;
import com.cfets.tbs.rdi.stub.RdiData;

import imix.client.core.ImixSession;

public class IbdTxnStmntRuleInterface {

    public static IbdTxnStmntOutValue getIbdTxnStmntRule(ImixSession session, IbdTxnStmntInputValue input,
            TimeOutParam... timeOutParams) {
        RdiData data = RdiData.data();
        if (data == null || input == null) {
            return null;
        }
        String p = input.getPtyInstnCd();
        String c = input.getCpInstnCd();
        boolean match = data.first("ibdStmnt", "ptyInstnCd", p, "cpInstnCd", c) != null
                || data.first("ibdStmnt", "ptyInstnCd", c, "cpInstnCd", p) != null;
        IbdTxnStmntOutValue out = new IbdTxnStmntOutValue();
        out.setMtchCndtnIndctr(match ? "1" : "0");
        return out;
    }
}
