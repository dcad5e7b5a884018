/* Stand-in for the ad SDK's per-activity helper under the second name StickerOperationActivity
 * uses (the ad SDK is not served): the same AdHelper. */
package unnamed;

import android.app.Activity;

public class ActivityHelper extends AdHelper {
    public ActivityHelper(Activity activity, boolean flag) {
        super(activity, flag);
    }
}
