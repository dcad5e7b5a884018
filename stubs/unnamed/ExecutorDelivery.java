/* Stand-in for Volley's ExecutorDelivery: posts each result or error to its request's listeners on
 * the handler's thread (the main thread), then finishes the request. */
package unnamed;

import android.os.Handler;

public class ExecutorDelivery {
    public final Handler handler;

    public ExecutorDelivery(Handler handler) {
        this.handler = handler;
    }

    public <T> void postResponse(Request<T> request, T response) {
        // Nothing checks for cancellation first, unlike Volley, which finishes a canceled request
        // without delivering it.
        handler.post(() -> {
            request.listener.onResponse(response);
            request.finish();
        });
    }

    public void postError(Request<?> request, RequestError error) {
        handler.post(() -> {
            request.errorListener.onErrorResponse(error);
            request.finish();
        });
    }
}
