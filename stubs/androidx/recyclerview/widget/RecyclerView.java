/* Stand-in for androidx's RecyclerView (served only as an AAR): shows every item of its adapter in
 * a LinearLayout (rows of spanCount items for a GridLayoutManager) inside a ScrollView, or inside
 * a HorizontalScrollView for a horizontal LinearLayoutManager. Nothing is recycled: each item
 * keeps its own holder while the adapter is set. */
package androidx.recyclerview.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {
    public LinearLayoutManager layoutManager;
    public Adapter adapter;
    /**
     * The holder of every item, by position.
     */
    public final List<ViewHolder> holders = new ArrayList<>();
    /**
     * The scroll listeners, told of every scroll change. A listener may clear them.
     */
    public final List<OnScrollListener> scrollListeners = new ArrayList<>();
    /**
     * The ScrollView or HorizontalScrollView that the layout manager's orientation chose.
     */
    public FrameLayout scrollContainer;
    /**
     * The LinearLayout of item views (or of rows of them) inside scrollContainer.
     */
    public LinearLayout content;
    /**
     * The position that scrollToPosition scrolls to at the next layout, when item bounds are known; -1 for none.
     */
    public int pendingPosition = -1;
    /**
     * The running smooth scroll, or null.
     */
    public Animator smoothScroll;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the scroll container for the manager's orientation and fills it with the adapter's
     * items, if there is an adapter already.
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // A manager already attached elsewhere is simply taken over; androidx throws
        // IllegalArgumentException then.
        layoutManager.recyclerView = this;
        boolean horizontal = layoutManager.orientation == LinearLayoutManager.HORIZONTAL;
        removeAllViews();
        scrollContainer = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        scrollContainer.setOnScrollChangeListener((view, x, y, oldX, oldY) -> {
            // By index, so a listener clearing the list ends the loop.
            for (int i = 0; i < scrollListeners.size(); i++) {
                scrollListeners.get(i).onScrolled(this, x - oldX, y - oldY);
            }
        });
        content = new LinearLayout(getContext());
        content.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        scrollContainer.addView(content, horizontal ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
                horizontal ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT);
        addView(scrollContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fill();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observable.recyclerViews.remove(this);
        }
        this.adapter = adapter;
        // A null adapter throws here; androidx accepts null and clears the list.
        adapter.observable.recyclerViews.add(this);
        fill();
    }

    /**
     * Replaces the item views with a new holder for every item of the adapter, each bound.
     */
    public void fill() {
        if (adapter == null) {
            return;
        }
        // content is null until setLayoutManager runs, so an adapter set first throws here;
        // androidx accepts either order.
        content.removeAllViews();
        holders.clear();
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).spanCount : 1;
        LinearLayout row = content;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (spanCount > 1 && position % spanCount == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(spanCount);
                content.addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            // viewType is always 0; androidx passes getItemViewType(position), which this Adapter
            // lacks.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holders.add(holder);
            row.addView(holder.itemView);
            bind(position);
        }
    }

    /**
     * Binds the holder at position. Binding may give the item view layout params of another
     * layout, so it then gets LinearLayout params of the same size (an even share of its row in a
     * grid).
     */
    public void bind(int position) {
        ViewHolder holder = holders.get(position);
        adapter.onBindViewHolder(holder, position);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (holder.itemView.getParent() != content) {
            holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, params.height, 1f));
        } else if (!(params instanceof LinearLayout.LayoutParams)) {
            holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(params.width, params.height));
        }
    }

    /**
     * The adapter's data changed: binds every holder again, or builds them anew if the item count
     * changed.
     */
    public void dataChanged() {
        // Runs at once inside notifyDataSetChanged; androidx only marks items invalid and rebinds
        // them at the next layout.
        if (holders.size() != adapter.getItemCount()) {
            fill();
            return;
        }
        for (int position = 0; position < holders.size(); position++) {
            bind(position);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingPosition >= 0 && pendingPosition < holders.size()) {
            int offset = layoutManager.offsetOf(pendingPosition);
            scrollContainer.scrollTo(layoutManager.orientation == LinearLayoutManager.HORIZONTAL ? offset : 0, layoutManager.orientation == LinearLayoutManager.HORIZONTAL ? 0 : offset);
        }
        pendingPosition = -1;
    }

    /**
     * Smoothly scrolls to position through the layout manager.
     */
    public void smoothScrollToPosition(int position) {
        // Throws when no layout manager is set; androidx logs an error and ignores the call.
        layoutManager.smoothScrollToPosition(this, new State(), position);
    }

    /**
     * Stops a smooth scroll and scrolls to position through the layout manager.
     */
    public void scrollToPosition(int position) {
        if (smoothScroll != null) {
            smoothScroll.cancel();
        }
        layoutManager.scrollToPosition(position);
    }

    /**
     * Adds a scroll listener.
     */
    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /**
     * Removes every scroll listener.
     */
    public void clearOnScrollListeners() {
        scrollListeners.clear();
    }

    /**
     * The adapter: the item count, a new holder, and a holder bound to a position.
     */
    public abstract static class Adapter {
        public final AdapterDataObservable observable = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }
    }

    /**
     * Tells the RecyclerViews showing an adapter that its data changed.
     */
    public static class AdapterDataObservable {
        public final List<RecyclerView> recyclerViews = new ArrayList<>();

        /**
         * Redraws every item of each RecyclerView showing the adapter.
         */
        public void notifyChanged() {
            for (RecyclerView recyclerView : recyclerViews) {
                recyclerView.dataChanged();
            }
        }
    }

    /**
     * The holder of one item view.
     */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            // A null itemView is kept; androidx throws IllegalArgumentException.
            this.itemView = itemView;
        }
    }

    /**
     * A scroll listener.
     */
    public abstract static class OnScrollListener {
        /**
         * Called after the RecyclerView scrolled by dx and dy pixels.
         */
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /**
     * A smooth scroller, started by the layout manager's startSmoothScroll.
     */
    public abstract static class SmoothScroller {
        /**
         * The position to scroll to.
         */
        private int targetPosition;

        public void setTargetPosition(int targetPosition) {
            this.targetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return targetPosition;
        }

        /**
         * The direction towards targetPosition, or null when unknown. The stand-in scrolls to the
         * target's laid out bounds, so it does not need the direction.
         */
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return null;
        }

        /**
         * How many milliseconds scrolling over distance pixels takes.
         */
        public abstract int calculateTimeForScrolling(int distance);
    }

    /**
     * The state handed to smooth scrolls; it holds nothing.
     */
    public static class State {
    }
}
