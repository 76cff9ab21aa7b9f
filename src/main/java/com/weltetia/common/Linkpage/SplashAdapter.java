/*
 * Serves a fixed list of prebuilt page views to a ViewPager. Each page is the list element at its
 * position: it is added to the container when instantiated, matched to its page object by
 * identity, and removed from the container when destroyed.
 */
package com.weltetia.common.Linkpage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class SplashAdapter extends PagerAdapter {
    private List<View> views;

    public SplashAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // The empty check gives 0, which is what size() would return anyway. The list reference is
        // kept as passed.
        return this.views.isEmpty() ? 0 : this.views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void startUpdate(ViewGroup viewGroup) {
        super.startUpdate(viewGroup);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = this.views.get(position);
        // Each page view's id becomes its index, so the third view gets id 2.
        view.setId(position);
        container.addView(view);
        return view;
    }
}
