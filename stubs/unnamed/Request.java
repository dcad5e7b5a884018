/* Stand-in for Volley's Request (Volley's jar on Maven Central lacks the fields RequestQueue uses):
 * one HTTP request whose response bytes are parsed on a dispatcher thread and delivered to its
 * listener, or its failure to its error listener, on the main thread. */
package unnamed;

import android.util.Log;

public abstract class Request<T> implements Comparable<Request<?>> {
    /**
     * HTTP method names, indexed by the method number: 0 is GET, 1 POST, 2 PUT, 3 DELETE.
     */
    public static final String[] METHOD_NAMES = {"GET", "POST", "PUT", "DELETE"};

    public RequestQueue requestQueue;
    public int sequence;
    /**
     * This starts false, unlike Volley's Request, where caching is on by default.
     */
    public boolean shouldCache;
    public final int method;
    public final String url;
    /**
     * JSON sent with the request, or null for none.
     */
    public byte[] body;
    public final Response.Listener<T> listener;
    public final Response.ErrorListener errorListener;

    public Request(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /**
     * Turns the response bytes into the delivered value; runs on a dispatcher thread.
     */
    public abstract T parse(byte[] data) throws Exception;

    public void addMarker(String marker) {
        Log.v("Request", marker + " " + url);
    }

    /**
     * Parses on the calling dispatcher thread and posts the value, or the parse failure.
     */
    public final void parseAndPost(byte[] data, ExecutorDelivery delivery) {
        try {
            delivery.postResponse(this, parse(data));
        } catch (Exception e) {
            delivery.postError(this, new RequestError(e));
        }
    }

    /**
     * Called on the main thread after delivery: the request leaves its queue's current set and
     * the queue's finished listeners hear of it.
     */
    public final void finish() {
        addMarker("done");
        synchronized (requestQueue.currentRequests) {
            requestQueue.currentRequests.remove(this);
        }
        synchronized (requestQueue.requestFinishedListeners) {
            for (RequestFinishedListener listener : requestQueue.requestFinishedListeners) {
                listener.onRequestFinished(this);
            }
        }
    }

    /**
     * Earlier adds come first out of the priority queues.
     */
    @Override
    public int compareTo(Request<?> other) {
        // Order is by sequence alone, unlike Volley, which orders by priority first (so its image
        // requests, LOW there, wait behind normal ones) and then by sequence.
        return Integer.compare(sequence, other.sequence);
    }
}
