/* Stand-in for androidx's LinearLayoutManager (served only as an AAR): chooses the orientation of
 * a RecyclerView and scrolls it to positions, smoothly or at once. */
package androidx.recyclerview.widget;

import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * HORIZONTAL or VERTICAL.
     */
    public int orientation;
    public RecyclerView recyclerView;

    /**
     * reverseLayout is not supported; the app passes false.
     */
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        // Any int is taken, and everything but HORIZONTAL acts as vertical; androidx throws
        // IllegalArgumentException for other orientations.
        this.orientation = orientation;
    }

    /**
     * Smoothly scrolls to position with a LinearSmoothScroller; subclasses start their own scroller.
     */
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /**
     * Starts scrolling smoothly until the scroller's target item is at the start of the window (or
     * the scroll range ends), taking the scroller's time for the distance.
     */
    public void startSmoothScroll(RecyclerView.SmoothScroller scroller) {
        FrameLayout container = recyclerView.scrollContainer;
        int from = orientation == HORIZONTAL ? container.getScrollX() : container.getScrollY();
        int to = offsetOf(scroller.getTargetPosition());
        if (recyclerView.smoothScroll != null) {
            recyclerView.smoothScroll.cancel();
        }
        recyclerView.smoothScroll = ObjectAnimator.ofInt(container, orientation == HORIZONTAL ? "scrollX" : "scrollY", from, to)
                .setDuration(scroller.calculateTimeForScrolling(Math.abs(to - from)));
        recyclerView.smoothScroll.start();
    }

    /**
     * Scrolls so that the item at position is at the start of the window, at the next layout.
     */
    public void scrollToPosition(int position) {
        recyclerView.pendingPosition = position;
        recyclerView.requestLayout();
    }

    /**
     * The first item that shows in the scroll window, even partly, or -1 when none does (as before
     * layout).
     */
    public int findFirstVisibleItemPosition() {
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
    public int findLastVisibleItemPosition() {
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
    public int getItemCount() {
        // Throws when no adapter is set; androidx returns 0 then.
        return recyclerView.adapter.getItemCount();
    }

    /**
     * The direction towards targetPosition along the orientation: -1 when it comes before the
     * first visible item, else 1.
     */
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // With nothing visible, findFirstVisibleItemPosition gives -1, so this answers 1; androidx
        // returns null when there are no children.
        int direction = targetPosition < findFirstVisibleItemPosition() ? -1 : 1;
        return orientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    /**
     * Where the item at position starts in the scrolled content (its row's offset plus its own).
     */
    public int startOf(int position) {
        View itemView = recyclerView.holders.get(position).itemView;
        View parent = (View) itemView.getParent();
        return orientation == HORIZONTAL ? parent.getLeft() + itemView.getLeft() : parent.getTop() + itemView.getTop();
    }

    /**
     * The scroll offset that puts the item at position at the start of the window, within the
     * scroll range.
     */
    public int offsetOf(int position) {
        FrameLayout container = recyclerView.scrollContainer;
        int range = orientation == HORIZONTAL ? recyclerView.content.getWidth() - container.getWidth()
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
        int end = start + (orientation == HORIZONTAL ? itemView.getWidth() : itemView.getHeight());
        int windowStart = orientation == HORIZONTAL ? container.getScrollX() : container.getScrollY();
        int windowEnd = windowStart + (orientation == HORIZONTAL ? container.getWidth() : container.getHeight());
        return start < windowEnd && end > windowStart;
    }
}
