/*
 * Hands out one shared ScreenInfo held in a static field, whatever context getInstance is given,
 * and reads the status bar height from the platform's resources by its name.
 */
package unnamed;

import android.content.Context;

public class ScreenInfo {
    public static ScreenInfo instance = new ScreenInfo();

    public static ScreenInfo getInstance(Context context) {
        return instance;
    }

    /**
     * The platform's "status_bar_height" dimension in pixels, or 0 when it has none.
     */
    public int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
