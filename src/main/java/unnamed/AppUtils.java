/*
 * Static helpers shared by the editing screens: the cached face positions, the extension for saved
 * pictures, and screen metrics taken from the system resources.
 */
package unnamed;

import android.content.res.Resources;
import android.util.SparseArray;

public class AppUtils {
    /**
     * Faces found by the last StickerPlacementTask, keyed by index. Null until a detection has run,
     * which makes StickerOperationActivity.onStickerClick run one.
     */
    public static SparseArray<FaceInfo> facePositions;
    /**
     * Extension of saved pictures. PNG keeps the capture's pixels exact.
     */
    public static String imageExtension = ".png";

    /**
     * Returns the full display width in pixels from the system display metrics, not the width of
     * any window.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Converts dp to pixels at the screen density, rounded: 60 dp at density 3 gives 180.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
