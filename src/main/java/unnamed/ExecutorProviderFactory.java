package unnamed;

import java.util.concurrent.Executor;

/**
 * Each get builds a new pair; whether its parts are shared depends on the wrapped providers.
 */
public final class ExecutorProviderFactory implements Factory {
    public final Provider<AdEventListener> xiProvider;
    public final Provider<Executor> executorProvider;

    public ExecutorProviderFactory(Provider<AdEventListener> xiProvider, Provider<Executor> executorProvider) {
        this.xiProvider = xiProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        return new ListenerExecutorPair<>(xiProvider.get(), executorProvider.get());
    }
}
