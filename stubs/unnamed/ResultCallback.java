/* Stand-in for an ad SDK internal (the SDK is not served): receives the outcome of an
 * asynchronous call. */
package unnamed;

public interface ResultCallback {
    void onSuccess(Object result);

    void onError(Throwable error);
}
