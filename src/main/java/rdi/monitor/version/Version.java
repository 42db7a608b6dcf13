/*
 * Holds a fixed version label, returns it from a static getter, and prints it with a second fixed
 * string when run directly.
 */
package rdi.monitor.version;

import java.util.HashMap;
import java.util.Map;

public class Version {

    private static final String VERSION = "V1.4.0.1";
    public static final Map<String, String> VERSIONS = new HashMap<>(3);

    public static String getVersion() {
        return VERSION;
    }

    private static final String DATA = "20200422";

    /**
     * Writes two lines to standard output, one labelled ETL and one labelled DATA.
     */
    public static void main(String[] args) {
        System.out.println("ETL:" + VERSION);
        System.out.println("DATA: " + DATA);
    }
}
