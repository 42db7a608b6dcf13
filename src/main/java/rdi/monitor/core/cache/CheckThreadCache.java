/*
 * Keeps two static maps keyed by seq: a counter that put(seq) raises and remove(seq) lowers, and a
 * map from seq to a CheckRulesThread reference. The two maps are managed separately, so removeVo
 * clears only the thread reference and delete clears only the counter.
 */
package rdi.monitor.core.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rdi.monitor.core.thread.CheckRulesThread;

/**
 * 线程缓存.
 * <p/>
 * 保存计数和线程对象引用.
 *
 */

public class CheckThreadCache {

    private static Map<Integer, AtomicInteger> threadCache = new HashMap<Integer, AtomicInteger>();
    private static Map<Integer, CheckRulesThread> threadVoCache = new HashMap<Integer, CheckRulesThread>(); // 线程对象缓存.

    private CheckThreadCache() {
    }

    /**
     * Returns the new count for seq. The first call creates a counter at 1 and later calls
     * increment it, so three calls return 1, 2 and 3.
     */
    public static Integer put(Integer seq) {
        if (threadCache.containsKey(seq)) {
            return threadCache.get(seq).incrementAndGet();
        }

        threadCache.put(seq, new AtomicInteger(1));
        return 1;
    }

    /**
     * 存入线程对象引用.
     *
     * @param seq
     * @param thread
     */
    public static void put(Integer seq, CheckRulesThread thread) {
        threadVoCache.put(seq, thread);
    }

    /**
     * 获取线程引用.
     *
     * @param seq
     * @return
     */
    public static CheckRulesThread get(Integer seq) {
        return threadVoCache.get(seq);
    }

    public static void removeVo(Integer seq) {
        threadVoCache.remove(seq);
    }

    /**
     * Decrements without removing the entry, so the count can reach 0 or go below it. An unknown
     * seq returns 0 and creates no entry.
     */
    public static Integer remove(Integer seq) {
        if (threadCache.containsKey(seq)) {
            return threadCache.get(seq).decrementAndGet();
        }
        return 0;
    }

    /**
     * 彻底删除.
     *
     * @param seq
     */
    public static void delete(Integer seq) {
        threadCache.remove(seq);
    }
}
