package com.weltetia.app.mall.faxianV2.view.fragment;

import android.support.v7.widget.RecyclerView;

/**
 * When the recommend list stops scrolling, the videos now on screen are recorded as exposed.
 */
class RecommendScrollListener extends RecyclerView.OnScrollListener {
    final RecommendFragment fragment;

    RecommendScrollListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.reportVisibleExposure();
        }
    }
}
