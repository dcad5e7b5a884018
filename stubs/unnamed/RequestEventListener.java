/* Stand-in for Volley's RequestQueue.RequestEventListener: told of a request's events
 * (RequestQueue.add sends event 0, added). */
package unnamed;

public interface RequestEventListener {
    void onRequestEvent(Request<?> request, int event);
}
