/*
 * Factory that, on each get, builds a signal generation task from a task graph, a transformer and
 * a signal source, bounded by a timeout read from flags.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class SignalsProvider implements Factory {
    public final Provider<SignalsTaskGraph> taskGraphProvider;
    public final Provider<SignalsTransformer> transformerProvider;
    public final Provider<SignalSource> sourceProvider;

    public SignalsProvider(Provider<SignalsTaskGraph> taskGraphProvider, Provider<SignalsTransformer> transformerProvider,
            Provider<SignalSource> sourceProvider) {
        this.taskGraphProvider = taskGraphProvider;
        this.transformerProvider = transformerProvider;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public final Object get() {
        TaskGraph taskGraph = taskGraphProvider.get();
        SignalsTransformer transformer = transformerProvider.get();
        SignalSource source = sourceProvider.get();
        // The task starts from the source's signals and chains the transformer after them.
        TaskBuilder builder = taskGraph.begin(TaskType.GENERATE_SIGNALS, source.getSignals()).then(transformer);
        // The timeout is read from the global flags on every call, so ClientSingletons.instance
        // must be set first.
        int timeoutSeconds = ClientSingletons.instance.flags.get(Flags.SIGNALS_TIMEOUT_SECONDS);
        return builder.withTimeout(timeoutSeconds, TimeUnit.SECONDS).build();
    }
}
