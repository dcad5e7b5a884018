/* Stand-in for Volley's Cache: response bodies kept by URL for requests that allow caching. */
package unnamed;

public interface Cache {
    /**
     * The kept body for the key, or null when there is none.
     */
    byte[] get(String key);

    void put(String key, byte[] data);

    /**
     * Keeps nothing: every request goes to the network.
     */
    class NoCache implements Cache {
        @Override
        public byte[] get(String key) {
            return null;
        }

        @Override
        public void put(String key, byte[] data) {
        }
    }
}
