package com.weltetia.app.mall.faxianV2.common.video;

import android.support.v7.widget.RecyclerView;

/**
 * Autoplay is tried when the list stops scrolling, and dropped while it scrolls.
 */
class AutoPlayScrollListener extends RecyclerView.OnScrollListener {
    final VideoAutoPlayController controller;

    AutoPlayScrollListener(VideoAutoPlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            controller.schedule();
        } else {
            recyclerView.removeCallbacks(controller);
        }
    }
}
