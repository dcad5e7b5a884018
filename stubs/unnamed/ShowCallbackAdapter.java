/* Stand-in for the Google ad SDK's full-screen callback binder (the SDK is not served): passes the
 * shown ad's events to the app's FullScreenCallback. */
package unnamed;

public class ShowCallbackAdapter {
    public final FullScreenCallback callback;

    public ShowCallbackAdapter(FullScreenCallback callback) {
        this.callback = callback;
    }

    public void onShown() {
        callback.onShown();
    }

    public void onDismissed() {
        callback.onDismissed();
    }
}
