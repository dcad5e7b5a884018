/*
 * Success handler for the interstitial promo picture request. Storing the bitmap on the activity
 * is its whole effect; the flows read interstitialBitmap later.
 */
package unnamed;

import android.graphics.Bitmap;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.HomeActivity;

/**
 * Keeps the interstitial promo's picture: from then on the camera, gallery and My Creations flows
 * show it (showPictureDialog) before going on.
 */
public final class InterstitialImageListener implements Response.Listener<Bitmap> {
    public final HomeActivity activity;

    public InterstitialImageListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        activity.interstitialBitmap = bitmap;
    }
}
