/* Stand-in for the Google ad SDK's load-callback binder (the SDK is not served): turns a loader's
 * answer into the app's OpenAd.LoadCallback call. */
package unnamed;

public class LoadCallbackAdapter {
    public final OpenAd.LoadCallback callback;

    public LoadCallbackAdapter(OpenAd.LoadCallback callback) {
        this.callback = callback;
    }

    public void onLoaded(OpenAdDelegate delegate) {
        callback.onLoaded(new OpenAdImpl(delegate));
    }
}
