/* Stand-in for an ad SDK internal (the SDK is not served): a listener together with the executor
 * its events are delivered on. */
package unnamed;

import java.util.concurrent.Executor;

public class ListenerExecutorPair<T> {
    public final T listener;
    public final Executor executor;

    public ListenerExecutorPair(T listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
