/* Stand-in for an ad SDK internal (the SDK is not served): the SDK's settings, each a typed key
 * with a default. */
package unnamed;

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

    /**
     * The key's value; nothing sets one here, so it is the key's default.
     */
    public <T> T get(Key<T> key) {
        return key.defaultValue;
    }
}
