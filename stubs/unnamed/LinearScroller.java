/* Stand-in for androidx's LinearSmoothScroller (served only as an AAR, and minified in the app):
 * a smooth scroller whose time follows a speed in milliseconds per pixel. */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.RecyclerView;

public class LinearScroller extends RecyclerView.v {
    public DisplayMetrics displayMetrics;

    public LinearScroller(Context context) {
        this.displayMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Milliseconds per pixel: 25 ms per inch.
     */
    public float speedPerPixel(DisplayMetrics displayMetrics) {
        return 25f / displayMetrics.densityDpi;
    }

    @Override
    public int timeForScrolling(int distance) {
        return (int) Math.ceil(distance * speedPerPixel(displayMetrics));
    }
}
