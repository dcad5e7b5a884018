/* Stand-in for Volley's VolleyError: why a Request failed (the connection, the HTTP status or
 * parsing the body), handed to its error listener. */
package unnamed;

public class RequestError extends Exception {
    public RequestError(Throwable cause) {
        super(cause);
    }
}
