/*
 * Okay button of HomeActivity's rate dialog. It stores the "ratingGiven" flag in the activity's
 * prefs, sends the user to the app's store listing with a web fallback, and then closes the
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.HomeActivity;

/**
 * The rate dialog's okay button: remembers that a rating was given (so back no longer asks),
 * opens the app's store page as the rate button does, and dismisses the dialog.
 */
public final class RateOkayListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final Dialog dialog;

    public RateOkayListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Set before the store opens, so the flag is saved even if the user leaves the store
        // without rating; apply writes it in the background.
        activity.prefs.edit().putBoolean("ratingGiven", true).apply();
        String appPackageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            // No store app: the store's web page instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        // The dialog is dismissed last, after the store has already been launched, whichever
        // intent opened it.
        dialog.dismiss();
    }
}
