package com.weltetia.app.mall.select;

import android.widget.AbsListView;

final class BrandScrollListener implements AbsListView.OnScrollListener {
    final GoodActivity goodActivity;

    BrandScrollListener(GoodActivity goodActivity) {
        this.goodActivity = goodActivity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // Called on every scroll callback, so the visibility check runs very often.
        goodActivity.updateSnapToTopVisibility();
    }
}
