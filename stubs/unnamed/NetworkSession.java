/* Stand-in for an ad SDK internal (the SDK is not served): the network session a NetworkConfig
 * hands out; no caller uses its members, so it declares none. */
package unnamed;

public interface NetworkSession {
}
