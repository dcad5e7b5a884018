/*
 * Gives subclasses an inner dispatcher that can still reach Activity's own back handling, which an
 * override of onBackPressed would otherwise hide.
 */
package unnamed;

import android.app.Activity;

/**
 * Base of CropActivity and StickerOperationActivity: a plain Activity whose backPressedDispatcher
 * gives subclasses that override onBackPressed a way to run the platform's default back.
 */
public class BaseActivity extends Activity {
    /**
     * Created with each activity instance; as an inner class it is bound to this activity.
     */
    public BackPressedDispatcher backPressedDispatcher = new BackPressedDispatcher();

    public class BackPressedDispatcher {
        /**
         * Runs Activity.onBackPressed, which closes the screen, skipping any subclass override.
         */
        public void onBackPressed() {
            BaseActivity.super.onBackPressed();
        }
    }
}
