/*
 * Stand-in for the exchange's RDI service client (not part of the plug-in): its date helper.
 */
package com.cfets.tbs.rdi.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /** Today (now) in the given SimpleDateFormat pattern, e.g. "yyyyMMdd". */
    public static String currentDate(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
