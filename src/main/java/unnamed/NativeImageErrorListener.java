/*
 * Error handler for the native promo picture request. It only logs under "adstype", so the picture
 * and install button stay hidden.
 */
package unnamed;

import android.util.Log;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.HomeActivity;

/**
 * The native promo picture did not load: only logged, so that promo stays off.
 */
public final class NativeImageErrorListener implements Response.ErrorListener {
    public final HomeActivity activity;

    public NativeImageErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        Log.w("adstype", "native promo picture not loaded", error);
    }
}
