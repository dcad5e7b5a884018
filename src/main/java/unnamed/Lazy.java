/*
 * Provider that calls its delegate once, caches the result and drops the delegate afterward.
 */
package unnamed;

public final class Lazy<T> implements Provider<T> {
    /**
     * Sentinel that marks no value yet, so a null result can still be cached.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> provider;
    public volatile Object instance = UNINITIALIZED;

    public static <P extends Provider<T>,T> Provider<T> wrapIfNeeded(P p) {
       // Providers that already cache are returned as they are, so they are not wrapped twice.
       if ((p instanceof Lazy) || (p instanceof DoubleCheck)){
            return p;
       }
       return new Lazy<>(p);
    }

    public Lazy(Provider<T> t) {
        this.provider = t;
    }

    @Override
    public final T get() {
        Object res = this.instance;
        if (res == UNINITIALIZED) {
            Provider<T> resolveDelegate = this.provider;
            if (resolveDelegate == null) {
                // Another thread already resolved the value and released the provider.
                res = this.instance;
            } else {
                res = resolveDelegate.get();
                this.instance = res;
                // Clearing the delegate after the value is stored lets the delegate be released.
                this.provider = null;
            }
        }
        return (T) res;
    }
}
