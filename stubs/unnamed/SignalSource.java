/* Stand-in for an ad SDK internal (the SDK is not served): gathers the device signals sent with an
 * ad request; they may arrive later, so they come as a Future. */
package unnamed;

import java.util.concurrent.Future;

public interface SignalSource {
    Future<?> getSignals();
}
