/*
 * Tests strings for a plain decimal form with one precompiled pattern reused on every call.
 */
package rdi.monitor.util;

import java.util.regex.Pattern;

/**
 * 数值校验.
 */
public class NumberValidationUtils {

    /**
     * An optional minus, digits, and an optional fraction, as in the yield patterns of
     * CheckNumberRegexAndPrecision.
     */
    private static final Pattern REAL_NUMBER = Pattern.compile("^-?\\d+(\\.\\d+)?$");

    private NumberValidationUtils() {
    }

    /**
     * "12", "-1.5" and "0.25" pass; null, "", "1." and "1e3" do not.
     */
    public static boolean isRealNumber(String str) {
        // The null test must come first, since Pattern.matcher throws NullPointerException on
        // null.
        return str != null && REAL_NUMBER.matcher(str).matches();
    }
}
