/* Stand-in for Volley's RequestQueue.RequestFinishedListener: told on the main thread when a
 * request of the queue has been delivered. */
package unnamed;

public interface RequestFinishedListener {
    void onRequestFinished(Request<?> request);
}
