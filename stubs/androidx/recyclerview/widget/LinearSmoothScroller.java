/* Stand-in for androidx's LinearSmoothScroller (served only as an AAR): a smooth scroller whose
 * time follows a speed in milliseconds per pixel. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.DisplayMetrics;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    public DisplayMetrics displayMetrics;

    public LinearSmoothScroller(Context context) {
        this.displayMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Milliseconds per pixel: 25 ms per inch.
     */
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 25f / displayMetrics.densityDpi;
    }

    @Override
    public int calculateTimeForScrolling(int distance) {
        // Unlike androidx, a negative distance is not made positive first.
        return (int) Math.ceil(distance * calculateSpeedPerPixel(displayMetrics));
    }
}
