/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): counterparty trading account lookup,
 * answered like TradingAccountRuleInterface from the "account", "trader" and "institution" records of the data file.
 */
package com.cfets.tbs.rdi.cbt;

import com.cfets.tbs.rdi.entity.TimeOutParam;
import com.cfets.tbs.rdi.entity.TradingAccountInputValue;
import com.cfets.tbs.rdi.entity.TradingAccountOutValue;

import imix.client.core.ImixSession;

import java.util.List;

public class CounterpartyTradingAccountRuleInterface {

    public static List<TradingAccountOutValue> getInterface(ImixSession session, TradingAccountInputValue input,
            TimeOutParam... timeOutParams) {
        return TradingAccountRuleInterface.lookup(input);
    }
}
