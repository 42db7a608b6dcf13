/*
 * Eager singleton whose only behaviour is getSession(), which delegates to
 * SessionThreadLocal.instance().getSession(); it stores no session itself.
 */
package rdi.monitor.data;

import imix.client.core.ImixSession;

import rdi.monitor.core.thread.SessionThreadLocal;

/**
 * 一级数据
 */
public class BasicObject {


    private static final BasicObject bo = new BasicObject();

    private BasicObject() {
    }

    public static final BasicObject instance() {
        return bo;
    }


    public ImixSession getSession() {
        return SessionThreadLocal.instance().getSession();
    }

}
