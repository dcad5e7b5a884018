/* Stand-in for the Google ad SDK's InitializationStatus (the SDK is not served): the stand-in
 * reports no adapters, so it carries nothing. */
package unnamed;

public class InitStatus {
}
