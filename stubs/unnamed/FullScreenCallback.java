/* Stand-in for the Google ad SDK's FullScreenContentCallback (the SDK is not served): what the app
 * hears about an ad it showed. */
package unnamed;

public abstract class FullScreenCallback {
    public abstract void onShown();

    public abstract void onDismissed();
}
