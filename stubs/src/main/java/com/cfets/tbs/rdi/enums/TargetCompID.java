/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): the comp ids of its sessions.
 */
package com.cfets.tbs.rdi.enums;

public enum TargetCompID {
    CFETS_TRADING_INFI_6;

    /** The comp id: the constant's name with '-' for '_'. */
    public String getValue() {
        return name().replace('_', '-');
    }
}
