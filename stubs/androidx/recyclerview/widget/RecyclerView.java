/* Stand-in for androidx's RecyclerView (served only as an AAR; the app calls it by the minified
 * member names of its own build, which no published jar has): shows every item of its adapter in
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
    public d adapter;
    /**
     * The holder of every item, by position.
     */
    public final List<z> holders = new ArrayList<>();
    /**
     * The scroll listeners, told of every scroll change. A listener may clear the list.
     */
    public List<p> a_16 = new ArrayList<>();
    /**
     * The ScrollView or HorizontalScrollView that the layout manager's orientation chose.
     */
    public FrameLayout scrollContainer;
    /**
     * The LinearLayout of item views (or of rows of them) inside scrollContainer.
     */
    public LinearLayout content;
    /**
     * The position that i0 scrolls to at the next layout, when item bounds are known; -1 for none.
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
        layoutManager.recyclerView = this;
        boolean horizontal = layoutManager.orientation == 0;
        removeAllViews();
        scrollContainer = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        scrollContainer.setOnScrollChangeListener((view, x, y, oldX, oldY) -> {
            // By index, so a listener clearing the list ends the loop.
            for (int i = 0; i < a_16.size(); i++) {
                a_16.get(i).b(this, x - oldX, y - oldY);
            }
        });
        content = new LinearLayout(getContext());
        content.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        scrollContainer.addView(content, horizontal ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
                horizontal ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT);
        addView(scrollContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fill();
    }

    public void setAdapter(d adapter) {
        if (this.adapter != null) {
            this.adapter.a.recyclerViews.remove(this);
        }
        this.adapter = adapter;
        adapter.a.recyclerViews.add(this);
        fill();
    }

    /**
     * Replaces the item views with a new holder for every item of the adapter, each bound.
     */
    public void fill() {
        if (adapter == null) {
            return;
        }
        content.removeAllViews();
        holders.clear();
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).spanCount : 1;
        LinearLayout row = content;
        for (int position = 0; position < adapter.a(); position++) {
            if (spanCount > 1 && position % spanCount == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(spanCount);
                content.addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            z holder = adapter.d(this, 0);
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
        z holder = holders.get(position);
        adapter.c(holder, position);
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
        if (holders.size() != adapter.a()) {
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
            scrollContainer.scrollTo(layoutManager.orientation == 0 ? offset : 0, layoutManager.orientation == 0 ? 0 : offset);
        }
        pendingPosition = -1;
    }

    /**
     * Smoothly scrolls to position through the layout manager's W0.
     */
    public void l0(int position) {
        layoutManager.W0(this, new w(), position);
    }

    /**
     * Stops a smooth scroll and scrolls to position through the layout manager's C1.
     */
    public void i0(int position) {
        if (smoothScroll != null) {
            smoothScroll.cancel();
        }
        layoutManager.C1(position);
    }

    /**
     * Adds a scroll listener.
     */
    public void h(p listener) {
        a_16.add(listener);
    }

    /**
     * The adapter: a() is the item count, d creates a holder and c binds it to a position.
     */
    public abstract static class d {
        public final AdapterDataObservable a = new AdapterDataObservable();

        public abstract int a();

        public abstract z d(ViewGroup parent, int viewType);

        public abstract void c(z holder, int position);
    }

    /**
     * Tells the RecyclerViews showing an adapter that its data changed.
     */
    public static class AdapterDataObservable {
        public final List<RecyclerView> recyclerViews = new ArrayList<>();

        /**
         * Redraws every item of each RecyclerView showing the adapter.
         */
        public void b() {
            for (RecyclerView recyclerView : recyclerViews) {
                recyclerView.dataChanged();
            }
        }
    }

    /**
     * The holder of one item view.
     */
    public abstract static class z {
        public final View itemView;

        public z(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * A scroll listener.
     */
    public abstract static class p {
        /**
         * Called after the RecyclerView scrolled by dx and dy pixels.
         */
        public void b(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /**
     * A smooth scroller, started by the layout manager's X0.
     */
    public abstract static class v {
        /**
         * The position to scroll to.
         */
        public int a_6;

        /**
         * The direction towards targetPosition, or null when unknown. The stand-in scrolls to the
         * target's laid out bounds, so it does not need the direction.
         */
        public PointF a(int targetPosition) {
            return null;
        }

        /**
         * How many milliseconds scrolling over distance pixels takes.
         */
        public abstract int timeForScrolling(int distance);
    }

    /**
     * The state handed to smooth scrolls; it holds nothing.
     */
    public static class w {
    }
}
