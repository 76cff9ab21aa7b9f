package com.weltetia.common.babel.view.view.nesting;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;

/**
 * Pager adapter whose pages each hold a RecyclerView. NestViewPagerView asks it about the current
 * item by position.
 */
public abstract class NestViewPagerAdapter extends PagerAdapter {
    /**
     * 判断子项是否已经滚动到顶
     *
     * @param position position
     * @return true if scrolled to top
     */
    public abstract boolean isChildAtTop(int position);


    /**
     * 滚动子项到顶
     *
     * @param position position
     */
    public abstract void scrollChildToTop(int position);

    /**
     * Get child recycler view at the given position
     *
     * @return the target recycler view
     */
    public abstract RecyclerView getRecyclerAt(int position);
}
