/* Part of the ad SDK stand-ins (the SDK is not served): the plain full-screen placeholder that a
 * shown app-open or interstitial ad puts on screen. */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdPlaceholder {
    /**
     * Shows a full-screen dialog reading "Ad" with a "Close" button over the activity; closing it
     * (the button or back) calls onClosed.
     */
    public static void show(Activity activity, DialogInterface.OnDismissListener onClosed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView label = new TextView(activity);
        label.setText("Ad");
        layout.addView(label);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(view -> dialog.dismiss());
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(onClosed);
        dialog.show();
    }
}
