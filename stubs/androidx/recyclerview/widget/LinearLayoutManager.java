/* Stand-in for androidx's LinearLayoutManager (served only as an AAR; the app calls it by the
 * minified member names of its own build): chooses the orientation of a RecyclerView and scrolls
 * it to positions, smoothly or at once. */
package androidx.recyclerview.widget;

import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.LinearScroller;

public class LinearLayoutManager {
    /**
     * 0 is horizontal and 1 is vertical.
     */
    public int orientation;
    public RecyclerView recyclerView;

    /**
     * reverseLayout is not supported; the app passes false.
     */
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    /**
     * Smoothly scrolls to position with a LinearScroller; subclasses start their own scroller.
     */
    public void W0(RecyclerView recyclerView, RecyclerView.w state, int position) {
        RecyclerView.v scroller = new LinearScroller(recyclerView.getContext());
        scroller.a_6 = position;
        X0(scroller);
    }

    /**
     * Starts scrolling smoothly until the scroller's target item is at the start of the window (or
     * the scroll range ends), taking the scroller's time for the distance.
     */
    public void X0(RecyclerView.v scroller) {
        FrameLayout container = recyclerView.scrollContainer;
        int from = orientation == 0 ? container.getScrollX() : container.getScrollY();
        int to = offsetOf(scroller.a_6);
        if (recyclerView.smoothScroll != null) {
            recyclerView.smoothScroll.cancel();
        }
        recyclerView.smoothScroll = ObjectAnimator.ofInt(container, orientation == 0 ? "scrollX" : "scrollY", from, to)
                .setDuration(scroller.timeForScrolling(Math.abs(to - from)));
        recyclerView.smoothScroll.start();
    }

    /**
     * Scrolls so that the item at position is at the start of the window, at the next layout.
     */
    public void C1(int position) {
        recyclerView.pendingPosition = position;
        recyclerView.requestLayout();
    }

    /**
     * The first item that shows in the scroll window, even partly, or -1 when none does (as before
     * layout).
     */
    public int k1() {
        for (int position = 0; position < recyclerView.holders.size(); position++) {
            if (isVisible(position)) {
                return position;
            }
        }
        return -1;
    }

    /**
     * The last item that shows in the scroll window, even partly, or -1 when none does.
     */
    public int m1() {
        for (int position = recyclerView.holders.size() - 1; position >= 0; position--) {
            if (isVisible(position)) {
                return position;
            }
        }
        return -1;
    }

    /**
     * The adapter's item count.
     */
    public int J() {
        return recyclerView.adapter.a();
    }

    /**
     * The direction towards targetPosition along the orientation: -1 when it comes before the
     * first visible item, else 1.
     */
    public PointF a(int targetPosition) {
        int direction = targetPosition < k1() ? -1 : 1;
        return orientation == 0 ? new PointF(direction, 0) : new PointF(0, direction);
    }

    /**
     * Where the item at position starts in the scrolled content (its row's offset plus its own).
     */
    public int startOf(int position) {
        View itemView = recyclerView.holders.get(position).itemView;
        View parent = (View) itemView.getParent();
        return orientation == 0 ? parent.getLeft() + itemView.getLeft() : parent.getTop() + itemView.getTop();
    }

    /**
     * The scroll offset that puts the item at position at the start of the window, within the
     * scroll range.
     */
    public int offsetOf(int position) {
        FrameLayout container = recyclerView.scrollContainer;
        int range = orientation == 0 ? recyclerView.content.getWidth() - container.getWidth()
                : recyclerView.content.getHeight() - container.getHeight();
        return Math.max(0, Math.min(startOf(position), range));
    }

    /**
     * Whether the item at position shows in the scroll window, even partly.
     */
    public boolean isVisible(int position) {
        View itemView = recyclerView.holders.get(position).itemView;
        FrameLayout container = recyclerView.scrollContainer;
        int start = startOf(position);
        int end = start + (orientation == 0 ? itemView.getWidth() : itemView.getHeight());
        int windowStart = orientation == 0 ? container.getScrollX() : container.getScrollY();
        int windowEnd = windowStart + (orientation == 0 ? container.getWidth() : container.getHeight());
        return start < windowEnd && end > windowStart;
    }
}
