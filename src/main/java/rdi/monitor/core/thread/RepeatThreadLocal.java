/*
 * Keeps a boolean repeat flag on ThreadLocalCacheVo.cacheVo().getLocalVo(): setRepeat sets it to
 * true, reduce sets it to false, and get reads it.
 */
package rdi.monitor.core.thread;

public class RepeatThreadLocal {

    private RepeatThreadLocal() {
    }

    public static boolean get() {
        return ThreadLocalCacheVo.cacheVo().getLocalVo().isRepeat();
    }

    public static void setRepeat() {
        ThreadLocalCacheVo.cacheVo().getLocalVo().setRepeat(true);
    }

    public static void reduce() {
        ThreadLocalCacheVo.cacheVo().getLocalVo().setRepeat(false);
    }
}
