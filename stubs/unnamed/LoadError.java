/* Stand-in for the Google ad SDK's LoadAdError (the SDK is not served): the stand-in's loads never
 * fail, so it carries nothing. */
package unnamed;

public class LoadError {
}
