/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): Southbound (SBB) system parameters,
 * answered like drv.ParamRuleInterface from the "param" records of the stand-in's data file.
 */
package com.cfets.tbs.rdi.cbt;

import com.cfets.tbs.rdi.drv.ParamRuleInterface;
import com.cfets.tbs.rdi.entity.ParamInputValue;
import com.cfets.tbs.rdi.entity.ParamOutValue;
import com.cfets.tbs.rdi.entity.TimeOutParam;

import imix.client.core.ImixSession;

public class SbbParamRuleInterface {

    public static ParamOutValue getParamRule(ImixSession session, ParamInputValue input, TimeOutParam... timeOutParams) {
        return ParamRuleInterface.getParamRule(session, input, timeOutParams);
    }
}
