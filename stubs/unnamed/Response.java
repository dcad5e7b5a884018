/* Stand-in for Volley's Response listener interfaces: what a Request delivers to, on the main
 * thread. */
package unnamed;

public final class Response {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(RequestError error);
    }
}
