/*
 * Holds settings in one static Properties that loadProperty fills and the getters read, so a file
 * must be loaded before its keys are asked for; reads before that see null.
 */
package rdi.monitor.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 配置参数读取.
 * Every loadProperty call adds its file to one shared Properties, so FirstCheckRules' FTP settings
 * file and rules/rules.properties are read as one set; a key found in both keeps the value of the
 * file loaded last.
 */
public class PropertyUtils {
    private static final Logger LOG = LoggerFactory.getLogger(PropertyUtils.class);

    /**
     * Never cleared; loading one file again only rewrites its keys.
     */
    private static final Properties PROPERTIES = new Properties();

    private PropertyUtils() {
    }

    /**
     * Loads a file-system path, or else a class-path resource of that name. It runs in the static
     * block of FirstCheckRules, so a null path, a missing file or a read error is only logged.
     */
    public static void loadProperty(String path) {
        // null, "" and whitespace-only paths all stop here.
        if (StringUtils.isBlank(path)) {
            LOG.error("配置文件路径为空!");
            return;
        }
        InputStream inputStream = null;
        try {
            File file = new File(path);
            // A real file on disk wins over a class-path resource of the same relative name.
            if (file.isFile()) {
                inputStream = new FileInputStream(file);
            } else {
                inputStream = PropertyUtils.class.getClassLoader().getResourceAsStream(path);
            }
            // getResourceAsStream gives null when no such resource exists.
            if (inputStream == null) {
                LOG.error("配置文件 {} 不存在!", path);
                return;
            }
            // Read as UTF-8, not the ISO-8859-1 that Properties.load(InputStream) assumes, so
            // non-Latin text in values is kept as written.
            PROPERTIES.load(new InputStreamReader(inputStream, "UTF-8"));
            LOG.info("配置文件 {} 加载完成", path);
        } catch (Exception e) {
            LOG.error("配置文件 {} 加载失败!", path, e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LOG.error("IO close error!!!", e);
                }
            }
        }
    }

    /**
     * Returns null for a key that no loaded file holds.
     */
    public static String getPropertyValue(String key) {
        return PROPERTIES.getProperty(key);
    }

    /**
     * Returns null for a missing key; a value that is not a whole number throws
     * NumberFormatException.
     */
    public static Integer getPropertyIntegerValue(String key) {
        String value = PROPERTIES.getProperty(key);
        // Trimmed first: " 30 " gives 30, while "3.5" or "abc" throws.
        return value == null ? null : Integer.valueOf(value.trim());
    }

    public static boolean isContainsKey(String key) {
        // True for a key from any file loaded so far, even one whose value is blank.
        return PROPERTIES.containsKey(key);
    }
}
