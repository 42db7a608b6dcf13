/*
 * Scans the class path for verifier classes and keeps a static table from rule key to class name
 * for later lookup. getClasses collects candidate names with findInDirectory for directory URLs
 * and findInJar for jar URLs, loads each without initializing it, filters it and passes the
 * survivors to register. getClassKeyMap and getClassKeySet read that table, so they only show
 * classes of packages already scanned.
 */
package rdi.monitor.util;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rdi.monitor.core.inner.AbstractVerify;

/**
 * 扫描校验类.
 * getClasses finds the concrete AbstractVerify subclasses of a package and its subpackages, from
 * class directories and from jars, nested classes included, and registers each under the rule key
 * "SimpleName:" with its binary name (Outer$Inner for a nested class), as Class.forName needs it.
 * Registrations add up over calls, one per entry of Class_Paths.
 */
public class ClassUtils {
    private static final Logger LOG = LoggerFactory.getLogger(ClassUtils.class);

    private static final String CLASS_SUFFIX = ".class";

    /**
     * A HashMap, so getClassKeySet yields its keys in no set order.
     */
    private static final Map<String, String> CLASS_KEY_MAP = new HashMap<String, String>();

    private ClassUtils() {
    }

    public static Set<Class<?>> getClasses(String packageName) {
        Set<Class<?>> classes = new LinkedHashSet<Class<?>>();
        // For "rdi.monitor.core" the resource path is "rdi/monitor/core".
        String packagePath = packageName.trim().replace('.', '/');
        ClassLoader classLoader = ClassUtils.class.getClassLoader();
        List<String> classNames = new ArrayList<String>();
        try {
            // One URL per class-path entry holding the package, so classes split over several
            // directories or jars are all found.
            Enumeration<URL> urls = classLoader.getResources(packagePath);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    findInDirectory(new File(url.toURI()), packageName.trim(), classNames);
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jarFile = ((JarURLConnection) url.openConnection()).getJarFile();
                    // The trailing slash keeps a sibling such as "rdi/monitor/coreX/" from
                    // matching the prefix "rdi/monitor/core".
                    findInJar(jarFile, packagePath + "/", classNames);
                }
            }
        } catch (Exception e) {
            // An exception ends the URL loop, but names collected before it are still loaded
            // below.
            LOG.error("scan package {} failed!", packageName, e);
        }
        for (String className : classNames) {
            Class<?> clazz;
            try {
                // initialize=false loads the class without running its static initializers.
                clazz = Class.forName(className, false, classLoader);
            } catch (ClassNotFoundException | LinkageError e) {
                LOG.warn("class {} can not be loaded: {}", className, e.toString());
                // LinkageError covers classes whose dependencies cannot be resolved; such a class
                // is skipped and the scan goes on.
                continue;
            }
            if (AbstractVerify.class.isAssignableFrom(clazz) && !clazz.isInterface()
                    && !Modifier.isAbstract(clazz.getModifiers()) && !clazz.isAnonymousClass()
                    && !clazz.isLocalClass()) {
                classes.add(clazz);
                register(clazz);
            }
        }
        return classes;
    }

    /**
     * Two verifiers with one simple name share one rule key. A top-level class keeps the key
     * against a nested one (unclassified.AccruedInterestAmt against
     * CheckNumberRegexAndPrecision$AccruedInterestAmt); otherwise the first one found keeps it.
     */
    private static void register(Class<?> clazz) {
        String key = clazz.getSimpleName() + ":";
        String registered = CLASS_KEY_MAP.get(key);
        // Same name means the same class was found again, e.g. on a second scan; putting it back
        // changes nothing.
        if (registered == null || registered.equals(clazz.getName())) {
            CLASS_KEY_MAP.put(key, clazz.getName());
        } else if (registered.contains("$") && clazz.getEnclosingClass() == null) {
            LOG.warn("rule key {}: {} replaces {}", key, clazz.getName(), registered);
            CLASS_KEY_MAP.put(key, clazz.getName());
        } else {
            LOG.warn("rule key {}: {} is kept, {} is not registered", key, registered, clazz.getName());
        }
    }

    private static void findInDirectory(File dir, String packageName, List<String> classNames) {
        File[] files = dir.listFiles();
        // listFiles returns null for a non-directory or an I/O error; that branch is skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findInDirectory(file, packageName + "." + file.getName(), classNames);
            } else if (file.getName().endsWith(CLASS_SUFFIX)) {
                String name = file.getName();
                // File "Foo.class" found while scanning package "a.b" gives "a.b.Foo".
                classNames.add(packageName + "." + name.substring(0, name.length() - CLASS_SUFFIX.length()));
            }
        }
    }

    private static void findInJar(JarFile jarFile, String packagePath, List<String> classNames) {
        Enumeration<JarEntry> entries = jarFile.entries();
        while (entries.hasMoreElements()) {
            String name = entries.nextElement().getName();
            if (name.startsWith(packagePath) && name.endsWith(CLASS_SUFFIX)) {
                // Entry "rdi/monitor/core/x/Foo.class" becomes "rdi.monitor.core.x.Foo"; every
                // depth below the prefix is included.
                classNames.add(name.substring(0, name.length() - CLASS_SUFFIX.length()).replace('/', '.'));
            }
        }
    }

    /**
     * "SimpleName:" to the binary class name, for every verifier registered so far.
     */
    public static Map<String, String> getClassKeyMap() {
        // Returns the map itself, not a copy, so callers see later registrations and changes they
        // make reach it.
        return CLASS_KEY_MAP;
    }

    public static Set<String> getClassKeySet() {
        return CLASS_KEY_MAP.keySet();
    }
}
