package com.weltetia.common.Linkpage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages are the caller's own views, and each page object is the view itself, so isViewFromObject
 * compares by identity.
 */
public class SplashAdapter extends PagerAdapter {
    private List<View> views;

    public SplashAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return this.views.isEmpty() ? 0 : this.views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public void startUpdate(ViewGroup viewGroup) {
        super.startUpdate(viewGroup);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = this.views.get(i);
        // A page's id becomes its position in the list.
        view.setId(i);
        viewGroup.addView(view);
        return view;
    }
}
