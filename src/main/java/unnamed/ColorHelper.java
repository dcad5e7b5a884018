/*
 * A thin static wrapper over Context.getColor that reads a colour resource in one call.
 */
package unnamed;

import android.content.Context;

public class ColorHelper {
    /**
     * Returns the color resource resId resolved against context's theme.
     */
    public static int getColor(Context context, int resId) {
        return context.getColor(resId);
    }
}
