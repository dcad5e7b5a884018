/* Stand-in for the ad SDK's loader that StickerOperationActivity makes and keeps (the ad SDK is
 * not served): it only keeps the activity; nothing calls it. */
package unnamed;

import android.app.Activity;

public class AdLoader {
    public Activity activity;

    public AdLoader(Activity activity) {
        this.activity = activity;
    }
}
