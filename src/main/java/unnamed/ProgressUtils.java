/*
 * Holds at most one SpotsDialog in a static field, so any screen can hide the progress another
 * screen showed.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import dmax.dialog.SpotsDialog;

/**
 * One shared progress dialog: showing a new one dismisses the one before.
 */
public class ProgressUtils {
    public static AlertDialog dialog;

    public static void showProgress(Activity activity) {
        // Dismissing first keeps at most one dialog on screen and drops the reference to the old
        // one.
        hideProgress();
        dialog = new SpotsDialog.Builder().setContext(activity).build();
        dialog.show();
    }

    public static void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so that a second hideProgress call does nothing.
            dialog = null;
        }
    }
}
