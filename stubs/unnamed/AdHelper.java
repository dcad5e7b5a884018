/* Stand-in for the ad SDK's per-activity helper (the ad SDK is not served): it only keeps the
 * activity and the flag it was made with; callers just construct it. */
package unnamed;

import android.app.Activity;

public class AdHelper {
    public Activity activity;
    public boolean flag;

    public AdHelper(Activity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }
}
