/*
 * Fakes endless paging: with more than one page the adapter reports 300 positions, and
 * getRealPosition folds each onto a real page measured from a middle of 30. Subclasses set
 * pageCount and implement createItemView and bindItemView. destroyItem queues detached views, and
 * instantiateItem reuses them once at least two are waiting.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

public abstract class BaseCyclicNumberPagerAdapter extends PagerAdapter {
    int pageCount;
    protected Context context;
    private LinkedList<View> recycledViews;

    public BaseCyclicNumberPagerAdapter(Context context) {
        this.context = context;
        this.recycledViews = new LinkedList();
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public abstract View createItemView();

    public abstract void bindItemView(View view, int position);

    public int getRealPosition(int position) {
        int mid = 30;
        // With no pages every position maps to 0.
        if (this.pageCount == 0) {
            position = 0;
        } else {
            boolean positive = position >= mid;
            // Example with 4 pages: 30 gives 0, 33 gives 3 and 34 wraps to 0; going back, 29 gives
            // 3 and 28 gives 2.
            position = positive ? position - mid : mid - position - 1;
            position %= this.pageCount;
            if (!positive) {
                position = this.pageCount - position - 1;
            }
        }
        return position;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        View v = (View) object;
        container.removeView(v);
        this.recycledViews.add(v);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View v;
        // New views are created until two detached views are queued; after that the oldest queued
        // view is reused.
        if (this.recycledViews.size() < 2) {
             v = createItemView();
        } else {
             v = this.recycledViews.removeFirst();
        }
        bindItemView(v, getRealPosition(position));
        container.addView(v);
        return v;
    }

    public int getCount() {

        // With one page, position 0 maps to page 0, so a single page is not cycled.
        return (this.pageCount > 1) ? 300 : this.pageCount;
    }

    public boolean isViewFromObject(View view, Object object) {

        return (view == object);
    }
}
