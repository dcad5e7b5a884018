/* Stand-in for Google Mobile Ads' InterstitialAd (the SDK is not served): answers like the
 * service. A load succeeds and reports loaded; show puts a full-screen placeholder with a Close
 * button on screen and reports opened; closing it reports closed. */
package unnamed;

import android.app.Activity;
import android.os.Handler;

public class InterstitialHelper {
    public final Activity activity;
    public String adUnitId;
    public InterstitialListener listener;
    public boolean loaded;

    public InterstitialHelper(Activity activity) {
        this.activity = activity;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Like the service, the result comes later on the main thread, to the listener set by then.
     */
    public void load(AdRequestParams request) {
        new Handler(activity.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * An ad is shown once: it is no longer loaded afterwards. The closed report goes to the
     * listener set when the placeholder closes (by its button or by back).
     */
    public void show() {
        // This shows even when nothing is loaded, unlike the SDK's InterstitialAd, which only logs
        // a warning when show comes before a load.
        loaded = false;
        AdPlaceholder.show(activity, closed -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
        if (listener != null) {
            listener.onAdOpened();
        }
    }
}
