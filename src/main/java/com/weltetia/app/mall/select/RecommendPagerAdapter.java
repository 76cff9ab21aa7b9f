/*
 * Supplies the pager's pages from the activity's innerListViews by index. While a page is
 * detached, its list's saved state is kept in pageStates, so the scroll position returns when the
 * page comes back.
 */
package com.weltetia.app.mall.select;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * viewpager的适配器
 */
final class RecommendPagerAdapter extends PagerAdapter {
    final RecommendActivity activity;

    RecommendPagerAdapter(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        if (position < activity.innerListViews.size()) {
            InnerListView list = (InnerListView) activity.innerListViews.get(position);
            if (list != null) {
                Parcelable state = list.onSaveInstanceState();
                // State is saved before the list is removed, keyed by position, and is restored in
                // instantiateItem.
                activity.pageStates.put(position, state);
                ((ViewPager) container).removeView(list);
            }
        }

    }

    @Override
    public int getCount() {
        return activity.innerListViews.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        InnerListView list = null;
        if (position < activity.innerListViews.size()) {
            list = (InnerListView) activity.innerListViews.get(position);
            if (list != null) {
                ((ViewPager) container).addView(list, 0);
                if (activity.pageStates.get(position) != null) {
                    list.onRestoreInstanceState((Parcelable) activity.pageStates.get(position));
                }
            }
        }
        // The list is its own page key, which isViewFromObject checks by identity; a position past
        // the list yields null.
        return list;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
