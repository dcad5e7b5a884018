/* Stand-in for the Google ad SDK's AppOpenAd implementation (the SDK is not served): an ad that
 * shows through its delegate. */
package unnamed;

public class OpenAdImpl extends OpenAd {
    public final OpenAdDelegate delegate;

    public OpenAdImpl(OpenAdDelegate delegate) {
        this.delegate = delegate;
    }
}
