/* Stand-in for Volley's CacheDispatcher: the thread that answers cacheable requests from the cache
 * and passes misses on to the network queue. */
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;

public class CacheDispatcher extends Thread {
    public final PriorityBlockingQueue<Request<?>> cacheQueue;
    public final PriorityBlockingQueue<Request<?>> networkQueue;
    public final Cache cache;
    public final ExecutorDelivery delivery;
    /**
     * Set with an interrupt to end the thread (RequestQueue.start).
     */
    public volatile boolean quit;

    public CacheDispatcher(PriorityBlockingQueue<Request<?>> cacheQueue, PriorityBlockingQueue<Request<?>> networkQueue,
            Cache cache, ExecutorDelivery delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (true) {
            Request<?> request;
            try {
                request = cacheQueue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
            // Any kept body counts as a hit here, unlike Volley, which sends expired entries and
            // those needing a refresh on to the network.
            byte[] data = cache.get(request.url);
            if (data == null) {
                request.addMarker("cache-miss");
                networkQueue.add(request);
            } else {
                request.addMarker("cache-hit");
                request.parseAndPost(data, delivery);
            }
        }
    }
}
