/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): its string helpers.
 */
package com.cfets.tbs.rdi.util;

public class StringUtil {

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
