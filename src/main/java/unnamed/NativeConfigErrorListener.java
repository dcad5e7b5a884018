/*
 * Error handler for the native promo config request. It only logs under "adstype", so nativeBanner
 * stays unset and no promo picture is requested.
 */
package unnamed;

import android.util.Log;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.HomeActivity;

/**
 * The native promo config did not load: only logged, so that promo stays off.
 */
public final class NativeConfigErrorListener implements Response.ErrorListener {
    public final HomeActivity activity;

    public NativeConfigErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        Log.w("adstype", "native promo config not loaded", error);
    }
}
