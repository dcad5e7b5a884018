/* Stand-in for an ad SDK internal (the SDK is not served): describes a task (its input, the steps
 * applied to it and a time limit) and builds it into a running Future. */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class TaskBuilder {
    public final TaskType type;
    public final Future<?> input;
    public final Executor executor;
    public final ArrayList<SignalsTransformer> steps = new ArrayList<>();
    public int timeout;
    /**
     * Null means no time limit.
     */
    public TimeUnit timeoutUnit;

    public TaskBuilder(TaskType type, Future<?> input, Executor executor) {
        this.type = type;
        this.input = input;
        this.executor = executor;
    }

    /**
     * Adds a step; steps run in the order they were added, each on the previous one's result.
     */
    public TaskBuilder then(SignalsTransformer step) {
        steps.add(step);
        return this;
    }

    public TaskBuilder withTimeout(int timeout, TimeUnit unit) {
        this.timeout = timeout;
        this.timeoutUnit = unit;
        return this;
    }

    /**
     * Starts the task on the executor. The Future fails with a TimeoutException (the cause of
     * get's ExecutionException) when the task is not done within the time limit.
     */
    public Future<Object> build() {
        CompletableFuture<Object> task = CompletableFuture.supplyAsync(this::run, executor);
        return timeoutUnit == null ? task : task.orTimeout(timeout, timeoutUnit);
    }

    private Object run() {
        try {
            Object value = input.get();
            for (SignalsTransformer step : steps) {
                value = step.transform(value);
            }
            return value;
        } catch (Exception e) {
            throw new CompletionException(e);
        }
    }
}
