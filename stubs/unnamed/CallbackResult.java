/* Stand-in for an ad SDK internal (the SDK is not served): the type of value a successful callback
 * delivers; no caller reads it, so it declares no methods. */
package unnamed;

public interface CallbackResult {
}
