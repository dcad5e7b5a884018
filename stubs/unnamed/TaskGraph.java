/* Stand-in for an ad SDK internal (the SDK is not served): starts tasks that run on its executor. */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public class TaskGraph {
    public final Executor executor;

    public TaskGraph(Executor executor) {
        this.executor = executor;
    }

    /**
     * Starts describing a task of the given type whose input is the given future's value.
     */
    public TaskBuilder begin(TaskType type, Future<?> input) {
        return new TaskBuilder(type, input, executor);
    }
}
