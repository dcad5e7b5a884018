/* Stand-in for the SpotsDialog library's progress dialog (not served by Maven Central): the builder
 * makes a plain AlertDialog showing a spinning ProgressBar and "Loading". */
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SpotsDialog {

    public static class Builder {
        public Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * The dialog cannot be cancelled by the user; its owner dismisses it.
         */
        public AlertDialog build() {
            // 16 dp around the spinner and between it and the message.
            int padding = (int) (16 * this.context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(this.context);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(this.context));
            TextView message = new TextView(this.context);
            message.setText("Loading");
            message.setPadding(padding, 0, 0, 0);
            layout.addView(message);
            // Always uncancelable with a fixed message; the library's Builder defaults to
            // cancelable and offers setMessage and setCancelable.
            return new AlertDialog.Builder(this.context).setView(layout).setCancelable(false).create();
        }
    }
}
