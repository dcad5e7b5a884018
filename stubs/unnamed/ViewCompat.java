/* Stand-in for androidx core's ViewCompat (served only as an AAR): the transition-name lookup. */
package unnamed;

import android.view.View;

public class ViewCompat {
    /**
     * The view's transition name, or null when it has none.
     */
    public static String getTransitionName(View view) {
        // Unlike androidx's ViewCompat, this stub calls View directly, with no fallback for API
        // levels below 21.
        return view.getTransitionName();
    }
}
