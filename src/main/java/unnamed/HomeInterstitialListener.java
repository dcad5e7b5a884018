/*
 * Keeps one interstitial ready on the home screen by asking the activity's ad manager for another
 * as each one closes.
 */
package unnamed;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.HomeActivity;

/**
 * The home screen's interstitial listener until a flow sets its own: a closed interstitial loads
 * the next one.
 */
public final class HomeInterstitialListener implements InterstitialListener {
    public final HomeActivity activity;

    public HomeInterstitialListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
        // A new default request each time, so a load starts as soon as the previous ad closes.
        activity.interstitialAdManager.load(new AdRequestParams.Builder().build());
    }
}
