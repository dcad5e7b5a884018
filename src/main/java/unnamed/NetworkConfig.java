/*
 * Exposes a network session, a retry count and an enabled flag.
 */
package unnamed;

public interface NetworkConfig {
    public NetworkSession getSession();

    public int getRetryCount();

    public boolean isEnabled();

}
