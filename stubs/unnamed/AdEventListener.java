/* Stand-in for an ad SDK internal (the SDK is not served): a listener for an ad's events; no
 * caller invokes it, so it declares no methods. */
package unnamed;

public interface AdEventListener {
}
