/* Stand-in for androidx's ViewPager (served only as an AAR): shows one page of a PagerAdapter at
 * a time, full size, and a horizontal swipe goes to the next or previous page. */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Only the current page exists: changing the page destroys the old one through the adapter and
 * instantiates the new one.
 */
public class ViewPager extends ViewGroup {
    public PagerAdapter adapter;
    public int currentItem;
    /**
     * What the adapter's instantiateItem returned for currentItem, or null when there are no pages.
     */
    public Object currentPage;
    /**
     * The x where the gesture went down.
     */
    public float downX;
    /**
     * A gesture moving further than this (48 dp) sideways is a swipe.
     */
    public float swipeDistance;

    public ViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        swipeDistance = 48 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * androidx accepts null here to drop the adapter; this stub dereferences it.
     */
    public void setAdapter(PagerAdapter pagerAdapter) {
        adapter = pagerAdapter;
        currentPage = null;
        adapter.changeListener = new Runnable() {
            @Override
            public void run() {
                showPage(currentItem);
            }
        };
        showPage(0);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Switches at once; androidx scrolls smoothly to the page.
     */
    public void setCurrentItem(int item) {
        showPage(item);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Replaces the shown page by the one at item, kept within 0..count-1 (0 when there are none).
     */
    private void showPage(int item) {
        // Only the current page ever exists; androidx also keeps offscreenPageLimit pages (default
        // 1) on each side.
        if (currentPage != null) {
            adapter.destroyItem(this, currentItem, currentPage);
        }
        currentItem = Math.max(0, Math.min(item, adapter.getCount() - 1));
        currentPage = adapter.getCount() > 0 ? adapter.instantiateItem(this, currentItem) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }

    /**
     * Watches gestures that a page would take too, and takes them over once they are a swipe.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        // Judges by sideways distance alone; androidx starts a drag past the touch slop and gives
        // up on mostly vertical moves.
        return Math.abs(event.getX() - downX) > swipeDistance;
    }

    /**
     * On lifting the finger, a swipe to the left shows the next page and one to the right the
     * previous page.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > swipeDistance) {
                setCurrentItem(dx < 0 ? currentItem + 1 : currentItem - 1);
            }
        }
        return true;
    }
}
