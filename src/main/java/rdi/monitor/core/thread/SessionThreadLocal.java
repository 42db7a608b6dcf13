/*
 * Singleton accessor that stores and reads an ImixSession on
 * ThreadLocalCacheVo.cacheVo().getLocalVo(). The instance holds no state of its own, so every
 * caller of instance() shares one object, and the session lives only in the local object.
 */
package rdi.monitor.core.thread;

import imix.client.core.ImixSession;

public class SessionThreadLocal {

    private static final SessionThreadLocal SESSION_THREAD_LOCAL = new SessionThreadLocal();

    private SessionThreadLocal() {
    }

    public static SessionThreadLocal instance() {
        return SESSION_THREAD_LOCAL;
    }

    public ImixSession getSession() {
        return ThreadLocalCacheVo.cacheVo().getLocalVo().getSession();
    }

    public void setSession(ImixSession imixSession) {
        ThreadLocalCacheVo.cacheVo().getLocalVo().setSession(imixSession);
    }
}
