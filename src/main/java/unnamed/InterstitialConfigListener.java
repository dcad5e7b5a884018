/*
 * Success handler for the interstitial promo config request. It shares
 * NativeConfigListener.addBanners for parsing, then starts the picture load whose handlers are
 * InterstitialImageListener and InterstitialImageErrorListener.
 */
package unnamed;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.HomeActivity;

import org.json.JSONObject;

/**
 * Reads the interstitial promo JSON, {"banners": [{"imgUrl": ..., "click": ...}, ...]}, into the
 * home screen's pending interstitial promos, makes the first one current and loads its picture. An
 * empty list leaves the promo off.
 */
public final class InterstitialConfigListener implements Response.Listener<JSONObject> {
    public final HomeActivity activity;

    public InterstitialConfigListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (NativeConfigListener.addBanners(activity, response, activity.pendingInterstitialAds)) {
            // Only the first parsed promo becomes current here; the others stay in
            // pendingInterstitialAds.
            HomeActivity.interstitialBanner = activity.pendingInterstitialAds.get(0);
            activity.loadInterstitialImage();
        }
    }
}
