/*
 * Cancel button of HomeActivity's rate dialog. The dialog is dismissed before finish, so it closes
 * while its activity is still alive.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.activities.HomeActivity;

/**
 * The rate dialog's cancel button: dismisses the dialog and closes the screen, as back would
 * have.
 */
public final class RateCancelListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final Dialog dialog;

    public RateCancelListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
