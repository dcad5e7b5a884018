/*
 * Error handler for the interstitial promo picture request. It only logs under "adstype", so
 * interstitialBitmap is never set and the flows do not show that promo.
 */
package unnamed;

import android.util.Log;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.HomeActivity;

/**
 * The interstitial promo picture did not load: only logged, so that promo stays off.
 */
public final class InterstitialImageErrorListener implements Response.ErrorListener {
    public final HomeActivity activity;

    public InterstitialImageErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        Log.w("adstype", "interstitial promo picture not loaded", error);
    }
}
