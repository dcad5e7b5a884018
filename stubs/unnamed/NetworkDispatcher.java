/* Stand-in for Volley's NetworkDispatcher: a thread that performs the requests of the network
 * queue, keeps cacheable bodies, and hands the result to the delivery. */
package unnamed;

import java.io.IOException;
import java.util.concurrent.PriorityBlockingQueue;

public class NetworkDispatcher extends Thread {
    public final PriorityBlockingQueue<Request<?>> networkQueue;
    public final Network network;
    public final Cache cache;
    public final ExecutorDelivery delivery;
    /**
     * Set with an interrupt to end the thread (RequestQueue.start).
     */
    public volatile boolean quit;

    public NetworkDispatcher(PriorityBlockingQueue<Request<?>> networkQueue, Network network, Cache cache,
            ExecutorDelivery delivery) {
        this.networkQueue = networkQueue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (true) {
            Request<?> request;
            try {
                request = networkQueue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
            try {
                byte[] data = network.perform(request);
                // The body is kept whenever the request allows caching, whatever the response
                // headers say, unlike Volley, which stores only what the headers make cacheable.
                if (request.shouldCache) {
                    cache.put(request.url, data);
                }
                request.parseAndPost(data, delivery);
            } catch (IOException | RuntimeException e) {
                // A bad address (e.g. "" from a config without it) fails the request like Volley does.
                delivery.postError(request, new RequestError(e));
            }
        }
    }
}
