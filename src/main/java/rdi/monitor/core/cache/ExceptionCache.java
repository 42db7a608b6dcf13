/*
 * Singleton that keeps an exception per calculation-point id. A FIFO queue of ids limits it to 100
 * entries, and the queue order decides which map entry is evicted.
 */
package rdi.monitor.core.cache;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
* @Description: 存放计算点的异常信息，最多保留最近100条，超出时移除最早存入的。
*/
public class ExceptionCache {

    private static final ExceptionCache CACHE = new ExceptionCache();

    private static final Logger LOG = LoggerFactory.getLogger(ExceptionCache.class);

    private Map<String, Exception> map = new ConcurrentHashMap<>();

    private BlockingQueue<String> queue = new ArrayBlockingQueue<>(100);

    private ExceptionCache() {

    }

    public static ExceptionCache getCache() {
        return CACHE;
    }

    public void putException(String cId, Exception ex) {
        // Removing cId first moves a repeated id to the back instead of queueing it twice. When
        // offer fails because 100 ids are queued, the oldest id is taken and its exception
        // dropped, so the 101st distinct id evicts the first.
        queue.remove(cId);
        while (!queue.offer(cId)) {
            try {
                map.remove(queue.take());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        map.put(cId, ex);
    }


    public Exception getException(String cId) {
        return map.get(cId);
    }

}
