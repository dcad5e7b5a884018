/* Stand-in for androidx's PagerAdapter (served only as an AAR): the pages that a ViewPager shows. */
package androidx.viewpager.widget;

import android.view.ViewGroup;

/**
 * Makes and removes the pages of a ViewPager. The pager keeps the objects that instantiateItem
 * returns and hands them back to destroyItem.
 */
public abstract class PagerAdapter {
    /**
     * Set by the ViewPager showing this adapter; rebuilds its page when the data set changes.
     */
    public Runnable changeListener;

    public abstract int getCount();

    /**
     * Creates the page at position, adds it to container and returns it.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * Removes a page that instantiateItem made from container.
     */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /**
     * Only rebuilds the shown page; androidx's ViewPager re-checks kept pages with
     * getItemPosition.
     */
    public void notifyDataSetChanged() {
        if (changeListener != null) {
            changeListener.run();
        }
    }
}
