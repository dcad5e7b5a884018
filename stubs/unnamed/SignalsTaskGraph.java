/* Stand-in for an ad SDK internal (the SDK is not served): the task graph that signal gathering
 * runs on. */
package unnamed;

import java.util.concurrent.Executor;

public class SignalsTaskGraph extends TaskGraph {
    public SignalsTaskGraph(Executor executor) {
        super(executor);
    }
}
