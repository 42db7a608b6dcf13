/*
 * Hands out one ReentrantLock per market seq and creates it on first request. shareLock guards the
 * map, so concurrent getLock calls for the same seq receive the same lock object.
 */
package rdi.monitor.core.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * @Description: 本地小市场锁.
 */
public class MarketLockCache {

    private static Map<Integer, Lock> lockMap = new HashMap<>(1);

    private static Lock shareLock = new ReentrantLock();

    private MarketLockCache() {

    }

    public static Lock getLock(int seq) {
        try {
            shareLock.lock();
            if (!lockMap.containsKey(seq)) {
                Lock mkLock = new ReentrantLock();
                lockMap.put(seq, mkLock);
                return mkLock;
            }
            return lockMap.get(seq);
        } finally {
            shareLock.unlock();
        }
    }

    /**
     * Returns the removed lock, or null if none existed. A later getLock for that seq creates a
     * new lock, distinct from any lock a caller still holds.
     */
    public static Lock removeLock(int seq) {
        try {
            shareLock.lock();
            return lockMap.remove(seq);
        } finally {
            shareLock.unlock();
        }
    }

}
