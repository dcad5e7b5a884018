/* Stand-in for the Google ad SDK's loaded app-open ad behind its binder (the SDK is not served):
 * shows a plain full-screen placeholder. */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.RemoteException;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OpenAdDelegate {
    /**
     * Puts a full-screen dialog reading "Ad" with a "Close" button over the wrapped activity and
     * reports it shown; closing it (the button or back) reports it dismissed.
     */
    public void show(ObjectWrapper<Activity> activityWrapper, ShowCallbackAdapter callback) throws RemoteException {
        Activity activity = activityWrapper.object;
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
        dialog.setOnDismissListener(dismissed -> callback.onDismissed());
        dialog.show();
        callback.onShown();
    }
}
