/*
 * Holds one RuleOutValue per ImixSession in a static concurrent map. setCalcResult overwrites any
 * earlier value for that session, and getCalcResult returns null when no value was stored.
 */
package rdi.monitor.core.cache;

import com.cfets.tbs.rdi.entity.RuleOutValue;

import imix.client.core.ImixSession;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CrCalculationCache {

    private static Map<ImixSession, RuleOutValue> calcCache = new ConcurrentHashMap<ImixSession, RuleOutValue>(1);

    private CrCalculationCache() {

    }

    public static void setCalcResult(ImixSession session, RuleOutValue outValue) {
        calcCache.put(session, outValue);
    }

    public static RuleOutValue getCalcResult(ImixSession session) {
        return calcCache.get(session);
    }
}
