/*
 * Accepts requests and hands them to background dispatchers that share two priority queues. add
 * stamps each request with this queue and a sequence number, then routes it to the cache queue or
 * straight to the network queue. start launches one cache dispatcher and four network dispatchers
 * over those queues, all sharing one delivery built on a main-looper handler. Requests added
 * before start wait in the queues until it runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestQueue {
    public final Cache cache;
    public final Network network;
    public final ExecutorDelivery delivery;

    public CacheDispatcher cacheDispatcher;
    public final NetworkDispatcher[] networkDispatchers;

    public final AtomicInteger sequenceGenerator = new AtomicInteger();

    public final Set<Request<?>> currentRequests = new HashSet<>();

    public final PriorityBlockingQueue<Request<?>> cacheQueue = new PriorityBlockingQueue<>();
    public final PriorityBlockingQueue<Request<?>> networkQueue = new PriorityBlockingQueue<>();

    public final List<RequestFinishedListener> requestFinishedListeners = new ArrayList<>();

    public final List<RequestEventListener> eventListeners = new ArrayList<>();

    public RequestQueue(Cache cache, Network network) {
        Handler handler = new Handler(Looper.getMainLooper());
        this.cache = cache;
        this.network = network;
        // Fixed at four slots; start fills every slot.
        this.networkDispatchers = new NetworkDispatcher[4];
        this.delivery = new ExecutorDelivery(handler);
    }

    public final void start() {
        // Calling start again first sets quit on the old dispatchers and interrupts them before
        // replacing them.
        if (cacheDispatcher != null) {
            cacheDispatcher.quit = true;
            cacheDispatcher.interrupt();
        }

        for (NetworkDispatcher networkDispatcher : networkDispatchers) {
            if (networkDispatcher != null) {
                networkDispatcher.quit = true;
                networkDispatcher.interrupt();
            }
        }

        cacheDispatcher = new CacheDispatcher(cacheQueue, networkQueue, cache, delivery);
        cacheDispatcher.start();

        for (int i = 0; i < networkDispatchers.length; i++) {
            NetworkDispatcher networkDispatcher = new NetworkDispatcher(networkQueue, network, cache, delivery);
            networkDispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }
    }

    public final void notifyListeners(Request<?> request, int event) {
        // Listeners are called while the list's lock is held, so a listener that blocks delays
        // every other notifier.
        synchronized (eventListeners) {
            for (RequestEventListener listener : eventListeners) {
                listener.onRequestEvent(request, event);
            }
        }
    }

    public final <T> Request<T> add(Request<T> request) {
        // Tag the request as belonging to this queue and add it to the set of current requests.
        request.requestQueue = this;
        synchronized (currentRequests) {
            currentRequests.add(request);
        }

        // Process requests in the order they are added.
        request.sequence = sequenceGenerator.incrementAndGet();

        request.addMarker("add-to-queue");
        // Event code 0 is sent for an added request.
        notifyListeners(request, 0);

        // If the request is uncacheable, skip the cache queue and go straight to the network.
        if (!request.shouldCache) {
            networkQueue.add(request);
        } else {
            cacheQueue.add(request);
        }
        return request;
    }

}
