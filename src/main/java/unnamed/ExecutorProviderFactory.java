/*
 * Builds a new ListenerExecutorPair on each get call, pairing a listener and an executor taken
 * fresh from the two providers.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorProviderFactory implements Factory {
    public final Provider<AdEventListener> listenerProvider;
    public final Provider<Executor> executorProvider;

    public ExecutorProviderFactory(Provider<AdEventListener> listenerProvider, Provider<Executor> executorProvider) {
        this.listenerProvider = listenerProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // Both providers are called once per get, listener first.
        return new ListenerExecutorPair<>(listenerProvider.get(), executorProvider.get());
    }
}
