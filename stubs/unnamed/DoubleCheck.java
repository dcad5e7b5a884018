/* Stand-in for Dagger's DoubleCheck as the ad SDK keeps it in its own package: a provider that
 * asks its delegate once, under a lock, and returns that value from then on. */
package unnamed;

public final class DoubleCheck<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> provider;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheck(Provider<T> provider) {
        this.provider = provider;
    }

    /**
     * Checks the cache once without the lock and again with it, so the delegate runs only once
     * even when threads race.
     */
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    // There is no reentrancy check, unlike Dagger, which throws if a recursive get
                    // returned a different value.
                    instance = result;
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
