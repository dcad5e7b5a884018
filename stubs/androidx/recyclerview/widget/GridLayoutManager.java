/* Stand-in for androidx's GridLayoutManager (served only as an AAR): a vertical list whose items
 * come in rows of spanCount, each an even share of the width. */
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(VERTICAL, false);
        // There is no check that spanCount is at least 1; androidx throws
        // IllegalArgumentException.
        this.spanCount = spanCount;
    }
}
