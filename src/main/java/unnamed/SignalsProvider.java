package unnamed;

import java.util.concurrent.TimeUnit;

public final class SignalsProvider implements Factory {
    public final Provider<SignalsTaskGraph> clientProvider;
    public final Provider<SignalsTransformer> configProvider;
    public final Provider<SignalSource> timeoutProvider;

    public SignalsProvider(Provider<SignalsTaskGraph> clientProvider, Provider<SignalsTransformer> configProvider,
            Provider<SignalSource> timeoutProvider) {
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
        this.timeoutProvider = timeoutProvider;
    }

    @Override
    public final Object get() {
        TaskGraph client = clientProvider.get();
        SignalsTransformer transformer = configProvider.get();
        SignalSource source = timeoutProvider.get();
        TaskBuilder config = client.begin(TaskType.GENERATE_SIGNALS, source.getSignals()).then(transformer);
        // The timeout is read from the flags on every get, so a changed flag affects only tasks
        // built afterwards.
        int sec = (ClientSingletons.instance.flags.get(Flags.SIGNALS_TIMEOUT_SECONDS));
        return config.withTimeout(sec, TimeUnit.SECONDS).build();
    }
}
