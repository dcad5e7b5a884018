/*
 * Success handler for the native promo picture request. It puts the bitmap into the home screen's
 * preview image, gives that image and the install button the same click action, and then makes
 * both visible.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.HomeActivity;

/**
 * Shows the native promo's picture with its install button; a tap on either opens the promo's
 * click address.
 */
public final class NativeImageListener implements Response.Listener<Bitmap> {
    public final HomeActivity activity;

    public NativeImageListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        activity.previewImage.setImageBitmap(bitmap);
        // nativeBanner is read when the tap happens, not when the listener is made, so a later
        // change of the current promo changes where taps go.
        View.OnClickListener openPromo = view ->
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HomeActivity.nativeBanner.click)));
        activity.previewImage.setOnClickListener(openPromo);
        activity.installButton.setOnClickListener(openPromo);
        // The picture and button become visible only now, after the picture and click action are
        // in place.
        activity.previewImage.setVisibility(View.VISIBLE);
        activity.installButton.setVisibility(View.VISIBLE);
    }
}
