/*
 * Stores and reads an Integer area id on ThreadLocalCacheVo.cacheVo().getLocalVo(), looking the
 * cache object up anew on each call.
 */
package rdi.monitor.core.thread;

public class MsgIdThreadLocal {

    private MsgIdThreadLocal() {
    }

    public static Integer get() {
        return ThreadLocalCacheVo.cacheVo().getLocalVo().getMsgIdAreaId();
    }

    public static void setMsgId(Integer areaId) {
        ThreadLocalCacheVo.cacheVo().getLocalVo().setMsgIdAreaId(areaId);
    }
}
