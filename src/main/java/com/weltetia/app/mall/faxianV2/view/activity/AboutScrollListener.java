/*
 * Calls the activity's reportAboutExposure each time the list comes to rest, only when its layout
 * manager is a LinearLayoutManager (grid managers extend it and pass too). While dragging or
 * settling it does nothing.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 列表停下时，记下露出的相关视频（曝光）
 */
class AboutScrollListener extends RecyclerView.OnScrollListener {
    final VideoBuyActivity activity;

    AboutScrollListener(VideoBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            activity.reportAboutExposure((LinearLayoutManager) recyclerView.getLayoutManager());
        }
    }
}
