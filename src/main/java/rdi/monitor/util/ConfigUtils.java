/*
 * Copies version strings and switches from properties into static fields of Version and Constant.
 * Those fields hold these values only after setLoggers has run.
 */
package rdi.monitor.util;

import org.apache.commons.lang3.StringUtils;

import rdi.monitor.consts.Constant;
import rdi.monitor.version.Version;

/**
 *  set loggers properties about version and test sign
 *
 */
public class ConfigUtils {

    private ConfigUtils() {

    }
    public static void setLoggers() {
        //save all version data
        saveVersions(
                PropertyUtils.getPropertyValue("Bond_Version"),
                PropertyUtils.getPropertyValue("Crpo_Version"),
                PropertyUtils.getPropertyValue("Der_Version"));
        //for test flag
        Constant.TEST_SIGN = PropertyUtils.getPropertyValue("Test_Sign");
        Constant.CLASS_PATHS = PropertyUtils.getPropertyValue("Class_Paths");
        // Classes_Reading_Model is overwritten only when the key exists, so Constant keeps its own
        // value otherwise.
        if (PropertyUtils.isContainsKey("Classes_Reading_Model")) {
            Constant.CLASSES_READING_MODEL=PropertyUtils.getPropertyValue("Classes_Reading_Model");
        }
    }

    private static void saveVersions(String... bondVersions) {
        for (String bondVsions : bondVersions) {
            if (!StringUtils.isBlank(bondVsions)) {
                String[] bondVersionArray = bondVsions.split(",");
                for (String bondVersion : bondVersionArray) {
                    // Each comma-separated entry is keyed by its text before the first colon and
                    // stored whole, e.g. "bond:1.2" under "bond". A later entry with the same key
                    // replaces the earlier one, and blank arguments are skipped.
                    Version.VERSIONS.put(bondVersion.split(":")[0], bondVersion);
                }
            }
        }
    }

}
