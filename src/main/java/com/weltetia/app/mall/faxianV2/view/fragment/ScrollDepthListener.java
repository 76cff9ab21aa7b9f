package com.weltetia.app.mall.faxianV2.view.fragment;

import android.support.v7.widget.RecyclerView;

/**
 * Adds up how far the express news list has scrolled down, for the scroll depth report.
 */
class ScrollDepthListener extends RecyclerView.OnScrollListener {
    final ExpressNewsRecommendFragment fragment;

    ScrollDepthListener(ExpressNewsRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        fragment.scrollOffset += dy;
    }
}
