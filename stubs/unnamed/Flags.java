/* Stand-in for an ad SDK internal (the SDK is not served): the SDK's settings, each a typed key
 * with a default, and the values set for them. */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class Flags {
    /**
     * How long signal gathering may take, in seconds.
     */
    public static final Key<Integer> SIGNALS_TIMEOUT_SECONDS = new Key<>(1);

    public static class Key<T> {
        public final T defaultValue;

        public Key(T defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    private final ConcurrentHashMap<Key<?>, Object> values = new ConcurrentHashMap<>();

    /**
     * The value set for the key, or its default when none is set.
     */
    public <T> T get(Key<T> key) {
        return (T) values.getOrDefault(key, key.defaultValue);
    }

    public <T> void set(Key<T> key, T value) {
        values.put(key, value);
    }
}
