/*
 * Matches input against a regex supplied by the caller, compiled anew on each call.
 */
package rdi.monitor.util;

import java.util.regex.Pattern;

/**
 * 正则校验.
 */
public class PatternUtils {

    private PatternUtils() {
    }

    /**
     * The whole input must match the pattern (Matcher.matches, not find). A null input does not
     * match.
     */
    public static boolean validatePattern(String regex, String input) {
        // A malformed regex throws PatternSyntaxException.
        return input != null && Pattern.compile(regex).matcher(input).matches();
    }
}
